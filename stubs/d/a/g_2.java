// Stand-in for io.reactivex.Observable (obfuscated d.a.g_2): an io.reactivex.Observable that hands
// every subscription on to the wrapped source, with the obfuscated subscribeOn b(..), observeOn
// a(..) and subscribe a(..) taking both d.a.i_2 and io.reactivex.Observer observers.
package d.a;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class g_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public g_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** subscribeOn */
    public final g_2<T> b(Scheduler scheduler) {
        return new g_2<>(subscribeOn(scheduler));
    }

    /** observeOn */
    public final g_2<T> a(Scheduler scheduler) {
        return new g_2<>(observeOn(scheduler));
    }

    /** subscribe */
    public final void a(Observer<? super T> observer) {
        subscribe(observer);
    }

    /** subscribe with the obfuscated observer: each callback goes to its obfuscated name. */
    public final void a(final i_2<? super T> observer) {
        subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(final Disposable d) {
                observer.a(new d.a.b.b_2() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T t) {
                observer.a(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }

            @Override
            public void onComplete() {
                observer.a();
            }
        });
    }
}
