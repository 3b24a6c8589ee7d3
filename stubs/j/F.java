// Stand-in for retrofit2.Platform (obfuscated j.F), the Android platform: callbacks go to the main
// Looper; b is the Java 8 flag (always set on the API levels the app runs on).
package j;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.Executor;

public class F {
    public static final F a = new F();

    public final boolean b = true;

    /** defaultCallbackExecutor: posts to the main Looper. */
    public Executor a() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }

    /**
     * defaultCallAdapterFactories. They adapt Call and CompletableFuture return types, which
     * WaterApi never declares (its io.reactivex.Observable values are adapted by j.a.a.h_2), so
     * there are none.
     */
    public Collection<? extends e_2.a_2> a(Executor callbackExecutor) {
        return Collections.emptyList();
    }

    /** isDefaultMethod */
    public boolean a(Method method) {
        return method.isDefault();
    }
}
