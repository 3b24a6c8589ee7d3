// Stand-in for androidx.core.app.ActivityCompat (obfuscated b.h.a.a_2): requestPermissions goes
// to the framework Activity; the result comes back to the activity's onRequestPermissionsResult.
package b.h.a;

import android.app.Activity;

public class a_2 extends b.h.b.a_2 {

    protected a_2() {
    }

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
