package com.velnebex.life.water.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while MainActivity exists (started in its onCreate, stopped in its onDestroy).
 * WaterNotificationActivity looks for it among the running services to tell whether the app is
 * alive. It does no work of its own.
 */
public class WaterMainService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
