/*
 * Response after recording a water supply: a result code, an error message, and user fields
 * including the last amount, coordinates and station id. Unlike the user response, the restore
 * account type id and the last station id are Integers here.
 */
package com.velnebex.life.water.entity.api.response;

public class WaterSupplyLogRegisterResEntity {

    public Integer resultCode;
    public String errMessage;
    public Integer userID;
    public Integer restoreAccountTypeID;
    public String restoreAccountID;
    public Integer mujipassportID;
    public Integer lastWaterAmount;
    public String  lastWaterLatitude;
    public String  lastWaterLongitude;
    public Integer lastWaterStationID;

    public String getErrMessage() {
        return errMessage;
    }

    public Integer getResultCode() {
        return resultCode;
    }

}
