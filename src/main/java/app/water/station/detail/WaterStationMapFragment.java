/*
 * Shows water stations on a Google map with clustered markers, and a bottom sheet that switches
 * between a station list, a station detail, a report form and a report-complete view. Startup runs
 * onCreate to build the location client, onCreateView to set up views, list and sheet, and
 * onViewCreated to seed default coordinates and ask for location permission. Location results and
 * permission outcomes then lead through initMapOrLocation to map setup and requestStations.
 * Station responses go through setStations and updateStationList, which fill markersById and
 * stationsById under a key made of the concatenated latitude and longitude strings. Marker taps
 * and list taps reach showStationDetail, while back actions reach handleBackAction and
 * updateCameraAndSheet; all of these share selectedStation, the sheet state fields and the peek
 * heights.
 */
package app.water.station.detail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.t.O;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.ReportButtonTagEntity;
import com.velnebex.life.water.entity.api.WaterStationEntity;
import com.velnebex.life.water.entity.api.request.ReportFormRegisterReqEntity;
import com.velnebex.life.water.entity.api.response.ReportFormGetResEntity;
import com.velnebex.life.water.entity.api.response.ReportFormRegisterResEntity;
import com.velnebex.life.water.entity.api.response.WaterStationsGetAllResEntity;
import com.velnebex.life.water.view.LockableNestedScrollView;

import app.location.LocationReceiver;
import app.location.LocationClient;
import app.map.marker.MarkerClusterRenderer;
import app.map.marker.MarkerItem;
import app.water.station.ui.WaterStationAdapter;
import app.dialog.AlertDialogFragment;
import app.constant.ApiStatus;
import app.constant.BackAction;
import app.constant.ShopType;
import app.constant.WindowState;
import app.log.Logger;
import app.preference.AppPreferenceManager;
import api.client.RetrofitFactory;
import api.service.WaterApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.android.gms.dynamic.IObjectWrapper;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The fragment is itself the map-ready callback, the map click listener, both location listeners
 * and the cluster listeners. onMapReady arrives through getMapAsync(this), and initMap registers
 * the fragment with the cluster manager and its renderer.
 */
