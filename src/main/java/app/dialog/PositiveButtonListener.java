/*
 * Reports a tap on AlertDialogFragment's positive button, which every such dialog has, to an
 * AlertButtonCallback with the stored request code.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * Forwards a positive click to getTargetFragment() if it implements AlertButtonCallback, else to
 * getActivity(). If neither does, the click is dropped.
 */
public class PositiveButtonListener implements DialogInterface.OnClickListener {

    /**
     * Source of the request code, the target fragment and the activity.
     */
    public final AlertDialogFragment dialog;

    public PositiveButtonListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface board, int which) {
        AlertDialogFragment.AlertButtonCallback callback;
        // Read before a receiver is chosen; newMessageInstance dialogs carry -1 and no target, so
        // only an implementing activity hears them.
        int requestCode = dialog.getArguments().getInt("requestCode");

        if ((dialog.getTargetFragment() != null) && (dialog.getTargetFragment() instanceof AlertDialogFragment.AlertButtonCallback)) {
            callback = (AlertDialogFragment.AlertButtonCallback) dialog.getTargetFragment();
        } else if ((dialog.getActivity() != null) && (dialog.getActivity() instanceof AlertDialogFragment.AlertButtonCallback)) {
            callback = (AlertDialogFragment.AlertButtonCallback) dialog.getActivity();
        } else {
            return;
        }

        // which is the positive-button constant from the framework.
        callback.onPositiveClick(requestCode, which);
    }

}
