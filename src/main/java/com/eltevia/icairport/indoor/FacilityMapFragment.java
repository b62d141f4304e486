/*
 * Shows airport facilities as markers on a Naver indoor map inside a fragment, in one of two modes
 * picked by the indoorType argument. initView reads the bundle arguments and asks for location
 * permission. In type 1 it also loads every indoor facility from two Realm controllers into
 * IndoorFacilityData entries, each with its own marker. getMapAsync then leads to onMapReady and
 * initMap, which set zoom, extent, camera, indoor view and the map listeners. In type 1 the
 * indoor-selection listener shows the markers for the current terminal and floor, and tapping one
 * opens a detail popup whose answer routes through homeViewManager. In types 2 and 3 the camera
 * listener places one or two markers for the passed facility.
 */
package com.eltevia.icairport.indoor;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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
import com.naver.maps.map.indoor.IndoorLevel;
import com.naver.maps.map.indoor.IndoorView;
import com.naver.maps.map.overlay.Align;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.overlay.PathOverlay;
import com.naver.maps.map.util.FusedLocationSource;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.IndoorFacilityData;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.realm.FacilityRealmController;
import com.eltevia.icairport.realm.NaverMapRealmController;
import com.eltevia.icairport.realm.data.FacilityRealmData;
import com.eltevia.icairport.realm.data.NaverMapRealmData;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The fragment is its own callback for the terminal button, popup results, map readiness and
 * marker taps, so every one of those events arrives at the methods of this single instance.
 */
public class FacilityMapFragment extends BaseFragment implements View.OnClickListener, IPopupListener, OnMapReadyCallback, Overlay.OnClickListener {
    public static final String TAG = "FacilityMapFragment";

    // Dialog Id
    private static final int DIALOG_TERMINAL = 1000;
    /**
     * Both ids are handed to the popups and come back as dialogId in onEventFromPopup, whose
     * switch uses them to tell the terminal list from the facility detail prompt.
     */
    private static final int DIALOG_DETAIL = 1001;

    // View
    private NaverMap naverMap;
    private Button btnTerminal;

    // Location
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Built with the same request code that initView passes to requestPermissions, so
     * onRequestPermissionsResult can let this source claim the result before the fragment's own
     * handling.
     */
    private FusedLocationSource fusedLocationSource;

    // indoor
    private IndoorPathFinder indoorPathFinder;

    // realm controller
    private FacilityRealmController facilityRealmController;
    private NaverMapRealmController naverMapRealmController;

    // realm data
    private List<FacilityRealmData> facilityRealmDataList;
    /**
     * Overwritten on every loop pass in setIndoorFacilityData, so after loading it holds only the
     * last lookup result, which may be null.
     */
    private NaverMapRealmData naverMapRealmData;

    // listener
    public interface OnChangeLocationListener {
        void onChangeLocation();
    }

    private OnChangeLocationListener onChangeLocationListener;

    // data
    private IIACGuidePreference preference;

    // param
    private int indoorType = 2;
    /**
     * These defaults are replaced in initView from the arguments. Bundle.getString gives null and
     * getInt gives 0 for a missing key, so a missing key leaves null or 0 here, not the value
     * written below.
     */
    private String terminalId = TerminalEnum.T1.getCode();
    private String floor = "3";
    private String lat;
    private String lng;
    private String areaCode;
    private String lat2;
    private String lng2;
    private String startLat;
    private String startLng;
    /**
     * Chosen in initMap from areaCode and the second coordinate pair, then used as the map's
     * minimum zoom, the starting camera zoom and the lowest zoom at which the target markers show
     * captions.
     */
    private Double zoomLevel = 16.0;

    // Facility data
    private String facilityName;
    private String bigCategory;
    private String facilityId;
    private String selectUsid;
    private String selectTerminal;
    private String selectBigCategory;
    /**
     * Shared with getMarkerResource and getMarkerCaptionResource, which read it rather than taking
     * a parameter. It starts from the bundle and is reassigned per marker in the indoor-selection
     * listener just before those helpers run.
     */
    private Boolean isTransfer = false;

    // Marker
    private Marker marker = new Marker();
    /**
     * markerFacility and markerFacility2 are the target markers for types 2 and 3. initMap styles
     * them once, and the camera listener repositions them and puts them on the map.
     */
    private Marker markerFacility = new Marker();
    private Marker markerFacility2 = new Marker();
    private List<LatLng> pathOverlayList;
    private PathOverlay pathOverlay;

    // for Popup
    private String[] m_arrTerminal = null;

    /**
     * Set by showPopupFacilityDetail when the popup opens, and read later by onEventFromPopup when
     * the user answers, so it always matches the most recently opened detail popup.
     */
    private MenuEnum menu;

