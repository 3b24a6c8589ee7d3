package app.water.station.detail;

import android.view.WindowManager;

public class MapCameraIdleCallback implements c.e.a.a.i.b_2.b_3 {

    public final WaterStationMapFragment fragment;

    public MapCameraIdleCallback(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        c.e.d.a.a.d_2 clusterManager = WaterStationMapFragment.getClusterManager(fragment);
        c.e.d.a.a.b.a_2 layer = clusterManager.e;
        if (layer instanceof c.e.a.a.i.b_2.b_3) {
            ((c.e.a.a.i.b_2.b_3) layer).a();
        }

        clusterManager.d.a(clusterManager.f.b());
        clusterManager.d.e();
        // b() runs only when nothing is stored yet or the zoom differs. Panning at the same zoom
        // skips it.
        if (clusterManager.g == null || clusterManager.g.zoom != clusterManager.f.b().zoom) {
            clusterManager.g = clusterManager.f.b();
            clusterManager.b();
        }

        // The loaded and ready flags are cleared on every idle, so the next camera move starts
        // unmarked.
        if (WaterStationMapFragment.isDetailLoaded(fragment)) {
            WaterStationMapFragment.setDetailLoaded(fragment, false);
        }
        // Accept touches again once the camera has come to rest
        fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        WaterStationMapFragment.setDetailReady(fragment, false);
    }
}
