// Stand-in for com.google.android.gms.maps.Projection (an implied type: what GoogleMap.c()
// returns). Web Mercator over a map view of the given size, with the camera target at the
// view's centre and 256 dp of world width at zoom 0.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    public Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = worldSize(camera.zoom, density);
    }

    /** The width in pixels of the whole world at the given zoom. */
    public static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** x of a longitude as a fraction of the world width, 0 at -180. */
    public static double x(double longitude) {
        return longitude / 360.0 + 0.5;
    }

    /** y of a latitude as a fraction of the world height, 0 at the top. */
    public static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    public Point toScreenLocation(LatLng point) {
        double dx = (x(point.longitude) - x(camera.target.longitude)) * worldSize;
        double dy = (y(point.latitude) - y(camera.target.latitude)) * worldSize;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double fx = x(camera.target.longitude) + (point.x - width / 2.0) / worldSize;
        double fy = y(camera.target.latitude) + (point.y - height / 2.0) / worldSize;
        double longitude = (fx - 0.5) * 360.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * fy))));
        return new LatLng(latitude, longitude);
    }
}
