// Stand-in for com.google.android.gms.tasks.Task (obfuscated c.e.a.a.k.g_2): d() isSuccessful,
// b() getResult, a() getException, a(OnCompleteListener) / a(Activity, OnCompleteListener)
// addOnCompleteListener, a(OnSuccessListener) addOnSuccessListener.
package c.e.a.a.k;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

public abstract class g_2<TResult> {
    public abstract boolean d();

    public abstract TResult b();

    public abstract Exception a();

    public abstract g_2<TResult> a(c_2<TResult> listener);

    public abstract g_2<TResult> a(Activity activity, c_2<TResult> listener);

    public abstract g_2<TResult> a(OnSuccessListener<? super TResult> listener);
}
