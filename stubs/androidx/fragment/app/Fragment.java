// Stand-in for androidx.fragment.app.Fragment: a plain class run by FragmentManagerImpl, which calls
// its lifecycle callbacks (onCreate, onCreateView, onViewCreated, onStart, onResume, onPause,
// onStop) and hands it activity and permission results.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class Fragment {

    public Bundle mArguments;
    /** the manager this fragment is added to */
    public FragmentManager mFragmentManager;
    /** set by the callbacks, never checked here */
    public boolean mCalled;
    public View mView;

    FragmentActivity host;
    FragmentManagerImpl child;
    Fragment parentFragment;
    int state = FragmentManagerImpl.INITIALIZING;
    int maxState = FragmentManagerImpl.RESUMED;
    int containerId;
    int fragmentId;
    String tag;
    boolean added;
    boolean hidden;
    boolean fromLayout;
    int backStackNesting;
    ViewGroup container;
    LayoutInflater inflater;
    int transit;
    boolean menuVisible = true;
    boolean userVisibleHint = true;
    private Fragment target;
    private int targetRequestCode;

    public Fragment() {
    }

    // ---- state and host ---------------------------------------------------------------------

    public boolean isStateSaved() {
        return mFragmentManager != null && ((FragmentManagerImpl) mFragmentManager).stateSaved;
    }

    public boolean isVisible() {
        return host != null && added && !hidden && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Resources getResources() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host.getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /** The host's inflater with a factory for <fragment> tags (child manager). */
    public LayoutInflater getLayoutInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(host).cloneInContext(host);
            inflater.setFactory2(new FragmentManagerImpl.LayoutFactory((FragmentManagerImpl) getChildFragmentManager()));
        }
        return inflater;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        if (mFragmentManager != null && isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public FragmentManager getChildFragmentManager() {
        // The child manager is created even when the fragment is not attached, with host possibly
        // null, while AndroidX throws IllegalStateException when the fragment has not been
        // attached yet.
        if (child == null) {
            child = new FragmentManagerImpl(host, this);
        }
        return child;
    }

    public Fragment getTargetFragment() {
        return target;
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        // The target is stored with no checks, while AndroidX throws IllegalArgumentException when
        // the target belongs to another FragmentManager or when the targets would form a cycle.
        target = fragment;
        targetRequestCode = requestCode;
    }

    public void setMenuVisibility(boolean visible) {
        // Only the flag is stored, while AndroidX also invalidates the host's options menu when
        // the fragment has a menu and is added and not hidden.
        menuVisible = visible;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    // ---- activities and permissions (through the host activity) -----------------------------

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireHost().startActivity(intent, options);
    }

    /** The result comes back to onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        requireHost().startActivityFromFragment(this, intent, requestCode, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    /** The result comes back to onRequestPermissionsResult. */
    public void requestPermissions(String[] permissions, int requestCode) {
        requireHost().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    private FragmentActivity requireHost() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return host;
    }

    // ---- lifecycle callbacks ----------------------------------------------------------------

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    /** transit is the transaction's mTransition (4097 open, 8194 close). */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // Hooks for DialogFragment, called by the manager around the callbacks above.
    void onCreateViewHook() {
    }

    void onActivityCreatedHook() {
    }

    void onStartHook() {
    }

    void onStopHook() {
    }

    void onDestroyViewHook() {
    }
}
