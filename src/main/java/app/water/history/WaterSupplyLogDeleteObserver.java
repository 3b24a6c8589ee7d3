/*
 * Handles the response to a water-supply log delete request for WaterHistoryTabFragment. Both
 * onNext and onError re-enable the tabs and hide the loading bar. Result code 0 reloads the
 * history. A nonzero code or an error shows a dialog 500 ms later through ShowDeleteErrorTask or
 * ShowProcessingFailedTask. Subscribe and complete do nothing.
 */
package app.water.history;

import android.os.Handler;
import android.view.View;

import com.velnebex.life.water.entity.api.response.WaterSupplyLogDeleteResEntity;

import app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WaterSupplyLogDeleteObserver implements Observer<WaterSupplyLogDeleteResEntity>
{
    /**
     * Package-visible so that the posted dialog tasks can reach the fragment through this
     * observer.
     */
    final WaterHistoryTabFragment fragment;

    WaterSupplyLogDeleteObserver(WaterHistoryTabFragment fragment)
    {
        this.fragment = fragment;
    }

    //region implements Observer<WaterSupplyLogDeleteResEntity>
    @Override
    public void onSubscribe(Disposable disposable)
    {
    }

    @Override
    public void onNext(WaterSupplyLogDeleteResEntity waterSupplyLogDeleteResEntity)
    {
        WaterHistoryTabFragment.enableTabs(fragment);
        WaterHistoryTabFragment.getLoadingBar(fragment).setVisibility(View.INVISIBLE);

        if (waterSupplyLogDeleteResEntity.getResultCode() == 0)
        {
            fragment.loadHistory();
        }
        else
        {
            // The no-argument Handler binds to the calling thread's Looper, so onNext must run on
            // a thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new ShowDeleteErrorTask(this, waterSupplyLogDeleteResEntity), 500);
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        Logger.error(throwable);
        WaterHistoryTabFragment.enableTabs(fragment);
        WaterHistoryTabFragment.getLoadingBar(fragment).setVisibility(View.INVISIBLE);

        // Same 500 ms delayed posting as a failed result code, but this path shows the generic
        // processing-failed message because there is no response entity.
        Handler handler = new Handler();
        handler.postDelayed(new ShowProcessingFailedTask(this), 500);
    }

    @Override
    public void onComplete()
    {
    }
    //endregion
}
