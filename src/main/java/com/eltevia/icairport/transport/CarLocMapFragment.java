/*
 * Shows a map on which the user picks and saves a parked car's position, or views a position
 * handed in through the arguments. initView reads the terminal id and the optional coordinates,
 * loads the stored location list, requests location permissions and asks the child map fragment
 * for the map. onMapReady then stores the map and runs initMap, so naverMap stays null until that
 * callback. A camera-change listener keeps the main marker at the camera center and records that
 * point in saveLatLng, which savePosition writes into the stored list before notifying the
 * listener taken from InterfaceManager.
 */
package com.eltevia.icairport.transport;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brilebex.logger.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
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
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.util.FusedLocationSource;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;

import java.util.ArrayList;
import java.util.List;

public class CarLocMapFragment extends BaseFragment implements
        View.OnClickListener,
        OnMapReadyCallback {

    public static final String TAG = CarLocMapFragment.class.getSimpleName();

    /**
     * Shared request code for the permission request in initView and for FusedLocationSource, so
     * onRequestPermissionsResult can hand the matching result to that source.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private static LatLng T1 = new LatLng(37.448574,126.451548);
    private static LatLng T1_LONG = new LatLng(37.446245, 126.456123);
    private static LatLng T2 = new LatLng(37.467389,126.434696);
    private static LatLng T2_LONG = new LatLng(37.480745,126.416556);

    private String terminalId;

    private Button btnSave;

    private NaverMap naverMap;

    /**
     * Movable marker that follows the camera center or the device location; the point it marks is
     * what a save stores.
     */
    private Marker marker = new Marker();
    /**
     * Marker drawn at the passed-in car coordinates, and after a save at the saved point.
     */
    private Marker carLocMarker = new Marker();
    /**
     * Last camera center captured by the listeners; it stays null until one fires, and
     * savePosition returns without saving while it is null.
     */
    private LatLng saveLatLng;

    private FusedLocationSource fusedLocationSource;
    /**
     * Cleared when coordinates were passed in; it picks which branch the location listener takes.
     */
    private boolean isPositionTracking = true;

    // 차량 위치 저장 관련 params
    private Double latitude;
    private Double longitude; // 진입시 전달받은 위도 경도

    private OnChangeLocationListener onChangeLocationListener;
    private IIACGuidePreference preference;
    private List<TransportData.CarLocation> carLocationList = new ArrayList<>();
    /**
     * Stored entry count plus one, fixed when the view is built; savePosition compares it with the
     * current list size to choose between appending and overwriting. With 2 stored entries it is
     * 3, so the first save appends a third entry and later saves in the same session overwrite
     * index 2.
     */
    private int listCount;

    public static Fragment newInstance() {
        return new CarLocMapFragment();
    }

    public static Fragment newInstance(Bundle args) {
        Logger.d(">> newInstance()");

        CarLocMapFragment fragment = new CarLocMapFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_naver_map;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.parking_category_5, R.color.color_header);

        onChangeLocationListener = InterfaceManager.getInstance().getOnChangeLocationListener();

        preference = IIACGuidePreference.getInstance(context.getApplicationContext());

        // getArguments() is used without a null check, so this fragment must be created through
        // newInstance(Bundle); missing coordinates read as 0, which initMap treats as no car
        // location.
        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        latitude = getArguments().getDouble("BUNDLE_KEY_CAR_LOC_LATITUDE", 0);
        longitude = getArguments().getDouble("BUNDLE_KEY_CAR_LOC_LONGITUDE", 0);
        Logger.d(latitude);
        Logger.d(longitude);

        carLocationList = preference.getCarLocationList();
        listCount = carLocationList.size() + 1;

        requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        }, LOCATION_PERMISSION_REQUEST_CODE);

        // The source uses the same request code so it can pick up the permission result later.
        fusedLocationSource = new FusedLocationSource(this, LOCATION_PERMISSION_REQUEST_CODE);

        btnSave = rootView.findViewById(R.id.btn_map_car_loc_register);

        NaverMapSdk.getInstance(context).setClient(
                new NaverMapSdk.NaverCloudPlatformClient("YOUR_NCP_CLIENT_ID"));

        FragmentManager fragmentManager = getChildFragmentManager();
        // The layout must already hold a MapFragment under mv_map; the cast and getMapAsync rely
        // on it, and onMapReady arrives asynchronously.
        MapFragment fragment = (MapFragment) fragmentManager.findFragmentById(R.id.mv_map);


        fragment.getMapAsync(this);

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "ParkingFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        btnSave.setOnClickListener(this);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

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
    public void onClick(View view) {
        Logger.d(">> onClick()");
        int id = view.getId();

        switch (id) {
            case R.id.btn_map_car_loc_register:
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
        // Zoom is limited to 12–18, and panning to a box spanning latitude 31.43–44.35 and
        // longitude 122.37–132.0.
        naverMap.setMinZoom(12.0);
        naverMap.setMaxZoom(18.0);
        LatLng northWest = new LatLng(31.43, 122.37);
        LatLng southEast = new LatLng(44.35, 132.0);
        LatLngBounds bounds = new LatLngBounds(northWest, southEast);
        naverMap.setExtent(bounds);
        if (terminalId.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
        }

        // Both coordinates must be positive to count as a passed car location; the 0 defaults fall
        // to the else branch, which follows the user's position and heading.
        if (latitude > 0 && longitude > 0) {
            LatLng currentPositionLatLng = new LatLng(latitude, longitude);
            // Viewing a stored spot turns tracking off and hides saving, then eases the camera to
            // that point while the location source keeps running without following.
            isPositionTracking = false;
            btnSave.setVisibility(View.GONE);

            CameraUpdate cameraUpdate = CameraUpdate.scrollTo(currentPositionLatLng).animate(CameraAnimation.Easing);

            naverMap.setLocationSource(fusedLocationSource);
            naverMap.setLocationTrackingMode(LocationTrackingMode.NoFollow);
            naverMap.moveCamera(cameraUpdate);

        } else {
            naverMap.setLocationSource(fusedLocationSource);
            naverMap.setLocationTrackingMode(LocationTrackingMode.Face);
        }

        // On every camera change the car marker is redrawn on top (z-index 100) at the passed
        // coordinates, or at 0,0 when none were passed. The main marker and saveLatLng move to the
        // new camera center, so a save stores whatever point sits under the screen center.
        naverMap.addOnCameraChangeListener(((reason, animated) -> {
            carLocMarker.setPosition(new LatLng(latitude, longitude));
            carLocMarker.setIcon(OverlayImage.fromResource(R.drawable.parking_car_location));
            carLocMarker.setIconTintColor(Color.RED);
            carLocMarker.setZIndex(100);
            carLocMarker.setMap(naverMap);

            CameraPosition cameraPosition = naverMap.getCameraPosition();
            marker.setPosition(cameraPosition.target.toLatLng());
            saveLatLng = cameraPosition.target.toLatLng();
            marker.setZIndex(0);
            marker.setMap(naverMap);
        }));

        // While tracking, the main marker jumps to the reported device location, but saveLatLng
        // still takes the camera center; otherwise the marker is pinned to the passed coordinates.
        naverMap.addOnLocationChangeListener(location -> {
            Logger.d(isPositionTracking);
            if (isPositionTracking) {
                CameraPosition cameraPosition = naverMap.getCameraPosition();
                marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                saveLatLng = cameraPosition.target.toLatLng();
                marker.setMap(naverMap);
            } else {
                marker.setPosition(new LatLng(latitude, longitude));
                marker.setMap(naverMap);
            }
        });
    }

    /**
     * Re-reads the stored list rather than reusing the copy from initView, then appends or
     * overwrites this session's entry, persists the whole list and notifies the listener when one
     * is set.
     */
    private void savePosition() {
        Logger.d(">> savePosition()");

        if (saveLatLng == null) {
            return;
        }

        carLocMarker.setIcon(OverlayImage.fromResource(R.drawable.parking_car_location));

        carLocMarker.setPosition(saveLatLng);

        carLocMarker.setMap(naverMap);

        List<TransportData.CarLocation> carLocationList = new ArrayList<>();

        carLocationList = preference.getCarLocationList();

        // append a new entry, otherwise overwrite the entry of this session
        if (listCount > carLocationList.size()) {
            TransportData.CarLocation carLocation = new TransportData.CarLocation();
            carLocation.setDate(DateTimeUtil.getCarLocationDate());
            carLocation.setLatLng(saveLatLng);
            carLocationList.add(carLocation);
        } else {
            // Index listCount-1 is this session's entry; with listCount 3 this updates index 2.
            carLocationList.get(listCount-1).setDate(DateTimeUtil.getCarLocationDate());
            carLocationList.get(listCount-1).setLatLng(saveLatLng);
        }

        preference.setCarLocation(carLocationList);

        if (onChangeLocationListener != null) {
            Logger.d(">> onChangeLocationListener");
            onChangeLocationListener.onChangeLocation();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.d(">> onRequestPermissionsResult()");

        // FusedLocationSource returns true when it handled the result for its own request code;
        // only other results reach the superclass.
        if (fusedLocationSource.onRequestPermissionsResult(requestCode, permissions, grantResults)) {

            Logger.d(">> onRequestPermissionsResult() return");
            return;
        }

        Logger.d("-- onRequestPermissionsResult()");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; a user-resolvable error code is logged and
     * still yields false, as is any other failure.
     */
    private boolean googleServicesAvailable() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int isAvailable = api.isGooglePlayServicesAvailable(context);
        if (isAvailable == ConnectionResult.SUCCESS) {
            return true;
        } else if (api.isUserResolvableError(isAvailable)) {
            Logger.d(isAvailable);
        } else {
            Logger.d("cannot connect to play services");
        }

        return false;
    }



    /**
     * Called after each save so the listener can refresh its car location data.
     */
    public interface OnChangeLocationListener {
        void onChangeLocation();
    }

}
