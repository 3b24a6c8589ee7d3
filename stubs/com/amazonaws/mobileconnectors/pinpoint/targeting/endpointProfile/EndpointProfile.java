// Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile
// (real name): getAddress is the registered device token, getOptOut is "ALL" without a token or
// when the app opts out, else "NONE".
package com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Attributes and metrics go straight into plain maps here, with none of the SDK's checks on names,
 * values or how many there are.
 */
public class EndpointProfile {
    private final PinpointContext context;
    public EndpointProfileLocation location;
    public EndpointProfileUser user;
    public final Map<String, List<String>> attributes = new HashMap<>();
    public final Map<String, Double> metrics = new HashMap<>();

    public EndpointProfile(PinpointContext context) {
        this.context = context;
        this.location = new EndpointProfileLocation(context);
        this.user = new EndpointProfileUser();
    }

    public void addAttribute(String name, List<String> values) {
        attributes.put(name, values);
    }

    public void addMetric(String name, Double value) {
        metrics.put(name, value);
    }

    public String getChannelType() {
        return "GCM";
    }

    public String getAddress() {
        return context.deviceToken;
    }

    public String getOptOut() {
        boolean optedOut = context.configuration.appLevelOptOutProvider != null && context.configuration.appLevelOptOutProvider.isOptedOut();
        return context.deviceToken == null || optedOut ? "ALL" : "NONE";
    }
}
