// Stand-in for com.amazonaws.mobile.client.AWSMobileClient (real name). No user pool sign-in exists
// here, so initialize gives the state GUEST when the configuration has a Cognito identity pool
// (CredentialsProvider), SIGNED_OUT otherwise; the callback gets it on the main looper.
package com.amazonaws.mobile.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

public final class AWSMobileClient implements AWSCredentialsProvider {
    private static AWSMobileClient instance;

    private AWSMobileClient() {
    }

    public static synchronized AWSMobileClient getInstance() {
        if (instance == null) {
            instance = new AWSMobileClient();
        }
        return instance;
    }

    public void initialize(Context context, AWSConfiguration configuration, final Callback<UserStateDetails> callback) {
        final UserState state = configuration.optJsonObject("CredentialsProvider") != null
                ? UserState.GUEST : UserState.SIGNED_OUT;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new UserStateDetails(state)));
    }
}
