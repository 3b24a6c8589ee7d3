// Stand-in for com.google.android.gms.tasks.OnCompleteListener (obfuscated c.e.a.a.k.c_2):
// a(Task) onComplete.
package c.e.a.a.k;

public interface c_2<TResult> {
    void a(g_2<TResult> task);
}
