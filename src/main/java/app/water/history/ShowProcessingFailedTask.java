/*
 * Runnable that WaterSupplyLogDeleteObserver posts after a delete request fails with an error.
 */
package app.water.history;

import com.velnebex.life.water.R;

import app.dialog.AlertDialogFragment;

class ShowProcessingFailedTask implements Runnable
{
    private final WaterSupplyLogDeleteObserver deleteObserver;

    ShowProcessingFailedTask(WaterSupplyLogDeleteObserver deleteObserver)
    {
        this.deleteObserver = deleteObserver;
    }

    @Override
    public void run()
    {
        // The fragment is reached through the observer's package-visible field.
        AlertDialogFragment dialog = AlertDialogFragment.newMessageInstance(deleteObserver.fragment
            .getString(R.string.processing_failed));
        dialog.show(deleteObserver.fragment.getFragmentManager(), "DialogFragment");
    }
}
