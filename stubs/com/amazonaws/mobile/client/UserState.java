// Stand-in for com.amazonaws.mobile.client.UserState (an implied type: UserStateDetails.userState).
package com.amazonaws.mobile.client;

public enum UserState {
    GUEST,
    SIGNED_IN,
    SIGNED_OUT,
    SIGNED_OUT_FEDERATED_TOKENS_INVALID,
    SIGNED_OUT_USER_POOLS_TOKENS_INVALID,
    UNKNOWN
}
