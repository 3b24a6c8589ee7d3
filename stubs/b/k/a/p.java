// Stand-in for androidx.fragment.app.FragmentManager (obfuscated b.k.a.p); the working manager is x.
package b.k.a;

import java.util.List;

public abstract class p {

    /** beginTransaction */
    public abstract F a();

    /** getFragments: the added fragments, in the order they were added. */
    public abstract List<i_2> b();

    /** popBackStack: pops the top back-stack entry once pending transactions have run. */
    public abstract void c();

    /** findFragmentByTag */
    public abstract i_2 a(String tag);

    /** findFragmentById (the container id, or the id of a layout <fragment>) */
    public abstract i_2 a(int id);
}
