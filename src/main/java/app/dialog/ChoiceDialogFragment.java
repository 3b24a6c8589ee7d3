/*
 * Shows a non-cancelable list of strings with a Cancel button. A tapped item goes to
 * ChoiceItemClickListener, which reports the index, the string and the request code to a
 * ChoiceCallback.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velnebex.life.water.R;

public class ChoiceDialogFragment extends BaseDialogFragment {

    /**
     * ChoiceItemClickListener uses it as an instanceof test before casting.
     */
    public interface ChoiceCallback {
        void onDialogResult(int dialogId, int position, String tag);
    }

    public static ChoiceDialogFragment newInstance(Fragment targetFragment, int requestCode, String[] choices) {
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        // The title is always stored as null here, so onCreateDialog never sets one.
        args.putString("title", null);
        args.putStringArray("choices", choices);
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        if (fragment.mFragmentManager != null && fragment.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        fragment.mArguments = args;
        // Without a target fragment, ChoiceItemClickListener falls back to the activity as
        // receiver.
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title = getArguments().getString("title");
        if (title != null) {
            builder.setTitle(title);
        }

        String[] choices = getArguments().getStringArray("choices");
        // The same array goes to the listener so the tapped index can be mapped back to its
        // string.
        builder.setItems(choices, new ChoiceItemClickListener(this, choices));
        // A null listener means Cancel just closes the dialog and no callback runs.
        builder.setNegativeButton(R.string.cancel_button, null);

        return builder.create();
    }

}
