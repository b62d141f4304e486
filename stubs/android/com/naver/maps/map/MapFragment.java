/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The map surface: an empty view. Callbacks given to getMapAsync get the map once the view is shown (a map in a
 * hidden container is not ready until the container shows, as the SDK's surface is only made then).
 */
public class MapFragment extends Fragment {

    private final NaverMap naverMap = new NaverMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean ready;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != view) return;
                if (!view.isShown()) {
                    view.postDelayed(this, 100);
                    return;
                }
                ready = true;
                List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
                pending.clear();
                for (OnMapReadyCallback callback : callbacks) callback.onMapReady(naverMap);
            }
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            getView().post(() -> callback.onMapReady(naverMap));
        } else {
            pending.add(callback);
        }
    }
}
