// Stand-in for the GoogleSignInApi implementation (an implied type). getSignInResultFromIntent
// reads the result intent's extras: EXTRA_STATUS_CODE (int; 0 = success, 12501 = cancelled) and, on
// success, EXTRA_SERVER_AUTH_CODE (String) as the account's server auth code. A null intent or one
// without a status code is a failure with INTERNAL_ERROR (8).
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class GoogleSignInApiImpl implements GoogleSignInApi {
    public static final String EXTRA_STATUS_CODE = "googleSignInStatusCode";
    public static final String EXTRA_SERVER_AUTH_CODE = "googleSignInServerAuthCode";

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS_CODE)) {
            return new GoogleSignInResult(null, new Status(Status.INTERNAL_ERROR));
        }
        Status status = new Status(data.getIntExtra(EXTRA_STATUS_CODE, Status.INTERNAL_ERROR));
        GoogleSignInAccount account = status.isSuccess()
                ? new GoogleSignInAccount(data.getStringExtra(EXTRA_SERVER_AUTH_CODE))
                : null;
        return new GoogleSignInResult(account, status);
    }
}
