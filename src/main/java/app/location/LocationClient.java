/*
 * Wraps the fused location provider for a context and relays location updates to the map fragment.
 * The constructor obtains the provider and stores two listeners. onLocationResult forwards each
 * LocationResult to the result listener. LocationReceiver reads the location listener field to
 * deliver a single Location value.
 */
package app.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.water.station.detail.WaterStationMapFragment;

/**
 * ロケーションクライアント
 */
public class LocationClient extends LocationCallback {
    /**
     * onLocationResult casts this to WaterStationMapFragment, so passing any other implementation
     * ends in a ClassCastException.
     */
    public LocationResultListener resultListener;
    /**
     * Typed as an interface, but later cast to WaterStationMapFragment.
     */
    public LocationListener listener;
    public FusedLocationProviderClient locationProvider;
    public Context context;

    public LocationClient(Context context, LocationResultListener listener, LocationListener locationListener) {
        this.context = context;
        resultListener = listener;
        this.listener = locationListener;
        // The provider is created from the same context as the one stored above, so both refer to
        // one context.
        locationProvider = LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * ロケーション情報受領イベント
     */
    @Override
    public void onLocationResult(LocationResult result) {
        ((WaterStationMapFragment) resultListener).onLocationResult(result);
    }

    /**
     * ロケーション情報受領リスナ
     */
    public interface LocationResultListener {
        void onLocationResult(LocationResult result);
    }

    /**
     * 位置情報リスナ
     */
    public interface LocationListener {
        void onLocationChanged(android.location.Location location);
    }
}