    /**
     * Set in initMap only when the matching coordinate pair is non-empty. The camera listener
     * parses lat/lng or lat2/lng2 only when the matching flag is set, so empty coordinates are
     * never parsed there.
     */
    private boolean isFacilityExist = false;
    private boolean isFacilityExist2 = false;

    /**
     * Fixed camera targets for the terminal choices and the starting position. T1 and T2 also
     * serve as fallback positions for the location marker.
     */
    private static LatLng T1 = new LatLng(37.44925233909039, 126.45082384765522);
    private static LatLng T1_TRANSPORT = new LatLng(37.44771289176328, 126.45216434574309);
    private static LatLng CON = new LatLng(37.455861048204696, 126.44494612737503);
    private static LatLng T2 = new LatLng(37.46781698268315, 126.43423937322109);

    /**
     * Starts true and is read on every location update to decide whether the location marker
     * follows the device or snaps to a fixed terminal position.
     */
    private boolean isPositionTracking = true;

    private List<IndoorFacilityData> indoorFacilityDataList = new ArrayList<>();
    /**
     * Holds the same Marker objects stored in indoorFacilityDataList. The indoor-selection
     * listener uses contains(), an identity match since Marker is not shown overriding equals, to
     * decide if a marker gets the transfer icon.
     */
    private List<Marker> transferMarkerList = new ArrayList<>();

    // Fragment Creator
    public static Fragment newInstance() {
        return new FacilityMapFragment();
    }

    /**
     * The bundle keys read in initView must be set here. That covers the terminal id, facility id,
     * floor, area code, both coordinate pairs, category, transfer flag, name and indoor type.
     */
    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");

