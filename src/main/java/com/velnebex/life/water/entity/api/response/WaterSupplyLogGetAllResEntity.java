/*
 * Aggregate response: the total water amount across all logs, the number of users who have
 * supplied water, a result code and an error message.
 */
package com.velnebex.life.water.entity.api.response;

public class WaterSupplyLogGetAllResEntity {

    public Integer resultCode;
    public String errMessage;
    /**
     * The total is a Long, so it can hold sums beyond the Integer range, while the user count
     * stays an Integer.
     */
    public Long totalWaterAmountAll;
    public Integer waterSuppliedUserCount;

    public String getErrMessage() {
        return errMessage;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public Long getTotalWaterAmountAll() {
        return totalWaterAmountAll;
    }

    public Integer getWaterSuppliedUserCount() {
        return waterSuppliedUserCount;
    }

}
