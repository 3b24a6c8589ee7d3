// Stand-in for androidx.lifecycle.Lifecycle: only its State enum is used, as the cap that
// FragmentTransaction.setMaxLifecycle puts on a fragment.
package androidx.lifecycle;

public abstract class Lifecycle {

    /** In the library's order. */
    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED
    }
}
