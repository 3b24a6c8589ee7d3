// Stand-in for com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient (an implied type:
// PinpointManager.sessionClient): startSession records a new session id and its start time.
package com.amazonaws.mobileconnectors.pinpoint.analytics;

import java.util.UUID;

public class SessionClient {
    public String sessionId;
    public long startTime;

    public void startSession() {
        sessionId = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
    }
}
