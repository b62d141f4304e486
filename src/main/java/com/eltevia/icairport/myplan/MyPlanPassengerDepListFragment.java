/*
 * Builds the departure-plan screen for one day of the user's saved flights: it loads the stored
 * departure record for that day, refreshes it from the flight-detail API when needed, and then
 * fills a ticket card and the sections below it. After the record is on screen, a chain of
 * callbacks runs in a fixed order: passenger counts feed the bar chart, then the congestion text,
 * then parking occupancy. For terminal T1 the chain continues with gate operating hours and
 * queue-length data before the coupon list; for other terminals it goes straight to the coupon
 * list. Later steps read state set by earlier ones, chiefly terminalId and terminalName (set while
 * the ticket is drawn) and depCongestionDate. A failed request hides the loading popup and stops
 * the chain there. Clicks on the card, the sections and the bottom menu open other screens through
 * the home view manager; delete and refresh go through the bookmark and flight APIs and the local
 * realm store.
 */
package com.eltevia.icairport.myplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.flight.FlightDetailFragment;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.realm.CouponRealmController;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.realm.NaverMapRealmController;
import com.eltevia.icairport.realm.data.CouponData;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.realm.data.NaverMapRealmData;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.RetroRealTime;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.RealTimeData;
import com.eltevia.icairport.retrofit.response.RealTimeResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment for the departure plan of one day; it handles its own clicks, popup results and
 * plan-change callbacks from the flight detail screen.
 */
public class MyPlanPassengerDepListFragment extends BaseFragment implements View.OnClickListener, IPopupListener, FlightDetailFragment.OnChangeMyPlanListener {
    public static final String TAG = "MyPlanPassengerDepListFragment";


    /**
     * Day keys from DateTimeUtil.getMyPlanDays, indexed by position to choose which stored
     * departure plan this page shows.
     */
    private String[] arrDate;
    private RetroBookmark bookmarkApi;
    private RetroFlight flightApi;
    private RetroRealTime realTimeApi;


    private MyPlanRealmController myPlanRealmController;
    private NaverMapRealmData naverMapRealmData;
    private CouponRealmController couponRealmController;
    private NaverMapRealmController naverMapRealmController;
    private List<CouponData> couponDataList;

    private LinearLayout llTicket;
    private LinearLayout llDep1;
    private LinearLayout llDepCon;
    private LinearLayout llDepConDesc;
    private LinearLayout llCongestion;
    private LinearLayout llDep2;
    private LinearLayout llDep3;
    private LinearLayout llDep4;
    private LinearLayout llDep5;
    private LinearLayout llDep6;
    private LinearLayout llDep7;
    private LinearLayout llDep8;
    private LinearLayout llDep9;
    private LinearLayout llNoResult;
    private LinearLayout llFlightSearch;
    private LinearLayout ll_t1_dep_gate_1, ll_t1_dep_gate_2, ll_t1_dep_gate_3, ll_t1_dep_gate_4, ll_t1_dep_gate_5, ll_t1_dep_gate_6;
    private LinearLayout llConDesc, ll_t2_dep_gate_1, ll_t2_dep_gate_2;

    private TextView tvFlightName;
    private TextView tvAirline;
    private TextView tvPreDepBtn1, tvPreDepBtn2, tvPreDepBtn3, tvPreDepBtn4;
    private TextView tvConDescClose;
    private TextView tv_t1_dep_gate_1, tv_t1_dep_gate_2, tv_t1_dep_gate_3, tv_t1_dep_gate_4, tv_t1_dep_gate_5, tv_t1_dep_gate_6;
    private TextView tv_t2_dep_gate_1, tv_t2_dep_gate_2;
    private RelativeLayout rlDep7;
    private LinearLayout llDep7CouponList;
    private LinearLayout llDep4Btn_1, llDep4Btn_2, llDep4Btn_3;

    private ImageView ivDelete;
    private ImageView ivUpdate;
    private ImageView ivCounter;
    private ImageView ivGate;

    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;

    private ScrollView scrollView;

    /**
     * Current departure record read from the realm store; it is reloaded by initMyPlan, setMyPlan
     * and onChangeMyPlanDep, and becomes null when no plan exists for the day.
     */
    private MyPlanRealmData depData = new MyPlanRealmData();

    /**
     * Request id passed to the delete popup so that onEventFromPopup can tell its result apart
     * from other popups.
     */
    private static final int POPUP_DELETE = 1000;

    /**
     * Identifier of the shown plan, sent to the flight detail screen, the bookmark delete call and
     * the local delete.
     */
    private String usid = "";
    /**
     * Counter and gate labels and their facility ids, set by setMyPlan only when the record has a
     * facility id; the map buttons read them on click.
     */
    private String counter;
    private String countUsid;
    private String gate;
    private String gateUsid;

    /**
     * Set as a side effect of getTerminal during setMyPlan; every later request and the parking,
     * gate and coupon sections depend on these values.
     */
    private String terminalId = "";
    private String terminalName = "";
    /**
     * Estimated time if the record has one, else the scheduled time, formatted for the congestion
     * APIs; the chart reads characters 8 to 10 of it as the hour.
     */
    private String depCongestionDate;

    /**
     * Results of the real-time requests, each replaced by the matching onSuccess callback before
     * the next step of the chain reads it.
     */
    private List<RealTimeData.PassengerData> passengerDataList = new ArrayList<>();
    private List<RealTimeData.ParkingConData> parkingConDataList = new ArrayList<>();
    private List<RealTimeData.DepCongestion> depCongestionList = new ArrayList<>();
    private List<RealTimeData.GateOperatorTime> gateT1OperatorTimeList = new ArrayList<>();
    private List<RealTimeData.PqmsCongestion> pqmsCongestionList = new ArrayList<>();
    private List<FacilityData.Coupon> couponList;

    /**
     * Latest flight-detail response; saveMyPlanRealm copies it into a new realm record.
     */
    private FlightInfo.FlightDepDetail flightDepDetail = new FlightInfo.FlightDepDetail();

    /**
     * Day index into arrDate taken from the arguments; it stays 0 when the fragment was created
     * without arguments.
     */
    private int position;
    /**
     * Clamped scroll offset from the previous scroll event, used to tell whether the user is
     * scrolling up or down.
     */
    private int oldScrollPos = 0;

    /**
     * Raised when a refresh starts and cleared by hideLoadingPopup once the plan process finishes.
     */
    private boolean isUpdate = false;
    /**
     * When true, setCouponInfo scrolls the page to the coupon section after the load chain
     * completes.
     */
    private boolean isBeaconDuty = false;

    /**
     * Time of the last click, from the elapsed-realtime clock, used to drop rapid repeat clicks in
     * onClick.
     */
    private long mLastClickTime = 0;

    /**
     * Creates the fragment with no arguments, so position stays 0 and the first day in arrDate is
     * shown.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        return new MyPlanPassengerDepListFragment();
    }

    /**
     * Creates the fragment for one day index under the sub-menu key that initView reads back into
     * position.
     */
    public static Fragment newInstance(int position) {
        Logger.d(">> newInstance()");
        MyPlanPassengerDepListFragment fragment = new MyPlanPassengerDepListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_SUB_MENU", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Takes a prepared bundle, which can also carry the beacon flag that makes the page scroll to
     * the coupon section.
     */
    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        MyPlanPassengerDepListFragment fragment = new MyPlanPassengerDepListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_myplan_passenger_list;
    }

    /**
     * Reads the arguments, binds the views, creates the three API clients and installs a scroll
     * listener that hides the bottom menu while the user scrolls down.
     */
    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // Arguments are read before any lookup, because initMyPlan uses position to index arrDate.
        if (getArguments() != null) {
            position = getArguments().getInt("BUNDLE_KEY_SUB_MENU");
            isBeaconDuty = getArguments().getBoolean("BUNDLE_KEY_BEACON_DUTY", false);
        }
        Logger.d("**** initView()" + position);

