package app.map.marker;

import app.water.station.detail.WaterStationMapFragment;

/**
 * Maps a clicked marker back to its item through the item marker cache and hands the item to the
 * item click listener.
 */
public class GroupMarkerClickListener implements c.e.a.a.i.b_2.f_2 {

    public final MapHolder mapHolder;

    public GroupMarkerClickListener(MapHolder mapHolder) {
        this.mapHolder = mapHolder;
    }

    @Override
    public boolean b(c.e.a.a.i.b.c_2 marker) {
        // Returning true marks the click as handled. With no listener, false leaves the click to
        // default handling.
        if (MapHolder.getClusterItemClickListener(mapHolder) != null) {
            c.e.d.a.a.d_2.d_3 listener = MapHolder.getClusterItemClickListener(mapHolder);
            c.e.d.a.a.b_2 data = (c.e.d.a.a.b_2) MapHolder.getItemMarkerCache(mapHolder).b.get(marker);
            ((WaterStationMapFragment) listener).a(data);
            return true;
        }
        return false;
    }
}
