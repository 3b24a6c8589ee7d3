package com.velnebex.life.water;

import android.app.Activity;
import android.content.Intent;

import com.velnebex.life.water.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (README: "Start"): the water service replacement on loopback, then the launcher
 * activity, following each activity that the app starts and printing each screen it reaches. It
 * taps nothing. Run alone: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws Exception {
    Screens.startService();
    Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    for (int screen = 0; activity != null && screen < 10; screen++) {
      Intent next = Screens.nextStarted(activity);
      System.out.print(Screens.describe(activity));
      activity = next == null ? null : Screens.launch(next);
    }
  }
}
