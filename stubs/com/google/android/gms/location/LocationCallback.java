// Stand-in for com.google.android.gms.location.LocationCallback (real name): the app overrides
// onLocationResult, called for each update the FusedLocationProviderClient delivers.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
