/*
 * List adapter that passes every item click, with its view, position and station, to
 * WaterStationMapFragment.onStationItemClick instead of handling it in the list.
 */
package app.water.station.detail;

import android.content.Context;
import android.view.View;

import app.water.station.ui.WaterStationAdapter;

import com.velnebex.life.water.entity.api.WaterStationEntity;

import java.util.List;

public class StationItemClickAdapter extends WaterStationAdapter {

    public final WaterStationMapFragment fragment;

    public StationItemClickAdapter(WaterStationMapFragment fragment, Context context, List<WaterStationEntity> data, float notHistory) {
        super(context, data, notHistory);
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, WaterStationEntity item) {
        WaterStationMapFragment.onStationItemClick(fragment, view, position, item);
    }
}
