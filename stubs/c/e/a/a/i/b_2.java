// Stand-in for com.google.android.gms.maps.GoogleMap (obfuscated c.e.a.a.i.b_2). A plain map:
// it keeps the camera position, the markers and the listeners, and calls the listeners as a
// map does. Camera moves (a(CameraUpdate) animateCamera, b(CameraUpdate) moveCamera, and drags
// on the map view) set the new position at once, then post to the main looper the
// camera-move-started listener (once per move) and the camera-idle listener. The map view
// (createView, used by SupportMapFragment) draws the visible markers' icons; a tap on a marker
// goes to the marker click listener (if it does not take the tap, the camera moves to the
// marker), a tap elsewhere goes to the map click listener.
package c.e.a.a.i;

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

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    /** OnCameraMoveStartedListener reasons. */
    public static final int REASON_GESTURE = 1;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private final List<c.e.a.a.i.b.c_2> markers = new ArrayList<>();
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
    public c.e.a.a.i.b.b_2 mapStyle;
    public boolean myLocationEnabled;
    public boolean indoorEnabled = true;

    private b_3 cameraIdleListener;
    private c_2 cameraMoveStartedListener;
    private e_2 mapClickListener;
    private f_2 markerClickListener;

    /** The map's view, created once. */
    public View createView(Context context) {
        if (view == null) {
            view = new MapView(context);
        }
        return view;
    }

    /** clear: removes every marker. */
    public void a() {
        markers.clear();
        invalidate();
    }

    /** getCameraPosition */
    public CameraPosition b() {
        return position;
    }

    /** getProjection */
    public Projection c() {
        if (view == null) {
            return new Projection(position, 0, 0, 1.0f);
        }
        return new Projection(position, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    /** getUiSettings */
    public UiSettings d() {
        return uiSettings;
    }

    /** animateCamera */
    public void a(a_2 update) {
        moveTo(update.apply(this), REASON_DEVELOPER_ANIMATION);
    }

    /** moveCamera */
    public void b(a_2 update) {
        moveTo(update.apply(this), REASON_DEVELOPER_ANIMATION);
    }

    /** setMapStyle; false when the style is not a JSON array. */
    public boolean a(c.e.a.a.i.b.b_2 style) {
        try {
            new JSONArray(style.json);
        } catch (JSONException e) {
            return false;
        }
        mapStyle = style;
        invalidate();
        return true;
    }

    /** setPadding */
    public void a(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** setMyLocationEnabled */
    public void b(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** setIndoorEnabled */
    public void a(boolean enabled) {
        indoorEnabled = enabled;
    }

    /** setMaxZoomPreference */
    public void a(float zoom) {
        maxZoom = zoom;
    }

    /** setMinZoomPreference */
    public void b(float zoom) {
        minZoom = zoom;
    }

    /** setOnMarkerClickListener */
    public void a(f_2 listener) {
        markerClickListener = listener;
    }

    /** setOnCameraMoveStartedListener */
    public void a(c_2 listener) {
        cameraMoveStartedListener = listener;
    }

    /** setOnMapClickListener */
    public void a(e_2 listener) {
        mapClickListener = listener;
    }

    /** setOnCameraIdleListener */
    public void a(b_3 listener) {
        cameraIdleListener = listener;
    }

    public c.e.a.a.i.b.c_2 addMarker(MarkerOptions options) {
        c.e.a.a.i.b.c_2 marker = new c.e.a.a.i.b.c_2(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    /** Marker.remove() */
    public void remove(c.e.a.a.i.b.c_2 marker) {
        markers.remove(marker);
        invalidate();
    }

    public List<c.e.a.a.i.b.c_2> getMarkers() {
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
        return new CameraPosition(bounds.c(), zoom, position.tilt, position.bearing);
    }

    private void moveTo(CameraPosition target, int reason) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, target.zoom));
        position = new CameraPosition(target.target, zoom, target.tilt, target.bearing);
        invalidate();
        if (!moving) {
            moving = true;
            final c_2 listener = cameraMoveStartedListener;
            handler.post(() -> {
                if (listener != null) {
                    listener.a(reason);
                }
            });
        }
        handler.removeCallbacks(idle);
        handler.post(idle);
    }

    private void onCameraIdle() {
        moving = false;
        if (cameraIdleListener != null) {
            cameraIdleListener.a();
        }
    }

    private void onTap(float x, float y) {
        Projection projection = c();
        for (int i = markers.size() - 1; i >= 0; i--) {
            c.e.a.a.i.b.c_2 marker = markers.get(i);
            if (marker.isVisible() && marker.getIcon() != null && marker.getIcon().bitmap != null) {
                Point point = projection.toScreenLocation(marker.getPosition());
                int w = marker.getIcon().bitmap.getWidth();
                int h = marker.getIcon().bitmap.getHeight();
                if (x >= point.x - w / 2f && x <= point.x + w / 2f && y >= point.y - h && y <= point.y) {
                    if (markerClickListener == null || !markerClickListener.b(marker)) {
                        moveTo(new CameraPosition(marker.getPosition(), position.zoom, position.tilt,
                                position.bearing), REASON_DEVELOPER_ANIMATION);
                    }
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.a(projection.fromScreenLocation(new Point((int) x, (int) y)));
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
            Projection projection = c();
            for (c.e.a.a.i.b.c_2 marker : markers) {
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
                        LatLng target = c().fromScreenLocation(new Point(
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

    /** OnCameraIdleListener */
    public interface b_3 {
        void a();
    }

    /** OnCameraMoveStartedListener; a(reason) is optional to implement. */
    public interface c_2 {
        default void a(int reason) {
        }
    }

    /** OnInfoWindowClickListener */
    public interface d_2 {
        void a(c.e.a.a.i.b.c_2 marker);
    }

    /** OnMapClickListener; a(point) is optional to implement. */
    public interface e_2 {
        default void a(LatLng point) {
        }
    }

    /** OnMarkerClickListener */
    public interface f_2 {
        boolean b(c.e.a.a.i.b.c_2 marker);
    }
}
