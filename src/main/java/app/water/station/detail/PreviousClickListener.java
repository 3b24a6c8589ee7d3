/*
 * Click listener that ignores which view was tapped and passes the tap to
 * WaterStationMapFragment.handleBackAction with BACK_ACTION_PREVIOUS.
 */
package app.water.station.detail;

import android.view.View;

import app.constant.BackAction;

public class PreviousClickListener implements View.OnClickListener {

    public final WaterStationMapFragment fragment;

    public PreviousClickListener(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WaterStationMapFragment.handleBackAction(fragment, BackAction.BACK_ACTION_PREVIOUS);
    }
}
