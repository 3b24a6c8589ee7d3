/*
 * User record returned with a result code and an error message: user id, restore account type and
 * id, passport id, and the last water supply's amount, coordinates and station id. The register,
 * update and delete user responses all extend this type.
 */
package com.velnebex.life.water.entity.api.response;

public class UsersGetResEntity {

    public Integer resultCode;
    public String errMessage;
    public Integer userID;
    public String restoreAccountTypeID;
    public String restoreAccountID;
    public Integer mujipassportID;
    public Integer lastWaterAmount;
    public String  lastWaterLatitude;
    public String  lastWaterLongitude;
    /**
     * Here lastWaterStationID is a String, while the water supply log register response declares a
     * field of the same name as an Integer.
     */
    public String  lastWaterStationID;

    public String getErrMessage() {
        return errMessage;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getRestoreAccountTypeID() {
        return restoreAccountTypeID;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public Integer getUserID() {
        return userID;
    }

}
