/*
 * Click listener that ignores which view was tapped and passes the tap to
 * WaterStationMapFragment.handleBackAction with CLOSE_ACTION, discarding the returned value.
 */
package app.water.station.detail;

import android.view.View;

import app.constant.BackAction;

public class CloseClickListener implements View.OnClickListener {

    public final WaterStationMapFragment fragment;

    public CloseClickListener(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WaterStationMapFragment.handleBackAction(fragment, BackAction.CLOSE_ACTION);
    }
}
