/*
 * A single-station response shaped exactly like one station record, adding no fields of its own.
 */
package com.velnebex.life.water.entity.api.response;

import com.velnebex.life.water.entity.api.WaterStationEntity;

public class WaterStationsGetResEntity extends WaterStationEntity  {

}
