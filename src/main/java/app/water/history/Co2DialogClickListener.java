/*
 * Opens the CO2 information dialog when its view is clicked. It first calls
 * setResumeEnabled(false) on the host MainActivity, then shows a blurred-background dialog built
 * from the owning PublicTabFragment's title and two description strings.
 */
package app.water.history;

import android.view.View;

import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.MainActivity;

import app.dialog.BlurredBackgroundDialogFragment;

public class Co2DialogClickListener implements View.OnClickListener {
    public final PublicTabFragment owner;

    @Override
    public void onClick(View v) {
        ((MainActivity)owner.getActivity()).setResumeEnabled(false);
        // The dialog goes through the owner's fragment manager under the tag
        // "CustomDialogFragment".
        BlurredBackgroundDialogFragment.newInstance(owner.getString(R.string.co2_dialog_title), owner.getString(R.string.co2_dialog_description1), owner.getString(R.string.co2_dialog_description2)).show(owner.getFragmentManager(), "CustomDialogFragment");
    }

    public Co2DialogClickListener(PublicTabFragment owner) {
        this.owner = owner;
    }
}
