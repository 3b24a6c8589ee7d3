// Stand-in for com.google.android.gms.tasks.Task.
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Lacks the real Task's isComplete, isCanceled and addOnFailureListener.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
