package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import b.k.a.i_2;

import com.velnebex.life.water.R;

public class ChoiceDialogFragment extends BaseDialogFragment {

    /**
     * ChoiceItemClickListener uses it as an instanceof test before casting.
     */
    public interface ChoiceCallback {
        void onDialogResult(int dialogId, int position, String tag);
    }

    public static ChoiceDialogFragment newInstance(i_2 targetFragment, int requestCode, String[] choices) {
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        // The title is always null here, so n() never sets one.
        args.putString("title", null);
        args.putStringArray("choices", choices);
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        if (fragment.s_2 != null && fragment.Q()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        fragment.g = args;
        if (targetFragment != null) {
            fragment.a(targetFragment, requestCode);
        }
        return fragment;
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {

        j(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(h());
        String title = m().getString("title");
        if (title != null) {
            builder.setTitle(title);
        }

        String[] choices = m().getStringArray("choices");
        // The same array goes to setItems and to the listener, so each index resolves to the text
        // shown.
        builder.setItems(choices, new ChoiceItemClickListener(this, choices));
        // The cancel button has a null listener, so it closes the dialog without notifying any
        // callback.
        builder.setNegativeButton(R.string.cancel_button, null);

        return builder.create();
    }

}
