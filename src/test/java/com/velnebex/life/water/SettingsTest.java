/*
 * Drives the settings screen opened from the main screen against the service replacement. Each
 * test registers a user, opens settings and answers the Google sign-in request by handing back a
 * result intent that carries a status code and a server auth code. After each step the tests check
 * what the screen shows, what the app stored in its preferences and, fetched through the API, what
 * the service stored. registerLinked and stored call the service directly, dialogShowing waits for
 * an alert with a given message, and tap refuses a view that a user could not tap.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velnebex.life.water.entity.api.request.UsersRegisterReqEntity;
import com.velnebex.life.water.entity.api.response.InitialDataGetResEntity;
import com.velnebex.life.water.entity.api.response.UsersGetResEntity;
import com.velnebex.life.water.entity.api.response.UsersRegisterResEntity;
import com.velnebex.life.water.view.activity.MainActivity;
import com.velnebex.life.water.view.activity.ModalActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.preference.AppPreferenceManager;
import app.water.mobile.core.common.auth.AuthTokenUtil;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl;

/** Settings opened from the supply screen: linking a Google account, unlinking, the version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @Test
  public void linksAGoogleAccountThenUnlinksItAndShowsTheVersion() throws Exception {
    UsersRegisterResEntity user = WaterUser.register().user;
    Context app = RuntimeEnvironment.getApplication();
    ModalActivity settings = openSettings();
    assertEquals("Version 1.0", text(settings, R.id.version_text)); // the manifest's versionName

    // A random code keeps this account from being linked already to a user left on the shared
    // service by another test.
    String code = "code-" + UUID.randomUUID();
    signIn(settings, 0, code);
    assertTrue(Screens.waitFor(() -> settings.findViewById(R.id.sign_in_text).isShown()));
    assertEquals("Google account linked", text(settings, R.id.sign_in_text));
    assertFalse(settings.findViewById(R.id.sign_in_button).isShown());
    // "2" is the account type that registerLinked also sends for a Google account.
    assertEquals("2", AppPreferenceManager.getInstance().getRestoreAccountTypeId());
    UsersGetResEntity stored = stored(user);
    assertEquals("2", stored.restoreAccountTypeID);
    assertEquals(code, stored.restoreAccountID);

    tap(settings.findViewById(R.id.sign_out_button));
    // Unlinking first asks for confirmation, and the positive button confirms it.
    dialogShowing(app.getString(R.string.unlink_message)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertTrue(Screens.waitFor(() -> settings.findViewById(R.id.sign_in_button).isShown()));
    assertFalse(settings.findViewById(R.id.sign_in_text).isShown());
    assertEquals("0", AppPreferenceManager.getInstance().getRestoreAccountTypeId());
    // Unlinking resets both sides: the type is back to "0" in the preferences and on the service,
    // and the service keeps no account id.
    assertEquals("0", stored(user).restoreAccountTypeID);
    assertNull(stored(user).restoreAccountID);
  }

  @Test
  public void anAccountLinkedToAnotherUserIsConfirmedThenThatUserIsRestored() throws Exception {
    String code = "code-" + UUID.randomUUID();
    // Registers this device's own user, so that other is a different user already linked to the
    // code.
    WaterUser.register();
    UsersRegisterResEntity other = registerLinked(code);
    ModalActivity settings = openSettings();

    signIn(settings, 0, code);
    AlertDialog confirm = dialogShowing(settings.getString(R.string.linked_message));
    assertEquals(settings.getString(R.string.linked_title), shadowOf(confirm).getTitle().toString());
    // Confirming switches the device to the linked user.
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    assertTrue(Screens.waitFor(() -> settings.findViewById(R.id.sign_in_text).isShown()));
    // The preferences now hold the other user's id and key, so the device has become that user.
    assertEquals(other.getUserID(), AppPreferenceManager.getInstance().getUserId());
    assertEquals(other.getApiKey(), AppPreferenceManager.getApiKey());
    assertEquals("2", AppPreferenceManager.getInstance().getRestoreAccountTypeId());
  }

  @Test
  public void aCancelledSignInShowsNothingAndFailuresShowTheirDialog() throws Exception {
    WaterUser.register();
    ModalActivity settings = openSettings();

    // Status 12501 is the cancelled case in this test. After the looper idles for a second, still
    // no dialog has appeared.
    signIn(settings, 12501, null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    signIn(settings, 8, null);
    // Dismissing this dialog before the next sign-in lets the app's one-dialog-at-a-time flag
    // allow the next dialog.
    dialogShowing(settings.getString(R.string.processing_failed)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    // Signed in but without a server auth code: the check is refused with its message and code.
    signIn(settings, 0, null);
    dialogShowing("restoreAccountToken is required\n(Error code: 30)");
    // After a failure the sign-in button works again and the loading view is hidden.
    assertTrue(settings.findViewById(R.id.sign_in_button).isEnabled());
    assertFalse(settings.findViewById(R.id.setting_loading).isShown());
  }

  /** A user of another device, registered with a Google account code. */
  static UsersRegisterResEntity registerLinked(String googleCode) {
    InitialDataGetResEntity initial = WaterUser.api().fetchInitialData().blockingFirst();
    UsersRegisterReqEntity request = new UsersRegisterReqEntity();
    request.setRestoreAccountToken(googleCode);
    request.setRestoreAccountTypeID("2");
    // The registration token is built from the timestamp and one-time key of a fresh initial-data
    // reply.
    return WaterUser.api().registerUser(AuthTokenUtil.createToken(initial.timestamp, initial.onetimeKey), request)
        .blockingFirst();
  }

  static UsersGetResEntity stored(UsersRegisterResEntity user) {
    return WaterUser.api().fetchUser(user.getApiKey(), user.getUserID().toString()).blockingFirst();
  }

  /** The main screen, then its supply screen's settings button; waits for the user to be loaded. */
  static ModalActivity openSettings() throws Exception {
    MainActivity main = WaterUser.main();
    tap(main.findViewById(R.id.settings));
    ModalActivity settings = (ModalActivity) Screens.launch(Screens.nextStarted(main));
    // Waits until both the layout exists and the loading view is gone, since the buttons and texts
    // are not ready before the user has loaded.
    assertTrue(Screens.waitFor(() -> settings.findViewById(R.id.version_text) != null
        && !settings.findViewById(R.id.setting_loading).isShown()));
    return settings;
  }

  /** Taps the view as a user can: only when it shows and is enabled. */
  static void tap(View view) {
    // The failure message includes the view's toString, which identifies the view that could not
    // be tapped.
    assertTrue(view + " shown and enabled", view.isShown() && view.isEnabled());
    view.performClick();
  }

  /** Taps the sign-in button and answers the sign-in screen with the status and auth code. */
  static void signIn(Activity activity, int status, String code) {
    tap(activity.findViewById(R.id.sign_in_button));
    // The sign-in button starts an activity for a result, and that request is what the answer
    // below is matched to.
    Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
    // A null code leaves the server auth code extra empty, which the failure test uses for a
    // sign-in with no code.
    Intent result = new Intent().putExtra(GoogleSignInApiImpl.EXTRA_STATUS_CODE, status).putExtra(GoogleSignInApiImpl.EXTRA_SERVER_AUTH_CODE, code);
    // The result is always RESULT_OK, so success or failure is carried only by the status code
    // extra.
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
  }

  static AlertDialog dialogShowing(String message) {
    // The wait's result is not checked here. The assertions below report whether the dialog was
    // missing, had another message or was not showing.
    Screens.waitFor(() -> {
      AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
      return shown != null && shown.isShowing() && message.equals(shadowOf(shown).getMessage().toString());
    });
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // A missing dialog compares as null, so the assertion fails with the expected message instead
    // of throwing a NullPointerException.
    assertEquals(message, dialog == null ? null : shadowOf(dialog).getMessage().toString());
    assertTrue(dialog.isShowing());
    return dialog;
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
