/*
 * Groups a list of water supply log entries under one date string, filled through setters and read
 * back through getters.
 */
package com.velnebex.life.water.entity.api;

import java.util.List;

public class WaterSupplyLogDateEntity {
    public List<WaterSupplyLogEntity> logs;
    /**
     * The field name starts with an uppercase letter, so anything mapping by field name sees the
     * key WaterSupplyDate exactly as written.
     */
    public String WaterSupplyDate;

    public List<WaterSupplyLogEntity> getLogs() {
        return logs;
    }

    public void setWaterSupplyDate(String waterSupplyDate) {
        WaterSupplyDate = waterSupplyDate;
    }

    public void setLogs(List<WaterSupplyLogEntity> logs) {
        this.logs = logs;
    }

    public String getWaterSupplyDate() {
        return WaterSupplyDate;
    }

}
