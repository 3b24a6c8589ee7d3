package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import b.k.a.i_2;

import com.velnebex.life.water.R;

public class AlertDialogFragment extends BaseDialogFragment {

    /**
     * Receives both button clicks; requestCode echoes the value given to newInstance, and which is
     * the dialog button id.
     */
    public interface AlertButtonCallback {
        void onPositiveClick(int requestCode, int which);
        void onNegativeClick(int requestCode, int which);
    }

    public static AlertDialogFragment newInstance(i_2 targetFragment, int requestCode, String title, String message, String positiveButton, String negativeButton) {
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positiveButtonTitle", positiveButton);
        args.putString("negativeButtonTitle", negativeButton);
        AlertDialogFragment fragment = new AlertDialogFragment();
        if (fragment.s_2 != null && fragment.Q()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        fragment.g = args;
        // The target is registered with the same requestCode even when targetFragment is null, as
        // newMessageInstance passes.
        fragment.a(targetFragment, requestCode);
        return fragment;
    }

    /**
     * Message-only alert with no title, request code -1 and the default OK button; no negative
     * button is added.
     */
    public static AlertDialogFragment newMessageInstance(String message) {
        AlertDialogFragment fragment = AlertDialogFragment.newInstance(null, -1, null, message, null, null);
        return fragment;
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {

        j(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(h());
        builder.setMessage(m().getString("message"));
        String title = m().getString("title");
        if (title != null) {
            builder.setTitle(title);
        }
        // A positive button is always present; without a given title it uses the ok_button string.
        builder.setPositiveButton((m().getString("positiveButtonTitle") != null) ? m().getString("positiveButtonTitle") : a(R.string.ok_button), new PositiveButtonListener(this));
        // The negative button appears only when its title is non-null.
        if (m().getString("negativeButtonTitle") != null) {
            builder.setNegativeButton(m().getString("negativeButtonTitle"), new NegativeButtonListener(this));
        }
        return builder.create();
    }

}
