// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (obfuscated
// c.e.a.a.b.a.a.b_2), made by b.t.O.a(Context, GoogleSignInOptions). c() getSignInIntent: an
// Intent with ACTION_SIGN_IN for the app's package, carrying the server client id and the
// scope names; whatever answers it returns a result Intent that
// c.e.a.a.b.a.a.a.g_2.a(Intent) reads. d() signOut: a completed task.
package c.e.a.a.b.a.a;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class b_2 {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "googleSignInServerClientId";
    public static final String EXTRA_SCOPES = "googleSignInScopes";

    private final Context context;
    private final GoogleSignInOptions options;

    public b_2(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent c() {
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

    public c.e.a.a.k.g_2<Void> d() {
        return c.e.a.a.k.CompletedTask.success(null);
    }
}
