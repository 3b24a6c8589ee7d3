// Stand-in for the InstanceIdResult implementation (an implied type), holding the token.
package com.google.firebase.iid;

public final class InstanceIdResultImpl implements InstanceIdResult {
    public final String token;

    public InstanceIdResultImpl(String token) {
        this.token = token;
    }
}
