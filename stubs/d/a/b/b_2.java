// Stand-in for io.reactivex.disposables.Disposable (obfuscated d.a.b.b_2): the served Disposable
// under its obfuscated name.
package d.a.b;

public interface b_2 extends io.reactivex.disposables.Disposable {
}
