// Stand-in for com.google.android.gms.maps.model.RuntimeRemoteException (obfuscated
// c.e.a.a.i.b.e_2): a RemoteException rethrown unchecked.
package c.e.a.a.i.b;

import android.os.RemoteException;

public final class e_2 extends RuntimeException {
    public e_2(RemoteException cause) {
        super(cause);
    }
}
