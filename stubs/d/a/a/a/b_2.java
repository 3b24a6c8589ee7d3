// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (obfuscated d.a.a.a.b_2):
// a() is the main-thread scheduler. RxAndroid is not served, so it is RxJava's executor
// scheduler over an executor that posts each task to the main Looper.
package d.a.a.a;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b_2 {
    private static final Scheduler MAIN_THREAD =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private b_2() {
    }

    public static Scheduler a() {
        return MAIN_THREAD;
    }
}
