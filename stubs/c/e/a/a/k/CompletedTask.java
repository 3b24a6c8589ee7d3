// Stand-in for the Play services task implementation (an implied type behind
// c.e.a.a.k.g_2): a task that is already complete, with a result or an exception.
// Listeners added to it are called on the main looper.
package c.e.a.a.k;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CompletedTask<TResult> extends g_2<TResult> {
    private final TResult result;
    private final Exception exception;

    private CompletedTask(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> CompletedTask<T> success(T result) {
        return new CompletedTask<>(result, null);
    }

    public static <T> CompletedTask<T> failure(Exception exception) {
        return new CompletedTask<>(null, exception);
    }

    @Override
    public boolean d() {
        return exception == null;
    }

    @Override
    public TResult b() {
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    @Override
    public Exception a() {
        return exception;
    }

    @Override
    public g_2<TResult> a(c_2<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    @Override
    public g_2<TResult> a(Activity activity, c_2<TResult> listener) {
        return a(listener);
    }

    @Override
    public g_2<TResult> a(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }
}
