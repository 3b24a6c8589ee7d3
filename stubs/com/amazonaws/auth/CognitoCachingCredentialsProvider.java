// Stand-in for com.amazonaws.auth.CognitoCachingCredentialsProvider (real name): credentials
// for a Cognito identity pool in a region. There is no AWS backend; it keeps what it was given.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {
    public final Context context;
    public final String identityPoolId;
    public final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.context = context;
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
