package app.map.marker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.ClusterRenderer;

/**
 * What a cluster renderer keeps between renders: the map and cluster manager it draws for, the
 * marker caches of items and of clusters, the click listeners the cluster manager hands it, and
 * the handler that runs one render at a time. MarkerClusterRenderer does the drawing.
 */
public abstract class MapHolder<T extends ClusterItem> implements ClusterRenderer<T> {

    public final Context context;
    public final GoogleMap map;
    public final ClusterManager<T> clusterManager;

    /**
     * Markers of single items: a item to marker, b marker to item.
     */
    public final MarkerCache<T> itemMarkerCache = new MarkerCache<>();
    /**
     * Markers of clusters: a cluster to marker, b marker to cluster.
     */
    public final MarkerCache<Cluster<T>> clusterMarkerCache = new MarkerCache<>();

    public ClusterManager.OnClusterClickListener<T> clusterClickListener;
    public ClusterManager.OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
    public ClusterManager.OnClusterItemClickListener<T> clusterItemClickListener;
    public ClusterManager.OnClusterItemInfoWindowClickListener<T> clusterItemInfoWindowClickListener;

    public final MapHandler<T> handler = new MapHandler<>(this);

    public MapHolder(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.context = context;
        this.map = map;
        this.clusterManager = clusterManager;
    }

    /**
     * Draws the clusters, then posts the handler's "task finished" message.
     */
    public abstract void render(Set<? extends Cluster<T>> clusters);

    /**
     * onClustersChanged: queued on the handler, which renders the newest set once the render
     * under way has finished.
     */
    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        handler.queue(clusters);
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
        clusterItemClickListener = listener;
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
        clusterItemInfoWindowClickListener = listener;
    }

    public static <T extends ClusterItem> ClusterManager.OnClusterItemClickListener<T> getClusterItemClickListener(MapHolder<T> holder) {
        return holder.clusterItemClickListener;
    }

    public static <T extends ClusterItem> ClusterManager.OnClusterItemInfoWindowClickListener<T> getClusterItemInfoWindowClickListener(MapHolder<T> holder) {
        return holder.clusterItemInfoWindowClickListener;
    }

    public static <T extends ClusterItem> ClusterManager.OnClusterClickListener<T> getClusterClickListener(MapHolder<T> holder) {
        return holder.clusterClickListener;
    }

    public static <T extends ClusterItem> MarkerCache<T> getItemMarkerCache(MapHolder<T> holder) {
        return holder.itemMarkerCache;
    }

    public static <T extends ClusterItem> MarkerCache<Cluster<T>> getClusterMarkerCache(MapHolder<T> holder) {
        return holder.clusterMarkerCache;
    }

    /**
     * A cluster marker's info window was tapped: the clusters are built and drawn again.
     */
    public static void onInfoWindowClick(MapHolder<?> holder) {
        holder.clusterManager.cluster();
    }

    /**
     * Markers kept both ways: a key to marker, b marker to key.
     */
    public static class MarkerCache<K> {
        public final Map<K, Marker> markerByKey = new HashMap<>();
        public final Map<Marker, K> keyByMarker = new HashMap<>();

        public void put(K key, Marker marker) {
            markerByKey.put(key, marker);
            keyByMarker.put(marker, key);
        }

        public void remove(Marker marker) {
            K key = keyByMarker.remove(marker);
            markerByKey.remove(key);
        }
    }

    /**
     * Runs renders on the main looper one at a time. Message 0 starts a render of the newest
     * queued clusters; message 1 (sent by DelayedMessageRunnable) says the render has finished,
     * so a set queued meanwhile is rendered next.
     */
    public static class MapHandler<T extends ClusterItem> extends Handler {
        public static final int RUN_TASK = 0;
        public static final int TASK_FINISHED = 1;

        public final MapHolder<T> holder;
        public boolean rendering;
        public Set<? extends Cluster<T>> nextClusters;

        public MapHandler(MapHolder<T> holder) {
            super(Looper.getMainLooper());
            this.holder = holder;
        }

        public void queue(Set<? extends Cluster<T>> clusters) {
            nextClusters = clusters;
            sendEmptyMessage(RUN_TASK);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TASK_FINISHED) {
                rendering = false;
                if (nextClusters != null) {
                    sendEmptyMessage(RUN_TASK);
                }
                return;
            }
            if (rendering || nextClusters == null) {
                return;
            }
            Set<? extends Cluster<T>> clusters = nextClusters;
            nextClusters = null;
            rendering = true;
            holder.render(clusters);
        }
    }
}
