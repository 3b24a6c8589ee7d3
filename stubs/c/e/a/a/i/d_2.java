// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (obfuscated c.e.a.a.i.d_2):
// a(GoogleMap) onMapReady.
package c.e.a.a.i;

public interface d_2 {
    void a(b_2 googleMap);
}
