/*
 * Shows departure flights for every terminal other than T2 in a pull-to-refresh list and keeps the
 * list current. Loads go through the handler: each MSG_REFRESH cancels pending refreshes, calls
 * the departure API for a time window, and schedules the next refresh two minutes later. A
 * response is stored in DataManager as the full departure list, filtered into the T1 list, and
 * rendered by setFlightList, which also picks the row to scroll to. A pull at the top or bottom
 * edge widens the window by five hours on that side; the pull counts are kept in DataManager so
 * requestFlightList can read them back. Tapping a row hands its flight id to the home view manager
 * for the detail screen.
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

public class FlightDepT1 extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final int MSG_REFRESH = 0;
    private static final int MSG_ACTIVE = 1;

    public static final String TAG = "FlightDepT1";

    private RecyclerView recyclerView;
    private FlightInfoAdapter adapter;
    private RetroFlight flightApi;
    private SwipyRefreshLayout swipyRefreshLayout;

    private ImageView m_ivUpdate;
    private TextView m_tvUpdateTime;

    private List<FlightInfo.FlightData> flightDataList;
    /**
     * Row to scroll to after each load; -1 means no scroll. setFlightList sets it from HelperUtil
     * or, once a pull has happened, from iRefreshListIndex.
     */
    private int nListIndex = -1;
    private long lastRequestTime = 0L;

    /**
     * Set true by requestFlightList once the window's start falls on a date other than today;
     * while true, top pulls no longer widen the window. Nothing in this class sets it back to
     * false.
     */
    private boolean isFirstList = false;
    /**
     * Same as isFirstList, but for the end of the window and bottom pulls.
     */
    private boolean isLastList = false;
    /**
     * Pull counts; each pull adds five hours to its side of the request window. requestFlightList
     * reloads both from DataManager before using them.
     */
    private int iUpRefreshCnt = 0;
    private int iDownRefreshCnt = 0;
    /**
     * -1 until the first pull, then 0 after a top pull or 1 after a bottom pull; setFlightList
     * uses it to choose which scroll target wins.
     */
    private int iRefreshIndex = -1;
    /**
     * Scroll target for the last pull. setFlightList recomputes it only while it is -1, and only
     * onRefresh resets it, so later polls keep the same target.
     */
    private int iRefreshListIndex = -1;

    /**
     * Mirrors setUserVisibleHint; onResume restarts polling only when it is true.
     */
    private boolean isVisible = false;

    /**
     * Time of the previous row tap, in elapsedRealtime milliseconds, used to debounce taps.
     */
    private long mLastClickTime = 0;

    public static Fragment newInstance() {
        FlightDepT1 fragment = new FlightDepT1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_dep_t1;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        recyclerView = rootView.findViewById(R.id.rv_flight_info_list);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FlightInfoAdapter();
        recyclerView.setAdapter(adapter);

        flightApi = RetroFlight.getInstance(context).createFlightApi();

        swipyRefreshLayout = rootView.findViewById(R.id.swipy_refresh);
        swipyRefreshLayout.setOnRefreshListener(this);

        adapter.setFlightType(FlightEnum.DEPARTURE.getCode());

        m_tvUpdateTime = rootView.findViewById(R.id.tv_flight_info_update_date);
        m_ivUpdate = rootView.findViewById(R.id.iv_flight_info_update);

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        m_ivUpdate.setOnClickListener(this);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every tap updates mLastClickTime, even a rejected one, so in a steady run of
                // taps closer together than MIN_CLICK_INTERVAL only the first opens a detail
                // screen.
                long currentClickTime = SystemClock.elapsedRealtime();
                long elapsedTime = currentClickTime - mLastClickTime;
                mLastClickTime = currentClickTime;
                if (elapsedTime < HomeConstant.MIN_CLICK_INTERVAL) return;
                Logger.d("position = [%d]", position);
                moveFlightDetail(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
                Logger.d("long click position = [%d]", position);
            }
        }));

        // Runs after the listeners are set, so the first render either uses cached data or starts
        // a fetch.
        setTab();
    }

    private void moveFlightDetail(int position) {
        Logger.d("position = [%d]", position);
        // Position indexes the T1 list from DataManager, which is the list setFlightList put into
        // the adapter, in the same order.
        flightDataList = DataManager.getInstance(context).getFlightDepT1List();
        Logger.d(flightDataList.get(position).getSuffixedFlightPid());
        Logger.d(flightDataList.get(position).getScheduleTime());

        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
        args.putString("BUNDLE_KEY_FIMS_ID", flightDataList.get(position).getFimsFlightId());

        if (homeViewManager != null) {
            homeViewManager.goFlightDetail(args);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels queued refreshes so no request starts while paused; onResume reschedules
        // polling.
        removePollingTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            // Restarts polling two minutes out rather than at once; the list keeps what it showed
            // before the pause.
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000L);
        }
    }

    @Override
    protected void clear() {
        removePollingTask();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        Logger.d(">> onRefresh()");

        // Once the start of the window has crossed into another day, a top pull adds nothing and
        // only stops the spinner.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            Logger.d("SwipyRefreshLayoutDirection.TOP");
            if (!isFirstList) {
                iUpRefreshCnt++;
                // Resetting iRefreshListIndex makes setFlightList recompute the scroll target.
                // Bottom pulls set iRefreshIndex to 1, so that field alone picks which
                // HelperUtil lookup runs.
                iRefreshIndex = 0;
                iRefreshListIndex = -1;
                // Stored in DataManager because requestFlightList reads the counts back from
                // there.
                DataManager.getInstance(context).setDepUpRefreshCnt(iUpRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            Logger.d("SwipyRefreshLayoutDirection.BOTTOM");
            if (!isLastList) {
                // Each bottom pull moves the end of the window five hours later; for example, a
                // second pull gives requestFlightList an end offset of 2 × 5 + 5 = 15.
                iDownRefreshCnt++;
                iRefreshIndex = 1;
                iRefreshListIndex = -1;
                DataManager.getInstance(context).setDepDownRefreshCnt(iDownRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }
        // The spinner is stopped right away, whether or not a request was queued.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipyRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Renders the cached departure list if there is one, together with its stored update time.
     * With a null or empty cache it posts an immediate MSG_REFRESH, which also starts the
     * two-minute polling. setFlightList hides the loading popup shown here, or the request
     * callbacks do if the request fails.
     */
    private void setTab() {
        Logger.d("##### setTab() isVisible - " + isVisible);
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }
        flightDataList = DataManager.getInstance(context).getFlightDepList();
        getActivity().runOnUiThread(new Runnable() {
            @Override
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
     * Copies every flight whose terminal code is not T2, ignoring case, into a new list and stores
     * it as the T1 list; the full departure list is left as it is. setTab and the request callback
     * both run this before setFlightList, which reads its output.
     */
    private void setFlightDataManager() {
        List<FlightInfo.FlightData> flightList = new ArrayList<>();
        for (int i = 0; i < flightDataList.size(); i++) {
            if (!flightDataList.get(i).getTerminalNo().equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                flightList.add(flightDataList.get(i));
            }
        }
        DataManager.getInstance(context).setFlightDepT1List(flightList);
    }

    /**
     * Rebuilds the adapter from the stored T1 list and picks the scroll row. While iRefreshIndex
     * is -1, the current-time index from HelperUtil is used. After any pull, the pull's index
     * replaces it even when that index is -1, and then the list does not scroll. Hides the loading
     * popup at the end.
     */
    private void setFlightList() {
        List<FlightInfo.FlightData> t2FlightList = new ArrayList<>();
        List<FlightInfo.FlightData> flightList = DataManager.getInstance(context).getFlightDepT1List();

        adapter.clear();
        nListIndex = -1;
        for (int i = 0; i < flightList.size(); i++) {
            adapter.addItem(flightList.get(i));

            // The current-time index is set once per load, by the first item where HelperUtil gives
            // something other than -1.
            if (nListIndex == -1)
                nListIndex = HelperUtil.getCurrentTimeFlightIndex(flightList.get(i).getScheduleDate()+flightList.get(i).getScheduleTime(), i);

            if (iRefreshListIndex == -1 && iRefreshIndex == 0)
                iRefreshListIndex = HelperUtil.getRefreshFromFlightIndex(flightList.get(i).getScheduleDate()+flightList.get(i).getScheduleTime(), iUpRefreshCnt - 1, i);

            if (iRefreshListIndex == -1 && iRefreshIndex > 0)
                iRefreshListIndex = HelperUtil.getRefreshToFlightIndex(flightList.get(i).getScheduleDate()+flightList.get(i).getScheduleTime(), iDownRefreshCnt - 1, i);
        }

        adapter.setShowTerminal(false);
        adapter.notifyDataSetChanged();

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
     * Builds a from/to window around the current time from the pull counts and asks the API for
     * departures. The start offset is -2 - 5 × up pulls hours, so one up pull gives -7. The end
     * offset is 5 + 5 × down pulls, so no pulls gives 5.
     */
    private void requestFlightList() {
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }
        String fromDate;
        String fromTime;
        String toDate;
        String toTime;

        String currentDate = DateTimeUtil.getTodayDate();

        iUpRefreshCnt = DataManager.getInstance(context).getDepUpRefreshCnt();
        iDownRefreshCnt = DataManager.getInstance(context).getDepDownRefreshCnt();

        int adjustedHour = -2 - (iUpRefreshCnt * 5);
        fromDate = DateTimeUtil.getBeforeHourDate(adjustedHour);
        fromTime = DateTimeUtil.getBeforeHourTime(adjustedHour);
        // If the start lands on another date, further top pulls are blocked. After at least one
        // pull the start is clamped to 0000 today, but with no pulls the other date is kept.
        if (!currentDate.equalsIgnoreCase(fromDate)) {
            isFirstList = true;
            DataManager.getInstance(context).setDepFirstList(isFirstList);
            if (iUpRefreshCnt != 0) {
                fromDate = currentDate;
                fromTime = "0000";
            }
        }

        adjustedHour = (iDownRefreshCnt * 5) + 5;
        toDate = DateTimeUtil.getAfterHourDate(adjustedHour);
        toTime = DateTimeUtil.getAfterHourTime(adjustedHour);
        // Mirrors the start check: the end is clamped to 2359 today only after at least one bottom
        // pull.
        if (!currentDate.equalsIgnoreCase(toDate)) {
            isLastList = true;
            DataManager.getInstance(context).setDepLastList(isLastList);
            if (iDownRefreshCnt != 0) {
                toDate = currentDate;
                toTime = "2359";
            }
        }

        Logger.d("from = [%s%s], to = [%s%s]", fromDate, fromTime, toDate, toTime);
        flightApi.getFlightDep(fromDate, fromTime, toDate, toTime, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (homeViewManager != null) {
                    Logger.d(">> hideLoadingPopup()");
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                FlightResponse.FlightData flightResponse = (FlightResponse.FlightData) receivedData;
                flightDataList = flightResponse.getFlightResultData().getFlightData();
                // The full response is stored first, so setTab can render it later without making
                // a request.
                DataManager.getInstance(context).setFlightDepList(flightDataList);
                setFlightDataManager();
                setFlightList();
                // Uses the no-argument getFlightUpdateTime, unlike initUpdateTime, which formats
                // the stored lastRequestTime.
                setUpdateTime();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                if (homeViewManager != null) {
                    Logger.d(">> hideLoadingPopup()");
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == MSG_REFRESH) {
            Logger.d(">> onHandleMessage(MSG_REFRESH)");

            // Removing pending MSG_REFRESH first means taps, pulls and polls that pile up collapse
            // into one request and a single two-minute timer.
            removePollingTask();

            requestFlightList();

            // refresh every 2 minutes
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000L);
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    private void initUpdateTime(long updateTime) {
        String strUpdateTime = DateTimeUtil.getFlightUpdateTime(updateTime);
        m_tvUpdateTime.setText(strUpdateTime);
    }

    private void setUpdateTime() {
        String strUpdateTime = DateTimeUtil.getFlightUpdateTime();
        m_tvUpdateTime.setText(strUpdateTime);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {
            case R.id.iv_flight_info_update: {
                // The update icon forces an immediate refresh, which also restarts the two-minute
                // cycle.
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(">> ##### isVisible - "+isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000L);
        } else {
            removePollingTask();
        }
    }
}
