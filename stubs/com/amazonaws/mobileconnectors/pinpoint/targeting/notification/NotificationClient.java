// Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.notification
// .NotificationClient (an implied type: PinpointManager.i): a(String) registerDeviceToken
// keeps the token as the endpoint address and updates the endpoint profile.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;

public class NotificationClient {
    private final PinpointContext context;
    private final TargetingClient targetingClient;

    public NotificationClient(PinpointContext context, TargetingClient targetingClient) {
        this.context = context;
        this.targetingClient = targetingClient;
    }

    public void a(String token) {
        context.deviceToken = token;
        targetingClient.a(targetingClient.a());
    }
}
