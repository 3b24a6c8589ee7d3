// Stand-in for androidx.fragment.app.FragmentManager; the working manager is FragmentManagerImpl.
package androidx.fragment.app;

import java.util.List;

public abstract class FragmentManager {

    public abstract FragmentTransaction beginTransaction();

    /** The added fragments, in the order they were added. */
    public abstract List<Fragment> getFragments();

    /** Pops the top back-stack entry once pending transactions have run. */
    public abstract void popBackStack();

    public abstract Fragment findFragmentByTag(String tag);

    /** By the container id, or the id of a layout <fragment>. */
    public abstract Fragment findFragmentById(int id);
}
