package app.map.marker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * What a cluster renderer keeps between renders: the map and cluster manager it draws for, the
 * marker caches of items and of clusters, the click listeners the cluster manager hands it, and
 * the handler that runs one render at a time. MarkerClusterRenderer does the drawing.
 */
public abstract class MapHolder<T extends c.e.d.a.a.b_2> implements c.e.d.a.a.b.a_2<T> {

    public final Context context;
    public final c.e.a.a.i.b_2 map;
    public final c.e.d.a.a.d_2<T> clusterManager;

    /**
     * Markers of single items: a item to marker, b marker to item.
     */
    public final MarkerCache<T> i = new MarkerCache<>();
    /**
     * Markers of clusters: a cluster to marker, b marker to cluster.
     */
    public final MarkerCache<c.e.d.a.a.a_2<T>> clusterMarkerCache = new MarkerCache<>();

    public c.e.d.a.a.d_2.b_2<T> clusterClickListener;
    public c.e.d.a.a.d_2.c_2<T> clusterInfoWindowClickListener;
    public c.e.d.a.a.d_2.d_3<T> clusterItemClickListener;
    public c.e.d.a.a.d_2.e_2<T> clusterItemInfoWindowClickListener;

    public final MapHandler<T> handler = new MapHandler<>(this);

    public MapHolder(Context context, c.e.a.a.i.b_2 map, c.e.d.a.a.d_2<T> clusterManager) {
        this.context = context;
        this.map = map;
        this.clusterManager = clusterManager;
    }

    /**
     * Draws the clusters, then posts the handler's "task finished" message.
     */
    public abstract void render(Set<? extends c.e.d.a.a.a_2<T>> clusters);

    /**
     * onClustersChanged: queued on the handler, which renders the newest set once the render
     * under way has finished.
     */
    @Override
    public void a(Set<? extends c.e.d.a.a.a_2<T>> clusters) {
        handler.queue(clusters);
    }

    @Override
    public void a(c.e.d.a.a.d_2.b_2<T> listener) {
        clusterClickListener = listener;
    }

    @Override
    public void a(c.e.d.a.a.d_2.c_2<T> listener) {
        clusterInfoWindowClickListener = listener;
    }

    @Override
    public void a(c.e.d.a.a.d_2.d_3<T> listener) {
        clusterItemClickListener = listener;
    }

    @Override
    public void a(c.e.d.a.a.d_2.e_2<T> listener) {
        clusterItemInfoWindowClickListener = listener;
    }

    public static <T extends c.e.d.a.a.b_2> c.e.d.a.a.d_2.d_3<T> getClusterItemClickListener(MapHolder<T> holder) {
        return holder.clusterItemClickListener;
    }

    public static <T extends c.e.d.a.a.b_2> c.e.d.a.a.d_2.e_2<T> getClusterItemInfoWindowClickListener(MapHolder<T> holder) {
        return holder.clusterItemInfoWindowClickListener;
    }

    public static <T extends c.e.d.a.a.b_2> c.e.d.a.a.d_2.b_2<T> getClusterClickListener(MapHolder<T> holder) {
        return holder.clusterClickListener;
    }

    public static <T extends c.e.d.a.a.b_2> MarkerCache<T> getItemMarkerCache(MapHolder<T> holder) {
        return holder.i;
    }

    public static <T extends c.e.d.a.a.b_2> MarkerCache<c.e.d.a.a.a_2<T>> getClusterMarkerCache(MapHolder<T> holder) {
        return holder.clusterMarkerCache;
    }

    /**
     * A cluster marker's info window was tapped: the clusters are built and drawn again.
     */
    public static void onInfoWindowClick(MapHolder<?> holder) {
        holder.clusterManager.b();
    }

    /**
     * Markers kept both ways: a key to marker, b marker to key.
     */
    public static class MarkerCache<K> {
        public final Map<K, c.e.a.a.i.b.c_2> a = new HashMap<>();
        public final Map<c.e.a.a.i.b.c_2, K> b = new HashMap<>();

        public void put(K key, c.e.a.a.i.b.c_2 marker) {
            a.put(key, marker);
            b.put(marker, key);
        }

        public void remove(c.e.a.a.i.b.c_2 marker) {
            K key = b.remove(marker);
            a.remove(key);
        }
    }

    /**
     * Runs renders on the main looper one at a time. Message 0 starts a render of the newest
     * queued clusters; message 1 (sent by DelayedMessageRunnable) says the render has finished,
     * so a set queued meanwhile is rendered next.
     */
    public static class MapHandler<T extends c.e.d.a.a.b_2> extends Handler {
        public static final int RUN_TASK = 0;
        public static final int TASK_FINISHED = 1;

        public final MapHolder<T> holder;
        public boolean rendering;
        public Set<? extends c.e.d.a.a.a_2<T>> nextClusters;

        public MapHandler(MapHolder<T> holder) {
            super(Looper.getMainLooper());
            this.holder = holder;
        }

        public void queue(Set<? extends c.e.d.a.a.a_2<T>> clusters) {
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
            Set<? extends c.e.d.a.a.a_2<T>> clusters = nextClusters;
            nextClusters = null;
            rendering = true;
            holder.render(clusters);
        }
    }
}