        FacilityMapFragment fragment = new FacilityMapFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_facility_map;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // Type 1 browses all facilities with a terminal switcher. Types 2 and 3 show only the
        // facility passed in, and type 3 also switches the icons and caption colour to a second
        // category set.
        indoorType = getArguments().getInt("BUNDLE_KEY_INDOOR");
        facilityName = getArguments().getString("BUNDLE_KEY_FACILITY_NAME");
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, facilityName, R.color.color_header);
        // The cast succeeds only if whatever InterfaceManager holds implements this fragment's
        // nested interface. Otherwise it throws ClassCastException here.
        onChangeLocationListener = (OnChangeLocationListener) InterfaceManager.getInstance().getOnChangeLocationListener();
        preference = IIACGuidePreference.getInstance(context.getApplicationContext());

        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        facilityId = getArguments().getString("BUNDLE_KEY_FACILITY_ID");
        floor = getArguments().getString("BUNDLE_KEY_FACILITY_FLOOR");
        areaCode = getArguments().getString("BUNDLE_KEY_FACILITY_AREA_CODE");
        lat = getArguments().getString("BUNDLE_KEY_FACILITY_LAT");
        lng = getArguments().getString("BUNDLE_KEY_FACILITY_LNG");
        lat2 = getArguments().getString("BUNDLE_KEY_FACILITY_LAT2");
        lng2 = getArguments().getString("BUNDLE_KEY_FACILITY_LNG2");
        bigCategory = getArguments().getString("BUNDLE_KEY_FACILITY_CATEGORY");
        isTransfer = getArguments().getBoolean("BUNDLE_KEY_FACILITY_TRANSFER");

        // The request runs before the map exists. The answer comes back through
        // onRequestPermissionsResult, where fusedLocationSource recognises the shared request
        // code.
        requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, LOCATION_PERMISSION_REQUEST_CODE);
        fusedLocationSource = new FusedLocationSource(this, LOCATION_PERMISSION_REQUEST_CODE);


        btnTerminal = (Button) rootView.findViewById(R.id.btn_facility_map_terminal);

        if (indoorType > 1) {
            btnTerminal.setVisibility(View.GONE);
        } else {
            btnTerminal.setVisibility(View.VISIBLE);
            // setTerminal writes its first label into btnTerminal, so it must come after the
            // findViewById above.
            setTerminal();

            setIndoorFacilityData();
        }

        NaverMapSdk.getInstance(context).setClient(
                new NaverMapSdk.NaverCloudPlatformClient("YOUR_NCP_CLIENT_ID"));
        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.naver_facility_map);
        // The map arrives asynchronously through onMapReady. Until then naverMap is null, so
        // moveCamera and moveIndoor cannot be used before initMap has run.
        mapFragment.getMapAsync(this);
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "IndoorFragment");
    }

    /**
     * Pairs each facility record with its map-position record by usid and builds one clickable
     * marker per pair. Markers are not added to the map here; the indoor-selection listener
     * attaches them later, per floor.
     */
    private void setIndoorFacilityData() {
        facilityRealmController = new FacilityRealmController(context);
        naverMapRealmController = new NaverMapRealmController(context);

        // Get Indoor Facility List
        facilityRealmDataList = facilityRealmController.getIndoorFacilityList();

        // Set Indoor Facility Data
        if (facilityRealmDataList != null && facilityRealmDataList.size() > 0) {
            for (FacilityRealmData facilityRealmData : facilityRealmDataList) {
                IndoorFacilityData indoorFacilityData = new IndoorFacilityData();
                // Facilities with no map-position record give null here and are skipped, so they
                // get no IndoorFacilityData entry and no marker.
                naverMapRealmData = naverMapRealmController.findData(facilityRealmData.getUsid());

                if (naverMapRealmData == null) continue;

                indoorFacilityData.setUsid(facilityRealmData.getUsid());
                indoorFacilityData.setNameKo(facilityRealmData.getNameKo());
                indoorFacilityData.setNameEn(facilityRealmData.getNameEn());
                indoorFacilityData.setNameJa(facilityRealmData.getNameJa());
                indoorFacilityData.setNameZh(facilityRealmData.getNameZh());
                indoorFacilityData.setBigCategory(facilityRealmData.getBigCategory());
                indoorFacilityData.setTransfer(facilityRealmData.isTransferEstablishment());
                indoorFacilityData.setTerminal(naverMapRealmData.getTerminal());
                indoorFacilityData.setFloor(naverMapRealmData.getFloor());
                indoorFacilityData.setLat(naverMapRealmData.getLat());
                indoorFacilityData.setLng(naverMapRealmData.getLng());
                indoorFacilityData.setAreaCode(naverMapRealmData.getAreaCode());

                // marker setting
                Marker marker = new Marker();
                // These captions show only between zoom 17 and 20, while initMap caps the map at
                // zoom 19, so captions appear only at zoom 17 through 19.
                marker.setCaptionMinZoom(17);
                marker.setCaptionMaxZoom(20);
                marker.setCaptionTextSize(12);
                marker.setCaptionOffset(10);
                marker.setCaptionRequestedWidth(100);
                // Each marker gets its own random alignment, so captions of neighbouring markers
                // may sit on different sides, and the layout changes each time the list is
                // rebuilt.
                marker.setCaptionAligns(getTextAlign());
                marker.setWidth(50);
                marker.setHeight(50);
                marker.setZIndex(10);
                // The tag packs usid, terminal id and category into one comma-joined string. The
                // overlay onClick splits it back into three parts in this order, so the order and
                // the separator must match there.
                marker.setTag(facilityRealmData.getUsid() + "," + facilityRealmData.getTerminalId() + "," + facilityRealmData.getBigCategory());
                marker.setOnClickListener(this);

                indoorFacilityData.setMarker(marker);
                // Transfer markers are remembered by identity so their icon and caption colour can
                // later be overridden to the transfer style.
                if (facilityRealmData.isTransferEstablishment()) {
                    transferMarkerList.add(marker);
                }
                indoorFacilityDataList.add(indoorFacilityData);
            }
        }
    }

    /**
     * random.nextInt(2) gives 0 or 1 with equal odds, so each call returns Top or Bottom about
     * half the time.
     */
    private Align getTextAlign() {
        Random random = new Random();
        int randomNum = random.nextInt(2);    // 0 또는 1 난수 생성

        if (randomNum == 0) {
            return Align.Top;
        } else {
            return Align.Bottom;
        }
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // The button is wired only for type 1. For types 2 and 3 it is hidden in initView anyway.
        if (indoorType == 1) {
            btnTerminal.setOnClickListener(this);
        }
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

        // The index passed is 0, so showPopupList does not scroll the list.
        if (v.getId() == R.id.btn_facility_map_terminal) {
            showPopupList(context.getResources().getString(R.string.flight_search_terminal_content), m_arrTerminal, DIALOG_TERMINAL, 0);
        }
    }

    @Override
    public void onEventFromPopup(int index, int dialogId) {
        Logger.d(">> onEventFromPopup()");

        switch (dialogId) {
            case DIALOG_TERMINAL:
                // The index order matches setTerminal's labels: 0 moves to T1, 1 to CON and 2 to
                // T2. Any other index only changes the button text.
                btnTerminal.setText(m_arrTerminal[index]);

                if (index == 0) {
                    moveCamera(T1);
                } else if (index == 1) {
                    moveCamera(CON);
                } else if (index == 2) {
                    moveCamera(T2);
                }
                break;
            case DIALOG_DETAIL:
                // Only index 4 from the detail popup navigates, and only when homeViewManager is
                // set. It forwards the menu, terminal and usid stored when the popup opened.
                if (index == 4 && homeViewManager != null) {
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("BUNDLE_KEY_MENU", menu);
                    bundle.putString("BUNDLE_KEY_TERMINAL_ID", selectTerminal);
                    bundle.putString("BUNDLE_KEY_FACILITY_ID", selectUsid);
                    homeViewManager.goFacilityDetail(bundle);
                }
                break;
        }
    }

    @Override
    public boolean onClick(@NonNull Overlay overlay) {
        Logger.d(">> overlay onClick");
        boolean result = false;

        if (overlay instanceof Marker) {
            Marker marker = (Marker) overlay;

            Logger.d(marker.getTag());

            // Only markers built in setIndoorFacilityData register this listener, so the tag here
            // is always their three-part string.
            String[] arrTag = ((String) marker.getTag()).split(",");

            selectUsid = arrTag[0];
            // Returning true marks the tap as consumed by this marker, so the map does not pass it
            // on.
            result = true;
            selectTerminal = arrTag[1];
            selectBigCategory = arrTag[2];

            // The caption text is the localized name set in the indoor-selection listener, so the
            // popup title follows the app language.
            showPopupFacilityDetail(marker.getCaptionText(), selectBigCategory);
        }

        return result;
    }

    @Override
    public void onMapReady(@NonNull NaverMap naverMap) {
        Logger.d(">> onMapReady()");

        this.naverMap = naverMap;

        initMap();
    }

    /**
     * For example, areaCode "N" gives 13.2. A non-N code with both lat2 and lng2 gives 14. Any
     * other non-empty code gives 16, and an empty code gives 15.
     */
    private void initMap() {
        // Zoom setting
        if (StringUtil.isEmpty(areaCode)) {
            zoomLevel = 15.0;
        } else {
            if (areaCode.equalsIgnoreCase("N")) {
                zoomLevel = 13.2;
            } else if (!StringUtil.isEmpty(lat2) && !StringUtil.isEmpty(lng2)) {
                zoomLevel = 14.0;
            } else {
                zoomLevel = 16.0;
            }
        }

        // Using the starting zoom as the minimum stops the user from zooming out beyond the first
        // view.
        naverMap.setMinZoom(zoomLevel);
        naverMap.setMaxZoom(19);

        // Area code "N" selects the second pair of extent corners. An empty or other code selects
        // the first pair, which limits how far the camera can pan.
        if (StringUtil.isEmpty(areaCode)) {
            naverMap.setExtent(new LatLngBounds(HomeConstant.EXTENT_ALL_SOUTH_WEST, HomeConstant.EXTENT_ALL_NORTH_EAST));
        } else {
            LatLng southWest = areaCode.equalsIgnoreCase("N") ? HomeConstant.EXTENT_ALL_SOUTH_WEST2 : HomeConstant.EXTENT_ALL_SOUTH_WEST;
            LatLng northEast = areaCode.equalsIgnoreCase("N") ? HomeConstant.EXTENT_ALL_NORTH_EAST2 : HomeConstant.EXTENT_ALL_NORTH_EAST;
            naverMap.setExtent(new LatLngBounds(southWest, northEast));
        }

        // An empty terminal id, or one that matches neither T2 nor CON, leaves the camera on T1.
        LatLng position = T1;
        if (!StringUtil.isEmpty(terminalId)) {
            if (terminalId.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                position = T2;
            } else if (terminalId.equalsIgnoreCase(TerminalEnum.CON.getCode())) {
                position = CON;
            }
        }


        // The camera opens at the terminal position with zero tilt and a fixed bearing. In types 2
        // and 3 moveCamera may then scroll it to the facility.
        CameraPosition cameraPosition = new CameraPosition(position, zoomLevel, 0.0, 324.18335723876953);
        naverMap.setCameraPosition(cameraPosition);
        naverMap.setLocationSource(fusedLocationSource);

        // LocateTrackingMode
        naverMap.setLocationTrackingMode(LocationTrackingMode.NoFollow);

        // Non-numeric coordinate strings make Double.parseDouble throw NumberFormatException here
        // and again in the camera listener.
        if (indoorType == 2 || indoorType == 3) {
            if (!StringUtil.isEmpty(lat) && !StringUtil.isEmpty(lng)) {
                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                isFacilityExist = true;
                markerFacility.setCaptionMinZoom(zoomLevel);
                markerFacility.setCaptionMaxZoom(19);
                markerFacility.setCaptionAligns(Align.Top);
                markerFacility.setCaptionText(facilityName);
                markerFacility.setCaptionTextSize(12);
                markerFacility.setCaptionOffset(10);
                markerFacility.setWidth(50);
                markerFacility.setHeight(50);
                // The animated scroll goes only to the first coordinate pair. The second pair is
                // marked but never centred.
                moveCamera(latLng);
            }

            if (!StringUtil.isEmpty(lat2) && !StringUtil.isEmpty(lng2)) {
                LatLng latLng = new LatLng(Double.parseDouble(lat2), Double.parseDouble(lng2));
                isFacilityExist2 = true;
                markerFacility2.setCaptionMinZoom(zoomLevel);
                markerFacility2.setCaptionMaxZoom(19);
                markerFacility2.setCaptionAligns(Align.Top);
                markerFacility2.setCaptionText(facilityName);
                markerFacility2.setCaptionTextSize(12);
                markerFacility2.setCaptionOffset(10);
                markerFacility2.setWidth(50);
                markerFacility2.setHeight(50);
            }

            // Runs after both target markers are configured and turns to the indoor floor that
            // matches terminalId and floor.
            moveIndoor();
        }

        naverMap.setIndoorEnabled(true);

        naverMap.addOnOptionChangeListener(() -> {
        });

        // Runs whenever the shown indoor zone or level changes. It rebuilds marker visibility only
        // in type 1 and only when a region is selected.
        naverMap.addOnIndoorSelectionChangeListener(indoorSelection -> {
            if (indoorSelection == null) {
                return;
            }
            if (indoorSelection.getRegion() != null && indoorType == 1) {
                IndoorLevel indoorLevel = indoorSelection.getLevel();
                String terminalId = getTerminal(indoorLevel.getIndoorView().getZoneId());
                String floor = getFloor(indoorLevel.getName());

                Logger.d(terminalId);
                Logger.d(floor);

                for (IndoorFacilityData indoorFacilityData : indoorFacilityDataList) {

                    Marker m = indoorFacilityData.getMarker();

                    // Because && binds tighter than ||, a marker shows when its terminal and floor
                    // match, or when the zone maps to T1_TRANSPORT and the facility has area code
                    // "T" on the same floor. For example, the transport zone at level "B1" shows a
                    // facility with area "T" and floor "B1".
                    if (terminalId.equalsIgnoreCase(indoorFacilityData.getTerminal()) && floor.equalsIgnoreCase(indoorFacilityData.getFloor()) ||
                            terminalId.equalsIgnoreCase(TerminalEnum.T1_TRANSPORT.getCode()) && indoorFacilityData.getAreaCode().equalsIgnoreCase("T") && floor.equalsIgnoreCase(indoorFacilityData.getFloor())) {
                        if (LocaleUtil.isAppKorean(context)) {
                            m.setCaptionText(indoorFacilityData.getNameKo());
                        } else if (LocaleUtil.isAppJapanese(context)) {
                            m.setCaptionText(indoorFacilityData.getNameJa());
                        } else if (LocaleUtil.isAppChinese(context)) {
                            m.setCaptionText(indoorFacilityData.getNameZh());
                        } else {
                            m.setCaptionText(indoorFacilityData.getNameEn());
                        }
                        m.setPosition(new LatLng(Double.parseDouble(indoorFacilityData.getLat()), Double.parseDouble(indoorFacilityData.getLng())));
                        // Must come before the icon and colour calls, which read this field to
                        // apply the transfer override for this marker.
                        isTransfer = transferMarkerList.contains(m);
                        m.setIcon(OverlayImage.fromResource(getMarkerResource(indoorFacilityData.getBigCategory())));
                        m.setCaptionColor(context.getResources().getColor(getMarkerCaptionResource(indoorFacilityData.getBigCategory())));
                        // Markers that fail the match are removed with setMap(null), so switching
                        // floors hides the previous floor's markers.
                        m.setMap(naverMap);
                    } else {
                        m.setMap(null);
                    }
                }
            }
        });

        // On every camera change each flagged target marker is repositioned, restyled and attached
        // again, so the markers first show after the first camera change.
        naverMap.addOnCameraChangeListener((reason, animated) -> {
            if (indoorType == 2 || indoorType == 3) {
                if (isFacilityExist) {
                    markerFacility.setPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                    markerFacility.setIcon(OverlayImage.fromResource(getMarkerResource(bigCategory)));
                    markerFacility.setCaptionColor(context.getResources().getColor(getMarkerCaptionResource(bigCategory)));
                    markerFacility.setZIndex(10);
                    markerFacility.setMap(naverMap);
                }

                if (isFacilityExist2) {
                    markerFacility2.setPosition(new LatLng(Double.parseDouble(lat2), Double.parseDouble(lng2)));
                    markerFacility2.setIcon(OverlayImage.fromResource(getMarkerResource(bigCategory)));
                    markerFacility2.setCaptionColor(context.getResources().getColor(getMarkerCaptionResource(bigCategory)));
                    markerFacility2.setZIndex(10);
                    markerFacility2.setMap(naverMap);
                }

            }
        });

        // Location Marker
        naverMap.addOnLocationChangeListener(location -> {
            Logger.d(isPositionTracking);
            // While tracking, the location marker follows each fix, and the fix is also kept as
            // startLat and startLng strings.
            if (isPositionTracking) {
                CameraPosition cameraPosition1 = naverMap.getCameraPosition();
                marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                startLat = Double.toString(location.getLatitude());
                startLng = Double.toString(location.getLongitude());
                marker.setMap(naverMap);
            } else {
                // A terminal id equal to T1 places the marker at T1, and any other value, CON
                // included, places it at T2.
                if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    marker.setPosition(T1);
                } else {
                    marker.setPosition(T2);
                }
                marker.setMap(naverMap);
            }

        });
    }

    /**
     * Types 1 and 2 use the facility category codes, and type 3 uses the codes 1 to 8. For
     * example, type 2 with "104" gives the finance icon, unless isTransfer is set. An empty or
     * unmatched code keeps the shop icon.
     */
    private int getMarkerResource(String bigCategory) {
        int resId = R.drawable.icon_navi_shop;    // default

        if (!StringUtil.isEmpty(bigCategory)) {
            if (indoorType < 3) {
                if (bigCategory.equalsIgnoreCase("102")) {    // 식당
                    resId = R.drawable.icon_navi_food;
                } else if (bigCategory.equalsIgnoreCase("110")) {    // 휴식
                    resId = R.drawable.icon_navi_rest;
                } else if (bigCategory.equalsIgnoreCase("111")) {    // 의료
                    resId = R.drawable.icon_navi_medical;
                } else if (bigCategory.equalsIgnoreCase("104")) {    // 금융
                    resId = R.drawable.icon_navi_finance;
                } else if (bigCategory.equalsIgnoreCase("107")) {    // 편의
                    resId = R.drawable.icon_navi_convenient;
                } else if (bigCategory.equalsIgnoreCase("112")) {    // 출입국
                    resId = R.drawable.icon_navi_immigration;
                } else if (bigCategory.equalsIgnoreCase("999")) {    // 문화아트
                    resId = R.drawable.icon_navi_artwork;
                }

                // The transfer override applies whatever the category, but only for types below 3
                // and only when bigCategory is non-empty.
                if (isTransfer) {
                    resId = R.drawable.icon_navi_transfer;
                }
            } else {
                if (bigCategory.equalsIgnoreCase("1")) {    // 체크인
                    resId = R.drawable.icon_navi_checkin;
                } else if (bigCategory.equalsIgnoreCase("2")) {    // 탑승구
                    resId = R.drawable.icon_navi_gate;
                } else if (bigCategory.equalsIgnoreCase("3")) {    // 도착
                    resId = R.drawable.icon_navi_arrival;
                } else if (bigCategory.equalsIgnoreCase("4")) {    // 수하물
                    resId = R.drawable.icon_navi_baggage;
                } else if (bigCategory.equalsIgnoreCase("5")) {    // 버스
                    resId = R.drawable.icon_navi_bus;
                } else if (bigCategory.equalsIgnoreCase("6")) {    // 열차
                    resId = R.drawable.icon_navi_subway;
                } else if (bigCategory.equalsIgnoreCase("7")) {    // 택시
                    resId = R.drawable.icon_navi_taxi;
                } else if (bigCategory.equalsIgnoreCase("8")) {    // 주차장
                    resId = R.drawable.icon_navi_parking;
                }
            }
        }

        return resId;
    }

    /**
     * Follows the same branching as getMarkerResource, so a marker's icon and caption colour
     * always come from the same category and transfer state.
     */
    private int getMarkerCaptionResource(String bigCategory) {
        int resId = R.color.color_5e0827;    // default

        if (!StringUtil.isEmpty(bigCategory)) {
            if (indoorType < 3) {
                if (bigCategory.equalsIgnoreCase("102")) {    // 식당
                    resId = R.color.color_3d2500;
                } else if (bigCategory.equalsIgnoreCase("110")) {    // 휴식
                    resId = R.color.color_3b3f08;
                } else if (bigCategory.equalsIgnoreCase("111")) {    // 의료
                    resId = R.color.color_0b390d;
                } else if (bigCategory.equalsIgnoreCase("104")) {    // 금융
                    resId = R.color.color_0b2839;
                } else if (bigCategory.equalsIgnoreCase("107")) {    // 편의
                    resId = R.color.color_250d38;
                } else if (bigCategory.equalsIgnoreCase("112")) {    // 출입국
                    resId = R.color.color_0b1844;
                } else if (bigCategory.equalsIgnoreCase("999")) {    // 문화아트
                    resId = R.color.color_014445;
                }

                if (isTransfer) {
                    resId = R.color.color_3a250d;
                }
            } else {
                // Every non-empty category in type 3 gets one shared caption colour.
                resId = R.color.color_01333b;
            }
        }

        return resId;
    }

    /**
     * Maps an indoor zone id to a terminal code. Any unmatched id counts as T1.
     */
    private String getTerminal(String code) {
        String terminalId = TerminalEnum.T1.getCode();

        if (code.equalsIgnoreCase("41002811000100103")) {
            terminalId = TerminalEnum.T1_TRANSPORT.getCode();
        } else if (code.equalsIgnoreCase("41002811000100202")) {
            terminalId = TerminalEnum.CON.getCode();
        } else if (code.equalsIgnoreCase("41002811000100104")) {
            terminalId = TerminalEnum.T2.getCode();
        }

        return terminalId;
    }

    /**
     * Converts a level name into the floor codes stored with the facilities. For example, "2"
     * becomes "F2", "M1" becomes "BM", and any unmatched name falls back to "F3".
     */
    private String getFloor(String name) {
        String floor = "F3";

        if (name.equalsIgnoreCase("5")) {
            floor = "F5";
        } else if (name.equalsIgnoreCase("4")) {
            floor = "F4";
        } else if (name.equalsIgnoreCase("3")) {
            floor = "F3";
        } else if (name.equalsIgnoreCase("2")) {
            floor = "F2";
        } else if (name.equalsIgnoreCase("M1")) {
            floor = "BM";
        } else if (name.equalsIgnoreCase("1")) {
            floor = "F1";
        } else if (name.equalsIgnoreCase("B1")) {
            floor = "B1";
        } else if (name.equalsIgnoreCase("B2")) {
            floor = "B2";
        } else if (name.equalsIgnoreCase("B3")) {
            floor = "B3";
        }

        return floor;
    }

    /**
     * Scrolls with easing animation and keeps the current zoom. It needs naverMap, so it only
     * works after onMapReady.
     */
    private void moveCamera(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdate.scrollTo(latLng).animate(CameraAnimation.Easing);
        naverMap.moveCamera(cameraUpdate);
    }

    /**
     * Chooses a zone and level id from terminalId, floor and areaCode, then asks the map to show
     * that indoor level. For example, T1 with floor "F2" and area "T" switches to the other zone
     * and keeps level "305003". T1 with "F4" and area "T" keeps "307000", because the second chain
     * has no F4 case.
     */
    private void moveIndoor() {
        String zoneId = "41002811000100101";
        String levelId = "307000";

        if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {    // T1
            zoneId = "41002811000100101";

            if (floor.equalsIgnoreCase("F4")) {
                levelId = "307000";
            } else if (floor.equalsIgnoreCase("F3")) {
                levelId = "306000";
            } else if (floor.equalsIgnoreCase("F2")) {
                levelId = "305003";
            } else if (floor.equalsIgnoreCase("F1")) {
                levelId = "304002";
            } else if (floor.equalsIgnoreCase("B1")) {
                levelId = "303001";
            } else {
                levelId = "306000";
            }

            // areaCode is dereferenced only on the T1 path, and area "T" moves the request to a
            // different zone while keeping the same floor names.
            if (areaCode.equalsIgnoreCase("T")) {
                zoneId = "41002811000100103";

                if (floor.equalsIgnoreCase("F2")) {
                    levelId = "305003";
                } else if (floor.equalsIgnoreCase("F1")) {
                    levelId = "304002";
                } else if (floor.equalsIgnoreCase("B1")) {
                    levelId = "303001";
                } else if (floor.equalsIgnoreCase("B2")) {
                    levelId = "302000";
                } else if (floor.equalsIgnoreCase("B3")) {
                    levelId = "301000";
                } else if (floor.equalsIgnoreCase("B4")) {
                    levelId = "300000";
                }
            }
        } else if (terminalId.equalsIgnoreCase(TerminalEnum.CON.getCode())) {    // CON
            zoneId = "41002811000100202";

            if (floor.equalsIgnoreCase("F4")) {
                levelId = "307000";
            } else if (floor.equalsIgnoreCase("F3")) {
                levelId = "306000";
            } else if (floor.equalsIgnoreCase("F2")) {
                levelId = "305000";
            } else {
                levelId = "306000";
            }
        } else if (terminalId.equalsIgnoreCase(TerminalEnum.T2.getCode())) {    // T2
            zoneId = "41002811000100104";

            if (floor.equalsIgnoreCase("F5")) {
                levelId = "305000";
            } else if (floor.equalsIgnoreCase("F4")) {
                levelId = "304000";
            } else if (floor.equalsIgnoreCase("F3")) {
                levelId = "303000";
            } else if (floor.equalsIgnoreCase("F2")) {
                levelId = "302000";
            } else if (floor.equalsIgnoreCase("BM")) {
                levelId = "301500";
            } else if (floor.equalsIgnoreCase("F1")) {
                levelId = "301000";
            } else if (floor.equalsIgnoreCase("B1")) {
                levelId = "300000";
            } else {
                levelId = "306000";
            }
        } else {
            levelId = "306000";
        }

        // The request only states which zone and level to show. The map then fires the
        // indoor-selection listener when the selection changes.
        IndoorView is = new IndoorView(zoneId, levelId);
        naverMap.requestIndoorView(is);
    }

    /**
     * The popup reports the chosen row back to onEventFromPopup with the given dialogId. Only an
     * index above 0 scrolls the list first.
     */
    public void showPopupList(String title, String[] list, int dialogId, int index) {
        Logger.d(">> showPopupList()");

        ListPopup popup = new ListPopup(context, this, dialogId, list);

        popup.setPopupTitle(title);
        popup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));

        if (index > 0) {
            popup.scrollToYPosition(index);
        }

        popup.show();
    }

    /**
     * Picks the message text and the menu to navigate to from the category, and stores the menu in
     * the field for onEventFromPopup. Categories outside the five listed, "112" and "999"
     * included, get the shopping text and SLIDE_SUB_SHOP.
     */
    public void showPopupFacilityDetail(String title, String category) {
        ButtonPopup popup = new ButtonPopup(context, this, DIALOG_DETAIL);
        int contentResId;

        popup.setPopupTitle(title);
        popup.setButtonText(context.getString(R.string.common_no), context.getString(R.string.common_yes));

        menu = MenuEnum.SLIDE_SUB_SHOP;

        if (category.equalsIgnoreCase("102")) {    // 식당
            contentResId = R.string.popup_share_food_title;
            menu = MenuEnum.SLIDE_SUB_SHOP1;
        } else if (category.equalsIgnoreCase("110")) {    // 휴식
            contentResId = R.string.popup_share_rest_title;
            menu = MenuEnum.SLIDE_SUB_CONV;
        } else if (category.equalsIgnoreCase("111")) {    // 의료
            contentResId = R.string.popup_share_medical_title;
            menu = MenuEnum.SLIDE_SUB_CONV1;
        } else if (category.equalsIgnoreCase("104")) {    // 금융
            contentResId = R.string.popup_share_finance_title;
            menu = MenuEnum.SLIDE_SUB_CONV2;
        } else if (category.equalsIgnoreCase("107")) {    // 편의
            contentResId = R.string.popup_share_convenience_title;
            menu = MenuEnum.SLIDE_SUB_CONV3;
        } else {
            contentResId = R.string.popup_share_shopping_title;
        }

        popup.setContentText(contentResId);
        // Not cancelable, so the popup closes through its buttons and their result reaches
        // onEventFromPopup.
        popup.setCancelable(false);
        popup.show();
    }

    /**
     * Fills the three terminal labels in the order onEventFromPopup expects and shows the first
     * one on the button.
     */
    private void setTerminal() {
        Logger.d(">> setTerminal()");

        m_arrTerminal = new String[3];
        m_arrTerminal[0] = context.getString(R.string.transfer_sub_category_1);
        m_arrTerminal[1] = context.getString(R.string.transfer_sub_category_2);
        m_arrTerminal[2] = context.getString(R.string.transfer_sub_category_3);

        btnTerminal.setText(m_arrTerminal[0]);
    }

    private void moveIndoorTest() {
        String zoneId = "41002811000100101";
        String levelId = "305003";

        IndoorView is = new IndoorView(zoneId, levelId);
        naverMap.requestIndoorView(is);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Logger.d(">> onRequestPermissionsResult()");
        // The location source is given the result first. If it reports the request code as its
        // own, the result stops here; otherwise it goes on to the Fragment default.
        if (fusedLocationSource.onRequestPermissionsResult(
                requestCode, permissions, grantResults)) {
            Logger.d(">> onRequestPermissionsResult() return");
            return;
        }

        Logger.d("-- onRequestPermissionsResult()");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
