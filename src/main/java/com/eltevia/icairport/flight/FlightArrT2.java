/*
 * Shows the arrival flights for terminal T2 in a scrolling list and keeps that list refreshed. The
 * full arrival list is cached in DataManager. setFlightDataManager filters it down to T2 entries
 * and stores them back, and setFlightList fills the adapter from that T2 list and scrolls to an
 * index chosen by HelperUtil. Every server load goes through the MSG_REFRESH handler message,
 * which calls requestFlightList and posts itself again every two minutes while the fragment is
 * visible and resumed. Each pull at the top or bottom raises a counter kept in DataManager, and
 * each pull widens the requested time window by five hours.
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

public class FlightArrT2 extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener{

    public static final String TAG = "FlightArrT2";

    /**
     * This is the only message the handler acts on. Posting it with no delay runs a request at
     * once and restarts the two-minute poll.
     */
    private static final int MSG_REFRESH	= 0;

    private RecyclerView recyclerView;
    private FlightInfoAdapter adapter;
    /**
     * Holds whichever list was read last: the full arrival list in setTab and in the request
     * callback, or the T2 list in moveFlightDetail.
     */
    private List<FlightInfo.FlightData> flightDataList;
    private SwipyRefreshLayout swipyRefreshLayout;
    private RetroFlight flightApi;

    private TextView m_tvUpdateTime;
    private ImageView m_ivUpdate;

    private int		nListIndex				= -1;       	//리스트 add 후 갱신(2분) 후 마지막에 포커스 할 위치

    /**
     * Cached update time from DataManager, shown until a request succeeds; 0 means the label is
     * written only by setUpdateTime.
     */
    private long lastRequestTime = 0;

    private boolean		isFirstList				= false;	//첫번째 리스트 여부
    private boolean		isLastList				= false;	//마지막 리스트 여부

    private int			iUpRefreshCnt			= 0;        		//아래로 잡아당긴 카운트
    private int			iDownRefreshCnt			= 0;        		//위로 잡아당긴 카운트


    private int iRefreshIndex = -1;		//리프레쉬가 될때 잡아당긴 index 값
    private int iRefreshListIndex = -1;		//리프레쉬되고 리스트 scrollto Index 값

    /**
     * Only setUserVisibleHint sets this, and onResume restarts polling only when it is true.
     */
    private boolean isVisible = false;

    /**
     * Elapsed-realtime value of the last item tap, used to drop taps that come too close together.
     */
    private long mLastClickTime = 0;

    public FlightArrT2() { }

    public static Fragment newInstance() {
        // The arguments bundle is left empty, and nothing in this class reads it.
        final FlightArrT2 fragment = new FlightArrT2();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_arr_t2;
    }

    protected void initView() {
        // Builds the list, the refresh layout and the API client; initEvent and setTab use these
        // views, so this must run before them.
        Logger.d(">> initView()");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_flight_info_list);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FlightInfoAdapter();
        recyclerView.setAdapter(adapter);

        flightApi = RetroFlight.getInstance(context).createFlightApi();

        swipyRefreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipy_refresh);
        swipyRefreshLayout.setOnRefreshListener(this);

        // Marks the adapter as showing arrivals, which matches the header labels set in
        // setArrTitle.
        adapter.setFlightType(FlightEnum.ARRIVAL.getCode());

        m_tvUpdateTime = rootView.findViewById(R.id.tv_flight_info_update_date);
        m_ivUpdate = rootView.findViewById(R.id.iv_flight_info_update);

        setArrTitle();

        //firebase analytics
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");
    }

    protected void initEvent() {

        m_ivUpdate.setOnClickListener(this);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The stored time is updated on every tap, even on ignored ones, so in a
                        // run of taps each closer than MIN_CLICK_INTERVAL to the last, every tap
                        // after the first is dropped.
                        long curClickTime = SystemClock.elapsedRealtime();
                        long duration = curClickTime - mLastClickTime;
                        mLastClickTime = curClickTime;
                        if(duration < HomeConstant.MIN_CLICK_INTERVAL) return;

                        Logger.d("position = [%d]", position);
                        moveFlightDetail(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                })
        );

        // Loads the list from the cache or from the server once the listeners are in place.
        setTab();
    }

    private void moveFlightDetail(int position){
        Logger.d("position = [%d]", position);

        // The list is read again because adapter positions follow its order: setFlightList added
        // its items one by one in sequence.
        flightDataList = DataManager.getInstance(context).getFlightArrT2List();
        Logger.d(flightDataList.get(position).getSuffixedFlightPid());
        Logger.d(flightDataList.get(position).getScheduleTime());

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
        bundle.putString("BUNDLE_KEY_FIMS_ID", flightDataList.get(position).getFimsFlightId());

        // Without a home view manager the tap does nothing beyond logging.
        if(homeViewManager != null) {
            homeViewManager.goFlightDetail(bundle);
        }
    }

    @Override
    protected void clear() {
        removePollingTask();
    }

    private void setArrTitle(){
        // Reuses the shared header views, relabelling the destination, check-in and gate columns
        // as origin, carousel and exit.
        TextView txtV = (TextView) rootView.findViewById(R.id.tv_flight_info_header_dest);
        txtV.setText(getString(R.string.flights_list_header_origin));

        txtV = (TextView) rootView.findViewById(R.id.tv_flight_info_header_checkin);
        txtV.setText(getString(R.string.flights_list_header_carousel));

        txtV = (TextView) rootView.findViewById(R.id.tv_flight_info_header_gate);
        txtV.setText(getString(R.string.flights_list_header_exit));
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        Logger.d(">> onRefresh()");

        // A top pull marks iRefreshIndex 0, so setFlightList picks its scroll target with
        // getRefreshFromFlightIndex. Top pulls are ignored once isFirstList has been set by
        // requestFlightList.
        if(direction == SwipyRefreshLayoutDirection.TOP){
            Logger.d("SwipyRefreshLayoutDirection.TOP");
            if(!isFirstList){
                iUpRefreshCnt++;
                iRefreshIndex = 0;
                iRefreshListIndex = -1;

                // The count is saved because requestFlightList reloads both counters from
                // DataManager before it builds the window.
                DataManager.getInstance(context).setArrUpRefreshCnt(iUpRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        // A bottom pull does the same forward in time, with iRefreshIndex 1 and
        // getRefreshToFlightIndex, and it is ignored once isLastList is set.
        if(direction == SwipyRefreshLayoutDirection.BOTTOM){
            Logger.d("SwipyRefreshLayoutDirection.BOTTOM");
            if(!isLastList) {
                iDownRefreshCnt++;
                iRefreshIndex = 1;
                iRefreshListIndex = -1;

                DataManager.getInstance(context).setArrDownRefreshCnt(iDownRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        // The spinner is stopped straight away in every case; the loading popup shows progress
        // instead.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                swipyRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setTab(){
        // The popup is hidden in setFlightList when cached data exists, or by the request
        // callbacks when a fetch is needed.
        if(homeViewManager != null) homeViewManager.showLoadingPopup();

        flightDataList = DataManager.getInstance(context).getFlightArrList();

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A null or empty cache triggers an immediate request instead of showing an empty
                // list.
                if(flightDataList != null && flightDataList.size() > 0) {
                    setFlightDataManager();
                    setFlightList();

                    lastRequestTime = DataManager.getInstance(context).getLastUpdateFlightArrTime();
                    initUpdateTime(lastRequestTime);

                } else {
                    m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                }
            }
        });
    }

    private void setFlightDataManager(){

        // Keeps entries whose terminal code equals the T2 code, ignoring case, in their original
        // order. An empty result still replaces the stored T2 list.
        List<FlightInfo.FlightData> temp = new ArrayList<>();

        for(int i=0; i<flightDataList.size(); i++){
            if(flightDataList.get(i).getTerminalNo().equalsIgnoreCase(TerminalEnum.T2.getCode())){
                temp.add(flightDataList.get(i));
            }
        }

        DataManager.getInstance(context).setFlightArrT2List(temp);
    }

    private void setFlightList(){
        List<FlightInfo.FlightData> flightDataListT = new ArrayList<>();
        flightDataListT = DataManager.getInstance(context).getFlightArrT2List();

        adapter.clear();
        // Reset so that each rebuild searches for a new time-based scroll target.
        nListIndex = -1;

        for (int i=0; i<flightDataListT.size(); i++){
            adapter.addItem(flightDataListT.get(i));

            //현재 비행시간과 flight 리스트 비교하여 현재 비행시간보다 큰 시간이 나오면 그 시간이 출력될 때 목록의 가장 윗쪽에 표시
            if(nListIndex == -1){
                // The date and the time are joined, date first, for HelperUtil. The first result
                // other than -1 fixes nListIndex for the rest of the loop.
                String temp = flightDataListT.get(i).getScheduleDate() + flightDataListT.get(i).getScheduleTime();
                nListIndex = HelperUtil.getCurrentTimeFlightIndex(temp, i);
            }

            //리프레쉬 시 리스트에서 가져오는 인데스, 아래로 잡아당기면 리스트의 마직막 리스트가 가장 위로 가야 한다.
            if(iRefreshListIndex == -1 && iRefreshIndex == 0){
                String temp = flightDataListT.get(i).getScheduleDate() + flightDataListT.get(i).getScheduleTime();
                // The pull count minus one is passed, so the first top pull uses 0. As with
                // nListIndex, the search stops at the first result other than -1.
                iRefreshListIndex = HelperUtil.getRefreshFromFlightIndex(temp, iUpRefreshCnt - 1, i);
            }

            if(iRefreshListIndex == -1 && iRefreshIndex > 0){
                String temp = flightDataListT.get(i).getScheduleDate() + flightDataListT.get(i).getScheduleTime();
                iRefreshListIndex = HelperUtil.getRefreshToFlightIndex(temp, iDownRefreshCnt - 1, i);
            }
        }

        adapter.setShowTerminal(false);
        adapter.notifyDataSetChanged();

        // After any pull, the refresh index replaces the time-based one even if it stayed -1,
        // which skips scrolling. Both refresh fields are reset only in onRefresh, so later polls
        // reuse the index found after the last pull.
        if(iRefreshIndex == 0) nListIndex = iRefreshListIndex;
        if(iRefreshIndex > 0) nListIndex = iRefreshListIndex;

        if(nListIndex != -1) recyclerView.scrollToPosition(nListIndex);

        if(homeViewManager != null) homeViewManager.hideLoadingPopup();
    }

    private void requestFlightList() {
        // Window bounds start as the whole of today and are then narrowed by hour offsets.
        String nowDate = DateTimeUtil.getTodayDate();

        String strFromDate = nowDate;			//서버 요청 from date
        String strFromTime = "0000";			//서버 요청 from time
        String strToDate = nowDate;			//서버 요청 to date
        String strToTime = "2359";			//서버 요청 to time

        iUpRefreshCnt = DataManager.getInstance(context).getArrUpRefreshCnt();
        iDownRefreshCnt = DataManager.getInstance(context).getArrDownRefreshCnt();

        // 위 아래로 잡아 당겼을때
        //날짜 - 2시간
        int nAddHour = -2 - iUpRefreshCnt * 5;
        // The start offset is -2 hours plus -5 per top pull: with no pull it is -2, and after one
        // pull it is -7.
        String fromDate = DateTimeUtil.getBeforeHourDate(nAddHour);
        String fromTime = DateTimeUtil.getBeforeHourTime(nAddHour);

        // When the start date is no longer today, further top pulls are blocked. After at least
        // one pull the start is clamped to today 0000; with no pull the earlier date and time are
        // kept.
        if(!nowDate.equalsIgnoreCase(fromDate)){
            isFirstList = true;
            DataManager.getInstance(context).setArrFirstList(isFirstList);

            if(iUpRefreshCnt != 0){
                fromDate = strFromDate;
                fromTime = strFromTime;
            }
        }

        //날짜 + 5시간
        nAddHour = 5 + iDownRefreshCnt * 5;
        // The end offset is 5 hours plus 5 per bottom pull, so two pulls give 15.
        String toDate = DateTimeUtil.getAfterHourDate(nAddHour);
        String toTime = DateTimeUtil.getAfterHourTime(nAddHour);

        // Same rule at the end of the window: a date other than today sets isLastList, and after a
        // bottom pull the end is clamped to today 2359.
        if(!nowDate.equalsIgnoreCase(toDate)){
            isLastList = true;
            DataManager.getInstance(context).setArrLastList(isLastList);

            if(iDownRefreshCnt != 0){
                toDate = strToDate;
                toTime = strToTime;
            }
        }

        if(homeViewManager != null) homeViewManager.showLoadingPopup();

        flightApi.getFlightArr(fromDate, fromTime, toDate, toTime, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                // On error or failure only the popup is hidden; the list and the update time stay
                // as they were until the next poll.
                Logger.d(t);
                if(homeViewManager != null) homeViewManager.hideLoadingPopup();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // The cast expects RetroFlight to hand a FlightResponse.FlightData to onSuccess.
                FlightResponse.FlightData flightData = (FlightResponse.FlightData) receivedData;

                flightDataList = flightData.getFlightResultData().getFlightData();

                // The full list is cached first: setFlightDataManager filters flightDataList, and
                // a later setTab reads this cache.
                DataManager.getInstance(context).setFlightArrList(flightDataList);

                setFlightDataManager();
                setFlightList();
                setUpdateTime();
                // Zeroed so that later handler passes stop redrawing the cached time over the
                // newer one.
                lastRequestTime = 0;
            }

            @Override
            public void onFailure(int errorCode) {
                Logger.d(errorCode);
                if(homeViewManager != null) homeViewManager.hideLoadingPopup();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing stops polling, and onResume restarts it only after the full two-minute delay.
        removePollingTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isVisible) m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 2 * 60 *1000);
    }

    @Override
    protected void onHandleMessage(android.os.Message msg) {
        switch (msg.what)
        {
            case MSG_REFRESH:
            {
                Logger.d(">> onHandleMessage(MSG_REFRESH)");

                // Clearing queued copies first means that messages posted by onResume,
                // setUserVisibleHint, clicks or pulls collapse into one pending poll.
                removePollingTask();

                // The request runs asynchronously, so the lines below run before its result
                // arrives.
                requestFlightList();

                // 2 * 60 * 1000 is 120000 ms, which keeps polling going as long as nothing removes
                // the message.
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 2 * 60 *1000);    //2분마다

                // This shows lastRequestTime, the cached time from setTab, until a request succeeds. The time from a
                // successful request is written by setUpdateTime in the callback.
                if(lastRequestTime > 0) initUpdateTime(lastRequestTime);

                break;
            }

        }
    }

    private void removePollingTask()
    {
        Logger.d(">> removePollingTask()");

        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    private void initUpdateTime(long time){
        // Formats a given timestamp, the cached one from DataManager, whereas setUpdateTime uses
        // the no-argument formatter after a fresh load.
        String strDate = DateTimeUtil.getFlightUpdateTime(time);

        m_tvUpdateTime.setText(strDate);
    }

    private void setUpdateTime(){
        String strDate = DateTimeUtil.getFlightUpdateTime();

        m_tvUpdateTime.setText(strDate);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        int id = v.getId();

        // The update icon forces an immediate request.
        if(id == R.id.iv_flight_info_update) {
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(">> ##### isVisible - " + isVisibleToUser);
        isVisible = isVisibleToUser;

        // Becoming visible posts a delayed poll without first removing a pending one; any extra
        // copy is removed when onHandleMessage first runs.
        if (isVisibleToUser)
        {
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 2 * 60 *1000);
        }
        else
        {
            removePollingTask();
        }
    }
}
