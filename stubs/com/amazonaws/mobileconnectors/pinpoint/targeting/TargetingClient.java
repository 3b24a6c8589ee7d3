// Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient (real name):
// updateEndpointProfile keeps the profile as the current one (no backend); the global attributes
// and metrics are kept here.
package com.amazonaws.mobileconnectors.pinpoint.targeting;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TargetingClient {
    public final Map<String, List<String>> globalAttributes = new ConcurrentHashMap<>();
    public final Map<String, Double> globalMetrics = new ConcurrentHashMap<>();
    private EndpointProfile endpoint;

    public TargetingClient(PinpointContext context) {
        endpoint = new EndpointProfile(context);
    }

    public EndpointProfile currentEndpoint() {
        return endpoint;
    }

    public void updateEndpointProfile(EndpointProfile profile) {
        endpoint = profile;
    }
}
