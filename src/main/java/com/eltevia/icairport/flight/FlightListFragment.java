/*
 * Shows a terminal-filtered flight list for one flight type and keeps it current by polling. A
 * pull, the update icon or an empty cache queues MSG_REFRESH on m_hThisHandler. onHandleMessage
 * then calls requestFlightList, which asks the flight API for a time window around now and
 * reschedules itself every two minutes; on success the adapter is rebuilt through setFlightList.
 * For departures the response is split into all, T1 and T2 lists held in DataManager, which
 * setTab, setFlightList and moveFlightDetail read back, so each terminal's list can be shown
 * without a new request. Pull counts widen the window by five hours per pull and are also kept in
 * DataManager.
 */
package com.eltevia.icairport.flight;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HelperUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * initEvent uses recyclerView and m_ivUpdate, which are assigned in initView, so initView has to
 * run first.
 */
public class FlightListFragment extends BaseFragment
        implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static final String TAG = "FlightListFragment";

    /**
     * This is the only message handled here, so removing it cancels every pending poll or queued
     * refresh at once.
     */
    private static final int MSG_REFRESH = 0x00;

    private RecyclerView recyclerView;
    private FlightInfoAdapter adapter;

    private RetroFlight flightApi;
    /**
     * Holds the list last fetched or read from the cache; moveFlightDetail indexes into it by
     * adapter position, so it has to match the rows the adapter shows.
     */
    private List<FlightInfo.FlightData> flightDataList;

    /**
     * Both are compared case-insensitively with FlightEnum and TerminalEnum codes and dereferenced
     * without a null check, so both arguments must be set before initView runs.
     */
    private String m_strFlightType;
    private String m_strTerminal;

    /**
     * Holds the row to scroll to, with -1 meaning not found yet; once set, only a pull-refresh in
     * setFlightList replaces it.
     */
    private int nListIndex = -1;

    /**
     * The bundle starts empty; the caller has to add BUNDLE_KEY_TAP_TYPE and
     * BUNDLE_KEY_TERMINAL_ID before the view is built, because initView reads them from these
     * arguments.
     */
    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        Fragment fragment = new FlightListFragment();
        Bundle argument = new Bundle();
        fragment.setArguments(argument);

        return fragment;
    }

    /**
     * child fragment 생성후 view 초기화
     */
    @Override
    protected void initView() {
        Logger.d(">> initView()");
        m_strFlightType = getArguments().getString("BUNDLE_KEY_TAP_TYPE");
        m_strTerminal = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");

        recyclerView = rootView.findViewById(R.id.rv_flight_info_list);

        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(divider);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FlightInfoAdapter();
        recyclerView.setAdapter(adapter);

        swipyRefreshLayout = rootView.findViewById(R.id.swipy_refresh);
        swipyRefreshLayout.setOnRefreshListener(this);

        // The client is created once per view; requestFlightList uses it for both the departure
        // and the arrival call.
        flightApi = RetroFlight.getInstance(context).createFlightApi();

        adapter.setFlightType(m_strFlightType);

        m_tvUpdateTime = rootView.findViewById(R.id.tv_flight_info_update_date);
        m_ivUpdate = rootView.findViewById(R.id.iv_flight_info_update);

        //Firebase Analytics
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");
    }

    /**
     * 리스너 등록
     */
    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        // Tapping a row opens the detail screen for that position; long presses are only logged.
        m_ivUpdate.setOnClickListener(FlightListFragment.this);

        // RecyclerView click event
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener
                (context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        Logger.d("position = [%d]", position);
                        FlightListFragment.this.moveFlightDetail(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                }));

        //Arr, Dep 탭 지정값에 따라 setTab()
        setTab();
    }

    /**
     * For departures the list is re-read from the cache for the current terminal, so the position
     * lines up with the rows setFlightList added. For other types the last response list is used
     * as it is.
     */
    private void moveFlightDetail(int position) {
        Logger.d("position = [%d]", position);
        Logger.d(m_strTerminal);

        if(m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())){
            if(m_strTerminal.equalsIgnoreCase(TerminalEnum.ALL.getCode())){
                flightDataList = DataManager.getInstance(context).getFlightDepList();
            }
            else if(m_strTerminal.equalsIgnoreCase(TerminalEnum.T1.getCode())){
                flightDataList = DataManager.getInstance(context).getFlightDepT1List();
            }
            else if(m_strTerminal.equalsIgnoreCase(TerminalEnum.T2.getCode())){
                flightDataList = DataManager.getInstance(context).getFlightDepT2List();
            }
        }

        Logger.d(flightDataList.size());

        Logger.d(flightDataList.get(position).getSuffixedFlightPid());
        Logger.d(flightDataList.get(position).getScheduleTime());

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", m_strFlightType);
        // Only the flight type and the row's FIMS id are passed to the detail screen.
        bundle.putString("BUNDLE_KEY_FIMS_ID", flightDataList.get(position).getFimsFlightId());

        // Polling is stopped before leaving, so no request fires while the detail screen is shown.
        removePollingTask();

        if (homeViewManager != null) {
            homeViewManager.goFlightDetail(bundle);
        }
    }


    /**
     * View가 제거되는 시점에 관련 리소스 해제 및 행위를 정의
     */
    @Override
    protected void clear() {
        Logger.d(">> clear()");

        // Drops any pending MSG_REFRESH so the handler does not call requestFlightList after the
        // view is gone.
        removePollingTask();
    }

    private SwipyRefreshLayout swipyRefreshLayout;

    /**
     * requestFlightList sets these when the window's start or end date leaves today. Nothing in
     * this class sets them back, so once true, onRefresh ignores further pulls in that direction.
     */
    private boolean isFirstList = false;
    private boolean isLastList = false;

    /**
     * These count the pulls in each direction. requestFlightList reloads them from DataManager, so
     * the values stored there are the ones that take effect.
     */
    private int iUpRefreshCnt = 0;
    private int iDownRefreshCnt = 0;

    /**
     * Records which pull started the current refresh: -1 for none, 0 for top, 1 for bottom. It
     * stays set after the refresh, so later polls still assign iRefreshListIndex to nListIndex in
     * setFlightList.
     */
    private int iRefreshIndex = -1;
    /**
     * Holds the row to scroll to after a pull, as found in setFlightList; each pull resets it to
     * -1 so the search runs again.
     */
    private int iRefreshListIndex = -1;

    private TextView m_tvUpdateTime;
    private ImageView m_ivUpdate;


    /**
     * 신규 정보 조회(Refresh)
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        Logger.d(">> onRefresh()");

        // A first top pull takes iUpRefreshCnt from 0 to 1, which requestFlightList turns into a
        // window start of -2 - 1*5 = -7 hours.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            if (!isFirstList) {
                iUpRefreshCnt++;
                iRefreshIndex = 0;
                iRefreshListIndex = -1;

                // The count is saved here so that requestFlightList, which reads the departure
                // counts back for the departure tab, uses the new value.
                DataManager.getInstance(context).setDepUpRefreshCnt(iUpRefreshCnt);

                Logger.d("++++++++++++");
                Logger.d(iUpRefreshCnt);

                // The list is emptied at once, and the request is queued rather than run here, so
                // it goes through onHandleMessage, which also restarts the two-minute poll.
                adapter.clear();
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            if (!isLastList) {
                iDownRefreshCnt++;
                iRefreshIndex = 1;
                iRefreshListIndex = -1;

                DataManager.getInstance(context).setDepDownRefreshCnt(iDownRefreshCnt);

                adapter.clear();
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        // The spinner stops straight away, even when the pull is ignored; from then on progress is
        // shown by the loading popup from requestFlightList.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipyRefreshLayout.setRefreshing(false);
            }
        });
    }

    private long lastRequestTime = 0;
    private Handler handler = new Handler();

    private void initUpdateTime(long lUpdateTime) {
        String strUpdateTime = DateTimeUtil.getFlightUpdateTime(lUpdateTime);
        m_tvUpdateTime.setText(strUpdateTime);
    }

    private void setUpdateTime() {
        String strUpdateTime = DateTimeUtil.getFlightUpdateTime();
        m_tvUpdateTime.setText(strUpdateTime);
    }

    /**
     * Shows cached data if there is any and fetches otherwise. Pending polls are removed first so
     * a queued refresh does not run alongside this one.
     */
    private void setTab() {
        removePollingTask();

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.d(FlightListFragment.this.m_strTerminal);

                if(FlightListFragment.this.m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode()))
                {
                    if(FlightListFragment.this.m_strTerminal.equalsIgnoreCase(TerminalEnum.ALL.getCode()))
                    {
                        flightDataList = DataManager.getInstance(context).getFlightDepList();
                    }
                    else if(FlightListFragment.this.m_strTerminal.equalsIgnoreCase(TerminalEnum.T1.getCode()))
                    {
                        flightDataList = DataManager.getInstance(context).getFlightDepT1List();
                    }
                    else if(FlightListFragment.this.m_strTerminal.equalsIgnoreCase(TerminalEnum.T2.getCode()))
                    {
                        flightDataList = DataManager.getInstance(context).getFlightDepT2List();
                    }
                }

                // With a non-empty cache no request is made and the label shows the stored
                // departure update time, so polling starts only after a later pull, click or
                // refresh.
                if (flightDataList != null && flightDataList.size() > 0) {
                    setFlightList();

                    lastRequestTime = DataManager.getInstance(context).getLastUpdateFlightDepTime();
                    initUpdateTime(lastRequestTime);
                } else {
                    // For a non-departure type flightDataList is not filled here, so on first
                    // entry it is still null and this branch fetches.
                    m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                }
            }
        });
    }

    /**
     * Splits flightDataList by terminal number into all, T1 and T2 lists and replaces the
     * departure lists in DataManager. Rows with any other terminal code go only into the all list:
     * one row each for T1, T2 and some other code gives sizes 3, 1 and 1. For other flight types
     * nothing is stored.
     */
    private void setFlightDataManager() {
        List<FlightInfo.FlightData> flightDepList = new ArrayList<>();
        List<FlightInfo.FlightData> flightDepT1List = new ArrayList<>();
        List<FlightInfo.FlightData> flightDepT2List = new ArrayList<>();

        for (int i = 0; i < flightDataList.size(); i++) {
            String stTerminalNo = flightDataList.get(i).getTerminalNo();

            if(m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                flightDepList.add(flightDataList.get(i));

                if (stTerminalNo.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                    flightDepT1List.add(flightDataList.get(i));
                } else if (stTerminalNo.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                    flightDepT2List.add(flightDataList.get(i));
                }
            }
        }

        if(m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
            DataManager.getInstance(context).setFlightDepList(flightDepList);
            DataManager.getInstance(context).setFlightDepT1List(flightDepT1List);
            DataManager.getInstance(context).setFlightDepT2List(flightDepT2List);
        }
    }

    /**
     * Fills the adapter from the cached list for the current terminal and picks the row to scroll
     * to. requestFlightList clears the adapter before calling it. For non-departure types
     * stFlightData stays empty, so no rows are added.
     */
    private void setFlightList() {
        Logger.d(">> setFlightList()");
        List<FlightInfo.FlightData> stFlightData = new ArrayList<>();

        if(m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode()))
        {
            if(m_strTerminal.equalsIgnoreCase(TerminalEnum.ALL.getCode()))
            {
                stFlightData = DataManager.getInstance(context).getFlightDepList();
            }
            else if(m_strTerminal.equalsIgnoreCase(TerminalEnum.T1.getCode()))
            {
                stFlightData = DataManager.getInstance(context).getFlightDepT1List();
            }
            else if(m_strTerminal.equalsIgnoreCase(TerminalEnum.T2.getCode()))
            {
                stFlightData = DataManager.getInstance(context).getFlightDepT2List();
            }
        }

        for (int i = 0; i < stFlightData.size(); i++) {
            if(m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                adapter.addItem(stFlightData.get(i));
            }
            // The helper is asked row by row, with each row's schedule date and time joined into
            // one string, until it returns something other than -1; later rows are then skipped
            // for this search.
            if (nListIndex == -1) {
                String strScheduleTime = stFlightData.get(i).getScheduleDate() + stFlightData.get(i).getScheduleTime();
                nListIndex = HelperUtil.getCurrentTimeFlightIndex(strScheduleTime, i);
            }

            // After a top pull the search passes the up count minus one, and after a bottom pull
            // the down count minus one, so a first pull passes 0.
            if (iRefreshListIndex == -1 && iRefreshIndex == 0) {
                String strScheduleTime = stFlightData.get(i).getScheduleDate() + stFlightData.get(i).getScheduleTime();
                iRefreshListIndex = HelperUtil.getRefreshFromFlightIndex(strScheduleTime, iUpRefreshCnt - 1, i);
            }

            if (iRefreshListIndex == -1 && iRefreshIndex > 0) {
                String strScheduleTime = stFlightData.get(i).getScheduleDate() + stFlightData.get(i).getScheduleTime();
                iRefreshListIndex = HelperUtil.getRefreshToFlightIndex(strScheduleTime, iDownRefreshCnt - 1, i);
            }
        }

        // A pull overrides the current-time row even when its own result is -1, and in that case
        // no scroll happens.
        if (iRefreshIndex == 0) {
            nListIndex = iRefreshListIndex;
        }

        if (iRefreshIndex > 0) {
            nListIndex = iRefreshListIndex;
        }

        if(m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
            if (m_strTerminal.equalsIgnoreCase(TerminalEnum.ALL.getCode())) {
                // The terminal column is shown only in the all-terminals list, since the T1 and T2
                // lists each hold a single terminal.
                adapter.setShowTerminal(true);
            } else if (m_strTerminal.equalsIgnoreCase(TerminalEnum.T1.getCode())) {
                adapter.setShowTerminal(false);
            } else if (m_strTerminal.equalsIgnoreCase(TerminalEnum.T2.getCode())) {
                adapter.setShowTerminal(false);
            }
        }

        Logger.d("nListIndex = [%d]", nListIndex);

        // The scroll is requested before notifyDataSetChanged, and both run after every row has
        // been added.
        if (nListIndex != -1) {
            recyclerView.scrollToPosition(nListIndex);
        }

        adapter.notifyDataSetChanged();

        // On success the loading popup from requestFlightList is hidden here; on error or failure
        // the callbacks hide it.
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * 운항 정보 조회 요청  - 출국/입국 API 호출
     * 최초 API 호출 기준 {-2/+5} 시간내 데이터를 전송받음
     */
    private void requestFlightList() {
        String today_date = DateTimeUtil.getTodayDate();

        String before_date = ""; //이전 날짜
        String before_time = ""; //이전 시간

        String after_date = ""; //이후 날짜
        String after_time = ""; //이후 시간

        if(m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode()))
        {
            // The counts come back from DataManager, so pulls saved by onRefresh are applied to
            // this window.
            iUpRefreshCnt = DataManager.getInstance(context).getDepUpRefreshCnt();
            iDownRefreshCnt = DataManager.getInstance(context).getDepDownRefreshCnt();

            Logger.d("++++++++++++++++++");
            Logger.d(iUpRefreshCnt);
            Logger.d(iDownRefreshCnt);
            Logger.d("++++++++++++++++++");
        }
        else
        {
            iUpRefreshCnt = DataManager.getInstance(context).getArrUpRefreshCnt();
            iDownRefreshCnt = DataManager.getInstance(context).getArrDownRefreshCnt();
        }

        //refresh 최소 단위는 5시간
        //리프레시 추가한 갯수만큼 시간 보정, 기준 -2시간
        int iBeforeTime = -2 - (iUpRefreshCnt * 5);

        // With no pulls the start is 2 hours back, and each top pull moves it 5 more hours back.
        before_date = DateTimeUtil.getBeforeHourDate(iBeforeTime);
        before_time = DateTimeUtil.getBeforeHourTime(iBeforeTime);

        //이전 데이터 유무 체크
        if (!today_date.equalsIgnoreCase(before_date)) {    //최대시간 넘었다면 first List인지 확인
            // At 01:00 with no pulls, -2 hours falls on the previous day, so the list is marked
            // first but the window still begins the day before. After at least one pull, the start
            // is clamped to today at 0000.
            isFirstList = true;
            DataManager.getInstance(context).setDepFirstList(isFirstList);

            //오늘날인지 아닌지 분별해야
            if (iUpRefreshCnt != 0) {
                before_date = today_date;
                before_time = "0000";
            }
        }

        //리프레시 갯수만큼 시간 보정, 기준 +5시간
        int iAfterTime = (iDownRefreshCnt * 5) + 5;

        // The end is 5 hours ahead plus 5 per bottom pull, so two pulls give 15 hours. If that
        // date is not today, the list is marked last and, after any pull, ends today at 2359.
        after_date = DateTimeUtil.getAfterHourDate(iAfterTime);
        after_time = DateTimeUtil.getAfterHourTime(iAfterTime);
        //이후 데이터 유무 체크
        if (!today_date.equalsIgnoreCase(after_date)) { //최대시간 넘었다면 last List인지 확인
            isLastList = true;
            DataManager.getInstance(context).setDepLastList(isLastList);

            //오늘날인지 아닌지 분별해야
            if (iDownRefreshCnt != 0) {
                after_date = today_date;
                after_time = "2359";
            }
        }

        Logger.d("from = [%s%s], to = [%s%s]", before_date, before_time, after_date, after_time);

        // The popup stays up until setFlightList or one of the error callbacks hides it.
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        if(m_strFlightType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode()))
        {
            flightApi.getFlightDep(before_date, before_time, after_date, after_time, new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);

                    if (homeViewManager != null) {
                        homeViewManager.hideLoadingPopup();
                    }
                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    FlightResponse.FlightData responseData = (FlightResponse.FlightData) receivedData;
                    flightDataList = responseData.getFlightResultData().getFlightData();

                    // Only departure responses are split into the cache, and setFlightList reads
                    // from that cache, so it has to be updated first.
                    setFlightDataManager();
                    adapter.clear();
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
        else
        {
            // The arrival call gets the same window, built from the arrival counts read above.
            flightApi.getFlightArr(before_date, before_time, after_date, after_time, new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);

                    if (homeViewManager != null) {
                        homeViewManager.hideLoadingPopup();
                    }
                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    FlightResponse.FlightData responseData = (FlightResponse.FlightData) receivedData;
                    flightDataList = responseData.getFlightResultData().getFlightData();

                    adapter.clear();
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
    }

    /**
     * activity onPause() 에 대한 fragment의 call back
     */
    @Override
    public void onPause() {
        super.onPause();

        // Polling stops while paused; in this class it resumes only when setTab, a pull or the
        // update icon queues MSG_REFRESH again.
        removePollingTask();
    }

    /**
     * Handler 에 대한 message event
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                Logger.d(">> onHandleMessage(MSG_REFRESH)");

                // The request runs on the handler's message, so a queued refresh and a poll reach
                // the API by the same path.
                requestFlightList();

                // This drops any MSG_REFRESH queued in the meantime, for example by a pull and a
                // click together, so only the two-minute poll scheduled next stays pending.
                removePollingTask();

                //2분 후 refresh 수행
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120000L);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_dep_all;
    }

    /**
     * Handler 에 등록된 MSG_REFRESH 에 대한 event 제거
     */
    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

        // Only queued messages are removed; a request already sent still delivers its callback and
        // refills the list.
        m_hThisHandler.removeMessages(MSG_REFRESH);

        Logger.d(m_strTerminal);
    }


    /**
     * 버튼 클릭 event
     */
    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {
            case R.id.iv_flight_info_update:
                // This takes the same path as a pull but leaves the counts unchanged, so the
                // current window is requested again and polling restarts.
                adapter.clear();
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                break;
        }
    }
}
