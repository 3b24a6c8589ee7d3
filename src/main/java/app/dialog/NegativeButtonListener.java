package app.dialog;

import android.content.DialogInterface;

/**
 * Forwards a negative click to H() if it implements AlertButtonCallback, else to h(). If neither
 * does, the click is dropped.
 */
public class NegativeButtonListener implements DialogInterface.OnClickListener {

    public final AlertDialogFragment dialog;

    public NegativeButtonListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface board, int which) {
        AlertDialogFragment.AlertButtonCallback callback;
        // The request code is the one stored by AlertDialogFragment.newInstance.
        int requestCode = dialog.m().getInt("requestCode");

        if ((dialog.H() != null) && (dialog.H() instanceof AlertDialogFragment.AlertButtonCallback)) {
            callback = (AlertDialogFragment.AlertButtonCallback) dialog.H();
        } else if ((dialog.h() != null) && (dialog.h() instanceof AlertDialogFragment.AlertButtonCallback)) {
            callback = (AlertDialogFragment.AlertButtonCallback) dialog.h();
        } else {
            return;
        }

        callback.onNegativeClick(requestCode, which);
    }

}
