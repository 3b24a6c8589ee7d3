package app.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import b.t.O;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

/**
 * Draws the station markers for the cluster manager. MarkerItem's fields are read for what the
 * map screen puts in them: the icon is drawn at scale scaleY and with alpha scaleX (count holds
 * the icon's resource id, visible whether the station is selected). Clusters smaller than
 * MIN_CLUSTER_SIZE are drawn as their items; larger ones as one round marker with the item
 * count, at the items' mean position.
 */
public class MarkerClusterRenderer<T extends MarkerItem> extends MapHolder<T> {

    public static final int MIN_CLUSTER_SIZE = 4;
    public static final int CLUSTER_ICON_DP = 40;

    public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        super(context, map, clusterManager);
    }

    /**
     * onAdd: taps on item markers go to the item listeners and taps on cluster markers to the
     * cluster listeners.
     */
    @Override
    public void onAdd() {
        clusterManager.mMarkers.setOnMarkerClickListener(new GroupMarkerClickListener(this));
        clusterManager.mMarkers.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
        clusterManager.mClusterMarkers.setOnMarkerClickListener(new SingleMarkerClickListener(this));
        clusterManager.mClusterMarkers.setOnInfoWindowClickListener(new ClusterRefreshListener(this));
    }

    /**
     * onRemove
     */
    @Override
    public void onRemove() {
        clusterManager.mMarkers.setOnMarkerClickListener(null);
        clusterManager.mMarkers.setOnInfoWindowClickListener(null);
        clusterManager.mClusterMarkers.setOnMarkerClickListener(null);
        clusterManager.mClusterMarkers.setOnInfoWindowClickListener(null);
    }

    /**
     * getMarker: the marker drawn for item, or null when it is not drawn on its own.
     */
    public Marker getMarker(T item) {
        return itemMarkerCache.markerByKey.get(item);
    }

    @Override
    public void render(Set<? extends Cluster<T>> clusters) {
        // Cluster markers are made anew each time; item markers are kept and updated for the
        // items that are still drawn on their own.
        for (Marker marker : new ArrayList<>(clusterMarkerCache.keyByMarker.keySet())) {
            clusterManager.mClusterMarkers.remove(marker);
            clusterMarkerCache.remove(marker);
        }
        Set<T> shownItems = new HashSet<>();
        for (Cluster<T> cluster : clusters) {
            if (cluster.getItems().size() < MIN_CLUSTER_SIZE) {
                for (T item : cluster.getItems()) {
                    shownItems.add(item);
                    renderItem(item);
                }
            } else {
                renderCluster(cluster);
            }
        }
        for (T item : new ArrayList<>(itemMarkerCache.markerByKey.keySet())) {
            if (!shownItems.contains(item)) {
                Marker marker = itemMarkerCache.markerByKey.get(item);
                clusterManager.mMarkers.remove(marker);
                itemMarkerCache.remove(marker);
            }
        }
        handler.post(new DelayedMessageRunnable(handler));
    }

    public void renderItem(T item) {
        Bitmap icon = item.icon == null || item.scaleY == 1.0f ? item.icon
                : Bitmap.createScaledBitmap(item.icon,
                        Math.max(1, Math.round(item.icon.getWidth() * item.scaleY)),
                        Math.max(1, Math.round(item.icon.getHeight() * item.scaleY)), true);
        Marker marker = itemMarkerCache.markerByKey.get(item);
        if (marker == null) {
            marker = clusterManager.mMarkers.addMarker(new MarkerOptions()
                    .position(item.position)
                    .icon(O.a(icon))
                    .alpha(item.scaleX));
            itemMarkerCache.put(item, marker);
        } else {
            marker.setPosition(item.position);
            marker.setIcon(O.a(icon));
            marker.setAlpha(item.scaleX);
        }
    }

    public void renderCluster(Cluster<T> cluster) {
        Collection<T> items = cluster.getItems();
        double latitude = 0;
        double longitude = 0;
        for (T item : items) {
            latitude += item.position.latitude;
            longitude += item.position.longitude;
        }
        LatLng position = new LatLng(latitude / items.size(), longitude / items.size());
        Marker marker = clusterManager.mClusterMarkers.addMarker(new MarkerOptions()
                .position(position)
                .icon(O.a(clusterIcon(items.size()))));
        clusterMarkerCache.put(cluster, marker);
    }

    /**
     * A filled circle with the item count in its middle.
     */
    public Bitmap clusterIcon(int count) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(CLUSTER_ICON_DP * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setColor(Color.rgb(0x33, 0x66, 0x99));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circle);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(size * 0.4f);
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (text.descent() + text.ascent()) / 2f, text);
        return bitmap;
    }
}
