/*
 * Holds one logged water supply: id, amount, coordinates as strings, facility name and a datetime
 * string. Only id, amount and datetime have getters.
 */
package com.velnebex.life.water.entity.api;

public class WaterSupplyLogEntity {

    public Integer logID;
    public Integer waterAmount;
    public String  latitude;
    public String  longitude;
    public String  facilityName;
    public String  datetime;

    public String getDatetime() {
        return datetime;
    }

    public Integer getLogID() {
        return logID;
    }

    public Integer getWaterAmount() {
        return waterAmount;
    }

}
