// Stand-in for com.amazonaws.mobileconnectors.pinpoint.PinpointManager (real name): e the
// PinpointContext, g the session client, h the targeting client, i the notification client.
// There is no Pinpoint backend: the clients keep their state locally.
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;
import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

public class PinpointManager {
    public final PinpointContext e;
    public final SessionClient g;
    public final TargetingClient h;
    public final NotificationClient i;

    public PinpointManager(PinpointConfiguration configuration) {
        e = new PinpointContext(configuration);
        g = new SessionClient();
        h = new TargetingClient(e);
        i = new NotificationClient(e, h);
    }
}
