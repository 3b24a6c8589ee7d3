// Stand-in for com.google.maps.android.clustering.algo.StaticCluster (an implied maps-utils type):
// the cluster the algorithm stand-in builds, holding its items in insertion order.
package com.google.maps.android.clustering.algo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.maps.android.clustering.Cluster;

public class StaticCluster<T> implements Cluster<T> {
    private final List<T> items = new ArrayList<>();

    public boolean add(T item) {
        return items.add(item);
    }

    @Override
    public Collection<T> getItems() {
        return items;
    }
}
