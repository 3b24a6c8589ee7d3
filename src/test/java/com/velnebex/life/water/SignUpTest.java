/*
 * Exercises the start screen's two sign-up paths against the service replacement, which is started
 * before each test. The skip text registers a user without an account and opens the guide. For the
 * Google sign-in button, the test supplies the sign-in result as an intent with a status and a
 * server auth code. Most tests reach the start screen through the splash screen, and one launches
 * it with a timestamp and one-time key of its own. The tests check the next activity started, the
 * dialog shown and the user kept in preferences, and they ask the service through a fresh WaterApi
 * whether the kept key and links exist there.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import api.client.RetrofitFactory;
import api.service.WaterApi;
import app.preference.AppPreferenceManager;
import app.water.mobile.core.common.auth.AuthTokenUtil;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl;

import com.velnebex.life.water.entity.api.request.UsersUpdateReqEntity;
import com.velnebex.life.water.entity.api.response.InitialDataGetResEntity;
import com.velnebex.life.water.entity.api.response.UsersRegisterResEntity;
import com.velnebex.life.water.view.activity.GuideActivity;
import com.velnebex.life.water.view.activity.MainActivity;
import com.velnebex.life.water.view.activity.SplashActivity;
import com.velnebex.life.water.view.activity.StartActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 and 3: sign-up from the start screen, without an account or with a Google account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
  @Before
  public void service() {
    // Also clears the app's static dialog flag, so a dialog left by an earlier test does not block
    // this test's dialogs.
    Screens.startService();
  }

  static WaterApi api() {
    Application app = RuntimeEnvironment.getApplication();
    // The base URL joins the same two string resources the app uses, so the client reaches the
    // service replacement started on the port the URL setting names.
    return new RetrofitFactory().create(app.getString(R.string.url_corporate_domain) + app.getString(R.string.locale_format));
  }

  /** A fresh user registered on the service as the skip text does it, with a one-time key. */
  static UsersRegisterResEntity registerOnServer() {
    InitialDataGetResEntity init = api().fetchInitialData().blockingFirst();
    // fetchUsers, called with a token made from the fresh timestamp and one-time key, registers a
    // new user and returns it.
    return api().fetchUsers(AuthTokenUtil.createToken(init.getTimestamp(), init.getOnetimeKey())).blockingFirst();
  }

  private static StartActivity openStart() throws Exception {
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The splash screen starts the start screen. nextStarted picks up that intent, and launch
    // creates the start screen from it.
    return (StartActivity) Screens.launch(Screens.nextStarted(splash));
  }

  private static String dialogMessage() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return dialog == null ? null : shadowOf(dialog).getMessage().toString();
  }

  private static void signIn(StartActivity start, int status, String serverAuthCode) {
    start.findViewById(R.id.introduction_sign_in_button).performClick();
    ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
    // The sign-in intent also shows up in the list of plain started activities, so it is taken out
    // here and started() cannot mistake it for the next screen.
    shadowOf(start).getNextStartedActivity(); // the same sign-in intent
    shadowOf(start).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
        .putExtra(GoogleSignInApiImpl.EXTRA_STATUS_CODE, status).putExtra(GoogleSignInApiImpl.EXTRA_SERVER_AUTH_CODE, serverAuthCode));
  }

  private static String started(Activity activity) {
    Intent next = Screens.nextStarted(activity);
    // Null when nothing is started within the 10 s wait.
    return next == null ? null : next.getComponent().getClassName();
  }

  @Test
  public void skipRegistersKeepsTheUserEncryptedAndOpensTheGuide() throws Exception {
    StartActivity start = openStart();
    // Before the skip there must be no user in the preferences.
    assertNull(AppPreferenceManager.getUserInfo());
    start.findViewById(R.id.introduction_skip_text).performClick();
    assertEquals(GuideActivity.class.getName(), started(start));
    // The start screen finishes itself after opening the guide.
    assertTrue(start.isFinishing());

    UsersRegisterResEntity user = AppPreferenceManager.getUserInfo();
    assertNotNull(user);
    // the kept key is this user's on the service, and it is not stored in clear
    assertEquals(0, (int) api().fetchUser(user.getApiKey(), user.getUserID().toString()).blockingFirst().resultCode);
    // toString of the whole preferences map includes every stored value, so the raw key must not
    // appear anywhere in it.
    String stored = PreferenceManager.getDefaultSharedPreferences(start).getAll().toString();
    assertFalse(stored.contains(user.getApiKey()));
  }

  @Test
  public void keyTheServiceNeverIssuedShowsMessageAndCodeAndGivesTheButtonsBack() throws Exception {
    // The timestamp and one-time key in the intent were never issued by the service, so
    // registration with them is refused.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
        .putExtra("timestamp", 1).putExtra("onetimeKey", "never-issued");
    StartActivity start = (StartActivity) Screens.launch(intent);
    View skip = start.findViewById(R.id.introduction_skip_text);
    View signIn = start.findViewById(R.id.introduction_sign_in_button);
    skip.performClick();
    // Both buttons stay disabled while the registration request runs.
    assertFalse(skip.isEnabled() || signIn.isEnabled());

    assertTrue(Screens.waitFor(() -> dialogMessage() != null));
    String code = start.getString(R.string.error_code, "10");
    // The message must end with the error-code line for code 10 and have the service's text before
    // it.
    assertTrue(dialogMessage(), dialogMessage().endsWith(code) && dialogMessage().length() > code.length());
    // After the refusal all three controls are enabled again, including the terms text.
    assertTrue(skip.isEnabled() && signIn.isEnabled() && start.termsText.isEnabled());
    assertNull(shadowOf(start).getNextStartedActivity());
    assertNull(AppPreferenceManager.getUserInfo());
  }

  @Test
  public void newGoogleAccountIsLinkedToANewUserAndOpensTheGuide() throws Exception {
    StartActivity start = openStart();
    String code = "google-" + UUID.randomUUID();
    signIn(start, 0, code);
    assertEquals(GuideActivity.class.getName(), started(start));

    UsersRegisterResEntity user = AppPreferenceManager.getUserInfo();
    // The new user's restoreAccountID on the service is the code the sign-in returned.
    assertEquals(code, api().fetchUser(user.getApiKey(), user.getUserID().toString()).blockingFirst().restoreAccountID);
  }

  @Test
  public void googleAccountLinkedBeforeRestoresThatUserAndOpensTheMainScreen() throws Exception {
    // an earlier install linked the account from its settings (PUT users/{id} without the check flag)
    UsersRegisterResEntity earlier = registerOnServer();
    String code = "google-" + UUID.randomUUID();
    UsersUpdateReqEntity link = new UsersUpdateReqEntity();
    link.setRestoreAccountToken(code);
    link.setRestoreAccountTypeID("2");
    // Links the earlier user to the code through updateUser, before the start screen ever sees the
    // code.
    api().updateUser(earlier.getApiKey(), earlier.getUserID().toString(), link).blockingFirst();

    StartActivity start = openStart();
    signIn(start, 0, code);
    // A restored user goes straight to the main screen, not to the guide.
    assertEquals(MainActivity.class.getName(), started(start));
    assertEquals(earlier.getUserID(), AppPreferenceManager.getUserInfo().getUserID());
    assertEquals(earlier.getApiKey(), AppPreferenceManager.getApiKey());
  }

  @Test
  public void cancelledSignInShowsNothingAndAFailedOneTheFailureMessage() throws Exception {
    StartActivity start = openStart();
    signIn(start, 12501, null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // ShadowDialog covers every dialog, not only alerts, so nothing at all was shown for the
    // cancel.
    assertNull(ShadowDialog.getLatestDialog());
    assertNull(shadowOf(start).getNextStartedActivity());
    assertTrue(start.findViewById(R.id.introduction_skip_text).isEnabled());

    signIn(start, 8, null);
    assertTrue(Screens.waitFor(() -> dialogMessage() != null));
    assertEquals(start.getString(R.string.processing_failed), dialogMessage());
    // A failed sign-in keeps no user.
    assertNull(AppPreferenceManager.getUserInfo());
  }
}
