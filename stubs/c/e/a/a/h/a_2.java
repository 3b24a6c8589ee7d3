// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (obfuscated
// c.e.a.a.h.a_2). The device side is Android's LocationManager, GPS provider:
// c() getLastLocation is a completed task with its last known location;
// a(LocationRequest, LocationCallback, Looper) requestLocationUpdates delivers each location
// the manager reports (at most one per fastest interval) as a LocationResult, on the given
// looper (null: the calling thread's looper, or the main looper);
// a(LocationCallback) removeLocationUpdates.
// Like the real client, it needs the location permission (SecurityException otherwise).
package c.e.a.a.h;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public a_2(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** getLastLocation */
    public c.e.a.a.k.g_2<Location> c() {
        return c.e.a.a.k.CompletedTask.success(
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    /** requestLocationUpdates */
    public c.e.a.a.k.g_2<Void> a(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        LocationListener previous = listeners.put(callback, listener);
        if (previous != null) {
            locationManager.removeUpdates(previous);
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.fastestInterval, 0f, listener, looper);
        return c.e.a.a.k.CompletedTask.success(null);
    }

    /** removeLocationUpdates */
    public c.e.a.a.k.g_2<Void> a(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return c.e.a.a.k.CompletedTask.success(null);
    }
}
