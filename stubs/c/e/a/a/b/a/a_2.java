// Stand-in for com.google.android.gms.auth.api.Auth (obfuscated c.e.a.a.b.a.a_2):
// f = GOOGLE_SIGN_IN_API, whose implementation c.e.a.a.b.a.a.a.g_2 parses sign-in results.
package c.e.a.a.b.a;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class a_2 {
    public static final GoogleSignInApi f = new c.e.a.a.b.a.a.a.g_2();

    private a_2() {
    }
}
