// Stand-in for androidx.fragment.app.BackStackRecord (obfuscated b.k.a.a_2): the committed
// transaction; kept in x.k while it is on the back stack.
package b.k.a;

public class a_2 extends F {

    a_2(x manager) {
        super(manager);
    }

    @Override
    public int a() {
        manager.enqueue(() -> manager.run(this, false));
        return addToBackStack ? manager.k.size() : -1;
    }

    @Override
    void commitNow() {
        manager.run(this, false);
    }
}
