// Stand-in for com.google.maps.android.clustering.view.DefaultClusterRenderer (an implied
// maps-utils type): the renderer a new cluster manager starts with. ClusterItem carries no
// position, so it draws nothing; it keeps its listeners and the clusters it was last given.
// The app replaces it with its own renderer right after creating the manager.
package com.google.maps.android.clustering.view;

import java.util.Collections;
import java.util.Set;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

public class DefaultClusterRenderer<T> implements ClusterRenderer<T> {
    public ClusterManager.OnClusterClickListener<T> clusterClickListener;
    public ClusterManager.OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
    public ClusterManager.OnClusterItemClickListener<T> itemClickListener;
    public ClusterManager.OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;
    public Set<? extends Cluster<T>> clusters = Collections.emptySet();

    @Override
    public void onAdd() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    @Override
    public void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> listener) {
        clusterInfoWindowClickListener = listener;
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        this.clusters = clusters;
    }
}
