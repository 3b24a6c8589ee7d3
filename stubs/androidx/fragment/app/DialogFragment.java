// Stand-in for androidx.fragment.app.DialogFragment: a fragment added with no container that shows
// the android.app.Dialog made by onCreateDialog while it is started, and removes itself when the
// dialog is dismissed.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {

    public boolean mViewDestroyed;

    private Dialog dialog;
    private boolean cancelable = true;
    private boolean dismissed;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog here is built from getActivity() with no theme, while AndroidX builds it from
        // requireContext() and getTheme().
        return new Dialog(getActivity());
    }

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        FragmentTransaction t = manager.beginTransaction();
        t.doAddOp(0, this, tag, 1); // 1 = OP_ADD
        t.commit();
    }

    /** Overridden by BlurredBackgroundDialogFragment. */
    public void dismiss() {
        dismissInternal(false, false);
    }

    /** Closes the dialog and removes this fragment. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (!fromOnDismiss) {
                onDismiss(dialog);
            }
        }
        mViewDestroyed = true;
        // allowStateLoss is ignored and a plain commit is used, while AndroidX commits allowing
        // state loss when that flag is true.
        FragmentTransaction t = mFragmentManager.beginTransaction();
        t.remove(this);
        t.commit();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal(true, true);
        }
    }

    @Override
    void onCreateViewHook() {
        dialog = onCreateDialog(null);
    }

    @Override
    void onActivityCreatedHook() {
        if (dialog == null) {
            return;
        }
        if (mView != null) {
            dialog.setContentView(mView);
        }
        dialog.setOwnerActivity(getActivity());
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(this);
    }

    @Override
    void onStartHook() {
        if (dialog != null) {
            mViewDestroyed = false;
            dialog.show();
        }
    }

    @Override
    void onStopHook() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    void onDestroyViewHook() {
        if (dialog != null) {
            mViewDestroyed = true;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (!dismissed) {
                onDismiss(dialog);
            }
            dialog = null;
        }
    }
}
