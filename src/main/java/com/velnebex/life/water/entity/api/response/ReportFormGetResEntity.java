/*
 * Response listing report form items together with a result code and an error message.
 */
package com.velnebex.life.water.entity.api.response;

import java.util.List;
import java.util.Map;

public class ReportFormGetResEntity {
    public Integer resultCode;
    public String errMessage;
    /**
     * Each list element maps a key to an inner string map, so a value is reached as
     * itemList.get(i).get(key).get(innerKey).
     */
    public List<Map<String, Map<String, String>>> itemList ;

    public String getErrMessage() {
        return errMessage;
    }

    public List<Map<String, Map<String, String>>> getItemList() {
        return itemList;
    }

    public Integer getResultCode() {
        return resultCode;
    }
}
