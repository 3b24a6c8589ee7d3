/*
 * Builds a non-cancelable AlertDialog from strings kept in its arguments bundle. Button taps go to
 * PositiveButtonListener and NegativeButtonListener, which choose the target fragment or the
 * activity as receiver. Callers create it through newInstance or newMessageInstance, and
 * onCreateDialog reads back the bundle keys those write.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velnebex.life.water.R;

public class AlertDialogFragment extends BaseDialogFragment {

    public interface AlertButtonCallback {
        void onPositiveClick(int requestCode, int which);
        void onNegativeClick(int requestCode, int which);
    }

    /**
     * The request code is stored both in the arguments bundle and through setTargetFragment; the
     * button listeners read it back from the bundle under "requestCode".
     */
    public static AlertDialogFragment newInstance(Fragment targetFragment, int requestCode, String title, String message, String positiveButton, String negativeButton) {
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positiveButtonTitle", positiveButton);
        args.putString("negativeButtonTitle", negativeButton);
        AlertDialogFragment fragment = new AlertDialogFragment();
        if (fragment.mFragmentManager != null && fragment.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        fragment.mArguments = args;
        fragment.setTargetFragment(targetFragment, requestCode);
        return fragment;
    }

    public static AlertDialogFragment newMessageInstance(String message) {
        // With a null target, code -1 and only a message, the dialog has no title, an OK-labelled
        // positive button and no negative button, so a click reaches only an activity that
        // implements AlertButtonCallback.
        AlertDialogFragment fragment = AlertDialogFragment.newInstance(null, -1, null, message, null, null);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Not cancelable, so back or outside taps don't close it; only a button tap does.
        setCancelable(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getArguments().getString("message"));
        String title = getArguments().getString("title");
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setPositiveButton((getArguments().getString("positiveButtonTitle") != null) ? getArguments().getString("positiveButtonTitle") : getString(R.string.ok_button), new PositiveButtonListener(this));
        if (getArguments().getString("negativeButtonTitle") != null) {
            builder.setNegativeButton(getArguments().getString("negativeButtonTitle"), new NegativeButtonListener(this));
        }
        return builder.create();
    }

}
