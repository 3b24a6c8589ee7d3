// Stand-in for the GoogleSignInApi implementation (obfuscated c.e.a.a.b.a.a.a.g_2).
// a(Intent) getSignInResultFromIntent reads the result intent's extras: EXTRA_STATUS_CODE
// (int; 0 = success, 12501 = cancelled) and, on success, EXTRA_SERVER_AUTH_CODE (String) as
// the account's server auth code. A null intent or one without a status code is a failure
// with INTERNAL_ERROR (8).
package c.e.a.a.b.a.a.a;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Status;

public class g_2 implements GoogleSignInApi {
    public static final String EXTRA_STATUS_CODE = "googleSignInStatusCode";
    public static final String EXTRA_SERVER_AUTH_CODE = "googleSignInServerAuthCode";

    public c.e.a.a.b.a.a.c_2 a(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS_CODE)) {
            return new c.e.a.a.b.a.a.c_2(null, new Status(Status.INTERNAL_ERROR));
        }
        Status status = new Status(data.getIntExtra(EXTRA_STATUS_CODE, Status.INTERNAL_ERROR));
        GoogleSignInAccount account = status.b()
                ? new GoogleSignInAccount(data.getStringExtra(EXTRA_SERVER_AUTH_CODE))
                : null;
        return new c.e.a.a.b.a.a.c_2(account, status);
    }
}
