/*
 * Deferred task that calls setTextSingleLine(true) on the fragment of its StationSheetCallback,
 * which posts it when a hidden sheet shows detail contents.
 */
package app.water.station.detail;

public class ExpandSheetRunnable implements Runnable {

    public final StationSheetCallback callback;

    public ExpandSheetRunnable(StationSheetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WaterStationMapFragment.setTextSingleLine(callback.fragment, true);
    }
}
