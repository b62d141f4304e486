/*
 * Runs an indoor route test screen on a Naver map. Two list popups fill the exit and gate buttons
 * from arrConGate, and the search button then swaps the search panel for the map panel. When the
 * map is ready, initMap bounds the camera, requests one indoor level and draws a route from the
 * chosen exit's position along nodes returned by IndoorPathFinder. Pressing the next-step button
 * redraws that route on a second level. Throughout, a marker follows the camera target and any
 * location updates.
 */
package com.eltevia.icairport.setup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.LocationTrackingMode;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.NaverMapSdk;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.indoor.IndoorView;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.PathOverlay;
import com.naver.maps.map.util.FusedLocationSource;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.indoor.IndoorPathFinder;
import com.eltevia.icairport.indoor.Node;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class IndoorTestFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback, IPopupListener {

    /**
     * Tag string for this fragment; only declared here, not used by the shown code.
     */
    public static final String TAG = "IndoorTestFragment";

    /**
     * Dialog IDs passed to showPopupList and handed back to onEventFromPopup, so the listener
     * knows which button to fill.
     */
    private final static int DIALOG_EXIT = 1000;
    private final static int DIALOG_GATE = 1001;
    /**
     * The same request code goes to requestPermissions and FusedLocationSource, so the location
     * source recognises the result in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    private static LatLng T1 = new LatLng(37.44925233909039, 126.45082384765522);
    private static LatLng T1_TRANSPORT = new LatLng(37.44771289176328, 126.45216434574309);
    private static LatLng CON = new LatLng(37.455861048204696, 126.44494612737503);
    private static LatLng T2 = new LatLng(37.46781698268315, 126.43423937322109);
    private OnChangeLocationListener onChangeLocationListener;

    private NaverMap naverMap;

    /**
     * Single marker that is repositioned by both the camera and location listeners rather than
     * recreated.
     */
    private Marker marker = new Marker();
    private Marker markerFacility = new Marker();
    private IIACGuidePreference preference;

    /**
     * Set true here and not changed by the shown code, so the location listener moves the marker
     * on every update.
     */
    private boolean isPositionTracking = true;

    private TextView btnExit;
    private TextView btnGate;

    /**
     * Gate numbers shown in both popups; onEventFromPopup copies an entry by row index into a
     * button's text, which later goes through Integer.parseInt, so every entry must stay a plain
     * integer.
     */
    static final String[] arrConGate = {
            "101", "102", "103",
            "104", "105", "106",
            "107", "108", "109",
            "110", "111", "112",
            "113", "114", "115",
            "117", "118", "119",
            "120", "121", "122",
            "123", "124", "125",
            "126", "127", "128",
            "129", "130", "131", "132"};



    private Double latitude, longitude;
    private IndoorPathFinder indoorPathFinder;

    private String lat;
    private String lng;

    /**
     * Route points for pathOverlay: the exit gate's position first, then each path node in order.
     */
    private List<LatLng> pathOverlayList;
    private PathOverlay pathOverlay;

    private Button btnSearch;
    private Button btnNextStep;
    private LinearLayout llSearch;
    private LinearLayout llMap;

    private FusedLocationSource fusedLocationSource;

    public interface OnChangeLocationListener {
        void onChangeLocation();
    }

    public static Fragment newInstance() {
        return new IndoorTestFragment();
    }

    public static Fragment newInstance(Bundle extra) {
        Logger.d(">> newInstance()");
        Fragment fragment = new IndoorTestFragment();
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_indoor_test;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, "Indoor Test", R.color.color_header);
        // The listener comes from InterfaceManager and is cast; an object that does not implement
        // OnChangeLocationListener throws ClassCastException here.
        onChangeLocationListener = (OnChangeLocationListener) InterfaceManager.getInstance().getOnChangeLocationListener();
        preference = IIACGuidePreference.getInstance(context.getApplicationContext());

        requestPermissions(
                new String[] {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                LOCATION_PERMISSION_REQUEST_CODE);

        // Created after requestPermissions with the same code so it can consume the permission
        // result.
        fusedLocationSource = new FusedLocationSource(this, LOCATION_PERMISSION_REQUEST_CODE);

        llSearch = rootView.findViewById(R.id.ll_indoor_test_search);
        llMap = rootView.findViewById(R.id.ll_indoor_test_map);
        btnExit = rootView.findViewById(R.id.btn_indoor_test_choice_exit);
        btnGate = rootView.findViewById(R.id.btn_indoor_test_choice_gate);
        btnSearch = rootView.findViewById(R.id.btn_indoor_test_search);
        btnNextStep = rootView.findViewById(R.id.btn_indoor_test_next_step);

        NaverMapSdk.getInstance(context).setClient(new NaverMapSdk.NaverCloudPlatformClient("YOUR_NCP_CLIENT_ID"));

        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.indoor_test_map);
        // onMapReady runs asynchronously later; naverMap stays null until then, so anything
        // calling moveIndoorTest must wait for it.
        mapFragment.getMapAsync(this);

        // Created after getMapAsync but within the same call, so it exists before onMapReady can
        // use it.
        indoorPathFinder = new IndoorPathFinder();
        pathOverlay = new PathOverlay();
        pathOverlayList = new ArrayList<>();
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        btnExit.setOnClickListener(this);
        btnGate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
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
    public void onClick(View v) {
        Logger.d(">> onClick()");

        // Each button id maps to one action; ids not listed fall through and do nothing.
        switch (v.getId()) {

            case R.id.btn_indoor_test_choice_exit:

                showPopupList("도착 게이트를 설정하세요", arrConGate, DIALOG_EXIT, 0);
                break;

            case R.id.btn_indoor_test_choice_gate:

                showPopupList("탑승구를 설정하세요", arrConGate, DIALOG_GATE, 0);
                break;

            case R.id.btn_indoor_test_next_step:
                // Clears the current route first; moveIndoorTest then requests the second level
                // and drawIndoorPath rebuilds the route, which shows btnNextStep again, so it is
                // hidden right after.
                initPath();
                moveIndoorTest("41002811000100202","306000");
                btnNextStep.setVisibility(View.GONE);
                break;

            case R.id.btn_indoor_test_search:

                // The map panel opens only after both an exit and a gate have been chosen, because
                // drawIndoorPath parses both texts.
                if (!StringUtil.isEmpty(btnExit.getText().toString()) && !StringUtil.isEmpty(btnGate.getText().toString())) {
                    moveMapPage(true);
                }

                break;
        }

    }

    @Override
    public void onMapReady(@NonNull NaverMap naverMap) {
        Logger.d(">> onMapReady()");

        this.naverMap = naverMap;
        initMap();
    }

    @SuppressLint("MissingPermission")
    private void initMap() {
        Logger.d(">> initMap()");

        // Zoom limits of 15 to 19 hold the map within the range of the zoom-16 camera set below.
        naverMap.setMinZoom(15);
        naverMap.setMaxZoom(19);
        naverMap.setExtent(new LatLngBounds(HomeConstant.EXTENT_ALL_SOUTH_WEST, HomeConstant.EXTENT_ALL_NORTH_EAST));
        // Requests the first indoor level and draws the route; this parses btnExit and btnGate, so
        // both must already hold numbers or Integer.parseInt throws NumberFormatException.
        moveIndoorTest("41002811000100202","305000");

        // getGatePos returns latitude at index 0 and longitude at index 1, and the camera starts
        // on that point.
        Double[] pos = indoorPathFinder.getGatePos(Integer.parseInt(btnExit.getText().toString()));
        LatLng cameraLatLng = new LatLng(pos[0], pos[1]);

        CameraPosition cameraPosition = new CameraPosition(cameraLatLng, 16, 0, 324.18335723876953);
        naverMap.setCameraPosition(cameraPosition);

        naverMap.setLocationSource(fusedLocationSource);
        naverMap.setLocationTrackingMode(LocationTrackingMode.NoFollow);


        naverMap.setIndoorEnabled(true);

        naverMap.addOnOptionChangeListener(() -> {
        });

        naverMap.addOnIndoorSelectionChangeListener(naverSelection -> {
            // Selections with no region are skipped; only the level and zone ids of a real
            // selection are logged.
            if(naverSelection == null || naverSelection.getRegion() == null) return;

            IndoorView indoorView = naverSelection.getLevel().getIndoorView();

            Logger.d(indoorView.getLevelId());
            Logger.d(indoorView.getZoneId());
        });

        // Every camera change moves the marker to the camera target and caches its coordinates in
        // latitude and longitude, so the marker marks the map centre.
        naverMap.addOnCameraChangeListener((reason, animated) ->
        {
            CameraPosition camera = naverMap.getCameraPosition();
            marker.setPosition(camera.target.toLatLng());

            latitude = marker.getPosition().latitude;
            longitude = marker.getPosition().longitude;
            Logger.d(camera.toString());

            // A high z-index keeps the marker drawn above the route overlay.
            marker.setZIndex(1000);
            marker.setMap(naverMap);

        });

        naverMap.addOnLocationChangeListener(location -> {

            Logger.d(isPositionTracking);
            // When tracking, a location update also moves the same marker, which the next camera
            // change moves back to the centre.
            if (isPositionTracking) {
                naverMap.getCameraPosition();
                marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                marker.setMap(naverMap);
                Logger.d(location.getLatitude());
                Logger.d(location.getLongitude());
            }

        });
    }

    /**
     * Shows exactly one of the two panels: true gives the map, false gives the search form.
     */
    private void moveMapPage(boolean isMapPage) {

        if(isMapPage) {
            llSearch.setVisibility(View.GONE);
            llMap.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
            llMap.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the level, then redraws the route; drawing does not wait for the indoor view to
     * load.
     */
    private void moveIndoorTest(String buildingId, String levelId) {

        IndoorView indoorView = new IndoorView(buildingId, levelId);
        naverMap.requestIndoorView(indoorView);
        drawIndoorPath();
    }

    /**
     * Detaches the overlay from the map and starts a fresh point list; on an empty list nothing is
     * done, so the overlay stays attached.
     */
    private void initPath() {
        if(pathOverlayList != null && pathOverlayList.size() > 0) {
            pathOverlay.setMap(null);
            pathOverlayList.clear();
            pathOverlayList = null;
            pathOverlayList = new ArrayList<>();
        }
    }

    /**
     * 실내 길찾기
     */
    private void drawIndoorPath() {
        initPath();

        // The exit gate number chooses both the route's start node and its first point.
        int toGate = Integer.parseInt(btnExit.getText().toString());
        int fromCon3Start = indoorPathFinder.getPassengerIndexForConExit(toGate);

        // 탑승구 번호가 100 초과면 6번, 아니면 8번 노드까지
        int toCon3Start = (Integer.parseInt(btnGate.getText().toString()) > 100) ? 6 : 8;

        Double[] pos = indoorPathFinder.getGatePos(toGate);
        List<Node> pathCon3 = indoorPathFinder.getPassengerPathCon2F(fromCon3Start, toCon3Start);

        pathOverlayList.add(new LatLng(pos[0], pos[1]));

        // A null or empty node path leaves the overlay with only the gate point.
        if (pathCon3 != null && pathCon3.size() > 0) {
            for (int i = 0; i < pathCon3.size(); ++i) {
                LatLng latLngTemp = new LatLng(pathCon3.get(i).lat, pathCon3.get(i).lng);
                pathOverlayList.add(latLngTemp);
            }
        }

        // Coordinates are set before attaching, so the overlay appears with the full route at
        // once.
        pathOverlay.setCoords(pathOverlayList);
        pathOverlay.setWidth(10);                //두께
        pathOverlay.setColor(Color.GREEN);       //색깔
        pathOverlay.setPassedColor(Color.WHITE); //걸어온색
        pathOverlay.setMap(naverMap);

        btnNextStep.setVisibility(View.VISIBLE);

        btnNextStep.setText("검색대를 통과하세요.");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.d(">> onRequestPermissionsResult()");

        // FusedLocationSource returns true when it handled the result; only other request codes
        // reach the superclass.
        if (fusedLocationSource.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            Logger.d(">> onRequestPermissionsResult() return");
            return;
        }
        Logger.d("-- onRequestPermissionsResult()");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setPopupShow(boolean isShow) {
        // Views are looked up on each call, so rootView must already be inflated.
        ImageView ivPopup = rootView.findViewById(R.id.iv_popup_register);
        TextView tvPopup = rootView.findViewById(R.id.tv_popup_register);

        if (isShow) {
            tvPopup.setText(context.getResources().getText(R.string.popup_register));
            tvPopup.setTextColor(context.getResources().getColor(R.color.white));
            ivPopup.setVisibility(View.VISIBLE);
            tvPopup.setVisibility(View.VISIBLE);
        } else {
            ivPopup.setVisibility(View.GONE);
            tvPopup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventFromPopup(int index, int dialogId) {
        Logger.d(">> onEventFromPopup()");

        // dialogId is the dialog ID passed to showPopupList, and index is the chosen row.
        // Both dialogs list arrConGate, so the row indexes that array. A row outside it throws
        // ArrayIndexOutOfBoundsException.
        switch (dialogId) {

            case DIALOG_EXIT:
                btnExit.setText(arrConGate[index]);
                break;
            case DIALOG_GATE:
                btnGate.setText(arrConGate[index]);
                break;
        }


    }

    /**
     * Opens a list popup that reports the chosen row and dialogID back to onEventFromPopup on this
     * fragment.
     */
    public void showPopupList(String title, String[] list, int dialogID, int setScrollYPosition) {
        Logger.d(">> showPopupList()");

        ListPopup listPopup = new ListPopup(context, IndoorTestFragment.this, dialogID, list);
        listPopup.setPopupTitle(title);
        listPopup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
        // A position of 0 or less keeps the default scroll; both callers pass 0.
        if (0 < setScrollYPosition) {
            listPopup.scrollToYPosition(setScrollYPosition);
        }
        listPopup.show();

    }

}
