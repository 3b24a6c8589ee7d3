/*
 * Response holding a list of water stations, plus a count, a result code and an error message.
 */
package com.velnebex.life.water.entity.api.response;

import com.velnebex.life.water.entity.api.WaterStationEntity;

import java.util.List;

public class WaterStationsGetAllResEntity {

    public Integer resultCode;
    public String errMessage;
    /**
     * count is a separate value from the list, and nothing in this class keeps it equal to
     * waterStations.size().
     */
    public Integer count;
    public List<WaterStationEntity> waterStations;

    public String getErrMessage() {
        return errMessage;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public List<WaterStationEntity> getWaterStations() {
        return waterStations;
    }

}
