package app.dialog;

import android.content.DialogInterface;

import b.k.a.e_2;
import b.k.a.p;

public class BaseDialogFragment extends e_2 {

    /**
     * Static, so one flag covers every dialog subclass in the process; onDismiss clears it so the
     * next dialog can show.
     */
    public static boolean dialogShowing = false;

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogShowing = false;
        if (!fa) {
            a(true, true);
        }
    }

    // Shows at most one dialog at a time, always under the tag "DialogFragment".
    @Override
    public void a(final p manager, final String tag) {
        if (manager == null) {
            return;
        }
        if (manager.a("DialogFragment") == null && !dialogShowing) {
            dialogShowing = true;
            super.a(manager, "DialogFragment");
        }
    }

}
