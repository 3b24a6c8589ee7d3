// Stand-in for androidx.fragment.app.FragmentActivity: an android.app.Activity whose lifecycle
// drives its getSupportFragmentManager(), and which routes activity and permission
// results back to the fragment that asked (request index in the upper 16 bits, as AndroidX does).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class FragmentActivity extends Activity {

    private final FragmentManagerImpl fragments = new FragmentManagerImpl(this, null);
    private final SparseArray<Fragment> requests = new SparseArray<>();
    private int nextRequestIndex = 1;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.stateSaved = false;
        fragments.dispatch(FragmentManagerImpl.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.stateSaved = false;
        if (fragments.state < FragmentManagerImpl.ACTIVITY_CREATED) {
            fragments.dispatch(FragmentManagerImpl.ACTIVITY_CREATED);
        }
        fragments.dispatch(FragmentManagerImpl.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.stateSaved = false;
        fragments.dispatch(FragmentManagerImpl.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(FragmentManagerImpl.STARTED);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.stateSaved = true;
    }

    @Override
    protected void onStop() {
        fragments.dispatch(FragmentManagerImpl.ACTIVITY_CREATED);
        fragments.stateSaved = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(FragmentManagerImpl.INITIALIZING);
        super.onDestroy();
    }

    /** Back pops this activity's fragment back stack first; with nothing to pop the activity handles it. */
    @Override
    public void onBackPressed() {
        if (!fragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = takeRequest(requestCode);
        // A nonzero request index with no stored fragment falls through to super here with the
        // packed code, while AndroidX logs a warning and returns without calling super.
        if (fragment != null) {
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = takeRequest(requestCode);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        startActivityForResult(intent, allocateRequest(fragment, requestCode), options);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, allocateRequest(fragment, requestCode));
    }

    private int allocateRequest(Fragment fragment, int requestCode) {
        int index = nextRequestIndex;
        nextRequestIndex = nextRequestIndex % 0x7fff + 1;
        requests.put(index, fragment);
        // The requestCode is masked to 16 bits with no check, while AndroidX throws
        // IllegalArgumentException when a fragment passes a code that uses the upper 16 bits.
        return (index << 16) + (requestCode & 0xffff);
    }

    private Fragment takeRequest(int requestCode) {
        int index = (requestCode >> 16) & 0xffff;
        if (index == 0) {
            return null;
        }
        Fragment fragment = requests.get(index);
        requests.remove(index);
        return fragment;
    }
}
