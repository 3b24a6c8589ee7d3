// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient, made by b.t.O.a(Context,
// GoogleSignInOptions). getSignInIntent: an Intent with ACTION_SIGN_IN for the app's package,
// carrying the server client id and the scope names; whatever answers it returns a result Intent
// that GoogleSignInApiImpl.getSignInResultFromIntent reads. signOut: a completed task.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import com.google.android.gms.tasks.CompletedTask;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "googleSignInServerClientId";
    public static final String EXTRA_SCOPES = "googleSignInScopes";

    private final Context context;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) {
            scopes.add(scope.uri);
        }
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        intent.putStringArrayListExtra(EXTRA_SCOPES, scopes);
        return intent;
    }

    public Task<Void> signOut() {
        return CompletedTask.success(null);
    }
}
