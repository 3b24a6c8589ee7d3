// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (real name): a Service
// with the two callbacks the app overrides, onMessageReceived and onNewToken. It is not bound.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
