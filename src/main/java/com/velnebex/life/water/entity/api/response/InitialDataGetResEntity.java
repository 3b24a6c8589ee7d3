/*
 * Response to the initial data request: a result code, an error message, a timestamp, a one-time
 * key, the required app version, and maintenance-mode entries held as string-to-string maps.
 */
package com.velnebex.life.water.entity.api.response;

import java.util.List;
import java.util.Map;

public class InitialDataGetResEntity {

    public Integer resultCode;
    public String errMessage;
    /**
     * An Integer timestamp cannot hold values above 2147483647.
     */
    public Integer timestamp;
    public String onetimeKey;
    public String requiredAppVersion;
    public List<Map<String,String>> maintenanceMode;

    public String getErrMessage() {
        return errMessage;
    }

    public String getOnetimeKey() {
        return onetimeKey;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

}
