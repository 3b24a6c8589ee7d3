// Stand-in for com.google.firebase.iid.FirebaseInstanceId (real name): getInstanceId is a completed
// task whose result (an InstanceIdResultImpl) holds this instance's token. There is no messaging
// backend: the token is made once per process from a random UUID.
package com.google.firebase.iid;

import java.util.UUID;

import com.google.android.gms.tasks.CompletedTask;
import com.google.android.gms.tasks.Task;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return CompletedTask.success(new InstanceIdResultImpl(token));
    }
}
