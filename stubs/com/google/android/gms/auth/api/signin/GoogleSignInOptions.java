// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (real name): the scopes
// and the server client id a sign-in asks for. SCOPE_EMAIL is the email scope, which the app adds
// to the Builder's scope set.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(
            new LinkedHashSet<>(Arrays.asList(new Scope("openid"), new Scope("profile"))), null);

    public final Set<Scope> scopes;
    public final String serverClientId;

    public GoogleSignInOptions(Set<Scope> scopes, String serverClientId) {
        this.scopes = Collections.unmodifiableSet(new LinkedHashSet<>(scopes));
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        public final Set<Scope> mScopes;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            mScopes = new LinkedHashSet<>(options.scopes);
            serverClientId = options.serverClientId;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mScopes, serverClientId);
        }
    }
}
