// Stand-in for com.google.maps.android.clustering.ClusterManager, with the fields the app reads.
// updateItem re-adds an item, cluster() clusters the items and hands the clusters to the renderer
// on the main looper, and onMarkerClick, the map's marker click, goes to the collection that holds
// the marker (the renderer sets the collections' click listeners).
package com.google.maps.android.clustering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Set;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithm;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnMarkerClickListener {
    public final MarkerManager markerManager;
    public final MarkerManager.Collection mMarkers;
    public final MarkerManager.Collection mClusterMarkers;
    public final ScreenBasedAlgorithm<T> mAlgorithm = new ScreenBasedAlgorithm<>();
    public ClusterRenderer<T> mRenderer;
    public final GoogleMap mMap;
    public CameraPosition mPreviousCameraPosition;
    public OnClusterItemClickListener<T> mOnClusterItemClickListener;
    public OnClusterItemInfoWindowClickListener<T> mOnClusterItemInfoWindowClickListener;
    public OnClusterClickListener<T> mOnClusterClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingRender;

    public ClusterManager(Context context, GoogleMap map) {
        mMap = map;
        markerManager = new MarkerManager(map);
        mMarkers = markerManager.newCollection();
        mClusterMarkers = markerManager.newCollection();
        mRenderer = new DefaultClusterRenderer<>();
        mRenderer.onAdd();
    }

    /** The item is replaced by itself, so a changed item is drawn anew. */
    public boolean updateItem(T item) {
        mAlgorithm.lock();
        try {
            mAlgorithm.mAlgorithm.removeItem(item);
            return mAlgorithm.mAlgorithm.addItem(item);
        } finally {
            mAlgorithm.unlock();
        }
    }

    public void cluster() {
        final Set<? extends Cluster<T>> clusters;
        mAlgorithm.lock();
        try {
            clusters = mAlgorithm.getClusters();
        } finally {
            mAlgorithm.unlock();
        }
        if (pendingRender != null) {
            handler.removeCallbacks(pendingRender);
        }
        pendingRender = () -> {
            pendingRender = null;
            mRenderer.onClustersChanged(clusters);
        };
        handler.post(pendingRender);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerManager.onMarkerClick(marker);
    }

    public interface OnClusterClickListener<T> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    /** Nothing calls its method. */
    public interface OnClusterInfoWindowClickListener<T> {
    }

    /** The parameter is the ClusterItem type. */
    public interface OnClusterItemClickListener<T> {
        boolean onClusterItemClick(ClusterItem item);
    }

    /** The parameter is the ClusterItem type. */
    public interface OnClusterItemInfoWindowClickListener<T> {
        void onClusterItemInfoWindowClick(ClusterItem item);
    }
}
