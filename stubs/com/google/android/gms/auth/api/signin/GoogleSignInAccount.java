// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (an implied type:
// GoogleSignInResult.b); d is the server auth code.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public final String d;

    public GoogleSignInAccount(String serverAuthCode) {
        this.d = serverAuthCode;
    }
}
