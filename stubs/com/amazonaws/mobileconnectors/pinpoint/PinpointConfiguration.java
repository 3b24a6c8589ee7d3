// Stand-in for com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration (real name): the
// context, credentials and configuration a PinpointManager is made from, and the app-level opt-out
// provider.
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.AppLevelOptOutProvider;

public class PinpointConfiguration {
    public final Context context;
    public final AWSCredentialsProvider credentialsProvider;
    public final AWSConfiguration configuration;
    public AppLevelOptOutProvider appLevelOptOutProvider;

    public PinpointConfiguration(Context context, AWSCredentialsProvider credentialsProvider,
                                 AWSConfiguration configuration) {
        this.context = context;
        this.credentialsProvider = credentialsProvider;
        this.configuration = configuration;
    }
}
