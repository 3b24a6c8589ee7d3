/*
 * Runnable that shows an AlertDialogFragment asking for confirmation. It is built from the
 * fragment, -1, a null argument, the history-delete message and the yes/no button strings, and is
 * shown through the fragment's fragment manager.
 */
package app.water.history;

import com.velnebex.life.water.R;

import app.dialog.AlertDialogFragment;

class ShowDeleteDialogTask implements Runnable
{
    private final WaterHistoryTabFragment fragment;

    ShowDeleteDialogTask(WaterHistoryTabFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(fragment, -1,
            null, fragment.getString(R
                .string.water_supply_history_delete),
            fragment.getString(R.string.yes_button),
            fragment.getString(R.string.no_button));
        dialog.show(fragment.getFragmentManager(), "DialogFragment");
    }
}
