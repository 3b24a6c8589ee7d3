// Stand-in for com.google.android.gms.maps.CameraUpdate: wraps an IObjectWrapper whose object is an
// Action that tells the GoogleMap stand-in where the camera goes. Made by b.t.O.a(CameraPosition)
// and by the camera update factory delegate (c.e.a.a.i.a.q) for newLatLngBounds.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdate {
    public final IObjectWrapper a;

    public CameraUpdate(IObjectWrapper wrapper) {
        this.a = wrapper;
    }

    CameraPosition apply(GoogleMap map) {
        return ((Action) ObjectWrapper.unwrap(a)).apply(map);
    }

    /** The camera move a CameraUpdate stands for, from the map's current state. */
    public interface Action {
        CameraPosition apply(GoogleMap map);
    }
}
