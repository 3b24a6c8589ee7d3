/*
 * Pairs encrypted data with its initialization vector, both held as strings with getters and
 * setters.
 */
package com.velnebex.life.water.entity.chiper;

public class EncryptionEntity {

    public String encryptedData;
    public String iv;

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }
}
