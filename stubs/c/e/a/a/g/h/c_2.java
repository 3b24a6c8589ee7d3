// Stand-in for com.google.android.gms.internal.maps.zzc (obfuscated c.e.a.a.g.h.c_2), the
// maps parcel helper: a(Parcel, Parcelable) writes a presence flag, then the object.
package c.e.a.a.g.h;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    private c_2() {
    }

    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
