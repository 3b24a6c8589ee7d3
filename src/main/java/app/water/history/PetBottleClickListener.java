/*
 * On click, turns off resume handling in the hosting MainActivity, then shows a blurred-background
 * dialog with the pet bottle title and one description through the fragment's fragment manager.
 */
package app.water.history;

import android.view.View;

import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.MainActivity;

import app.dialog.BlurredBackgroundDialogFragment;

/**
 * Listener for pet bottle click.
 */
class PetBottleClickListener implements View.OnClickListener
{
    private final WaterHistoryTabFragment fragment;

    PetBottleClickListener(WaterHistoryTabFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        ((MainActivity)fragment.getActivity()).setResumeEnabled(false);


        // Null is passed as the second description, so unlike the CO2 dialog only one description
        // is supplied.
        BlurredBackgroundDialogFragment dialog = BlurredBackgroundDialogFragment.newInstance(
            fragment.getString(R.string.pet_bottle_dialog_title),
            fragment.getString(R.string.pet_bottle_dialog_description1), null);
        dialog.show(fragment.getFragmentManager(), "CustomDialogFragment");
    }
}