public class WaterStationMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMapClickListener,
    LocationClient.LocationResultListener, LocationClient.LocationListener
    , ClusterManager.OnClusterClickListener<MarkerItem>, ClusterManager.OnClusterItemClickListener<MarkerItem>, ClusterManager.OnClusterItemInfoWindowClickListener<MarkerItem> {

    public View rootView;

    /**
     * Installed into clusterManager by initMap. Its getMarker method and its itemMarkerCache give
     * the on-map Marker for an item, so the selected icon can be swapped.
     */
    public MarkerClusterRenderer clusterRenderer;
    /**
     * A new manager is made on each initMap call. setStations clears and adds its items under the
     * algorithm lock.
     */
    public ClusterManager<MarkerItem> clusterManager;
    /**
     * Created in onCreateView. updateStationList replaces its stations list, and
     * onClusterItemClick searches that list.
     */
    public WaterStationAdapter stationAdapter;
    /**
     * Created in onCreate. requestLocationPermission registers it with its provider, and onPause
     * and stopLocationUpdates remove it.
     */
    public LocationClient locationHelper;
    /**
     * Null until onMapReady stores it. setStations and initMapOrLocation branch on that null.
     */
    public GoogleMap map;

    /**
     * Set by requestStations once a station request has been sent. After that, onLocationResult
     * only refetches when permissionGranted or forceRefresh lets it through, and initMapOrLocation
     * refetches instead of rebuilding the map.
     */
    public boolean stationsRequested = false;
    /**
     * Set by onRequestPermissionsResult when both location permissions are granted. It is cleared
     * by the next onLocationResult that passes the gate, so a fresh grant leads to one more
     * station fetch.
     */
    public boolean permissionGranted = false;
    /**
     * Set by restoreSheetState while the coordinates still equal the defaults. It lets the next
     * location result through the onLocationResult gate and is cleared right after that fetch.
     */
    public boolean forceRefresh = false;

    public ProgressBar loadingProgress;
    /**
     * Behavior of the standardBottomSheet view. Its peek height is switched between peekHeightMin,
     * peekHeightMax and peekHeightDetailMin.
     */
    public BottomSheetBehavior bottomSheet;
    public RecyclerView stationList;
    public AppCompatImageView closeButton;

    public ConstraintLayout detailContents;
    public ConstraintLayout reportFormContents;
    public ConstraintLayout reportFormCompleteContents;

    /**
     * Only read here: restoreSheetState skips initMapOrLocation while this is true.
     */
    public boolean locationPending;
    /**
     * Written and read only through setSheetOpen and isSheetOpen.
     */
    public boolean sheetOpen = false;

    /**
     * Both maps use the key Double.toString(latitude) + Double.toString(longitude) of the parsed
     * coordinates. setStations clears and refills them together.
     */
    public Map<String, MarkerItem> markersById = new HashMap<>();
    public Map<String, WaterStationEntity> stationsById = new HashMap<>();
    /**
     * Marker item shown at 1.5 scale for the station whose detail is open, or null when none is.
     * updateCameraAndSheet shrinks it back to 1.0 and clears it, and setStations finds it again
     * among new results by its coordinates.
     */
    public MarkerItem selectedStation;

    /**
     * Parsed from string resources in onViewCreated. The current coordinates start equal to these,
     * so exact equality with the defaults means no location fix has arrived; showStationDetail and
     * restoreSheetState test that equality.
     */
    public double defaultLatitude;
    public double defaultLongitude;
    public double currentLatitude;
    public double currentLongitude;

    /**
     * WindowState status of the sheet while the list is shown. MIN collapses it to peekHeightMin,
     * MAX collapses it to peekHeightMax, and any other value expands it; it starts at MAX.
     */
    public Integer bottomSheetState = WindowState.MAX.getStatus();
    /**
     * Same rule for the detail view, except that MIN means peekHeightDetailMin. handleBackAction
     * and restoreSheetState apply it when the detail is shown again.
     */
    public Integer formSheetState = WindowState.MAX.getStatus();
    /**
     * Pixel sizes read in onCreateView from the peek height dimensions. peekHeightCurrent holds
     * whichever minimum was last applied.
     */
    public int peekHeightMax;
    public int peekHeightMin;
    public int peekHeightDetailMin;
    public int peekHeightCurrent;
    /**
     * Bound to the looper of the thread that constructs the fragment, and exposed through
     * getHandler.
     */
    public final Handler handler = new Handler();
    /**
     * onStationItemClick sets detailLoaded. Both flags are also written and read through the
     * static accessors.
     */
    public boolean detailLoaded = false;
    public boolean detailReady = false;
    /**
     * lastTarget and lastCameraPosition record where updateCameraAndSheet returned the camera.
     * showStationDetail resets both to null after zooming to a station.
     */
    public LatLng lastTarget;
    public CameraPosition lastCameraPosition;

    /**
     * Key of the item-list entry whose numbered choices become report buttons in showReportForm.
     */
    public String reportKey = "waterStationReport";

    /**
     * View IDs of the report choice buttons that showReportForm added, in display order.
     * handleBackAction removes those views, and showReportForm clears the list before building new
     * ones.
     */
    public List<Integer> reportButtonIds = new ArrayList<>();

    /**
     * ID of the send button, stored when the form is built.
     */
    public int reportSendButtonId;

    /**
     * Handles a tap on a list row: it marks detailLoaded, finds the marker for the row's station
     * and opens its detail with a zoom. If no marker has that key, detailLoaded is still set but
     * nothing is shown.
     */
    public static void onStationItemClick(WaterStationMapFragment fragment, View view, int position,
                                          WaterStationEntity entity) {
        fragment.detailLoaded = true;
        // The lookup key is the parsed latitude followed by the parsed longitude, each spelled by
        // Double.toString, with no separator: "35.680" + "139.76" gives "35.68139.76". It must be
        // built the same way as the keys that setStations puts into markersById.
        String id = Double.toString(Double.parseDouble(entity.getLatitude()))
                + Double.toString(Double.parseDouble(entity.getLongitude()));
        Map<String, MarkerItem> markersById = fragment.markersById;
        if (markersById != null && markersById.containsKey(id)) {
            fragment.showStationDetail(fragment.markersById.get(id), entity, true);
        }
    }

    /**
     * Re-attaches the send button's top to the report title, leaves it disabled and visible, and
     * shows the communication error dialog. After this, its position no longer depends on the
     * choice buttons that showReportForm chained it below.
     */
    public static void showReportSendError(WaterStationMapFragment fragment) {

        Button reportSend = (MaterialButton) fragment.reportFormContents.findViewById(R.id.water_station_report_send);
        if (reportSend != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) reportSend.getLayoutParams();
            params.topToBottom = fragment.reportFormContents.findViewById(R.id.water_station_report_title).getId();
            reportSend.setLayoutParams(params);

            reportSend.setEnabled(false);
            reportSend.setVisibility(View.VISIBLE);

        }

        AlertDialogFragment.newMessageInstance(fragment.getString(R.string.communication_error_message))
                .show(fragment.mFragmentManager, "DialogFragment");
    }

    public static void showCommunicationErrorDialog(WaterStationMapFragment fragment) {
        AlertDialogFragment.newMessageInstance(fragment.getString(R.string.communication_error_message))
                .show(fragment.mFragmentManager, "DialogFragment");
    }

    /**
     * Stops location updates each time the fragment pauses. onResume does not restart them, so
     * updates begin again only through requestLocationPermission.
     */
    @Override
    public void onPause() {
        mCalled = true;
        LocationClient locationHelper = this.locationHelper;
        if (locationHelper != null) {
            locationHelper.locationProvider.removeLocationUpdates(locationHelper);
        }
    }

    @Override
    public void onResume() {
        mCalled = true;
    }

    /**
     * Applies the stations that AppPreferenceManager.getCachedStations returns, not the passed
     * entity. The entity is used only for its error message and result code, when the cache
     * returns null. The dialog text is that message followed by the error_code string filled with
     * the code.
     */
    public final void handleStationsResponse(WaterStationsGetAllResEntity entity) {

        WaterStationsGetAllResEntity data = AppPreferenceManager.getCachedStations();

        if (data != null) {
            setStations(data);
            updateStationList(data.getWaterStations());

        } else {
            //error
            AlertDialogFragment fragment = AlertDialogFragment.newMessageInstance(entity.getErrMessage() +
                    getString(R.string.error_code, new Object[]{entity.getResultCode().toString()}));
            fragment.show(mFragmentManager, "DialogFragment");

        }

    }

    /**
     * Asks for both location permissions when neither is granted, and starts location updates when
     * both are granted. Otherwise it falls back to the map and a station fetch at the current
     * coordinates. Example: on a first launch with nothing granted, the system request is shown
     * and the fallback also runs, so stations near the defaults load while the dialog is open.
     * With only one permission granted, there is no request and only the fallback runs.
     */
    public final void requestLocationPermission(boolean isUpdate) {

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationClient locationHelper = this.locationHelper;
            // Checks again against the location client's own context before registering with its
            // provider.
            if (ContextCompat.checkSelfPermission(locationHelper.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(locationHelper.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Updates come every 5000 ms, at most every 1000 ms. Priority 100 is
                // LocationRequest.PRIORITY_HIGH_ACCURACY.
                LocationRequest request = new LocationRequest();
                request.setInterval(5000L);
                request.setFastestInterval(1000L);
                request.setPriority(100);
                if (isUpdate) {
                    // Also deliver the last known location right away
                    locationHelper.locationProvider.getLastLocation().addOnSuccessListener(new LocationReceiver(locationHelper));
                }
                locationHelper.locationProvider.requestLocationUpdates(request, locationHelper, null);
            }
        } else {
            initMapOrLocation();
            requestStations();
        }
    }

    /**
     * Returns from a station view to the list. It shows the list, shrinks and deselects the
     * highlighted marker, and animates the camera to the center of the visible region, keeping
     * zoom, tilt and bearing. Last, it sets the sheet and the map's bottom padding from
     * bottomSheetState.
     */
    public final void updateCameraAndSheet() {

        stationList.setVisibility(View.VISIBLE);

        if (selectedStation != null) {
            // deactivate marker
            Marker selectedClusterMarker = clusterRenderer.getMarker(selectedStation);
            if (selectedClusterMarker != null) {
                // The icon is rebuilt from the item's bitmap at scale 1.0. updateItem followed by
                // cluster makes the clustering draw the item again with its new fields.
                selectedClusterMarker.setIcon(O.a(scaleBitmap(1.0f, selectedStation.icon)));
                selectedClusterMarker.setAlpha(selectedStation.scaleX);
            }
            selectedStation.scaleY = 1.0f;
            selectedStation.visible = true;
            clusterManager.updateItem(selectedStation);
            clusterManager.cluster();
            selectedStation = null;
        }

        // The center is read from the visible bounds before the bottom padding changes below. Both
        // values are kept in lastTarget and lastCameraPosition.
        lastTarget = map.getProjection().getVisibleRegion().latLngBounds.getCenter();
        lastCameraPosition = map.getCameraPosition();

        map.animateCamera(O.a(
                new CameraPosition(new LatLng(lastTarget.latitude, lastTarget.longitude),
                        lastCameraPosition.zoom, lastCameraPosition.tilt,
                        lastCameraPosition.bearing)));

        // The padding equals the collapsed peek height, so the map's usable area ends at the
        // sheet. Example: MIN pads by peek_height_min and collapses to peekHeightMin, and MAX uses
        // peek_height_max. Any other state expands the sheet and leaves the padding unchanged.
        if (WindowState.MIN.getStatus().equals(bottomSheetState)) {
            map.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.peek_height_min));
            peekHeightCurrent = peekHeightMin;
            bottomSheet.setPeekHeight(peekHeightCurrent);
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (WindowState.MAX.getStatus().equals(bottomSheetState)) {
            map.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.peek_height_max));
            bottomSheet.setPeekHeight(peekHeightMax);
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    /**
     * Stops location updates and clears the window's not-touchable flag.
     */
    public void stopLocationUpdates() {
        LocationClient locationHelper = this.locationHelper;
        if (locationHelper != null) {
            locationHelper.locationProvider.removeLocationUpdates(locationHelper);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Initialize the google map.
     */
    public final void initMap() {

        // Starts at the current coordinates, which stay at the defaults until a location arrives,
        // at zoom 15 with no tilt or bearing.
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);
        map.moveCamera(O.a(new CameraPosition(latLng, 15f, 0f, 0f)));

        //Apply a style to the Map
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.google_map_style));

        // A bottom padding of peek_height_max matches the sheet's starting MAX state.
        map.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.peek_height_max));

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

            // The my-location layer is turned on only when both permissions are granted, because
            // enabling it without them throws a SecurityException.
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.getUiSettings().isMyLocationButtonEnabled();
        }

        // Camera-move-start and map-click events go to helper listeners that hold this fragment.
        map.setOnCameraMoveStartedListener(new MapCameraCallback(this));
        map.setOnMapClickListener(new MapClickListener(this));

        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.setIndoorEnabled(false);

        //setting the max and min zoom
        map.setMaxZoomPreference(21f);
        map.setMinZoomPreference(1f);

        // Each call creates a new manager and renderer and replaces the fields. setStations then
        // adds items to whichever manager is current.
        clusterManager = new ClusterManager<>(getContext(), map);
        clusterRenderer = new MarkerClusterRenderer<>(getContext(), map, clusterManager);

        // Replace the cluster manager's renderer with the marker renderer
        ClusterManager<MarkerItem> manager = clusterManager;
        MarkerClusterRenderer renderer = clusterRenderer;
        // Order matters. The old renderer's listeners are detached and its marker caches cleared,
        // then it is removed before the custom renderer is added and given the manager's current
        // listeners. A final cluster pass draws the items with the new renderer.
        manager.mRenderer.setOnClusterClickListener(null);
        manager.mRenderer.setOnClusterItemClickListener(null);
        manager.mClusterMarkers.clear();
        manager.mMarkers.clear();
        manager.mRenderer.onRemove();
        manager.mRenderer = renderer;
        manager.mRenderer.onAdd();
        manager.mRenderer.setOnClusterClickListener(manager.mOnClusterClickListener);
        manager.mRenderer.setOnClusterInfoWindowClickListener(null);
        manager.mRenderer.setOnClusterItemClickListener(manager.mOnClusterItemClickListener);
        manager.mRenderer.setOnClusterItemInfoWindowClickListener(manager.mOnClusterItemInfoWindowClickListener);
        manager.cluster();

        // Marker clicks go to the cluster manager, which passes them on to the cluster and item
        // listeners set below.
        map.setOnMarkerClickListener(clusterManager);
        map.setOnCameraIdleListener(new MapCameraIdleCallback(this));

        //click listener
        manager = clusterManager;
        // The fragment becomes the cluster and item listener both in the manager's fields and on
        // the renderer, because the renderer keeps its own copy, which was set earlier.
        manager.mOnClusterClickListener = this;
        manager.mRenderer.setOnClusterClickListener(this);
        manager.mOnClusterItemClickListener = this;
        manager.mRenderer.setOnClusterItemClickListener(this);
    }

    /**
     * Falls back to cached stations when AppPreferenceManager has any. It shows the communication
     * error dialog in both cases.
     */
    public final void handleStationsFailure() {
        WaterStationsGetAllResEntity data = AppPreferenceManager.getCachedStations();
        if (data != null) {
            setStations(data);
            updateStationList(data.getWaterStations());
        }
        AlertDialogFragment.newMessageInstance(getString(R.string.communication_error_message))
                .show(mFragmentManager, "DialogFragment");
    }

    /**
     * Closes the visible detail or report view for the given back action.
     *
     * @return false if no such view was visible
     */
    public static boolean handleBackAction(WaterStationMapFragment fragment, BackAction action) {
        // Checks the detail, the report form and the report-complete view in that order. Example:
        // with the form visible and a non-close action, it hides the form, removes the choice
        // buttons, shows the detail and restores the sheet from formSheetState, without touching
        // the camera. With CLOSE_ACTION it falls through to updateCameraAndSheet and the list.
        if (fragment.detailContents.getVisibility() != View.VISIBLE) {
            if (fragment.reportFormContents.getVisibility() == View.VISIBLE) {
                fragment.reportFormContents.setVisibility(View.GONE);
                ConstraintLayout layout = fragment.reportFormContents.findViewById(R.id.water_station_report_form_contents_scroll_contents);
                // Removes the dynamic choice buttons from the scroll content. reportButtonIds
                // itself is left for showReportForm to clear.
                for (Integer id : fragment.reportButtonIds) {
                    layout.removeView((MaterialButton) fragment.reportFormContents.findViewById(id));
                }
                if (!BackAction.CLOSE_ACTION.getStatus().equals(action.getStatus())) {
                    fragment.detailContents.setVisibility(View.VISIBLE);
                    if (WindowState.MIN.getStatus().equals(fragment.formSheetState)) {
                        fragment.peekHeightCurrent = fragment.peekHeightDetailMin;
                        fragment.bottomSheet.setPeekHeight(fragment.peekHeightCurrent);
                        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else if (WindowState.MAX.getStatus().equals(fragment.formSheetState)) {
                        fragment.bottomSheet.setPeekHeight(fragment.peekHeightMax);
                        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else {
                        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    return true;
                }
            } else {
                // Nothing closable is visible, so the back action is reported as not handled.
                if (fragment.reportFormCompleteContents.getVisibility() != View.VISIBLE) {
                    return false;
                }
                fragment.reportFormCompleteContents.setVisibility(View.GONE);
                if (!BackAction.CLOSE_ACTION.getStatus().equals(action.getStatus())) {
                    // BACK_ACTION_PREVIOUS goes from the completion view back to the filled-in
                    // form and keeps its buttons. Other non-close actions discard the buttons and
                    // return to the detail.
                    if (BackAction.BACK_ACTION_PREVIOUS.getStatus().equals(action.getStatus())) {
                        fragment.reportFormContents.setVisibility(View.VISIBLE);
                        return true;
                    }
                    ConstraintLayout layout = fragment.reportFormContents.findViewById(R.id.water_station_report_form_contents_scroll_contents);
                    for (Integer id : fragment.reportButtonIds) {
                        layout.removeView((MaterialButton) fragment.reportFormContents.findViewById(id));
                    }
                    fragment.detailContents.setVisibility(View.VISIBLE);
                    if (WindowState.MIN.getStatus().equals(fragment.formSheetState)) {
                        fragment.peekHeightCurrent = fragment.peekHeightDetailMin;
                        fragment.bottomSheet.setPeekHeight(fragment.peekHeightCurrent);
                        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else if (WindowState.MAX.getStatus().equals(fragment.formSheetState)) {
                        fragment.bottomSheet.setPeekHeight(fragment.peekHeightMax);
                        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    } else {
                        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    return true;
                }
                // Closing from the completion view removes the buttons and ends on the list
                // through updateCameraAndSheet below.
                ConstraintLayout layout = fragment.reportFormContents.findViewById(R.id.water_station_report_form_contents_scroll_contents);
                for (Integer id : fragment.reportButtonIds) {
                    layout.removeView((MaterialButton) fragment.reportFormContents.findViewById(id));
                }
            }
        } else {
            // Closing the detail leads to the list, and updateCameraAndSheet deselects the marker.
            fragment.detailContents.setVisibility(View.GONE);
        }
        fragment.updateCameraAndSheet();
        return true;
    }

    /**
     * Applies a station response to both map and list. setStations uses it as the deferred
     * callback when the map is not ready yet.
     */
    public static void applyStations(WaterStationMapFragment fragment, WaterStationsGetAllResEntity entity) {
        fragment.setStations(entity);
        fragment.updateStationList(entity.getWaterStations());
    }

    /**
     * Opens the report form for a station: it hides the detail and the list, hides the send button
     * until the choices are built, and expands the sheet. It then fills in the station name, wires
     * back and close, and fetches the form definition with the progress bar shown. The response
     * goes to ReportFormGetCallback on the main thread.
     */
    public static void showStationDetailSheet(WaterStationMapFragment fragment, WaterStationEntity station) {

        fragment.detailContents.setVisibility(View.GONE);
        fragment.stationList.setVisibility(View.GONE);

        MaterialButton reportSend = fragment.reportFormContents.findViewById(R.id.water_station_report_send);
        reportSend.setVisibility(View.GONE);
        fragment.reportFormContents.setVisibility(View.VISIBLE);
        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

        AppCompatImageView reportFormBackButton = fragment.reportFormContents.findViewById(R.id.water_station_report_form_back_button);
        TextView waterStationReportWaterStationName = fragment.reportFormContents.findViewById(R.id.water_station_report_water_station_name);
        AppCompatImageView reportFormCloseButton = fragment.reportFormContents.findViewById(R.id.water_station_report_close_button);

        waterStationReportWaterStationName.setText(station.getFacilityName());

        reportFormBackButton.setOnClickListener(new BackClickListener(fragment));
        reportFormCloseButton.setOnClickListener(new CloseClickListener(fragment));

        fragment.loadingProgress.setVisibility(View.VISIBLE);

        // The base URL is the corporate domain string followed by the locale format string. A new
        // client is built for each call.
        WaterApi api = new RetrofitFactory().create(
                fragment.getString(R.string.url_corporate_domain) +
                        fragment.getString(R.string.locale_format)
        );

        api.fetchReportForms(AppPreferenceManager.getApiKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportFormGetCallback(fragment, station));

    }

    /**
     * Builds the report choice buttons from the form definition, stacks them below the title, and
     * anchors the send button below the last one, disabled.
     */
    public static void showReportForm(WaterStationMapFragment fragment, ReportFormGetResEntity entity,
                                      WaterStationEntity station) {

        fragment.reportButtonIds.clear();

        // A single state set with no state attributes matches every state, so each ColorStateList
        // holds one color. Both lists are handed to every choice button's click listener.
        int[][] stateDefault = new int[][]{new int[0]};
        int[] stateColorOn = new int[]{ContextCompat.getColor(fragment.getContext(), R.color.buttonColorPrimary)};
        int[] stateColorOff = new int[]{ContextCompat.getColor(fragment.getContext(), R.color.reportButtonStrokeDisable)};
        final ColorStateList colorStateOn = new ColorStateList(stateDefault, stateColorOn);
        final ColorStateList colorStateOff = new ColorStateList(stateDefault, stateColorOff);

        ConstraintLayout scrollView = fragment.reportFormContents.findViewById(R.id.water_station_report_form_contents_scroll_contents);
        TextView title = fragment.reportFormContents.findViewById(R.id.water_station_report_title);
        int id = title.getId();

        List<Map<String, Map<String, String>>> reportFormInfoList = entity.getItemList();

        // Only entries under reportKey are used. Keying the TreeMap by Integer orders the buttons
        // by number. Example: keys "10", "2", "1" give buttons 1, 2, 10, where string order would
        // give 1, 10, 2. A non-numeric key makes Integer.valueOf throw NumberFormatException, and
        // a number repeated across list entries keeps its last label.
        TreeMap reportFormInfo = new TreeMap();
        //Data Extraction
        for (Map<String, Map<String, String>> reportInfoList : reportFormInfoList) {

            for (Map.Entry<String, Map<String, String>> reportInfo : reportInfoList.entrySet()) {

                if (fragment.reportKey.equals(reportInfo.getKey())) {
                    for (Map.Entry<String, String> reportItem : reportInfo.getValue().entrySet()) {

                        reportFormInfo.put(Integer.valueOf(reportItem.getKey()), reportItem
                                .getValue());

                    }
                }

            }
        }

        Logger.debug("report info : " + reportFormInfo.toString());

        final int height = fragment.getResources().getDimensionPixelSize(R.dimen.report_button_height);
        final int marginLeft = fragment.getResources().getDimensionPixelSize(R.dimen.report_button_margin_left);
        final int marginTopFirst = fragment.getResources().getDimensionPixelSize(R.dimen.report_button_margin_top_first);
        final int marginTop = fragment.getResources().getDimensionPixelSize(R.dimen.report_button_margin_top);
        final int marginRight = fragment.getResources().getDimensionPixelSize(R.dimen.report_button_margin_right);
        final int marginBottom = fragment.getResources().getDimensionPixelSize(R.dimen.report_button_margin_bottom);

        // First button gets a larger margin at top
        int buttonMarginTop = marginTopFirst;

        for (Object mapItem : reportFormInfo.entrySet()) {
            final Map.Entry<Integer, String> reportItem = (Map.Entry<Integer, String>) mapItem;

            MaterialButton currentButton = (MaterialButton) fragment.getLayoutInflater().inflate(R.layout.water_station_report_button, null);

            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
            // Each button hangs from the bottom of the view before it: the title for the first
            // button, then the button just added. Example with three choices: title, then button 1
            // at marginTopFirst, then buttons 2 and 3 at marginTop, then the send button.
            layoutParams.topToBottom = id;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

            layoutParams.setMargins(marginLeft, buttonMarginTop, marginRight, marginBottom);

            currentButton.setLayoutParams(layoutParams);
            // A generated ID makes each button findable later by findViewById and removable by
            // handleBackAction.
            currentButton.setId(View.generateViewId());
            currentButton.setText(reportItem.getValue());

            // The tag carries the choice number and a selected flag that starts false.
            ReportButtonTagEntity buttonTag = new ReportButtonTagEntity();
            buttonTag.setSelectId(reportItem.getKey().intValue());
            buttonTag.setButtonSelect(false);
            currentButton.setTag(buttonTag);

            scrollView.addView(currentButton);
            fragment.reportButtonIds.add(currentButton.getId());

            id = currentButton.getId();
            buttonMarginTop = marginTop;
        }

        // With no choices, id is still the title's ID, so the send button sits directly under the
        // title.
        MaterialButton reportSend = scrollView.findViewById(R.id.water_station_report_send);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) reportSend.getLayoutParams();
        params.topToBottom = id;
        reportSend.setLayoutParams(params);

        reportSend.setEnabled(false);
        reportSend.setVisibility(View.VISIBLE);

        fragment.reportSendButtonId = reportSend.getId();

        //Listener
        reportSend.setOnClickListener(new ReportSubmitClickListener(fragment, scrollView, station));

        //Listener
        for (Integer buttonId : fragment.reportButtonIds) {

            final MaterialButton button = scrollView.findViewById(buttonId);

            button.setOnClickListener(new ReportButtonClickListener(fragment, colorStateOn, button, scrollView, colorStateOff));

        }

    }

    /**
     * Re-attaches the send button under the title, disabled and visible. It then shows the
     * response's error message followed by the error_code string filled with its result code.
     */
    public static void showReportFormError(WaterStationMapFragment fragment, ReportFormGetResEntity entity) {

        MaterialButton reportSend = fragment.reportFormContents.findViewById(R.id.water_station_report_send);
        if (reportSend != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) reportSend.getLayoutParams();
            View title = fragment.reportFormContents.findViewById(R.id.water_station_report_title);
            params.topToBottom = title.getId();
            reportSend.setLayoutParams(params);

            reportSend.setEnabled(false);
            reportSend.setVisibility(View.VISIBLE);

        }

        AlertDialogFragment fragment2 =
                AlertDialogFragment.newMessageInstance(entity.getErrMessage() +
                        fragment.getString(R.string.error_code, new Object[]{entity.getResultCode().toString()}));
        fragment2.show(fragment.mFragmentManager, "DialogFragment");
    }

    /**
     * Switches the sheet to the completion view and shows the station name. The back icon, the
     * close icon and the back text each get a listener that holds the fragment. The form's choice
     * buttons stay in the layout until handleBackAction removes them.
     */
    public static void showReportComplete(WaterStationMapFragment fragment,
                                          ReportFormRegisterResEntity entity,
                                          WaterStationEntity station) {

        fragment.detailContents.setVisibility(View.GONE);
        fragment.stationList.setVisibility(View.GONE);
        fragment.reportFormContents.setVisibility(View.GONE);
        fragment.reportFormCompleteContents.setVisibility(View.VISIBLE);

        AppCompatImageView reportFormBackButton = fragment.reportFormCompleteContents.findViewById(R.id.water_station_report_form_complete_back_button);
        TextView waterStationReportWaterStationName = fragment.reportFormCompleteContents.findViewById(R.id.water_station_report_complete_water_station_name);
        AppCompatImageView reportFormCloseButton = fragment.reportFormCompleteContents.findViewById(R.id.water_station_report_complete_close_button);

        waterStationReportWaterStationName.setText(station.getFacilityName());

        TextView waterStationReportBack = fragment.reportFormCompleteContents.findViewById(R.id.water_station_report_complete_back);

        reportFormBackButton.setOnClickListener(new PreviousClickListener(fragment));
        reportFormCloseButton.setOnClickListener(new CloseActionClickListener(fragment));
        waterStationReportBack.setOnClickListener(new BackButtonClickListener(fragment));

    }

    /**
     * Apply the water station search result to the markers on the map.
     *
     * @param entity water station search result
     */
    public final void setStations(WaterStationsGetAllResEntity entity) {

        List<WaterStationEntity> stations = entity.getWaterStations();
        if (map == null) {
            // The map is not ready yet: the stations are applied once it is.
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(googleMap -> applyStations(this, entity));
            return;
        }
        // map.clear removes every drawn marker before the lookup maps and the cluster items are
        // rebuilt from scratch.
        map.clear();

        markersById.clear();
        stationsById.clear();

        // Clear the cluster items under the algorithm lock
        ClusterManager<MarkerItem> manager = clusterManager;
        // The finally blocks pair each lock() with unlock(), even if the clear or add throws.
        manager.mAlgorithm.lock();
        try {
            manager.mAlgorithm.mAlgorithm.clearItems();
        } finally {
            manager.mAlgorithm.unlock();
        }

        // The previous selection is matched by comparing String.valueOf(double) with the entity's
        // coordinates parsed and spelled the same way, so "35.6770" matches 35.677. A station is
        // re-selected at 1.5 scale when both agree.
        String selectedMarkerLatitude = "";
        String selectedMarkerLongitude = "";
        boolean isFind = false;

        // With no earlier selection, isFind starts true, so no station is marked selected.
        // Otherwise only the first matching station is marked, and if none matches,
        // selectedStation keeps the previous item.
        if (selectedStation != null) {

            selectedMarkerLatitude = String.valueOf(selectedStation.position.latitude);
            selectedMarkerLongitude = String.valueOf(selectedStation.position.longitude);
        } else {
            isFind = true;
        }

        Iterator<WaterStationEntity> iterator = stations.iterator();
        while (iterator.hasNext()) {

            WaterStationEntity station = iterator.next();

            // Stations whose availability equals ApiStatus.INVALID are removed from the list that
            // getWaterStations returned, and they get no marker.
            if (ApiStatus.INVALID.getStatus().equals(station.getAvailability())) {
                iterator.remove();
                continue;
            }

            MarkerItem markerItem;
            if (isFind == false && selectedMarkerLatitude.equals(String.valueOf(Double.parseDouble(station.getLatitude())))
                    && selectedMarkerLongitude.equals(String.valueOf(Double.parseDouble(station.getLongitude())))) {
                markerItem = createStationMarker(station, 1.5f, true);
                selectedStation = markerItem;
                isFind = true;
            } else {
                markerItem = createStationMarker(station, 1.0f, false);
            }

            // Same key as onStationItemClick and onClusterItemClick build. A later station with
            // identical coordinates replaces the earlier one in both maps, while both remain
            // cluster items.
            String id = Double.toString(Double.parseDouble(station.getLatitude()))
                    + Double.toString(Double.parseDouble(station.getLongitude()));

            // Add the cluster item under the algorithm lock
            manager = clusterManager;
            manager.mAlgorithm.lock();
            try {
                manager.mAlgorithm.mAlgorithm.addItem(markerItem);
            } finally {
                manager.mAlgorithm.unlock();
            }
            markersById.put(id, markerItem);
            stationsById.put(id, station);
        }

        // One cluster pass after all items are added draws the new markers.
        clusterManager.cluster();
    }

    /**
     * Apply the water station search result to the station list.
     *
     * @param stations water station search result
     */
    public final void updateStationList(List<WaterStationEntity> stations) {

        WaterStationAdapter adapter = stationAdapter;
        // The adapter's list field is replaced by reference, and its observers are then notified
        // directly, as notifyDataSetChanged would do.
        adapter.stations = stations;
        // Notify the adapter's observers that the data changed
        adapter.mObservable.notifyChanged();

    }

    /**
     * Zooms the camera to the bounds of all items in the tapped cluster.
     */
    public boolean onClusterClick(Cluster<MarkerItem> cluster) {
        // The bounds include the position of every item in the tapped cluster.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (MarkerItem marker : cluster.getItems()) {
            builder.include(marker.position);
        }
        LatLngBounds bounds = builder.build();
        GoogleMap googleMap = map;
        CameraUpdate cameraUpdate;
        // A RemoteException from the delegate call is rethrown as the unchecked
        // RuntimeRemoteException.
        try {
            c.e.a.a.i.a.a_2 factoryDelegate = O.f;
            O.b(factoryDelegate, "CameraUpdateFactory is not initialized");
            c.e.a.a.g.h.a_2 delegate = (c.e.a.a.i.a.q) factoryDelegate;
            Parcel data = delegate.e();
            c.e.a.a.g.h.c_2.a(data, bounds);
            data.writeInt(100);
            Parcel reply = delegate.a(10, data);
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            reply.recycle();
            cameraUpdate = new CameraUpdate(wrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        googleMap.animateCamera(cameraUpdate);
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * Shows the detail of the tapped station and scrolls the list to it.
     */
    public boolean onClusterItemClick(ClusterItem item) {

        MarkerItem tappedMarkerItem = (MarkerItem) item;
        // The key is built with Double.toString, as setStations builds its keys from the parsed
        // coordinates of each station.
        String clickedMarkerId = Double.toString(tappedMarkerItem.position.latitude)
                + Double.toString(tappedMarkerItem.position.longitude);

        // Only markers whose key is in stationsById open a detail, and the tap is reported as
        // handled in every case.
        if (stationsById != null && stationsById.containsKey(clickedMarkerId)) {
            WaterStationEntity station = stationsById.get(clickedMarkerId);
            showStationDetail(tappedMarkerItem, station, true);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) stationList.getLayoutManager();
            if (linearLayoutManager == null) {
                return true;
            }

            WaterStationAdapter adapter = (WaterStationAdapter) stationList.getAdapter();
            if (adapter == null) {
                return true;
            }

            try {
                // Searches the adapter rows one by one for the station's ID, and
                // scrollToPositionWithOffset(i, 0) puts the matching row at the top. When no row
                // matches, the IllegalArgumentException thrown here is caught at once and the list
                // keeps its scroll position.
                int id = station.getWaterStationID();
                for (int i = 0; i < adapter.stations.size(); i++) {
                    if (id == adapter.stations.get(i).getWaterStationID().intValue()) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return true;
                    }
                }
                throw new IllegalArgumentException();
            } catch (IllegalArgumentException e) {
            }

        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up once here and kept in fields. The static accessors and the listeners
        // use these fields.
        rootView = inflater.inflate(R.layout.fragment_water_station_map, container, false);
        stationList = (RecyclerView) rootView.findViewById(R.id.water_station_recycler);
        detailContents = (ConstraintLayout) rootView.findViewById(R.id.water_station_detail_contents);
        reportFormContents = (ConstraintLayout) rootView.findViewById(R.id.water_station_report_form_contents);
        reportFormCompleteContents = (ConstraintLayout) rootView.findViewById(R.id.water_station_report_form_complete_contents);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.water_station_loading);
        closeButton = (AppCompatImageView) rootView.findViewById(R.id.close_button);

        // Peek heights come from dimension resources in pixels. peekHeightCurrent starts at the
        // list minimum.
        peekHeightMax = getContext().getResources().getDimensionPixelSize(R.dimen.peek_height_max);
        peekHeightMin = getContext().getResources().getDimensionPixelSize(R.dimen.peek_height_min);
        peekHeightMin = getContext().getResources().getDimensionPixelSize(R.dimen.peek_height_min);
        peekHeightDetailMin = getContext().getResources().getDimensionPixelSize(R.dimen.peek_height_detail_min);
        peekHeightCurrent = peekHeightMin;

        bottomSheet = BottomSheetBehavior.from(rootView.findViewById(R.id.standardBottomSheet));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().
                getMetrics(displayMetrics);

        // The screen density from the display metrics is passed to the list adapter.
        stationAdapter = new StationItemClickAdapter(this, getContext(),
                new ArrayList<WaterStationEntity>(), displayMetrics.density);

        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);

        Drawable mDivider = ContextCompat.getDrawable(getContext(), R.drawable.divider_small);
        // A missing drawable fails here with IllegalArgumentException, so the decoration is never
        // left without a divider.
        if (mDivider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.mDivider = mDivider;

        stationList.setLayoutManager(new LinearLayoutManager(getContext()));
        stationList.addItemDecoration(dividerItemDecoration);
        stationList.setHasFixedSize(false);
        stationList.setAdapter(stationAdapter);

        //Listener
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(this));

        closeButton.setOnClickListener(new CloseButtonClickListener(this));

        // StationSheetCallback receives the sheet's state and slide changes.
        bottomSheet.setBottomSheetCallback(new StationSheetCallback(this));

        return rootView;
    }

    /**
     * Shows the registration error message followed by the error_code string filled with the
     * result code.
     */
    public final void showRegisterErrorDialog(ReportFormRegisterResEntity result) {

        AlertDialogFragment fragment = AlertDialogFragment.newMessageInstance(result.getErrMessage() +
                getString(R.string.error_code, new Object[]{result.getResultCode().toString()}));
        fragment.show(mFragmentManager, "DialogFragment");

    }

    /**
     * Fills in and shows the detail view for one station. When zoom is true, it also moves the
     * camera to the station and moves the highlight to its marker.
     */
    public final void showStationDetail(MarkerItem markerItem, WaterStationEntity entity,
                                        boolean zoom) {

        // The list is hidden, and the sheet is collapsed at peekHeightMax with matching map
        // padding. The peek height is set both before and after the state change.
        stationList.setVisibility(View.GONE);
        float peekHeightOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.peek_height_max);
        map.setPadding(0, 0, 0, (int) peekHeightOffset);
        bottomSheet.setPeekHeight(peekHeightMax);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.setPeekHeight(peekHeightMax);

        ConstraintLayout detailContents = rootView.findViewById(R.id.water_station_detail_contents);

        TextView waterStationName = detailContents.findViewById(R.id.water_station_name);
        TextView outOfTermText = detailContents.findViewById(R.id.out_of_term_text);
        TextView waterStationAutomaticWaterSupplier =
                (TextView) detailContents.findViewById(R.id.water_station_place);
        TextView waterStationAddress = detailContents.findViewById(R.id.water_station_address);

        final Button googleMapButton =
                (MaterialButton) detailContents.findViewById(R.id.button_water_station_route);
        MaterialButton mujiStoreButton
                = (MaterialButton) detailContents.findViewById(R.id.button_water_station_shop_info);
        TextView shopMessage = detailContents.findViewById(R.id.water_station_shop_message);
        TextView messageSource = detailContents.findViewById(R.id.water_station_message_source);
        TextView reportLink = detailContents.findViewById(R.id.water_station_report_link);
        LockableNestedScrollView scrollView = detailContents.findViewById(R.id.water_station_detail_contents_scroll);
        scrollView.d(View.FOCUS_UP);
        scrollView.setScrollingEnabled(false);

        // Inside its period, a station gets primary text at full strength, the distance followed
        // by the place, and a visible report link. Outside its period, the same fields use the
        // thin color at 0.6 alpha, the distance alone, the out-of-term label and no report link.
        if (AppPreferenceManager.isWithinPeriod(entity.getStartDate(), entity.getEndDate())) {
            //There is a period.
            waterStationName.setText(entity.getFacilityName());
            waterStationName.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            waterStationName.setAlpha(1.0f);

            outOfTermText.setVisibility(View.GONE);

            waterStationAutomaticWaterSupplier.setText(a.a.a.a.c_2.a(AppPreferenceManager.formatDistance(entity.getDistance()) + " " + entity.getPlace(), 63));
            waterStationAutomaticWaterSupplier.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            waterStationAutomaticWaterSupplier.setAlpha(1.0f);

            waterStationAddress.setText(entity.getAddress());
            waterStationAddress.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            waterStationAddress.setAlpha(1.0f);

            String description = entity.getDescription();
            if (TextUtils.isEmpty(description)) {
                shopMessage.setVisibility(View.GONE);
            } else {
                shopMessage.setVisibility(View.VISIBLE);
                shopMessage.setText(description);
                shopMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorDetail));
                shopMessage.setAlpha(1.0f);
            }

            String sourceInfo = entity.getSourceInformation();
            if (TextUtils.isEmpty(sourceInfo)) {
                messageSource.setVisibility(View.GONE);
            } else {
                ConstraintLayout.LayoutParams layoutParams;

                // The source text sits 24 dp below the description when one is shown, and 48 dp
                // below when it is not.
                if (shopMessage.getVisibility() == View.VISIBLE) {
                    layoutParams = (ConstraintLayout.LayoutParams) messageSource.getLayoutParams();
                    layoutParams.topMargin = AppPreferenceManager.dpToPx(24.0f);
                    messageSource.setLayoutParams(layoutParams);

                } else {
                    layoutParams = (ConstraintLayout.LayoutParams) messageSource.getLayoutParams();
                    layoutParams.topMargin = AppPreferenceManager.dpToPx(48.0f);
                    messageSource.setLayoutParams(layoutParams);
                }

                messageSource.setVisibility(View.VISIBLE);
                messageSource.setText(getString(R.string.water_station_message_source) + entity.getSourceInformation());
                messageSource.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorDetail));
                messageSource.setAlpha(1.0f);
            }

            //reportLink
            reportLink.setVisibility(View.VISIBLE);

        } else {
            //There is no period.
            waterStationName.setText(entity.getFacilityName());
            waterStationName.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorLittleThin));
            waterStationName.setAlpha(0.6f);

            outOfTermText.setVisibility(View.VISIBLE);

            waterStationAutomaticWaterSupplier.setText(a.a.a.a.c_2.a(AppPreferenceManager.formatDistance(entity.getDistance()), 63));
            waterStationAutomaticWaterSupplier.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorLittleThin));
            waterStationAutomaticWaterSupplier.setAlpha(0.6f);

            waterStationAddress.setText(entity.getAddress());
            waterStationAddress.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorLittleThin));
            waterStationAddress.setAlpha(0.6f);

            String description = entity.getDescription();
            if (TextUtils.isEmpty(description)) {
                shopMessage.setVisibility(View.GONE);
            } else {
                shopMessage.setVisibility(View.VISIBLE);
                shopMessage.setText(description);
                shopMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorLittleThin));
                shopMessage.setAlpha(0.6f);
            }

            String sourceInfo = entity.getSourceInformation();
            if (TextUtils.isEmpty(sourceInfo)) {
                messageSource.setVisibility(View.GONE);
            } else {
                ConstraintLayout.LayoutParams layoutParams;
                if (shopMessage.getVisibility() == View.VISIBLE) {
                    layoutParams = (ConstraintLayout.LayoutParams) messageSource.getLayoutParams();
                    layoutParams.topMargin = AppPreferenceManager.dpToPx(24.0f);
                    messageSource.setLayoutParams(layoutParams);

                } else {
                    layoutParams = (ConstraintLayout.LayoutParams) messageSource.getLayoutParams();
                    layoutParams.topMargin = AppPreferenceManager.dpToPx(48.0f);
                    messageSource.setLayoutParams(layoutParams);
                }

                messageSource.setVisibility(View.VISIBLE);
                messageSource.setText(getString(R.string.water_station_message_source) + entity.getSourceInformation());
                messageSource.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorLittleThin));
                messageSource.setAlpha(0.6f);
            }

            //reportLink
            reportLink.setVisibility(View.GONE);
        }

        //Google map
        String googleMapUrl;
        // Exact equality with the defaults means no fix has replaced them. The route URL then uses
        // the default-location template with the default coordinates and the URL-encoded address;
        // after a fix, the present-location template takes only the address. Every Java platform
        // supports UTF-8, so the catch branches do not run.
        if (currentLatitude == defaultLatitude && currentLongitude == defaultLongitude) {
            try {
                googleMapUrl = getContext().getString(R.string.google_map_route_search_default_location,
                        String.valueOf(currentLatitude), String.valueOf(currentLongitude), URLEncoder.encode(entity.getAddress(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                googleMapUrl = null;
            }
        } else {
            try {
                googleMapUrl = getContext().getString(R.string.google_map_route_search_present_location,
                        URLEncoder.encode(entity.getAddress(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                googleMapUrl = null;
            }
        }

        final Uri googleMapUri = Uri.parse(googleMapUrl);
        Uri mujiStoreUri = Uri.parse(entity.getMujiStoreURL());
        googleMapButton.setOnClickListener(new OpenMapsClickListener(this, googleMapUri));

        // Detail name and place are shown with no line limit and no ellipsis.
        setTextSingleLine(false);

        // The shop info button is shown only when the station type ID equals the ShopType shop
        // constant, and it opens the station's store URL; other stations hide the button.
        if (!ShopType.MUJI_SHOP.getId().equals(entity.getWaterStationTypeID())) {
            //normal automatic water supplier
            mujiStoreButton.setVisibility(View.GONE);
        } else {
            mujiStoreButton.setVisibility(View.VISIBLE);

            mujiStoreButton.setOnClickListener(new OpenLinkClickListener(this, mujiStoreUri));
        }

        reportLink.setOnClickListener(new StationClickListener(this, entity));

        // Example: tapping B while A is highlighted enlarges B to 1.5 and shrinks A to 1.0,
        // re-clustering after each step, then stores B as selected. Tapping A again changes
        // nothing. With no highlight, only the enlarge step runs.
        if (zoom) {

            double targetLatitude = Double.parseDouble(entity.getLatitude());
            double targetLongitude = Double.parseDouble(entity.getLongitude());
            LatLng latLng = new LatLng(targetLatitude, targetLongitude);
            map.animateCamera(O.a(new CameraPosition(latLng, 15.0f, 0.0f, 0.0f)));

            String clickedMarkerLatitude = Double.toString(markerItem.position.latitude);
            String clickedMarkerLongitude = Double.toString(markerItem.position.longitude);
            String clickedMarkerId = clickedMarkerLatitude + clickedMarkerLongitude;
            if (stationsById != null && stationsById.containsKey(clickedMarkerId)) {

                if (selectedStation != null) {

                    String selectedMarkerLatitude = Double.toString(selectedStation.position.latitude);
                    String selectedMarkerLongitude = Double.toString(selectedStation.position.longitude);
                    String selectedMarkerId = selectedMarkerLatitude + selectedMarkerLongitude;

                    // activate marker
                    if (!clickedMarkerId.equals(selectedMarkerId)) {
                        // The tapped item's Marker comes from the renderer's item marker cache.
                        // When the cache has no marker for it, only the item's fields change
                        // before updateItem.
                        Marker tappedClusterMarker = (Marker) this.clusterRenderer.itemMarkerCache.markerByKey.get(markerItem);
                        if (tappedClusterMarker != null) {
                            tappedClusterMarker.setIcon(O.a(scaleBitmap(1.5f, markerItem.icon)));
                            tappedClusterMarker.setAlpha(markerItem.scaleX);
                        }
                        markerItem.scaleY = 1.5f;
                        markerItem.visible = true;
                        clusterManager.updateItem(markerItem);
                        clusterManager.cluster();

                        //deactivate marker
                        Marker prevClusterMarker = this.clusterRenderer.getMarker(selectedStation);
                        if (prevClusterMarker != null) {
                            prevClusterMarker.setIcon(O.a(scaleBitmap(1.0f, selectedStation.icon)));
                            prevClusterMarker.setAlpha(selectedStation.scaleX);
                        }
                        selectedStation.scaleY = 1.0f;
                        selectedStation.visible = true;
                        clusterManager.updateItem(selectedStation);
                        clusterManager.cluster();

                        selectedStation = markerItem;
                    }

                } else {
                    // activate marker
                    Marker tappedClusterMarker = (Marker) this.clusterRenderer.itemMarkerCache.markerByKey.get(markerItem);
                    if (tappedClusterMarker != null) {
                        tappedClusterMarker.setIcon(O.a(scaleBitmap(1.5f, markerItem.icon)));
                        tappedClusterMarker.setAlpha(markerItem.scaleX);
                    }
                    markerItem.scaleY = 1.5f;
                    markerItem.visible = true;
                    clusterManager.updateItem(markerItem);
                    clusterManager.cluster();

                    selectedStation = markerItem;

                }
            }
            // Zooming to a station discards the camera position that updateCameraAndSheet saved.
            lastTarget = null;
            lastCameraPosition = null;
        }

        // The detail view is made visible only after all its content is set.
        this.detailContents.setVisibility(View.VISIBLE);


    }

    /**
     * The static setters store a field and return the stored value, so a helper can assign and use
     * the value in one expression. The getters below only read fields.
     */
    public static int setPeekHeightCurrent(WaterStationMapFragment fragment, int peekHeight) {
        fragment.peekHeightCurrent = peekHeight;
        return peekHeight;
    }

    public static CameraPosition setLastCameraPosition(WaterStationMapFragment fragment, CameraPosition cameraPosition) {
        fragment.lastCameraPosition = cameraPosition;
        return cameraPosition;
    }

    public static LatLng getLastTarget(WaterStationMapFragment fragment) {
        return fragment.lastTarget;
    }

    public static LatLng setLastTarget(WaterStationMapFragment fragment, LatLng target) {
        fragment.lastTarget = target;
        return target;
    }

    public static Integer setBottomSheetState(WaterStationMapFragment fragment, Integer state) {
        fragment.bottomSheetState = state;
        return state;
    }

    /**
     * Static forwarders let callback classes that hold the fragment reach its instance methods.
     */
    public static void showRegisterErrorDialog(WaterStationMapFragment fragment, ReportFormRegisterResEntity entity) {
        fragment.showRegisterErrorDialog(entity);
    }

    /**
     * Sends the filled-in report for the given facility through submitReportForm.
     */
    public static void registerReportForm(WaterStationMapFragment fragment, Integer waterFacilityId,
                                          WaterStationEntity station,
                                          ReportFormRegisterReqEntity entity) {
        fragment.submitReportForm(waterFacilityId, station, entity);
    }

    public static boolean setSheetOpen(WaterStationMapFragment fragment, boolean open) {
        fragment.sheetOpen = open;
        return open;
    }

    public static CameraPosition getLastCameraPosition(WaterStationMapFragment fragment) {
        return fragment.lastCameraPosition;
    }

    public static Integer setFormSheetState(WaterStationMapFragment fragment, Integer state) {
        fragment.formSheetState = state;
        return state;
    }

    public static void handleStationsResponse(WaterStationMapFragment fragment, WaterStationsGetAllResEntity entity) {
        fragment.handleStationsResponse(entity);
    }

    public static void setTextSingleLine(WaterStationMapFragment fragment, boolean singleLine) {
        fragment.setTextSingleLine(singleLine);
    }

    public static int getPeekHeightCurrent(WaterStationMapFragment fragment) {
        return fragment.peekHeightCurrent;
    }

    public static boolean setDetailLoaded(WaterStationMapFragment fragment, boolean loaded) {
        fragment.detailLoaded = loaded;
        return loaded;
    }

    public static int getPeekHeightMax(WaterStationMapFragment fragment) {
        return fragment.peekHeightMax;
    }

    public static boolean setDetailReady(WaterStationMapFragment fragment, boolean ready) {
        fragment.detailReady = ready;
        return ready;
    }

    public static boolean isSheetOpen(WaterStationMapFragment fragment) {
        return fragment.sheetOpen;
    }

    public static int getPeekHeightDetailMin(WaterStationMapFragment fragment) {
        return fragment.peekHeightDetailMin;
    }

    public static Handler getHandler(WaterStationMapFragment fragment) {
        return fragment.handler;
    }

    public static int getPeekHeightMin(WaterStationMapFragment fragment) {
        return fragment.peekHeightMin;
    }

    public static boolean isDetailLoaded(WaterStationMapFragment fragment) {
        return fragment.detailLoaded;
    }

    public static boolean isDetailReady(WaterStationMapFragment fragment) {
        return fragment.detailReady;
    }

    public static GoogleMap getMap(WaterStationMapFragment fragment) {
        return fragment.map;
    }

    public static ClusterManager getClusterManager(WaterStationMapFragment fragment) {
        return fragment.clusterManager;
    }

    public static ProgressBar getLoadingProgress(WaterStationMapFragment fragment) {
        return fragment.loadingProgress;
    }

    public static void handleStationsFailure(WaterStationMapFragment fragment) {
        fragment.handleStationsFailure();
    }

    public static List<Integer> getReportButtonIds(WaterStationMapFragment fragment) {
        return fragment.reportButtonIds;
    }

    public static int getReportSendButtonId(WaterStationMapFragment fragment) {
        return fragment.reportSendButtonId;
    }

    public static BottomSheetBehavior getBottomSheet(WaterStationMapFragment fragment) {
        return fragment.bottomSheet;
    }

    public static ConstraintLayout getReportFormContents(WaterStationMapFragment fragment) {
        return fragment.reportFormContents;
    }

    public static ConstraintLayout getReportFormCompleteContents(WaterStationMapFragment fragment) {
        return fragment.reportFormCompleteContents;
    }

    public static RecyclerView getStationList(WaterStationMapFragment fragment) {
        return fragment.stationList;
    }

    public static ConstraintLayout getDetailContents(WaterStationMapFragment fragment) {
        return fragment.detailContents;
    }

    /**
     * Scales the whole icon by the same factor on both axes, with filtering. Example: a 40 by 40
     * icon at 1.5 gives 60 by 60, and at 1.0 the size is unchanged.
     */
    public final Bitmap scaleBitmap(float scale, Bitmap icon) {

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        int iconHeight = icon.getHeight();
        int iconWidth = icon.getWidth();

        return Bitmap.createBitmap(icon, 0, 0, iconWidth, iconHeight, matrix, true);
    }

    /**
     * Out-of-period stations get the disabled icon at alpha 0.8, whatever their type. In-period
     * stations get the shop icon for the shop type or the common icon otherwise, at alpha 1.0. The
     * bitmap is decoded from resources on every call.
     */
    public final MarkerItem createStationMarker(WaterStationEntity entity, float scale, boolean selected) {
        int iconResId;
        float alpha;

        if (!AppPreferenceManager.isWithinPeriod(entity.getStartDate(), entity.getEndDate())) {
            //outside period
            iconResId = R.drawable.location_disabled;
            alpha = 0.8f;
        } else {
            if (ShopType.MUJI_SHOP.getId().equals(entity.getWaterStationTypeID())) {
                //MUJI station
                iconResId = R.drawable.location_muji;
            } else {
                //Common station
                iconResId = R.drawable.location;
            }
            alpha = 1.0f;
        }

        return new MarkerItem(Double.parseDouble(entity.getLatitude()),
                Double.parseDouble(entity.getLongitude()),
                BitmapFactory.decodeResource(getResources(), iconResId),
                iconResId,
                alpha,
                scale,
                selected);
    }

    /**
     * Request code 1 matches the one used in requestLocationPermission. Both permissions must be
     * granted and reported in the requested order. Then permissionGranted lets the next location
     * result refetch, and updates start with an immediate last-location delivery. A denial does
     * nothing here, since requestLocationPermission has already fetched at the current
     * coordinates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                  String permissions[], int[] grantResults) {

        if (requestCode == 1) {
            if (permissions.length == 2 &&
                    permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    permissions[1].equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                permissionGranted = true;
                requestLocationPermission(true);
            }

        }

    }

    /**
     * Stores a non-null location, then sets up the map or fetches stations through
     * initMapOrLocation. A null location keeps the previous coordinates.
     */
    public void onLocationChanged(Location location) {
        if (location != null) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
        }
        initMapOrLocation();
    }

    /**
     * Seeds both coordinate pairs from resources before asking for location, so any fetch before a
     * fix uses the defaults.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        defaultLatitude = Double.parseDouble(getContext().getString(R.string.default_latitude));
        defaultLongitude = Double.parseDouble(getContext().getString(R.string.default_longitude));
        currentLatitude = defaultLatitude;
        currentLongitude = defaultLongitude;
        requestLocationPermission(true);
    }

    /**
     * The first result, before any request, always sets up the map and fetches. Later results
     * fetch only after a permission grant or when forceRefresh is set; otherwise they just store
     * the coordinates. Example: with stationsRequested and permissionGranted both true, the flag
     * is cleared and the fetch runs. A following result with both flags false returns after
     * storing its coordinates.
     */
    public void onLocationResult(LocationResult result) {

        if (result != null) {
            currentLatitude = result.getLastLocation().getLatitude();
            currentLongitude = result.getLastLocation().getLongitude();
        }

        if (stationsRequested) {
            //location update
            if (permissionGranted) {
                permissionGranted = false;
            } else if (forceRefresh) {
                //Do nothing
            } else {
                return;
            }

        }

        initMapOrLocation();
        // Cleared here so that forceRefresh admits only one result.
        forceRefresh = false;
        requestStations();

    }

    /**
     * Posts the report with the API key and the facility ID as a string, showing the progress bar.
     * The result reaches RegisterReportFormCallback on the main thread together with the station.
     */
    public final void submitReportForm(Integer waterFacilityId, WaterStationEntity station, ReportFormRegisterReqEntity entity) {

        Logger.debug("registerReportForm = " + entity.toString());
        loadingProgress.setVisibility(View.VISIBLE);

        WaterApi waterApi = new RetrofitFactory().create(
                getString(R.string.url_corporate_domain) +
                        getString(R.string.locale_format)
        );

        waterApi.registerReportForm(AppPreferenceManager.getApiKey(), waterFacilityId.toString(), entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterReportFormCallback(this, station));

    }

    public void onClusterItemInfoWindowClick(ClusterItem item) {
        MarkerItem markerItem = (MarkerItem) item;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The location client is created here, before any view exists, with this fragment passed
        // for both listener arguments.
        locationHelper = new LocationClient(getContext(), this, this);
    }

    /**
     * True limits the name and the place to one line ending in an ellipsis, and false removes both
     * the limit and the ellipsis. The views are looked up on each call while holding the
     * fragment's monitor.
     */
    public final void setTextSingleLine(boolean singleLine) {

        synchronized (this) {

            ConstraintLayout detailContents = rootView.findViewById(R.id.water_station_detail_contents);

            TextView waterStationName = detailContents.findViewById(R.id.water_station_name);
            TextView waterStationPlace =
                    (TextView) detailContents.findViewById(R.id.water_station_place);

            if (singleLine) {
                //EllipsizeEnd
                waterStationName.setMaxLines(1);
                waterStationName.setEllipsize(TextUtils.TruncateAt.END);

                waterStationPlace.setMaxLines(1);
                waterStationPlace.setEllipsize(TextUtils.TruncateAt.END);

            } else {
                //No Ellipsize
                waterStationName.setMaxLines(Integer.MAX_VALUE);
                waterStationName.setEllipsize(null);

                waterStationPlace.setMaxLines(Integer.MAX_VALUE);
                waterStationPlace.setEllipsize(null);

            }
        }
    }

    /**
     * Request water stations around the current location.
     */
    public final void requestStations() {

        loadingProgress.setVisibility(View.VISIBLE);
        WaterApi api = new RetrofitFactory().create(
                getString(R.string.url_corporate_domain) +
                        getString(R.string.locale_format)
        );

        // Coordinates are sent as String.valueOf text, for example 35.68 becomes "35.68". The two
        // trailing parameters are sent as null, and the response goes to
        // WaterStationsGetAllCallback on the main thread.
        api.fetchWaterStations(AppPreferenceManager.getApiKey(),
                String.valueOf(currentLatitude),
                String.valueOf(currentLongitude), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WaterStationsGetAllCallback(this));

        // Set right after subscribing, before the response arrives, so a location result that
        // comes in between already meets the gate in onLocationResult.
        stationsRequested = true;

    }

    /**
     * Refreshes location and stations and reapplies the saved sheet state for whichever view is
     * showing. forceRefresh is set only when permissions are granted but the coordinates still
     * equal the defaults, so the next location result refetches. When both the list and the detail
     * are visible, the detail rule runs last and wins.
     */
    public void restoreSheetState() {

        if (locationPending == false) {
            initMapOrLocation();
        }

        if (locationHelper != null) {
            if (defaultLatitude == currentLatitude && defaultLongitude == currentLongitude && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                forceRefresh = true;
            }
            requestLocationPermission(true);
        } else {
            requestStations();
        }

        if (stationList != null && ViewGroup.VISIBLE == stationList.getVisibility()) {
            if (WindowState.MIN.getStatus().equals(bottomSheetState)) {
                peekHeightCurrent = peekHeightMin;
                bottomSheet.setPeekHeight(peekHeightCurrent);
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (WindowState.MAX.getStatus().equals(bottomSheetState)) {
                bottomSheet.setPeekHeight(peekHeightMax);
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        if (detailContents != null && ViewGroup.VISIBLE == detailContents.getVisibility()) {
            if (WindowState.MIN.getStatus().equals(formSheetState)) {
                peekHeightCurrent = peekHeightDetailMin;
                bottomSheet.setPeekHeight(peekHeightCurrent);
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (WindowState.MAX.getStatus().equals(formSheetState)) {
                bottomSheet.setPeekHeight(peekHeightMax);
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

    }

    /**
     * Requests the google map, initializes it, or requests stations once it is ready.
     */
    public final void initMapOrLocation() {
        // Three cases. With no map yet, it requests one and onMapReady then runs initMap. With a
        // map but no fetch yet, it runs initMap again. With a map after a fetch, it fetches
        // stations again.
        if (map == null) {
            SupportMapFragment mapFragment = (SupportMapFragment)
                    getChildFragmentManager().findFragmentById(R.id.fragment_map);
            mapFragment.getMapAsync((OnMapReadyCallback) this);
        } else if (stationsRequested == false) {
            initMap();
        } else {
            requestStations();
        }
    }

    /**
     * A callback method that is called when the google map
     * is completely initialized.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map must be stored before initMap, which uses the field throughout.
        map = googleMap;
        initMap();
    }

}
