package app.water.station.detail;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import app.constant.BackAction;

import com.google.android.gms.maps.GoogleMap;

/**
 * A tap on the map itself (not on a marker) closes the station detail and returns to the list,
 * as the close button does. With no detail shown, the tap does nothing.
 */
public class MapClickListener implements GoogleMap.OnMapClickListener {

    public final WaterStationMapFragment fragment;

    public MapClickListener(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng point) {
        if (WaterStationMapFragment.getDetailContents(fragment).getVisibility() == View.VISIBLE) {
            WaterStationMapFragment.handleBackAction(fragment, BackAction.CLOSE_ACTION);
        }
    }
}
