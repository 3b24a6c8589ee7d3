// Stand-in for com.google.android.gms.maps.model.Marker (obfuscated c.e.a.a.i.b.c_2): a marker
// kept by the GoogleMap stand-in (c.e.a.a.i.b_2), which draws it and hands taps on it to the
// marker click listener. a(BitmapDescriptor) setIcon, a(float) setAlpha; the other members
// carry their real names.
package c.e.a.a.i.b;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class c_2 {
    private final c.e.a.a.i.b_2 map;
    private LatLng position;
    private BitmapDescriptor icon;
    private float alpha;
    private boolean visible;

    public c_2(c.e.a.a.i.b_2 map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.alpha = options.alpha;
        this.visible = options.visible;
    }

    public void a(BitmapDescriptor icon) {
        this.icon = icon;
        map.invalidate();
    }

    public void a(float alpha) {
        this.alpha = alpha;
        map.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAlpha() {
        return alpha;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.invalidate();
    }

    public void remove() {
        map.remove(this);
    }
}
