/*
 * Checks the public tab of the supply history screen against everyone's totals on the service. It
 * reads the totals first, then supplies 1,000,000 for a new user, opens the history screen's
 * second tab and compares the bottle, CO2 and user-count texts with figures computed from those
 * totals. One bottle is 500 of the supplied amount, shown in units of 10,000, and CO2 is 115.75 g
 * per bottle, shown in tonnes. Last, it reads the texts of the two information dialogs.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetAllResEntity;
import com.velnebex.life.water.view.activity.MainActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: everyone's total (in 10,000 bottles and t of CO2) and the number of users who supplied. */
@RunWith(RobolectricTestRunner.class)
public class PublicHistoryTest {
  @Test
  public void everyonesTotalAndUsers() {
    WaterUser user = WaterUser.register();
    // Totals are read before this user's supply, so supplies already on the shared service are
    // counted in the expected figures.
    WaterSupplyLogGetAllResEntity before = WaterUser.api().fetchAllWaterSupplyLogs(user.user.apiKey).blockingFirst();
    user.supply(1_000_000);
    MainActivity activity = WaterUser.main();
    activity.findViewById(R.id.water_supply_history_fragment).performClick();
    Screens.waitFor(() -> activity.findViewById(R.id.water_supply_history_pager_title_strip) != null);
    ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.water_supply_history_pager_title_strip)).getChildAt(0);
    // The strip's first child holds the tab titles, and child 1 is the second tab.
    strip.getChildAt(1).performClick();
    TextView users = activity.findViewById(R.id.public_tab_number_of_users);
    // The text shows only the bare "people" suffix until the count arrives, so the wait ends once
    // a number is in front of it.
    assertTrue(Screens.waitFor(() -> users.isShown() && !users.getText().toString().trim().equals("people")));

    // With a starting total of 0 this gives 2,000 bottles, so the expected texts are 0.2x10,000
    // bottles and 0.23t (2000 × 115.75 / 1,000,000 = 0.2315).
    double bottles = (before.getTotalWaterAmountAll() + 1_000_000) / 500.0;
    assertEquals(List.of(number(bottles / 10000.0) + "x10,000 bottles", number(bottles * 115.75 / 1000000.0) + "t",
            String.format("%,d", before.getWaterSuppliedUserCount() + 1) + "people"),
        List.of(text(activity, R.id.public_tab_bottle_reduction_number), text(activity, R.id.public_tab_co2_reduction_number),
            users.getText().toString()));

    assertEquals(List.of("Plastic bottles saved", "Every 500 ml you refill counts as one plastic bottle saved."),
        WaterUser.infoDialog(activity.findViewById(R.id.public_tab_bottle_reduction_information_button)));
    assertEquals(List.of("CO2 saved",
            "Making and shipping one 500 ml plastic bottle gives off about 115.75 g of CO2.", "These numbers are estimates."),
        WaterUser.infoDialog(activity.findViewById(R.id.public_tab_co2_reduction_information_button)));
  }

  /** Two decimals at most, rounded half up, trailing zeros dropped, thousands grouped. */
  private static String number(double value) {
    // BigDecimal.valueOf uses the double's shortest decimal text, so HALF_UP rounds 0.235 up and
    // not a binary value just below it. The value is already at two places when DecimalFormat sees
    // it, so "##" only drops trailing zeros, giving 0.20 → "0.2" and 12345.60 → "12,345.6".
    return new DecimalFormat("#,##0.##").format(BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP));
  }

  private static String text(MainActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
