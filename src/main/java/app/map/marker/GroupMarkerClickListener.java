/*
 * Handles a marker click by looking up the clicked marker in MapHolder's item marker cache. It
 * passes the resulting ClusterItem to the registered cluster-item click listener, which is cast to
 * WaterStationMapFragment.
 */
package app.map.marker;

import app.water.station.detail.WaterStationMapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class GroupMarkerClickListener implements GoogleMap.OnMarkerClickListener {

    public final MapHolder mapHolder;

    public GroupMarkerClickListener(MapHolder mapHolder) {
        this.mapHolder = mapHolder;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (MapHolder.getClusterItemClickListener(mapHolder) != null) {
            ClusterManager.OnClusterItemClickListener listener = MapHolder.getClusterItemClickListener(mapHolder);
            ClusterItem data = (ClusterItem) MapHolder.getItemMarkerCache(mapHolder).keyByMarker.get(marker);
            ((WaterStationMapFragment) listener).onClusterItemClick(data);
            // Returning true consumes the click, so the map skips its default marker behaviour.
            // Returning false when no listener is registered leaves that behaviour in place.
            return true;
        }
        return false;
    }
}
