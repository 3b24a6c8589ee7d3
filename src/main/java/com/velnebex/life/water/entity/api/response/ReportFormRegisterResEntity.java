/*
 * Response to a report form submission that carries only a result code and an error message.
 */
package com.velnebex.life.water.entity.api.response;

public class ReportFormRegisterResEntity {

    public Integer resultCode;
    public String errMessage;

    public String getErrMessage() {
        return errMessage;
    }

    public Integer getResultCode() { return resultCode; }

}
