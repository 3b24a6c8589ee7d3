// Stand-in for com.google.maps.android.clustering.algo.StaticCluster (an implied maps-utils type):
// the cluster the algorithm stand-in builds, holding its items in insertion order.
package c.e.d.a.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StaticCluster<T> implements c.e.d.a.a.a_2<T> {
    private final List<T> items = new ArrayList<>();

    public boolean add(T item) {
        return items.add(item);
    }

    @Override
    public Collection<T> a() {
        return items;
    }
}
