// Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.notification
// .AppLevelOptOutProvider (real name). isOptedOut has a default (not opted out), because the
// app's provider does not implement it.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

public interface AppLevelOptOutProvider {
    default boolean isOptedOut() {
        return false;
    }
}
