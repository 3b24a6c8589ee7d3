// Stand-in for io.reactivex.Observer (obfuscated d.a.i_2): onSubscribe a(b_2), onNext a(T),
// onError a(Throwable), onComplete a().
package d.a;

public interface i_2<T> {
    void a(d.a.b.b_2 d);

    void a(T t);

    void a(Throwable e);

    void a();
}
