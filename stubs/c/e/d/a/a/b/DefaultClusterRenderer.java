// Stand-in for com.google.maps.android.clustering.view.DefaultClusterRenderer (an implied
// maps-utils type): the renderer a new cluster manager starts with. ClusterItem carries no
// position, so it draws nothing; it keeps its listeners and the clusters it was last given.
// The app replaces it with its own renderer right after creating the manager.
package c.e.d.a.a.b;

import java.util.Collections;
import java.util.Set;

public class DefaultClusterRenderer<T> implements a_2<T> {
    public c.e.d.a.a.d_2.b_2<T> clusterClickListener;
    public c.e.d.a.a.d_2.c_2<T> clusterInfoWindowClickListener;
    public c.e.d.a.a.d_2.d_3<T> itemClickListener;
    public c.e.d.a.a.d_2.e_2<T> itemInfoWindowClickListener;
    public Set<? extends c.e.d.a.a.a_2<T>> clusters = Collections.emptySet();

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(c.e.d.a.a.d_2.b_2<T> listener) {
        clusterClickListener = listener;
    }

    @Override
    public void a(c.e.d.a.a.d_2.c_2<T> listener) {
        clusterInfoWindowClickListener = listener;
    }

    @Override
    public void a(c.e.d.a.a.d_2.d_3<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public void a(c.e.d.a.a.d_2.e_2<T> listener) {
        itemInfoWindowClickListener = listener;
    }

    @Override
    public void a(Set<? extends c.e.d.a.a.a_2<T>> clusters) {
        this.clusters = clusters;
    }
}
