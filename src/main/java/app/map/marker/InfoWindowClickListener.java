/*
 * Handles an info-window click by mapping the clicked marker back to its ClusterItem through
 * MapHolder's item marker cache. It hands that item to the registered cluster-item info-window
 * listener, which is cast to WaterStationMapFragment.
 */
package app.map.marker;

import app.water.station.detail.WaterStationMapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    public final MapHolder mapHolder;

    public InfoWindowClickListener(MapHolder mapHolder) {
        this.mapHolder = mapHolder;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // With no info-window listener registered, the click is dropped and nothing else happens.
        if (MapHolder.getClusterItemInfoWindowClickListener(mapHolder) != null) {
            ClusterManager.OnClusterItemInfoWindowClickListener listener = MapHolder.getClusterItemInfoWindowClickListener(mapHolder);
            ClusterItem data = (ClusterItem) MapHolder.getItemMarkerCache(mapHolder).keyByMarker.get(marker);
            ((WaterStationMapFragment) listener).onClusterItemInfoWindowClick(data);
        }
    }
}
