// Stand-in for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory (obfuscated j.a.a.h_2): adapts
// calls to io.reactivex.Observable values that run the call synchronously when subscribed (on the
// subscribeOn scheduler) and emit the body, then complete; or the error. Only the synchronous
// form (isAsync false, as RetrofitFactory asks) is written.
package j.a.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import j.e_2;

public final class h_2 extends e_2.a_2 {
    private final Scheduler scheduler;

    public h_2(Scheduler scheduler, boolean isAsync) {
        this.scheduler = scheduler;
    }

    @Override
    public e_2 a(Type returnType) {
        Type rawType = returnType instanceof ParameterizedType ? ((ParameterizedType) returnType).getRawType() : returnType;
        if (rawType != Observable.class) {
            return null;
        }
        return call -> {
            Observable<Object> observable = Observable.fromCallable(call);
            return scheduler == null ? observable : observable.subscribeOn(scheduler);
        };
    }
}
