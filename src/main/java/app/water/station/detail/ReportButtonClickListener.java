/*
 * Makes the report option buttons act as a single-choice group. The tapped button gets the
 * selected stroke and a tag marked selected; every other id from getReportButtonIds whose id
 * differs from the stored button gets the unselected stroke and a cleared tag. The send button is
 * then enabled.
 */
package app.water.station.detail;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.velnebex.life.water.entity.ReportButtonTagEntity;

public class ReportButtonClickListener implements View.OnClickListener {

     public final WaterStationMapFragment fragment;
     public final ColorStateList selectedStroke;
     public final MaterialButton button;
     public final ConstraintLayout layout;
     public final ColorStateList unselectedStroke;

    public ReportButtonClickListener(WaterStationMapFragment fragment, ColorStateList selectedStroke, MaterialButton button, ConstraintLayout layout, ColorStateList unselectedStroke) {
        this.fragment = fragment;
        this.selectedStroke = selectedStroke;
        this.button = button;
        this.layout = layout;
        this.unselectedStroke = unselectedStroke;
    }

    @Override
    public void onClick(View v) {
        MaterialButton mb = (MaterialButton) v;
        mb.setStrokeColor(selectedStroke);
        // The tag object holds the selection flag that ReportSubmitClickListener reads later to
        // find the chosen option.
        ReportButtonTagEntity tag = (ReportButtonTagEntity) mb.getTag();
        tag.setButtonSelect(true);
        mb.setTag(tag);

        for (Integer id : WaterStationMapFragment.getReportButtonIds(fragment)) {
            // The Integer id is unboxed to compare with the int from getId, so the values are
            // compared by number, not by reference.
            if (button.getId() != id) {
                MaterialButton mbo = layout.findViewById(id);
                mbo.setStrokeColor(unselectedStroke);
                ReportButtonTagEntity tago = (ReportButtonTagEntity) mbo.getTag();
                tago.setButtonSelect(false);
                mbo.setTag(tago);
            }
        }
        // Send is enabled after any option is tapped, and nothing here disables it again.
        MaterialButton mbBtn = layout.findViewById(WaterStationMapFragment.getReportSendButtonId(fragment));
        mbBtn.setEnabled(true);
    }
}
