// Stand-in for androidx.fragment.app.DialogFragment (obfuscated b.k.a.e_2): a fragment added with
// no container that shows the android.app.Dialog made by n(Bundle) (onCreateDialog) while it is
// started, and removes itself when the dialog is dismissed.
package b.k.a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class e_2 extends i_2 implements DialogInterface.OnDismissListener {

    /** mViewDestroyed */
    public boolean fa;

    private Dialog dialog;
    private boolean cancelable = true;
    private boolean dismissed;

    /** onCreateDialog */
    public Dialog n(Bundle savedInstanceState) {
        return new Dialog(h());
    }

    /** show */
    public void a(p manager, String tag) {
        dismissed = false;
        F t = manager.a();
        t.a(0, this, tag, 1); // 1 = OP_ADD
        t.a();
    }

    public void show(p manager, String tag) {
        a(manager, tag);
    }

    public void dismiss() {
        qa();
    }

    /** dismiss (obfuscated name; overridden by BlurredBackgroundDialogFragment) */
    public void qa() {
        a(false, false);
    }

    /** dismissInternal: closes the dialog and removes this fragment. */
    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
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
        fa = true;
        F t = s_2.a();
        t.b(this);
        t.a();
    }

    /** setCancelable */
    public void j(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!fa) {
            a(true, true);
        }
    }

    @Override
    void onCreateViewHook() {
        dialog = n(null);
    }

    @Override
    void onActivityCreatedHook() {
        if (dialog == null) {
            return;
        }
        if (H != null) {
            dialog.setContentView(H);
        }
        dialog.setOwnerActivity(h());
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(this);
    }

    @Override
    void onStartHook() {
        if (dialog != null) {
            fa = false;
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
            fa = true;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (!dismissed) {
                onDismiss(dialog);
            }
            dialog = null;
        }
    }
}
