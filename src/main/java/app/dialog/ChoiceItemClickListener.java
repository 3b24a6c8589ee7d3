/*
 * Turns a tap on one row of ChoiceDialogFragment's list into an onDialogResult call carrying the
 * dialog's request code, the row index and that row's string.
 */
package app.dialog;

import android.content.DialogInterface;

import app.water.history.WaterHistoryTabFragment;

/**
 * Passes the tapped item to getTargetFragment() if it implements ChoiceCallback, else to
 * getActivity(), and drops the tap if neither does. The receiver must also be a
 * WaterHistoryTabFragment.
 */
public class ChoiceItemClickListener implements DialogInterface.OnClickListener {

    public final ChoiceDialogFragment host;
    /**
     * This is the array given to setItems, so the framework's which index points into it.
     */
    public final String[] choices;

    public ChoiceItemClickListener(ChoiceDialogFragment host, String[] choices) {
        this.host = host;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface board, int which) {
        ChoiceDialogFragment.ChoiceCallback callback;
        int requestCode;
        String item;

        if ((host.getTargetFragment() != null) && (host.getTargetFragment() instanceof ChoiceDialogFragment.ChoiceCallback)) {
            callback = (ChoiceDialogFragment.ChoiceCallback) host.getTargetFragment();
            // requestCode comes from the host's arguments; it is -1 when the dialog was created by
            // HistoryMenuClickListener.
            requestCode = host.mArguments.getInt("requestCode");
            item = choices[which];
        } else if ((host.getActivity() != null) && (host.getActivity() instanceof ChoiceDialogFragment.ChoiceCallback)) {
            callback = (ChoiceDialogFragment.ChoiceCallback) host.getActivity();
            requestCode = host.mArguments.getInt("requestCode");
            item = choices[which];
        } else {
            // When no receiver implements ChoiceCallback, the tap reports nothing.
            return;
        }

        ((WaterHistoryTabFragment) callback).onDialogResult(requestCode, which, item);
    }

}
