// Stand-in for androidx.fragment.app.FragmentManagerImpl: keeps the added fragments, runs committed
// transactions on the main Looper, moves each fragment through its lifecycle as its host (activity
// or parent fragment) moves, and keeps the back stack in mBackStack.
package androidx.fragment.app;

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

import androidx.lifecycle.Lifecycle;

public class FragmentManagerImpl extends FragmentManager {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    public ArrayList<BackStackRecord> mBackStack = new ArrayList<>();

    FragmentActivity host;                // the activity (type k; the field k above is the back stack)
    final Fragment parent;      // null for the activity's own manager
    int state = INITIALIZING;
    boolean stateSaved;

    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Fragment> active = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean executing;
    private boolean scheduled;

    FragmentManagerImpl(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    @Override
    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    @Override
    public void popBackStack() {
        enqueue(this::popBackStackImmediate);
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            // A null tag throws NullPointerException here, while AndroidX returns null for it.
            if (tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        for (Fragment f : active) {
            if (tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    @Override
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).fragmentId == id) {
                return added.get(i);
            }
        }
        for (Fragment f : active) {
            if (f.fragmentId == id) {
                return f;
            }
        }
        return null;
    }

    // ---- pending actions --------------------------------------------------------------------

    void enqueue(Runnable action) {
        pending.add(action);
        // No state-loss or destroyed-host check is made here, while AndroidX throws
        // IllegalStateException when an action that does not allow state loss is enqueued after
        // onSaveInstanceState.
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
            // A nested call returns silently here, while AndroidX throws IllegalStateException
            // because the FragmentManager is already executing transactions.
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

    boolean popBackStackImmediate() {
        // Saved state is not checked here, while AndroidX throws IllegalStateException when
        // popBackStackImmediate runs after onSaveInstanceState.
        execPendingActions();
        if (mBackStack.isEmpty()) {
            return false;
        }
        run(mBackStack.remove(mBackStack.size() - 1), true);
        return true;
    }

    // ---- host state -------------------------------------------------------------------------

    void dispatch(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(active)) {
            moveToState(f, target(f));
        }
        execPendingActions();
    }

    private int target(Fragment f) {
        int s = f.added ? state : Math.min(state, f.backStackNesting > 0 ? CREATED : INITIALIZING);
        return Math.min(s, f.maxState);
    }

    // ---- transactions -----------------------------------------------------------------------

    void run(FragmentTransaction t, boolean pop) {
        ArrayList<Fragment> moved = new ArrayList<>();
        if (!pop) {
            for (FragmentTransaction.Op op : t.ops) {
                Fragment f = op.fragment;
                switch (op.cmd) {
                    case FragmentTransaction.OP_ADD:
                        add(f, moved);
                        break;
                    case FragmentTransaction.OP_REPLACE:
                        op.replaced.clear();
                        for (Fragment old : new ArrayList<>(added)) {
                            if (old != f && old.containerId == f.containerId) {
                                op.replaced.add(old);
                                remove(old, moved);
                            }
                        }
                        add(f, moved);
                        break;
                    case FragmentTransaction.OP_REMOVE:
                        remove(f, moved);
                        break;
                    case FragmentTransaction.OP_HIDE:
                        setHidden(f, true);
                        break;
                    case FragmentTransaction.OP_SHOW:
                        setHidden(f, false);
                        break;
                    case FragmentTransaction.OP_SET_MAX_LIFECYCLE:
                        op.oldMaxState = f.maxState;
                        f.maxState = toFragmentState(op.state);
                        moved.add(f);
                        break;
                }
            }
        } else {
            for (int i = t.ops.size() - 1; i >= 0; i--) {
                FragmentTransaction.Op op = t.ops.get(i);
                Fragment f = op.fragment;
                switch (op.cmd) {
                    case FragmentTransaction.OP_ADD:
                        remove(f, moved);
                        break;
                    case FragmentTransaction.OP_REPLACE:
                        remove(f, moved);
                        for (Fragment old : op.replaced) {
                            add(old, moved);
                        }
                        break;
                    case FragmentTransaction.OP_REMOVE:
                        add(f, moved);
                        break;
                    case FragmentTransaction.OP_HIDE:
                        setHidden(f, false);
                        break;
                    case FragmentTransaction.OP_SHOW:
                        setHidden(f, true);
                        break;
                    case FragmentTransaction.OP_SET_MAX_LIFECYCLE:
                        f.maxState = op.oldMaxState;
                        moved.add(f);
                        break;
                }
            }
        }
        if (t.addToBackStack) {
            for (FragmentTransaction.Op op : t.ops) {
                op.fragment.backStackNesting += pop ? -1 : 1;
                for (Fragment old : op.replaced) {
                    old.backStackNesting += pop ? -1 : 1;
                }
            }
            if (!pop) {
                mBackStack.add((BackStackRecord) t);
            }
        }
        int transit = pop ? reverseTransit(t.mTransition) : t.mTransition;
        for (Fragment f : moved) {
            f.transit = transit;
            moveToState(f, target(f));
            f.transit = 0;
        }
    }

    private void add(Fragment f, List<Fragment> moved) {
        if (!active.contains(f)) {
            active.add(f);
        }
        if (!added.contains(f)) {
            added.add(f);
        }
        f.added = true;
        f.mFragmentManager = this;
        moved.add(f);
    }

    private void remove(Fragment f, List<Fragment> moved) {
        added.remove(f);
        f.added = false;
        moved.add(f);
    }

    private static void setHidden(Fragment f, boolean hidden) {
        f.hidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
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

    private static int toFragmentState(Lifecycle.State state) {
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

    void moveToState(Fragment f, int newState) {
        // The fragment gets no onAttach, onActivityCreated, onDestroyView, onDestroy or onDetach
        // calls on these steps, which AndroidX makes; only the callbacks and hooks below run.
        while (f.state < newState) {
            switch (f.state) {
                case INITIALIZING:
                    f.host = host;
                    f.mFragmentManager = this;
                    f.parentFragment = parent;
                    f.getChildFragmentManager();
                    f.child.host = host;
                    f.onCreate(null);
                    f.state = CREATED;
                    f.child.dispatch(CREATED);
                    break;
                case CREATED:
                    if (f.mView == null && !f.fromLayout) {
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
                    f.onResume();
                    f.state = RESUMED;
                    f.child.dispatch(RESUMED);
                    break;
            }
        }
        while (f.state > newState) {
            switch (f.state) {
                case RESUMED:
                    f.child.dispatch(STARTED);
                    f.onPause();
                    f.state = STARTED;
                    break;
                case STARTED:
                    f.child.dispatch(ACTIVITY_CREATED);
                    f.onStop();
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
                        f.mFragmentManager = null;
                    }
                    break;
            }
        }
    }

    /** Runs onCreateView/onViewCreated and puts the view into its container (none for layout fragments). */
    void createView(Fragment f) {
        ViewGroup container = null;
        if (f.containerId != 0 && !f.fromLayout) {
            View found = parent != null ? (parent.mView != null ? parent.mView.findViewById(f.containerId) : null)
                    : host.findViewById(f.containerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
                        + " for fragment " + f.getClass().getName());
            }
            container = (ViewGroup) found;
        }
        f.container = container;
        f.onCreateViewHook();
        f.mView = f.onCreateView(f.getLayoutInflater(), container, null);
        if (f.mView == null) {
            return;
        }
        if (container != null) {
            container.addView(f.mView);
        }
        if (f.hidden) {
            f.mView.setVisibility(View.GONE);
        }
        f.onViewCreated(f.mView, null);
        Animation anim = f.transit != 0 ? f.onCreateAnimation(f.transit, true, 0) : null;
        if (anim != null) {
            f.mView.startAnimation(anim);
        }
    }

    private void destroyView(Fragment f) {
        final View view = f.mView;
        final ViewGroup container = f.container;
        if (view != null && container != null) {
            Animation anim = f.transit != 0 ? f.onCreateAnimation(f.transit, false, 0) : null;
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
        f.mView = null;
        f.container = null;
        f.inflater = null;
    }

    // ---- <fragment> tags --------------------------------------------------------------------

    /** Finds or creates the fragment a layout <fragment> tag names, and returns its view. */
    View inflateFragment(String className, int id, String tag, View parentView) {
        // When neither id nor tag is given, a new fragment is created on every inflation here,
        // while AndroidX next looks one up by the parent view's id, throws
        // IllegalArgumentException when that id is missing too, and also throws on a duplicate id
        // already inflated in the layout.
        Fragment f = id != View.NO_ID ? findFragmentById(id) : null;
        if (f == null && tag != null) {
            f = findFragmentByTag(tag);
        }
        if (f == null) {
            try {
                f = (Fragment) Class.forName(className, true, host.getClassLoader()).getConstructor().newInstance();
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
        if (f.mView == null) {
            createView(f);
        }
        moveToState(f, target(f));
        if (f.mView == null) {
            throw new IllegalStateException("Fragment " + className + " did not create a view.");
        }
        if (id != View.NO_ID) {
            f.mView.setId(id);
        }
        if (f.mView.getTag() == null) {
            f.mView.setTag(tag);
        }
        return f.mView;
    }

    /** The factory on a fragment's inflater: handles <fragment> through that fragment's child manager. */
    static final class LayoutFactory implements LayoutInflater.Factory2 {
        // Sorted by attribute id, as obtainStyledAttributes needs.
        private static final int[] FRAGMENT_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};

        private final FragmentManagerImpl manager;

        LayoutFactory(FragmentManagerImpl manager) {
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
