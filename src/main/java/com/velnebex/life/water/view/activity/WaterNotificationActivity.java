/*
 * Sends the user to the right screen and then closes itself. If WaterMainService, which
 * MainActivity starts and stops, is among the running services, this activity's task is brought to
 * the front. Otherwise SplashActivity is started so the app launches afresh.
 */
package com.velnebex.life.water.view.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.velnebex.life.water.common.service.WaterMainService;

/**
 * 通知用Activity
 */
public class WaterNotificationActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getApplicationContext();

        // WaterMainServiceが起動している場合はタスクを前面に移動する
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        boolean isServiceRunning = false;
        // Stops at the first running service whose class name matches.
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (WaterMainService.class.getName().equals(service.service.getClassName())) {
                activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                isServiceRunning = true;
                break;
            }
        }
        // In both cases the finish call below closes this activity, so it never stays on screen.
        if (!isServiceRunning) {
            // WaterMainServiceが起動していない場合はスプラッシュ画面を起動する
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }
        // Activityを終了する
        finish();
    }
}
