/*
 * Handles Firebase messaging callbacks. Incoming messages get no handling here. Each new
 * registration token is written to the debug log, and then an explicit intent naming this same
 * class is passed to startService.
 */
package com.velnebex.life.water.common.service;

import android.content.Intent;

import app.log.Logger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class WaterFireBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public void onNewToken(String token) {

        Intent intent = new Intent(this, WaterFireBaseMessagingService.class);
        Logger.debug("Refresh Token = " + token);
        this.startService(intent);

    }
}
