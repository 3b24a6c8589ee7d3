/*
 * Receives the result of a request for all water-supply logs on behalf of a PublicTabFragment.
 * Both onNext and onError re-enable the fragment's info buttons and make its loading view
 * INVISIBLE. A result code of 0 saves the response as JSON and applies it to the fragment, while
 * any other code or an error refreshes the fragment and shows a message dialog.
 */
package app.water.history;

import app.constant.ApiEndpoint;
import app.dialog.AlertDialogFragment;
import app.log.Logger;
import app.preference.JsonFileStore;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetAllResEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;

public class WaterSupplyLogCallback implements Observer {
    public final PublicTabFragment owner;

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object value) {
        // Because the Observer is raw, the value must be a WaterSupplyLogGetAllResEntity, or the
        // cast throws ClassCastException.
        WaterSupplyLogGetAllResEntity entity = (WaterSupplyLogGetAllResEntity) value;
        PublicTabFragment.enableInfoButtons(this.owner);
        PublicTabFragment.getLoadingView(this.owner).setVisibility(4);
        if (entity.getResultCode().intValue() == 0) {
            Gson gson = new Gson();
            // The file name comes from the endpoint looked up by the get-all URL. The saved JSON
            // is written before the entity is applied.
            new JsonFileStore().save(ApiEndpoint.getByUrl(ApiEndpoint.WATER_SUPPLY_LOG_GET_ALL.getUrl()).getFileName(), gson.toJson(entity));
            PublicTabFragment.applyLogEntity(this.owner, entity);
            return;
        }
        PublicTabFragment.refresh(this.owner);
        // The dialog text is the server's error message followed by the formatted result code.
        AlertDialogFragment.newMessageInstance(entity.getErrMessage() + this.owner.getString(R.string.error_code, entity.getResultCode().toString()))
                .show(this.owner.getFragmentManager(), "DialogFragment");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        PublicTabFragment.enableInfoButtons(this.owner);
        // On a request failure the dialog shows a generic communication error instead of a server
        // message.
        PublicTabFragment.refresh(this.owner);
        PublicTabFragment.getLoadingView(this.owner).setVisibility(4);
        AlertDialogFragment.newMessageInstance(this.owner.getString(R.string.communication_error_message))
                .show(this.owner.getFragmentManager(), "DialogFragment");
    }

    @Override
    public void onComplete() {
    }

    public WaterSupplyLogCallback(PublicTabFragment owner) {
        this.owner = owner;
    }
}
