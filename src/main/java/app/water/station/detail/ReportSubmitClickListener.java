/*
 * Builds and sends a report for the stored station. It scans the report buttons in
 * getReportButtonIds order for the first tag marked selected and uses that tag's select id as the
 * only entry of the selected list. It sets the station id and passes the request, with the user id
 * from preferences, to registerReportForm.
 */
package app.water.station.detail;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.velnebex.life.water.entity.ReportButtonTagEntity;
import com.velnebex.life.water.entity.api.WaterStationEntity;
import com.velnebex.life.water.entity.api.request.ReportFormRegisterReqEntity;

import java.util.ArrayList;
import java.util.List;

import app.preference.AppPreferenceManager;

public class ReportSubmitClickListener implements View.OnClickListener {

    public final WaterStationMapFragment fragment;
    public final ConstraintLayout layout;
    public final WaterStationEntity station;

    public ReportSubmitClickListener(WaterStationMapFragment fragment, ConstraintLayout layout, WaterStationEntity station) {
        this.fragment = fragment;
        this.layout = layout;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 when no tag is marked selected, and 0 is then sent as the only choice.
        Integer selectId = 0;
        for (Integer id : WaterStationMapFragment.getReportButtonIds(fragment)) {
            MaterialButton mb = layout.findViewById(id);
            ReportButtonTagEntity tag = (ReportButtonTagEntity) mb.getTag();
            if (tag.isButtonSelect()) {
                selectId = tag.getSelectId();
                // Because of the break, only the first selected tag in list order is used.
                break;
            }
        }

        Integer userId = AppPreferenceManager.getInstance().getUserId();
        ReportFormRegisterReqEntity entity = new ReportFormRegisterReqEntity();
        entity.setWaterStationID(station.getWaterStationID());
        List<Integer> selected = new ArrayList<>();
        selected.add(selectId);
        entity.setSelected(selected);
        // The fragment sends the request; its result comes back through
        // RegisterReportFormCallback.
        WaterStationMapFragment.registerReportForm(fragment, userId, station, entity);
    }
}
