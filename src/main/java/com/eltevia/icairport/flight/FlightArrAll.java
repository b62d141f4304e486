/*
 * Shows arrival flights for all terminals in a RecyclerView, fed from a list cached in DataManager
 * and refreshed from the flight API. initEvent calls setTab, which either renders the cached list
 * or posts MSG_REFRESH. The handler then requests a time window around now and reschedules itself
 * every 120 seconds while the page is visible and resumed. Each success writes the list back to
 * DataManager before setFlightList rebuilds the adapter from it and scrolls. A pull at the top or
 * bottom widens the window by five hours per pull, using counters kept in DataManager, until that
 * side's window leaves today's date.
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

public class FlightArrAll extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener
{
    public static final String TAG = FlightArrAll.class.getSimpleName();

    private SwipyRefreshLayout swipyRefreshLayout;
    private RecyclerView recyclerView;

    private FlightInfoAdapter adapter;
    private RetroFlight flightApi;
    private List<FlightInfo.FlightData> flightDataList;
    /**
     * Row that setFlightList scrolls to after a rebuild; -1 means no scroll.
     */
    private int nListIndex = -1;
    /**
     * Last-update timestamp read from DataManager in setTab, shown until this fragment's first
     * successful request replaces it.
     */
    private long lastRequestTime = 0;
    /**
     * Both flags are set to true only in requestFlightList; once true, onRefresh ignores further
     * pulls from that side.
     */
    private boolean isFirstList = false;    //새벽 이전 스케줄 리스트 생성 완료 여부
    private boolean isLastList = false;     //새벽 이후 스케줄 리스트 생성 완료 여부
    /**
     * The pull counters mirror counts in DataManager, and requestFlightList reloads them from
     * there, so DataManager's values are the ones used.
     */
    private int iUpRefreshCnt = 0;
    private int iDownRefreshCnt = 0;
    /**
     * The edge pulled last: -1 for none yet, 0 for top, 1 for bottom; nothing resets it, so after
     * the first pull every rebuild positions the list by the refresh row instead of the
     * current-time row.
     */
    private int iRefreshIndex = -1;
    /**
     * First row matching the pulled edge; only onRefresh resets it to -1, so polls after a pull
     * keep the row found on the first rebuild.
     */
    private int iRefreshListIndex = -1;

    /**
     * One message code drives the immediate load, manual and pull refreshes, and the 120-second
     * poll.
     */
    private static final int MSG_REFRESH = 0;

    private boolean isVisible = false;
    private boolean isUpdateTimeSet = false;
    private TextView m_tvUpdateTime;
    private ImageView m_ivUpdate;

    private long mLastClickTime = 0;
    protected int getLayoutResource() { return R.layout.fragment_flight_arr_all; }

    /**
     * Sets an empty Bundle so the fragment always carries arguments.
     */
    public static Fragment newInstance()
    {
        Fragment fragment = new FlightArrAll();
        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    protected void initView()
    {
        Logger.d(">> initView()");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_flight_info_list);

        DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));

        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new FlightInfoAdapter();
        recyclerView.setAdapter(adapter);

        swipyRefreshLayout = rootView.findViewById(R.id.swipy_refresh);
        swipyRefreshLayout.setOnRefreshListener(this);

        // The API object must exist before any MSG_REFRESH is handled; initEvent, which can post
        // the first one, runs after this.
        flightApi = RetroFlight.getInstance(context).createFlightApi();

        adapter.setFlightType(FlightEnum.ARRIVAL.getCode());

        m_tvUpdateTime = rootView.findViewById(R.id.tv_flight_info_update_date);
        m_ivUpdate = rootView.findViewById(R.id.iv_flight_info_update);

        // Relabels the shared header columns for arrivals: origin, carousel and exit.
        setArrTitle();

        //FRB Tracking 추가 [S]
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");
        //FRB Tracking 추가 [E]
    }

    @Override
    protected void initEvent()
    {
        // Cached arrivals from an earlier load; setTab reads the same list again.
        flightDataList = DataManager.getInstance(context).getFlightArrList();
        m_ivUpdate.setOnClickListener(this);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position)
            {
                // ignore clicks that follow the previous one within 600 ms
                final long clickTime = SystemClock.elapsedRealtime();
                // The delay is measured from the previous tap, and mLastClickTime is updated even
                // for a dropped tap, so a burst of fast taps stays ignored until a gap of the
                // minimum interval.
                final long CLICK_DELAY = clickTime - mLastClickTime;
                mLastClickTime = clickTime;

                if(CLICK_DELAY < HomeConstant.MIN_CLICK_INTERVAL)
                {
                    return;
                }

                Logger.d("position = [%d]", position);
                moveFlightDetail(position);


            }

            @Override
            public void onLongItemClick(View view, int position)
            {
                Logger.d("long click position = [%d]", position);
            }
        }));
        setTab();
    }

    private void moveFlightDetail(int position)
    {

        Logger.d("position = [%d]", position);
        // Rereads the list setFlightList built the adapter from, so position indexes the row on
        // screen; a position outside it throws.
        flightDataList = DataManager.getInstance(context).getFlightArrList();
        Logger.d(flightDataList.get(position).getSuffixedFlightPid());
        Logger.d(flightDataList.get(position).getScheduleTime());

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
        // The detail screen gets the flight by its FIMS id, not by its list position.
        bundle.putString("BUNDLE_KEY_FIMS_ID", flightDataList.get(position).getFimsFlightId());

        if(homeViewManager != null)
        {
            homeViewManager.goFlightDetail(bundle);
        }
    }

    @Override
    protected  void clear()
    {
        Logger.d(">> clear()");
        // Stops the pending poll so no request runs after teardown.
        removePollingTask();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction)
    {
        Logger.d(">> onRefresh()");
        if(direction == SwipyRefreshLayoutDirection.TOP)
        {
            Logger.d("SwipyRefreshLayoutDirection.TOP");
            // Top pull: one more five-hour step into the past; the first pull moves the start from
            // two hours before now to seven.
            if(!isFirstList)
            {
                iUpRefreshCnt++;
                iRefreshIndex = 0;
                iRefreshListIndex = -1;
                // Stored before posting because requestFlightList reads the counts from
                // DataManager, not from the fields.
                DataManager.getInstance(context).setArrUpRefreshCnt(iUpRefreshCnt);
                // Zero delay still goes through the handler, so the request starts after this
                // callback returns.
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        if(direction == SwipyRefreshLayoutDirection.BOTTOM)
        {
            Logger.d("SwipyRefreshLayoutDirection.BOTTOM");
            if(!isLastList)
            {
                iDownRefreshCnt++;
                // Bottom pull: the end moves five more hours ahead, from five hours after now to
                // ten on the first pull.
                iRefreshIndex = 1;
                iRefreshListIndex = -1;
                DataManager.getInstance(context).setArrDownRefreshCnt(iDownRefreshCnt);
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
            }
        }

        // The spinner stops at once; the loading popup covers the request instead.
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                swipyRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setArrTitle()
    {
        TextView tvFlightInfoHeaderDest = (TextView) rootView.findViewById(R.id.tv_flight_info_header_dest);
        tvFlightInfoHeaderDest.setText(getString(R.string.flights_list_header_origin));

        TextView tvFlightInfoHeaderCheckIn = (TextView) rootView.findViewById(R.id.tv_flight_info_header_checkin);
        tvFlightInfoHeaderCheckIn.setText(getString(R.string.flights_list_header_carousel));

        TextView tvFlightInfoHeaderGate = (TextView) rootView.findViewById(R.id.tv_flight_info_header_gate);
        tvFlightInfoHeaderGate.setText(getString(R.string.flights_list_header_exit));

        adapter.setFlightType(FlightEnum.ARRIVAL.getCode());
    }

    private void setTab()
    {
        Logger.d(">> setTab()");
        if(homeViewManager != null)
        {
            // The popup is hidden by setFlightList, or by the request's error and failure
            // callbacks when the cache was empty.
            homeViewManager.showLoadingPopup();
        }

        flightDataList = DataManager.getInstance(context).getFlightArrList();
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A non-empty cache is rendered without a network call together with its stored
                // update time; an empty or null cache triggers an immediate fetch.
                if(flightDataList != null && flightDataList.size() > 0)
                {
                    setFlightDataManager();
                    setFlightList();
                    lastRequestTime = DataManager.getInstance(context).getLastUpdateFlightArrTime();
                    initUpdateTime(lastRequestTime);
                }
                else
                {
                    m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                }
            }
        });
    }

    private void setFlightDataManager()
    {
        // Stores a new ArrayList holding the same elements as flightDataList back into
        // DataManager.
        List list = new ArrayList<>();

        for(int i = 0; i < flightDataList.size(); i++)
        {
            list.add(flightDataList.get(i));
        }

        DataManager.getInstance(context).setFlightArrList(list);
    }

    private void setFlightList()
    {
        Logger.d(">> setFlightList()");
        // Builds from DataManager's list rather than the field, matching the list moveFlightDetail
        // indexes.
        List<FlightInfo.FlightData> flightList = DataManager.getInstance(context).getFlightArrList();

        adapter.clear();
        // Reset so the current-time row is searched again on every rebuild.
        nListIndex = -1;
        for(int i = 0; i < flightList.size(); i++)
        {
            adapter.addItem(flightList.get(i));
            if(nListIndex == -1)
            {
                // Keeps the first index for which HelperUtil returns something other than -1,
                // passing the schedule date string followed by the schedule time string.
                nListIndex = HelperUtil.getCurrentTimeFlightIndex((flightList.get(i)).getScheduleDate() + (flightList.get(i)).getScheduleTime(), i);
            }

            if(iRefreshListIndex == -1 && iRefreshIndex == 0)
            {
                // Passes the count before this pull, for example 0 on the first top pull.
                iRefreshListIndex = HelperUtil.getRefreshFromFlightIndex((flightList.get(i)).getScheduleDate() + (flightList.get(i)).getScheduleTime(), iUpRefreshCnt - 1, i);
            }

            if(iRefreshListIndex == -1 && iRefreshIndex > 0)
            {
                iRefreshListIndex = HelperUtil.getRefreshToFlightIndex((flightList.get(i)).getScheduleDate() + (flightList.get(i)).getScheduleTime(), iDownRefreshCnt - 1, i);
            }
        }

        adapter.setShowTerminal(true);
        adapter.notifyDataSetChanged();

        // After any pull the refresh row replaces the current-time row, even when it is -1, in
        // which case no scroll happens.
        if(iRefreshIndex == 0)
        {
            nListIndex = iRefreshListIndex;
        }

        if(iRefreshIndex > 0)
        {
            nListIndex = iRefreshListIndex;
        }

        if(nListIndex != -1)
        {
            recyclerView.scrollToPosition(nListIndex);
        }

        if(homeViewManager != null)
        {
            homeViewManager.hideLoadingPopup();
        }
    }

    private void requestFlightList()
    {
        Logger.d(">> requestFlightList()");
        String beforStartDate, beforEndDate;
        String afterStartDate, afterEndDate;

        String currentDate = DateTimeUtil.getTodayDate();

        // Counts come from DataManager, where onRefresh stored them just before posting.
        iUpRefreshCnt = DataManager.getInstance(context).getArrUpRefreshCnt();
        iDownRefreshCnt = DataManager.getInstance(context).getArrDownRefreshCnt();

        // Hour offsets: the start is -2 - 5 × up pulls (0 pulls gives -2, 2 pulls give -12); the
        // end is 5 + 5 × down pulls (0 gives 5, 1 gives 10).
        beforStartDate = DateTimeUtil.getBeforeHourDate(-2 - (5 * iUpRefreshCnt));
        beforEndDate = DateTimeUtil.getBeforeHourTime(-2 - (5 * iUpRefreshCnt));

        // When the start's date differs from today, top pulls are blocked from then on; after at
        // least one pull the start is clamped to today at 0000, while with no pulls the computed
        // start is used as is.
        if(!currentDate.equalsIgnoreCase(beforStartDate))
        {
            isFirstList = true;
            DataManager.getInstance(context).setArrFirstList(isFirstList);
            if(iUpRefreshCnt != 0)
            {
                beforStartDate = currentDate;
                beforEndDate = "0000";
            }
        }

        afterStartDate = DateTimeUtil.getAfterHourDate(5 + (5 * iDownRefreshCnt));
        afterEndDate = DateTimeUtil.getAfterHourTime(5 + (5 * iDownRefreshCnt));

        // Same rule for the end: further bottom pulls are blocked, and after a pull the end is
        // clamped to today at 2359.
        if(!currentDate.equalsIgnoreCase(afterStartDate))
        {
            isLastList = true;
            DataManager.getInstance(context).setArrLastList(isLastList);
            if(iDownRefreshCnt != 0)
            {
                afterStartDate = currentDate;
                afterEndDate = "2359";
            }
        }

        if(homeViewManager != null)
        {
            homeViewManager.showLoadingPopup();
        }

        flightApi.getFlightArr(beforStartDate, beforEndDate, afterStartDate, afterEndDate, new RetroCallback()
        {
            @Override
            public void onError(Throwable t)
            {
                // Error and failure only hide the popup; the cached list and the screen stay as
                // they were.
                Logger.d(t);
                if(homeViewManager != null)
                {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData)
            {
                FlightResponse.FlightData data = (FlightResponse.FlightData) receivedData;
                // The result is stored, then setFlightDataManager replaces it with a copy, and
                // setFlightList rebuilds the adapter from that copy.
                flightDataList = data.getFlightResultData().getFlightData();
                DataManager.getInstance(context).setFlightArrList(flightDataList);
                setFlightDataManager();
                setFlightList();
                setUpdateTime();
            }

            @Override
            public void onFailure(int code)
            {
                Logger.d(code);
                if(homeViewManager != null)
                {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Removes the queued poll so none fires while the fragment is paused.
        removePollingTask();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Restarts the 120-second poll only when this page is the visible tab; removing first
        // keeps a single pending message.
        if(isVisible)
        {
            removePollingTask();
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120 * 1000);
        }
    }

    @Override
    protected void onHandleMessage(Message msg)
    {
        if(msg.what == MSG_REFRESH)
        {
            Logger.d(">> onHandleMessage(MSG_REFRESH)");
            // Removing before scheduling leaves exactly one pending MSG_REFRESH, even when manual
            // or pull refreshes were queued next to a poll.
            removePollingTask();
            requestFlightList();
            // The next poll is scheduled before the response arrives, so the period runs from
            // request start.
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120 * 1000);
            // Until a poll has succeeded, shows the time stored when the tab was built. onSuccess
            // overwrites it with the current time.
            if(!isUpdateTimeSet)
            {
                initUpdateTime(lastRequestTime);
            }
        }
    }

    private void removePollingTask()
    {
        Logger.d(">> removePollingTask()");
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    private void initUpdateTime(long lastRequestTime)
    {
        String strUpdateTime = null;
        // Formats the given timestamp, unlike setUpdateTime, which takes none.
        strUpdateTime = DateTimeUtil.getFlightUpdateTime(lastRequestTime);
        m_tvUpdateTime.setText(strUpdateTime);
    }

    private void setUpdateTime()
    {
        String strUpdateTime = null;
        strUpdateTime = DateTimeUtil.getFlightUpdateTime();
        m_tvUpdateTime.setText(strUpdateTime);
        // Once true, the handler stops redrawing the stored time over the fresh one.
        isUpdateTimeSet = true;
    }

    @Override
    public void onClick(View v)
    {
        Logger.d(">> onClick()");
        switch (v.getId())
        {
            case R.id.iv_flight_info_update:
            {
                // Manual refresh; the handler also restarts the 120-second timer from now.
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                break;
            }
        }
    }

    /**
     * Becoming visible schedules the first poll 120 seconds later, not at once; becoming hidden
     * drops any pending poll.
     */
    public void setUserVisibleHint(boolean isVisibleToUser)                //화면이 보여지고 안 보여지고 여부 판단하여 갱신여부 판단
    {
        Logger.d(">> ##### isVisible - " + isVisibleToUser);
        isVisible = isVisibleToUser;

        if(isVisible)
        {
            m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 120 * 1000);
        }
        else
        {
            removePollingTask();
        }
    }
}
