// Stand-in for com.google.maps.android.clustering.algo.ScreenBasedAlgorithm (an implied
// maps-utils type, ClusterManager.mAlgorithm): wraps an Algorithm with the lock the manager takes
// around item changes, the camera hooks onCameraChange and shouldReclusterOnMapMovement, and
// getClusters, which groups the items.
// ClusterItem has no accessor, so items cannot be grouped by position here: each item is its
// own cluster, in the order the items were added.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ScreenBasedAlgorithm<T> {
    public final Algorithm<T> mAlgorithm = new Algorithm<>();
    private final ReentrantLock lock = new ReentrantLock();

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public boolean shouldReclusterOnMapMovement() {
        return false;
    }

    public void onCameraChange(CameraPosition position) {
        // The groups do not depend on the camera.
    }

    public Set<StaticCluster<T>> getClusters() {
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        for (T item : mAlgorithm.getItems()) {
            StaticCluster<T> cluster = new StaticCluster<>();
            cluster.add(item);
            clusters.add(cluster);
        }
        return clusters;
    }
}
