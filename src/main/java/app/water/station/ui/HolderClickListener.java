/*
 * Handles a click on a whole station row by passing the clicked view, the holder's current adapter
 * position and the station at that index to the adapter's onItemClick.
 */
package app.water.station.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HolderClickListener implements View.OnClickListener {
    public final WaterStationAdapter adapter;
    public final WaterStationAdapter.WaterStationHolder holder;

    public HolderClickListener(WaterStationAdapter adapter, WaterStationAdapter.WaterStationHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time rather than at bind time, so it follows rows that
        // moved after they were bound.
        int position = this.holder.getAdapterPosition();
        // A row that is being removed or not yet laid out has no position.
        if (position == RecyclerView.NO_POSITION) return;
        this.adapter.onItemClick(view, position, this.adapter.stations.get(position));
    }
}
