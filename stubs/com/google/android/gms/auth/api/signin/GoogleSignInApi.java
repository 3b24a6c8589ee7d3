// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (an implied type: the
// type of Auth.f, c.e.a.a.b.a.a_2). The app casts it to its implementation
// c.e.a.a.b.a.a.a.g_2, which parses the sign-in result.
package com.google.android.gms.auth.api.signin;

public interface GoogleSignInApi {
}
