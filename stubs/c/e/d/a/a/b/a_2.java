// Stand-in for com.google.maps.android.clustering.view.ClusterRenderer (obfuscated
// c.e.d.a.a.b.a_2): a() onAdd, b() onRemove, the four listener setters, and
// a(Set) onClustersChanged, which the cluster manager calls (on the main looper) with the
// clusters to draw.
package c.e.d.a.a.b;

import java.util.Set;

public interface a_2<T> {
    void a();

    void b();

    void a(c.e.d.a.a.d_2.b_2<T> listener);

    void a(c.e.d.a.a.d_2.c_2<T> listener);

    void a(c.e.d.a.a.d_2.d_3<T> listener);

    void a(c.e.d.a.a.d_2.e_2<T> listener);

    void a(Set<? extends c.e.d.a.a.a_2<T>> clusters);
}
