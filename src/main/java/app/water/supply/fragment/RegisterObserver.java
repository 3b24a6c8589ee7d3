/*
 * Receives the single result of a water-supply registration request and updates the fragment on
 * the main thread. A zero result code plays the water-flow animation. Any other code shows the
 * server's error message, and a transport failure shows a generic failure dialog.
 */
package app.water.supply.fragment;

import android.widget.ProgressBar;

import app.log.Logger;
import app.dialog.AlertDialogFragment;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogRegisterResEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;


public class RegisterObserver implements Observer<WaterSupplyLogRegisterResEntity> {

    /**
     * The supply click handler passes the ml amount here, and it is forwarded unchanged to
     * playWaterFlow.
     */
    public final int position;
    public final WaterSupplyFragment fragment;

    public RegisterObserver(WaterSupplyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSubscribe(Disposable d) {
        //Do Nothing
    }

    @Override
    public void onNext(WaterSupplyLogRegisterResEntity response) {
        Logger.debug(new Gson().toJson(response));
        // The progress ring shown by the click handler is hidden first in both branches.
        WaterSupplyFragment.getProgressRing(fragment).setVisibility(ProgressBar.INVISIBLE);

        if (response.getResultCode() == 0) {
            WaterSupplyFragment.playWaterFlow(fragment, position);
        } else {
            WaterSupplyFragment.handleRegisterResult(fragment, response);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        AlertDialogFragment.newMessageInstance(fragment.getString(R.string.processing_failed))
                .show(fragment.mFragmentManager, "DialogFragment");
        WaterSupplyFragment.getProgressRing(fragment).setVisibility(ProgressBar.INVISIBLE);
        // Controls locked before the request are restored here. On success they stay locked until
        // the after-supply view is dismissed.
        WaterSupplyFragment.unlockControls(fragment);
    }

    @Override
    public void onComplete() {
        //do nothing
    }
}
