// Stand-in for
// com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfileUser (real
// name), with the user id.
package com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile;

public class EndpointProfileUser {
    public String userId;
}
