// Stand-in for com.amazonaws.auth.AWSCredentialsProvider (an implied type: what
// PinpointConfiguration takes; AWSMobileClient and the Cognito provider are ones).
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
