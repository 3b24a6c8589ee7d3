/*
 * Covers the station map tab of the main screen against the service replacement, comparing the
 * service's stations with list rows, markers and detail texts. Before each test a user is
 * registered into preferences. A test then opens the main screen, taps away its two tips and
 * selects the map item. openMap waits for the fragment's Google map, and openMapAtGinza also
 * grants location and feeds a GPS fix so the station list fills. Markers are hit by touch events
 * sent to the map view at the station's projected screen point. The report tests read what the
 * service recorded in its reports list, and the last test calls the term and distance helpers
 * directly.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import api.client.RetrofitFactory;
import api.service.WaterApi;
import app.preference.AppPreferenceManager;
import app.water.mobile.core.common.auth.AuthTokenUtil;
import app.water.station.detail.WaterStationMapFragment;
import app.water.station.detail.WaterStationsGetAllCallback;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.velnebex.life.water.entity.api.response.InitialDataGetResEntity;
import com.velnebex.life.water.view.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import waterservice.WaterService;

import com.google.android.gms.maps.model.Marker;

/** Job 10: the station map, its list, a station's detail and a report sent from its form. */
@RunWith(RobolectricTestRunner.class)
public class StationMapTest {
  private Application app;
  /**
   * Set by tapMapItem. Every test that uses it calls tapMapItem or openMap first.
   */
  private MainActivity activity;
  /**
   * Kept so the report test can read the reports the service recorded.
   */
  private WaterService service;

  /** A registered user, as the start screen's sign-up leaves one. */
  @Before
  public void registerUser() {
    service = Screens.startService();
    app = RuntimeEnvironment.getApplication();
    WaterApi api = new RetrofitFactory().create(
        app.getString(R.string.url_corporate_domain) + app.getString(R.string.locale_format));
    InitialDataGetResEntity init = api.fetchInitialData().blockingFirst();
    // The user is fetched with a token made from a fresh timestamp and one-time key, as the start
    // screen's skip does.
    AppPreferenceManager.saveRegisterResult(api.fetchUsers(
        AuthTokenUtil.createToken(init.getTimestamp(), init.getOnetimeKey())).blockingFirst());
  }

