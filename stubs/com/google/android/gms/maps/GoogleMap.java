// Stand-in for com.google.android.gms.maps.GoogleMap. A plain map: it keeps the camera position,
// the markers and the listeners, and calls the listeners as a map does. Camera moves
// (animateCamera, moveCamera, and drags on the map view) set the new position at once, then post to the main looper the
// camera-move-started listener (once per move) and the camera-idle listener. The map view
// (createView, used by SupportMapFragment) draws the visible markers' icons; a tap on a marker
// goes to the marker click listener (if it does not take the tap, the camera moves to the
// marker), a tap elsewhere goes to the map click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;

/**
 * Draws no map tiles and never applies the map style, only a flat background and marker icons;
 * every camera update lands at once, where the library's animateCamera moves the camera over time.
 */
public class GoogleMap {
    /** OnCameraMoveStartedListener reasons. */
    public static final int REASON_GESTURE = 1;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable idle = this::onCameraIdle;
    private CameraPosition position = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    private float minZoom = 2.0f;
    private float maxZoom = 21.0f;
    private boolean moving;
    private MapView view;

    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public MapStyleOptions mapStyle;
    public boolean myLocationEnabled;
    public boolean indoorEnabled = true;

    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    /** The map's view, created once. */
    public View createView(Context context) {
        if (view == null) {
            view = new MapView(context);
        }
        return view;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        invalidate();
    }

    public CameraPosition getCameraPosition() {
        return position;
    }

    public Projection getProjection() {
        if (view == null) {
            return new Projection(position, 0, 0, 1.0f);
        }
        return new Projection(position, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateCamera(CameraUpdate update) {
        moveTo(update.apply(this), REASON_DEVELOPER_ANIMATION);
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update.apply(this), REASON_DEVELOPER_ANIMATION);
    }

    /** setMapStyle; false when the style is not a JSON array. */
    public boolean setMapStyle(MapStyleOptions style) {
        // A null style throws NullPointerException here, whereas the library's setMapStyle takes
        // null to clear any style.
        try {
            new JSONArray(style.json);
        } catch (JSONException e) {
            return false;
        }
        mapStyle = style;
        invalidate();
        return true;
    }

    /**
     * Padding is only stored; the projection and camera target ignore it, while the library
     * centres the camera target in the padded area.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /**
     * Only a flag: no permission check and no location dot, unlike the library, which throws
     * SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Returns nothing here; the library's setIndoorEnabled returns a boolean.
     */
    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    /** Marker.remove() */
    public void remove(Marker marker) {
        markers.remove(marker);
        invalidate();
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }

    /** The camera position that shows the bounds, with padding pixels around them. */
    public CameraPosition positionFor(LatLngBounds bounds, int padding) {
        float zoom = position.zoom;
        // Without a laid-out view larger than twice the padding, the zoom is simply kept; the
        // library instead throws IllegalStateException for newLatLngBounds before the map has had
        // its layout.
        if (view != null && view.getWidth() > 2 * padding && view.getHeight() > 2 * padding) {
            float density = view.getResources().getDisplayMetrics().density;
            double east = Projection.x(bounds.northeast.longitude);
            double west = Projection.x(bounds.southwest.longitude);
            if (west > east) {
                east += 1.0;
            }
            double width = (east - west) * Projection.worldSize(0.0f, density);
            double height = (Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude))
                    * Projection.worldSize(0.0f, density);
            double scale = Math.min((view.getWidth() - 2 * padding) / width,
                    (view.getHeight() - 2 * padding) / height);
            zoom = (float) (Math.log(scale) / Math.log(2.0));
        }
        return new CameraPosition(bounds.getCenter(), zoom, position.tilt, position.bearing);
    }

    private void moveTo(CameraPosition target, int reason) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, target.zoom));
        position = new CameraPosition(target.target, zoom, target.tilt, target.bearing);
        invalidate();
        if (!moving) {
            moving = true;
            final OnCameraMoveStartedListener listener = cameraMoveStartedListener;
            handler.post(() -> {
                if (listener != null) {
                    listener.onCameraMoveStarted(reason);
                }
            });
        }
        handler.removeCallbacks(idle);
        handler.post(idle);
    }

    private void onCameraIdle() {
        moving = false;
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private void onTap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && marker.getIcon() != null && marker.getIcon().bitmap != null) {
                Point point = projection.toScreenLocation(marker.getPosition());
                int w = marker.getIcon().bitmap.getWidth();
                int h = marker.getIcon().bitmap.getHeight();
                if (x >= point.x - w / 2f && x <= point.x + w / 2f && y >= point.y - h && y <= point.y) {
                    // When the listener leaves the tap, only the camera moves; the library also
                    // opens the marker's info window.
                    if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                        moveTo(new CameraPosition(marker.getPosition(), position.zoom, position.tilt,
                                position.bearing), REASON_DEVELOPER_ANIMATION);
                    }
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** The map's view: draws the markers and turns taps and drags into map events. */
    private final class MapView extends View {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        MapView(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Projection projection = getProjection();
            for (Marker marker : markers) {
                // Markers without an icon bitmap are neither drawn nor tappable, whereas the
                // library shows its default marker.
                if (marker.isVisible() && marker.getIcon() != null && marker.getIcon().bitmap != null) {
                    Point point = projection.toScreenLocation(marker.getPosition());
                    paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, marker.getAlpha()))));
                    canvas.drawBitmap(marker.getIcon().bitmap,
                            point.x - marker.getIcon().bitmap.getWidth() / 2f,
                            point.y - marker.getIcon().bitmap.getHeight(), paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only one-finger drags pan the camera; there is no pinch zoom, rotation or tilt, and
            // UiSettings is never consulted.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        LatLng target = getProjection().fromScreenLocation(new Point(
                                Math.round(getWidth() / 2f - (event.getX() - lastX)),
                                Math.round(getHeight() / 2f - (event.getY() - lastY))));
                        moveTo(new CameraPosition(target, position.zoom, position.tilt, position.bearing),
                                REASON_GESTURE);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        performClick();
                        onTap(event.getX(), event.getY());
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** onCameraMoveStarted is optional to implement. */
    public interface OnCameraMoveStartedListener {
        default void onCameraMoveStarted(int reason) {
        }
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** onMapClick is optional to implement. */
    public interface OnMapClickListener {
        default void onMapClick(LatLng point) {
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
