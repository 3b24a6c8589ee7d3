// Stand-in for com.google.firebase.messaging.RemoteMessage (real name): a push message, its
// data kept in a Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
