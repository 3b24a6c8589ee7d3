// Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile
// .EndpointProfile (real name): f location, i user, a(String, List) addAttribute,
// a(String, Double) addMetric, f() getChannelType, b() getAddress (the registered device
// token), h() getOptOut ("ALL" without a token or when the app opts out, else "NONE").
package com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EndpointProfile {
    private final PinpointContext context;
    public EndpointProfileLocation f;
    public EndpointProfileUser i;
    public final Map<String, List<String>> attributes = new HashMap<>();
    public final Map<String, Double> metrics = new HashMap<>();

    public EndpointProfile(PinpointContext context) {
        this.context = context;
        this.f = new EndpointProfileLocation(context);
        this.i = new EndpointProfileUser();
    }

    public void a(String name, List<String> values) {
        attributes.put(name, values);
    }

    public void a(String name, Double value) {
        metrics.put(name, value);
    }

    public String f() {
        return "GCM";
    }

    public String b() {
        return context.deviceToken;
    }

    public String h() {
        boolean optedOut = context.configuration.i != null && context.configuration.i.isOptedOut();
        return context.deviceToken == null || optedOut ? "ALL" : "NONE";
    }
}
