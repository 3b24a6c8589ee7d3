// Stand-in for com.google.android.gms.maps.SupportMapFragment (real name): a fragment (the
// androidx Fragment stand-in) whose view is the GoogleMap stand-in's map view. getMapAsync hands the map to the callback on the main looper once the view exists. Making
// the first map also sets the CameraUpdateFactory delegate (b.t.O.f), as MapsInitializer does.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View mapView;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (b.t.O.f == null) {
            b.t.O.f = new c.e.a.a.i.a.q(new c.e.a.a.i.a.CameraUpdateFactoryBinder());
        }
        mapView = map.createView(inflater.getContext());
        if (mapView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }
}
