// Stand-in for androidx.fragment.app.FragmentTransaction (obfuscated b.k.a.F): records the ops;
// the manager x runs them when the transaction (a_2) is committed.
package b.k.a;

import b.n.f_2;

import java.util.ArrayList;

public abstract class F {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_SET_MAX_LIFECYCLE = 10;

    static final class Op {
        final int cmd;
        final i_2 fragment;
        f_2.b_2 state;
        int oldMaxState;
        final ArrayList<i_2> replaced = new ArrayList<>();

        Op(int cmd, i_2 fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    /** mTransition: 4097 = TRANSIT_FRAGMENT_OPEN, 8194 = TRANSIT_FRAGMENT_CLOSE. */
    public int f;

    final x manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;

    F(x manager) {
        this.manager = manager;
    }

    /** commit: runs later on the main thread, like AndroidX. */
    public abstract int a();

    /** commitNow */
    abstract void commitNow();

    /** add(containerViewId, fragment) */
    public F a(int containerViewId, i_2 fragment) {
        a(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    /** doAddOp: add (1) or replace (2) into a container (0 = none, e.g. a dialog). */
    public void a(int containerViewId, i_2 fragment, String tag, int opcmd) {
        fragment.s_2 = manager;
        if (tag != null) {
            fragment.tag = tag;
        }
        if (containerViewId != 0) {
            fragment.containerId = containerViewId;
            fragment.fragmentId = containerViewId;
        }
        ops.add(new Op(opcmd, fragment));
    }

    /** addToBackStack */
    public F a(String name) {
        addToBackStack = true;
        return this;
    }

    /** hide */
    public F a(i_2 fragment) {
        ops.add(new Op(OP_HIDE, fragment));
        return this;
    }

    /** setMaxLifecycle */
    public F a(i_2 fragment, f_2.b_2 state) {
        Op op = new Op(OP_SET_MAX_LIFECYCLE, fragment);
        op.state = state;
        ops.add(op);
        return this;
    }

    /** replace(containerViewId, fragment) */
    public F b(int containerViewId, i_2 fragment) {
        a(containerViewId, fragment, null, OP_REPLACE);
        return this;
    }

    /** remove */
    public F b(i_2 fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    /** show */
    public F c(i_2 fragment) {
        ops.add(new Op(OP_SHOW, fragment));
        return this;
    }
}
