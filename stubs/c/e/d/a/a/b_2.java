// Stand-in for com.google.maps.android.clustering.ClusterItem (obfuscated c.e.d.a.a.b_2):
// a marker interface with no methods, because the app's MarkerItem declares none.
package c.e.d.a.a;

public interface b_2 {
}
