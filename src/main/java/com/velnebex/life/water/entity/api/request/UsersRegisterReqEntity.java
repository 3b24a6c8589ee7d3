/*
 * Request body for registering a user with account-restore details: a restore account type id, a
 * check value and a token. All three are strings and are filled through setters.
 */
package com.velnebex.life.water.entity.api.request;

public class UsersRegisterReqEntity {

    public String  restoreAccountTypeID ;
    public String  restoreAccountCheck ;
    public String  restoreAccountToken ;

    public void setRestoreAccountCheck(String restoreAccountCheck) {
        this.restoreAccountCheck = restoreAccountCheck;
    }

    public void setRestoreAccountToken(String restoreAccountToken) {
        this.restoreAccountToken = restoreAccountToken;
    }

    public void setRestoreAccountTypeID(String restoreAccountTypeID) {
        this.restoreAccountTypeID = restoreAccountTypeID;
    }

}
