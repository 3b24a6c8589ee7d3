package com.velnebex.life.water;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import api.client.RetrofitFactory;
import api.service.WaterApi;
import app.preference.AppPreferenceManager;
import app.water.mobile.core.common.auth.AuthTokenUtil;

import com.velnebex.life.water.entity.api.WaterSupplyLogEntity;
import com.velnebex.life.water.entity.api.request.WaterSupplyLogRegisterReqEntity;
import com.velnebex.life.water.entity.api.response.InitialDataGetResEntity;
import com.velnebex.life.water.entity.api.response.UsersRegisterResEntity;
import com.velnebex.life.water.view.activity.MainActivity;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A user registered with the water service as the app's sign-up does, and the main screen. */
final class WaterUser {
  final UsersRegisterResEntity user;

  private WaterUser(UsersRegisterResEntity user) {
    this.user = user;
  }

  static WaterApi api() {
    Context context = RuntimeEnvironment.getApplication();
    return new RetrofitFactory().create(context.getString(R.string.url_corporate_domain)
        + context.getString(R.string.locale_format));
  }

  /** Registers a fresh user (initial data, token, sign-up) and keeps it as the app does. */
  static WaterUser register() {
    Screens.startService();
    InitialDataGetResEntity init = api().fetchInitialData().blockingFirst();
    UsersRegisterResEntity user =
        api().fetchUsers(AuthTokenUtil.createToken(init.timestamp, init.onetimeKey)).blockingFirst();
    AppPreferenceManager.saveRegisterResult(user);
    return new WaterUser(user);
  }

  /** Stores a supply of the amount for this user with the service. */
  void supply(int amountMl) {
    WaterSupplyLogRegisterReqEntity req = new WaterSupplyLogRegisterReqEntity();
    req.setWaterAmount(amountMl);
    api().registerWaterSupplyLog(user.apiKey, user.getUserID().toString(), req).blockingFirst();
  }

  /** The user's logs as the service keeps them, newest first. */
  List<WaterSupplyLogEntity> logs() {
    return api().fetchWaterSupplyLogs(user.apiKey, user.getUserID().toString(), null, null, null, null, null)
        .blockingFirst().getLogs();
  }

  /** Starts the main screen and closes the two first-visit tips, which lock the controls. */
  static MainActivity main() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.findViewById(R.id.button_tip1).performClick();
    activity.findViewById(R.id.button_tip2).performClick();
    return activity;
  }

  /** Taps the info button and returns the texts of the dialog it opens, then closes that dialog. */
  static List<String> infoDialog(View button) {
    button.performClick();
    Screens.waitFor(() -> true);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    List<String> texts = Screens.texts(dialog.getWindow().getDecorView());
    dialog.findViewById(R.id.dialog_close_button).performClick();
    assertTrue(Screens.waitFor(() -> !dialog.isShowing()));
    return texts;
  }
}
