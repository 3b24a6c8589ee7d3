// Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient
// (an implied type: PinpointManager.notificationClient): registerDeviceToken keeps the token as the
// endpoint address and updates the endpoint profile.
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

    public void registerDeviceToken(String token) {
        context.deviceToken = token;
        targetingClient.updateEndpointProfile(targetingClient.currentEndpoint());
    }
}
