// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (an implied type: the type of
// Auth.GOOGLE_SIGN_IN_API). The app casts it to its implementation GoogleSignInApiImpl, which
// parses the sign-in result.
package com.google.android.gms.auth.api.signin;

public interface GoogleSignInApi {
}
