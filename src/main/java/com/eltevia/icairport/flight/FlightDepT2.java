/*
 * Shows today's departing flights for terminal T2 in a list and keeps them current. The full
 * departure list held by DataManager is filtered to entries whose terminal code matches T2 and
 * stored back as the T2 list. That list is copied into the adapter, and the view scrolls to a row
 * chosen by HelperUtil. Reloads go through the fragment's handler as MSG_REFRESH, which requests a
 * time window from the flight API and re-arms itself every 120000 ms until removePollingTask
 * clears it. Pulling at the top or bottom widens that window by five hours per pull, and a row tap
 * opens that flight's details.
 */
package com.eltevia.icairport.flight;

import android.os.Bundle;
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
import com.eltevia.icairport.data.code.TerminalEnum;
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

public class FlightDepT2 extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String TAG = "FlightDepT2";

    /**
     * What triggers a network reload in onHandleMessage; MSG_ACTIVE has no case there and falls to
     * the default branch.
     */
    private static final int MSG_REFRESH = 0;
    private static final int MSG_ACTIVE = 1;

    private RecyclerView recyclerView;
    private SwipyRefreshLayout swipyRefreshLayout;
    private FlightInfoAdapter adapter;
    /**
     * Row to scroll to after a reload; -1 means the view is not scrolled.
     */
    private int nListIndex = -1;
    private List<FlightInfo.FlightData> flightDataList;
    private RetroFlight flightApi;
    private long lastRequestTime = 0;

    /**
     * Each flag is set once a request window edge reaches another day; while it is set, further
     * pulls in that direction are ignored. No code here sets them back to false.
     */
    private boolean isFirstList = false;
    private boolean isLastList = false;

    /**
     * Pull counts; each pull moves a window edge five more hours, e.g. two top pulls pass -2 - 2*5
     * = -12 to the before-hour helpers.
     */
    private int iUpRefreshCnt = 0;
    private int iDownRefreshCnt = 0;
    /**
     * iRefreshIndex holds the last pull direction (0 top, 1 bottom, -1 none yet) and
     * iRefreshListIndex the scroll row found for it; onRefresh resets the row to -1 so
     * setFlightList searches again.
     */
    private int iRefreshIndex = -1;
    private int iRefreshListIndex = -1;

    /**
     * Mirrors setUserVisibleHint so onResume only restarts polling for the visible tab.
     */
    private boolean isVisible = false;
    private TextView m_tvUpdateTime;
    private ImageView m_ivUpdate;

    /**
     * Time of the last row tap from SystemClock.elapsedRealtime, used to drop double taps.
     */
    private long mLastClickTime = 0;

    public static Fragment newInstance (){
        FlightDepT2 flightDep = new FlightDepT2();
        Bundle args = new Bundle();
        flightDep.setArguments(args);

        return flightDep;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_dep_t2;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_flight_info_list);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(itemDecoration);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FlightInfoAdapter();
        recyclerView.setAdapter(adapter);

        RetroFlight retroFlight = RetroFlight.getInstance(context);
        flightApi = retroFlight.createFlightApi();

        swipyRefreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipy_refresh);
        swipyRefreshLayout.setOnRefreshListener(this);

        // Marks the adapter's rows as departures.
        adapter.setFlightType(FlightEnum.DEPARTURE.getCode());

        m_tvUpdateTime = (TextView) rootView.findViewById(R.id.tv_flight_info_update_date);
        m_ivUpdate = (ImageView) rootView.findViewById(R.id.iv_flight_info_update);

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");
    }

    @Override
    protected void initEvent() {
        m_ivUpdate.setOnClickListener(this);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The last tap time is updated even when a tap is dropped, so steady rapid tapping
                // keeps being ignored until a pause longer than the interval.
                long SystemClickTime = SystemClock.elapsedRealtime();
                long ElapsedTime = SystemClickTime - mLastClickTime;
                mLastClickTime = SystemClickTime;

                // ignore repeated taps within 600 ms
                if (ElapsedTime < HomeConstant.MIN_CLICK_INTERVAL){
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

        setTab();
    }

    private void moveFlightDetail(int position) {
        Logger.d("position = [%d]", position);
        // Reads the filtered T2 list again so the position lines up with the adapter rows, which
        // setFlightList copied from this same list in order. Only the tap type and FIMS id go into
        // the bundle; the flight id and schedule time are only logged.
        flightDataList = DataManager.getInstance(context).getFlightDepT2List();
        String getFlightID = flightDataList.get(position).getSuffixedFlightPid();
        Logger.d(getFlightID);
        String getScheduleTime = flightDataList.get(position).getScheduleTime();
        Logger.d(getScheduleTime);

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
        bundle.putString("BUNDLE_KEY_FIMS_ID", flightDataList.get(position).getFimsFlightId());

        if (homeViewManager != null) {
            homeViewManager.goFlightDetail(bundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels any queued reload and schedules the next one two minutes out, so returning to
        // the tab does not request at once.
        if (isVisible) {
            removePollingTask();
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000);
        }
    }

    @Override
    protected void clear() {
        removePollingTask();
    }

    /**
     * A call handles only one direction; the reload runs through the handler at 0 ms delay, which
     * also restarts the two-minute poll.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        Logger.d(">> onRefresh()");

        /* Pulled at the top: load earlier flights */
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            Logger.d("SwipyRefreshLayoutDirection.TOP");

            if (!isFirstList) {
                iUpRefreshCnt++;
                // 0 makes setFlightList pick the scroll row with getRefreshFromFlightIndex.
                iRefreshIndex = 0;
                iRefreshListIndex = -1;
                DataManager.getInstance(context).setDepUpRefreshCnt(iUpRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        /* Pulled at the bottom: load later flights */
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

        // The spinner is dismissed at once, even when the pull was ignored; the loading popup
        // covers the request instead.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                swipyRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * If the full departure list from DataManager has entries, it is filtered and shown without a
     * network call, along with the stored update time; if it is null or empty, an immediate reload
     * is queued. setFlightList or the request callbacks hide the loading popup shown here.
     */
    private void setTab() {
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
                    m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                }
            }
        });
    }

    /**
     * Redraws from the current flightDataList field without a request, so that field must already
     * hold the full departure list.
     */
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
     * Keeps entries whose terminal number matches the T2 code, ignoring case, and stores them as
     * the T2 list; flightDataList itself is left unchanged and must be non-null.
     */
    private void setFlightDataManager() {
        List<FlightInfo.FlightData> dataList = new ArrayList<>();

        for (int i = 0; i < flightDataList.size(); i++) {
            if (flightDataList.get(i).getTerminalNo().equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                dataList.add(flightDataList.get(i));
            }
        }

        DataManager.getInstance(context).setFlightDepT2List(dataList);
    }

    private void setFlightList() {
        List<FlightInfo.FlightData> dataList = new ArrayList<>();
        dataList = DataManager.getInstance(context).getFlightDepT2List();

        adapter.clear();
        nListIndex = -1;
        for (int i=0; i<dataList.size(); i++) {
            adapter.addItem(dataList.get(i));

            // Only the first non -1 result is kept; each reload looks it up again unless a pull
            // overrides it.
            if (nListIndex == -1) {
                nListIndex = HelperUtil.getCurrentTimeFlightIndex(dataList.get(i).getScheduleDate() + dataList.get(i).getScheduleTime(), i);
            }

            // After a top pull the search uses the pull count minus one, e.g. the first pull
            // passes 0.
            if (iRefreshListIndex == -1 && iRefreshIndex == 0) {
                iRefreshListIndex = HelperUtil.getRefreshFromFlightIndex(dataList.get(i).getScheduleDate() + dataList.get(i).getScheduleTime(), iUpRefreshCnt - 1, i);
            }

            if (iRefreshListIndex == -1 && iRefreshIndex > 0) {
                iRefreshListIndex = HelperUtil.getRefreshToFlightIndex(dataList.get(i).getScheduleDate() + dataList.get(i).getScheduleTime(), iDownRefreshCnt - 1, i);
            }
        }

        adapter.setShowTerminal(false);

        adapter.notifyDataSetChanged();

        // After any pull, the pull's row replaces the current-time row even if it is -1, in which
        // case nothing scrolls. iRefreshIndex is not reset, and iRefreshListIndex stays set until
        // the next pull, so later polls reuse that row.
        if (iRefreshIndex == 0) {
            nListIndex = iRefreshListIndex;
        }

        if (iRefreshIndex > 0) {
            nListIndex = iRefreshListIndex;
        }

        if (nListIndex != -1) {
            recyclerView.scrollToPosition(nListIndex);
        }

        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * The window start offset is -2 - 5 * iUpRefreshCnt and the end offset 5 + 5 *
     * iDownRefreshCnt, given to the DateTimeUtil hour helpers; e.g. after one bottom pull the end
     * offset is 10.
     */
    private void requestFlightList() {

        String todayDate = DateTimeUtil.getTodayDate();
        String fromDate = DateTimeUtil.getBeforeHourDate(-2-(iUpRefreshCnt * 5));
        String fromTime = DateTimeUtil.getBeforeHourTime(-2-(iUpRefreshCnt * 5));

        // A start on another day blocks further top pulls; once at least one pull happened the
        // start is clamped to today at 0000, while the first request keeps the other-day start.
        if (!todayDate.equalsIgnoreCase(fromDate)) {
            isFirstList = true;
            DataManager.getInstance(context).setDepFirstList(isFirstList);

            if (iUpRefreshCnt != 0) {
                fromDate = todayDate;
                fromTime = "0000";
            }

        }

        String toDate = DateTimeUtil.getAfterHourDate(5+(iDownRefreshCnt * 5));
        String toTime = DateTimeUtil.getAfterHourTime(5+(iDownRefreshCnt * 5));

        // Same rule for the end: further bottom pulls are blocked, and after a pull the end is
        // clamped to today at 2359.
        if (!todayDate.equalsIgnoreCase(toDate)) {
            isLastList = true;
            DataManager.getInstance(context).setDepLastList(isLastList);
            if (iDownRefreshCnt != 0) {
                toDate = todayDate;
                toTime = "2359";
            }
        }

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        Logger.d("from = [%s%s], to = [%s%s]", fromDate, fromTime, toDate, toTime);

        flightApi.getFlightDep(fromDate, fromTime, toDate, toTime, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // Replaces the full departure list in DataManager, then filters, redraws and
                // stamps the label with the current time rather than a stored one.
                FlightResponse.FlightData responseFlightData = (FlightResponse.FlightData) receivedData;
                flightDataList = responseFlightData.getFlightResultData().getFlightData();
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
        });
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                Logger.d(">> onHandleMessage(MSG_REFRESH)");
                // Queued reloads are dropped first so the reschedule below leaves a single pending
                // poll.
                removePollingTask();
                requestFlightList();
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000);
                break;

            default:
                break;
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    /**
     * Shows a stored timestamp, used when the cached list is reused.
     */
    private void initUpdateTime(long time) {
        String strDate = DateTimeUtil.getFlightUpdateTime(time);
        m_tvUpdateTime.setText(strDate);
    }

    /**
     * Formats the current time, used after a successful response.
     */
    private void setUpdateTime() {
        String strDate = DateTimeUtil.getFlightUpdateTime();
        m_tvUpdateTime.setText(strDate);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        int id = v.getId();

        // The refresh button queues an immediate reload, which also restarts the two-minute poll.
        if (id == R.id.iv_flight_info_update) {
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(">> ##### isVisible - " + isVisibleToUser);
        // Becoming visible schedules a poll two minutes out without clearing queued ones; hiding
        // the tab clears every queued reload.
        isVisible = isVisibleToUser;
        if (isVisible) {
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000);
        } else {
            removePollingTask();
        }
    }

}
