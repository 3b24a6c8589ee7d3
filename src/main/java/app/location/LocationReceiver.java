/*
 * Success callback for a location request. It casts the received value to Location and passes it
 * to the WaterStationMapFragment held as the client's location listener.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import app.water.station.detail.WaterStationMapFragment;

/**
 * 位置情報受信
 */
public class LocationReceiver implements OnSuccessListener {
    public final LocationClient client;

    public LocationReceiver(LocationClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object location) {
        ((WaterStationMapFragment) client.listener).onLocationChanged((Location) location);
    }
}
