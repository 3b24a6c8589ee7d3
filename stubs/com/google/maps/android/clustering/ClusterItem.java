// Stand-in for com.google.maps.android.clustering.ClusterItem: a marker interface with no methods, because the app's MarkerItem declares none.
package com.google.maps.android.clustering;

public interface ClusterItem {
}
