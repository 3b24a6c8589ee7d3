// Stand-in for androidx.fragment.app.FragmentManagerImpl (obfuscated b.k.a.x): keeps the added
// fragments, runs committed transactions on the main Looper, moves each fragment through its
// lifecycle as its host (activity or parent fragment) moves, and keeps the back stack in k.
package b.k.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class x extends p {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    /** mBackStack */
    public ArrayList<a_2> k = new ArrayList<>();

    k host;                // the activity (type k; the field k above is the back stack)
    final i_2 parent;      // null for the activity's own manager
    int state = INITIALIZING;
    boolean stateSaved;

    private final ArrayList<i_2> added = new ArrayList<>();
    private final ArrayList<i_2> active = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean executing;
    private boolean scheduled;

    x(k host, i_2 parent) {
        this.host = host;
        this.parent = parent;
    }

    @Override
    public F a() {
        return new a_2(this);
    }

    @Override
    public List<i_2> b() {
        return new ArrayList<>(added);
    }

    @Override
    public void c() {
        enqueue(this::popNow);
    }

    @Override
    public i_2 a(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        for (i_2 f : active) {
            if (tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    @Override
    public i_2 a(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).fragmentId == id) {
                return added.get(i);
            }
        }
        for (i_2 f : active) {
            if (f.fragmentId == id) {
                return f;
            }
        }
        return null;
    }

    // ---- pending actions --------------------------------------------------------------------

    void enqueue(Runnable action) {
        pending.add(action);
        if (!scheduled) {
            scheduled = true;
            handler.post(() -> {
                scheduled = false;
                execPendingActions();
            });
        }
    }

    void execPendingActions() {
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                pending.remove(0).run();
            }
        } finally {
            executing = false;
        }
    }

    /** popBackStackImmediate */
    boolean popNow() {
        execPendingActions();
        if (k.isEmpty()) {
            return false;
        }
        run(k.remove(k.size() - 1), true);
        return true;
    }

    // ---- host state -------------------------------------------------------------------------

    void dispatch(int newState) {
        state = newState;
        for (i_2 f : new ArrayList<>(active)) {
            moveToState(f, target(f));
        }
        execPendingActions();
    }

    private int target(i_2 f) {
        int s = f.added ? state : Math.min(state, f.backStackNesting > 0 ? CREATED : INITIALIZING);
        return Math.min(s, f.maxState);
    }

    // ---- transactions -----------------------------------------------------------------------

    void run(F t, boolean pop) {
        ArrayList<i_2> moved = new ArrayList<>();
        if (!pop) {
            for (F.Op op : t.ops) {
                i_2 f = op.fragment;
                switch (op.cmd) {
                    case F.OP_ADD:
                        add(f, moved);
                        break;
                    case F.OP_REPLACE:
                        op.replaced.clear();
                        for (i_2 old : new ArrayList<>(added)) {
                            if (old != f && old.containerId == f.containerId) {
                                op.replaced.add(old);
                                remove(old, moved);
                            }
                        }
                        add(f, moved);
                        break;
                    case F.OP_REMOVE:
                        remove(f, moved);
                        break;
                    case F.OP_HIDE:
                        setHidden(f, true);
                        break;
                    case F.OP_SHOW:
                        setHidden(f, false);
                        break;
                    case F.OP_SET_MAX_LIFECYCLE:
                        op.oldMaxState = f.maxState;
                        f.maxState = toFragmentState(op.state);
                        moved.add(f);
                        break;
                }
            }
        } else {
            for (int i = t.ops.size() - 1; i >= 0; i--) {
                F.Op op = t.ops.get(i);
                i_2 f = op.fragment;
                switch (op.cmd) {
                    case F.OP_ADD:
                        remove(f, moved);
                        break;
                    case F.OP_REPLACE:
                        remove(f, moved);
                        for (i_2 old : op.replaced) {
                            add(old, moved);
                        }
                        break;
                    case F.OP_REMOVE:
                        add(f, moved);
                        break;
                    case F.OP_HIDE:
                        setHidden(f, false);
                        break;
                    case F.OP_SHOW:
                        setHidden(f, true);
                        break;
                    case F.OP_SET_MAX_LIFECYCLE:
                        f.maxState = op.oldMaxState;
                        moved.add(f);
                        break;
                }
            }
        }
        if (t.addToBackStack) {
            for (F.Op op : t.ops) {
                op.fragment.backStackNesting += pop ? -1 : 1;
                for (i_2 old : op.replaced) {
                    old.backStackNesting += pop ? -1 : 1;
                }
            }
            if (!pop) {
                k.add((a_2) t);
            }
        }
        int transit = pop ? reverseTransit(t.f) : t.f;
        for (i_2 f : moved) {
            f.transit = transit;
            moveToState(f, target(f));
            f.transit = 0;
        }
    }

    private void add(i_2 f, List<i_2> moved) {
        if (!active.contains(f)) {
            active.add(f);
        }
        if (!added.contains(f)) {
            added.add(f);
        }
        f.added = true;
        f.s_2 = this;
        moved.add(f);
    }

    private void remove(i_2 f, List<i_2> moved) {
        added.remove(f);
        f.added = false;
        moved.add(f);
    }

    private static void setHidden(i_2 f, boolean hidden) {
        f.hidden = hidden;
        if (f.H != null) {
            f.H.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    private static int reverseTransit(int transit) {
        if (transit == 4097) {
            return 8194;
        }
        if (transit == 8194) {
            return 4097;
        }
        return transit;
    }

    private static int toFragmentState(b.n.f_2.b_2 state) {
        switch (state) {
            case RESUMED:
                return RESUMED;
            case STARTED:
                return STARTED;
            case CREATED:
                return CREATED;
            default:
                return INITIALIZING;
        }
    }

    // ---- fragment lifecycle -----------------------------------------------------------------

    void moveToState(i_2 f, int newState) {
        while (f.state < newState) {
            switch (f.state) {
                case INITIALIZING:
                    f.host = host;
                    f.s_2 = this;
                    f.parentFragment = parent;
                    f.n();
                    f.child.host = host;
                    f.c(null);
                    f.state = CREATED;
                    f.child.dispatch(CREATED);
                    break;
                case CREATED:
                    if (f.H == null && !f.fromLayout) {
                        createView(f);
                    }
                    f.onActivityCreatedHook();
                    f.state = ACTIVITY_CREATED;
                    f.child.dispatch(ACTIVITY_CREATED);
                    break;
                case ACTIVITY_CREATED:
                    f.onStart();
                    f.onStartHook();
                    f.state = STARTED;
                    f.child.dispatch(STARTED);
                    break;
                default:
                    f.Y();
                    f.state = RESUMED;
                    f.child.dispatch(RESUMED);
                    break;
            }
        }
        while (f.state > newState) {
            switch (f.state) {
                case RESUMED:
                    f.child.dispatch(STARTED);
                    f.X();
                    f.state = STARTED;
                    break;
                case STARTED:
                    f.child.dispatch(ACTIVITY_CREATED);
                    f.aa();
                    f.onStopHook();
                    f.state = ACTIVITY_CREATED;
                    break;
                case ACTIVITY_CREATED:
                    f.child.dispatch(CREATED);
                    f.onDestroyViewHook();
                    destroyView(f);
                    f.state = CREATED;
                    break;
                default:
                    f.child.dispatch(INITIALIZING);
                    f.state = INITIALIZING;
                    f.host = null;
                    f.child = null;
                    f.parentFragment = null;
                    if (!f.added) {
                        active.remove(f);
                        f.s_2 = null;
                    }
                    break;
            }
        }
    }

    /** Runs onCreateView/onViewCreated and puts the view into its container (none for layout fragments). */
    void createView(i_2 f) {
        ViewGroup container = null;
        if (f.containerId != 0 && !f.fromLayout) {
            View found = parent != null ? (parent.H != null ? parent.H.findViewById(f.containerId) : null)
                    : host.findViewById(f.containerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
                        + " for fragment " + f.getClass().getName());
            }
            container = (ViewGroup) found;
        }
        f.container = container;
        f.onCreateViewHook();
        f.H = f.a(f.v(), container, null);
        if (f.H == null) {
            return;
        }
        if (container != null) {
            container.addView(f.H);
        }
        if (f.hidden) {
            f.H.setVisibility(View.GONE);
        }
        f.a(f.H, null);
        Animation anim = f.transit != 0 ? f.a(f.transit, true, 0) : null;
        if (anim != null) {
            f.H.startAnimation(anim);
        }
    }

    private void destroyView(i_2 f) {
        final View view = f.H;
        final ViewGroup container = f.container;
        if (view != null && container != null) {
            Animation anim = f.transit != 0 ? f.a(f.transit, false, 0) : null;
            if (anim != null) {
                // Like AndroidX: the removed view stays drawn until its exit animation ends.
                container.startViewTransition(view);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.post(() -> container.endViewTransition(view));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(anim);
            }
            container.removeView(view);
        }
        f.H = null;
        f.container = null;
        f.inflater = null;
    }

    // ---- <fragment> tags --------------------------------------------------------------------

    /** Finds or creates the fragment a layout <fragment> tag names, and returns its view. */
    View inflateFragment(String className, int id, String tag, View parentView) {
        i_2 f = id != View.NO_ID ? a(id) : null;
        if (f == null && tag != null) {
            f = a(tag);
        }
        if (f == null) {
            try {
                f = (i_2) Class.forName(className, true, host.getClassLoader()).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + className, e);
            }
            f.fromLayout = true;
            f.fragmentId = id;
            f.containerId = parentView != null ? parentView.getId() : 0;
            f.tag = tag;
            add(f, new ArrayList<>());
            moveToState(f, Math.min(target(f), CREATED));
        }
        if (f.H == null) {
            createView(f);
        }
        moveToState(f, target(f));
        if (f.H == null) {
            throw new IllegalStateException("Fragment " + className + " did not create a view.");
        }
        if (id != View.NO_ID) {
            f.H.setId(id);
        }
        if (f.H.getTag() == null) {
            f.H.setTag(tag);
        }
        return f.H;
    }

    /** The factory on a fragment's inflater: handles <fragment> through that fragment's child manager. */
    static final class LayoutFactory implements LayoutInflater.Factory2 {
        // Sorted by attribute id, as obtainStyledAttributes needs.
        private static final int[] FRAGMENT_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};

        private final x manager;

        LayoutFactory(x manager) {
            this.manager = manager;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            if (!"fragment".equals(name)) {
                return null;
            }
            String className = attrs.getAttributeValue(null, "class");
            TypedArray a = context.obtainStyledAttributes(attrs, FRAGMENT_ATTRS);
            if (className == null) {
                className = a.getString(0);
            }
            int id = a.getResourceId(1, View.NO_ID);
            String tag = a.getString(2);
            a.recycle();
            return manager.inflateFragment(className, id, tag, parent);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }
}