  /** The main screen with the map item of its bottom navigation tapped. */
  private void tapMapItem() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.findViewById(R.id.button_tip1).performClick(); // the first start's two tips
    activity.findViewById(R.id.button_tip2).performClick();
    activity.findViewById(R.id.water_station_map_fragment).performClick();
  }

  /** The main screen with the map item of its bottom navigation selected, once the map is ready. */
  private WaterStationMapFragment openMap() {
    tapMapItem();
    // loadingFragment is the map fragment, and its map is non-null only once the Google map is
    // ready.
    assertTrue(Screens.waitFor(() -> activity.loadingFragment != null
        && activity.loadingFragment.map != null));
    return activity.loadingFragment;
  }

  /** The map near Ginza (35.6717, 139.7659) with location allowed, once the list is shown. */
  private WaterStationMapFragment openMapAtGinza() {
    // Permission is granted before the map opens, so the fragment uses the location. The last test
    // shows the request made when it is not granted.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION);
    WaterStationMapFragment map = openMap();
    Location ginza = new Location(LocationManager.GPS_PROVIDER);
    ginza.setLatitude(35.6717);
    ginza.setLongitude(139.7659);
    ginza.setTime(System.currentTimeMillis());
    shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(ginza);
    // More than two rows, because the test reads the first three.
    assertTrue(Screens.waitFor(() -> map.stationList.getChildCount() > 2));
    return map;
  }

  private static List<String> row(WaterStationMapFragment map, int position) {
    // The texts of the row's shown TextViews, in layout order.
    return Screens.texts(map.stationList.getChildAt(position));
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** A tap on the map view just above the point, where a marker's icon is drawn. */
  private void tapMarkerAt(WaterStationMapFragment map, double latitude, double longitude) {
    View mapView = ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.fragment_map)).mView;
    // The projection turns the station's latitude and longitude into a pixel on the map view.
    Point at = map.map.getProjection().toScreenLocation(new LatLng(latitude, longitude));
    long now = SystemClock.uptimeMillis();
    // Goes 5 px above the point, where the marker's icon is drawn above its anchor. A down and an
    // up at the same time and place make one tap.
    mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 5, 0));
    mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y - 5, 0));
  }

  @Test
  public void stationsNearTheLocationShowAsMarkersAndAListAndOpenTheirDetail() {
    WaterStationMapFragment map = openMapAtGinza();

    // nearest first: name, then distance and place; out of term: distance only, marked
    assertEquals(Arrays.asList("ライフストア 銀座", "0m B1F 休憩所 給水機"), row(map, 0));
    assertEquals(Arrays.asList("ライフストア 有楽町", "450m 2F 階段前 給水機"), row(map, 1));
    String outOfTerm = app.getString(R.string.water_station_out_of_term);
    // A station out of its term shows only the distance and the out-of-term label.
    assertEquals(Arrays.asList("ライフストア 京橋", "706m", outOfTerm), row(map, 2));
    // one marker per station on the map, drawn by the renderer at the station's place
    int stations = map.stationAdapter.getItemCount();
    // Markers are added after the list, so the test waits until there is one marker per listed
    // station.
    assertTrue(Screens.waitFor(() -> map.map.getMarkers().size() == stations));
    assertTrue(map.map.getMarkers().stream()
        .anyMatch(marker -> marker.getPosition().equals(new LatLng(35.6751, 139.7632))));

    View detail = map.detailContents;
    tapMarkerAt(map, 35.677, 139.7702); // Kyobashi, sent as "35.6770"
    assertEquals("ライフストア 京橋", text(detail, R.id.water_station_name));
    // The detail is closed before the next marker tap.
    map.closeButton.performClick();
    tapMarkerAt(map, 35.6751, 139.7632); // Yurakucho
    // Opening a detail hides the list.
    assertTrue(detail.isShown());
    assertFalse(map.stationList.isShown());
    assertEquals("ライフストア 有楽町", text(detail, R.id.water_station_name));
    assertEquals("450m 2F 階段前 給水機", text(detail, R.id.water_station_place));
    assertFalse(Screens.texts(detail).contains(outOfTerm));
    // An in-term station's detail shows its place and the report link, and no out-of-term label.
    assertTrue(detail.findViewById(R.id.water_station_report_link).isShown());

    map.closeButton.performClick();
    assertTrue(map.stationList.isShown());
    // Opening the row shows the same detail as tapping the station's marker.
    map.stationList.getChildAt(2).performClick(); // Kyobashi, out of term
    assertEquals("ライフストア 京橋", text(detail, R.id.water_station_name));
    assertEquals("706m", text(detail, R.id.water_station_place));
    assertTrue(Screens.texts(detail).contains(outOfTerm));
    // An out-of-term station shows only the distance, shows the label and has no report link.
    assertFalse(detail.findViewById(R.id.water_station_report_link).isShown());
  }

  /** A reply that comes before the map is ready shows once it is; a tap on a row being removed opens nothing. */
  @Test
  public void stationsBeforeTheMapIsReadyAndARowBeingRemoved() {
    tapMapItem();
    WaterStationMapFragment map = activity.loadingFragment;
    // Runs the main looper one task at a time until the list view exists, stopping before the
    // map's ready callback, which the next line checks.
    while (map.stationList == null) {
      shadowOf(Looper.getMainLooper()).runOneTask();
    }
    assertNull(map.map);
    WaterApi api = new RetrofitFactory().create(
        app.getString(R.string.url_corporate_domain) + app.getString(R.string.locale_format));
    // Sends a station reply for the Ginza coordinates straight to the callback while the map is
    // still null, without any location fix.
    new WaterStationsGetAllCallback(map).onNext(api.fetchWaterStations(
        AppPreferenceManager.getApiKey(), "35.6717", "139.7659", null, null).blockingFirst());
    // Once the map is ready, both the list and the markers show the reply that came before it.
    assertTrue(Screens.waitFor(() -> map.map != null && map.stationList.getChildCount() > 2
        && map.map.getMarkers().size() == map.stationAdapter.getItemCount()));

    // Keeps the third row's view before the list shrinks to its first two stations.
    View removed = map.stationList.getChildAt(2);
    // Passes a new list copied from the first two stations, not a view of the adapter's own list.
    map.updateStationList(new ArrayList<>(map.stationAdapter.stations.subList(0, 2)));
    // A click on a row the adapter no longer holds must not open a detail.
    removed.performClick();
    assertFalse(map.detailContents.isShown());
    assertTrue(map.stationList.isShown());
  }

  /** Opens the report form of the nearest station (Ginza) and selects its second item. */
  private View selectSecondReportItem(WaterStationMapFragment map) {
    // Row 0 is the nearest station, Ginza, as the first test shows.
    map.stationList.getChildAt(0).performClick();
    map.rootView.findViewById(R.id.water_station_report_link).performClick();
    View form = map.reportFormContents;
    View send = form.findViewById(R.id.water_station_report_send);
    assertTrue(Screens.waitFor(send::isShown));
    // Send stays disabled until an item is picked.
    assertFalse(send.isEnabled());
    // Index 1 is the second item, which the service records as 2.
    form.findViewById(map.reportButtonIds.get(1)).performClick();
    assertTrue(send.isEnabled());
    return send;
  }

  @Test
  public void aReportIsSentFromTheStationsForm() {
    WaterStationMapFragment map = openMapAtGinza();
    View send = selectSecondReportItem(map);
    // the service's report items, in their numbered order, as buttons below the station's name
    List<String> form = Screens.texts(map.reportFormContents);
    // The form's first text is the station name, and its last five are the report items.
    assertEquals("ライフストア 銀座", form.get(0));
    assertEquals(Arrays.asList("給水機がありませんでした", "給水機が使えませんでした", "場所の情報が違っていました",
        "営業時間が違っていました", "その他"), form.subList(form.size() - 5, form.size()));

    send.performClick();
    // Once the report is sent, the completion view replaces the form.
    assertTrue(Screens.waitFor(map.reportFormCompleteContents::isShown));
    assertFalse(map.reportFormContents.isShown());
    assertEquals(Arrays.asList("ライフストア 銀座", app.getString(R.string.water_station_report_complete_text)),
        Screens.texts(map.reportFormCompleteContents).subList(0, 2));
    // the service stored the user's report on the station with the picked item
    Map<String, Object> report = service.reports.get(service.reports.size() - 1);
    assertEquals(Integer.valueOf(AppPreferenceManager.getUserId()), report.get("userID"));
    // 103 is the id the service gives the Ginza station picked above.
    assertEquals(103, report.get("waterStationID"));
    // The item at index 1 is sent as 2, so items are numbered from 1.
    assertEquals(Arrays.asList(2), report.get("selected"));
  }

  @Test
  public void aReportRefusedByTheServiceShowsItsMessageAndCode() {
    WaterStationMapFragment map = openMapAtGinza();
    View send = selectSecondReportItem(map);
    // The key is replaced after the form has loaded, so only the send uses the wrong key.
    AppPreferenceManager.getInstance().saveApiKey("stale-session-key");

    send.performClick();
    assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
    // The dialog shows the service's text followed by the error-code line.
    assertEquals("Invalid API key for user " + AppPreferenceManager.getUserId() + "\n(Error code: 10)",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // After the refusal the form stays open and the completion view stays hidden.
    assertTrue(map.reportFormContents.isShown());
    assertFalse(map.reportFormCompleteContents.isShown());
  }

  @Test
  public void withoutLocationPermissionItAsksAndListsStationsAroundTheDefaultPlace() {
    WaterStationMapFragment map = openMap();
    // With no permission granted, the fragment asks for fine and then coarse location.
    assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    assertTrue(Screens.waitFor(() -> map.stationList.getChildCount() > 0));
    // default_latitude/default_longitude: Tokyo Station
    assertEquals(Arrays.asList("ライフストア 丸の内", "211m 1F レジ横 給水機"), row(map, 0));
  }

  /** A station's term (yyyy/MM/dd, both days included) and the distance text of the list and detail. */
  @Test
  public void termAndDistanceRules() {
    // PERIOD_FORMAT is the yyyy/MM/dd pattern that isWithinPeriod parses.
    SimpleDateFormat day = new SimpleDateFormat(AppPreferenceManager.PERIOD_FORMAT, Locale.JAPAN);
    Calendar calendar = Calendar.getInstance();
    String today = day.format(calendar.getTime());
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    String tomorrow = day.format(calendar.getTime());
    // Adding -2 after +1 lands on yesterday.
    calendar.add(Calendar.DAY_OF_MONTH, -2);
    String yesterday = day.format(calendar.getTime());

    assertTrue(AppPreferenceManager.isWithinPeriod(today, today));
    assertTrue(AppPreferenceManager.isWithinPeriod(yesterday, tomorrow));
    // Empty bounds count as within the term.
    assertTrue(AppPreferenceManager.isWithinPeriod("", ""));
    // A term that starts tomorrow has not begun yet.
    assertFalse(AppPreferenceManager.isWithinPeriod(tomorrow, "2099/12/31"));
    // A term that ended yesterday is over.
    assertFalse(AppPreferenceManager.isWithinPeriod("2019/07/01", yesterday));
    // Dates written with dashes do not match the format, so they are never within the term.
    assertFalse(AppPreferenceManager.isWithinPeriod("2019-07-01", "2099-12-31"));
    assertFalse(AppPreferenceManager.isWithinPeriod("2019/07/01", "2020/03/31"));

    assertEquals("0m", AppPreferenceManager.formatDistance(0));
    assertEquals("999m", AppPreferenceManager.formatDistance(999));
    // From 1000 upward the distance is in km with one decimal: 1000 → "1.0km" and 2345 → "2.3km".
    assertEquals("1.0km", AppPreferenceManager.formatDistance(1000));
    assertEquals("2.3km", AppPreferenceManager.formatDistance(2345));
    // A null distance gives an empty text.
    assertEquals("", AppPreferenceManager.formatDistance(null));
  }
}
