// Stand-in for the ICameraUpdateFactoryDelegate binder proxy (obfuscated c.e.a.a.i.a.q).
package c.e.a.a.i.a;

import android.os.IBinder;

public final class q extends c.e.a.a.g.h.a_2 implements a_2 {
    public q(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
