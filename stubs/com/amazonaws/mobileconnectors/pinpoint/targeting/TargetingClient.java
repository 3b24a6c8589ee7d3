// Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient (real name):
// a() currentEndpoint, a(EndpointProfile) updateEndpointProfile (kept as the current one; no
// backend), d the global attributes, e the global metrics.
package com.amazonaws.mobileconnectors.pinpoint.targeting;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TargetingClient {
    public final Map<String, List<String>> d = new ConcurrentHashMap<>();
    public final Map<String, Double> e = new ConcurrentHashMap<>();
    private EndpointProfile endpoint;

    public TargetingClient(PinpointContext context) {
        endpoint = new EndpointProfile(context);
    }

    public EndpointProfile a() {
        return endpoint;
    }

    public void a(EndpointProfile profile) {
        endpoint = profile;
    }
}
