/*
 * Starts the splash activity against the local service and checks where it leads. A new user gets
 * the start screen with a one-time key the service accepts, and a saved registration goes straight
 * to the main screen. A stalled service gives a non-cancelable communication error whose OK still
 * opens the start screen. The service is started before each test.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.preference.AppPreferenceManager;
import app.water.mobile.core.common.auth.AuthTokenUtil;

import com.velnebex.life.water.view.activity.MainActivity;
import com.velnebex.life.water.view.activity.SplashActivity;
import com.velnebex.life.water.view.activity.StartActivity;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the splash fetches the initial data and opens the start or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Before
  public void service() {
    Screens.startService();
  }

  @Test
  public void newUserGetsTheStartScreenWithAOneTimeKeyTheServiceIssued() {
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Intent next = Screens.nextStarted(splash);
    assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
    // The token is rebuilt from the timestamp and key that were passed in the intent. A result
    // code of 0 from the users fetch shows the service accepts that key.
    String token = AuthTokenUtil.createToken(next.getIntExtra("timestamp", 0), next.getStringExtra("onetimeKey"));
    assertEquals(0, (int) SignUpTest.api().fetchUsers(token).blockingFirst().getResultCode());
  }

  @Test
  public void registeredUserGetsTheMainScreen() {
    // The registration is made on the server and saved before the splash starts, which is what
    // sends it to the main screen.
    AppPreferenceManager.saveRegisterResult(SignUpTest.registerOnServer());
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Intent next = Screens.nextStarted(splash);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertFalse(next.hasExtra("onetimeKey"));
    assertTrue(splash.isFinishing());
  }

  /**
   * The service takes a request and never answers it (its handler waits for a body that does not
   * come), so the fetch times out: the communication error shows, and its OK still goes on.
   */
  @Test
  public void serviceNotAnsweringShowsTheCommunicationErrorWhoseOkGoesOn() throws Exception {
    Activity splash;
    // The header announces a 100-byte body that is never written, and the socket stays open
    // through the splash run.
    try (Socket stall = new Socket("127.0.0.1", 18480)) {
      OutputStream out = stall.getOutputStream();
      out.write("PUT /ja/api/v1/users/0 HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 100\r\n\r\n"
          .getBytes(StandardCharsets.US_ASCII));
      out.flush();
      // The pause gives the service time to take the stalled request before the splash is built.
      Thread.sleep(200);
      splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
      // The wait sits inside the try block, so the dialog must appear while the socket is still
      // open.
      assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
    }
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(splash.getString(R.string.communication_error_message), shadowOf(dialog).getMessage().toString());
    assertFalse(shadowOf(dialog).isCancelable());

    // With no registration saved, going on from the error dialog ends on the start screen, like a
    // new user.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Intent next = Screens.nextStarted(splash);
    assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
