package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import app.preference.AppPreferenceManager;

import com.velnebex.life.water.view.activity.MainActivity;
import com.velnebex.life.water.view.activity.SplashActivity;
import com.velnebex.life.water.view.activity.WaterNotificationActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: a notification tap reaches the running app, or starts the app from the splash. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
  private Application app;

  @Before
  public void service() {
    Screens.startService();
    app = RuntimeEnvironment.getApplication();
  }

  @Test
  public void tapWhileTheMainScreenRunsOnlyFinishes() {
    AppPreferenceManager.saveRegisterResult(SignUpTest.registerOnServer());
    Robolectric.buildActivity(MainActivity.class).setup();
    while (shadowOf(app).getNextStartedActivity() != null) {
      // what the main screen started itself (its permission request)
    }
    // the service the main screen started is what the system lists as running
    ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
    running.service = shadowOf(app).getNextStartedService().getComponent();
    shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));

    Activity tap = Robolectric.buildActivity(WaterNotificationActivity.class).setup().get();
    assertTrue(tap.isFinishing());
    assertNull(shadowOf(tap).getNextStartedActivity());
  }

  @Test
  public void tapWithoutTheAppRunningStartsFromTheSplash() {
    Activity tap = Robolectric.buildActivity(WaterNotificationActivity.class).setup().get();
    Intent next = shadowOf(tap).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(tap.isFinishing());
  }
}
