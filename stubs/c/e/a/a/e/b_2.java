// Stand-in for com.google.android.gms.dynamic.IObjectWrapper (obfuscated c.e.a.a.e.b_2): a
// binder interface that hands an object across; a_2 is its Stub, whose a(IBinder) asInterface
// finds the local object behind a binder.
package c.e.a.a.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface b_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class a_2 extends Binder implements b_2 {
        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        /** asInterface: the wrapper behind a local binder (no remote process here). */
        public static b_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof b_2 ? (b_2) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
