/*
 * Shows one of five parking sub-screens for a terminal, chosen by a sub-menu string from the
 * fragment arguments: a live congestion table, a fee lookup by car number, valet parking info, a
 * parked-car location search, and a list of saved car locations. initView reads the arguments and
 * builds the chosen section through initPage, then initEvent attaches click listeners only to the
 * views that same branch found. Server lookups go through the retrofit transport and real-time
 * APIs and fill list fields, then either fill the congestion table or open a list popup whose
 * choice returns through onEventFromPopup. Saved car locations live in the preference store, and
 * the fragment listens for location changes from the map screen only after the register button
 * opens it. A scroll listener hides the bottom menu while the user scrolls forward.
 */
package com.eltevia.icairport.transport;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.CustomizedDotTextView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroRealTime;
import com.eltevia.icairport.retrofit.RetroTransport;
import com.eltevia.icairport.retrofit.response.RealTimeData;
import com.eltevia.icairport.retrofit.response.RealTimeResponse;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every button, as the popup listener for both the list and button
 * popups, and as the change listener the location map screen calls back after a location is saved.
 */
public class ParkingFragment extends BaseFragment implements View.OnClickListener, IPopupListener, CarLocMapFragment.OnChangeLocationListener {

    public final static String TAG = "ParkingFragment";

    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3; // my plan
    private LinearLayout bottomMenu_4; // favorite
    private ScrollView scrollView;

    private ImageView ivMap;
    private ToolButton tool_arrow_1;
    private ToolButton tool_arrow_2;
    private ToolButton tool_arrow_3;
    private RelativeLayout rlUpdate;
    private TextView tvUpdateDate;

    private RetroTransport transportApi;
    private RetroRealTime realTimeApi;
    private Button btnCarSearch;
    private Button btnCarLocRegister;
    private Button btnParkingReserve;

    private TextView tvRegister;
    private LinearLayout llSearchPanel;
    private LinearLayout llResultPanel;
    private ImageView ivLocation;

    /**
     * Both strings come from the arguments in initView and decide every branch in initPage,
     * initEvent, onClick and the request methods; any terminal id that is not the T1 code is
     * handled as the second terminal.
     */
    private String terminalId;
    private String subMenu;
    /**
     * Built only for the fee and location-search sub-menus, with exactly four fields; it stays
     * null on the other screens, so the text watcher and getCarNumber are reached only there.
     */
    private EditText[] etCarNumber = null;
    private IIACGuidePreference preference;
    /**
     * Reloaded from the preference store by showCarLocationList; index i matches row i+1 of the
     * saved-location list, and the row and delete click cases in onClick rely on that mapping.
     */
    List<TransportData.CarLocation> carLocationList = new ArrayList<>();
    /**
     * Index-aligned with carLocList: entry i of the location popup is the car number of entry i
     * here, so the popup's selected position can index this list directly.
     */
    private List<TransportData.ParkingLocation> parkingLocationList = new ArrayList<>();
    private List<RealTimeData.ParkingConData> parkingConDataList = new ArrayList<>();
    private List<String> carNoList = new ArrayList<>();
    private List<String> carLocList = new ArrayList<>();

    /**
     * Ids passed to the popups so onEventFromPopup can tell which popup answered; POPUP_CLOSE has
     * no branch there, so closing the no-result popup does nothing more.
     */
    private final int POPUP_CAR_NUM_CLOSE = 1000;
    private final int POPUP_CLOSE = 1001;
    private final int POPUP_LOCATION_CLOSE = 1002;

    /**
     * Last clamped scroll position, compared with the next one to tell forward from backward
     * scrolling.
     */
    private int oldScrollPos = 0;

    private String locPoiId;

    /**
     * Time of the previous click from the elapsed-realtime clock, used to drop taps that come too
     * close together.
     */
    private long mLastClickTime = 0;

    public ParkingFragment() {
    }

    public static Fragment newInstance() {
        return new ParkingFragment();
    }

