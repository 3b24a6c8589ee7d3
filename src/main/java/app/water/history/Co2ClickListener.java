/*
 * On click, turns off resume handling in the hosting MainActivity, then shows a blurred-background
 * dialog through the fragment's fragment manager, built from the co2 dialog title and two
 * description strings.
 */
package app.water.history;

import android.view.View;

import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.MainActivity;

import app.dialog.BlurredBackgroundDialogFragment;

/**
 * Listener for CO2 reduction click.
 */
class Co2ClickListener implements View.OnClickListener
{
    private final WaterHistoryTabFragment fragment;

    Co2ClickListener(WaterHistoryTabFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached to a MainActivity, because the cast on the next line fails for
     * any other activity.
     */
    @Override
    public void onClick(View view)
    {
        ((MainActivity)fragment.getActivity()).setResumeEnabled(false);


        BlurredBackgroundDialogFragment dialog = BlurredBackgroundDialogFragment.newInstance(
            fragment.getString(R.string.co2_dialog_title),
            fragment.getString(R.string.co2_dialog_description1),
            fragment.getString(R.string.co2_dialog_description2));
        dialog.show(fragment.getFragmentManager(), "CustomDialogFragment");
    }
}
