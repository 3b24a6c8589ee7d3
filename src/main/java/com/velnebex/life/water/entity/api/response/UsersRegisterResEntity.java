/*
 * Adds a user id type and an API key to the user response. Only the key can also be set locally,
 * through setApiKey.
 */
package com.velnebex.life.water.entity.api.response;

public class UsersRegisterResEntity extends UsersGetResEntity{

    public String userIDType;
    public String apiKey;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getUserIDType() {
        return userIDType;
    }

}
