// Stand-in for com.google.maps.android.clustering.algo.Algorithm (an implied maps-utils type,
// ClusterManager.mAlgorithm.mAlgorithm): keeps the items the cluster manager is given.
package com.google.maps.android.clustering.algo;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class Algorithm<T> {
    private final Set<T> items = new LinkedHashSet<>();

    public void clearItems() {
        items.clear();
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    public boolean removeItem(T item) {
        return items.remove(item);
    }

    public Collection<T> getItems() {
        return items;
    }
}
