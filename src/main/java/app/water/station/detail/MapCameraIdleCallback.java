/*
 * Camera-idle listener that repeats the cluster manager's own idle work and then ends the lock
 * taken while the camera moves to a station. It forwards the event to the renderer when the
 * renderer listens for idle, feeds the algorithm the settled position, and reclusters only on a
 * zoom change. It then clears detailLoaded, lifts FLAG_NOT_TOUCHABLE and clears detailReady.
 */
package app.water.station.detail;

import android.view.WindowManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.ClusterRenderer;

public class MapCameraIdleCallback implements GoogleMap.OnCameraIdleListener {

    public final WaterStationMapFragment fragment;

    public MapCameraIdleCallback(WaterStationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraIdle() {
        ClusterManager clusterManager = WaterStationMapFragment.getClusterManager(fragment);
        ClusterRenderer layer = clusterManager.mRenderer;
        if (layer instanceof GoogleMap.OnCameraIdleListener) {
            ((GoogleMap.OnCameraIdleListener) layer).onCameraIdle();
        }

        // The algorithm is given every settled position before the zoom check, whether or not a
        // recluster follows.
        clusterManager.mAlgorithm.onCameraChange(clusterManager.mMap.getCameraPosition());
        clusterManager.mAlgorithm.shouldReclusterOnMapMovement();
        // cluster() runs only when nothing is stored yet or the zoom differs. Panning at the same zoom
        // skips it.
        if (clusterManager.mPreviousCameraPosition == null || clusterManager.mPreviousCameraPosition.zoom != clusterManager.mMap.getCameraPosition().zoom) {
            clusterManager.mPreviousCameraPosition = clusterManager.mMap.getCameraPosition();
            clusterManager.cluster();
        }

        if (WaterStationMapFragment.isDetailLoaded(fragment)) {
            WaterStationMapFragment.setDetailLoaded(fragment, false);
        }
        // Accept touches again once the camera has come to rest
        fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // With detailReady false, StationSheetCallback stops snapping a dragged sheet back to
        // collapsed.
        WaterStationMapFragment.setDetailReady(fragment, false);
    }
}
