/*
 * RxJava observer for fetching all water stations. On result code 0 it turns the whole response
 * into JSON with Gson and saves it through JsonFileStore under the file name registered for the
 * WATER_STATIONS_GET_ALL endpoint. It then passes the response to applyStations; any other code
 * goes to handleStationsResponse.
 */
package app.water.station.detail;

import android.view.View;

import com.velnebex.life.water.entity.api.response.WaterStationsGetAllResEntity;

import app.preference.JsonFileStore;
import app.constant.ApiEndpoint;
import app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;

public class WaterStationsGetAllCallback implements Observer {

    public final WaterStationMapFragment fragment;

    public WaterStationsGetAllCallback(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        WaterStationsGetAllResEntity response = (WaterStationsGetAllResEntity) o;

        WaterStationMapFragment.getLoadingProgress(fragment).setVisibility(View.GONE);

        if (response.getResultCode() == 0) {
            Gson gson = new Gson();
            JsonFileStore jsonFileStore = new JsonFileStore();
            // The endpoint is looked up again by its own URL to get its file name, so the cache
            // file follows whatever getByUrl maps that URL to.
            String fileName = ApiEndpoint.getByUrl(ApiEndpoint.WATER_STATIONS_GET_ALL.getUrl()).getFileName();
            String json = gson.toJson(response);
            // The save runs before applyStations, so the cached copy is written before the
            // stations are applied.
            jsonFileStore.save(fileName, json);

            WaterStationMapFragment.applyStations(fragment, response);
        } else {
            // A non-zero code skips the cache write, so this callback leaves any file saved
            // earlier unchanged.
            WaterStationMapFragment.handleStationsResponse(fragment, response);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport failure is logged, loading progress is hidden, and handleStationsFailure is called
        // instead of showing an error.
        Logger.error(e);
        WaterStationMapFragment.getLoadingProgress(fragment).setVisibility(View.GONE);
        WaterStationMapFragment.handleStationsFailure(fragment);
    }

    @Override
    public void onComplete() {

    }
}
