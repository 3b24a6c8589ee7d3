package app.water.station.detail;

import android.view.WindowManager;

/**
 * Camera-move-started listener, the counterpart of MapCameraIdleCallback: while the camera moves
 * to a station picked from the list, touches are blocked and the sheet is locked (detailReady)
 * until the camera comes to rest.
 */
public class MapCameraCallback implements c.e.a.a.i.b_2.c_2 {

    public final WaterStationMapFragment fragment;

    public MapCameraCallback(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int reason) {
        if (WaterStationMapFragment.isDetailLoaded(fragment)) {
            fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            WaterStationMapFragment.setDetailReady(fragment, true);
        }
    }
}
