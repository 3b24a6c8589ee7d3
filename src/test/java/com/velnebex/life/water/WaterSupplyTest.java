/*
 * Drives the main screen's supply button under Robolectric against the water service, checking
 * what the screen shows and what the service then logs. Each test registers a new user and
 * simulates a location fix before the screen opens. Helpers move through the looping bottle pages
 * with the arrows, type into the custom page's field and tap until the result panel shows, and
 * WaterUser reads the logs back. Tapping right from 500ml gives the custom page, then 200ml, 330ml
 * and 500ml.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import app.preference.AppPreferenceManager;

import com.velnebex.life.water.entity.api.WaterSupplyLogEntity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 7: a supply is stored with the location and its result (ml, bottles, kg of CO2) shown. */
@RunWith(RobolectricTestRunner.class)
public class WaterSupplyTest {
  private WaterUser user;
  private View root;
  private Button button;

  @Before
  public void setUp() {
    user = WaterUser.register();
    // The permission and the simulated fix come before the screen opens, and the first test
    // expects exactly these coordinates in the stored log.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(35.6812);
    here.setLongitude(139.7671);
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
    root = WaterUser.main().mainFragment.rootView;
    button = root.findViewById(R.id.supply_button);
  }

  @Test
  public void bottleSizeIsRegisteredWithTheLocation() {
    // a new user starts on the large bottle
    assertTrue(Screens.waitFor(() -> button.isEnabled() && button.getText().toString().equals("500ml")));
    tap(R.id.arrow_left);
    tap(R.id.arrow_left);
    // Two taps left from 500ml pass 330ml and land on 200ml.
    assertTrue(Screens.waitFor(() -> button.getText().toString().equals("200ml")));
    View result = supplied();
    // 200 / 500 = 0.4 bottles, and 0.4 × 115.75 g ≈ 46 g, shown as 0.05kg; these are the rates the
    // two dialogs below state.
    assertEquals(List.of("200ml", "0.4bottles", "0.05kg"), Screens.texts(result));
    WaterSupplyLogEntity log = user.logs().get(0);
    // The log keeps the amount as a number and the coordinates as text equal to the simulated fix.
    assertEquals(List.of(200, "35.6812", "139.7671"), List.of(log.waterAmount, log.latitude, log.longitude));

    assertEquals(List.of("Plastic bottles saved", "Every 500 ml you refill counts as one plastic bottle saved."),
        WaterUser.infoDialog(result.findViewById(R.id.bottle_information)));
    assertEquals(List.of("CO2 saved", "Making and shipping one 500 ml plastic bottle gives off about 115.75 g of CO2.",
        "These numbers are estimates."), WaterUser.infoDialog(result.findViewById(R.id.co2_information)));
  }

  @Test
  public void customAmountIsRegistered() {
    type("750");
    assertEquals("750ml", button.getText().toString());
    // 750 / 500 = 1.5 bottles, and 1.5 × 115.75 g ≈ 174 g, shown as 0.17kg.
    assertEquals(List.of("750ml", "1.5bottles", "0.17kg"), Screens.texts(supplied()));
    assertEquals(750, (int) user.logs().get(0).waterAmount);
  }

  /** The bottle pages loop: past the custom page comes the small bottle, and back again. */
  @Test
  public void bottlePagesLoopPastBothEnds() {
    assertTrue(Screens.waitFor(() -> button.getText().toString().equals("500ml")));
    tap(R.id.arrow_right);
    // The second tap right wraps past the custom page to 200ml, and a tap left from there wraps
    // back to the empty custom page, which reads 0ml.
    tap(R.id.arrow_right);
    assertTrue(Screens.waitFor(() -> button.getText().toString().equals("200ml")));
    tap(R.id.arrow_left);
    assertTrue(Screens.waitFor(() -> button.getText().toString().equals("0ml")));
  }

  /** The custom field takes 1 to 2000 ml, refusing keys that leave that range; 0 ml sends nothing. */
  @Test
  public void customAmountLimits() {
    EditText field = type("0");
    // The field refuses the lone key 0 and stays empty, so the button reads 0ml and is disabled.
    assertEquals(List.of("", "0ml", false), List.of(field.getText().toString(), button.getText().toString(), button.isEnabled()));
    button.performClick();
    // With no progress ring showing, the tap sent nothing.
    assertFalse(root.findViewById(R.id.progress_ring).isShown());
    type("1");
    assertEquals(List.of("1ml", true), List.of(button.getText().toString(), button.isEnabled()));
    field.setText("");
    type("20001");
    // Keys are appended one at a time: 2, 0, 0, 0 give 2000, and the last 1 would make 20001,
    // which is over the limit, so it is refused.
    assertEquals(List.of("2000", "2000ml", true), List.of(field.getText().toString(), button.getText().toString(), button.isEnabled()));
    assertTrue(user.logs().isEmpty());
  }

  @Test
  public void refusedSupplyShowsTheMessageAndCode() {
    AppPreferenceManager.getInstance().saveApiKey("revoked");
    button.performClick();
    // The wait also needs the button to be enabled again after the refusal.
    assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && button.isEnabled()));
    assertEquals("Invalid API key for user " + user.user.getUserID() + "\n(Error code: 10)",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertTrue(user.logs().isEmpty());
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertTrue(Screens.waitFor(() -> !app.dialog.BaseDialogFragment.dialogShowing));
  }

  private void tap(int id) {
    root.findViewById(id).performClick();
    Screens.waitFor(() -> true);
  }

  private View supplied() {
    button.performClick();
    View result = root.findViewById(R.id.after_water_supply);
    assertTrue(Screens.waitFor(result::isShown));
    return result;
  }

  /** Goes right to the custom page (empty at first: 0 ml), types the keys into it and confirms. */
  private EditText type(String keys) {
    // From 200ml, the farthest preset, three taps reach the custom page, so four are enough; the
    // loop stops once the button shows no preset size.
    for (int i = 0; i < 4 && button.getText().toString().matches("(200|330|500)ml"); i++) {
      tap(R.id.arrow_right);
    }
    ViewGroup pager = root.findViewById(R.id.viewpager);
    // A one-element array lets the lambda hand back the field it finds.
    EditText[] field = new EditText[1];
    assertTrue(Screens.waitFor(() -> {
      for (int i = 0; i < pager.getChildCount(); i++) {
        field[0] = pager.getChildAt(i).findViewById(R.id.supply_edit_text);
        // Of the pager's children, the one whose left edge is at 0 is the page in view, and its
        // field must also be shown.
        if (pager.getChildAt(i).getLeft() == 0 && field[0].isShown()) return true;
      }
      return false;
    }));
    for (char key : keys.toCharArray()) {
      // Appending one key at a time lets the field's limits judge each key, as typing would.
      field[0].append(String.valueOf(key));
    }
    field[0].onEditorAction(EditorInfo.IME_ACTION_DONE);
    return field[0];
  }
}
