/*
 * Request body that pairs a target water station id with the list of selected item ids, both
 * filled through setters.
 */
package com.velnebex.life.water.entity.api.request;

import java.util.List;

public class ReportFormRegisterReqEntity {

    public Integer waterStationID;
    public List<Integer> selected;

    public void setWaterStationID(Integer waterStationID) {
        this.waterStationID = waterStationID;
    }

    public void setSelected(List<Integer> selected) {
        this.selected = selected;
    }

    /**
     * Calls selected.toString() directly, so selected must be set first or a NullPointerException
     * is thrown; station 12 with [1, 3] renders as {waterStationID:12, selected:[1, 3]}.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("waterStationID:");
        sb.append(waterStationID);
        sb.append(", ");
        sb.append("selected:");
        sb.append(selected.toString());
        sb.append("}");

        return sb.toString();
    }
}
