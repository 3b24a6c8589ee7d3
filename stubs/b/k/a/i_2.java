// Stand-in for androidx.fragment.app.Fragment (obfuscated b.k.a.i_2; androidx.fragment.app.Fragment
// extends it). A plain class run by the manager x. Each lifecycle callback has an obfuscated and a
// real name; the manager calls the obfuscated one, which calls the real one by default, so an
// override of either runs: c(Bundle)/onCreate, a(LayoutInflater,ViewGroup,Bundle)/onCreateView,
// a(View,Bundle)/onViewCreated, onStart, Y()/onResume, X()/onPause, aa()/onStop,
// a(int,int,Intent)/onActivityResult, a(int,String[],int[])/onRequestPermissionsResult.
package b.k.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class i_2 {

    /** mArguments */
    public Bundle g;
    /** mFragmentManager: the manager this fragment is added to */
    public p s_2;
    /** mCalled: set by overrides, never checked here */
    public boolean F;
    /** mView */
    public View H;

    k host;
    x child;
    i_2 parentFragment;
    int state = x.INITIALIZING;
    int maxState = x.RESUMED;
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
    private i_2 target;
    private int targetRequestCode;

    public i_2() {
    }

    // ---- state and host ---------------------------------------------------------------------

    /** isStateSaved */
    public boolean Q() {
        return s_2 != null && ((x) s_2).stateSaved;
    }

    /** isVisible */
    public boolean R() {
        return host != null && added && !hidden && H != null && H.getWindowToken() != null
                && H.getVisibility() == View.VISIBLE;
    }

    /** getActivity */
    public k h() {
        return host;
    }

    public k getActivity() {
        return h();
    }

    /** getContext */
    public Context o() {
        return host;
    }

    public Context getContext() {
        return o();
    }

    /** getResources */
    public Resources B() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host.getResources();
    }

    public Resources getResources() {
        return B();
    }

    /** getString */
    public String a(int resId) {
        return B().getString(resId);
    }

    public String a(int resId, Object... formatArgs) {
        return B().getString(resId, formatArgs);
    }

    public String getString(int resId) {
        return a(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return a(resId, formatArgs);
    }

    /** getLayoutInflater: the host's inflater with a factory for <fragment> tags (child manager). */
    public LayoutInflater v() {
        if (inflater == null) {
            inflater = LayoutInflater.from(host).cloneInContext(host);
            inflater.setFactory2(new x.LayoutFactory((x) n()));
        }
        return inflater;
    }

    /** getArguments */
    public Bundle m() {
        return g;
    }

    /** setArguments */
    public void m(Bundle args) {
        if (s_2 != null && Q()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        g = args;
    }

    public p getFragmentManager() {
        return s_2;
    }

    /** getChildFragmentManager */
    public p n() {
        if (child == null) {
            child = new x(host, this);
        }
        return child;
    }

    public p getChildFragmentManager() {
        return n();
    }

    /** getTargetFragment */
    public i_2 H() {
        return target;
    }

    /** setTargetFragment */
    public void a(i_2 fragment, int requestCode) {
        target = fragment;
        targetRequestCode = requestCode;
    }

    /** setMenuVisibility */
    public void h(boolean visible) {
        menuVisible = visible;
    }

    /** setUserVisibleHint */
    public void i(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    // ---- activities and permissions (through the host activity) -----------------------------

    /** startActivity */
    public void a(Intent intent) {
        a(intent, (Bundle) null);
    }

    /** startActivity(Intent, Bundle) */
    public void a(Intent intent, Bundle options) {
        requireHost().startActivity(intent, options);
    }

    public void startActivity(Intent intent, Bundle options) {
        a(intent, options);
    }

    /** startActivityForResult: the result comes back to a(int,int,Intent). */
    public void a(Intent intent, int requestCode, Bundle options) {
        requireHost().startActivityFromFragment(this, intent, requestCode, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        a(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        a(intent, requestCode, options);
    }

    /** requestPermissions: the result comes back to a(int,String[],int[]). */
    public void a(String[] permissions, int requestCode) {
        requireHost().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    private k requireHost() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return host;
    }

    // ---- lifecycle callbacks ----------------------------------------------------------------

    /** onCreate */
    public void c(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        F = true;
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
        onViewCreated(view, savedInstanceState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        F = true;
    }

    /** onResume */
    public void Y() {
        onResume();
    }

    public void onResume() {
        F = true;
    }

    /** onPause */
    public void X() {
        onPause();
    }

    public void onPause() {
        F = true;
    }

    /** onStop */
    public void aa() {
        onStop();
    }

    public void onStop() {
        F = true;
    }

    /** onCreateAnimation: transit is the transaction's f (4097 open, 8194 close). */
    public Animation a(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** onRequestPermissionsResult */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // Hooks for the dialog fragment e_2, called by the manager around the callbacks above.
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
