// Stand-in for com.google.firebase.iid.InstanceIdResult: the result type of
// FirebaseInstanceId.getInstanceId(); its implementation is InstanceIdResultImpl.
package com.google.firebase.iid;

public interface InstanceIdResult {
}
