/*
 * RxJava observer for loading the report form. Each emitted response hides the loading progress;
 * result code 0 shows the form for the stored station, and any other code shows the form error. A
 * transport error is logged, hides progress and is reported through showReportSendError.
 */
package app.water.station.detail;

import android.view.View;

import com.velnebex.life.water.entity.api.WaterStationEntity;
import com.velnebex.life.water.entity.api.response.ReportFormGetResEntity;

import app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReportFormGetCallback implements Observer {

    public final WaterStationMapFragment fragment;
    public final WaterStationEntity station;

    public ReportFormGetCallback(WaterStationMapFragment fragment, WaterStationEntity station) {
        this.fragment = fragment;
        this.station = station;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // The cast throws ClassCastException if the stream emits any other type.
        ReportFormGetResEntity response = (ReportFormGetResEntity) o;

        // Progress is hidden first, so it is gone no matter which branch runs below.
        WaterStationMapFragment.getLoadingProgress(fragment).setVisibility(View.GONE);

        if (response.getResultCode() == 0) {
            WaterStationMapFragment.showReportForm(fragment, response, station);
        } else {
            WaterStationMapFragment.showReportFormError(fragment, response);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        WaterStationMapFragment.getLoadingProgress(fragment).setVisibility(View.GONE);
        WaterStationMapFragment.showReportSendError(fragment);
    }

    @Override
    public void onComplete() {

    }
}