    /**
     * Stores the menu enum under its own key; initView reads the terminal id and sub-menu strings
     * instead, so whoever shows the fragment has to add those two keys to the arguments.
     */
    public static Fragment newInstance(MenuEnum menu) {
        Logger.d(">> newInstance()");
        Logger.d(menu.getId());
        ParkingFragment fragment = new ParkingFragment();

        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_MENU", menu);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_parking;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // getArguments must be non-null here and the sub-menu must be present, since initPage
        // calls equalsIgnoreCase on it before anything else.
        terminalId = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        subMenu = getArguments().getString("BUNDLE_KEY_SUB_MENU");

        ivMap = (ImageView) rootView.findViewById(R.id.iv_parking_map);
        realTimeApi = RetroRealTime.getInstance(context).createRealTimeApi();
        transportApi = RetroTransport.getInstance(context).createTransportApi();
        preference = IIACGuidePreference.getInstance(context);
        // Runs after ivMap, both APIs and the preference store are assigned because initPage uses
        // all of them: it sets the map background, may call the congestion API at once, and may
        // read saved locations.
        initPage();

        scrollView = (ScrollView) rootView.findViewById(R.id.sv_parking);

        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);

        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);   // menu
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);   // home
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);   // my plan
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);   // favorite

        // Shows or hides the bottom menu from the scroll direction; the listener reads scrollView
        // and the bottom menu, which are looked up after initPage, so it checks for null before
        // use.
        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
            public void onScrollChanged()
            {
                if (scrollView != null) {
                    if (scrollView.getChildCount() > 0) {
                        // Largest scroll offset is the bottom of the last child minus the viewport
                        // height; for a child ending at 2000 px in an 800 px view it is 1200.
                        int maxScroll = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();

                        int curScrollPos = scrollView.getScrollY();

                        // Clamping to 0..maxScroll keeps the direction test from reacting to
                        // offsets outside the scrollable range.
                        if (curScrollPos > maxScroll) {
                            curScrollPos = maxScroll;
                        }

                        if (curScrollPos < 0) {
                            curScrollPos = 0;
                        }

                        // Positive diff hides the menu, negative shows it, and zero hides it
                        // unless at the very top; for example moving from 300 to 450 gives 150 and
                        // hides it, and staying at 0 shows it.
                        int diff = curScrollPos - oldScrollPos;

                        if (diff > 0) {
                            // 전진
                            bottomMenu.setVisibility(View.GONE);
                        }
                        else if (diff == 0) {
                            if ((curScrollPos) > 0) {
                                // 중간 것의 끝까지 스크롤한 상태
                                bottomMenu.setVisibility(View.GONE);
                            }
                            else {
                                // 스크롤의 첫부분에 위치한 상태
                                bottomMenu.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            // 후퇴
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                        // Saved only after clamping, so the next diff is measured from an in-range
                        // position.
                        oldScrollPos = curScrollPos;

                    }
                }
            }
        });

        // Reports a menu analytics event tagged with this fragment's TAG each time the view is
        // built.
        FirebaseUtil.setMenuAnalyticsEventContent(context,0, "P", TAG);
    }

    private void initPage() {
        // Each sub-menu string makes one layout section visible and binds only that section's
        // views; fields used by other sections stay null.
        if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_1))) {
            LinearLayout llParkingCon = (LinearLayout) rootView.findViewById(R.id.ll_park_con);
            llParkingCon.setVisibility(View.VISIBLE);

            rlUpdate = (RelativeLayout) rootView.findViewById(R.id.rl_parking_status_update);
            tvUpdateDate = (TextView) rootView.findViewById(R.id.tv_parking_status_update_date);
            btnParkingReserve = (Button) rootView.findViewById(R.id.btn_parking_reserve);
            // The reservation button is hidden when the app language is not Korean.
            if (!LocaleUtil.isAppKorean(context)) {
                btnParkingReserve.setVisibility(View.GONE);
            }
            tool_arrow_1 = (ToolButton) rootView.findViewById(R.id.tool_parking_arrow_1);

            // The T1 code selects the first terminal's map and table and hides the second
            // terminal's note; every other id gets the second terminal's map, table, note and a
            // different third subtitle.
            if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                TextView tvT2Desc = (TextView) rootView.findViewById(R.id.tv_real_time_parking_t2_desc);
                tvT2Desc.setVisibility(View.GONE);

                ivMap.setBackgroundResource(R.drawable.parking_map_t1);

                LinearLayout t1Table = (LinearLayout) rootView.findViewById(R.id.ic_parking_status_t1_table);
                t1Table.setVisibility(View.VISIBLE);
                LinearLayout t2Table = (LinearLayout) rootView.findViewById(R.id.ic_parking_status_t2_table);
                t2Table.setVisibility(View.GONE);
            }
            else {
                TextView tvT2Desc = (TextView) rootView.findViewById(R.id.tv_real_time_parking_t2_desc);
                tvT2Desc.setVisibility(View.VISIBLE);

                ivMap.setBackgroundResource(R.drawable.parking_map_t2);

                LinearLayout t1Table = (LinearLayout) rootView.findViewById(R.id.ic_parking_status_t1_table);
                t1Table.setVisibility(View.GONE);
                LinearLayout t2Table = (LinearLayout) rootView.findViewById(R.id.ic_parking_status_t2_table);
                t2Table.setVisibility(View.VISIBLE);

                CustomizedDotTextView tvParkingStatusSubTitle3 = (CustomizedDotTextView) rootView.findViewById(R.id.ll_real_time_parking_info_sub_title_3);
                tvParkingStatusSubTitle3.setText(getString(R.string.real_time_info_parking_t2_sub_title_3));
            }
            // The congestion table is requested as soon as the section is shown, with no tap
            // needed.
            requestParkingCongestion();
        }
        else if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_2))) {
            LinearLayout llParkingFee = (LinearLayout) rootView.findViewById(R.id.ll_parking_fee);
            llParkingFee.setVisibility(View.VISIBLE);

            btnCarSearch = (Button) rootView.findViewById(R.id.btn_car_search);
            etCarNumber = new EditText[4];
            etCarNumber[0] = (EditText) rootView.findViewById(R.id.et_number_1);
            etCarNumber[1] = (EditText) rootView.findViewById(R.id.et_number_2);
            etCarNumber[2] = (EditText) rootView.findViewById(R.id.et_number_3);
            etCarNumber[3] = (EditText) rootView.findViewById(R.id.et_number_4);

            // Each field starts empty and shares one text watcher that moves focus forward, plus a
            // delete-key listener that moves it back.
            for (int i = 0; i < etCarNumber.length; i++) {
                etCarNumber[i].setText("");
                etCarNumber[i].addTextChangedListener(mKeyWatcher);
                etCarNumber[i].setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // On a delete key press a field with text is cleared whole; an empty field
                        // hands focus to the previous field, and the first field keeps it.
                        if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                            for (int i = 0; i < etCarNumber.length; i++) {
                                if (etCarNumber[i].isFocused()) {
                                    if (etCarNumber[i].getText().toString().length() != 0) {
                                        etCarNumber[i].setText("");
                                        etCarNumber[i].requestFocus();
                                    }
                                    else {
                                        if ((i - 1) > 0) {
                                            etCarNumber[i - 1].requestFocus();
                                        }
                                        else {
                                            etCarNumber[0].requestFocus();
                                        }
                                    }
                                }
                            }
                            // Returning true consumes every delete key press, so the default
                            // one-character deletion never runs and the listener's clearing is the
                            // only effect.
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
        else if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_3))) {
            LinearLayout llValetParking = (LinearLayout) rootView.findViewById(R.id.ll_valet_parking);
            llValetParking.setVisibility(View.VISIBLE);

            // The three valet tools open the valet info page, a call popup and a browser page,
            // each chosen per terminal in onClick.
            tool_arrow_1 = (ToolButton) rootView.findViewById(R.id.tool_valet_1);
            tool_arrow_2 = (ToolButton) rootView.findViewById(R.id.tool_valet_2);
            tool_arrow_3 = (ToolButton) rootView.findViewById(R.id.tool_valet_3);

            TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_valet_parking_t1_desc);
            // The first terminal shows an extra description and its own valet map; any other
            // terminal hides the description and uses the second map.
            if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                tvDesc.setVisibility(View.VISIBLE);
                ImageView imgView = (ImageView) rootView.findViewById(R.id.iv_valet_parking);
                imgView.setBackground(context.getResources().getDrawable(R.drawable.parkingproxy_map_1t));
            }
            else {
                tvDesc.setVisibility(View.GONE);
                ImageView imgView = (ImageView) rootView.findViewById(R.id.iv_valet_parking);
                imgView.setBackground(context.getResources().getDrawable(R.drawable.parkingproxy_map_2t));
            }
        }
        else if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_4))) {

            LinearLayout llParkingLocation = (LinearLayout) rootView.findViewById(R.id.ll_parking_location);
            llParkingLocation.setVisibility(View.VISIBLE);

            // The search panel is shown and the result panel stays as laid out until
            // setParkingLocation makes it visible; the navigation icon starts hidden.
            llSearchPanel = (LinearLayout) rootView.findViewById(R.id.ll_parking_car_loc_num_input);
            llResultPanel = (LinearLayout) rootView.findViewById(R.id.ll_parking_loc_info);
            llSearchPanel.setVisibility(View.VISIBLE);
            btnCarSearch = (Button) rootView.findViewById(R.id.btn_car_loc_search);
            ivLocation = (ImageView) rootView.findViewById(R.id.iv_car_location);
            ivLocation.setVisibility(View.GONE);
            etCarNumber = new EditText[4];
            etCarNumber[0] = (EditText) rootView.findViewById(R.id.et_loc_number_1);
            etCarNumber[1] = (EditText) rootView.findViewById(R.id.et_loc_number_2);
            etCarNumber[2] = (EditText) rootView.findViewById(R.id.et_loc_number_3);
            etCarNumber[3] = (EditText) rootView.findViewById(R.id.et_loc_number_4);

            // Same four-field input behaviour as the fee lookup, bound to the location-search
            // fields.
            for (int i = 0; i < etCarNumber.length; i++) {
                etCarNumber[i].setText("");
                etCarNumber[i].addTextChangedListener(mKeyWatcher);
                etCarNumber[i].setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                            for (int i = 0; i < etCarNumber.length; i++) {
                                if (etCarNumber[i].isFocused()) {
                                    if (etCarNumber[i].getText().toString().length() != 0) {
                                        etCarNumber[i].setText("");
                                        etCarNumber[i].requestFocus();
                                    }
                                    else {
                                        if ((i - 1) > 0) {
                                            etCarNumber[i - 1].requestFocus();
                                        }
                                        else {
                                            etCarNumber[0].requestFocus();
                                        }
                                    }
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
        else if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_5))) {

            LinearLayout llParkingLocationRegister = (LinearLayout) rootView.findViewById(R.id.ll_parking_location_register);
            llParkingLocationRegister.setVisibility(View.VISIBLE);

            tvRegister = (TextView) rootView.findViewById(R.id.tv_register_parking_location);
            btnCarLocRegister = (Button) rootView.findViewById(R.id.btn_car_loc_register);
            // Draws the saved-location rows from the preference store right away.
            showCarLocationList();
        }
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Branches match initPage exactly, because each button field is assigned only in its own
        // branch and would be null under any other sub-menu.
        if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_1))) {
            btnParkingReserve.setOnClickListener(this);
            tool_arrow_1.setOnClickListener(this);
            rlUpdate.setOnClickListener(this);
        }
        else if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_2))) {
            btnCarSearch.setOnClickListener(this);
        }
        else if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_3))) {
            tool_arrow_1.setOnClickListener(this);
            tool_arrow_2.setOnClickListener(this);
            tool_arrow_3.setOnClickListener(this);
        }
        else if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_4))) {
            btnCarSearch.setOnClickListener(this);
            ivLocation.setOnClickListener(this);
        }
        else if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_5))) {
            btnCarLocRegister.setOnClickListener(this);
        }

        // The four bottom-menu entries are bound on every sub-menu.
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        // Detaches the location-change listener when the fragment is cleared.
        removePollingTask();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Also detached on pause, so a save made while the fragment is paused does not call back
        // into it.
        removePollingTask();
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
        // Only the saved-location screen registers itself with InterfaceManager, so only that
        // screen clears the listener.
        if (subMenu.equalsIgnoreCase(getString(R.string.parking_category_5))) {
            InterfaceManager.getInstance().setOnChangeLocationListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");

        // The click time is recorded before the interval check, so a run of quick taps keeps being
        // dropped as long as each comes within the interval of the one before.
        long SystemClock2 = SystemClock.elapsedRealtime();
        long elapsedTime = SystemClock2 - mLastClickTime;
        mLastClickTime = SystemClock2;
        if(elapsedTime < HomeConstant.MIN_CLICK_INTERVAL){
            return;
        }

        // Fee and location search share one handler that decides by sub-menu; the saved-location
        // rows map to positions 0 to 4, and the register button uses position 5.
        switch (view.getId()) {
            case R.id.btn_car_search:
            case R.id.btn_car_loc_search:
                requestPaymentOrLocation();
                break;
            case R.id.btn_parking_reserve:
                if (homeViewManager != null) {
                    homeViewManager.goWebMenu(MenuEnum.PARKING_RESERVE);
                }
                break;
            case R.id.tool_parking_arrow_1:
                if (homeViewManager != null) {
                    homeViewManager.goParkingFeeInfo();
                }
                break;
            case R.id.rl_parking_status_update:
                requestParkingCongestion();
                break;
            case R.id.iv_car_location:
                if (homeViewManager != null) {
                    homeViewManager.openNavi(locPoiId);
                }
                break;

            // 주차장 연계 관련
            case R.id.tool_valet_1:
                goValetParkingInfo();
                break;
            case R.id.tool_valet_2:
                // The phone number and popup title are picked by terminal, using string resources
                // for each.
                if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode()))
                    goCall(getString(R.string.valet_parking_t1_call_num), getString(R.string.valet_parking_t1_call_title));
                else
                    goCall(getString(R.string.valet_parking_t2_call_num), getString(R.string.valet_parking_t2_call_title));
                break;
            case R.id.tool_valet_3:
                if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    // Opens a terminal-specific web page in an external browser through
                    // goBrowserUrl.
                    String url = "https://parking-service-t1.example";
                    goBrowserUrl(url);
                } else {
                    String url = "https://parking-service-t2.example/";
                    goBrowserUrl(url);
                }
                break;

            // Row N opens the map for saved entry N-1, passing that entry's coordinates.
            case R.id.ll_car_loc_1:
                goShowCarLocation(0);
                break;
            case R.id.ll_car_loc_2:
                goShowCarLocation(1);
                break;
            case R.id.ll_car_loc_3:
                goShowCarLocation(2);
                break;
            case R.id.ll_car_loc_4:
                goShowCarLocation(3);
                break;
            case R.id.ll_car_loc_5:
                goShowCarLocation(4);
                break;
            // Delete row N removes saved entry N-1 and redraws the list.
            case R.id.ll_car_loc_del_1:
                deleteCarLocation(0);
                break;
            case R.id.ll_car_loc_del_2:
                deleteCarLocation(1);
                break;
            case R.id.ll_car_loc_del_3:
                deleteCarLocation(2);
                break;
            case R.id.ll_car_loc_del_4:
                deleteCarLocation(3);
                break;
            case R.id.ll_car_loc_del_5:
                deleteCarLocation(4);
                break;
            // Position 5 means a new location rather than a saved one; goShowCarLocation enforces
            // the five-entry limit.
            case R.id.btn_car_loc_register:
                goShowCarLocation(5);
                break;

            case R.id.ll_bottom_menu_1:
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            case R.id.ll_bottom_menu_2:
                goMenu(MenuEnum.SLIDE_HOME);
                break;
            case R.id.ll_bottom_menu_3:
                goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;
            case R.id.ll_bottom_menu_4:
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
        }
    }

    private void requestPaymentOrLocation() {
        // 주차요금 정보 요청
        if (subMenu.equalsIgnoreCase(context.getString(R.string.parking_category_2))) {
            // In test mode the lookup is skipped and the payment screen opens with a fixed
            // terminal and car number.
            if (preference.getParkingPayTestMode()) {
                if (homeViewManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
                    bundle.putString("BUNDLE_KEY_FULL_CAR_NO", "00테0001");
                    homeViewManager.goParkingFeePayment(bundle);
                }
            } else {
                // The four fields joined must total exactly four characters; anything shorter or
                // longer shows the no-result popup with no request sent.
                if (getCarNumber().length() == 4) {
                    requestCarNumber();
                }
                else {
                    showNoResultPopup();
                }
            }
        }
        // 차량 위치 정보 요청
        else if(subMenu.equalsIgnoreCase(context.getString(R.string.parking_category_4))) {
            // The location search applies the same four-character rule before calling the location
            // API.
            if (getCarNumber().length() == 4) {
                requestParkingLocation();
            }
            else {
                showNoResultPopup();
            }
        }
    }

    /**
     * Moves focus forward as the user types and hides the keyboard once the last field has text.
     */
    private TextWatcher mKeyWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged (CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d(etCarNumber.length);

            for(int i=0; i<etCarNumber.length; i++) {

                // Only the focused field matters; if it has text and is not the last one, focus
                // moves to the next field and the method returns, so typing "7" in field 1 jumps
                // to field 2.
                if (etCarNumber[i].isFocused()) {

                    if (etCarNumber[i].getText().toString().length() != 0) {

                        if (((etCarNumber.length - 1) > i)) {
                            etCarNumber[i + 1].requestFocus();
                            return;

                        }
                    }
                }
            }

            // Reached when focus did not move, which includes typing in the last field; with text
            // there the keyboard is hidden.
            if (etCarNumber[etCarNumber.length-1].getText().toString().length() > 0) {
                HardwareUtil.hideKeyPad(context, etCarNumber[3]);
            }
        }
    };

    /**
     * Sums nothing; it picks, per facility and floor, the total spaces and the free spaces (total
     * minus cars present) from the latest response and writes one cell per row of the current
     * terminal's table.
     */
    private void setParkingCongestionTable() {
        if (parkingConDataList != null && parkingConDataList.size() > 0) {
            String updateTime = DateTimeUtil.getFlightUpdateTime();
            tvUpdateDate.setText(updateTime);

            // Every count starts at zero, so a facility or floor missing from the response keeps
            // total 0 and its cell shows the not-operated text.
            int LOWERT2_L3_FREE = 0;
            int LOWERT2_L3_TOTAL = 0;
            int LOWERT2_L4_FREE = 0;
            int LOWERT2_L4_TOTAL = 0;
            int LOWERT2_L5_FREE = 0;
            int LOWERT2_L5_TOTAL = 0;
            int LOWERT2_L6_FREE = 0;
            int LOWERT2_L6_TOTAL = 0;
            int LOWERT2_L2_FREE = 0;
            int LOWERT2_L2_TOTAL = 0;
            int LOWERT2_L1_FREE = 0;
            int LOWERT2_L1_TOTAL = 0;
            int LOWERT2_LONG_FREE = 0;
            int LOWERT2_LONG_TOTAL = 0;

            int LOWERT1_SHORT_L4_FREE = 0;
            int LOWERT1_SHORT_L4_TOTAL = 0;
            int LOWERT1_SHORT_L1_FREE = 0;
            int LOWERT1_SHORT_L1_TOTAL = 0;
            int LOWERT1_SHORT_L2_FREE = 0;
            int LOWERT1_SHORT_L2_TOTAL = 0;
            int LOWERT1_LONG_TOWER_P1_FREE = 0;
            int LOWERT1_LONG_TOWER_P1_TOTAL = 0;
            int LOWERT1_LONG_TOWER_P2_FREE = 0;
            int LOWERT1_LONG_TOWER_P2_TOTAL = 0;
            int LOWERT1_LONG_P1_FREE = 0;
            int LOWERT1_LONG_P1_TOTAL = 0;
            int LOWERT1_LONG_P2_FREE = 0;
            int LOWERT1_LONG_P2_TOTAL = 0;
            int LOWERT1_LONG_P3_FREE = 0;
            int LOWERT1_LONG_P3_TOTAL = 0;
            int LOWERT1_LONG_P4_FREE = 0;
            int LOWERT1_LONG_P4_TOTAL = 0;

            // Facilities with several floors are matched floor by floor, while single-block
            // facilities read only the first info entry, so they need at least one entry.
            for (int i=0; i < parkingConDataList.size(); i++) {
                // 3GXTPRK1 T1 단기
                if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK1")) {
                    List<RealTimeData.ParkingConInfos> infosList = parkingConDataList.get(i).getInfos();
                    for (int j=0; j<infosList.size(); j++) {
                        if (infosList.get(j).getFloor().equalsIgnoreCase("T1_L4")) {
                            // For a floor with 500 spaces and 480 cars this gives 20 free; a
                            // repeated floor entry overwrites the earlier values.
                            LOWERT1_SHORT_L4_FREE = infosList.get(j).getTotalCount() - infosList.get(j).getCarCount();
                            LOWERT1_SHORT_L4_TOTAL = infosList.get(j).getTotalCount();
                        }
                        else if (infosList.get(j).getFloor().equalsIgnoreCase("T1_L1")) {
                            LOWERT1_SHORT_L1_FREE = infosList.get(j).getTotalCount() - infosList.get(j).getCarCount();
                            LOWERT1_SHORT_L1_TOTAL = infosList.get(j).getTotalCount();
                        }
                        else if (infosList.get(j).getFloor().equalsIgnoreCase("T1_L2")) {
                            LOWERT1_SHORT_L2_FREE = infosList.get(j).getTotalCount() - infosList.get(j).getCarCount();
                            LOWERT1_SHORT_L2_TOTAL = infosList.get(j).getTotalCount();
                        }
                    }
                }
                // 3GXTPRK8 T1 장기 타워 P1
                else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK8")) {
                    LOWERT1_LONG_TOWER_P1_FREE = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    LOWERT1_LONG_TOWER_P1_TOTAL = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                }
                // 3GXTPRK7 T1 장기 타워 P2
                else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK7")) {
                    LOWERT1_LONG_TOWER_P2_FREE = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    LOWERT1_LONG_TOWER_P2_TOTAL = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                }
                // 3GXTPRK6 T1 장기 P1
                else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK6")) {
                    LOWERT1_LONG_P1_FREE = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    LOWERT1_LONG_P1_TOTAL = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                }
                // 3GXTPRK5 T1 장기 P2
                else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK5")) {
                    LOWERT1_LONG_P2_FREE = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    LOWERT1_LONG_P2_TOTAL = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                }
                // 3GXTPRK9 T1 장기 P3
                else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK9")) {
                    LOWERT1_LONG_P3_FREE = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    LOWERT1_LONG_P3_TOTAL = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                }
                // 3GXTPRK10 T1 장기 P4
                else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK10")) {
                    LOWERT1_LONG_P4_FREE = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    LOWERT1_LONG_P4_TOTAL = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                }
                // 3CTARK11 T2 단기
                else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3CTARK11")) {
                    List<RealTimeData.ParkingConInfos> infosList = parkingConDataList.get(i).getInfos();
                    for (int j=0; j<infosList.size(); j++) {
                        if (infosList.get(j).getFloor().equalsIgnoreCase("T2_L3")) {
                            LOWERT2_L3_FREE = infosList.get(j).getTotalCount() - infosList.get(j).getCarCount();
                            LOWERT2_L3_TOTAL = infosList.get(j).getTotalCount();
                        }
                        else if (infosList.get(j).getFloor().equalsIgnoreCase("T2_L4")) {
                            LOWERT2_L4_FREE = infosList.get(j).getTotalCount() - infosList.get(j).getCarCount();
                            LOWERT2_L4_TOTAL = infosList.get(j).getTotalCount();
                        }
                        else if (infosList.get(j).getFloor().equalsIgnoreCase("T2_L2")) {
                            LOWERT2_L2_FREE = infosList.get(j).getTotalCount() - infosList.get(j).getCarCount();
                            LOWERT2_L2_TOTAL = infosList.get(j).getTotalCount();
                        }
                        else if (infosList.get(j).getFloor().equalsIgnoreCase("T2_L1")) {
                            LOWERT2_L1_FREE = infosList.get(j).getTotalCount() - infosList.get(j).getCarCount();
                            LOWERT2_L1_TOTAL = infosList.get(j).getTotalCount();
                        }
                        else if (infosList.get(j).getFloor().equalsIgnoreCase("T2_L5")) {
                            LOWERT2_L5_FREE = infosList.get(j).getTotalCount() - infosList.get(j).getCarCount();
                            LOWERT2_L5_TOTAL = infosList.get(j).getTotalCount();
                        }
                        else if (infosList.get(j).getFloor().equalsIgnoreCase("T2_L6")) {
                            LOWERT2_L6_FREE = infosList.get(j).getTotalCount() - infosList.get(j).getCarCount();
                            LOWERT2_L6_TOTAL = infosList.get(j).getTotalCount();
                        }
                    }
                }
                // 3CTARK12 T2 장기
                else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3CTARK12")) {
                    LOWERT2_LONG_FREE = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    LOWERT2_LONG_TOTAL = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                }
            }

            // Only the current terminal's rows are written; counts for the other terminal are
            // computed and dropped.
            if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                setParkingConTableData(R.id.tv_parking_t1_short_1f, LOWERT1_SHORT_L4_TOTAL, LOWERT1_SHORT_L4_FREE);
                setParkingConTableData(R.id.tv_parking_t1_short_b1, LOWERT1_SHORT_L1_TOTAL, LOWERT1_SHORT_L1_FREE);
                setParkingConTableData(R.id.tv_parking_t1_short_b2, LOWERT1_SHORT_L2_TOTAL, LOWERT1_SHORT_L2_FREE);
                setParkingConTableData(R.id.tv_parking_t1_long_tower_p1, LOWERT1_LONG_TOWER_P1_TOTAL, LOWERT1_LONG_TOWER_P1_FREE);
                setParkingConTableData(R.id.tv_parking_t1_long_tower_p2, LOWERT1_LONG_TOWER_P2_TOTAL, LOWERT1_LONG_TOWER_P2_FREE);
                setParkingConTableData(R.id.tv_parking_t1_long_p1, LOWERT1_LONG_P1_TOTAL, LOWERT1_LONG_P1_FREE);
                setParkingConTableData(R.id.tv_parking_t1_long_p2, LOWERT1_LONG_P2_TOTAL, LOWERT1_LONG_P2_FREE);
                setParkingConTableData(R.id.tv_parking_t1_long_p3, LOWERT1_LONG_P3_TOTAL, LOWERT1_LONG_P3_FREE);
                setParkingConTableData(R.id.tv_parking_t1_long_p4, LOWERT1_LONG_P4_TOTAL, LOWERT1_LONG_P4_FREE);
            }
            else {
                setParkingConTableData(R.id.tv_parking_t2_short_1f, LOWERT2_L3_TOTAL, LOWERT2_L3_FREE);
                setParkingConTableData(R.id.tv_parking_t2_short_2f, LOWERT2_L4_TOTAL, LOWERT2_L4_FREE);
                setParkingConTableData(R.id.tv_parking_t2_short_3f, LOWERT2_L5_TOTAL, LOWERT2_L5_FREE);
                setParkingConTableData(R.id.tv_parking_t2_short_4f, LOWERT2_L6_TOTAL, LOWERT2_L6_FREE);
                setParkingConTableData(R.id.tv_parking_t2_short_m, LOWERT2_L2_TOTAL, LOWERT2_L2_FREE);
                setParkingConTableData(R.id.tv_parking_t2_short_b1, LOWERT2_L1_TOTAL, LOWERT2_L1_FREE);
                setParkingConTableData(R.id.tv_parking_t2_long, LOWERT2_LONG_TOTAL, LOWERT2_LONG_FREE);
            }
        }

        // Called whether or not any data arrived, so the loading popup shown by
        // requestParkingCongestion is always dismissed on success.
        hideLoading();
    }

    /**
     * Shows one table cell as free count with unit, as full, or as not operated, switching colour
     * to match.
     */
    private void setParkingConTableData(int resId, int total, int free) {
        String unitStr =  context.getResources().getString(R.string.real_time_info_parking_table_count_unit);
        String fullStr = context.getResources().getString(R.string.real_time_info_parking_table_count_full);
        String operStr = context.getResources().getString(R.string.not_operated);
        TextView tvCell = (TextView) rootView.findViewById(resId);
        // The cell's original colour list is saved in its tag on first use, so it can be restored
        // after a refresh has painted the cell red.
        if (tvCell.getTag() == null) {
            tvCell.setTag(tvCell.getTextColors());
        }

        // Zero total spaces means the area is not operated; the cell turns red with that text.
        if (total == 0) {
            ((TextView)rootView.findViewById(resId)).setTextColor(getResources().getColor(R.color.color_e30412)) ;
            ((TextView)rootView.findViewById(resId)).setText(operStr);
        }
        else {
            // Builds the count text; for free 20 it is "20" followed by a space and the unit
            // string.
            String freeStr = String.format("%d %s",free, unitStr);

            // No free spaces, including a negative value when the car count exceeds the total,
            // shows the full text in red.
            if (free <= 0 ) {
                ((TextView)rootView.findViewById(resId)).setTextColor(getResources().getColor(R.color.color_e30412)) ;
                ((TextView)rootView.findViewById(resId)).setText(fullStr);
            }
            else {
                // A positive count restores the saved original colour before writing the number.
                tvCell.setTextColor((ColorStateList) tvCell.getTag());
                ((TextView)rootView.findViewById(resId)).setText(freeStr);
            }
        }
    }

    // 주차장 혼잡도 요청
    private void requestParkingCongestion() {

        Logger.d(">> requestParkingCongestion()");

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        // Error and failure only hide the loading popup, leaving the old table; success replaces
        // the data list and lets setParkingCongestionTable hide the popup after filling it.
        realTimeApi.getParkingCongestionInfo(terminalId, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                RealTimeResponse.ParkingConInfo parkingConInfo = (RealTimeResponse.ParkingConInfo) receivedData;

                parkingConDataList = parkingConInfo.getData();
                setParkingCongestionTable();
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

    // 입력된 차량번호 네 자리를 이어 붙임
    private String getCarNumber() {
        // Joins the four fields in order; for fields "1", "2", "3", "4" the result is "1234".
        StringBuffer carNumber = new StringBuffer();
        for (int i = 0; i < etCarNumber.length; i++) {
            if (etCarNumber[i].getText().toString() == null) {
                return "";
            }
            carNumber.append(etCarNumber[i].getText().toString());
        }
        return carNumber.toString();
    }

    // 차량번호 조회 결과 팝업
    public void showPopupList(String title, List<String> itemList, final int id, int startIndex) {
        // The list popup reports its choice by index and id through onEventFromPopup.
        Logger.d(">> showPopupList()");
        ListPopup popup = new ListPopup(context, this, id, itemList);

        popup.setPopupTitle(title);
        popup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));

        // A positive start index scrolls the list before it shows; 0 leaves it at the top.
        if (startIndex > 0) {
            popup.scrollToYPosition(startIndex);
        }

        popup.show();
    }

    // 검색결과 없음 팝업
    private void showNoResultPopup() {
        // Not cancelable, so it closes only through its button; its id has no branch in
        // onEventFromPopup.
        ButtonPopup buttonPopup = new ButtonPopup(context, this, POPUP_CLOSE);

        buttonPopup.setCancelable(false);
        buttonPopup.setPopupTitle(context.getString(R.string.parking_fee_number_popup_title));
        buttonPopup.setContentText(context.getString(R.string.parking_fee_number_no_result));
        buttonPopup.setButtonText(context.getString(R.string.common_close));
        buttonPopup.show();
    }

    // callPopup 연결
    private void goCall(String callNum, String title) {
        if (homeViewManager != null) {
            homeViewManager.showCallPopup(callNum, title);
        }
    }

    // 차량번호 조회 요청
    private void requestCarNumber() {
        // 요금 정보 조회 요청

        Logger.d(">> requestCarNumber()");

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        Logger.d(getCarNumber());

        // Sends the terminal and the four characters; matching full car numbers come back as a
        // list.
        transportApi.getParkingFeeCarNoInfo(terminalId, getCarNumber(), new RetroCallback(){
            @Override
            public void onError(Throwable t) {
                Logger.d(t);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                TransportResponse.CarNoInfo carNoInfo = (TransportResponse.CarNoInfo) receivedData;

                // The result replaces carNoList, which onEventFromPopup later indexes, so the list
                // and the popup stay in step; an empty or null list shows the no-result popup.
                carNoList = carNoInfo.getData();
                if (carNoList != null && carNoList.size() > 0) {
                    showPopupList(getString(R.string.parking_fee_number_popup_title), carNoList, POPUP_CAR_NUM_CLOSE, 0);
                }
                else {
                    showNoResultPopup();
                }

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                Logger.d(errorCode);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    private void requestParkingLocation() {

        Logger.d(">> requestCarNumber()");

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        transportApi.getParkingLocationInfo(terminalId, getCarNumber(), new RetroCallback(){
            @Override
            public void onError(Throwable t) {
                Logger.d(t);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                TransportResponse.ParkingLocationInfo locationInfo = (TransportResponse.ParkingLocationInfo) receivedData;

                // A new list per response, filled with each match's car number in response order
                // so popup positions line up with parkingLocationList.
                carLocList = new ArrayList<>();
                parkingLocationList = locationInfo.getData();
                if (parkingLocationList != null && parkingLocationList.size() > 0) {
                    for (int i=0; i<parkingLocationList.size(); i++) {
                        carLocList.add(parkingLocationList.get(i).getCarNo());
                    }

                    showPopupList(getString(R.string.parking_fee_number_popup_title), carLocList, POPUP_LOCATION_CLOSE, 0);
                }
                else {
                    showNoResultPopup();
                }

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                Logger.d(errorCode);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    // 차량위치 정보
    private void setParkingLocation(int position) {
        // Fills the result panel from the match the user picked; position is an index into
        // parkingLocationList.
        llResultPanel.setVisibility(View.VISIBLE);

        String carNumber = parkingLocationList.get(position).getCarNo();
        ((TextView)rootView.findViewById(R.id.tv_parking_location_car_num)).setText(carNumber);
        // The first terminal's name is the default; only the T2 code switches it.
        String terminatName = getString(R.string.flights_list_t1);
        if (parkingLocationList.get(position).getTerminalId().equalsIgnoreCase(TerminalEnum.T2.getCode()))
            terminatName = getString(R.string.flights_list_t2);

        String parkingLot = "";
        // Only a lot name equal to the Korean short-term lot name is labelled short-term; any
        // other name is labelled long-term.
        if (parkingLocationList.get(position).getParkingLotName().equalsIgnoreCase("단기주차장")) {
            parkingLot = terminatName + " " + getString(R.string.real_time_info_parking_short_term);
        }
        else {
            parkingLot = terminatName + " " + getString(R.string.real_time_info_parking_long_term);
        }

        ((TextView)rootView.findViewById(R.id.tv_car_location_lot)).setText(parkingLot);

        // An empty lane name hides the floor and lane row with its divider.
        if (StringUtil.isEmpty(parkingLocationList.get(position).getParkingLaneName())) {
            ((LinearLayout) rootView.findViewById(R.id.ll_car_location_info_2)).setVisibility(View.GONE);
            rootView.findViewById(R.id.v_car_location_div_2).setVisibility(View.GONE);
        }
        else {
            ((LinearLayout) rootView.findViewById(R.id.ll_car_location_info_2)).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.v_car_location_div_2).setVisibility(View.VISIBLE);
            // The zone name loses its first six characters and the lane name is cut at its first
            // space, so "ABCDEF3F" gives "3F" and "A12 north" gives "A12". A lane name without a
            // space is used whole, and the zone name must have at least six characters, or
            // substring throws.
            String floor = parkingLocationList.get(position).getParkingZoneName().substring(6);
            String laneName1 = parkingLocationList.get(position).getParkingLaneName();
            int laneSpace = laneName1.indexOf(" ");
            String laneName = laneSpace >= 0 ? laneName1.substring(0, laneSpace) : laneName1;
            ((TextView) rootView.findViewById(R.id.tv_car_location_lane)).setText(floor + ", " + laneName);
        }

        // The raw parking date-time is reformatted through StringUtil before display.
        String parkingTime = parkingLocationList.get(position).getParkingDateTime();
        parkingTime = StringUtil.parkingDateFormat(parkingTime);
        ((TextView)rootView.findViewById(R.id.tv_car_location_parking_time)).setText(parkingTime);

        // Dismisses the loading popup after the fields are written.
        hideLoading();
    }

    /**
     * Swaps the search and result panels with slide animations: true slides the search panel out
     * to the left and the result panel in from the right, and false does the reverse.
     */
    private void moveCarLocationResultView(boolean goToResult) {
        Animation translateCenterToRightAnimation = AnimationUtils.loadAnimation(context,
                R.anim.translate_center_to_right);
        Animation translateCenterToLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_center_to_left);
        Animation translateRightToCenterAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_right_to_center);
        Animation translateLeftToCenterAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_left_to_center);

        if (goToResult) {
            llSearchPanel.setVisibility(View.GONE);
            llResultPanel.setVisibility(View.VISIBLE);
            llResultPanel.startAnimation(translateRightToCenterAnimation);
            llSearchPanel.startAnimation(translateCenterToLeftAnimation);
        }
        else {
            llSearchPanel.setVisibility(View.VISIBLE);
            llResultPanel.setVisibility(View.GONE);
            llResultPanel.startAnimation(translateCenterToRightAnimation);
            llSearchPanel.startAnimation(translateLeftToCenterAnimation);
        }
    }

    // 팝업메시지 이벤트 처리
    @Override
    public void onEventFromPopup(int selectedPosition, int popupId) {
        Logger.d(">> onEventFromPopup()");

        // A fee popup choice opens payment with the terminal and the chosen full car number; a
        // location choice fills the result panel. Other ids are ignored.
        if (popupId == POPUP_CAR_NUM_CLOSE) {
            Logger.d(carNoList.get(selectedPosition));
            if (homeViewManager != null) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
                bundle.putString("BUNDLE_KEY_FULL_CAR_NO", carNoList.get(selectedPosition));
                homeViewManager.goParkingFeePayment(bundle);
            }
        }
        else if (popupId == POPUP_LOCATION_CLOSE) {
            setParkingLocation(selectedPosition);
        }
    }

    private void goBrowserUrl(String url){
        // An implicit view intent, so the browser or another app that handles the link opens it.
        Intent webIntent = new Intent(android.content.Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse(url));
        startActivity(webIntent);
    }

    private void goValetParkingInfo() {
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
            homeViewManager.goValetParkingInfo(bundle);
        }
    }

    @Override
    public void onChangeLocation() {
        // Called through the listener set in goShowCarLocation when a location changes; it redraws
        // the list from the preference store.
        Logger.d(">> onChangeLocation()");
        showCarLocationList();
    }

    private void showCarLocationList() {
        // Always rereads the stored list, so the rows match what is saved even after edits made on
        // another screen.
        carLocationList = preference.getCarLocationList();

        if (carLocationList != null && carLocationList.size() > 0 ) {
            tvRegister.setVisibility(View.GONE);

            // Up to five rows are drawn; rows beyond the list size are hidden, and entries beyond
            // five are never shown.
            for (int i = 0; i < 5; i++) {
                Logger.d(i);

                String strLl = String.format("ll_car_loc_%d",i+1);
                // Row, text and delete views are looked up by building their resource names, so
                // the layout must hold ids numbered 1 to 5 under these names.
                int idLl = getResources().getIdentifier(strLl, "id", context.getPackageName());
                LinearLayout llView = (LinearLayout) rootView.findViewById(idLl);

                if (i < carLocationList.size()) {
                    llView.setVisibility(View.VISIBLE);
                    llView.setOnClickListener(this);

                    String strView = String.format("tv_car_loc_%d", i+1);
                    int idView = getResources().getIdentifier(strView, "id", context.getPackageName());
                    TextView tvView = rootView.findViewById(idView);
                    // Each visible row shows the entry's saved date.
                    tvView.setText(carLocationList.get(i).getDate());

                    String strDel = String.format("ll_car_loc_del_%d",i+1);
                    int idDel = getResources().getIdentifier(strDel, "id", context.getPackageName());
                    LinearLayout llDelView = (LinearLayout) rootView.findViewById(idDel);
                    llDelView.setOnClickListener(this);
                }
                else {
                    llView.setVisibility(View.GONE);
                }
            }
        } else {
            // With no saved entries the registration prompt shows and all five rows are hidden.
            tvRegister.setVisibility(View.VISIBLE);

            for (int i = 0; i < 5; i++) {
                String strLl = String.format("ll_car_loc_%d",i+1);
                int idLl = getResources().getIdentifier(strLl, "id", context.getPackageName());
                LinearLayout llView = (LinearLayout) rootView.findViewById(idLl);
                llView.setVisibility(View.GONE);
            }
        }
    }

    private void goShowCarLocation(int position) {
        // Five saved locations is the cap. At five, the register button shows the limit popup
        // instead of opening the map.
        if (position == 5 && carLocationList != null && carLocationList.size() == 5) {
            showNotRegisterPopup();
        }
        else {
            // The map screen always gets the terminal; an existing entry also gets its latitude
            // and longitude, while a new registration gets no coordinates.
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
            if (position != 5) {
                bundle.putDouble("BUNDLE_KEY_CAR_LOC_LATITUDE", carLocationList.get(position).getLatLng().latitude);
                bundle.putDouble("BUNDLE_KEY_CAR_LOC_LONGITUDE", carLocationList.get(position).getLatLng().longitude);
            } else {
                // Registers this fragment so the map screen can report a saved location;
                // removePollingTask detaches it on pause or clear.
                InterfaceManager.getInstance().setOnChangeLocationListener(this);
            }

            if (homeViewManager != null) {
                homeViewManager.goCarLocRegister(bundle);
            }
        }
    }

    /**
     * Rebuilds the list without the given index and saves it; an index past the end keeps every
     * entry, and an empty list does nothing.
     */
    private void deleteCarLocation(int position) {
        if (carLocationList != null && carLocationList.size() > 0) {
            List<TransportData.CarLocation> delList = new ArrayList<>();
            for (int i = 0; i < carLocationList.size(); i++) {
                if (i != position) delList.add(carLocationList.get(i));
            }

            // The shortened list replaces the stored one before the rows are redrawn from the
            // store.
            preference.setCarLocation(delList);
            showCarLocationList();
        }
    }

    private void showNotRegisterPopup() {
        // Shown when five locations are saved and the register button is pressed.
        ButtonPopup popup = new ButtonPopup(context);
        popup.setPopupTitle(R.string.parking_category_5);
        popup.setContentText(R.string.register_car_loc_sub_title_3);
        popup.setButtonText(R.string.common_close);
        popup.show();
    }

    private void goMenu(MenuEnum menuEnum) {
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menuEnum);
        }
    }

    /**
     * Waits 300 ms on the calling thread, then dismisses the loading popup; with no home view
     * manager it returns at once.
     */
    private void hideLoading() {
        if (homeViewManager != null) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            homeViewManager.hideLoadingPopup();
        }
    }
}
