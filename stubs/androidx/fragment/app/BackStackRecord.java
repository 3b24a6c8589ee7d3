// Stand-in for androidx.fragment.app.BackStackRecord: the committed transaction; kept in
// FragmentManagerImpl.mBackStack while it is on the back stack.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {

    BackStackRecord(FragmentManagerImpl manager) {
        super(manager);
    }

    @Override
    public int commit() {
        manager.enqueue(() -> manager.run(this, false));
        return addToBackStack ? manager.mBackStack.size() : -1;
    }

    @Override
    void commitNow() {
        manager.run(this, false);
    }
}
