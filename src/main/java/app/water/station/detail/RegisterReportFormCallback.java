/*
 * RxJava observer for the report-form registration request. Each emitted response hides the
 * loading progress; result code 0 then shows the completion screen for the stored station, and any
 * other code shows the registration error dialog. A transport error is logged, hides progress and
 * shows the communication error dialog.
 */
package app.water.station.detail;

import android.view.View;

import com.velnebex.life.water.entity.api.WaterStationEntity;
import com.velnebex.life.water.entity.api.response.ReportFormRegisterResEntity;

import app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegisterReportFormCallback implements Observer {

    public final WaterStationMapFragment fragment;
    public final WaterStationEntity station;

    public RegisterReportFormCallback(WaterStationMapFragment fragment, WaterStationEntity station) {
        this.fragment = fragment;
        this.station = station;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // The cast throws ClassCastException if the stream emits any other type.
        ReportFormRegisterResEntity response = (ReportFormRegisterResEntity) o;

        // Progress is hidden before the result check, so it is gone after both success and error
        // responses.
        WaterStationMapFragment.getLoadingProgress(fragment).setVisibility(View.GONE);

        if (response.getResultCode() == 0) {
            WaterStationMapFragment.showReportComplete(fragment, response, station);
        } else {
            WaterStationMapFragment.showRegisterErrorDialog(fragment, response);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
        WaterStationMapFragment.getLoadingProgress(fragment).setVisibility(View.GONE);
        WaterStationMapFragment.showCommunicationErrorDialog(fragment);
    }

    @Override
    public void onComplete() {

    }
}
