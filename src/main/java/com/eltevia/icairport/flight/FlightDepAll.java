/*
 * Shows departure flights for all terminals in a list that can be pulled at either end to widen
 * its time window, and polls the server every two minutes while visible. initView builds the list
 * and views, then initEvent loads the cached list and pull counters from DataManager and calls
 * setTab, which either shows the cache or posts MSG_REFRESH. Every fetch runs through MSG_REFRESH:
 * onHandleMessage calls requestFlightList and schedules the next poll. A successful response is
 * stored in DataManager and rebuilt into the adapter by setFlightList. The counters and list live
 * in DataManager, so a new instance starts from the same window.
 */
package com.eltevia.icairport.flight;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HelperUtil;

import java.util.ArrayList;
import java.util.List;

public class FlightDepAll extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static final String TAG = FlightDepAll.class.getSimpleName();
    private RetroFlight flightApi;
    private RecyclerView recyclerView;
    private FlightInfoAdapter adapter;
    private SwipyRefreshLayout swipyRefreshLayout;
    /**
     * Last list read from DataManager or received from the server; setFlightList fills the adapter
     * from DataManager, not from this field.
     */
    private List<FlightInfo.FlightData> flightDataList;

    /**
     * Adapter position to scroll to after a rebuild; -1 means no scroll.
     */
    private int nListIndex = -1;
    /**
     * Stored time of the last departure update, shown by initUpdateTime when the cached list is
     * reused.
     */
    private long lastRequestTime = 0;
    private Handler handler = new Handler();

    /**
     * The only message handled here: sent with zero delay it fetches at once, sent with 120000 ms
     * it is the next poll two minutes later.
     */
    private static final int MSG_REFRESH = 0;

    private TextView m_tvUpdateTime;

    private ImageView m_ivUpdate;

    /**
     * Set by requestFlightList once the window's start or end leaves today; while true, onRefresh
     * ignores pulls at that end. Nothing in this class sets them back to false.
     */
    private boolean isFirstList = false;
    private boolean isLastList = false;

    /**
     * Pull counts at the top and bottom; each top pull moves the window start five hours earlier,
     * each bottom pull moves the end five hours later. Copies are kept in DataManager.
     */
    private int iUpRefreshCnt = 0;
    private int iDownRefreshCnt = 0;

    /**
     * iRefreshIndex is -1 before any pull, 0 after a top pull and 1 after a bottom pull, and picks
     * which helper setFlightList uses to find the scroll target; iRefreshListIndex holds that
     * target, -1 until found.
     */
    private int iRefreshIndex = -1;
    private int iRefreshListIndex = -1;

    /**
     * Mirrors setUserVisibleHint; onResume restarts polling only when true.
     */
    private boolean isVisible;

    private long mLastClickTime = 0;

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        FlightDepAll fragment = new FlightDepAll();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_flight_info_list);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FlightInfoAdapter();
        recyclerView.setAdapter(adapter);

        swipyRefreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipy_refresh);
        swipyRefreshLayout.setOnRefreshListener(this);
        flightApi = RetroFlight.getInstance(context).createFlightApi();

        // 출발, 도착 타입 셋팅
        adapter.setFlightType(FlightEnum.DEPARTURE.getCode());

        m_tvUpdateTime = (TextView) rootView.findViewById(R.id.tv_flight_info_update_date);
        m_ivUpdate = (ImageView) rootView.findViewById(R.id.iv_flight_info_update);
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        // Counters are read back so the window matches the one used by the last fetch, even one
        // made by an earlier instance.
        flightDataList = DataManager.getInstance(context).getFlightDepList();
        iUpRefreshCnt = DataManager.getInstance(context).getDepUpRefreshCnt();
        iDownRefreshCnt = DataManager.getInstance(context).getDepDownRefreshCnt();
        m_ivUpdate.setOnClickListener(this);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The time is updated even when a tap is dropped, so taps keep being
                        // ignored until a pause of MIN_CLICK_INTERVAL; with an interval of 1000
                        // ms, taps at 0, 600 and 1200 ms open the detail only for the first.
                        long currentClickTime = SystemClock.elapsedRealtime();
                        long elapsedTime = currentClickTime - mLastClickTime;
                        mLastClickTime = currentClickTime;

                        // ignore repeated taps
                        if (elapsedTime < HomeConstant.MIN_CLICK_INTERVAL) {
                            return;
                        }

                        Logger.d("position = [%d]", position);
                        moveFlightDetail(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                }));
        // Runs last, after the counters are loaded, because setFlightList reads them to choose the
        // scroll target.
        setTab();
    }

    /**
     * Re-reads the list from DataManager, the same list setFlightList filled the adapter from, so
     * the position maps onto the tapped flight; only its FIMS id and the departure type reach the
     * detail screen.
     */
    private void moveFlightDetail(int position) {
        Logger.d("position = [%d]", position);
        flightDataList = DataManager.getInstance(context).getFlightDepList();
        Logger.d(flightDataList.get(position).getSuffixedFlightPid());
        Logger.d(flightDataList.get(position).getScheduleTime());
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
        bundle.putString("BUNDLE_KEY_FIMS_ID", flightDataList.get(position).getFimsFlightId());
        if (homeViewManager != null) {
            homeViewManager.goFlightDetail(bundle);
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        Logger.d(">> onRefresh()");
        // Once isFirstList is set a top pull does nothing but stop the spinner. The scroll target
        // is reset to -1 so it is recomputed for the new data, and the counter is saved first
        // because requestFlightList reads the counts from DataManager, not from these fields.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            Logger.d("SwipyRefreshLayoutDirection.TOP");
            if (!isFirstList) {
                // 전체 새로 고침 카운트 (새로고침 시, 시간 구하기)
                iUpRefreshCnt++;
                iRefreshIndex = 0;
                iRefreshListIndex = -1;
                DataManager.getInstance(context).setDepUpRefreshCnt(iUpRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        // Same as a top pull, but for the window end, with iRefreshIndex set to 1.
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            Logger.d("SwipyRefreshLayoutDirection.BOTTOM");
            if (!isLastList) {
                iDownRefreshCnt++;
                iRefreshIndex = 1;
                iRefreshListIndex = -1;
                DataManager.getInstance(context).setDepDownRefreshCnt(iDownRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        // The spinner is stopped at once on every pull, whether or not a fetch was posted; the
        // loading popup shows progress instead.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipyRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Shows a given time; setUpdateTime below uses the no-argument form after a fresh fetch.
     */
    private void initUpdateTime(long now) {
        String updateTime = DateTimeUtil.getFlightUpdateTime(now);
        m_tvUpdateTime.setText(updateTime);
    }

    private void setUpdateTime() {
        String updateTime = DateTimeUtil.getFlightUpdateTime();
        m_tvUpdateTime.setText(updateTime);
    }

    /**
     * With a cached list it redraws from the cache and shows the stored update time; otherwise it
     * posts an immediate fetch. On the cached path setFlightList hides the popup shown here; on
     * the fetch path requestFlightList shows it again and its callbacks hide it.
     */
    private void setTab() {
        Logger.d("##### setTab() isVisible - " + isVisible);
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        flightDataList = DataManager.getInstance(context).getFlightDepList();

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (flightDataList != null && flightDataList.size() > 0) {
                    setFlightDataManager();
                    setFlightList();
                    lastRequestTime = DataManager.getInstance(context).getLastUpdateFlightDepTime();
                    initUpdateTime(lastRequestTime);
                } else {
                    // request flight list
                    m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                }
            }
        });
    }

    private void setActivePage() {
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }
        adapter.clear();
        setFlightDataManager();
        setFlightList();
        lastRequestTime = DataManager.getInstance(context).getLastUpdateFlightDepTime();
        initUpdateTime(lastRequestTime);
    }

    /**
     * Stores a new ArrayList holding the same elements, so DataManager keeps a list separate from
     * the one this field refers to. flightDataList must be non-null here.
     */
    private void setFlightDataManager() {
        List<FlightInfo.FlightData> savedFlightDataList = new ArrayList<>();
        Logger.d(flightDataList.size());
        for (int i = 0; i < flightDataList.size(); i++) {
            savedFlightDataList.add(flightDataList.get(i));
        }

        DataManager.getInstance(context).setFlightDepList(savedFlightDataList);
    }

    /**
     * The empty ArrayList is replaced at once by the list from DataManager; nListIndex is reset so
     * every rebuild looks up its scroll target again.
     */
    private void setFlightList() {
        List<FlightInfo.FlightData> flightInfoList = new ArrayList<>();
        flightInfoList = DataManager.getInstance(context).getFlightDepList();
        adapter.clear();
        nListIndex = -1;

        for (int i = 0; i < flightInfoList.size(); i++) {
            adapter.addItem(flightInfoList.get(i));
            // The first item for which the helper returns something other than -1 fixes
            // nListIndex; later items are not checked.
            if (nListIndex == -1) {
                nListIndex = HelperUtil.getCurrentTimeFlightIndex(flightInfoList.get(i).getScheduleDate() + flightInfoList.get(i).getScheduleTime(), i);
            }

            // 과거 데이터 갯수 만큼 새로운 데이터 위치 구하기
            if (iRefreshListIndex == -1 && iRefreshIndex == 0) {
                iRefreshListIndex = HelperUtil.getRefreshFromFlightIndex(flightInfoList.get(i).getScheduleDate() + flightInfoList.get(i).getScheduleTime(), (iUpRefreshCnt - 1), i);
            }

            // 과거 데이터 갯수 만큼 새로운 데이터 위치 구하기
            if (iRefreshListIndex == -1 && iRefreshIndex > 0) {
                iRefreshListIndex = HelperUtil.getRefreshToFlightIndex(flightInfoList.get(i).getScheduleDate() + flightInfoList.get(i).getScheduleTime(), (iDownRefreshCnt - 1), i);
            }
        }

        adapter.setShowTerminal(true);
        adapter.notifyDataSetChanged();

        // After any pull the refresh target replaces the current-time index even when it stayed
        // -1, and then no scroll happens; before the first pull iRefreshIndex is -1 and the
        // current-time index is kept.
        if (iRefreshIndex == 0) {
            nListIndex = iRefreshListIndex;
        }

        if (iRefreshIndex > 0) {
            nListIndex = iRefreshListIndex;
        }
        Logger.d("nListIndex = [%d]", nListIndex);
        if (nListIndex != -1) {
            recyclerView.scrollToPosition(nListIndex);
        }

        // Hides the popup on both the cached and the fetched path.
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    private void requestFlightList() {
        Logger.d(">> requestFlightList()");
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        String strFromDate = null;
        String strFromTime = null;
        String strToDate = null;
        String strToTime = null;

        int iFirstHourTime = -2;
        int iLastHourTime = 0;

        String todayDate = DateTimeUtil.getTodayDate();
        String todayTime = "0000";
        String nextTime = "2359";

        iUpRefreshCnt = DataManager.getInstance(context).getDepUpRefreshCnt();
        iDownRefreshCnt = DataManager.getInstance(context).getDepDownRefreshCnt();

        // Start offset is -2, minus 5 per top pull: 0 pulls give -2, 2 pulls give -12.
        iFirstHourTime = -2 - (5 * iUpRefreshCnt);
        strFromDate = DateTimeUtil.getBeforeHourDate(iFirstHourTime);
        strFromTime = DateTimeUtil.getBeforeHourTime(iFirstHourTime);

        // 오늘 이전 날짜로 넘어가면 첫번째 리스트를 체크하여 다음 새로고침 호출하지 않게 하기
        if (!todayDate.equalsIgnoreCase(strFromDate)) {
            isFirstList = true;
            DataManager.getInstance(context).setDepFirstList(isFirstList);
            if (iUpRefreshCnt != 0) {
                strFromDate = todayDate;
                strFromTime = todayTime;
            }
        }

        // End offset is 5 per bottom pull plus one: 0 pulls give 5, 1 pull gives 10.
        iLastHourTime = 5 * (iDownRefreshCnt + 1);
        strToDate = DateTimeUtil.getAfterHourDate(iLastHourTime);
        strToTime = DateTimeUtil.getAfterHourTime(iLastHourTime);

        // 내일 이후  날짜로 넘어가면 마지막 리스트를 체크하여 다음 새로고침 호출하지 않게 하기
        if (!todayDate.equalsIgnoreCase(strToDate)) {
            isLastList = true;
            DataManager.getInstance(context).setDepLastList(isLastList);
            if (iDownRefreshCnt != 0) {
                strToDate = todayDate;
                strToTime = nextTime;
            }
        }

        Logger.d("from = [%s%s], to = [%s%s]", strFromDate, strFromTime, strToDate, strToTime);

        flightApi.getFlightDep(strFromDate, strFromTime, strToDate, strToTime, new RetroCallback() {
                    @Override
                    public void onError(Throwable t) {
                        // Errors and failures only hide the popup; the list and cache are
                        // unchanged, and the poll already scheduled by onHandleMessage retries two
                        // minutes later.
                        Logger.d(t);
                        if (homeViewManager != null) {
                            homeViewManager.hideLoadingPopup();
                        }
                    }

                    @Override
                    public void onSuccess(int code, Object receivedData) {
                        FlightResponse.FlightData flightData = (FlightResponse.FlightData) receivedData;
                        flightDataList = flightData.getFlightResultData().getFlightData();
                        // The response is stored here and then again as a copy by
                        // setFlightDataManager; setFlightList reads that copy.
                        DataManager.getInstance(context).setFlightDepList(flightDataList);

                        setFlightDataManager();
                        setFlightList();
                        setUpdateTime();
                    }

                    @Override
                    public void onFailure(int code) {
                        Logger.d(code);
                        if (homeViewManager != null) {
                            homeViewManager.hideLoadingPopup();
                        }
                    }
                }
        );
    }

    @Override
    public void onPause() {
        super.onPause();

        // Polling stops while paused; onResume restarts it with a two-minute delay, not an
        // immediate fetch, and only when visible.
        removePollingTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isVisible) {
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000L);
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                Logger.d(">> onHandleMessage(MSG_REFRESH)");
                // Removes every pending MSG_REFRESH first, so sends from onResume,
                // setUserVisibleHint, pulls and the update button merge into one poll cycle
                // instead of stacking.
                removePollingTask();
                requestFlightList();
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000L);
                break;
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_dep_all;
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {
            case R.id.iv_flight_info_update:
                // Manual refresh: fetches at once and restarts the two-minute cycle.
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(">> ##### isVisible - " + isVisibleToUser);
        isVisible = isVisibleToUser;

        // Becoming visible schedules the first poll after two minutes; becoming hidden cancels it.
        // Two visible calls queue two messages, but the first one handled removes the other.
        if (isVisibleToUser) {
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000L);
        } else {
            removePollingTask();
        }
    }
}
