/*
 * Click listener that opens the detail sheet for the station it was built with, whatever view was
 * tapped.
 */
package app.water.station.detail;

import android.view.View;

import com.velnebex.life.water.entity.api.WaterStationEntity;

public class StationClickListener implements View.OnClickListener {

    public final WaterStationMapFragment fragment;
    public final WaterStationEntity station;

    public StationClickListener(WaterStationMapFragment fragment, WaterStationEntity station) {
        this.fragment = fragment;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        WaterStationMapFragment.showStationDetailSheet(fragment, station);
    }
}
