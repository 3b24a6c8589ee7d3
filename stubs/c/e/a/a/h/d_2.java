// Stand-in for com.google.android.gms.location.LocationServices (obfuscated c.e.a.a.h.d_2):
// a(Context) getFusedLocationProviderClient.
package c.e.a.a.h;

import android.content.Context;

public final class d_2 {
    private d_2() {
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }
}
