// Stand-in for com.google.android.gms.common.api.Scope (an implied type:
// GoogleSignInOptions.SCOPE_EMAIL and the builder's scope set): an OAuth scope name.
package com.google.android.gms.common.api;

public final class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && uri.equals(((Scope) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
