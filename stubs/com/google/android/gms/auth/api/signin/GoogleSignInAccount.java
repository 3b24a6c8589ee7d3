// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (an implied type:
// GoogleSignInResult.signInAccount), with its server auth code.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public final String serverAuthCode;

    public GoogleSignInAccount(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }
}
