// Stand-in for com.google.firebase.iid.FirebaseInstanceId (real name): b() getInstance,
// c() getInstanceId, a completed task whose result (c.e.b.d.Q) holds this instance's token.
// There is no messaging backend: the token is made once per process from a random UUID.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId b() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public c.e.a.a.k.g_2<c.e.b.d.a_2> c() {
        return c.e.a.a.k.CompletedTask.success(new c.e.b.d.Q(token));
    }
}
