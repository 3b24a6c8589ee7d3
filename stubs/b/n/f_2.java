// Stand-in for androidx.lifecycle.Lifecycle (obfuscated b.n.f_2): only its State enum (b_2) is used,
// as the cap that FragmentTransaction.setMaxLifecycle puts on a fragment.
package b.n;

public abstract class f_2 {

    /** Lifecycle.State, in the library's order. */
    public enum b_2 {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED
    }
}
