package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.velnebex.life.water.view.activity.MainActivity;

import jp.wasabeef.blurry.Blurry;

/**
 * Drops the view tagged Blurry.TAG from the content, if present, then re-enables resume on the host.
 * The host must be a MainActivity or the cast fails.
 */
public class CloseOverlayListener implements View.OnClickListener {

    public final BlurredBackgroundDialogFragment dialog;

    public CloseOverlayListener(BlurredBackgroundDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BlurredBackgroundDialogFragment dialog = this.dialog;
        ViewGroup viewGroup = dialog.getActivity().findViewById(android.R.id.content);
        View tmp = viewGroup.findViewWithTag(Blurry.TAG);
        if (tmp != null) {
            viewGroup.removeView(tmp);
        }
        MainActivity activity = (MainActivity) dialog.getActivity();
        activity.setResumeEnabled(true);
        dialog.dismissInternal(false, false);
    }

}
