/*
 * Lets the user pick a point on a Naver map and hand it back to another screen. initView requests
 * location permission, builds the location source, sets the SDK client and asks for the map
 * asynchronously. Only after onMapReady does naverMap exist and initMap install the camera and
 * location listeners, which keep one marker and saveLatLng in step with the chosen point. A search
 * result comes back through onChangeSearch, is geocoded, and moves the camera. The save button
 * passes saveLatLng to the listener taken from InterfaceManager and closes the screen.
 */
package com.eltevia.icairport.airport;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.CameraAnimation;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.LocationTrackingMode;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.NaverMapSdk;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.util.FusedLocationSource;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroNaverDirection;
import com.eltevia.icairport.retrofit.response.HtaNaverData;
import com.eltevia.icairport.retrofit.response.HtaNaverResponse;
import com.eltevia.icairport.util.GpsTracker;

import java.util.List;

/**
 * Besides map and click callbacks, the fragment acts as the search screen's listener, which it
 * registers on itself just before opening that screen.
 */
public class HTANaverMapFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback, HTANaverSearchListFragment.OnChangeNaverSearchListener {
    public static final String TAG = "HTANaverMapFragment";

    public static Fragment newInstance() {
        return new HTANaverMapFragment();
    }

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        Fragment fragment = new HTANaverMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * One request code serves both requestPermissions and FusedLocationSource, so the permission
     * result can be routed to the location source.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    // 네이버 맵
    private NaverMap naverMap;
    /**
     * One marker is reused for the whole screen; each listener moves it and attaches it to the map
     * again.
     */
    private Marker marker = new Marker();
    private RelativeLayout rlSearch;
    private Button btnSave;
    private OnChangeNaverMapListener onChangeNaverMapListener;

    /**
     * Holds the point that will be saved. It stays null until the camera listener, the location
     * listener or a geocode result sets it, and savePosition passes it on as it is.
     */
    private LatLng saveLatLng;
    private GpsTracker gpsTracker;

    private RetroNaverDirection retroNaverDirection;

