// Stand-in for com.google.android.gms.maps.model.VisibleRegion (an implied type: what
// Projection.getVisibleRegion() returns); latLngBounds is the box the map view shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
