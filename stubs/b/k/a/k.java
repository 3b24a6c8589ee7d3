// Stand-in for androidx.fragment.app.FragmentActivity (obfuscated b.k.a.k): an android.app.Activity
// whose lifecycle drives its fragment manager g(), and which routes activity and permission
// results back to the fragment that asked (request index in the upper 16 bits, as AndroidX does).
package b.k.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class k extends Activity {

    private final x fragments = new x(this, null);
    private final SparseArray<i_2> requests = new SparseArray<>();
    private int nextRequestIndex = 1;

    /** getSupportFragmentManager */
    public p g() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.stateSaved = false;
        fragments.dispatch(x.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.stateSaved = false;
        if (fragments.state < x.ACTIVITY_CREATED) {
            fragments.dispatch(x.ACTIVITY_CREATED);
        }
        fragments.dispatch(x.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.stateSaved = false;
        fragments.dispatch(x.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(x.STARTED);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.stateSaved = true;
    }

    @Override
    protected void onStop() {
        fragments.dispatch(x.ACTIVITY_CREATED);
        fragments.stateSaved = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(x.INITIALIZING);
        super.onDestroy();
    }

    /** Back pops this activity's fragment back stack first; with nothing to pop the activity handles it. */
    @Override
    public void onBackPressed() {
        if (!fragments.popNow()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        i_2 fragment = takeRequest(requestCode);
        if (fragment != null) {
            fragment.a(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        i_2 fragment = takeRequest(requestCode);
        if (fragment != null) {
            fragment.a(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void startActivityFromFragment(i_2 fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        startActivityForResult(intent, allocateRequest(fragment, requestCode), options);
    }

    void requestPermissionsFromFragment(i_2 fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, allocateRequest(fragment, requestCode));
    }

    private int allocateRequest(i_2 fragment, int requestCode) {
        int index = nextRequestIndex;
        nextRequestIndex = nextRequestIndex % 0x7fff + 1;
        requests.put(index, fragment);
        return (index << 16) + (requestCode & 0xffff);
    }

    private i_2 takeRequest(int requestCode) {
        int index = (requestCode >> 16) & 0xffff;
        if (index == 0) {
            return null;
        }
        i_2 fragment = requests.get(index);
        requests.remove(index);
        return fragment;
    }
}
