/*
 * Opens the PET-bottle information dialog when its view is clicked. It calls
 * setResumeEnabled(false) on the host MainActivity, then shows a blurred-background dialog with a
 * title, one description and null for the second description.
 */
package app.water.history;

import android.view.View;

import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.MainActivity;

import app.dialog.BlurredBackgroundDialogFragment;

public class PetBottleDialogClickListener implements View.OnClickListener {
    public final PublicTabFragment owner;

    @Override
    public void onClick(View view) {
        ((MainActivity)owner.getActivity()).setResumeEnabled(false);
        BlurredBackgroundDialogFragment.newInstance(owner.getString(R.string.pet_bottle_dialog_title), owner.getString(R.string.pet_bottle_dialog_description1), null).show(owner.getFragmentManager(), "CustomDialogFragment");
    }

    public PetBottleDialogClickListener(PublicTabFragment owner) {
        this.owner = owner;
    }
}