    private FusedLocationSource fusedLocationSource;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hta_naver_map;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.home_to_airport_title, R.color.color_header);
        // The listener is read once here, so savePosition reports to whichever listener was
        // registered when the view was built.
        onChangeNaverMapListener = InterfaceManager.getInstance().getOnChangeNaverMapListener();

        this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);

        fusedLocationSource = new FusedLocationSource(this, LOCATION_PERMISSION_REQUEST_CODE);

        rlSearch = rootView.findViewById(R.id.rl_naver_search);
        btnSave = rootView.findViewById(R.id.btn_save);

        gpsTracker = new GpsTracker(context);
        retroNaverDirection = RetroNaverDirection.getInstance(context).createNaverDirectionApi();
        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.mv_map);

        // The client has to be set before getMapAsync so that the map is created with it.
        NaverMapSdk.getInstance(context).setClient(new NaverMapSdk.NaverCloudPlatformClient("YOUR_NAVER_CLIENT_ID"));
        // The result arrives later in onMapReady; until then naverMap is null, and moveCamera must
        // not be called.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        rlSearch.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // Unregisters this fragment so that InterfaceManager no longer holds a reference to it
        // once the screen is cleared.
        InterfaceManager.getInstance().setOnChangeNaverSearchListener(null);
        removePollingTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        int id = v.getId();
        switch (id) {
            case R.id.rl_naver_search:
                if (homeViewManager != null) {
                    // Registered before navigating so that the search screen's choice reaches
                    // onChangeSearch.
                    InterfaceManager.getInstance().setOnChangeNaverSearchListener(this);
                    homeViewManager.goHTANaverSearch();
                }
                break;
            case R.id.btn_save:
                savePosition();
                break;
        }
    }

    @Override
    public void onMapReady(@NonNull NaverMap naverMap) {
        Logger.d(">> onMapReady()");
        this.naverMap = naverMap;
        initMap();
    }

    private void initMap() {
        // 네이버 맵 최대 최소 크기를 조정할 수 있다.
        naverMap.setMinZoom(12.0); // 최소
        naverMap.setMaxZoom(18.0); // 최대

        // 지도 이동 가능 범위를 제한한다.
        LatLngBounds latLngBounds = new LatLngBounds(new LatLng(31.43, 122.37),
                new LatLng(44.35, 132.0));

        naverMap.setExtent(latLngBounds);
        // The first camera target comes from whatever coordinates GpsTracker reports at this
        // moment.
        CameraUpdate cameraUpdate = CameraUpdate.scrollTo(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()))
                .animate(CameraAnimation.Easing);

        naverMap.setLocationSource(fusedLocationSource);
        // The location is tracked and reported to the location listener, but the camera is not
        // moved with it.
        naverMap.setLocationTrackingMode(LocationTrackingMode.NoFollow);

        naverMap.moveCamera(cameraUpdate);

        // 지도 카메라 움직임 리스너
        naverMap.addOnCameraChangeListener((reason, animated) -> {
            CameraPosition cameraPosition = naverMap.getCameraPosition();
            marker.setPosition(cameraPosition.target.toLatLng());
            saveLatLng = cameraPosition.target.toLatLng();
            marker.setZIndex(0);
            marker.setMap(naverMap);
            Logger.d(cameraPosition.toString());
        });

        // 내위치 이동시 변경되는 리스너
        naverMap.addOnLocationChangeListener((location) -> {
            CameraPosition cameraPosition = naverMap.getCameraPosition();
            marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
            saveLatLng = marker.getPosition();
            marker.setMap(naverMap);
        });
    }

    @Override
    public void onChangeSearch(HtaNaverData.SearchData searchData) {
        Logger.d(searchData.getTitle());
        String title = searchData.getTitle();
        // address 또는 title을 geocode로 변경후 이동

        if (searchData.getType() == 1) {
            // 주소 검색
            requestGeocode(searchData.getAddress());
        } else {
            // A type of 1 geocodes the address; any other type geocodes the title text instead.
            requestGeocode(title);
        }
    }

    private void savePosition() {
        Logger.d(">> savePosition()");

        if (onChangeNaverMapListener != null) {
            Logger.d(">> onChangeLocationListener");
            onChangeNaverMapListener.onChangeLocation(saveLatLng);
        }

        // The screen closes even when no listener was registered, so in that case nothing is
        // reported.
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.d(">> onRequestPermissionsResult()");
        // Naver Map Option
        if (fusedLocationSource.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            Logger.d(">> onRequestPermissionsResult() return");
            return;
        } else {
            Logger.d("-- onRequestPermissionsResult()");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestGeocode(String searchTxt) {

        // The popup is shown here, and each of the three callbacks hides it again.
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }
        retroNaverDirection.getGeocode(searchTxt, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                HtaNaverResponse.NaverGeocodeInfo naverGeocodeInfo = (HtaNaverResponse.NaverGeocodeInfo) receivedData;
                // Only the first address is used. Its y string becomes latitude and x becomes
                // longitude, so y "35.0" and x "129.0" give LatLng(35.0, 129.0).
                if (naverGeocodeInfo.getStatus().equalsIgnoreCase("OK")) {
                    List<HtaNaverData.Addresses> addresses = naverGeocodeInfo.getAddresses();

                    if (addresses != null && addresses.size() > 0) {

                        saveLatLng = new LatLng(Double.parseDouble(addresses.get(0).getY()),
                                Double.parseDouble(addresses.get(0).getX()));
                        // The resulting camera change runs the camera listener, which sets the
                        // marker and saveLatLng to the new center.
                        moveCamera(saveLatLng);
                    }
                }
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    private void moveCamera(LatLng latLng) {
        // Depends on naverMap, so this is valid only after onMapReady.
        CameraUpdate cameraUpdate = CameraUpdate.scrollTo(latLng).animate(CameraAnimation.Easing);
        naverMap.moveCamera(cameraUpdate);
    }

    /**
     * Receives the chosen point, which may be null if nothing set it before saving.
     */
    public interface OnChangeNaverMapListener {
        void onChangeLocation(LatLng latLng);
    }
}
