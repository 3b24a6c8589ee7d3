// Stand-in for com.amazonaws.mobileconnectors.pinpoint.PinpointManager (real name), with its
// context and clients. There is no Pinpoint backend: the clients keep their state locally.
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;
import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

public class PinpointManager {
    public final PinpointContext pinpointContext;
    public final SessionClient sessionClient;
    public final TargetingClient targetingClient;
    public final NotificationClient notificationClient;

    public PinpointManager(PinpointConfiguration configuration) {
        pinpointContext = new PinpointContext(configuration);
        sessionClient = new SessionClient();
        targetingClient = new TargetingClient(pinpointContext);
        notificationClient = new NotificationClient(pinpointContext, targetingClient);
    }
}
