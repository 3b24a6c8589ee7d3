/*
 * Handles the response to a water-supply log fetch for WaterHistoryTabFragment. Both onNext and
 * onError re-enable the tabs and hide the loading bar. On result code 0 the response is serialized
 * with Gson, saved through JsonFileStore under the file name of the log-get endpoint, and then
 * applied to the summary. Otherwise, and on error, the summary is refreshed and a dialog shows the
 * server message with its code, or a communication error.
 */
package app.water.history;

import android.view.View;

import com.google.gson.Gson;
import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetResEntity;

import app.constant.ApiEndpoint;
import app.dialog.AlertDialogFragment;
import app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.preference.JsonFileStore;

class WaterSupplyLogGetObserver implements Observer<WaterSupplyLogGetResEntity>
{
    private final WaterHistoryTabFragment fragment;

    WaterSupplyLogGetObserver(WaterHistoryTabFragment fragment)
    {
        this.fragment = fragment;
    }

    //region implements Observer<WaterSupplyLogGetResEntity>
    @Override
    public void onSubscribe(Disposable disposable)
    {
    }

    @Override
    public void onNext(WaterSupplyLogGetResEntity waterSupplyLogGetResEntity)
    {
        WaterHistoryTabFragment.enableTabs(fragment);
        WaterHistoryTabFragment.getLoadingBar(fragment).setVisibility(View.INVISIBLE);

        // Only code 0 counts as success; any other code, for example 5, takes the error branch
        // below.
        if (waterSupplyLogGetResEntity.getResultCode() == 0)
        {
            Gson gson = new Gson();
            JsonFileStore store = new JsonFileStore();
            // The file name comes from looking up the endpoint by its own URL. The response is
            // saved before applySummary runs.
            store.save(ApiEndpoint.getByUrl(ApiEndpoint.WATER_SUPPLY_LOG_GET.getUrl())
                .getFileName(), gson.toJson(waterSupplyLogGetResEntity));



            WaterHistoryTabFragment.applySummary(fragment, waterSupplyLogGetResEntity);
        }
        else
        {
            // Here the summary is refreshed without this response's data. The dialog is shown at
            // once, not posted with a delay as the delete observer does.
            WaterHistoryTabFragment.refreshSummary(fragment);
            AlertDialogFragment dialog = AlertDialogFragment.newMessageInstance(waterSupplyLogGetResEntity.getErrMessage
                () + fragment.getString(R.string.error_code, waterSupplyLogGetResEntity
                .getResultCode().toString()));
            dialog.show(fragment.getFragmentManager(), "DialogFragment");
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        Logger.error(throwable);
        WaterHistoryTabFragment.enableTabs(fragment);

        // As in the failed-result branch, the summary is refreshed without response data before
        // the communication-error dialog is shown.
        WaterHistoryTabFragment.refreshSummary(fragment);
        WaterHistoryTabFragment.getLoadingBar(fragment).setVisibility(View.INVISIBLE);
        AlertDialogFragment dialog = AlertDialogFragment.newMessageInstance(fragment.getString(R
            .string.communication_error_message));
        dialog.show(fragment.getFragmentManager(), "DialogFragment");
    }

    @Override
    public void onComplete()
    {
    }
    //endregion
}
