/*
 * Lets the user set a facility's map position by moving a Naver map until its centre sits on the
 * spot, then pressing a save button. initView reads the facility and terminal from the arguments,
 * requests location permission and asks the child MapFragment for the map; onMapReady then runs
 * initMap, which centres the camera, prepares the facility marker and registers listeners. Each
 * camera change moves the position marker to the camera target and records it in latitude and
 * longitude, which savePosition sends to the facility API. A successful save shows a popup that
 * TimeOutThread and SendMessageHandler hide after about three seconds, and onPause or clear hide
 * it and stop the thread early.
 */
package com.eltevia.icairport.setup;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.CameraAnimation;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.NaverMapSdk;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.indoor.IndoorLevel;
import com.naver.maps.map.indoor.IndoorRegion;
import com.naver.maps.map.indoor.IndoorView;
import com.naver.maps.map.overlay.Align;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.util.FusedLocationSource;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFacility;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.util.StringUtil;

public class NaverPositionMapFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {

    public static final String TAG = "NaverPositionMapFragment";

    private NaverMap naverMap;
    private FusedLocationSource fusedLocationSource;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Replaced in initView by the argument, which may be null; initMap treats a null or empty id
     * as T1.
     */
    private String terminalId = TerminalEnum.T1.getCode();
    private String facilityId;
    private String facilityName;
    private String floor = "3";
    private String areaCode;
    /**
     * Coordinates as strings, parsed with Double.parseDouble in initMap and on every camera
     * change; savePosition replaces them with the saved values after a successful save.
     */
    private String lat;
    private String lng;
    private String category;
    /**
     * In getMarkerResource this replaces the category icon, but only when category is non-empty.
     */
    private boolean isTransfer = false;

    private RetroFacility facilityApi;

    private Button btnSave;
    /**
     * marker follows the camera centre and marks the point to be saved; markerFacility shows the
     * facility's stored coordinates.
     */
    private Marker marker = new Marker();
    private Marker markerFacility = new Marker();
    /**
     * Null until the first camera change, and savePosition does nothing while either is null.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Set in initMap only when both lat and lng are non-empty. It decides whether the camera
     * listener places markerFacility and which marker gets the name caption.
     */
    private boolean isFacilityExist = false;
    /**
     * While true, the location listener puts marker on the device location; otherwise it uses the
     * fixed T1 or T2 point.
     */
    private boolean isPositionTracking = true;

    private IIACGuidePreference preference;

    private OnChangeLocationListener onChangeLocationListener;

    public interface OnChangeLocationListener{
        void onChangeLocation();
    }

    /**
     * initMap picks one of these by terminalId as the camera start target; the location listener
     * also uses T1 and T2 as fallback marker positions.
     */
    private static LatLng T1 = new LatLng(37.44925233909039, 126.45082384765522);
    private static LatLng T1_TRANSPORT = new LatLng(37.44771289176328, 126.45216434574309);
    private static LatLng CON = new LatLng(37.455861048204696, 126.44494612737503);
    private static LatLng T2 = new LatLng(37.46781698268315, 126.43423937322109);

    /**
     * THREAD_STOP is the message code the timer sends; POPUP_SHOW_TIME is in milliseconds.
     */
    private static final int THREAD_STOP = 1001;
    private static final int POPUP_SHOW_TIME = 3000;
    /**
     * elapsedRealtime of the last save press, read by TimeOutThread to decide when the popup
     * expires.
     */
    private long lStartTime;
    private SendMessageHandler messageHandler = null;
    private TimeOutThread timeOutThread = null;

    public static Fragment newInstance() {
        return new NaverPositionMapFragment();
    }

    /**
     * initView reads every value from this bundle, under the BUNDLE_KEY_ keys it looks up.
     */
    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");

