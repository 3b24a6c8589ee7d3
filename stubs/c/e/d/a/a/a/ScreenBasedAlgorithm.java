// Stand-in for com.google.maps.android.clustering.algo.ScreenBasedAlgorithm (an implied
// maps-utils type, ClusterManager.d): wraps the Algorithm `b` with the lock the manager takes
// around item changes (c() lock, d() unlock), the camera hooks a(CameraPosition) onCameraChange
// and e() shouldReclusterOnMapMovement, and getClusters, which groups the items.
// ClusterItem has no accessor, so items cannot be grouped by position here: each item is its
// own cluster, in the order the items were added.
package c.e.d.a.a.a;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ScreenBasedAlgorithm<T> {
    public final Algorithm<T> b = new Algorithm<>();
    private final ReentrantLock lock = new ReentrantLock();

    public void c() {
        lock.lock();
    }

    public void d() {
        lock.unlock();
    }

    public boolean e() {
        return false;
    }

    public void a(CameraPosition position) {
        // The groups do not depend on the camera.
    }

    public Set<StaticCluster<T>> getClusters() {
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        for (T item : b.getItems()) {
            StaticCluster<T> cluster = new StaticCluster<>();
            cluster.add(item);
            clusters.add(cluster);
        }
        return clusters;
    }
}
