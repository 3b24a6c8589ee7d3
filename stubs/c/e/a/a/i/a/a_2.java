// Stand-in for com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate (obfuscated
// c.e.a.a.i.a.a_2): the binder interface behind CameraUpdateFactory (the type of b.t.O.f).
package c.e.a.a.i.a;

import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate";
}
