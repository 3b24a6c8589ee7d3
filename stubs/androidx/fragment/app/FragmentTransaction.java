// Stand-in for androidx.fragment.app.FragmentTransaction: records the ops; FragmentManagerImpl runs
// them when the transaction (a BackStackRecord) is committed.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public abstract class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_SET_MAX_LIFECYCLE = 10;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        Lifecycle.State state;
        int oldMaxState;
        final ArrayList<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    /** 4097 = TRANSIT_FRAGMENT_OPEN, 8194 = TRANSIT_FRAGMENT_CLOSE. */
    public int mTransition;

    final FragmentManagerImpl manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;

    FragmentTransaction(FragmentManagerImpl manager) {
        this.manager = manager;
    }

    /** Runs later on the main thread, like AndroidX. */
    public abstract int commit();

    abstract void commitNow();

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    /** Add (1) or replace (2) into a container (0 = none, e.g. a dialog). */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // Unlike the library, which throws when the tag or container ID of a fragment that already
        // has one is changed, this stub overwrites them without any check.
        fragment.mFragmentManager = manager;
        if (tag != null) {
            fragment.tag = tag;
        }
        if (containerViewId != 0) {
            fragment.containerId = containerViewId;
            fragment.fragmentId = containerViewId;
        }
        ops.add(new Op(opcmd, fragment));
    }

    /**
     * The name is dropped here, while the library stores it on the back stack entry so that it can
     * be popped by name.
     */
    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ops.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        Op op = new Op(OP_SET_MAX_LIFECYCLE, fragment);
        op.state = state;
        ops.add(op);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_REPLACE);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ops.add(new Op(OP_SHOW, fragment));
        return this;
    }
}
