/*
 * Response to deleting a water supply log entry, carrying only a result code and an error message.
 */
package com.velnebex.life.water.entity.api.response;

public class WaterSupplyLogDeleteResEntity {

    public Integer resultCode;
    public String errMessage;

    public String getErrMessage() {
        return errMessage;
    }

    public Integer getResultCode() {
        return resultCode;
    }
}
