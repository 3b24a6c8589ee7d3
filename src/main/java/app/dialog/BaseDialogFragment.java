/*
 * Gates showing behind a static flag and a tag lookup. On dismissal it clears the flag and
 * finishes the fragment through dismissInternal, unless its view is already destroyed.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Static, so it is shared by every subclass instance; it stays true until some dialog's
     * onDismiss runs.
     */
    public static boolean dialogShowing = false;

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogShowing = false;
        if (!mViewDestroyed) {
            dismissInternal(true, true);
        }
    }

    // Shows at most one dialog at a time, always under the tag "DialogFragment".
    @Override
    public void show(final FragmentManager manager, final String tag) {
        if (manager == null) {
            return;
        }
        if (manager.findFragmentByTag("DialogFragment") == null && !dialogShowing) {
            dialogShowing = true;
            super.show(manager, "DialogFragment");
        }
    }

}
