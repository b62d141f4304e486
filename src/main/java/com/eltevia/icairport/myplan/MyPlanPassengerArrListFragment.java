/*
 * Shows one saved arrival plan for a chosen day and guides the traveler through the arrival steps,
 * keeping a Realm copy of the flight in line with the flight API. initView reads the day index and
 * binds the views, then initEvent loads the stored record and either renders it at once through
 * setMyPlan or first refreshes it via requestMyPlanList and saveMyPlanRealm, which then call
 * setMyPlan. setMyPlan calls getTerminal, which sets the terminal fields the rest of the screen
 * reads and, for records not on T2, starts the gate walk-time requests. For a plan that is not yet
 * past on T1, it also fetches congestion data, which setT1Sum totals per zone. The paths that end
 * this chain release the shared loading popup, mostly through hideLoadingPopup, which works with a
 * process flag and count kept by the home view manager.
 */
package com.eltevia.icairport.myplan;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.flight.FlightDetailFragment;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.realm.NaverMapRealmController;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.realm.data.NaverMapRealmData;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.RetroRealTime;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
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
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click listener, popup listener and change-of-plan listener, so the search screen
 * and flight detail screen can call back into it after the stored arrival record changes.
 */
public class MyPlanPassengerArrListFragment extends BaseFragment implements View.OnClickListener, IPopupListener, FlightDetailFragment.OnChangeMyPlanListener {

    public static final String TAG = MyPlanPassengerArrListFragment.class.getSimpleName();

    /**
     * The ticket card and the eight arrival-step sections are shown together by setMyPlan for an
     * upcoming plan. showPassPlanResult keeps only the ticket, and showNoResult swaps all of them
     * for the no-result view.
     */
    private LinearLayout llTicket;
    private LinearLayout llArr1;
    private LinearLayout llArr2;
    private LinearLayout llArr3;
    private LinearLayout llArr4;
    private LinearLayout llArr5;
    private LinearLayout llArr6;
    private LinearLayout llArr7;
    private LinearLayout llArr8;
    private LinearLayout llNoResult;
    private LinearLayout llFlightSearch;

    private MyPlanRealmController myPlanRealmController;
    private NaverMapRealmController naverMapRealmController;
    /**
     * Starts as an empty record but is replaced by the Realm lookup in initEvent, setMyPlan and
     * onChangeMyPlanArr, and any of those can leave it null when no arrival is stored for the day.
     */
    private MyPlanRealmData arrData = new MyPlanRealmData();
    private NaverMapRealmData naverMapRealmData;

    private ImageView ivDelete;
    private ImageView ivUpdate;
    private ImageView ivExit;

    /**
     * Day keys from DateTimeUtil.getMyPlanDays, indexed by position; the entry at position selects
     * which stored arrival record is loaded.
     */
    private String[] arrDate;
    /**
     * Set from the stored record in setMyPlan. The ticket click sends it under the FIMS id key,
     * and the delete flow uses it both for the server bookmark and the Realm delete.
     */
    private String usid;
    /**
     * Holds the T1 or T2 code and is set only by getTerminal, where a concourse record also maps
     * to T1. setMyPlan, goTransportLink and getAreaEntTimePlus read it, so it stays null until a
     * record has been rendered.
     */
    private String terminalId;
    private String terminalName;
    /**
     * Terminal label inserted into the step-4 text. For a concourse record it takes the transfer
     * label instead of the T1 label, even though terminalId is T1.
     */
    private String arr4Terminal;
    /**
     * Both are copied from the record only when it has an exit usid. The exit icon is hidden
     * otherwise, so a click never reaches goHomeNavi without them.
     */
    private String exitUsid;
    private String exit;

    private RetroBookmark bookmarkApi;
    private RetroFlight flightApi;
    private RetroRealTime realTimeApi;

    /**
     * Type code given to ButtonPopup and matched in onEventFromPopup to recognise the delete
     * confirmation.
     */
    private static final int POPUP_DELETE = 1000;

    /**
     * Latest detail from the flight API. saveMyPlanRealm copies it field by field into a new Realm
     * record.
     */
    private FlightInfo.FlightArrDetail flightArrDetail = new FlightInfo.FlightArrDetail();
    /**
     * Gate-to-walk-time entries gathered by requestEntryMoveTime and searched by
     * getAreaEntTimePlus. getTerminal resets it before each pair of requests.
     */
    private List<RealTimeData.EntryMoveTime> entryMoveTimeList = new ArrayList<>();
    /**
     * Replaced as a whole by each congestion response and read only by setT1Sum.
     */
    private List<RealTimeData.ArrCongestion> arrCongestionList = new ArrayList<>();

    private ScrollView scrollView;
    private RelativeLayout bottomMenu;
    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;
    /**
     * Clamped scroll offset from the previous scroll event; comparing against it tells the
     * listener which way the user is scrolling.
     */
    private int oldScrollPos = 0;

    private boolean isUpdate = false;   // 업데이트 로딩 체크

    /**
     * In each pair, the _1 view shows the Korean count and the _2 view the foreign count. These
     * eight views are filled from the 5-minute window in setT1Sum.
     */
    private TextView tvArrB5_1;
    private TextView tvArrB5_2;
    private TextView tvArrC5_1;
    private TextView tvArrC5_2;
    private TextView tvArrD5_1;
    private TextView tvArrD5_2;
    private TextView tvArrE5_1;
    private TextView tvArrE5_2;

    /**
     * The 10-minute counterparts, bound to the _3 and _4 congestion ids and filled from the wider
     * window in setT1Sum.
     */
    private TextView tvArrB10_1;
    private TextView tvArrB10_2;
    private TextView tvArrC10_1;
    private TextView tvArrC10_2;
    private TextView tvArrD10_1;
    private TextView tvArrD10_2;
    private TextView tvArrE10_1;
    private TextView tvArrE10_2;

