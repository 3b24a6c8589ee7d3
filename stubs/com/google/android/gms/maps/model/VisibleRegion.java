// Stand-in for com.google.android.gms.maps.model.VisibleRegion (an implied type: what
// Projection.a() returns); field e is latLngBounds, the box the map view shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds e;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.e = latLngBounds;
    }
}
