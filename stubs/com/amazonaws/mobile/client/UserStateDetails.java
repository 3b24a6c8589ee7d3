// Stand-in for com.amazonaws.mobile.client.UserStateDetails (real name).
package com.amazonaws.mobile.client;

public class UserStateDetails {
    public final UserState userState;

    public UserStateDetails(UserState state) {
        this.userState = state;
    }
}
