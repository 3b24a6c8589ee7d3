/*
 * Request body for recording a water supply: latitude and longitude as strings, plus an amount.
 */
package com.velnebex.life.water.entity.api.request;

public class WaterSupplyLogRegisterReqEntity {

    /**
     * Coordinates start as empty strings, so they are never null unless a setter is passed null.
     */
    public String latitude  = "";
    public String longitude = "";
    public Integer waterAmount;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setWaterAmount(Integer waterAmount) {
        this.waterAmount = waterAmount;
    }

}
