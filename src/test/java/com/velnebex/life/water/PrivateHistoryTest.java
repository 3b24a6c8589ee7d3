/*
 * Registers a user with supplies of 500 and 125 ml, opens the history tab and checks the private
 * history against those two logs. Totals are read from three number views. The request each period
 * sends is found by scanning the OkHttp log for the last supply-log GET. setUp waits until the
 * loading view is hidden and the first total has text, so each test starts on loaded totals.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.constant.ApiEndpoint;
import app.preference.AppPreferenceManager;
import app.preference.JsonFileStore;

import com.velnebex.life.water.entity.api.WaterSupplyLogEntity;
import com.velnebex.life.water.view.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 8: the user's own history: totals per period, the list by day, deleting and sharing a log. */
@RunWith(RobolectricTestRunner.class)
public class PrivateHistoryTest {
  private WaterUser user;
  private MainActivity activity;

  @Before
  public void setUp() {
    user = WaterUser.register();
    // Together the two supplies make 625 ml, the figure behind the totals checked below.
    user.supply(500);
    user.supply(125);
    activity = WaterUser.main();
    activity.findViewById(R.id.water_supply_history_fragment).performClick();
    // Both conditions are checked, because totals() reads an empty string while a number view is
    // missing.
    assertTrue(Screens.waitFor(() -> loaded() && !totals().get(0).isEmpty()));
  }

  /** Total: all logs, listing the last 7 days to tomorrow; Today and Yesterday: that day only. */
  @Test
  public void totalsForEachPeriod() {
    // 625 ml: 1.25 bottles, 0.1446875 kg CO2, 0.625 L (rounded half up)
    assertEquals(List.of("1.25bottles", "0.14kg", "0.63L"), totals());
    assertTrue(lastLogRequest().endsWith("?fromdate=" + day(-7) + "&todate=" + day(1)));
    // the reply is kept under the supply log's own file
    assertEquals(Integer.valueOf(625), AppPreferenceManager.getCachedSummary().totalWaterAmount);
    // The JSON is checked by substring for the same 625 total.
    assertTrue(new JsonFileStore().load(ApiEndpoint.WATER_SUPPLY_LOG_GET.getFileName()).contains("\"totalWaterAmount\":625"));

    tab(1);
    assertEquals(List.of("1.25bottles", "0.14kg", "0.63L"), totals());
    assertTrue(lastLogRequest().endsWith("?targetdate=" + day(0)));

    tab(2);
    // Nothing was supplied yesterday, so every total reads 0 and the list is hidden.
    assertEquals(List.of("0bottles", "0kg", "0L"), totals());
    assertTrue(lastLogRequest().endsWith("?targetdate=" + day(-1)));
    assertFalse(activity.findViewById(R.id.water_supply_history_recycler).isShown());
  }

  @Test
  public void listByDayAndDeletingALog() {
    List<WaterSupplyLogEntity> logs = user.logs();
    View list = activity.findViewById(R.id.water_supply_history_recycler);
    // The list reads the day header in yyyy/M/d form, then a time and an amount for each log, with
    // the 125 ml log first.
    assertEquals(List.of(
        new SimpleDateFormat("yyyy/M/d").format(Calendar.getInstance().getTime()),
        time(logs.get(0)), "125ml", time(logs.get(1)), "500ml"), Screens.texts(list));

    list.findViewById(R.id.menu_button).performClick();
    // The wait's always-true condition is used only to let the menu dialog appear before it is
    // read.
    Screens.waitFor(() -> true);
    // Item 1 of the log menu deletes; item 0, used in sharingALog, shares.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
        && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("Delete this record?")));
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    // The water total reaching 0.5L marks the reload after the deletion.
    assertTrue(Screens.waitFor(() -> loaded() && totals().get(2).equals("0.5L")));
    // 500 ml alone gives 1 bottle, 115.75 g of CO2 shown as 0.12 kg, and 0.5 L.
    assertEquals(List.of("1bottles", "0.12kg", "0.5L"), totals());
    assertEquals(List.of(500), user.logs().stream().map(log -> log.waterAmount).collect(Collectors.toList()));
    // The first text, the day header, is skipped; only the 500 ml log remains after it.
    assertEquals(List.of(time(logs.get(1)), "500ml"), Screens.texts(list).subList(1, 3));
  }

  /** Sharing offers the log's amount, bottles and CO2 (in g here) to the apps that take images. */
  @Test
  public void sharingALog() throws Exception {
    // A made-up activity that accepts ACTION_SEND with image/png is registered, so the share has a
    // target.
    ComponentName chat = new ComponentName("org.example.chat", "org.example.chat.ShareActivity");
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chat);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addDataType("image/png");
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chat, filter);

    activity.findViewById(R.id.menu_button).performClick();
    Screens.waitFor(() -> true);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // 125 ml is 0.25 bottles, and 0.25 × 115.75 gives 28.9375 g, shown as 28.94.
    String text = "I refilled 125 ml of water and saved 0.25 plastic bottles (28.94 g of CO2). #LifeWater";
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(text, chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    // The send intent names the registered activity as its component.
    assertEquals(chat, send.getComponent());
  }

  private boolean loaded() {
    // Loading counts as done once the loading view no longer shows.
    return !activity.findViewById(R.id.private_tab_loading).isShown();
  }

  private List<String> totals() {
    // A missing view reads as an empty string rather than failing, so totals can be polled before
    // the tab has drawn.
    return Stream.of(R.id.private_tab_bottle_reduction_number, R.id.private_tab_co2_reduction_number,
        R.id.private_tab_water_supply_number).map(id -> (TextView) activity.findViewById(id))
        .map(view -> view == null ? "" : view.getText().toString().trim()).collect(Collectors.toList());
  }

  /** Taps the period tab (0 Total, 1 Today, 2 Yesterday) and waits for its totals. */
  private void tab(int position) {
    // The tab layout's first child is the strip that holds one view per tab.
    ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.water_supply_history_tab)).getChildAt(0);
    strip.getChildAt(position).performClick();
    // A tab is taken as loaded once the loading view is gone and its own tab view is enabled
    // again.
    assertTrue(Screens.waitFor(() -> loaded() && strip.getChildAt(position).isEnabled()));
  }

  private static String lastLogRequest() {
    String last = "";
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OkHttp")) {
      // Only GET lines for the supply log count, and the latest one wins, so each check sees the
      // request of the last period switch.
      if (item.msg.startsWith("--> GET") && item.msg.contains("/waterSupplyLog/")) last = item.msg;
    }
    return last;
  }

  private static String day(int offset) {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DATE, offset);
    // Formats today moved by offset days as yyyyMMdd; with offset -7 that is the date one week
    // back.
    return new SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(calendar.getTime());
  }

  private static String time(WaterSupplyLogEntity log) {
    // Characters 8 to 11 of the datetime are joined with a colon, e.g. digits 0930 there give
    // 09:30.
    return log.datetime.substring(8, 10) + ":" + log.datetime.substring(10, 12);
  }
}
