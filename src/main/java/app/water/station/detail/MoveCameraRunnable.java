/*
 * Runs on each sheet slide and points the map back at a remembered target, keeping the remembered
 * zoom, tilt and bearing. Both values are captured on the first run after StationSheetCallback
 * clears them on a collapse, so during a drag the camera stays where it was when the drag began.
 */
package app.water.station.detail;

import b.t.O;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MoveCameraRunnable implements Runnable {

    public final StationSheetCallback callback;

    public MoveCameraRunnable(StationSheetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Null means nothing is captured yet. The stored target is the centre of the visible
        // bounds, not the camera target.
        if (WaterStationMapFragment.getLastTarget(callback.fragment) == null) {
            WaterStationMapFragment.setLastTarget(callback.fragment, WaterStationMapFragment.getMap(callback.fragment).getProjection().getVisibleRegion().latLngBounds.getCenter());
        }

        if (WaterStationMapFragment.getLastCameraPosition(callback.fragment) == null) {
            WaterStationMapFragment.setLastCameraPosition(callback.fragment, WaterStationMapFragment.getMap(callback.fragment).getCameraPosition());
        }

        LatLng markPosition = new LatLng(WaterStationMapFragment.getLastTarget(callback.fragment).latitude, WaterStationMapFragment.getLastTarget(callback.fragment).longitude);
        float zoom = WaterStationMapFragment.getLastCameraPosition(callback.fragment).zoom;
        float bearing = WaterStationMapFragment.getLastCameraPosition(callback.fragment).bearing;
        float tilt = WaterStationMapFragment.getLastCameraPosition(callback.fragment).tilt;
        // CameraPosition takes tilt before bearing, which is why the arguments are in a different
        // order from the reads above.
        WaterStationMapFragment.getMap(callback.fragment).animateCamera(O.a(new CameraPosition(markPosition, zoom, tilt, bearing)));
    }
}
