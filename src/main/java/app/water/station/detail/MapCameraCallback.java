package app.water.station.detail;

import android.view.WindowManager;

import com.google.android.gms.maps.GoogleMap;

/**
 * Camera-move-started listener, the counterpart of MapCameraIdleCallback: while the camera moves
 * to a station picked from the list, touches are blocked and the sheet is locked (detailReady)
 * until the camera comes to rest.
 */
public class MapCameraCallback implements GoogleMap.OnCameraMoveStartedListener {

    public final WaterStationMapFragment fragment;

    public MapCameraCallback(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (WaterStationMapFragment.isDetailLoaded(fragment)) {
            fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            WaterStationMapFragment.setDetailReady(fragment, true);
        }
    }
}
