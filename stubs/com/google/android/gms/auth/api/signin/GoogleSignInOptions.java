// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (real name): the
// scopes and the server client id a sign-in asks for. f = DEFAULT_SIGN_IN, b_4 = the email
// scope; a_2 is the Builder (field a the scope set, a(String) requestServerAuthCode, a() build).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    public static final Scope b_4 = new Scope("email");
    public static final GoogleSignInOptions f = new GoogleSignInOptions(
            new LinkedHashSet<>(Arrays.asList(new Scope("openid"), new Scope("profile"))), null);

    public final Set<Scope> scopes;
    public final String serverClientId;

    public GoogleSignInOptions(Set<Scope> scopes, String serverClientId) {
        this.scopes = Collections.unmodifiableSet(new LinkedHashSet<>(scopes));
        this.serverClientId = serverClientId;
    }

    public static final class a_2 {
        public final Set<Scope> a;
        private String serverClientId;

        public a_2(GoogleSignInOptions options) {
            a = new LinkedHashSet<>(options.scopes);
            serverClientId = options.serverClientId;
        }

        public a_2 a(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(a, serverClientId);
        }
    }
}
