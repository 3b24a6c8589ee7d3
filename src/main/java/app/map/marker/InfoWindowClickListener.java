package app.map.marker;

import app.water.station.detail.WaterStationMapFragment;

/**
 * Forwards an info window click to the item listener, passing the item cached for that marker.
 */
public class InfoWindowClickListener implements c.e.a.a.i.b_2.d_2 {
    public final MapHolder mapHolder;

    public InfoWindowClickListener(MapHolder mapHolder) {
        this.mapHolder = mapHolder;
    }

    @Override
    public void a(c.e.a.a.i.b.c_2 marker) {
        // Without a listener, the click is ignored.
        if (MapHolder.getClusterItemInfoWindowClickListener(mapHolder) != null) {
            c.e.d.a.a.d_2.e_2 listener = MapHolder.getClusterItemInfoWindowClickListener(mapHolder);
            c.e.d.a.a.b_2 data = (c.e.d.a.a.b_2) MapHolder.getItemMarkerCache(mapHolder).b.get(marker);
            ((WaterStationMapFragment) listener).b(data);
        }
    }
}
