// Stand-in for b.t.O, an R8-merged static holder of several Google Play services statics:
// a(Context, GoogleSignInOptions) GoogleSignIn.getClient, a(CameraPosition)
// CameraUpdateFactory.newCameraPosition, a(Bitmap) BitmapDescriptorFactory.fromBitmap,
// f the CameraUpdateFactory delegate (set when a map is first made, as MapsInitializer does),
// b(Object, String) Preconditions.checkNotNull.
package b.t;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class O {
    public static c.e.a.a.i.a.a_2 f;

    private O() {
    }

    public static GoogleSignInClient a(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static CameraUpdate a(final CameraPosition position) {
        CameraUpdate.Action action = map -> position;
        return new CameraUpdate(new ObjectWrapper<>(action));
    }

    public static BitmapDescriptor a(Bitmap image) {
        return new BitmapDescriptor(image);
    }

    public static <T> T b(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