        NaverPositionMapFragment fragment = new NaverPositionMapFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 화면의 레이아웃 정의를 반환한다
     *
     * @return 화면의 레이아웃 정의
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_naver_position_map;
    }

    /**
     * 화면의 View 를 초기화 한다
     */
    @Override
    protected void initView() {
        Logger.d(">> initView()");
        // Read before the action bar is set up, because the title shows the facility name.
        facilityName = getArguments().getString("BUNDLE_KEY_FACILITY_NAME");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, facilityName, R.color.color_header);

        facilityApi = RetroFacility.getInstance(context).createFacilityApi();

        onChangeLocationListener = (OnChangeLocationListener) InterfaceManager.getInstance().getOnChangeLocationListener();

        preference = IIACGuidePreference.getInstance(context.getApplicationContext());
        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        facilityId = getArguments().getString("BUNDLE_KEY_FACILITY_ID");
        floor = getArguments().getString("BUNDLE_KEY_FACILITY_FLOOR");
        areaCode = getArguments().getString("BUNDLE_KEY_FACILITY_AREA_CODE");
        lat = getArguments().getString("BUNDLE_KEY_FACILITY_LAT");
        lng = getArguments().getString("BUNDLE_KEY_FACILITY_LNG");
        category = getArguments().getString("BUNDLE_KEY_FACILITY_CATEGORY");
        isTransfer = getArguments().getBoolean("BUNDLE_KEY_FACILITY_TRANSFER");

        // The result arrives in onRequestPermissionsResult, which hands it to fusedLocationSource
        // first; both use request code 1.
        requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, LOCATION_PERMISSION_REQUEST_CODE);

        fusedLocationSource = new FusedLocationSource(this, LOCATION_PERMISSION_REQUEST_CODE);
        btnSave = (Button) rootView.findViewById(R.id.btn_naver_position_register);

        // The SDK client is set before the map is requested on the next lines.
        NaverMapSdk.getInstance(context).setClient(
                new NaverMapSdk.NaverCloudPlatformClient("YOUR_NAVER_CLIENT_ID")
        );
        // getMapAsync calls onMapReady later, so naverMap stays null until then and nothing here
        // may touch it.
        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
        mapFragment.getMapAsync(this);

        // The no-argument Handler binds to the Looper of the thread running initView, so
        // handleMessage and setPopupShow run there even though TimeOutThread sends the messages.
        messageHandler = new SendMessageHandler();
    }

    /**
     * 화면의 Event 를 초기화하고 정의한다
     */
    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        btnSave.setOnClickListener(this);
    }


    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // Same teardown as onPause, so the popup and timer stop whichever path runs first.
        removePollingTask();
    }

    /**
     * Fragment 의 생명주기 메소드 중 하나로 Activity에 포함된 Fragment 가 더은 이상 Foreground 상태에서 호출될 수 없을 때 호출된다
     */
    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    /**
     * Hides the popup, then clears the thread's flag. The thread leaves its loop at the next
     * check, up to one second later because it sleeps between checks. savePosition sees the
     * stopped status and creates a new thread.
     */
    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

        // hide popup
        setPopupShow(false);

        // stop thread
        if(timeOutThread!=null) {
            timeOutThread.stopThread();
        }
    }

    /**
     * @param v 클릭된 View
     */
    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {
            case R.id.btn_naver_position_register:
                savePosition();
                break;
        }
    }

    /**
     * 지도가 사용준비가 완료될 때 발생하는 콜백()
     *
     * @param naverMap 지도 객체
     */
    @Override
    public void onMapReady(NaverMap naverMap) {
        Logger.d(">> onMapReady()");
        // Stored before initMap, because initMap and every listener it registers use the field.
        this.naverMap = naverMap;

        initMap();
    }

    /**
     * Naver Map 을 초기화 한다
     */
    private void initMap() {

        // Zoom is held between 16 and 19, and the extent limits how far the camera can pan.
        naverMap.setMinZoom(16.0);
        naverMap.setMaxZoom(19.0);

        naverMap.setExtent(new LatLngBounds(HomeConstant.EXTENT_ALL_SOUTH_WEST, HomeConstant.EXTENT_ALL_NORTH_EAST));

        // T2's code selects T2, CON's code selects CON, anything else including null selects T1.
        // The match ignores case, so a lower-case code selects the same terminal.
        LatLng airportLatLng = T1;

        if(!StringUtil.isEmpty(terminalId)) {
            if(terminalId.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                airportLatLng = T2;
            } else if(terminalId.equalsIgnoreCase(TerminalEnum.CON.getCode())) {
                airportLatLng = CON;
            } else {
                airportLatLng = T1;
            }
        }
        // Zoom 16 equals the minimum zoom, so the map opens fully zoomed out.
        CameraPosition startPosition = new CameraPosition(
                airportLatLng, // 대상 지점
                16, // 줌 레벨
                0,  // 기울임 각도
                324.18335723876953  // 베어링 각도
        );
        naverMap.setCameraPosition(startPosition);

        // Both strings must parse as numbers, or parseDouble throws. Only the caption and size are
        // set here; position, icon and map are assigned by the camera listener, which the scroll
        // below triggers.
        if(!StringUtil.isEmpty(lat) && !StringUtil.isEmpty(lng)) {
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            isFacilityExist = true;

            markerFacility.setCaptionMinZoom(16.0);
            markerFacility.setCaptionMaxZoom(19.0);
            markerFacility.setCaptionAligns(Align.Top);
            markerFacility.setCaptionColor(context.getResources().getColor(R.color.color_3d8a81));
            markerFacility.setCaptionText(facilityName);
            markerFacility.setCaptionTextSize(12.0f);
            markerFacility.setCaptionOffset(10);
            markerFacility.setWidth(80);
            markerFacility.setHeight(80);

            // scrollTo keeps the current zoom and moves only the target, easing onto the facility
            // point.
            CameraUpdate cameraUpdate = CameraUpdate.scrollTo(latLng).animate(CameraAnimation.Easing);
            naverMap.moveCamera(cameraUpdate);
        }

        naverMap.setIndoorEnabled(true);

        // TODO: 지도 전체 변화 되었을 경우 (EnvelopeChange)
        naverMap.addOnOptionChangeListener(() -> {

        });

        // 실내지도 위치 변화 되었을 경우
        naverMap.addOnIndoorSelectionChangeListener(indoorLevel -> {
            // indoorLevel is null when no indoor map is selected; this listener only logs the
            // selected zone's levels.
            if(indoorLevel!=null) {
                IndoorRegion indoorRegion = indoorLevel.getRegion();
                if(indoorRegion!=null) {
                    IndoorView indoorView = indoorLevel.getLevel().getIndoorView();
                    Logger.d(indoorView.getLevelId());
                    Logger.d(indoorView.getZoneId());

                    // zoneCnt is the number of levels in the current zone, and the loop logs each
                    // one's name, level id and zone id.
                    int zoneCnt = indoorRegion.getZone(indoorView.getZoneId()).getLevels().length;
                    Logger.d(zoneCnt);
                    Logger.d("++++++++++++++++++++++++++++");
                    for(int i=0; i<zoneCnt; i++) {
                        IndoorLevel il = indoorLevel.getRegion().getZone(indoorView.getZoneId()).getLevels()[i];
                        Logger.d("floor - " + il.getName());
                        Logger.d("level - " + il.getIndoorView().getLevelId());
                        Logger.d("zone - " + il.getIndoorView().getZoneId());
                    }
                    Logger.d("---------------------------");
                }
            }
        });

        // 카메라 위치가 변경되었을때
        naverMap.addOnCameraChangeListener((reason, animated) -> {
            // Rebuilt from lat and lng on every camera change, so after a save the facility marker
            // follows the new strings.
            if(isFacilityExist) {
                markerFacility.setPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                markerFacility.setIcon(OverlayImage.fromResource(getMarkerResource(category)));
                markerFacility.setZIndex(10);
                markerFacility.setMap(naverMap);
            }

            CameraPosition cameraPosition = naverMap.getCameraPosition();

            // The camera target becomes both the marker position and the values savePosition
            // sends. Example: after panning, the map centre is the new target, and pressing save
            // sends exactly that point.
            marker.setPosition(cameraPosition.target.toLatLng());
            latitude = marker.getPosition().latitude;
            longitude = marker.getPosition().longitude;

            // The facility name caption goes on markerFacility when one exists and on marker
            // otherwise.
            if(!isFacilityExist) {
                marker.setCaptionMinZoom(16.0);
                marker.setCaptionMaxZoom(19.0);
                marker.setCaptionAligns(Align.Top);
                marker.setCaptionColor(context.getResources().getColor(R.color.color_0393f1));
                marker.setCaptionText(facilityName);
                marker.setCaptionTextSize(12.0f);
                marker.setCaptionOffset(10);
            }

            Logger.d(cameraPosition.toString());
            // A z-index of 1000 against markerFacility's 10 keeps the position marker drawn on
            // top.
            marker.setZIndex(1000);
            marker.setMap(naverMap);
        });

        // TODO: 아래 리스너 수정 (trackingMode 모드일때만 gps 마커 표시?)
        naverMap.addOnLocationChangeListener(location -> {
            Logger.d(isPositionTracking);
            if(isPositionTracking) {
                CameraPosition cameraPosition = naverMap.getCameraPosition();
                marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                marker.setMap(naverMap);

                Logger.d(location.getLatitude());
                Logger.d(location.getLongitude());
            } else {
                // Only T1's code selects T1 here; every other terminal, CON included, falls back
                // to T2.
                if(terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    marker.setPosition(T1);
                } else {
                    marker.setPosition(T2);
                }
                marker.setMap(naverMap);
            }
        });
    }

    /**
     * Asks the map to show the indoor level identified by these fixed zone and level ids.
     */
    private void moveIndoorTest() {
        IndoorView indoorView = new IndoorView("41002811000100101", "305003");
        naverMap.requestIndoorView(indoorView);
    }

    // 모바일 위치 등록 시 로딩바 필요
    private void savePosition() {
        Logger.d(">> savePosition()");
        // Returns silently until the first camera change has recorded a point.
        if(latitude == null || longitude == null) {
            return;
        }
        // A running thread is reused, but lStartTime is reset first, so pressing again while
        // the popup shows starts a new three-second window.
        lStartTime = SystemClock.elapsedRealtime();
        // A new thread is created only when none exists or the last one has been stopped.
        if(timeOutThread==null || !timeOutThread.getThreadStatus()) {
            timeOutThread = new TimeOutThread();
            timeOutThread.start();
        }

        // Once saved, the point overwrites the facility coordinates. Because the camera listener
        // rebuilds markerFacility from lat and lng, the facility marker jumps to the saved point
        // on the next camera change.
        final String newLat = Double.toString(latitude);
        // Example: a latitude of 37.4492 becomes the string "37.4492", the same form initMap
        // parses.
        final String newLng = Double.toString(longitude);

        // The request is asynchronous. lat, lng and the popup change only when the response code
        // is 200; errors and failures are just logged. The timer already started, so the three
        // seconds count from the press, not from the response.
        facilityApi.setNaverMapPosition(facilityId, newLat, newLng, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // The received data is expected to be a PostInfo; anything else fails this cast.
                BookmarkResponse.PostInfo info = (BookmarkResponse.PostInfo) receivedData;
                if(info.getCode() == 200) {
                    Logger.d("SUCC!!");
                    lat = newLat;
                    lng = newLng;
                    setPopupShow(true);
                } else {
                    Logger.d("FAIL!!");
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.d(">> onRequestPermissionsResult()");
        // FusedLocationSource handles results for its own request code and returns true; other
        // results go to the superclass.
        if (fusedLocationSource.onRequestPermissionsResult(
                requestCode, permissions, grantResults)) {
            Logger.d(">> onRequestPermissionsResult() return");
            return;
        }

        Logger.d("-- onRequestPermissionsResult()");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts from the shop icon and maps known category codes to other drawables; unknown codes
     * keep the shop icon. Example: category "102" with isTransfer true gives the transfer icon,
     * but a null category with isTransfer true stays the shop icon.
     */
    private int getMarkerResource(String category) {
        int markerRsc = R.drawable.icon_navi_shop;

        if(!StringUtil.isEmpty(category)) {
            if(category.equalsIgnoreCase("102")) {
                markerRsc = R.drawable.icon_navi_food;
            } else if(category.equalsIgnoreCase("110")) {
                markerRsc = R.drawable.icon_navi_rest;
            } else if(category.equalsIgnoreCase("111")) {
                markerRsc = R.drawable.icon_navi_medical;
            } else if(category.equalsIgnoreCase("104")) {
                markerRsc = R.drawable.icon_navi_finance;
            } else if(category.equalsIgnoreCase("107")) {
                markerRsc = R.drawable.icon_navi_convenient;
            } else if(category.equalsIgnoreCase("112")) {
                markerRsc = R.drawable.icon_navi_immigration;
            }

            if(isTransfer) {
                markerRsc = R.drawable.icon_navi_transfer;
            }
        }

        return markerRsc;
    }

    private void setPopupShow(boolean show) {
        // Both views are looked up on every call, so this works from any path that has rootView,
        // including the handler.
        ImageView ivPopup = (ImageView) rootView.findViewById(R.id.iv_popup_register);
        TextView tvPopup = (TextView) rootView.findViewById(R.id.tv_popup_register);

        if(show) {
            // Text and colour are set each time the popup is shown, then both views become
            // visible.
            tvPopup.setText(context.getResources().getText(R.string.popup_register));
            tvPopup.setTextColor(context.getResources().getColor(R.color.white));
            ivPopup.setVisibility(View.VISIBLE);
            tvPopup.setVisibility(View.VISIBLE);
        } else {
            ivPopup.setVisibility(View.GONE);
            tvPopup.setVisibility(View.GONE);
        }
    }

    /**
     * Polls about once a second and posts THREAD_STOP once more than POPUP_SHOW_TIME has passed
     * since lStartTime. Example: a press at 0 ms is checked near 0, 1000, 2000 and just over 3000
     * ms, so the popup hides between three and four seconds after the last press.
     */
    class TimeOutThread extends Thread implements Runnable {
        /**
         * isPlay is set in the constructor, so getThreadStatus reports true even before run
         * starts.
         */
        private boolean isPlay = false;
        private long iTime = 0;

        public TimeOutThread() {
            isPlay = true;
        }

        public void stopThread(){
            isPlay = false;
        }

        public boolean getThreadStatus() {
            return isPlay;
        }

        @Override
        public void run() {
            super.run();

            // Each pass sends another THREAD_STOP while the deadline has passed and the handler
            // has not yet cleared isPlay, so several may queue; each one hides the popup and stops
            // the thread again.
            while(isPlay) {
                Message thread_msg = messageHandler.obtainMessage();

                iTime = SystemClock.elapsedRealtime();
                if (iTime > lStartTime + POPUP_SHOW_TIME) {
                    thread_msg.what = THREAD_STOP;
                    messageHandler.sendMessage(thread_msg);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class SendMessageHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Runs on the handler's thread. It stops whichever thread timeOutThread currently
            // refers to, which is the one savePosition last started or reused.
            if (msg.what == THREAD_STOP) {
                setPopupShow(false);
                timeOutThread.stopThread();
            }
        }
    }
}
