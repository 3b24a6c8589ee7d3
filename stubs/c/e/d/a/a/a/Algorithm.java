// Stand-in for com.google.maps.android.clustering.algo.Algorithm (an implied maps-utils type,
// ClusterManager.d.b): keeps the items the cluster manager is given.
// a() = clearItems, b(T) = addItem; getItems/removeItem are used by the manager stand-in.
package c.e.d.a.a.a;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class Algorithm<T> {
    private final Set<T> items = new LinkedHashSet<>();

    public void a() {
        items.clear();
    }

    public boolean b(T item) {
        return items.add(item);
    }

    public boolean removeItem(T item) {
        return items.remove(item);
    }

    public Collection<T> getItems() {
        return items;
    }
}
