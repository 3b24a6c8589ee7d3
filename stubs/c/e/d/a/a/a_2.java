// Stand-in for com.google.maps.android.clustering.Cluster (obfuscated c.e.d.a.a.a_2):
// a() returns the items grouped in the cluster.
package c.e.d.a.a;

import java.util.Collection;

public interface a_2<T> {
    Collection<T> a();
}
