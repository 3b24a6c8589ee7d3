// Stand-in for the maps module's camera update factory, the binder behind b.t.O.f (no remote
// process here: a local Binder). It answers transaction 10, newLatLngBounds(LatLngBounds,
// int padding), with an IObjectWrapper holding the move to those bounds: the camera goes to
// the bounds' centre, zoomed so that they fit in the map view.
package c.e.a.a.i.a;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;

public final class CameraUpdateFactoryBinder extends Binder {
    public static final int NEW_LAT_LNG_BOUNDS = 10;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != NEW_LAT_LNG_BOUNDS) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(a_2.DESCRIPTOR);
        final LatLngBounds bounds = data.readInt() != 0 ? LatLngBounds.CREATOR.createFromParcel(data) : null;
        final int padding = data.readInt();
        CameraUpdate.Action action = map -> map.positionFor(bounds, padding);
        reply.writeNoException();
        reply.writeStrongBinder(new ObjectWrapper<>(action));
        return true;
    }
}
