package app.location;

import android.content.Context;

import c.e.a.a.h.a_2;
import c.e.a.a.h.d_2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.water.station.detail.WaterStationMapFragment;

/**
 * ロケーションクライアント
 */
public class LocationClient extends LocationCallback {
    public LocationResultListener resultListener;
    /**
     * Typed as an interface, but later cast to WaterStationMapFragment.
     */
    public LocationListener listener;
    public a_2 locationProvider;
    public Context context;

    /**
     * Both listeners are cast to WaterStationMapFragment when results arrive, so any other
     * implementation fails with ClassCastException.
     */
    public LocationClient(Context context, LocationResultListener listener, LocationListener locationListener) {
        this.context = context;
        resultListener = listener;
        this.listener = locationListener;
        locationProvider = d_2.a(context);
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
