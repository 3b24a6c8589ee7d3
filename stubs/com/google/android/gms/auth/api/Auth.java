// Stand-in for com.google.android.gms.auth.api.Auth: GOOGLE_SIGN_IN_API, whose implementation
// GoogleSignInApiImpl parses sign-in results.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl;

public final class Auth {
    public static final GoogleSignInApi GOOGLE_SIGN_IN_API = new GoogleSignInApiImpl();

    private Auth() {
    }
}
