/*
 * Forwards a click to the adapter's onItemClick with the position fixed when the listener was
 * built and the station found at that index in the adapter's list at click time.
 */
package app.water.station.ui;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final WaterStationAdapter adapter;
    public final int position;

    public PositionClickListener(WaterStationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onItemClick(view, this.position, this.adapter.stations.get(this.position));
    }
}
