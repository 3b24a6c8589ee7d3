package app.map.marker;

public class ClusterRefreshListener implements c.e.a.a.i.b_2.d_2 {
    public final MapHolder mapHolder;

    public ClusterRefreshListener(MapHolder mapHolder) {
        this.mapHolder = mapHolder;
    }

    @Override
    public void a(c.e.a.a.i.b.c_2 marker) {
        // The marker argument is ignored; every call goes to MapHolder.onInfoWindowClick.
        MapHolder.onInfoWindowClick(mapHolder);
    }
}