        // Loaded here, before initEvent calls initMyPlan, which indexes this array.
        arrDate = DateTimeUtil.getMyPlanDays(context);
        llTicket = rootView.findViewById(R.id.include_myplan_ticket);
        tvFlightName = rootView.findViewById(R.id.tv_myplan_passenger_flight_name);
        tvAirline = rootView.findViewById(R.id.tv_myplan_passenger_airline);
        ivDelete = rootView.findViewById(R.id.iv_myplan_passenger_del);
        ivUpdate = rootView.findViewById(R.id.iv_myplan_passenger_update);
        ivCounter = rootView.findViewById(R.id.iv_myplan_passenger_counter);
        ivGate = rootView.findViewById(R.id.iv_myplan_passenger_gate);
        llDep1 = rootView.findViewById(R.id.include_myplan_dep_1);
        llDepCon = rootView.findViewById(R.id.ll_dep_con);
        llDepConDesc = rootView.findViewById(R.id.ll_dep_con_desc);
        tvConDescClose = rootView.findViewById(R.id.tv_myplan_passenger_dep_con_desc_close);
        llConDesc = rootView.findViewById(R.id.ll_myplan_passenger_congestion_desc);
        llCongestion = rootView.findViewById(R.id.ll_myplan_passenger_congestion);
        llDep2 = rootView.findViewById(R.id.include_myplan_dep_2);
        llDep3 = rootView.findViewById(R.id.include_myplan_dep_3);
        tvPreDepBtn1 = rootView.findViewById(R.id.tv_myplan_passenger_pre_dep_1);
        tvPreDepBtn2 = rootView.findViewById(R.id.tv_myplan_passenger_pre_dep_2);
        tvPreDepBtn3 = rootView.findViewById(R.id.tv_myplan_passenger_pre_dep_3);
        tvPreDepBtn4 = rootView.findViewById(R.id.tv_myplan_passenger_pre_dep_4);
        llDep4 = rootView.findViewById(R.id.include_myplan_dep_4);
        llDep4Btn_1 = rootView.findViewById(R.id.ll_myplan_passenger_dep_4_btn_1);
        llDep4Btn_2 = rootView.findViewById(R.id.ll_myplan_passenger_dep_4_btn_2);
        llDep4Btn_3 = rootView.findViewById(R.id.ll_myplan_passenger_dep_4_btn_3);
        llDep5 = rootView.findViewById(R.id.include_myplan_dep_5);
        ll_t1_dep_gate_1 = rootView.findViewById(R.id.ll_dep_congestion_gate_1);
        ll_t1_dep_gate_2 = rootView.findViewById(R.id.ll_dep_congestion_gate_2);
        ll_t1_dep_gate_3 = rootView.findViewById(R.id.ll_dep_congestion_gate_3);
        ll_t1_dep_gate_4 = rootView.findViewById(R.id.ll_dep_congestion_gate_4);
        ll_t1_dep_gate_5 = rootView.findViewById(R.id.ll_dep_congestion_gate_5);
        ll_t1_dep_gate_6 = rootView.findViewById(R.id.ll_dep_congestion_gate_6);
        tv_t1_dep_gate_1 = rootView.findViewById(R.id.tv_t1_gate_1);
        tv_t1_dep_gate_2 = rootView.findViewById(R.id.tv_t1_gate_2);
        tv_t1_dep_gate_3 = rootView.findViewById(R.id.tv_t1_gate_3);
        tv_t1_dep_gate_4 = rootView.findViewById(R.id.tv_t1_gate_4);
        tv_t1_dep_gate_5 = rootView.findViewById(R.id.tv_t1_gate_5);
        tv_t1_dep_gate_6 = rootView.findViewById(R.id.tv_t1_gate_6);
        ll_t2_dep_gate_1 = rootView.findViewById(R.id.ll_dep_congestion_gate_t2_1);
        ll_t2_dep_gate_2 = rootView.findViewById(R.id.ll_dep_congestion_gate_t2_2);
        tv_t2_dep_gate_1 = rootView.findViewById(R.id.tv_t2_gate_1);
        tv_t2_dep_gate_2 = rootView.findViewById(R.id.tv_t2_gate_2);
        llDep6 = rootView.findViewById(R.id.include_myplan_dep_6);
        llDep7 = rootView.findViewById(R.id.include_myplan_dep_7);
        rlDep7 = rootView.findViewById(R.id.rl_myplan_passenger_dep_7);
        llDep7CouponList = rootView.findViewById(R.id.ll_myplan_passenger_coupon_image_list);
        llDep8 = rootView.findViewById(R.id.include_myplan_dep_8);
        llDep9 = rootView.findViewById(R.id.include_myplan_dep_9);
        llNoResult = rootView.findViewById(R.id.include_myplan_no_result);
        llFlightSearch = rootView.findViewById(R.id.ll_myplan_passenger_search);

        // API clients are made here and reused for every request this fragment sends.
        bookmarkApi = RetroBookmark.getInstance(context).createBookmarkApi();
        flightApi = RetroFlight.getInstance(context).createFlightApi();
        realTimeApi = RetroRealTime.getInstance(context).createRealTimeApi();

