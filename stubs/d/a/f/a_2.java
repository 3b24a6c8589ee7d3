// Stand-in for io.reactivex.schedulers.Schedulers (obfuscated d.a.f.a_2): a() is Schedulers.io().
package d.a.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return Schedulers.io();
    }
}
