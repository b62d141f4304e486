/*
 * Shows Terminal 1 arrivals in a pull-to-refresh list. It caches the full arrival list in
 * DataManager and filters out terminal T2 flights into a second cached list, which the adapter and
 * detail navigation both read. Loads and refreshes run through MSG_REFRESH on the fragment's
 * handler: each one requests a time window, then reschedules itself two minutes later while the
 * tab is visible. Swiping down at the top widens the window earlier, and swiping up at the bottom
 * widens it later, by 5 hours per pull. The pull counts are stored in DataManager so the request
 * can read them back.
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

public class FlightArrT1 extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static final String TAG = "FlightArrT1";
    private RecyclerView recyclerView;
    /**
     * Row to scroll to after a list rebuild; -1 means no scrolling.
     */
    private int nListIndex = -1;
    /**
     * Stored last-update time shown while a refresh is pending; 0 once a response has succeeded.
     */
    private long lastRequestTime = 0;
    private static final int MSG_REFRESH = 0;
    private FlightInfoAdapter adapter;

    private TextView m_tvUpdateTime;
    private ImageView m_ivUpdate;

    private SwipyRefreshLayout swipyRefreshLayout; //위드 아래로 당겨서 새로고침 클래스
    private RetroFlight flightApi;
    private List<FlightInfo.FlightData> flightDataList;

    /**
     * Set once the request window reaches the start or end of today; after that, further pulls in
     * that direction are ignored.
     */
    private boolean isFirstList = false;
    private boolean isLastList = false;
    private int iUpRefreshCnt = 0;
    private int iDownRefreshCnt = 0;

    /**
     * Direction of the last pull: 0 for top, 1 for bottom, -1 for none.
     */
    private int iRefreshIndex = -1;
    private int iRefreshListIndex = -1;

    private boolean isVisible = false; //탭 프레그먼트인 경우 현재 화면에 출력되면 true, 아니면 false


    /**
     * Arguments are set to an empty Bundle; no parameters are passed.
     */
    public static Fragment newInstance() {
        FlightArrT1 edgeTerminal2NFragment = new FlightArrT1();

        Bundle bundle = new Bundle();

        edgeTerminal2NFragment.setArguments(bundle);

        return edgeTerminal2NFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_arr_t1;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        recyclerView = rootView.findViewById(R.id.rv_flight_info_list);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));

        recyclerView.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FlightInfoAdapter();
        recyclerView.setAdapter(adapter);

        // The API must be created here because requestFlightList, reached from setTab in
        // initEvent, uses it.
        flightApi = RetroFlight.getInstance(context).createFlightApi();

        //위에서 아래로 새로고침 (과거)
        swipyRefreshLayout = rootView.findViewById(R.id.swipy_refresh);
        swipyRefreshLayout.setOnRefreshListener(this);

        adapter.setFlightType(FlightEnum.ARRIVAL.getCode());

        m_tvUpdateTime = rootView.findViewById(R.id.tv_flight_info_update_date);
        m_ivUpdate = rootView.findViewById(R.id.iv_flight_info_update);

        // Relabels the shared list header columns with the arrival texts: origin, carousel and
        // exit.
        setArrTitle();

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");

    }

    @Override
    protected void initEvent() {
        m_ivUpdate.setOnClickListener(this);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
                context, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Debounce: the timestamp is updated even for an ignored tap. With a 1000
                        // ms interval, taps at 0, 600 and 1200 ms open only the first, because
                        // each gap is 600 ms.
                        long curClickTime = SystemClock.elapsedRealtime();
                        long timeDiff = curClickTime - mLastClickTime;
                        mLastClickTime = curClickTime;

                        if (timeDiff < HomeConstant.MIN_CLICK_INTERVAL) {
                            return;
                        }

                        Logger.d("position = [%d]", position);

                        moveFlightDetail(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                })
        );

        setTab();

    }

    private long mLastClickTime = 0;

    /**
     * The position indexes the filtered T1 list, which matches adapter order because setFlightList
     * adds items from that same list in sequence.
     */
    private void moveFlightDetail(int position) {
        Logger.d("position = [%d]", position);

        flightDataList = DataManager.getInstance(this.context).getFlightArrT1List();

        Logger.d(flightDataList.get(position).getSuffixedFlightPid());
        Logger.d(flightDataList.get(position).getScheduleTime());

        Bundle bundle = new Bundle();
        // The detail screen receives the arrival type code and the flight's FIMS id.
        bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
        bundle.putString("BUNDLE_KEY_FIMS_ID", flightDataList.get(position).getFimsFlightId());

        if (this.homeViewManager != null) {
            this.homeViewManager.goFlightDetail(bundle);
        }

    }

    /**
     * Stops polling when the base fragment clears.
     */
    @Override
    protected void clear() {
        removePollingTask();
    }

    private void setArrTitle() {
        ((TextView) rootView.findViewById(R.id.tv_flight_info_header_dest)).setText(getString(R.string.flights_list_header_origin));
        ((TextView) rootView.findViewById(R.id.tv_flight_info_header_checkin)).setText(getString(R.string.flights_list_header_carousel));
        ((TextView) rootView.findViewById(R.id.tv_flight_info_header_gate)).setText(getString(R.string.flights_list_header_exit));

        return;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        Logger.d(">> onRefresh()");

        if (direction == SwipyRefreshLayoutDirection.TOP) {
            Logger.d("SwipyRefreshLayoutDirection.TOP");
            // Counters are stored before the message is posted, since requestFlightList reloads
            // them from DataManager rather than from these fields.
            if (!isFirstList) {
                iUpRefreshCnt += 1;
                iRefreshIndex = 0;
                iRefreshListIndex = -1;
                DataManager.getInstance(this.context).setArrUpRefreshCnt(iUpRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            Logger.d("SwipyRefreshLayoutDirection.BOTTOM");
            if (!isLastList) {
                iDownRefreshCnt += 1;
                iRefreshIndex = 1;
                iRefreshListIndex = -1;
                DataManager.getInstance(this.context).setArrDownRefreshCnt(iDownRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        // The spinner is stopped right away in every case, including ignored pulls; the loading
        // popup covers the request instead.
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipyRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Uses the cached arrival list when one exists, so switching tabs does not force a network
     * call. Otherwise it requests at once.
     */
    private void setTab() {
        if (this.homeViewManager != null) {
            this.homeViewManager.showLoadingPopup();
        }

        flightDataList = DataManager.getInstance(this.context).getFlightArrList();

        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flightDataList != null && flightDataList.size() > 0) {
                    setFlightDataManager();
                    setFlightList();
                    // The cached update time is kept so the MSG_REFRESH handler can keep showing
                    // it until a new response arrives.
                    lastRequestTime = DataManager.getInstance(context).getLastUpdateFlightArrTime();
                    initUpdateTime(lastRequestTime);
                } else {
                    m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                }
            }
        });

    }

    /**
     * Keeps every flight whose terminal code is not T2, in the same order, and stores the result
     * as the T1 list that setFlightList and moveFlightDetail read.
     */
    private void setFlightDataManager() {

        List<FlightInfo.FlightData> tempList = new ArrayList<>();

        for (int i = 0; i < flightDataList.size(); i++) {
            if (!flightDataList.get(i).getTerminalNo().equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                tempList.add(flightDataList.get(i));
            }
        }

        DataManager.getInstance(this.context).setFlightArrT1List(tempList);

    } //end method

    /**
     * Rebuilds the adapter from the cached T1 list and picks the row to scroll to. The scroll
     * target comes from the first row for which the matching HelperUtil call returns something
     * other than -1.
     */
    private void setFlightList() {

        List<FlightInfo.FlightData> resultList = new ArrayList<>();

        resultList = DataManager.getInstance(this.context).getFlightArrT1List();

        adapter.clear();
        nListIndex = -1;
        for (int i = 0; i < resultList.size(); i++) {
            adapter.addItem(resultList.get(i));

            if (nListIndex == -1) {
                // Date and time are concatenated, schedule date first, into one key for the
                // helper.
                nListIndex = HelperUtil.getCurrentTimeFlightIndex(resultList.get(i).getScheduleDate()+resultList.get(i).getScheduleTime(), i);
            }

            if (iRefreshListIndex == -1 && iRefreshIndex == 0) {
                // Passes the top pull count minus one, so the first pull uses 0.
                iRefreshListIndex = HelperUtil.getRefreshFromFlightIndex(resultList.get(i).getScheduleDate()+resultList.get(i).getScheduleTime(), iUpRefreshCnt - 1, i);
            }

            if (iRefreshListIndex == -1 && iRefreshIndex > 0) {
                iRefreshListIndex = HelperUtil.getRefreshToFlightIndex(resultList.get(i).getScheduleDate()+resultList.get(i).getScheduleTime(), iDownRefreshCnt - 1, i);
            }
        }//end for

        adapter.setShowTerminal(false);
        adapter.notifyDataSetChanged();

        // After a pull, the pull-based index replaces the current-time index, even when it stayed
        // -1, in which case no scroll happens.
        if (iRefreshIndex == 0) {
            nListIndex = iRefreshListIndex;
        }

        if (iRefreshIndex > 0) {
            nListIndex = iRefreshListIndex;
        }

        if (nListIndex != -1) {
            recyclerView.scrollToPosition(nListIndex);
        }

        if (this.homeViewManager != null) {
            this.homeViewManager.hideLoadingPopup();
        }

        return;
    }

    /**
     * Builds the request window. With no pulls it starts at an offset of -2 hours and ends at +5
     * hours. Each top pull adds -5 to the start offset (-7, -12, and so on), and each bottom pull
     * adds 5 to the end offset.
     */
    private void requestFlightList() {
        String getTodayDate = DateTimeUtil.getTodayDate();
        String getDate = "";
        String getTime = "";

        iUpRefreshCnt = DataManager.getInstance(this.context).getArrUpRefreshCnt();
        iDownRefreshCnt = DataManager.getInstance(this.context).getArrDownRefreshCnt();

        int iBeforeHours = -2 - (iUpRefreshCnt * 5);
        getDate = DateTimeUtil.getBeforeHourDate(iBeforeHours);
        getTime = DateTimeUtil.getBeforeHourTime(iBeforeHours);

        // If the start date for that offset is not today, the top is marked as reached. After at
        // least one top pull, the start is clamped to today at "0000". Example: with one pull at
        // 03:00 the -7 offset crosses midnight, so the request starts today at "0000".
        if (!getTodayDate.equalsIgnoreCase(getDate)) {
            isFirstList = true;
            DataManager.getInstance(this.context).setArrFirstList(isFirstList);
            if (iUpRefreshCnt != 0) {
                getTime = "0000";
                getDate = getTodayDate;
            }
        }

        int iAfterHours = 5 + (iDownRefreshCnt * 5);
        String getToDate = DateTimeUtil.getAfterHourDate(iAfterHours);
        String getToTime = DateTimeUtil.getAfterHourTime(iAfterHours);

        // getTodayDate is reused as the end date. If the end date falls outside today after bottom
        // pulls, it stays today and the time becomes "2359". Otherwise it takes the computed end
        // date.
        if (!getTodayDate.equalsIgnoreCase(getToDate)) {
            isLastList = true;
            DataManager.getInstance(this.context).setArrLastList(isLastList);
            if (iDownRefreshCnt != 0) {
                getToTime = "2359";
            } else {
                getTodayDate = getToDate;
            }
        } else {
            getTodayDate = getToDate;
        }

        if (this.homeViewManager != null) {
            this.homeViewManager.showLoadingPopup();
        }

        flightApi.getFlightArr(getDate, getTime, getTodayDate, getToTime,
                new RetroCallback() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.d(t);

                        if (homeViewManager != null) {
                            homeViewManager.hideLoadingPopup();
                        }
                    }

                    @Override
                    public void onSuccess(int code, Object receivedData) {
                        // Replaces the cached arrival list with the response, then rebuilds the T1
                        // list and the view in that order, since setFlightList reads what
                        // setFlightDataManager stored.
                        FlightResponse.FlightData result = (FlightResponse.FlightData) receivedData;

                        flightDataList = result.getFlightResultData().getFlightData();

                        DataManager.getInstance(context).setFlightArrList(flightDataList);

                        setFlightDataManager();
                        setFlightList();

                        setUpdateTime();
                        // Reset so later refreshes do not show the older cached time.
                        lastRequestTime = 0;

                    }

                    @Override
                    public void onFailure(int code) {
                        Logger.d(code);
                        if (homeViewManager != null) {
                            homeViewManager.hideLoadingPopup();
                        }

                        return;
                    }
                }
        );

    }

    @Override
    public void onPause() {
        super.onPause();

        removePollingTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Polling resumes only for the visible tab, which is why isVisible is tracked.
        if (isVisible) m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 2 * 60 * 1000);
    }

    @Override
    protected void onHandleMessage(Message msg) {

        switch (msg.what) {

            case MSG_REFRESH:
                Logger.d(">> onHandleMessage(MSG_REFRESH)");

                // Pending refreshes are removed before the next one is scheduled, so only one
                // two-minute chain (120000 ms) exists however many triggers arrive.
                removePollingTask();
                adapter.clear();
                requestFlightList();
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 2 * 60 * 1000);
                // Shows the stored update time until a request succeeds. setUpdateTime replaces it with the current
                // time when the response succeeds.
                if (lastRequestTime > 0) initUpdateTime(lastRequestTime);

                break;

            default:
                break;
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    private void initUpdateTime(long requestTime) {
        String strUpdateTime = DateTimeUtil.getFlightUpdateTime(requestTime);
        m_tvUpdateTime.setText(strUpdateTime);
    }

    private void setUpdateTime() {
        String strUpdateTime = DateTimeUtil.getFlightUpdateTime();
        m_tvUpdateTime.setText(strUpdateTime);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        if (v.getId() == R.id.iv_flight_info_update) {
            // Manual refresh uses the current pull counts, so it keeps any widened window.
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(">> ##### isVisible - " + isVisibleToUser);
        isVisible = isVisibleToUser;

        if (isVisible) {
            // Becoming visible schedules the first poll after two minutes, not at once; hiding
            // cancels any pending refresh.
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 2 * 60 * 1000);
        } else {
            removePollingTask();
        }
    }
}