        scrollView = rootView.findViewById(R.id.sv_myplan_passenger_dep);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);

        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        // 메뉴 숨김.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // With no child there is no content height to measure, so the event is ignored.
                if (scrollView != null && scrollView.getChildCount() > 0) {

                    // Largest reachable scroll offset: bottom of the last child minus the visible
                    // height, e.g. content 2400 px tall in a 1600 px view gives 800.
                    int endScroll = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();

                    int currentScroll = scrollView.getScrollY();
                    // Overscroll is clamped into 0..endScroll, so a bounce past the end reads as
                    // no movement instead of a change of direction.
                    currentScroll = currentScroll <= endScroll ? currentScroll : endScroll;
                    currentScroll = currentScroll < 0 ? 0 : currentScroll;

                    // Positive difference means scrolling down and hides the menu; no change shows
                    // the menu only at the top (offset 0), and upward movement shows it.
                    if (currentScroll - oldScrollPos > 0) {
                        // 현재 스크롤값이 더 크면 스크롤을 내리고있다는 뜻
                        bottomMenu.setVisibility(View.GONE);
                    } else if (currentScroll - oldScrollPos == 0) {
                        // 스크롤 한계점(값이 더 이상 변화가 없으면)
                        if (currentScroll > 0) {
                            // 제일 하단
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            // 제일 상단
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 이전 스크롤값이 더 크면 스크롤을 올리고있다는 뜻
                        bottomMenu.setVisibility(View.VISIBLE);
                    }
                    // Saved for the next event; this stored value is what makes the direction
                    // checks above work.
                    oldScrollPos = currentScroll;
                }
            }
        });

        // Sends an analytics menu event for this screen each time the views are set up.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "MyPlanFragment");
    }

    /**
     * Wires every click target to onClick and creates the realm controllers; initMyPlan must run
     * last because it needs myPlanRealmController.
     */
    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        llFlightSearch.setOnClickListener(this);

        // Created before initMyPlan, which reads the stored plan through this controller right
        // away.
        myPlanRealmController = new MyPlanRealmController(context);
        couponRealmController = new CouponRealmController(context);

        llTicket.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivUpdate.setOnClickListener(this);
        ivCounter.setOnClickListener(this);
        ivGate.setOnClickListener(this);

        llConDesc.setOnClickListener(this);
        tvConDescClose.setOnClickListener(this);
        llCongestion.setOnClickListener(this);
        tvPreDepBtn1.setOnClickListener(this);
        tvPreDepBtn2.setOnClickListener(this);
        tvPreDepBtn3.setOnClickListener(this);
        tvPreDepBtn4.setOnClickListener(this);
        llDep4Btn_1.setOnClickListener(this);
        llDep4Btn_2.setOnClickListener(this);
        llDep4Btn_3.setOnClickListener(this);

        // These buttons are found here instead of in initView because they are only needed for
        // click wiring.
        LinearLayout btnProhibited = rootView.findViewById(R.id.ll_myplan_passenger_prohibited);
        btnProhibited.setOnClickListener(this);

        TextView btn_1 = rootView.findViewById(R.id.tv_myplan_passenger_dep_7_btn_1);
        TextView btn_2 = rootView.findViewById(R.id.tv_myplan_passenger_dep_7_btn_2);
        TextView btn_3 = rootView.findViewById(R.id.tv_myplan_passenger_dep_7_btn_3);
        TextView btn_4 = rootView.findViewById(R.id.tv_myplan_passenger_dep_7_btn_4);

        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);

        LinearLayout llCoupon = rootView.findViewById(R.id.ll_myplan_passenger_coupon);
        llCoupon.setOnClickListener(this);

        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        // Starts the data flow once all listeners are in place.
        initMyPlan();
    }

    /**
     * Loads the stored departure for the chosen day: if its remark code equals "DEP" the stored
     * data is drawn directly, otherwise fresh flight detail is requested first.
     */
    private void initMyPlan() {
        depData = myPlanRealmController.getMyPlanPassengerData(FlightEnum.DEPARTURE.getCode(), arrDate[position]);

        // Loading shows before either branch; each branch ends in hideLoadingPopup on success or
        // failure.
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        if (depData != null) {
            // getGeneralRemark must not be null here, since the comparison is called on it.
            if (!depData.getGeneralRemark().equalsIgnoreCase("DEP")) {
                Logger.d("**** server request data");
                requestMyPlanList();
            } else {
                Logger.d("**** realm request data");
                setMyPlan();
            }
        } else {
            // No stored plan: the loading popup is closed and only the no-result view is shown;
            // the other sections keep their layout visibility.
            hideLoadingPopup();
            Logger.d("**** llNoResult");
            llNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters this fragment from InterfaceManager so that later plan-change events are not
     * delivered to a destroyed page.
     */
    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
        InterfaceManager.getInstance().setOnChangeMyPlanListener(null);
    }

    /**
     * /* 일정 정보 없음 처리
     */
    private void showNoResult(boolean visible) {
        // true hides the ticket and all nine sections and shows the no-result view; false does the
        // reverse.
        Logger.d("**** llNoResult" + visible);
        llTicket.setVisibility(visible ? View.GONE : View.VISIBLE);
        llDep1.setVisibility(visible ? View.GONE : View.VISIBLE);
        llDep2.setVisibility(visible ? View.GONE : View.VISIBLE);
        llDep3.setVisibility(visible ? View.GONE : View.VISIBLE);
        llDep4.setVisibility(visible ? View.GONE : View.VISIBLE);
        llDep5.setVisibility(visible ? View.GONE : View.VISIBLE);
        llDep6.setVisibility(visible ? View.GONE : View.VISIBLE);
        llDep7.setVisibility(visible ? View.GONE : View.VISIBLE);
        llDep8.setVisibility(visible ? View.GONE : View.VISIBLE);
        llDep9.setVisibility(visible ? View.GONE : View.VISIBLE);
        llNoResult.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * /* 지난 일정 처리
     */
    private void showPassPlanResult() {
        // A past flight keeps only the ticket visible and ends the loading here, so no real-time
        // requests are sent.
        llTicket.setVisibility(View.VISIBLE);
        llDep1.setVisibility(View.GONE);
        llDep2.setVisibility(View.GONE);
        llDep3.setVisibility(View.GONE);
        llDep4.setVisibility(View.GONE);
        llDep5.setVisibility(View.GONE);
        llDep6.setVisibility(View.GONE);
        llDep7.setVisibility(View.GONE);
        llDep8.setVisibility(View.GONE);
        llDep9.setVisibility(View.GONE);
        llNoResult.setVisibility(View.GONE);

        hideLoadingPopup();
    }

    /**
     * /* API 요청
     */
    public void requestMyPlanList() {
        // Fetches flight detail by the record's fims id; success overwrites the realm record and
        // redraws, failure only closes the loading popup.
        Logger.d(">> **** requestMyPlanList()");

        // Without a record or fims id there is nothing to fetch, so the loading popup is closed
        // directly.
        if (depData != null && !StringUtil.isEmpty(depData.getFimsId())) {

            flightApi.getFlightDepDetail(depData.getFimsId(), new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);
                    hideLoadingPopup();
                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    FlightResponse.FlightDepDetailData flightDetailData = (FlightResponse.FlightDepDetailData) receivedData;
                    // Stored in the field because saveMyPlanRealm reads it from there.
                    flightDepDetail = flightDetailData.getData();

                    saveMyPlanRealm();
                }

                @Override
                public void onFailure(int code) {
                    Logger.d(code);
                    hideLoadingPopup();
                }
            });
        } else {
            // Calls the manager's hide directly, so the plan-process counting in hideLoadingPopup
            // is skipped on this path.
            if (homeViewManager != null) {
                homeViewManager.hideLoadingPopup();
            }
        }
    }

    /**
     * /* MyPlan 정보 overwrite
     */
    private void saveMyPlanRealm() {
        // Builds a new realm record from flightDepDetail and adds it to the store, then always
        // calls setMyPlan, even when the response body was null.
        MyPlanRealmData myplanData = new MyPlanRealmData();
        if (flightDepDetail != null) {
            myplanData.setUsid(flightDepDetail.getUsid());
            myplanData.setFlightType(FlightEnum.DEPARTURE.getCode());
            myplanData.setFimsId(flightDepDetail.getFimsFlightId());
            myplanData.setTerminal(flightDepDetail.getTerminalNo());
            myplanData.setCheckinCounter(flightDepDetail.getCounterNoRange());
            // Date and time are joined into one string, which setMyPlan passes to the date
            // formatters and to isMyPlanPass.
            myplanData.setScheduleTime(flightDepDetail.getScheduleDate() + flightDepDetail.getScheduleTime());
            // The schedule date must be all digits, or parseInt throws NumberFormatException.
            myplanData.setDateKey(Integer.parseInt(flightDepDetail.getScheduleDate()));
            // The estimate is stored only when present; setMyPlan uses its emptiness to decide
            // whether to strike through the scheduled time.
            if (!StringUtil.isEmpty(flightDepDetail.getEstimateDate())) {
                myplanData.setEstimateTime(flightDepDetail.getEstimateDate() + flightDepDetail.getEstimateTime());
            }
            // The suffixed flight name is not in the detail response, so it is carried over from
            // the previous record.
            myplanData.setSuffixedFlightPid(depData.getSuffixedFlightPid());

            if (flightDepDetail.getLocaledAirline() != null) {
                myplanData.setAirlineKo(flightDepDetail.getLocaledAirline().getKo());
                myplanData.setAirlineEn(flightDepDetail.getLocaledAirline().getEn());
                myplanData.setAirlineJa(flightDepDetail.getLocaledAirline().getJa());
                myplanData.setAirlineZh(flightDepDetail.getLocaledAirline().getZh());
            }
            // Each localized block is copied only when its code is non-empty, and its localized
            // object is then expected to be non-null.
            if (!StringUtil.isEmpty(flightDepDetail.getGeneralRemarkCode())) {
                myplanData.setGeneralRemark(flightDepDetail.getGeneralRemarkCode());
                myplanData.setGeneralRemarkKo(flightDepDetail.getLocaledGeneralRemark().getKo());
                myplanData.setGeneralRemarkEn(flightDepDetail.getLocaledGeneralRemark().getEn());
                myplanData.setGeneralRemarkJa(flightDepDetail.getLocaledGeneralRemark().getJa());
                myplanData.setGeneralRemarkZh(flightDepDetail.getLocaledGeneralRemark().getZh());
            }
            if (!StringUtil.isEmpty(flightDepDetail.getDestinationAirportCode())) {
                myplanData.setDestinationAirport(flightDepDetail.getDestinationAirportCode());
                myplanData.setDestinationAirportKo(flightDepDetail.getLocaledDestinationAirport().getKo());
                myplanData.setDestinationAirportEn(flightDepDetail.getLocaledDestinationAirport().getEn());
                myplanData.setDestinationAirportJa(flightDepDetail.getLocaledDestinationAirport().getJa());
                myplanData.setDestinationAirportZh(flightDepDetail.getLocaledDestinationAirport().getZh());
            }
            if (!StringUtil.isEmpty(flightDepDetail.getVia1IataCode())) {
                myplanData.setViaCode(flightDepDetail.getVia1IataCode());
                myplanData.setViaCodeKo(flightDepDetail.getLocaledVia1().getKo());
                myplanData.setViaCodeEn(flightDepDetail.getLocaledVia1().getEn());
                myplanData.setViaCodeJa(flightDepDetail.getLocaledVia1().getJa());
                myplanData.setViaCodeZh(flightDepDetail.getLocaledVia1().getZh());
            }
            myplanData.setGate(flightDepDetail.getGateNo());
            myplanData.setCodeShare(flightDepDetail.getCodeShareValue());
            // Only when the code-share value is "SL" are the master flight id and master airline
            // names copied.
            if (flightDepDetail.getCodeShareValue().equalsIgnoreCase("SL")) {
                myplanData.setMasterFimsId(flightDepDetail.getMasterFimsFlightId());
                myplanData.setMasterAirlineKo(flightDepDetail.getLocaledMasterAirline().getKo());
                myplanData.setMasterAirlineEn(flightDepDetail.getLocaledMasterAirline().getEn());
                myplanData.setMasterAirlineJa(flightDepDetail.getLocaledMasterAirline().getJa());
                myplanData.setMasterAirlineZh(flightDepDetail.getLocaledMasterAirline().getZh());
            }
            myplanData.setArrivalTime(flightDepDetail.getArrivalDate() + flightDepDetail.getArrivalTime());
            myplanData.setElapseTime(flightDepDetail.getElapseTime());
            myplanData.setCounterUsid(flightDepDetail.getCounterUsid());
            myplanData.setGateUsid(flightDepDetail.getGateUsid());
            myplanData.setWalkingTime(flightDepDetail.getWalkingTime());
            myplanData.setWeatherCode(flightDepDetail.getDestinationWeatherCode());
            myplanData.setHighTemp(flightDepDetail.getDestinationHighTemperature());
            myplanData.setLowTemp(flightDepDetail.getDestinationLowTemperature());

            // add is expected to replace the stored record with the same key; setMyPlan then reads
            // it back by flight type and day.
            myPlanRealmController.add(myplanData);
        }

        // Redraws from the store and not from the response, so the screen shows exactly what was
        // saved.
        setMyPlan();
    }

    /**
     * Draws the ticket from the stored record, then either shows the past-plan layout or opens
     * every section and starts the real-time request chain.
     */
    public void setMyPlan() {
        Logger.d(">> **** setMyPlan()" + position);

        // Read again from the store so the screen reflects the latest add or delete.
        depData = myPlanRealmController.getMyPlanPassengerData(FlightEnum.DEPARTURE.getCode(), arrDate[position]);

        if (depData != null) {
            llTicket.setVisibility(View.VISIBLE);

            usid = depData.getUsid();

            tvFlightName.setText(depData.getSuffixedFlightPid());
            tvAirline.setText(getAirline());

            TextView tvTerminal = rootView.findViewById(R.id.tv_myplan_passenger_terminal);
            // getTerminal also sets terminalId and terminalName, which the hall text below and
            // every later request rely on.
            tvTerminal.setText(getTerminal());

            // Via views are shown only when the plan has a via airport and hidden otherwise.
            TextView tvViaTitle = rootView.findViewById(R.id.tv_myplan_passenger_via);
            TextView tvViaName = rootView.findViewById(R.id.tv_myplan_passenger_via_name);
            if (!StringUtil.isEmpty(depData.getViaCode())) {
                tvViaTitle.setVisibility(View.VISIBLE);

                tvViaName.setVisibility(View.VISIBLE);
                tvViaName.setText(getViaName());
            } else {
                tvViaTitle.setVisibility(View.GONE);
                tvViaName.setVisibility(View.GONE);
            }

            TextView tvDestAirportName = rootView.findViewById(R.id.tv_myplan_passenger_dest_airport_name);
            tvDestAirportName.setText(getDestAirport());

            TextView tvDestAirportCode = rootView.findViewById(R.id.tv_myplan_passenger_dest_airport_code);
            tvDestAirportCode.setText(depData.getDestinationAirport());

            // status starts as the scheduled time and is replaced by the estimate when one exists;
            // it decides whether the plan is past.
            String status = depData.getScheduleTime();

            TextView tvSchTime = rootView.findViewById(R.id.tv_myplan_passenger_sch_time);
            tvSchTime.setText(StringUtil.myPlanPassengerDateFormat(depData.getScheduleTime()));

            // The congestion window is centred on the scheduled time unless an estimate is
            // present, which replaces it below.
            depCongestionDate = StringUtil.myPlanDepCongestionDateFormat(depData.getScheduleTime());

            TextView tvEstTime = rootView.findViewById(R.id.tv_myplan_passenger_est_time);
            // With no estimate the scheduled time shows plainly; with one the scheduled time is
            // struck through and the estimate shown under it.
            if (StringUtil.isEmpty(depData.getEstimateTime())) {
                StringUtil.setTextCancelLine(tvSchTime, false);
                tvEstTime.setVisibility(View.GONE);
            } else {
                StringUtil.setTextCancelLine(tvSchTime, true);
                tvEstTime.setVisibility(View.VISIBLE);
                tvEstTime.setText(StringUtil.myPlanPassengerDateFormat(depData.getEstimateTime()));

                depCongestionDate = StringUtil.myPlanDepCongestionDateFormat(depData.getEstimateTime());

                status = depData.getEstimateTime();
            }

            if (!StringUtil.isEmpty(depData.getElapseTime())) {
                String elapseTime = depData.getElapseTime();
                // Elapsed time is read as four characters HHMM, e.g. "0235" fills the format with
                // "02" and "35"; it must have at least four characters.
                elapseTime = String.format(context.getResources().getString(R.string.flight_detail_elapse_time), elapseTime.substring(0, 2), elapseTime.substring(2, 4));
                TextView tvElapseTime = rootView.findViewById(R.id.tv_myplan_passenger_elapse_time);
                tvElapseTime.setText(elapseTime);
            } else {
                TextView tvElapseTime = rootView.findViewById(R.id.tv_myplan_passenger_elapse_time);
                tvElapseTime.setText("-");
            }

            TextView tvCounter = rootView.findViewById(R.id.tv_myplan_passenger_counter);
            tvCounter.setText(depData.getCheckinCounter());
            // Without a facility id the map icon is hidden and the click fields keep their earlier
            // values.
            if (StringUtil.isEmpty(depData.getCounterUsid())) {
                ivCounter.setVisibility(View.INVISIBLE);
            } else {
                ivCounter.setVisibility(View.VISIBLE);
                countUsid = depData.getCounterUsid();
                counter = depData.getCheckinCounter();
            }

            TextView tvGate = rootView.findViewById(R.id.tv_myplan_passenger_gate);
            tvGate.setText(depData.getGate());
            if (StringUtil.isEmpty(depData.getGateUsid())) {
                ivGate.setVisibility(View.INVISIBLE);
            } else {
                ivGate.setVisibility(View.VISIBLE);
                gateUsid = depData.getGateUsid();
                gate = depData.getGate();
            }

            if (!StringUtil.isEmpty(depData.getGeneralRemark())) {
                TextView tvRemark = rootView.findViewById(R.id.tv_myplan_passenger_status);
                tvRemark.setText(getRemark());
            }

            // The walking time becomes text and gets the two walk-time unit strings appended.
            String walkingTime = String.valueOf(depData.getWalkingTime());
            if (StringUtil.isEmpty(walkingTime)) {
                TextView tvWalking = rootView.findViewById(R.id.tv_myplan_passenger_walking_time);
                tvWalking.setVisibility(View.INVISIBLE);
            } else {
                walkingTime = walkingTime + context.getResources().getString(R.string.flight_detail_walk_time_1) + " " + context.getResources().getString(R.string.flight_detail_walk_time_2);
                TextView tvWalking = rootView.findViewById(R.id.tv_myplan_passenger_walking_time);
                tvWalking.setText(walkingTime);
            }


            if (StringUtil.isEmpty(depData.getWeatherCode())) {
                TextView tvWeather = rootView.findViewById(R.id.tv_myplan_passenger_weather);
                tvWeather.setVisibility(View.INVISIBLE);
            } else {
                // Low and high temperatures are formatted separately and joined as low/high.
                String lowAndHighTemp = StringUtil.getTempeature(context, depData.getLowTemp()) + "/" + StringUtil.getTempeature(context, depData.getHighTemp());
                TextView tvWeather = rootView.findViewById(R.id.tv_myplan_passenger_weather);
                tvWeather.setVisibility(View.VISIBLE);
                tvWeather.setText(lowAndHighTemp);
            }

            // Past plans stop here; only upcoming ones open the sections and start the network
            // chain.
            if (DateTimeUtil.isMyPlanPass(status)) {
                showPassPlanResult();
            } else {
                llDep1.setVisibility(View.VISIBLE);
                llDep2.setVisibility(View.VISIBLE);
                llDep3.setVisibility(View.VISIBLE);
                // The fourth pre-departure button is hidden for non-Korean locales; onClick also
                // ignores it there.
                if (!LocaleUtil.isAppKorean(context)) {
                    LinearLayout llPreDepBtn4 = rootView.findViewById(R.id.ll_myplan_passenger_dep_pre_departure_4);
                    llPreDepBtn4.setVisibility(View.INVISIBLE);
                }
                llDep4.setVisibility(View.VISIBLE);
                // terminalName is already set by getTerminal above, so the hall text gets the
                // right terminal.
                String desc = String.format(context.getResources().getString(R.string.myplan_passenger_dep_hall_desc_1), terminalName);
                TextView tvDesc = rootView.findViewById(R.id.tv_myplan_passenger_dep_hall_desc_1);
                tvDesc.setText(desc);

                TextView tvDepCheckIn = rootView.findViewById(R.id.tv_myplan_passenger_dep_4_checkin);
                tvDepCheckIn.setText(depData.getCheckinCounter());

                llDep5.setVisibility(View.VISIBLE);
                llDep6.setVisibility(View.VISIBLE);
                llDep7.setVisibility(View.VISIBLE);
                llDep8.setVisibility(View.VISIBLE);
                TextView tvDepGate = rootView.findViewById(R.id.tv_myplan_passenger_dep_8_gate);
                tvDepGate.setText(depData.getGate());
                // Same rule as status: the estimate wins over the schedule.
                String schDepTime = depData.getScheduleTime();
                if (!StringUtil.isEmpty(depData.getEstimateTime())) {
                    schDepTime = depData.getEstimateTime();
                }
                String desc3 = String.format(context.getResources().getString(R.string.myplan_passenger_dep_8_desc_3), StringUtil.myPlanTimeFormat(schDepTime));
                TextView tvDesc3 = rootView.findViewById(R.id.tv_myplan_passenger_dep_8_desc_3);
                // Finds the formatted time inside the text and colours that span; the same
                // formatted string is built three times so index and length match.
                int index = desc3.indexOf(StringUtil.myPlanTimeFormat(schDepTime));
                tvDesc3.setText(StringUtil.translateColor(desc3, index, index + StringUtil.myPlanTimeFormat(schDepTime).length(), context.getResources().getColor(R.color.color_fa1f49)));

                // The CON terminal code shows an extra line and a different final text.
                if (depData.getTerminal().equalsIgnoreCase(TerminalEnum.CON.getCode())) {
                    TextView tvDesc3Con = rootView.findViewById(R.id.tv_myplan_passenger_dep_8_desc_3_con);
                    tvDesc3Con.setVisibility(View.VISIBLE);
                    TextView tvDesc4 = rootView.findViewById(R.id.tv_myplan_passenger_dep_8_desc_4);
                    tvDesc4.setText(R.string.myplan_passenger_dep_8_desc_4_con);
                } else {
                    TextView tvDesc4 = rootView.findViewById(R.id.tv_myplan_passenger_dep_8_desc_4);
                    tvDesc4.setText(R.string.myplan_passenger_dep_8_desc_4);
                }

                llDep9.setVisibility(View.VISIBLE);

                // Starts the chain: passengers, chart, congestion text, parking, then gate data or
                // coupons.
                requestMyPlanPassenger();
            }
        } else {
            // The record vanished between initMyPlan and here, so only the no-result view is
            // shown.
            hideLoadingPopup();
            Logger.d("**** llNoResult");
            llNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * /* API 요청(승객현황)
     */
    public void requestMyPlanPassenger() {
        // Requests passenger counts for terminalId over depCongestionDate minus and plus two
        // hours; success draws the chart, which continues the chain.
        Logger.d(">> requestMyPlanPassenger()");

        // depCongestionDate 기준 앞뒤 2시간을 range로 하여 requestMyPlanPassenger
        String from = DateTimeUtil.getDiffHour(depCongestionDate, -2);
        // getDiffHour shifts the date by whole hours, so a departure at 14:00 gives a 12:00 to
        // 16:00 window.
        String to = DateTimeUtil.getDiffHour(depCongestionDate, 2);

        realTimeApi.getMyPlanPassengerInfo(terminalId, from, to, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                hideLoadingPopup();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                RealTimeResponse.PassengerInfo passengerInfo = (RealTimeResponse.PassengerInfo) receivedData;
                // Saved to the field because setBarChart reads it from there.
                passengerDataList = passengerInfo.getData();

                setBarChart();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                hideLoadingPopup();
            }
        });
    }

    /**
     * /* 승객현황 BarChart set
     */
    private void setBarChart() {
        // Fills the passenger bar chart and then calls setCongestion, which continues the chain;
        // if the chart view is missing, the chain stops here.
        Logger.d(">> **** setBarChart()");
        BarChart barChart = rootView.findViewById(R.id.myplan_dep_chart);

        if (barChart != null) {
            barChart.setVisibility(View.VISIBLE);
            List<BarEntry> entries = new ArrayList<>();
            List<String> time = new ArrayList<>();
            if (passengerDataList != null) {
                // Characters 8 to 10 are read as the hour, so depCongestionDate must be at least
                // ten characters long.
                String depTime = depCongestionDate.substring(8, 10);
                if (depTime.equalsIgnoreCase("22") || depTime.equalsIgnoreCase("23") || depTime.equalsIgnoreCase("00") ||
                        depTime.equalsIgnoreCase("01") || depTime.equalsIgnoreCase("03")) {
                    // For the hours 22, 23, 00, 01 and 03 the list is put in its natural order
                    // before drawing; for other hours it keeps the server order.
                    Collections.sort(passengerDataList);
                }

                // Bars use the list index as x, so the chart order is the list order, e.g. three
                // items give x = 0, 1, 2.
                for (int i = 0; i < passengerDataList.size(); i++) {
                    Logger.d(i);
                    Logger.d(passengerDataList.get(i).getDate());
                    Logger.d(passengerDataList.get(i).getTime());
                    Logger.d(passengerDataList.get(i).getTotalPassengers());
                    entries.add(new BarEntry(i, passengerDataList.get(i).getTotalPassengers()));
                    // The first two characters of each time become the label for the bar at the
                    // same index.
                    time.add(passengerDataList.get(i).getTime().substring(0, 2));
                }
            }

            //Bar 그래프 아래 표시 글씨(description) 제거
            barChart.getDescription().setEnabled(false);

            //터치 비활성화
            barChart.setTouchEnabled(false);

            //pinch zoom 방지
            barChart.setPinchZoom(false);
            barChart.setScaleEnabled(false);

            // The formatter is given the label list; bar index i is shown with time.get(i).
            final MyXAxisValueFormatter myXAxisValueFormatter = new MyXAxisValueFormatter(barChart, time);
            XAxis bottomAxis = barChart.getXAxis();
            bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // At most five axis labels are requested, so not every bar need show its hour.
            bottomAxis.setLabelCount(5);
            bottomAxis.setValueFormatter(myXAxisValueFormatter);

            barChart.getAxisRight().setEnabled(false);

            // An empty label hides the dataset name in the legend; all bars share one colour.
            BarDataSet barDataSet = new BarDataSet(entries, "");
            barDataSet.setColor(getResources().getColor(R.color.color_488aff));

            BarData barData = new BarData(barDataSet);

            barChart.setData(barData);
            barChart.invalidate();

            // Next step of the chain; it runs only after the chart is drawn.
            setCongestion();
        }
    }

    /**
     * /* 혼잡도 set
     */
    private void setCongestion() {
        // Writes the congestion text with the terminal name in bold, then requests parking data.
        Logger.d(">> **** setCongestion()");
        String desc = String.format(getString(R.string.myplan_passenger_dep_con_desc_1), terminalName);
        TextView tvDesc = rootView.findViewById(R.id.tv_myplan_passenger_dep_con_desc);
        // indexOf finds the first occurrence of the name in the formatted text; that span is
        // bolded.
        int index = desc.indexOf(terminalName);
        tvDesc.setText(StringUtil.translateBold(desc, index, index + terminalName.length()));

        // The parking request continues the chain.
        requestMyPlanParkingInfo();
    }

    /**
     * /* API 요청(주차장혼잡)
     */
    public void requestMyPlanParkingInfo() {
        // Fetches parking occupancy for terminalId; success fills the tables through
        // setParkingInfo.
        Logger.d(">> **** requestMyPlanParkingInfo()");
        realTimeApi.getParkingCongestionInfo(terminalId, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                hideLoadingPopup();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                RealTimeResponse.ParkingConInfo parkingConInfo = (RealTimeResponse.ParkingConInfo) receivedData;
                // Saved to the field because setParkingInfo reads it.
                parkingConDataList = parkingConInfo.getData();

                setParkingInfo();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                hideLoadingPopup();
            }
        });
    }

    /**
     * /* 주차장혼잡
     */
    private void setParkingInfo() {
        // Sums free and total spaces per parking area, fills the table for the current terminal,
        // sizes the section, and then continues the chain by terminal.
        Logger.d(">> **** setParkingInfo()");
        String parking = getString(R.string.real_time_info_parking_title) + "(" + terminalName + ")";
        TextView tvParkingTitle = rootView.findViewById(R.id.tv_myplan_passenger_300_title_2);
        tvParkingTitle.setText(parking);

        // An empty or null list leaves the tables untouched, but the layout and the next step
        // below still run.
        if (parkingConDataList != null && parkingConDataList.size() > 0) {
            // Any area absent from the response stays at total 0, which setParkingConTableData
            // shows as not operated.
            int t1L4Free = 0;
            int t1L1Free = 0;
            int t1L2Free = 0;
            int tower1Free = 0;
            int tower2Free = 0;
            int long1Free = 0;
            int long2Free = 0;
            int long3Free = 0;
            int long4Free = 0;
            int t1L4Total = 0;
            int t1L1Total = 0;
            int t1L2Total = 0;
            int tower1Total = 0;
            int tower2Total = 0;
            int long1Total = 0;
            int long2Total = 0;
            int long3Total = 0;
            int long4Total = 0;

            int t2L3Free = 0;
            int t2L4Free = 0;
            int t2L2Free = 0;
            int t2L1Free = 0;
            int t2L5Free = 0;
            int t2L6Free = 0;
            int t2LongFree = 0;
            int t2L3Total = 0;
            int t2L4Total = 0;
            int t2L2Total = 0;
            int t2L1Total = 0;
            int t2L5Total = 0;
            int t2L6Total = 0;
            int t2LongTotal = 0;

            // Facility ids are matched case-insensitively; unknown ids are skipped.
            for (int i = 0; i < parkingConDataList.size(); i++) {
                if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK1")) { //T1 단기
                    // Short-term lots report one entry per floor, each matched by floor code;
                    // single-area lots read only their first entry.
                    List<RealTimeData.ParkingConInfos> parkingConInfoS = parkingConDataList.get(i).getInfos();
                    for (int j = 0; j < parkingConInfoS.size(); j++) {
                        if (parkingConInfoS.get(j).getFloor().equalsIgnoreCase("T1_L4")) { // 지상
                            // Free spaces are total minus parked cars, e.g. total 500 and 470 cars
                            // give 30 free.
                            t1L4Free = parkingConInfoS.get(j).getTotalCount() - parkingConInfoS.get(j).getCarCount();
                            t1L4Total = parkingConInfoS.get(j).getTotalCount();
                        } else if (parkingConInfoS.get(j).getFloor().equalsIgnoreCase("T1_L1")) { // B1
                            t1L1Free = parkingConInfoS.get(j).getTotalCount() - parkingConInfoS.get(j).getCarCount();
                            t1L1Total = parkingConInfoS.get(j).getTotalCount();
                        } else if (parkingConInfoS.get(j).getFloor().equalsIgnoreCase("T1_L2")) { // B2
                            t1L2Free = parkingConInfoS.get(j).getTotalCount() - parkingConInfoS.get(j).getCarCount();
                            t1L2Total = parkingConInfoS.get(j).getTotalCount();
                        }
                    }
                } else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK8")) { // T1 타워1
                    tower1Free = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    tower1Total = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK7")) { // T1 타워2
                    tower2Free = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    tower2Total = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK6")) { // T1 장기P1
                    long1Free = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    long1Total = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK5")) { // T1 장기P2
                    long2Free = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    long2Total = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK9")) { // T1 장기P3
                    long3Free = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    long3Total = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3GXTPRK10")) { // T1 장기P4
                    long4Free = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    long4Total = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                } else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3CTARK11")) { // T2 단기
                    List<RealTimeData.ParkingConInfos> parkingConInfoS = parkingConDataList.get(i).getInfos();
                    for (int j = 0; j < parkingConInfoS.size(); j++) {
                        if (parkingConInfoS.get(j).getFloor().equalsIgnoreCase("T2_L3")) { // 1층
                            t2L3Free = parkingConInfoS.get(j).getTotalCount() - parkingConInfoS.get(j).getCarCount();
                            t2L3Total = parkingConInfoS.get(j).getTotalCount();
                        } else if (parkingConInfoS.get(j).getFloor().equalsIgnoreCase("T2_L4")) { // 2층
                            t2L4Free = parkingConInfoS.get(j).getTotalCount() - parkingConInfoS.get(j).getCarCount();
                            t2L4Total = parkingConInfoS.get(j).getTotalCount();
                        } else if (parkingConInfoS.get(j).getFloor().equalsIgnoreCase("T2_L2")) { // M
                            t2L2Free = parkingConInfoS.get(j).getTotalCount() - parkingConInfoS.get(j).getCarCount();
                            t2L2Total = parkingConInfoS.get(j).getTotalCount();
                        } else if (parkingConInfoS.get(j).getFloor().equalsIgnoreCase("T2_L1")) { // B1
                            t2L1Free = parkingConInfoS.get(j).getTotalCount() - parkingConInfoS.get(j).getCarCount();
                            t2L1Total = parkingConInfoS.get(j).getTotalCount();
                        } else if (parkingConInfoS.get(j).getFloor().equalsIgnoreCase("T2_L5")) { // 3층
                            t2L5Free = parkingConInfoS.get(j).getTotalCount() - parkingConInfoS.get(j).getCarCount();
                            t2L5Total = parkingConInfoS.get(j).getTotalCount();
                        } else if (parkingConInfoS.get(j).getFloor().equalsIgnoreCase("T2_L6")) { // 4층
                            t2L6Free = parkingConInfoS.get(j).getTotalCount() - parkingConInfoS.get(j).getCarCount();
                            t2L6Total = parkingConInfoS.get(j).getTotalCount();
                        }
                    }
                } else if (parkingConDataList.get(i).getFacilityId().equalsIgnoreCase("3CTARK12")) { // T2 장기
                    t2LongFree = parkingConDataList.get(i).getInfos().get(0).getTotalCount() - parkingConDataList.get(i).getInfos().get(0).getCarCount();
                    t2LongTotal = parkingConDataList.get(i).getInfos().get(0).getTotalCount();
                }
            }

            // Only the table for the current terminal is written; the other table's values are
            // worked out but not shown.
            if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) { // T1
                setParkingConTableData(R.id.tv_parking_t1_short_1f, t1L4Total, t1L4Free);
                setParkingConTableData(R.id.tv_parking_t1_short_b1, t1L1Total, t1L1Free);
                setParkingConTableData(R.id.tv_parking_t1_short_b2, t1L2Total, t1L2Free);

                setParkingConTableData(R.id.tv_parking_t1_long_tower_p1, tower1Total, tower1Free);
                setParkingConTableData(R.id.tv_parking_t1_long_tower_p2, tower2Total, tower2Free);
                setParkingConTableData(R.id.tv_parking_t1_long_p1, long1Total, long1Free);
                setParkingConTableData(R.id.tv_parking_t1_long_p2, long2Total, long2Free);
                setParkingConTableData(R.id.tv_parking_t1_long_p3, long3Total, long3Free);
                setParkingConTableData(R.id.tv_parking_t1_long_p4, long4Total, long4Free);
            } else { // T2
                setParkingConTableData(R.id.tv_parking_t2_short_1f, t2L3Total, t2L3Free);
                setParkingConTableData(R.id.tv_parking_t2_short_2f, t2L4Total, t2L4Free);
                setParkingConTableData(R.id.tv_parking_t2_short_3f, t2L5Total, t2L5Free);
                setParkingConTableData(R.id.tv_parking_t2_short_4f, t2L6Total, t2L6Free);
                setParkingConTableData(R.id.tv_parking_t2_short_m, t2L2Total, t2L2Free);
                setParkingConTableData(R.id.tv_parking_t2_short_b1, t2L1Total, t2L1Free);

                setParkingConTableData(R.id.tv_parking_t2_long, t2LongTotal, t2LongFree);
            }
        }

        // This local variable hides the llDep2 field and names a different view.
        RelativeLayout llDep2 = rootView.findViewById(R.id.rl_myplan_passenger_dep_2);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llDep2.getLayoutParams();
        // The T2 table is shorter, so the section is set to 400dp; any other terminal uses 430dp
        // and shows the T1 table.
        if (terminalId.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
            params.height = (int) getResources().getDimension(R.dimen.dimen_400dp);
            llDep2.setLayoutParams(params);
            LinearLayout llT1 = rootView.findViewById(R.id.include_myplan_parking_t1);
            llT1.setVisibility(View.GONE);
            LinearLayout llT2 = rootView.findViewById(R.id.include_myplan_parking_t2);
            llT2.setVisibility(View.VISIBLE);
        } else {
            params.height = (int) getResources().getDimension(R.dimen.dimen_430dp);
            llDep2.setLayoutParams(params);
            LinearLayout llT1 = rootView.findViewById(R.id.include_myplan_parking_t1);
            llT1.setVisibility(View.VISIBLE);
            LinearLayout llT2 = rootView.findViewById(R.id.include_myplan_parking_t2);
            llT2.setVisibility(View.GONE);
        }

        // Only T1 has gate data, so T1 goes on to the gate request while other terminals hide the
        // gate section and go straight to coupons.
        if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            requestGateOperatorTime();
        } else {
            llDep5.setVisibility(View.GONE);
            setCouponInfo();
        }
    }

    /**
     * Writes one parking cell: "not operated" in red for total 0, the full text in red for no free
     * spaces, otherwise the free count with its unit.
     */
    private void setParkingConTableData(int textViewId, int total, int remain) {
        String count = context.getResources().getString(R.string.real_time_info_parking_table_count_unit);
        String full = context.getResources().getString(R.string.real_time_info_parking_table_count_full);
        String close = context.getResources().getString(R.string.not_operated);
        // Total 0 is checked first, so an area that does not report spaces never shows a count.
        if (total == 0) {
            ((TextView) rootView.findViewById(textViewId)).setTextColor(getResources().getColor(R.color.color_e30412));
            full = close;
        } else {
            // Built as number, space, unit; e.g. remain 30 gives "30" followed by the unit string.
            String remainCount = String.format("%d %s", remain, count);
            // Zero or negative free spaces, possible when cars exceed total, count as full.
            if (remain <= 0) {
                // 만차
                ((TextView) rootView.findViewById(textViewId)).setTextColor(getResources().getColor(R.color.color_e30412));
            } else {
                full = remainCount;
            }
        }
        ((TextView) rootView.findViewById(textViewId)).setText(full);
    }

    /**
     * /* API 요청(Gate 운영시간)
     */
    private void requestGateOperatorTime() {
        // Requests gate opening hours; this method shows its own loading popup although one is
        // already open from initMyPlan.
        Logger.d(">> requestGateOperatorTime() - " + terminalId);

        // Each call to showLoadingPopup is balanced by a hideLoadingPopup at the end of this
        // branch, on success or failure.
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        realTimeApi.getGateOperatorTimeInfo(terminalId, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                hideLoadingPopup();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                RealTimeResponse.GateOperatorTimeInfo gateOperatorTimeInfo = (RealTimeResponse.GateOperatorTimeInfo) receivedData;
                // The result is kept and the chain continued only for T1; otherwise the callback
                // does nothing more.
                if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    gateT1OperatorTimeList = gateOperatorTimeInfo.getData();

                    requestPqmsCongestion();
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                hideLoadingPopup();
            }
        });
    }

    /**
     * /* API 요청(PQMS 혼잡정보)
     */
    private void requestPqmsCongestion() {
        // Requests queue lengths per gate; success applies them to the gate views.
        Logger.d(">> requestPqmsCongestion() - " + terminalId);
        realTimeApi.getPqmsCongestionInfo(terminalId, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                hideLoadingPopup();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                RealTimeResponse.PqmsCongestionInfo pqmsCongestionInfo = (RealTimeResponse.PqmsCongestionInfo) receivedData;
                // Stored before setPqmsCongestionInfo, which reads this field and
                // gateT1OperatorTimeList.
                pqmsCongestionList = pqmsCongestionInfo.getData();

                setPqmsCongestionInfo();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                hideLoadingPopup();
            }
        });
    }

    /**
     * Shows the terminal name, switches to the T1 gate layout, colours each gate by queue length,
     * then continues to coupons.
     */
    private void setPqmsCongestionInfo() {
        if (!StringUtil.isEmpty(terminalName)) {
            TextView tvTerminal = rootView.findViewById(R.id.tv_myplan_passenger_5_terminal);
            tvTerminal.setText(terminalName);

        }
        // Only the T1 case switches layouts; other terminals never reach this method in the shown
        // chain.
        if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            RelativeLayout rlLayoutT1 = rootView.findViewById(R.id.rl_dep_congestion_t1);
            rlLayoutT1.setVisibility(View.VISIBLE);
            RelativeLayout rlLayoutT2 = rootView.findViewById(R.id.rl_dep_congestion_t2);
            rlLayoutT2.setVisibility(View.GONE);
        }

        // Gates 1 to 6 are matched by their gate string; other values are ignored.
        if (pqmsCongestionList != null && pqmsCongestionList.size() > 0) {
            for (RealTimeData.PqmsCongestion pqmsCongestion : pqmsCongestionList) {
                if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    if (pqmsCongestion.getGate().equalsIgnoreCase("1")) {
                        setPqmsBgText(ll_t1_dep_gate_1, tv_t1_dep_gate_1, pqmsCongestion.getGate(), pqmsCongestion.getRightLen(), pqmsCongestion.getLeftLen());
                    } else if (pqmsCongestion.getGate().equalsIgnoreCase("2")) {
                        setPqmsBgText(ll_t1_dep_gate_2, tv_t1_dep_gate_2, pqmsCongestion.getGate(), pqmsCongestion.getRightLen(), pqmsCongestion.getLeftLen());
                    } else if (pqmsCongestion.getGate().equalsIgnoreCase("3")) {
                        setPqmsBgText(ll_t1_dep_gate_3, tv_t1_dep_gate_3, pqmsCongestion.getGate(), pqmsCongestion.getRightLen(), pqmsCongestion.getLeftLen());
                    } else if (pqmsCongestion.getGate().equalsIgnoreCase("4")) {
                        setPqmsBgText(ll_t1_dep_gate_4, tv_t1_dep_gate_4, pqmsCongestion.getGate(), pqmsCongestion.getRightLen(), pqmsCongestion.getLeftLen());
                    } else if (pqmsCongestion.getGate().equalsIgnoreCase("5")) {
                        setPqmsBgText(ll_t1_dep_gate_5, tv_t1_dep_gate_5, pqmsCongestion.getGate(), pqmsCongestion.getRightLen(), pqmsCongestion.getLeftLen());
                    } else if (pqmsCongestion.getGate().equalsIgnoreCase("6")) {
                        setPqmsBgText(ll_t1_dep_gate_6, tv_t1_dep_gate_6, pqmsCongestion.getGate(), pqmsCongestion.getRightLen(), pqmsCongestion.getLeftLen());
                    }
                }
            }
            // When exactly five gates are reported, gate 6 is drawn with zero queues, which shows
            // as smooth unless gate 6 is closed.
            if (pqmsCongestionList.size() == 5) {
                setPqmsBgText(ll_t1_dep_gate_6, tv_t1_dep_gate_6, "6", "0", "0");
            }
        }

        setCouponInfo();
    }

    /**
     * /* 면세 쿠폰 set
     */
    private void setCouponInfo() {
        // Rebuilds the coupon logo grid from DataManager, two logos per row, sizes the section to
        // fit, then ends the loading and scrolls when the beacon flag is set.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlDep7.getLayoutParams();
        couponList = DataManager.getInstance(context).getDutyfreeCouponList();
        // Old rows are removed first so that repeated loads do not stack duplicates.
        llDep7CouponList.removeAllViews();
        if (couponList != null && couponList.size() > 0) {
            // Rows are half the coupon count rounded up, e.g. 5 coupons give 3 rows.
            int couponImageCount;
            if (couponList.size() % 2 != 0) { // 홀수
                couponImageCount = (couponList.size() / 2) + 1;
            } else {
                couponImageCount = couponList.size() / 2;
            }
            // Height is 350dp plus 100dp per row, so 3 rows give 650dp.
            params.height = (int) getResources().getDimension(R.dimen.dimen_350dp) + (int) getResources().getDimension(R.dimen.dimen_100dp) * couponImageCount;
            rlDep7.setLayoutParams(params);

            // Row i takes coupons 2i and 2i+1.
            for (int i = 0; i < couponImageCount; i++) {
                Logger.d(i);
                String couponListLeft = couponList.get(i * 2).getLogoFileUrl();
                // With an odd count the last row has no right coupon; an empty URL makes
                // addCouponImage leave that image empty.
                String couponListRight = (i * 2) + 1 < couponList.size() ? couponList.get((i * 2) + 1).getLogoFileUrl() : "";
                addCouponImage(couponListLeft, couponListRight);
            }
        }

        // End of the load chain for every terminal, so the loading popup closes here.
        hideLoadingPopup();
        // Uses the section's current top, which is correct only after layout has placed the
        // section.
        if (isBeaconDuty)
            scrollView.smoothScrollTo(0, llDep7.getTop());
    }

    /**
     * Polling is removed on pause as well as in clear.
     */
    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * /* polling 해제
     */
    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    /**
     * Dispatches clicks by view id after dropping any click that comes too soon after the previous
     * one.
     */
    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        // Elapsed realtime does not jump when the wall clock changes, so the interval check stays
        // steady.
        long SystemClock = android.os.SystemClock.elapsedRealtime();
        long ElapsedTime = SystemClock - mLastClickTime;

        // Updated before the check, so every tap, even a dropped one, restarts the interval;
        // steady fast tapping keeps being ignored.
        mLastClickTime = SystemClock;

        // 연속 클릭 방지
        if (ElapsedTime < HomeConstant.MIN_CLICK_INTERVAL) {
            return;
        }

        switch (v.getId()) {
            // Opens flight detail for this plan and registers this fragment so detail-screen
            // changes come back through onChangeMyPlanDep.
            case R.id.include_myplan_ticket:
                Logger.d(">> ticket click");
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
                bundle.putString("BUNDLE_KEY_FIMS_ID", usid);
                bundle.putBoolean("BUNDLE_KEY_MYPLAN_BACK", true);
                homeViewManager.goFlightDetail(bundle);
                InterfaceManager.getInstance().setOnChangeMyPlanListener(this);
                break;
            case R.id.iv_myplan_passenger_del:
                Logger.d(">> ticket del click");
                showSelectDeletePopup();
                break;
            // Refresh: isUpdate is set only when a home view manager exists, but the request is
            // sent either way.
            case R.id.iv_myplan_passenger_update:
                if (homeViewManager != null) {
                    homeViewManager.showLoadingPopup();
                    isUpdate = true;
                }
                requestMyPlanList();
                break;
            case R.id.tv_myplan_passenger_dep_con_desc_close:
                showCongestionDesc(false);
                break;
            case R.id.ll_myplan_passenger_congestion_desc:
                showCongestionDesc(true);
                break;
            // Counter and gate open the facility map with category "1" and "2"; both need the
            // fields set in setMyPlan.
            case R.id.iv_myplan_passenger_counter:
                String counterName = context.getResources().getString(R.string.flight_detail_counter) + " " + counter;
                goHomeNavi(countUsid, counterName, "1");
                break;
            case R.id.iv_myplan_passenger_gate:
                String gateName = context.getResources().getString(R.string.flight_detail_gate) + " " + gate;
                goHomeNavi(gateUsid, gateName, "2");
                break;
            // The airport page index depends on the locale, because the Korean layout shows one
            // more item than other locales.
            case R.id.tv_myplan_passenger_pre_dep_1:
                goAirportPage(LocaleUtil.isAppKorean(context) ? 5 : 4);
                break;
            case R.id.tv_myplan_passenger_pre_dep_2:
                goAirportPage(1);
                break;
            case R.id.tv_myplan_passenger_pre_dep_3:
                goAirportPage(LocaleUtil.isAppKorean(context) ? 3 : 2);
                break;
            // Hidden outside Korean, and ignored there too.
            case R.id.tv_myplan_passenger_pre_dep_4:
                if (LocaleUtil.isAppKorean(context)) {
                    goAirportPage(2);
                }
                break;
            // Facility shortcuts pass a menu and a sub-position along with the current terminalId.
            case R.id.ll_myplan_passenger_dep_4_btn_1:
                goFacilityPage(MenuEnum.SLIDE_SUB_CONV2, 1);
                break;
            case R.id.ll_myplan_passenger_dep_4_btn_2:
                goFacilityPage(MenuEnum.SLIDE_SUB_CONV3, 0);
                break;
            case R.id.ll_myplan_passenger_dep_4_btn_3:
                goFacilityPage(MenuEnum.SLIDE_SUB_CONV2, 3);
                break;
            case R.id.tv_myplan_passenger_dep_7_btn_1:
                goFacilityPage(MenuEnum.SLIDE_SUB_SHOP, 0);
                break;
            case R.id.tv_myplan_passenger_dep_7_btn_2:
                goFacilityPage(MenuEnum.SLIDE_SUB_SHOP, 10);
                break;
            case R.id.tv_myplan_passenger_dep_7_btn_3:
                goFacilityPage(MenuEnum.SLIDE_SUB_SHOP1, 0);
                break;
            case R.id.tv_myplan_passenger_dep_7_btn_4:
                goFacilityPage(MenuEnum.SLIDE_SUB_CONV, 0);
                break;
            case R.id.ll_myplan_passenger_prohibited:
                if (homeViewManager != null) {
                    homeViewManager.goMenu(MenuEnum.PROHIBITED_ITEM);
                }
                break;
            case R.id.ll_myplan_passenger_coupon:
                goCouponPage(1);
                break;
            case R.id.ll_bottom_menu_1:
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            case R.id.ll_bottom_menu_2:
                goMenu(MenuEnum.SLIDE_HOME);
                break;
            case R.id.ll_bottom_menu_4:
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
            // Opens flight search for this day and registers for the plan-change callback, so a
            // plan added there reloads this page.
            case R.id.ll_myplan_passenger_search:
                if (homeViewManager != null) {
                    bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
                    bundle.putInt("BUNDLE_KEY_MYPLAN_SEARCH_DATE", position);
                    bundle.putBoolean("BUNDLE_KEY_MYPLAN_BACK", true);
                    homeViewManager.goMyPlanFlightSearch(bundle);
                    InterfaceManager.getInstance().setOnChangeMyPlanListener(this);
                }
                break;
            // Opens the real-time screen on sub-position 3 for this plan's terminal; depData must
            // not be null here.
            case R.id.ll_myplan_passenger_congestion:
                if (homeViewManager != null) {
                    bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TERMINAL_ID", depData.getTerminal());
                    bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", 3);
                    homeViewManager.goRealTime(bundle);
                }
                break;
        }
    }

    /*
     * 공항시설 화면 이동
     * */
    private void goAirportPage(int position) {
        // Opens the airport-facility menu at the given item index; nothing happens without a home
        // view manager.
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_AIRPORT);
            bundle.putInt("BUNDLE_KEY_MENU_POS", position);
            homeViewManager.goAirport(bundle);
        }
    }

    /*
     * 면세, 상업시설 화면 이동
     * */
    private void goFacilityPage(MenuEnum menu, int position) {
        // Also passes terminalId so the facility screen opens on the plan's terminal.
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", menu);
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
            bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", position);
            homeViewManager.goFacility(bundle);
        }
    }

    /*
     * 쿠폰북 화면 이동
     * */
    private void goCouponPage(int position) {
        // Opens the coupon book at the given tab index.
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_MENU_POS", position);
            homeViewManager.goCoupon(bundle);
        }
    }

    /**
     * /* 항공사명
     */
    private String getAirline() {
        // Picks the airline name for the app locale (Korean, Japanese, Chinese, else English) and
        // falls back to English when the local name is empty.
        String ret = depData.getAirlineEn();

        if (LocaleUtil.isAppKorean(context))
            ret = depData.getAirlineKo();
        else if (LocaleUtil.isAppJapanese(context))
            ret = depData.getAirlineJa();
        else if (LocaleUtil.isAppChinese(context)) {
            ret = depData.getAirlineZh();
        }

        // The English fallback covers records stored without a name in the current language.
        if (StringUtil.isEmpty(ret))
            ret = depData.getAirlineEn();
        return ret;
    }

    /**
     * /* 도착공항명
     */
    private String getDestAirport() {
        // Same locale choice and English fallback as getAirline, for the destination airport.
        String ret = depData.getDestinationAirportEn();

        if (LocaleUtil.isAppKorean(context))
            ret = depData.getDestinationAirportKo();
        else if (LocaleUtil.isAppJapanese(context))
            ret = depData.getDestinationAirportJa();
        else if (LocaleUtil.isAppChinese(context)) {
            ret = depData.getDestinationAirportZh();
        }

        if (StringUtil.isEmpty(ret))
            ret = depData.getDestinationAirportEn();
        return ret;
    }

    /**
     * /* 터미널
     */
    private String getTerminal() {
        // Returns "T1" or "T2" for the ticket and sets terminalId and terminalName as a side
        // effect; any code other than T2 is treated as T1.
        String terminal = "";
        // A CON code falls into the T1 branch here, so its requests go to T1.
        if (depData.getTerminal().equalsIgnoreCase(TerminalEnum.T2.getCode())) {
            terminalId = TerminalEnum.T2.getCode();
            terminalName = context.getString(R.string.flights_list_t2);
            terminal = "T2";
        } else {
            terminalId = TerminalEnum.T1.getCode();
            terminalName = context.getString(R.string.flights_list_t1);
            terminal = "T1";
        }
        return terminal;
    }

    /**
     * /* via 공항
     */
    private String getViaName() {
        // Same locale choice and English fallback, for the via airport.
        String ret = depData.getViaCodeEn();

        if (LocaleUtil.isAppKorean(context))
            ret = depData.getViaCodeKo();
        else if (LocaleUtil.isAppJapanese(context))
            ret = depData.getViaCodeJa();
        else if (LocaleUtil.isAppChinese(context)) {
            ret = depData.getViaCodeZh();
        }

        if (StringUtil.isEmpty(ret))
            ret = depData.getViaCodeEn();
        return ret;
    }

    /**
     * /* 운항 상태
     */
    private String getRemark() {
        // Same locale choice and English fallback, for the flight status text.
        String ret = depData.getGeneralRemarkEn();

        if (LocaleUtil.isAppKorean(context))
            ret = depData.getGeneralRemarkKo();
        else if (LocaleUtil.isAppJapanese(context))
            ret = depData.getGeneralRemarkJa();
        else if (LocaleUtil.isAppChinese(context)) {
            ret = depData.getGeneralRemarkZh();
        }

        if (StringUtil.isEmpty(ret))
            ret = depData.getGeneralRemarkEn();
        return ret;
    }

    /**
     * /* 혼잡도 - 혼잡 설명
     */
    private void showCongestionDesc(boolean isShow) {
        // Swaps between the congestion view and its explanation; showing the explanation fills
        // four lines with terminal-specific texts.
        if (isShow) {
            llDepConDesc.setVisibility(View.VISIBLE);
            llDepCon.setVisibility(View.GONE);

            TextView desc1 = rootView.findViewById(R.id.tv_passenger_desc_1);
            TextView desc2 = rootView.findViewById(R.id.tv_passenger_desc_2);
            TextView desc3 = rootView.findViewById(R.id.tv_passenger_desc_3);
            TextView desc4 = rootView.findViewById(R.id.tv_passenger_desc_4);

            // T2 gets its own texts; every other terminal code gets the T1 texts.
            if (depData.getTerminal().equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                desc1.setText(context.getString(R.string.passenger_t2_desc_1));
                desc2.setText(context.getString(R.string.passenger_t2_desc_2));
                desc3.setText(context.getString(R.string.passenger_t2_desc_3));
                desc4.setText(context.getString(R.string.passenger_t2_desc_4));
            } else {
                desc1.setText(context.getString(R.string.passenger_t1_desc_1));
                desc2.setText(context.getString(R.string.passenger_t1_desc_2));
                desc3.setText(context.getString(R.string.passenger_t1_desc_3));
                desc4.setText(context.getString(R.string.passenger_t1_desc_4));
            }
        } else {
            llDepCon.setVisibility(View.VISIBLE);
            llDepConDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one coupon row and loads up to two logos, each URL prefixed with a fixed media
     * host; an empty URL leaves that image blank.
     */
    private void addCouponImage(String fileUrl1, String fileUrl2) {
        // Inflated without attaching so that addView at the end adds it exactly once.
        View lnView = LayoutInflater.from(context).inflate(R.layout.row_myplan_coupon_image_list, llDep7CouponList, false);

        ImageView ivLeft = lnView.findViewById(R.id.iv_myplan_coupon_list_1);
        ImageView ivRight = lnView.findViewById(R.id.iv_myplan_coupon_list_2);
        // Each side is checked on its own, since the right side is empty on the last row of an odd
        // list.
        if (!StringUtil.isEmpty(fileUrl1)) {
            Glide.with(context).load("https://media-host.example:11010" + fileUrl1).into(ivLeft);
        }
        if (!StringUtil.isEmpty(fileUrl2)) {
            Glide.with(context).load("https://media-host.example:11010" + fileUrl2).into(ivRight);
        }
        llDep7CouponList.addView(lnView);
    }

    /**
     * Colours a congestion label by level "0" to "3" and appends the value; any other level shows
     * the closed text with no number.
     */
    private void setDepTextColor(TextView textView, String congLvl, int value) {
        String status;

        // Level strings are compared case-insensitively; "0" is the lowest level and "3" the
        // highest.
        if (congLvl.equalsIgnoreCase("0")) { // 원활
            textView.setTextColor(getResources().getColor(R.color.color_477fc0));
            status = getString(R.string.dep_congestion_smooth);
        } else if (congLvl.equalsIgnoreCase("1")) { // 보통
            textView.setTextColor(getResources().getColor(R.color.color_22b5c5));
            status = getString(R.string.dep_congestion_ordinary);
        } else if (congLvl.equalsIgnoreCase("2")) { // 혼잡
            textView.setTextColor(getResources().getColor(R.color.color_f88d00));
            status = getString(R.string.dep_congestion_crowded);
        } else if (congLvl.equalsIgnoreCase("3")) { // 매우혼잡
            textView.setTextColor(getResources().getColor(R.color.color_e85756));
            status = getString(R.string.dep_congestion_very_crowded);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_abaeb1));
            status = getString(R.string.dep_congestion_close);
        }
        // The number goes after a space in English and on a new line in other languages; Korean
        // also adds a unit string.
        if (congLvl.equalsIgnoreCase("0") || congLvl.equalsIgnoreCase("1") ||
                congLvl.equalsIgnoreCase("2") || congLvl.equalsIgnoreCase("3")) {
            if (LocaleUtil.isAppEnglish(context)) {
                status = status + " " + String.valueOf(value);
            } else {
                status = status + "\n" + String.valueOf(value);
            }
            if (LocaleUtil.isAppKorean(context)) {
                status = status + getString(R.string.dep_congestion_unit);
            }
        }

        textView.setText(status);
    }

    /**
     * Sets a gate's background and label from the sum of its two queue lengths, unless the gate is
     * closed.
     */
    private void setPqmsBgText(LinearLayout layout, TextView textView, String gateNum, String rightLen, String leftLen) {
        // Missing lengths leave the gate as it was.
        if (StringUtil.isEmpty(rightLen) || StringUtil.isEmpty(leftLen))
            return;

        String status;
        // Both lengths must be whole-number strings, e.g. "12" and "20" give 32.
        int pqmsCongestionList = Integer.parseInt(rightLen) + Integer.parseInt(leftLen);

        // Closed state, from the operating-hours list, wins over any queue length.
        if (isGateClose(gateNum)) {
            layout.setBackground(getResources().getDrawable(R.drawable.icon05_closed));
            status = context.getString(R.string.dep_congestion_close);
        } else {
            // 40 and over shows "35"; 25 to 39 shows "30"; 15 to 24 shows "25"; lower shows "15",
            // or "5" when isPqmsNightSmooth is true and the sum is 6 or less. So 32 gives the
            // crowded icon with "30".
            if (pqmsCongestionList >= 40) {
                layout.setBackground(getResources().getDrawable(R.drawable.icon04_very_crowded));
                status = "35";
            } else if (25 <= pqmsCongestionList && pqmsCongestionList < 40) {
                layout.setBackground(getResources().getDrawable(R.drawable.icon03_crowded));
                status = "30";
            } else if (15 <= pqmsCongestionList && pqmsCongestionList < 25) {
                layout.setBackground(getResources().getDrawable(R.drawable.icon02_ordinary));
                status = "25";
            } else {
                layout.setBackground(getResources().getDrawable(R.drawable.icon01_smooth));
                // 야간 시간대 && 6 이하
                if (DateTimeUtil.isPqmsNightSmooth() && pqmsCongestionList <= 6)
                    status = "5";
                else
                    status = "15";
            }

            // Korean adds the walk-time unit string after the number.
            if (LocaleUtil.isAppKorean(context)) {
                status = status + context.getString(R.string.flight_detail_walk_time_1);
            }
        }
        textView.setText(status);
    }

    /**
     * A gate counts as closed if any matching entry has close flag "0" or is outside its opening
     * hours; with no matching entry, or an empty list, the gate is open.
     */
    private boolean isGateClose(String gate) {
        boolean isClose = false;

        // The loop does not stop at the first match, so a closed result from any entry is kept.
        for (RealTimeData.GateOperatorTime gateOperatorTime : gateT1OperatorTimeList) {
            if (gateOperatorTime.getGate().equalsIgnoreCase(gate)) {
                if (gateOperatorTime.getCloseYn().equalsIgnoreCase("0")) {
                    isClose = true;
                }
                if (!DateTimeUtil.isPqmsGateOpen(gateOperatorTime.getOpenTime(), gateOperatorTime.getCloseTime())) {
                    isClose = true;
                }
            }
        }

        return isClose;
    }

    /**
     * Only the delete popup's result 4 triggers the server delete; other results and ids are
     * ignored.
     */
    @Override
    public void onEventFromPopup(int result, int id) {
        Logger.d(">> onEventFromPopup()");
        if (id == POPUP_DELETE) {
            if (result == 4) {
                requestDeleteBookmark();
            }
        }
    }

    /**
     * /* 팝업 - 항공편 삭제
     */
    private void showSelectDeletePopup() {
        // Non-cancelable, so the popup is closed only through one of its two buttons and always
        // reports a result.
        ButtonPopup popup = new ButtonPopup(context, this, POPUP_DELETE);
        popup.setPopupTitle(R.string.home_bottom_menu_3);
        popup.setContentText(R.string.myplan_select_delete_popup_msg);
        popup.setButtonText(R.string.common_close, R.string.common_confirm);
        popup.setCancelable(false);
        popup.show();
    }

    /**
     * /* 나의일정 삭제 API Request
     */
    private void requestDeleteBookmark() {
        // Deletes the bookmark on the server by device id and usid; only after success is the
        // local record removed.
        Logger.d(">> requestRegisterBookmark()");

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        // On error or failure the local record is kept and only the loading popup is closed.
        bookmarkApi.deleteBookmark(HardwareUtil.getDeviceId(context), usid,
                new RetroCallback() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.d(t);
                        if (homeViewManager != null)
                            homeViewManager.hideLoadingPopup();
                    }

                    @Override
                    public void onSuccess(int code, Object receivedData) {
                        // The response body is logged but not checked; any onSuccess counts as
                        // deleted.
                        BookmarkResponse.PostInfo post = (BookmarkResponse.PostInfo) receivedData;
                        Logger.d(post.getCode());

                        // 성공
                        myPlanDelete();
                    }

                    @Override
                    public void onFailure(int code) {
                        Logger.d(code);
                        if (homeViewManager != null)
                            homeViewManager.hideLoadingPopup();
                    }
                }
        );
    }

    /**
     * Removes the local record by usid, switches to the no-result layout and closes the loading
     * popup.
     */
    private void myPlanDelete() {
        myPlanRealmController.delete(usid);
        showNoResult(true);

        if (homeViewManager != null)
            homeViewManager.hideLoadingPopup();
    }

    /**
     * Called after the flight screens change this day's departure plan: reloads the record, shows
     * or hides the no-result view, then refreshes from the server.
     */
    @Override
    public void onChangeMyPlanDep() {
        Logger.d(">> **** onChangeMyPlanDep()");
        Logger.d("**** - " + position);
        isUpdate = true;

        // Reloaded for the same day index so requestMyPlanList below uses the new fims id.
        depData = myPlanRealmController.getMyPlanPassengerData(FlightEnum.DEPARTURE.getCode(), arrDate[position]);

        // Only the no-result view is hidden here; the sections reopen when setMyPlan runs after
        // the refresh.
        if (depData != null) {
            llNoResult.setVisibility(View.GONE);
        } else {
            showNoResult(true);
        }

        // 로딩화면 표시
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        // With a null record this just closes the loading popup, leaving the no-result layout.
        requestMyPlanList();
    }

    /**
     * Arrival changes do not affect this departure page, so only the loading popup is closed.
     */
    @Override
    public void onChangeMyPlanArr() {
        Logger.d(">> onChangeMyPlanArr()");
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /*
     *  메인 메뉴 이동
     * */
    private void goMenu(MenuEnum menu) {
        // Switches main menus; nothing happens without a home view manager.
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }

    /**
     * Ends a loading step: outside the plan process it hides the popup and clears isUpdate; inside
     * it, decrements the manager's shared count and lets the manager decide whether to hide.
     */
    public void hideLoadingPopup() {
        if (homeViewManager != null) {
            // getMyPlanProcess tells which mode applies; the count lets several pages loading
            // together share one popup.
            if (homeViewManager.getMyPlanProcess()) {
                homeViewManager.hideLoadingPopup();
                isUpdate = false;
            } else {
                // Each loading path must call this once, or the shared count never reaches its
                // end.
                homeViewManager.setMyPlanProcessDecraseCnt();
                homeViewManager.myPlanHideLoadingPopup();
                Logger.d("##### - " + homeViewManager.getMyPlanProcessCnt());
            }
        }
    }

    /**
     * Opens the indoor facility map for a counter or gate, using the location stored under usid;
     * with no stored location nothing opens.
     */
    private void goHomeNavi(String usid, String titleStr, String categoryStr) {
        if (homeViewManager != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", depData.getTerminal());
            bundle.putString("BUNDLE_KEY_FACILITY_NAME", titleStr);
            naverMapRealmController = new NaverMapRealmController(context);
            // A new controller is made on each call and kept in the field along with the result.
            naverMapRealmData = naverMapRealmController.findData(usid);
            // Area, floor, coordinates and category are passed, with indoor mode 3.
            if (naverMapRealmData != null) {
                bundle.putString("BUNDLE_KEY_FACILITY_AREA_CODE", naverMapRealmData.getAreaCode());
                bundle.putString("BUNDLE_KEY_FACILITY_FLOOR", naverMapRealmData.getFloor());
                bundle.putString("BUNDLE_KEY_FACILITY_LAT", naverMapRealmData.getLat());
                bundle.putString("BUNDLE_KEY_FACILITY_LNG", naverMapRealmData.getLng());
                bundle.putString("BUNDLE_KEY_FACILITY_CATEGORY", categoryStr);
                bundle.putInt("BUNDLE_KEY_INDOOR", 3);
                homeViewManager.goFacilityMap(bundle);
            }
        }
    }

}
