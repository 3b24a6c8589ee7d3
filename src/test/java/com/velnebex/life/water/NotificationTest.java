/*
 * Opens the notification-tap activity with and without a running main screen and checks where it
 * goes, then checks the push endpoint the main screen registers. The running case lists the
 * service that the main screen started as running in the shadow activity manager; the tap then
 * finishes without starting anything. Otherwise the tap starts the splash and finishes. The
 * opt-out case disables notifications before the main screen is built.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import app.preference.AppPreferenceManager;

import com.google.firebase.iid.InstanceIdResultImpl;

import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;
import com.google.firebase.iid.FirebaseInstanceId;
import com.velnebex.life.water.view.activity.MainActivity;
import com.velnebex.life.water.view.activity.SplashActivity;
import com.velnebex.life.water.view.activity.WaterNotificationActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 12: a notification tap reaches the running app, or starts the app from the splash; the main
 * screen registers the device for push with the user's id and the device's notification setting.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
  /**
   * The Robolectric application, used to read started activities and services and to reach shadows
   * of system services.
   */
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
    // Each call takes one started intent off the queue, so the empty loop ends once the queue is
    // drained.
    while (shadowOf(app).getNextStartedActivity() != null) {
      // what the main screen started itself (its permission request)
    }
    // the service the main screen started is what the system lists as running
    ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
    running.service = shadowOf(app).getNextStartedService().getComponent();
    // Only this one service is reported as running, which is how the tap sees the app as running.
    shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));

    Activity tap = Robolectric.buildActivity(WaterNotificationActivity.class).setup().get();
    assertTrue(tap.isFinishing());
    // No next activity means the tap started neither the splash nor any other screen.
    assertNull(shadowOf(tap).getNextStartedActivity());
  }

  @Test
  public void tapWithoutTheAppRunningStartsFromTheSplash() {
    // No service is listed as running here, so the tap takes the path that starts the splash.
    Activity tap = Robolectric.buildActivity(WaterNotificationActivity.class).setup().get();
    Intent next = shadowOf(tap).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(tap.isFinishing());
  }

  @Test
  public void mainScreenEndpointOptsOutWhileTheAppsNotificationsAreOff() {
    // Set before the user and main screen exist, so the endpoint the main screen registers sees
    // notifications disabled.
    shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    WaterUser user = WaterUser.register();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the delayed endpoint update

    EndpointProfile endpoint = main.pinpointManager.targetingClient.currentEndpoint();
    // The endpoint's address must equal the push token from the instance-id result.
    assertEquals(((InstanceIdResultImpl) FirebaseInstanceId.getInstance().getInstanceId().getResult()).token, endpoint.getAddress());
    assertEquals(user.user.getUserID().toString(), endpoint.user.userId);
    // ALL is the opt-out expected while the app's notifications are off.
    assertEquals("ALL", endpoint.getOptOut());
  }
}
