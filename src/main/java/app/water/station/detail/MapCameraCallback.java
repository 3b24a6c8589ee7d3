package app.water.station.detail;

/**
 * Holds the fragment but overrides nothing, so it adds no behaviour of its own.
 */
public class MapCameraCallback implements c.e.a.a.i.b_2.c_2 {

    public final WaterStationMapFragment fragment;

    public MapCameraCallback(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }
}
