// Stand-in for com.google.maps.android.clustering.ClusterManager (obfuscated c.e.d.a.a.d_2).
// Fields as the app reads them: b / c_4 the item and cluster marker collections, d the
// algorithm, e the renderer, f the map, g the previous camera position, j / k / l the item
// click, item info-window click and cluster click listeners.
// a(T) updates (re-adds) an item, b() clusters the items and hands the clusters to the
// renderer on the main looper, b(Marker) is the map's marker click, handed to the collection
// that holds the marker (the renderer sets the collections' click listeners).
package c.e.d.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Set;

public class d_2<T extends c.e.d.a.a.b_2> implements c.e.a.a.i.b_2.f_2 {
    public final c.e.d.a.MarkerManager markerManager;
    public final c.e.d.a.MarkerManager.Collection b;
    public final c.e.d.a.MarkerManager.Collection c_4;
    public final c.e.d.a.a.a.ScreenBasedAlgorithm<T> d = new c.e.d.a.a.a.ScreenBasedAlgorithm<>();
    public c.e.d.a.a.b.a_2<T> e;
    public final c.e.a.a.i.b_2 f;
    public CameraPosition g;
    public d_3<T> j;
    public e_2<T> k;
    public b_2<T> l;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingRender;

    public d_2(Context context, c.e.a.a.i.b_2 map) {
        f = map;
        markerManager = new c.e.d.a.MarkerManager(map);
        b = markerManager.newCollection();
        c_4 = markerManager.newCollection();
        e = new c.e.d.a.a.b.DefaultClusterRenderer<>();
        e.a();
    }

    /** updateItem: the item is replaced by itself, so a changed item is drawn anew. */
    public boolean a(T item) {
        d.c();
        try {
            d.b.removeItem(item);
            return d.b.b(item);
        } finally {
            d.d();
        }
    }

    /** cluster */
    public void b() {
        final Set<? extends c.e.d.a.a.a_2<T>> clusters;
        d.c();
        try {
            clusters = d.getClusters();
        } finally {
            d.d();
        }
        if (pendingRender != null) {
            handler.removeCallbacks(pendingRender);
        }
        pendingRender = () -> {
            pendingRender = null;
            e.a(clusters);
        };
        handler.post(pendingRender);
    }

    @Override
    public boolean b(c.e.a.a.i.b.c_2 marker) {
        return markerManager.onMarkerClick(marker);
    }

    /** OnClusterClickListener */
    public interface b_2<T> {
        boolean a(c.e.d.a.a.a_2<T> cluster);
    }

    /** OnClusterInfoWindowClickListener; nothing calls its method. */
    public interface c_2<T> {
    }

    /** OnClusterItemClickListener; the parameter is the ClusterItem type. */
    public interface d_3<T> {
        boolean a(c.e.d.a.a.b_2 item);
    }

    /** OnClusterItemInfoWindowClickListener; the parameter is the ClusterItem type. */
    public interface e_2<T> {
        void b(c.e.d.a.a.b_2 item);
    }
}
