// Stand-in for com.google.maps.android.MarkerManager (an implied maps-utils type): markers on
// the GoogleMap stand-in grouped in collections, each with its own marker click and info
// window click listeners.
// The cluster manager's fields `b` and `c_4` are two such collections; a() clears one.
package c.e.d.a;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MarkerManager {
    private final c.e.a.a.i.b_2 map;
    private final Map<c.e.a.a.i.b.c_2, Collection> owners = new HashMap<>();

    public MarkerManager(c.e.a.a.i.b_2 map) {
        this.map = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    /** Hands a marker click to the listener of the collection that holds the marker. */
    public boolean onMarkerClick(c.e.a.a.i.b.c_2 marker) {
        Collection collection = owners.get(marker);
        if (collection != null && collection.markerClickListener != null) {
            return collection.markerClickListener.b(marker);
        }
        return false;
    }

    /** Hands an info window click to the listener of the collection that holds the marker. */
    public void onInfoWindowClick(c.e.a.a.i.b.c_2 marker) {
        Collection collection = owners.get(marker);
        if (collection != null && collection.infoWindowClickListener != null) {
            collection.infoWindowClickListener.a(marker);
        }
    }

    public class Collection {
        private final Set<c.e.a.a.i.b.c_2> markers = new LinkedHashSet<>();
        private c.e.a.a.i.b_2.f_2 markerClickListener;
        private c.e.a.a.i.b_2.d_2 infoWindowClickListener;

        public c.e.a.a.i.b.c_2 addMarker(MarkerOptions options) {
            c.e.a.a.i.b.c_2 marker = map.addMarker(options);
            markers.add(marker);
            owners.put(marker, this);
            return marker;
        }

        public boolean remove(c.e.a.a.i.b.c_2 marker) {
            if (markers.remove(marker)) {
                owners.remove(marker);
                marker.remove();
                return true;
            }
            return false;
        }

        /** clear: removes every marker of this collection from the map. */
        public void a() {
            for (c.e.a.a.i.b.c_2 marker : markers) {
                owners.remove(marker);
                marker.remove();
            }
            markers.clear();
        }

        public java.util.Collection<c.e.a.a.i.b.c_2> getMarkers() {
            return markers;
        }

        public void setOnMarkerClickListener(c.e.a.a.i.b_2.f_2 listener) {
            markerClickListener = listener;
        }

        public void setOnInfoWindowClickListener(c.e.a.a.i.b_2.d_2 listener) {
            infoWindowClickListener = listener;
        }
    }
}
