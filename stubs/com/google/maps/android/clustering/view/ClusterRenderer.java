// Stand-in for com.google.maps.android.clustering.view.ClusterRenderer: onAdd, onRemove, the four
// listener setters, and onClustersChanged, which the cluster manager calls (on the main looper)
// with the clusters to draw.
package com.google.maps.android.clustering.view;

import java.util.Set;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

public interface ClusterRenderer<T> {
    void onAdd();

    void onRemove();

    void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener);

    void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> listener);

    void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener);

    void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener);

    void onClustersChanged(Set<? extends Cluster<T>> clusters);
}
