// Stand-in for com.amazonaws.mobile.client.Callback (real name): a(R) onResult, a(Exception)
// onError.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void a(R result);

    void a(Exception e);
}
