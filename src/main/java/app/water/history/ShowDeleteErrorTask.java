/*
 * Runnable that WaterSupplyLogDeleteObserver posts when a delete response has a nonzero result
 * code. It shows a message dialog containing the response's error message followed by the
 * formatted error-code string.
 */
package app.water.history;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogDeleteResEntity;

import app.dialog.AlertDialogFragment;

class ShowDeleteErrorTask implements Runnable
{
    private final WaterSupplyLogDeleteObserver deleteObserver;
    private final WaterSupplyLogDeleteResEntity entity;

    ShowDeleteErrorTask(WaterSupplyLogDeleteObserver deleteObserver, WaterSupplyLogDeleteResEntity
        entity)
    {
        this.deleteObserver = deleteObserver;
        this.entity = entity;
    }

    @Override
    public void run()
    {
        // toString needs a non-null result code. The observer has already unboxed it in its
        // comparison with 0 before posting this task.
        AlertDialogFragment dialog = AlertDialogFragment.newMessageInstance(entity.getErrMessage
            () + deleteObserver.fragment.getString(R.string.error_code, entity.getResultCode()
            .toString()));
        dialog.show(deleteObserver.fragment.getFragmentManager(), "DialogFragment");
    }
}
