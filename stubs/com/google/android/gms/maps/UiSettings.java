// Stand-in for com.google.android.gms.maps.UiSettings (an implied type: what GoogleMap.d()
// returns). c(boolean) setMyLocationButtonEnabled, a() isMyLocationButtonEnabled,
// a(boolean) setMapToolbarEnabled, b(boolean) setRotateGesturesEnabled: flags the stand-in
// keeps (it draws no buttons, toolbar or rotation).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean rotateGesturesEnabled = true;

    public void c(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean a() {
        return myLocationButtonEnabled;
    }

    public void a(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void b(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
