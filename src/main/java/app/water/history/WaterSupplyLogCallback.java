package app.water.history;

import app.constant.ApiEndpoint;
import app.dialog.AlertDialogFragment;
import app.log.Logger;
import app.preference.JsonFileStore;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetAllResEntity;

/**
 * Handles the all-logs response for PublicTabFragment. Info buttons are re-enabled and the loading
 * view is set invisible (4) on every path.
 */
public class WaterSupplyLogCallback implements d.a.i_2 {
    public final PublicTabFragment owner;

    @Override
    public void a(d.a.b.b_2 disposable) {
    }

    @Override
    public void a(Object value) {
        WaterSupplyLogGetAllResEntity entity = (WaterSupplyLogGetAllResEntity) value;
        PublicTabFragment.enableInfoButtons(this.owner);
        PublicTabFragment.getLoadingView(this.owner).setVisibility(4);
        // On result code 0, the response is saved as JSON under the endpoint's file name and then
        // applied. Any other code falls back to cached data and shows the server message with its
        // code.
        if (entity.getResultCode().intValue() == 0) {
            c.e.c.p gson = new c.e.c.p();
            new JsonFileStore().save(ApiEndpoint.getByUrl(ApiEndpoint.WATER_SUPPLY_LOG_GET_ALL.getUrl()).getFileName(), gson.a((Object) entity));
            PublicTabFragment.applyLogEntity(this.owner, entity);
            return;
        }
        PublicTabFragment.refresh(this.owner);
        AlertDialogFragment.newMessageInstance(entity.getErrMessage() + this.owner.getString(R.string.error_code, entity.getResultCode().toString()))
                .show(this.owner.getFragmentManager(), "DialogFragment");
    }

    @Override
    public void a(Throwable e) {
        // On failure the error is logged, cached data is shown and a communication error dialog
        // appears.
        Logger.error(e);
        PublicTabFragment.enableInfoButtons(this.owner);
        PublicTabFragment.refresh(this.owner);
        PublicTabFragment.getLoadingView(this.owner).setVisibility(4);
        AlertDialogFragment.newMessageInstance(this.owner.getString(R.string.communication_error_message))
                .show(this.owner.getFragmentManager(), "DialogFragment");
    }

    @Override
    public void a() {
    }

    public WaterSupplyLogCallback(PublicTabFragment owner) {
        this.owner = owner;
    }
}
