/*
 * Handles a click on a cluster marker by resolving the marker to its Cluster through MapHolder's
 * cluster marker cache. It passes that Cluster to the registered cluster click listener, which is
 * cast to WaterStationMapFragment.
 */
package app.map.marker;

import app.water.station.detail.WaterStationMapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

public class SingleMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final MapHolder mapHolder;

    public SingleMarkerClickListener(MapHolder mapHolder) {
        this.mapHolder = mapHolder;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (MapHolder.getClusterClickListener(mapHolder) != null) {
            ClusterManager.OnClusterClickListener listener = MapHolder.getClusterClickListener(mapHolder);
            Cluster cluster = (Cluster) MapHolder.getClusterMarkerCache(mapHolder).keyByMarker.get(marker);
            ((WaterStationMapFragment) listener).onClusterClick(cluster);
            // True consumes the click. Without a listener, false lets the map apply its default
            // marker handling.
            return true;
        }
        return false;
    }
}
