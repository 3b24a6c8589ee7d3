package app.map.marker;

import app.water.station.detail.WaterStationMapFragment;

/**
 * Maps a clicked marker back to its cluster through the cluster cache and hands the cluster to the
 * cluster click listener.
 */
public class SingleMarkerClickListener implements c.e.a.a.i.b_2.f_2 {
    public final MapHolder mapHolder;

    public SingleMarkerClickListener(MapHolder mapHolder) {
        this.mapHolder = mapHolder;
    }

    @Override
    public boolean b(c.e.a.a.i.b.c_2 marker) {
        // Returning true marks the click as handled. False, when no listener is set, lets default
        // handling run.
        if (MapHolder.getClusterClickListener(mapHolder) != null) {
            c.e.d.a.a.d_2.b_2 listener = MapHolder.getClusterClickListener(mapHolder);
            c.e.d.a.a.a_2 cluster = (c.e.d.a.a.a_2) MapHolder.getClusterMarkerCache(mapHolder).b.get(marker);
            ((WaterStationMapFragment) listener).a(cluster);
            return true;
        }
        return false;
    }
}
