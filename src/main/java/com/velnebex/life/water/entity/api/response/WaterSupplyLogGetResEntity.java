/*
 * Response for water supply logs: a result code, an error message, an overall total, a total for
 * the requested range, a count and the log entries themselves.
 */
package com.velnebex.life.water.entity.api.response;

import com.velnebex.life.water.entity.api.WaterSupplyLogEntity;

import java.util.List;

public class WaterSupplyLogGetResEntity {

    public Integer resultCode;
    public String errMessage;
    /**
     * Both totals and the count are taken as given; nothing here derives them from logs, so they
     * need not match a sum over the list.
     */
    public Integer totalWaterAmount;
    public Integer rangeTotalWaterAmount;
    public Integer count;
    public List<WaterSupplyLogEntity> logs;

    public String getErrMessage() {
        return errMessage;
    }

    public List<WaterSupplyLogEntity> getLogs() {
        return logs;
    }

    public Integer getRangeTotalWaterAmount() {
        return rangeTotalWaterAmount;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public Integer getTotalWaterAmount() {
        return totalWaterAmount;
    }

}
