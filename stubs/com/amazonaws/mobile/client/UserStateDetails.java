// Stand-in for com.amazonaws.mobile.client.UserStateDetails (real name): a is the user state.
package com.amazonaws.mobile.client;

public class UserStateDetails {
    public final UserState a;

    public UserStateDetails(UserState state) {
        this.a = state;
    }
}
