// Stand-in for com.google.maps.android.clustering.Cluster: getItems returns the items grouped in
// the cluster.
package com.google.maps.android.clustering;

import java.util.Collection;

public interface Cluster<T> {
    Collection<T> getItems();
}
