// Stand-in for
// com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfileLocation (real
// name): the country of the app's locale (ISO 3166 alpha-3).
package com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;

import java.util.Locale;

public class EndpointProfileLocation {
    public String country;

    public EndpointProfileLocation(PinpointContext context) {
        Locale locale = context.configuration.context.getResources().getConfiguration().getLocales().get(0);
        country = locale.getISO3Country();
    }
}
