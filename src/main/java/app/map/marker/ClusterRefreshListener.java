/*
 * Forwards every info-window click on the map to MapHolder.onInfoWindowClick for the held
 * MapHolder, whichever marker was clicked.
 */
package app.map.marker;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class ClusterRefreshListener implements GoogleMap.OnInfoWindowClickListener {
    public final MapHolder mapHolder;

    public ClusterRefreshListener(MapHolder mapHolder) {
        this.mapHolder = mapHolder;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        MapHolder.onInfoWindowClick(mapHolder);
    }
}
