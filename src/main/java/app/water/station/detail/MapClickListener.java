package app.water.station.detail;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import app.constant.BackAction;

/**
 * A tap on the map itself (not on a marker) closes the station detail and returns to the list,
 * as the close button does. With no detail shown, the tap does nothing.
 */
public class MapClickListener implements c.e.a.a.i.b_2.e_2 {

    public final WaterStationMapFragment fragment;

    public MapClickListener(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LatLng point) {
        if (WaterStationMapFragment.getDetailContents(fragment).getVisibility() == View.VISIBLE) {
            WaterStationMapFragment.handleBackAction(fragment, BackAction.CLOSE_ACTION);
        }
    }
}
