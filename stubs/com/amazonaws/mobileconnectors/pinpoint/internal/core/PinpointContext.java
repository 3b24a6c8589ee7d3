// Stand-in for com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext (an implied
// type: PinpointManager.pinpointContext): the configuration and the registered device token.
package com.amazonaws.mobileconnectors.pinpoint.internal.core;

import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;

public class PinpointContext {
    public final PinpointConfiguration configuration;
    public String deviceToken;

    public PinpointContext(PinpointConfiguration configuration) {
        this.configuration = configuration;
    }
}