    /**
     * Day index read from the BUNDLE_KEY_SUB_MENU argument; it picks the entry of arrDate and is
     * passed on to the flight search.
     */
    private int position;
    /**
     * Time of the previous tap on the monotonic clock, used by onClick to drop taps that come too
     * close together.
     */
    private long mLastClickTime = 0;

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        return new MyPlanPassengerArrListFragment();
    }

    /**
     * Stores the value under BUNDLE_KEY_TAP_TYPE.
     */
    public static Fragment newInstance(int arr) {
        Logger.d(">> newInstance()");
        MyPlanPassengerArrListFragment fragment = new MyPlanPassengerArrListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_TAP_TYPE", arr);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Uses the caller's bundle as the arguments; initView expects it to carry BUNDLE_KEY_SUB_MENU
     * as an index into the day list.
     */
    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");
        MyPlanPassengerArrListFragment fragment = new MyPlanPassengerArrListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_myplan_passenger_arr_list;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        // Bundle.getInt returns 0 when the key is absent, so a bundle without the day key shows
        // the first day.
        position = getArguments().getInt("BUNDLE_KEY_SUB_MENU");
        // The day list has to exist before initEvent runs, because initEvent indexes it with
        // position.
        arrDate = DateTimeUtil.getMyPlanDays(context);

        llTicket = (LinearLayout) rootView.findViewById(R.id.include_myplan_ticket);
        ivDelete = (ImageView) rootView.findViewById(R.id.iv_myplan_passenger_arr_del);
        ivUpdate = (ImageView) rootView.findViewById(R.id.iv_myplan_passenger_arr_update);
        ivExit = (ImageView) rootView.findViewById(R.id.iv_myplan_passenger_arr_exit);
        llArr1 = (LinearLayout) rootView.findViewById(R.id.include_myplan_arr_1);
        realTimeApi = RetroRealTime.getInstance(context).createRealTimeApi();

        llArr2 = (LinearLayout) rootView.findViewById(R.id.include_myplan_arr_2);
        tvArrB5_1 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_b_1);
        tvArrB5_2 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_b_2);
        tvArrC5_1 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_c_1);
        tvArrC5_2 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_c_2);
        tvArrD5_1 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_d_1);
        tvArrD5_2 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_d_2);
        tvArrE5_1 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_e_1);
        tvArrE5_2 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_e_2);

        tvArrB10_1 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_b_3);
        tvArrB10_2 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_b_4);
        tvArrC10_1 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_c_3);
        tvArrC10_2 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_c_4);
        tvArrD10_1 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_d_3);
        tvArrD10_2 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_d_4);
        tvArrE10_1 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_e_3);
        tvArrE10_2 = (TextView) rootView.findViewById(R.id.tv_arr_congestion_e_4);

        llArr3 = (LinearLayout) rootView.findViewById(R.id.include_myplan_arr_3);
        llArr4 = (LinearLayout) rootView.findViewById(R.id.include_myplan_arr_4);
        llArr5 = (LinearLayout) rootView.findViewById(R.id.include_myplan_arr_5);
        llArr6 = (LinearLayout) rootView.findViewById(R.id.include_myplan_arr_6);
        llArr7 = (LinearLayout) rootView.findViewById(R.id.include_myplan_arr_7);
        llArr8 = (LinearLayout) rootView.findViewById(R.id.include_myplan_arr_8);

        llNoResult = (LinearLayout) rootView.findViewById(R.id.include_myplan_no_result);

        llFlightSearch = (LinearLayout) rootView.findViewById(R.id.ll_myplan_passenger_search);

        bookmarkApi = RetroBookmark.getInstance(context).createBookmarkApi();
        flightApi = RetroFlight.getInstance(context).createFlightApi();

        scrollView = (ScrollView) rootView.findViewById(R.id.sv_myplan_passenger_arr);
        bottomMenu = (RelativeLayout) rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = (LinearLayout) rootView.findViewById(R.id.ll_bottom_menu_4);

        // Hides the bottom menu while the user scrolls down and shows it again on upward scrolling
        // or at the top.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // The furthest valid offset is the bottom of the last child minus the viewport
                    // height. For example, content ending at 2000 in an 800-high view gives 1200,
                    // and the offset is clamped to 0..1200 so overscroll bounce is not read as a
                    // change of direction.
                    int maxScroll = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight());
                    int scrollPos = scrollView.getScrollY();
                    if (scrollPos > maxScroll) {
                        scrollPos = maxScroll;
                    }
                    if (scrollPos < 0) {
                        scrollPos = 0;
                    }
                    // Worked cases: 300 to 500 hides the menu. 500 to 300 shows it. An unchanged
                    // offset shows it only when it is 0, so a repeated event at the top keeps the
                    // menu visible while one mid-page keeps it hidden.
                    if (scrollPos - oldScrollPos > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (scrollPos - oldScrollPos == 0) {
                        if (scrollPos > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }

                    // Stored only after clamping, so the next comparison works from the same
                    // range.
                    oldScrollPos = scrollPos;
                }
            }
        });

        // Records a screen-view analytics event for the plan menu.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "MyPlanFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        // Created here rather than in initView; every Realm access below, including setMyPlan,
        // depends on this line running first.
        myPlanRealmController = new MyPlanRealmController(context);

        llFlightSearch.setOnClickListener(this);
        llTicket.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivUpdate.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        rootView.findViewById(R.id.tv_myplan_passenger_arr_2_1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_myplan_passenger_arr_2_2).setOnClickListener(this);
        rootView.findViewById(R.id.tv_myplan_passenger_arr_2_3).setOnClickListener(this);
        rootView.findViewById(R.id.tv_myplan_passenger_arr_8_btn_1).setOnClickListener(this);
        rootView.findViewById(R.id.tv_myplan_passenger_arr_8_btn_2).setOnClickListener(this);
        rootView.findViewById(R.id.tv_myplan_passenger_arr_8_btn_3).setOnClickListener(this);

        Logger.d("##### >> initEvent() - " + position);
        // The loading popup shown here is expected to be released by whichever branch below
        // finishes the load.
        if (null != homeViewManager)
            homeViewManager.showLoadingPopup();

        // Looks up the stored arrival record for the selected day.
        arrData = myPlanRealmController.getMyPlanPassengerData(FlightEnum.ARRIVAL.getCode(), arrDate[position]);
        if (arrData != null) {
            // A record whose general remark is "ARR", in any case, is rendered from storage. Any
            // other remark first triggers a detail request, whose success saves a fresh record and
            // then renders it.
            if (!arrData.getGeneralRemark().equalsIgnoreCase("ARR")) {
                requestMyPlanList();

            } else {
                setMyPlan();
            }

        } else {
            // With no stored arrival for the day, the no-result view is shown and the loading
            // count is released, because no request follows.
            llNoResult.setVisibility(View.VISIBLE);
            hideLoadingPopup();
        }

        // The bottom-menu buttons share onClick with the rest of the screen; the third one has no
        // case there, so its taps do nothing in this class.
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);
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

    /**
     * Dispatches every registered view. Navigation cases that need a bundle build it from the
     * current record fields, so they depend on setMyPlan having run.
     */
    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");

        // mLastClickTime is updated even for dropped taps, so a steady run of taps closer together
        // than MIN_CLICK_INTERVAL is dropped in full after the first one, however long the run
        // lasts.
        long curClickTime = SystemClock.elapsedRealtime();
        long diffTime = curClickTime - mLastClickTime;
        mLastClickTime = curClickTime;

        if (diffTime < HomeConstant.MIN_CLICK_INTERVAL) {
            return;
        }

        // Shared default bundle; the search case replaces it with its own.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            // Opens the flight search for arrivals on the same day index. Registering this
            // fragment as the change listener lets the search call onChangeMyPlanArr or
            // onChangeMyPlanDep when a plan is picked.
            case R.id.ll_myplan_passenger_search:
                if (null != homeViewManager) {
                    bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
                    bundle.putInt("BUNDLE_KEY_MYPLAN_SEARCH_DATE", position);
                    bundle.putBoolean("BUNDLE_KEY_MYPLAN_BACK", true);
                    homeViewManager.goMyPlanFlightSearch(bundle);
                    InterfaceManager.getInstance().setOnChangeMyPlanListener(this);
                }
                break;

            // Opens flight detail for the stored flight, passing usid under the FIMS id key, and
            // registers this fragment for the change callbacks.
            case R.id.include_myplan_ticket:
                bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
                bundle.putString("BUNDLE_KEY_FIMS_ID", usid);
                bundle.putBoolean("BUNDLE_KEY_MYPLAN_BACK", true);
                homeViewManager.goFlightDetail(bundle);
                InterfaceManager.getInstance().setOnChangeMyPlanListener(this);
                break;

            // isUpdate is set only when the manager exists. hideLoadingPopup clears it again only
            // on its process-flag path.
            case R.id.iv_myplan_passenger_arr_update:

                if (null != homeViewManager) {
                    homeViewManager.showLoadingPopup();
                    isUpdate = true;
                }

                requestMyPlanList();
                break;

            case R.id.iv_myplan_passenger_arr_del:
                showSelectDeletePopup();
                break;

            // The three step-2 links open pages 5, 2 and 4 of the airport sub-menu through
            // goAirportPage.
            case R.id.tv_myplan_passenger_arr_2_1:
                goAirportPage(5);
                break;

            case R.id.tv_myplan_passenger_arr_2_2:
                goAirportPage(2);
                break;

            case R.id.tv_myplan_passenger_arr_2_3:
                goAirportPage(4);
                break;

            // The step-8 buttons open transport pages; goTransportLink picks the terminal tab and
            // these cases pass the sub-page.
            case R.id.tv_myplan_passenger_arr_8_btn_1:
                goTransportLink(MenuEnum.SLIDE_SUB_TRANSPORT, 0);
                break;

            case R.id.tv_myplan_passenger_arr_8_btn_2:
                goTransportLink(MenuEnum.SLIDE_SUB_TRANSPORT, 1);
                break;

            case R.id.tv_myplan_passenger_arr_8_btn_3:
                goTransportLink(MenuEnum.SLIDE_SUB_TRANSPORT1, 0);
                break;

            case R.id.ll_bottom_menu_1:
                if (null != homeCallbacks)
                    homeCallbacks.openLeftMenu();
                break;

            case R.id.ll_bottom_menu_2:
                goMenu(MenuEnum.SLIDE_HOME);
                break;

            case R.id.ll_bottom_menu_4:
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
            // Builds the map title from the arrival-exit label plus the exit number, and asks
            // goHomeNavi for the exit facility with category "3".
            case R.id.iv_myplan_passenger_arr_exit:
                String msg = context.getResources().getString(R.string.flight_detail_arrival_exit) + " " + exit;
                goHomeNavi(exitUsid,msg, "3");
                break;
        }
    }

    /**
     * Passing true hides the ticket and all eight sections and shows the no-result view; false
     * does the reverse. It is called with true after a delete or when a refreshed record is
     * missing.
     */
    private void showNoResult(boolean isShow) {
        llTicket.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llArr1.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llArr2.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llArr3.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llArr4.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llArr5.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llArr6.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llArr7.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llArr8.setVisibility(isShow ? View.GONE : View.VISIBLE);

        llNoResult.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * For a past plan only the ticket remains. No congestion request follows in that case, so the
     * loading count is released here.
     */
    private void showPassPlanResult() {
        llTicket.setVisibility(View.VISIBLE);
        llArr1.setVisibility(View.GONE);
        llArr2.setVisibility(View.GONE);
        llArr3.setVisibility(View.GONE);
        llArr4.setVisibility(View.GONE);
        llArr5.setVisibility(View.GONE);
        llArr6.setVisibility(View.GONE);
        llArr7.setVisibility(View.GONE);
        llArr8.setVisibility(View.GONE);

        llNoResult.setVisibility(View.GONE);

        hideLoadingPopup();
    }

    /**
     * Refreshes the stored flight from the API by its FIMS id. On success the chain continues
     * through saveMyPlanRealm and setMyPlan; errors and failures only release the loading count
     * and leave the screen as it was.
     */
    public void requestMyPlanList() {
        Logger.d(">> requestMyPlanList()");

        // Needs a record with a FIMS id. Without one, the manager's popup is hidden directly
        // instead of through the class's own count handling.
        if (null != arrData && !StringUtil.isEmpty(arrData.getFimsId())) {
            flightApi.getFlightArrDetail(arrData.getFimsId(), new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);
                    hideLoadingPopup();
                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    // The callback hands back an untyped object, and the flight API is expected to
                    // return this detail type for the request.
                    FlightResponse.FlightArrDetailData flightArrDetailData = (FlightResponse.FlightArrDetailData) receivedData;
                    flightArrDetail = flightArrDetailData.getData();
                    saveMyPlanRealm();
                }

                @Override
                public void onFailure(int code) {
                    Logger.d(code);
                    hideLoadingPopup();
                }
            });

        } else {
            if (null != homeViewManager)
                homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Rebuilds the Realm arrival record from the latest API detail and then redraws the screen
     * from storage.
     */
    private void saveMyPlanRealm() {
        Logger.d(">> saveMyPlanRealm()");

        // A new record is built each time rather than edited in place; how add merges it with an
        // existing record is up to MyPlanRealmController.
        MyPlanRealmData myPlanRealmData = new MyPlanRealmData();
        if (flightArrDetail != null) {
            myPlanRealmData.setUsid(flightArrDetail.getUsid());
            myPlanRealmData.setFlightType(FlightEnum.ARRIVAL.getCode());
            myPlanRealmData.setFimsId(flightArrDetail.getFimsFlightId());
            myPlanRealmData.setTerminal(flightArrDetail.getTerminalNo());
            // Schedule time is stored as the date string followed by the time string, and
            // setMyPlan later formats it with myPlanPassengerDateFormat.
            myPlanRealmData.setScheduleTime(flightArrDetail.getScheduleDate() + flightArrDetail.getScheduleTime());
            // Integer.parseInt requires the schedule date to be all digits; anything else throws
            // NumberFormatException, and neither the save nor the redraw happens.
            myPlanRealmData.setDateKey(Integer.parseInt(flightArrDetail.getScheduleDate()));
            // The estimate is stored only when it has a date, so setMyPlan can tell a missing
            // estimate from a present one by emptiness.
            if (!StringUtil.isEmpty(flightArrDetail.getEstimateDate())) {
                myPlanRealmData.setEstimateTime(flightArrDetail.getEstimateDate() + flightArrDetail.getEstimateTime());
            }
            myPlanRealmData.setSuffixedFlightPid(flightArrDetail.getSuffixedFlightPid());
            if (null != flightArrDetail.getLocaledAirline()) {
                myPlanRealmData.setAirlineKo(flightArrDetail.getLocaledAirline().getKo());
                myPlanRealmData.setAirlineEn(flightArrDetail.getLocaledAirline().getEn());
                myPlanRealmData.setAirlineJa(flightArrDetail.getLocaledAirline().getJa());
                myPlanRealmData.setAirlineZh(flightArrDetail.getLocaledAirline().getZh());
            }

            // Each localised block is copied only when its code is present, because the code path
            // dereferences the matching localised object without a null check.
            if (!StringUtil.isEmpty(flightArrDetail.getGeneralRemarkCode())) {
                myPlanRealmData.setGeneralRemark(flightArrDetail.getGeneralRemarkCode());
                myPlanRealmData.setGeneralRemarkKo(flightArrDetail.getLocaledGeneralRemark().getKo());
                myPlanRealmData.setGeneralRemarkEn(flightArrDetail.getLocaledGeneralRemark().getEn());
                myPlanRealmData.setGeneralRemarkJa(flightArrDetail.getLocaledGeneralRemark().getJa());
                myPlanRealmData.setGeneralRemarkZh(flightArrDetail.getLocaledGeneralRemark().getZh());
            }

            if (!StringUtil.isEmpty(flightArrDetail.getOriginAirportCode())) {
                myPlanRealmData.setOriginAirport(flightArrDetail.getOriginAirportCode());
                myPlanRealmData.setOriginAirportKo(flightArrDetail.getLocaledOriginAirport().getKo());
                myPlanRealmData.setOriginAirportEn(flightArrDetail.getLocaledOriginAirport().getEn());
                myPlanRealmData.setOriginAirportJa(flightArrDetail.getLocaledOriginAirport().getJa());
                myPlanRealmData.setOriginAirportZh(flightArrDetail.getLocaledOriginAirport().getZh());
            }

            if (!StringUtil.isEmpty(flightArrDetail.getVia1IataCode())) {
                myPlanRealmData.setViaCode(flightArrDetail.getVia1IataCode());
                myPlanRealmData.setViaCodeKo(flightArrDetail.getLocaledVia1().getKo());
                myPlanRealmData.setViaCodeEn(flightArrDetail.getLocaledVia1().getEn());
                myPlanRealmData.setViaCodeJa(flightArrDetail.getLocaledVia1().getJa());
                myPlanRealmData.setViaCodeZh(flightArrDetail.getLocaledVia1().getZh());
            }

            myPlanRealmData.setGate(flightArrDetail.getGateNo());
            myPlanRealmData.setExit(flightArrDetail.getExitDoorNo());
            myPlanRealmData.setExitUsid(flightArrDetail.getExitDoorUsid());
            myPlanRealmData.setCarousel(flightArrDetail.getCarouselNo());
            myPlanRealmData.setElapseTime(flightArrDetail.getElapseTime());
            myPlanRealmData.setWeatherCode(flightArrDetail.getOriginWeatherCode());
            myPlanRealmData.setHighTemp(flightArrDetail.getOriginHighTemperature());
            myPlanRealmData.setLowTemp(flightArrDetail.getOriginLowTemperature());
            // The record is written only when a detail exists, but setMyPlan runs either way and
            // draws whatever is stored.
            myPlanRealmController.add(myPlanRealmData);
        }
        // Redraws from Realm rather than from flightArrDetail, so the screen shows exactly what
        // was saved.
        setMyPlan();
    }

    /**
     * Renders the stored arrival for the selected day. It decides between the past-plan view and
     * the full step guide, and starts the congestion lookup for T1.
     */
    private void setMyPlan() {
        Logger.d(">> setMyPlan()");

        // Reading the record again picks up any save made just before the call.
        arrData = myPlanRealmController.getMyPlanPassengerData(FlightEnum.ARRIVAL.getCode(), arrDate[position]);
        if (null != arrData) {
            llTicket.setVisibility(View.VISIBLE);

            // The terminal text set next calls getTerminal, which sets terminalId, terminalName
            // and arr4Terminal and may start the walk-time requests. Everything later in this
            // method reads those fields, so that call has to stay ahead of them.
            usid = arrData.getUsid();
            ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_terminal)).setText(getTerminal());
            ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_flight_name)).setText(arrData.getSuffixedFlightPid());
            ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_airline)).setText(getAirline());

            // Via 표시 체크
            if (!StringUtil.isEmpty(arrData.getViaCode())) {
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_via)).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_via_name)).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_via_name)).setText(getViaName());
            } else {
                rootView.findViewById(R.id.tv_myplan_passenger_arr_via).setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_myplan_passenger_arr_via_name).setVisibility(View.GONE);
            }

            ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_origin_airport_name)).setText(getOriAirport());
            ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_origin_airport_code)).setText(arrData.getOriginAirport());
            // Starts as the scheduled time and is replaced by the estimate when there is one, so
            // the past-plan check below uses the later-known time.
            String estOrSchTime = arrData.getScheduleTime();
            TextView arrSchTime = (TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_sch_time);
            arrSchTime.setText(StringUtil.myPlanPassengerDateFormat(arrData.getScheduleTime()));
            TextView arrEstTime = (TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_est_time);
            // Without an estimate the scheduled time is shown plainly. With one, the scheduled
            // time is struck through and the estimate is shown beside it.
            if (StringUtil.isEmpty(arrData.getEstimateTime())) {
                StringUtil.setTextCancelLine(arrSchTime, false);
                arrEstTime.setVisibility(View.GONE);
            } else {
                StringUtil.setTextCancelLine(arrSchTime, true);

                arrEstTime.setVisibility(View.VISIBLE);
                arrEstTime.setText(StringUtil.myPlanPassengerDateFormat(arrData.getEstimateTime()));
                estOrSchTime = arrData.getEstimateTime();
            }

            // The elapse string is read as four digits, hours then minutes. For example, "0215"
            // gives "02" and "15" for the format string; a value shorter than four characters
            // makes substring throw.
            if (!StringUtil.isEmpty(arrData.getElapseTime())) {
                String elapseTime = arrData.getElapseTime();
                elapseTime = String.format(getResources().getString(R.string.flight_detail_elapse_time), elapseTime.substring(0, 2), elapseTime.substring(2, 4));
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_elapse_time)).setText(elapseTime);

            } else {
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_elapse_time)).setText("-");
            }

            TextView tvGate = (TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_gate);
            if (!StringUtil.isEmpty(arrData.getGate())) {
                tvGate.setText(arrData.getGate());
            } else {
                tvGate.setText("-");
            }

            TextView tvExit = (TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_exit);
            if (!StringUtil.isEmpty(arrData.getExit())) {
                tvExit.setText(arrData.getExit());
            } else {
                tvExit.setText("-");
            }

            // INVISIBLE rather than GONE keeps the icon's space in the layout; a hidden icon
            // cannot be clicked, so the exit fields are never used without values.
            if (StringUtil.isEmpty(arrData.getExitUsid())){
                ivExit.setVisibility(View.INVISIBLE);
            }else{
                ivExit.setVisibility(View.VISIBLE);
                exitUsid = arrData.getExitUsid();
                exit = arrData.getExit();
            }

            // With no remark the status view is left untouched and keeps its layout text or an
            // earlier value.
            if (!StringUtil.isEmpty(arrData.getGeneralRemark())) {
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_status)).setText(getRemark());
            }

            if (!StringUtil.isEmpty(arrData.getCarousel())) {
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_carousel)).setText(arrData.getCarousel());

            } else {
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_carousel)).setText("-");
            }

            // Only the weather code decides visibility; the text is built as low temperature then
            // high, for example "3°/9°" when the formatter returns those strings.
            if (StringUtil.isEmpty(arrData.getWeatherCode())) {
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_weather)).setVisibility(View.INVISIBLE);
            } else {
                String weather = StringUtil.getTempeature(context, arrData.getLowTemp()) + "/" + StringUtil.getTempeature(context, arrData.getHighTemp());
                rootView.findViewById(R.id.tv_myplan_passenger_arr_weather).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_weather)).setText(weather);
            }

            // A past plan keeps only the ticket. Otherwise the step sections are shown, and the
            // T1-only steps depend on terminalId from getTerminal.
            if (DateTimeUtil.isMyPlanPass(estOrSchTime)) {
                showPassPlanResult();

            } else {
                llArr1.setVisibility(View.VISIBLE);
                llArr2.setVisibility(View.VISIBLE);

                // Step 3 is shown only for T1, which also covers concourse records because
                // getTerminal maps them to T1.
                if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    llArr3.setVisibility(View.VISIBLE);
                }

                llArr4.setVisibility(View.VISIBLE);
                // The step-4 text inserts arr4Terminal, so a concourse record shows the transfer
                // label here while other T1 records show the T1 label.
                String infoTxt = String.format(getString(R.string.myplan_passenger_arr_4_desc_1), arr4Terminal);
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_4_desc_1)).setText(infoTxt);

                String infoTxt2 = getString(R.string.myplan_passenger_arr_4_desc_2);
                // The second step-4 line gets the concourse wording when the raw terminal code is
                // the concourse one, not when terminalId is.
                if (arrData.getTerminal().equalsIgnoreCase(TerminalEnum.CON.getCode())) {
                    infoTxt2 = getString(R.string.myplan_passenger_arr_4_desc_1_con);
                }

                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_4_desc_2)).setText(infoTxt2);

                // Carousel and exit are set here as stored, without the dash fallback used in the
                // ticket card.
                llArr5.setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_5)).setText(arrData.getCarousel());

                llArr6.setVisibility(View.VISIBLE);
                llArr7.setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_myplan_passenger_arr_7)).setText(arrData.getExit());

                llArr8.setVisibility(View.VISIBLE);

                // T1 hands the loading release on to the congestion request, which ends in
                // setT1Sum or an error path; other terminals have nothing more to load and release
                // it now.
                if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    requestArrCongestion();
                } else {
                    hideLoadingPopup();
                }
            }

        } else {
            // No record for the day: release loading and show the no-result view.
            hideLoadingPopup();
            llNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches live arrival congestion for the current terminalId and hands it to setT1Sum. If the
     * walk-time responses started in getTerminal have not arrived yet, getAreaEntTimePlus finds no
     * gate match and uses its fixed fallback values.
     */
    private void requestArrCongestion() {
        realTimeApi.getArrCongestionInfo(terminalId, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                hideLoadingPopup();

            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                RealTimeResponse.ArrCongestionInfo info = (RealTimeResponse.ArrCongestionInfo) receivedData;
                // Replaces the whole list, so setT1Sum totals only the latest response.
                arrCongestionList = info.getData();

                // Totals and releases the loading count; error and failure only release it,
                // leaving the counters with their earlier text.
                setT1Sum();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                hideLoadingPopup();
            }
        });
    }

    // 구역(B~E)별 5분/10분 이내 대기 인원 합산
    private void setT1Sum() {
        // Sixteen counters: zone B to E, 5 or 10 minutes, Korean or foreign. All start at zero, so
        // a zone with no matching entries shows 0.
        int b5Korean = 0;
        int b5Foreign = 0;
        int c5Korean = 0;
        int c5Foreign = 0;
        int d5Korean = 0;
        int d5Foreign = 0;
        int e5Korean = 0;
        int e5Foreign = 0;

        int b10Korean = 0;
        int b10Foreign = 0;
        int c10Korean = 0;
        int c10Foreign = 0;
        int d10Korean = 0;
        int d10Foreign = 0;
        int e10Korean = 0;
        int e10Foreign = 0;

        // Each entry is placed in time by its estimated time plus the walk time for its gate, then
        // added to its zone when that falls in a window.
        for (RealTimeData.ArrCongestion area : arrCongestionList) {
            // Entries without an estimated time are skipped. Long.parseLong requires the value to
            // be all digits.
            if (!StringUtil.isEmpty(area.getEstimatedDateTime())) {
                long estimatedDate = Long.parseLong(area.getEstimatedDateTime());
                // Adds the gate's walk time to the estimate, using the walk-time list or a fixed
                // fallback.
                long areaEntTime = getAreaEntTimePlus(area.getGate(), estimatedDate);
                String zone = area.getZone();
                // Lower bound of both windows, taken from DateTimeUtil.getArrCongestionTime with
                // offset 0.
                long diff5 = DateTimeUtil.getArrCongestionTime(0);

                // The 5-minute window uses offsets 0 and 5, and the 10-minute window below uses 0
                // and 10. The two checks are independent, so an entry can count toward both totals
                // for its zone. Zones other than B to E are ignored.
                if (areaEntTime >= diff5 && areaEntTime <= DateTimeUtil.getArrCongestionTime(5)) {
                    if (zone.equalsIgnoreCase("B")) {
                        // Each count is people not yet judged. For example, a Korean total of 12
                        // with 5 judged adds 7; a total of 3 with 8 judged adds 0, because
                        // getStandByPeople clamps at zero.
                        b5Korean += getStandByPeople(area.getKoreanTotalCount(),area.getKoreanJudgeCount());
                        b5Foreign += getStandByPeople(area.getForeignerTotalCount(),area.getForeignerJudgeCount());

                    } else if (zone.equalsIgnoreCase("C")) {
                        c5Korean += getStandByPeople(area.getKoreanTotalCount(),area.getKoreanJudgeCount());
                        c5Foreign += getStandByPeople(area.getForeignerTotalCount(),area.getForeignerJudgeCount());

                    } else if (zone.equalsIgnoreCase("D")) {
                        d5Korean += getStandByPeople(area.getKoreanTotalCount(),area.getKoreanJudgeCount());
                        d5Foreign += getStandByPeople(area.getForeignerTotalCount(),area.getForeignerJudgeCount());

                    } else if (zone.equalsIgnoreCase("E")) {
                        e5Korean += getStandByPeople(area.getKoreanTotalCount(),area.getKoreanJudgeCount());
                        e5Foreign += getStandByPeople(area.getForeignerTotalCount(),area.getForeignerJudgeCount());
                    }
                }

                if (areaEntTime >= DateTimeUtil.getArrCongestionTime(0) && areaEntTime <= DateTimeUtil.getArrCongestionTime(10)) {
                    if (zone.equalsIgnoreCase("B")) {
                        b10Korean += getStandByPeople(area.getKoreanTotalCount(),area.getKoreanJudgeCount());
                        b10Foreign += getStandByPeople(area.getForeignerTotalCount(),area.getForeignerJudgeCount());

                    } else if (zone.equalsIgnoreCase("C")) {
                        c10Korean += getStandByPeople(area.getKoreanTotalCount(),area.getKoreanJudgeCount());
                        c10Foreign += getStandByPeople(area.getForeignerTotalCount(),area.getForeignerJudgeCount());

                    } else if (zone.equalsIgnoreCase("D")) {
                        d10Korean += getStandByPeople(area.getKoreanTotalCount(),area.getKoreanJudgeCount());
                        d10Foreign += getStandByPeople(area.getForeignerTotalCount(),area.getForeignerJudgeCount());

                    } else if (zone.equalsIgnoreCase("E")) {
                        e10Korean += getStandByPeople(area.getKoreanTotalCount(),area.getKoreanJudgeCount());
                        e10Foreign += getStandByPeople(area.getForeignerTotalCount(),area.getForeignerJudgeCount());
                    }
                }
            }
        }

        // All sixteen views are written every time, including zeros, so totals from an earlier
        // response do not remain.
        tvArrB5_1.setText(String.valueOf(b5Korean));
        tvArrB5_2.setText(String.valueOf(b5Foreign));

        tvArrC5_1.setText(String.valueOf(c5Korean));
        tvArrC5_2.setText(String.valueOf(c5Foreign));

        tvArrD5_1.setText(String.valueOf(d5Korean));
        tvArrD5_2.setText(String.valueOf(d5Foreign));

        tvArrE5_1.setText(String.valueOf(e5Korean));
        tvArrE5_2.setText(String.valueOf(e5Foreign));

        tvArrB10_1.setText(String.valueOf(b10Korean));
        tvArrB10_2.setText(String.valueOf(b10Foreign));

        tvArrC10_1.setText(String.valueOf(c10Korean));
        tvArrC10_2.setText(String.valueOf(c10Foreign));

        tvArrD10_1.setText(String.valueOf(d10Korean));
        tvArrD10_2.setText(String.valueOf(d10Foreign));

        tvArrE10_1.setText(String.valueOf(e10Korean));
        tvArrE10_2.setText(String.valueOf(e10Foreign));

        // The last step of the T1 load releases its share of the loading count.
        hideLoadingPopup();
    }

    /**
     * Opens the airport sub-menu at the given page index; does nothing when the manager is absent.
     */
    private void goAirportPage(int index) {
        if (null != homeViewManager) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_AIRPORT1);
            bundle.putInt("BUNDLE_KEY_MENU_POS", index);
            homeViewManager.goAirport(bundle);
        }
    }

    /**
     * Opens a transport page with the terminal tab chosen from terminalId and the sub-page chosen
     * by the caller.
     */
    private void goTransportLink(MenuEnum menuEnum, int subPos) {
        Bundle bundle = new Bundle();

        // This local hides the day-index field. It is 0 for T1, which includes concourse records,
        // and 1 for any other terminalId; for example, a T2 record with subPos 1 opens tab 1,
        // sub-page 1.
        int position = 0;
        if (!terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
            position = 1;
        }

        bundle.putSerializable("BUNDLE_KEY_MENU", menuEnum);
        bundle.putInt("BUNDLE_KEY_MENU_POS", position);
        bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", subPos);

        if (null != homeViewManager)
            homeViewManager.goTransportLink(bundle);
    }

    /**
     * English is the default. The Korean, Japanese or Chinese name replaces it when that is the
     * app language. An empty localised name falls back to English, so a Japanese app with no
     * Japanese name shows the English one.
     */
    private String getAirline() {
        String airline = arrData.getAirlineEn();
        if (LocaleUtil.isAppKorean(context)) {
            airline = arrData.getAirlineKo();

        } else if (LocaleUtil.isAppJapanese(context)) {
            airline = arrData.getAirlineJa();

        } else if (LocaleUtil.isAppChinese(context)) {
            airline = arrData.getAirlineZh();
        }

        // Also covers an English app whose English name is empty; the result may then still be
        // empty.
        if (StringUtil.isEmpty(airline)) {
            airline = arrData.getAirlineEn();
        }

        return airline;
    }

    /**
     * Maps the stored terminal code to the ticket label and sets the terminal fields the rest of
     * setMyPlan reads, so it must run before them.
     */
    private String getTerminal() {
        String strTerminal = arrData.getTerminal();
        String terminal = "T1";

        // Only the T2 code gives T2. Every other value, including the concourse code, follows the
        // T1 branch.
        if (strTerminal.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
            terminal = "T2";
            terminalId = TerminalEnum.T2.getCode();
            terminalName = getString(R.string.flights_list_t2);
            arr4Terminal = getString(R.string.flights_list_t2);

        } else {
            // For the T1 branch the walk-time list is cleared and refilled from both the T1 and
            // concourse requests; T2 starts no walk-time request, and its empty list leads
            // getAreaEntTimePlus to its fixed fallback.
            terminal = "T1";
            terminalId = TerminalEnum.T1.getCode();

            if (strTerminal.equalsIgnoreCase(TerminalEnum.CON.getCode())) {
                arr4Terminal = getString(R.string.transfer_sub_category_2);

            } else {
                arr4Terminal = getString(R.string.flights_list_t1);
            }
            terminalName = getString(R.string.flights_list_t1);

            // Clearing before the two requests keeps entries from an earlier render out of the new
            // lookups.
            entryMoveTimeList = new ArrayList<>();
            requestEntryMoveTime(TerminalEnum.T1.getCode());
            requestEntryMoveTime(TerminalEnum.CON.getCode());
        }
        return terminal;
    }

    /**
     * Same language fallback as getAirline, applied to the via airport names.
     */
    private String getViaName() {
        String viaName = arrData.getViaCodeEn();
        if (LocaleUtil.isAppKorean(context)) {
            viaName = arrData.getViaCodeKo();

        } else if (LocaleUtil.isAppJapanese(context)) {
            viaName = arrData.getViaCodeJa();

        } else if (LocaleUtil.isAppChinese(context)) {
            viaName = arrData.getViaCodeZh();
        }

        if (StringUtil.isEmpty(viaName)) {
            viaName = arrData.getViaCodeEn();
        }

        return viaName;
    }

    /**
     * Same language fallback as getAirline, applied to the origin airport names.
     */
    private String getOriAirport() {
        String originAirport = arrData.getOriginAirportEn();
        if (LocaleUtil.isAppKorean(context)) {
            originAirport = arrData.getOriginAirportKo();

        } else if (LocaleUtil.isAppJapanese(context)) {
            originAirport = arrData.getOriginAirportJa();

        } else if (LocaleUtil.isAppChinese(context)) {
            originAirport = arrData.getOriginAirportZh();
        }

        if (StringUtil.isEmpty(originAirport)) {
            originAirport = arrData.getOriginAirportEn();
        }

        return originAirport;
    }

    /**
     * Same language fallback as getAirline, applied to the localised status remark.
     */
    private String getRemark() {
        String remark = arrData.getGeneralRemarkEn();
        if (LocaleUtil.isAppKorean(context)) {
            remark = arrData.getGeneralRemarkKo();

        } else if (LocaleUtil.isAppJapanese(context)) {
            remark = arrData.getGeneralRemarkJa();

        } else if (LocaleUtil.isAppChinese(context)) {
            remark = arrData.getGeneralRemarkZh();
        }

        if (StringUtil.isEmpty(remark)) {
            remark = arrData.getGeneralRemarkEn();
        }

        return remark;
    }

    /**
     * Returns the time a flight's passengers reach the inspection area: the estimate passed
     * through DateTimeUtil.getAfterAreaEntTime with the walk time for the gate.
     */
    private long getAreaEntTimePlus(String gate, long estimatedTime) {
        int entTime = 0;

        // Gates are compared as text against each entry's gate, ignoring case; the first match
        // wins, so for duplicate gates the front entries (the T1 ones) take priority.
        if (!StringUtil.isEmpty(gate)) {
            Iterator<RealTimeData.EntryMoveTime> it = entryMoveTimeList.iterator();
            while (it.hasNext()) {
                RealTimeData.EntryMoveTime entryMoveTime = it.next();
                // A matching entry whose time is 0 counts as no match and falls through to the
                // fixed values.
                if (gate.equalsIgnoreCase(String.valueOf(entryMoveTime.getGate()))) {
                    entTime = entryMoveTime.getTime();
                    break;
                }
            }
        }

        // 무빙워크, 게이트번호 미제공에 따른 고정값 제공
        if (entTime == 0) {
            // T1 gates numbered below 100 get 981, other T1 gates and a missing gate get 1848, and
            // any other terminal gets 955. Integer.parseInt requires a numeric gate when one is
            // present.
            if (terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode())) {

                if (!StringUtil.isEmpty(gate) && Integer.parseInt(gate) < 100) {
                    entTime = 981;

                } else {
                    entTime = 1848;
                }

            } else {
                entTime = 955;
            }
        }

        // Multiplying by 100 appends two zero digits to the timestamp digits; for example, 1530
        // becomes the string "153000" before it is passed on with entTime.
        return DateTimeUtil.getAfterAreaEntTime(Long.toString(estimatedTime * 100), entTime);
    }

    // 무빙워크 운행시간 조회
    private void requestEntryMoveTime(String terminalId) {
        // Inside this callback terminalId is the parameter, not the field. A T1 response puts its
        // entries at the front of entryMoveTimeList; a CON response appends its entries at the
        // end. Error and failure call the manager's hideLoadingPopup directly,
        // outside the count kept by this class's hideLoadingPopup.
        realTimeApi.getEntryMoveTimeInfo(terminalId, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (null != homeViewManager)
                    homeViewManager.hideLoadingPopup();
            }

            // Success only stores entries and releases no loading, because this screen's load is
            // released by setMyPlan or setT1Sum.
            @Override
            public void onSuccess(int code, Object receivedData) {
                RealTimeResponse.EntryMoveTimeInfo info = (RealTimeResponse.EntryMoveTimeInfo) receivedData;
                if (terminalId.equalsIgnoreCase(TerminalEnum.CON.getCode())) {
                    List<RealTimeData.EntryMoveTime> entryMoveTimer = info.getData();
                    for (int i = 0; i < entryMoveTimer.size(); i++) {
                        entryMoveTimeList.add(entryMoveTimer.get(i));
                    }

                } else {
                    entryMoveTimeList.addAll(0, info.getData());
                }
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if (null != homeViewManager)
                    homeViewManager.hideLoadingPopup();
            }
        });
    }

    /**
     * Handles button choices from popups raised by this fragment, told apart by the type code.
     */
    @Override
    public void onEventFromPopup(int value, int type) {
        Logger.d(">> onEventFromPopup()");

        switch (type) {
            case POPUP_DELETE:
                // Only value 4 starts the delete; any other value, or any other popup type, closes
                // without action.
                if (value == 4)
                    requestDeleteBookmark();
                break;
        }
    }

    /**
     * The popup cannot be dismissed by back or outside taps, so it ends only through its close or
     * confirm button, which reaches onEventFromPopup.
     */
    private void showSelectDeletePopup() {
        ButtonPopup buttonPopup = new ButtonPopup(context, this, POPUP_DELETE);
        buttonPopup.setPopupTitle(R.string.home_bottom_menu_3);
        buttonPopup.setContentText(R.string.myplan_select_delete_popup_msg);
        buttonPopup.setButtonText(R.string.common_close, R.string.common_confirm);
        // The result arrives in onEventFromPopup under POPUP_DELETE.
        buttonPopup.setCancelable(false);
        buttonPopup.show();
    }

    /**
     * Removes the server-side bookmark for this device and flight, then the local record. The
     * loading popup is shown and hidden on the manager directly, outside the count kept by
     * hideLoadingPopup.
     */
    private void requestDeleteBookmark() {
        Logger.d(">> requestRegisterBookmark()");

        if (null != homeViewManager)
            homeViewManager.showLoadingPopup();

        // The device id and usid together identify the bookmark; usid comes from the record last
        // rendered by setMyPlan.
        bookmarkApi.deleteBookmark(HardwareUtil.getDeviceId(context), usid, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (null != homeViewManager)
                    homeViewManager.hideLoadingPopup();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                BookmarkResponse.PostInfo info = (BookmarkResponse.PostInfo) receivedData;
                Logger.d(info.getCode());

                // The local record is deleted only after the server confirms; on error or failure
                // the stored plan and the screen stay as they were.
                myPlanDelete();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if (null != homeViewManager)
                    homeViewManager.hideLoadingPopup();
            }
        });
    }

    /**
     * Deletes the Realm record, switches to the no-result view and closes the loading popup.
     */
    private void myPlanDelete() {
        myPlanRealmController.delete(usid);

        showNoResult(true);

        if (null != homeViewManager)
            homeViewManager.hideLoadingPopup();
    }

    /**
     * A departure-plan change does not affect this arrival screen, so it only closes the loading
     * popup.
     */
    @Override
    public void onChangeMyPlanDep() {
        Logger.d(">> onChangeMyPlanDep()");

        if (null != homeViewManager)
            homeViewManager.hideLoadingPopup();
    }

    /**
     * Called after the search or detail screen changes the stored arrival. It reloads the record
     * for the day and then refreshes it from the API.
     */
    @Override
    public void onChangeMyPlanArr() {
        Logger.d(">> onChangeMyPlanArr()");
        isUpdate = true;

        // A missing record switches to the no-result view; requestMyPlanList then finds no record
        // and closes the loading popup directly.
        arrData = myPlanRealmController.getMyPlanPassengerData(FlightEnum.ARRIVAL.getCode(), arrDate[position]);
        if (null != arrData) {
            llNoResult.setVisibility(View.GONE);

        } else {
            showNoResult(true);
        }

        // The popup shown here is closed by whichever path ends the refresh started on the next
        // line.
        if (null != homeViewManager)
            homeViewManager.showLoadingPopup();

        requestMyPlanList();
    }

    /**
     * Switches the main menu; does nothing without a manager.
     */
    private void goMenu(MenuEnum menu) {
        if (null != homeViewManager)
            homeViewManager.goMainMenu(menu);
    }

    // 로딩 카운트 처리
    public void hideLoadingPopup() {
        // When the manager's plan-process flag is set, the popup is hidden outright and isUpdate
        // is cleared. Otherwise the shared count is decremented and myPlanHideLoadingPopup decides
        // whether to close it, so several plan screens loading at once share one popup.
        if (null != homeViewManager) {
            if (homeViewManager.getMyPlanProcess()) {
                homeViewManager.hideLoadingPopup();
                isUpdate = false;

            } else {
                homeViewManager.setMyPlanProcessDecraseCnt();
                homeViewManager.myPlanHideLoadingPopup();
                Logger.d("##### - " + homeViewManager.getMyPlanProcessCnt());
            }
        }
    }

    /**
     * Opens the facility map at a stored location. The usid keys a map Realm record, and without
     * one nothing happens, so a tap on the exit icon can silently do nothing.
     */
    private void goHomeNavi(String usid,String title, String type){
        if (null != homeViewManager) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TERMINAL_ID", arrData.getTerminal());
            bundle.putString("BUNDLE_KEY_FACILITY_NAME", title);

            // The controller is created on each call and kept in the field only as the last one
            // used.
            naverMapRealmController = new NaverMapRealmController(context);
            naverMapRealmData = naverMapRealmController.findData(usid);

            // Area code, floor and coordinates come from the stored map record; the terminal comes
            // from the current arrival record, so arrData must be non-null here.
            if(naverMapRealmData != null) {
                bundle.putString("BUNDLE_KEY_FACILITY_AREA_CODE", naverMapRealmData.getAreaCode());
                bundle.putString("BUNDLE_KEY_FACILITY_FLOOR", naverMapRealmData.getFloor());
                bundle.putString("BUNDLE_KEY_FACILITY_LAT", naverMapRealmData.getLat());
                bundle.putString("BUNDLE_KEY_FACILITY_LNG", naverMapRealmData.getLng());
                bundle.putString("BUNDLE_KEY_FACILITY_CATEGORY", type);
                bundle.putInt("BUNDLE_KEY_INDOOR", 3);
                homeViewManager.goFacilityMap(bundle);
            }
        }
    }

    /**
     * People waiting equals total minus judged, clamped at zero. For example, 10 and 4 give 6; 4
     * and 10 give 0 rather than -6.
     */
    private int getStandByPeople(int totalCount, int judgeCount){
        int sbyPeoples = totalCount - judgeCount;
        if(sbyPeoples < 0){
            return 0;
        }else{
            return sbyPeoples;
        }
    }

}
