// Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.notification
// .AppLevelOptOutProvider (real name): isOptedOut tells whether the app opts out of notifications;
// the app's implementation is app.pinpoint.OptOutProvider.
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

public interface AppLevelOptOutProvider {
    boolean isOptedOut();
}
