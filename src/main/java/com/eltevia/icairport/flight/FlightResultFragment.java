/*
 * Shows the result list of a flight search for one tab, departure or arrival, using search
 * criteria taken from the fragment arguments. initView reads the bundle, builds the RecyclerView
 * and adapter, and relabels the header for arrivals. initEvent wires clicks and calls setTab,
 * which either renders an existing list or posts MSG_REFRESH. Each MSG_REFRESH calls
 * requestFlightList, whose success callback replaces flightDataList, rebuilds the adapter rows
 * through setFlightList and stamps the update time; the handler then reposts MSG_REFRESH two
 * minutes later. Polling is removed on pause, on clear and before opening a detail screen.
 */
package com.eltevia.icairport.flight;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.RecyclerItemClickListener;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.LangData;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HelperUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 항공 정보 > 결과
 */
public class FlightResultFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "FlightResultFragment";

    private ImageView m_ivUpdate;

    private TextView m_tvUpdateTime;

    private RecyclerView recyclerView;

    private FlightInfoAdapter adapter;

    private RetroFlight flightApi;
    /**
     * Holds the last list received from the API, replaced on every successful response;
     * moveFlightDetail indexes it by adapter position, which matches because setFlightList adds
     * exactly one adapter row per entry in the same order.
     */
    private List<FlightInfo.FlightData> flightDataList = new ArrayList<>();

    /**
     * Taken from BUNDLE_KEY_FROM_SCHD_DATE and used only to build the title text.
     */
    private String m_strDate;

    /**
     * The message code used by the polling loop; the refresh button and setTab also post it with
     * zero delay.
     */
    private static final int MSG_REFRESH = 0;

    /**
     * Row to scroll to after a load; -1 means not chosen yet, and since nothing resets it, later
     * refreshes reuse the first chosen index.
     */
    private int nListIndex = -1;

    /**
     * Set only in setTab, from the stored departure update time, and passed to initUpdateTime.
     */
    private long lastRequestTime = 0;

    private RelativeLayout rlHeader;

    private ImageView m_ivFlightType;

    private TextView m_tvFlightType;

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");

        FlightResultFragment fragment = new FlightResultFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_result;
    }

    private TextView tvNoResult;

    private Bundle m_bundle;

    /**
     * Compared case-insensitively with FlightEnum codes; setFlightList, requestFlightList and
     * moveFlightDetail treat any value other than the departure code as arrival.
     */
    private String m_strTapType;


    /**
     * Bundle 데이터를 처리한다.
     */
    protected void handleBundle() {
        // The whole argument bundle is kept because requestFlightList reads the search criteria
        // from it on every poll.
        m_bundle = getArguments();
        m_strTapType = m_bundle.getString("BUNDLE_KEY_TAP_TYPE");
        m_strDate = m_bundle.getString("BUNDLE_KEY_FROM_SCHD_DATE");
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // Must run first, because the title below and the arrival check read m_strTapType and
        // m_strDate.
        handleBundle();

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.flight_search_title, R.color.color_header);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_flight_result_list);

        // Divider 추가
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with R.drawable.line_divider for the vertical
        // list.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new FlightInfoAdapter();
        recyclerView.setAdapter(adapter);

        // API client used by requestFlightList for both the departure and arrival queries.
        flightApi = RetroFlight.getInstance(context).createFlightApi();

        // default는 출국 정보
        adapter.setFlightType(FlightEnum.DEPARTURE.getCode());

        m_tvUpdateTime = (TextView) rootView.findViewById(R.id.tv_flight_result_update_date);
        m_ivUpdate = (ImageView) rootView.findViewById(R.id.iv_flight_result_update);

        rlHeader = rootView.findViewById(R.id.rl_flight_result_header);

        m_tvFlightType = (TextView) rootView.findViewById(R.id.tv_flight_result_title);

        // Departure title is set first; setArrTitle overwrites it when the tab is arrival, so the
        // date format logic is shared.
        String strTitle = context.getResources().getString(R.string.flights_departure_info_title) + " (" + StringUtil.myPlanUpdateDateFormat(m_strDate) + ")";
        m_tvFlightType.setText(strTitle);
        // Runs after m_tvFlightType and the adapter exist, since setArrTitle writes to both.
        if(m_strTapType.equalsIgnoreCase(FlightEnum.ARRIVAL.getCode())){
            setArrTitle();
        }

        tvNoResult = rootView.findViewById(R.id.tv_flight_result_noresult);

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");
    }

    /**
     * Relabels the three header columns to origin, carousel and exit, swaps the type icon,
     * rebuilds the title with the arrival label and switches the adapter to the arrival type.
     */
    private void setArrTitle(){
        ((TextView)rootView.findViewById(R.id.tv_flight_result_header_dest)).setText(getString(R.string.flights_list_header_origin));
        ((TextView)rootView.findViewById(R.id.tv_flight_result_header_checkin)).setText(getString(R.string.flights_list_header_carousel));
        ((TextView)rootView.findViewById(R.id.tv_flight_result_header_gate)).setText(getString(R.string.flights_list_header_exit));
        m_ivFlightType = (ImageView) rootView.findViewById(R.id.iv_flight_result_type);
        m_ivFlightType.setBackgroundResource(R.drawable.flight_result_arrival_icon);
        String strTitle = context.getResources().getString(R.string.flights_arrival_info_title) + " (" + StringUtil.myPlanUpdateDateFormat(m_strDate) + ")";
        m_tvFlightType.setText(strTitle);
        adapter.setFlightType(FlightEnum.ARRIVAL.getCode());
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        m_ivUpdate.setOnClickListener(this);
        rlHeader.setOnClickListener(this);

        // A tap passes the adapter position to moveFlightDetail; long taps are only logged.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Logger.d("position = [%d]", position);
                        moveFlightDetail(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        Logger.d("long click position = [%d]", position);
                    }
                }));
        // Called last so the first load starts after the refresh and item listeners are in place.
        setTab();
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        removePollingTask();
    }

    /**
     * Drops any queued poll before deciding: with a non-empty list it re-renders that list and
     * shows the stored update time; otherwise it posts MSG_REFRESH immediately, which starts the
     * request and the two-minute cycle. Work runs on the UI thread because it touches views.
     */
    private void setTab() {
        // 갱신을 위한 폴링 메시지 제거
        removePollingTask();

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flightDataList != null && flightDataList.size() > 0) {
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
     * Shows either the no-result text or the list, never both.
     */
    private void showNoResult(boolean isShow) {
        tvNoResult.setVisibility(isShow ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies each response item into a new FlightData that keeps only the fields this tab shows,
     * then adds it to the adapter after clearing the old rows.
     */
    private void setFlightList() {

        // A null or empty list shows the no-result text and leaves the adapter's previous rows as
        // they were, because adapter.clear only runs in the other branch.
        if (flightDataList == null || flightDataList.size() <= 0) {
            showNoResult(true);
        } else {
            showNoResult(false);
            adapter.clear();
            for (int i = 0; i < flightDataList.size(); i++) {
                FlightInfo.FlightData objDepData = new FlightInfo.FlightData();
                LangData langData = new LangData();

                objDepData.setScheduleTime(flightDataList.get(i).getScheduleTime());
                objDepData.setEstimateTime(flightDataList.get(i).getEstimateTime());
                objDepData.setTerminalNo(flightDataList.get(i).getTerminalNo());
                objDepData.setSuffixedFlightPid(flightDataList.get(i).getSuffixedFlightPid());
                objDepData.setGeneralRemarkCode(flightDataList.get(i).getGeneralRemarkCode());

                // Localized texts are copied only when the source object is present; otherwise the
                // new item keeps its unset field.
                if (flightDataList.get(i).getLocaledGeneralRemark() != null) {
                    langData.setKo(flightDataList.get(i).getLocaledGeneralRemark().getKo());
                    langData.setEn(flightDataList.get(i).getLocaledGeneralRemark().getEn());
                    langData.setJa(flightDataList.get(i).getLocaledGeneralRemark().getJa());
                    langData.setZh(flightDataList.get(i).getLocaledGeneralRemark().getZh());
                    objDepData.setLocaledGeneralRemark(langData);
                }

                if (flightDataList.get(i).getLocaledVia1() != null) {
                    LangData via = new LangData();
                    via.setKo(flightDataList.get(i).getLocaledVia1().getKo());
                    via.setEn(flightDataList.get(i).getLocaledVia1().getEn());
                    via.setJa(flightDataList.get(i).getLocaledVia1().getJa());
                    via.setZh(flightDataList.get(i).getLocaledVia1().getZh());
                    objDepData.setLocaledVia1(via);
                }

                // Departure rows get the destination airport and counter range; arrival rows get
                // the origin airport, carousel and exit door, matching the header relabelled in
                // setArrTitle.
                if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
                    if (flightDataList.get(i).getLocaledDestinationAirport() != null) {
                        LangData locale = new LangData();
                        locale.setKo(flightDataList.get(i).getLocaledDestinationAirport().getKo());
                        locale.setEn(flightDataList.get(i).getLocaledDestinationAirport().getEn());
                        locale.setJa(flightDataList.get(i).getLocaledDestinationAirport().getJa());
                        locale.setZh(flightDataList.get(i).getLocaledDestinationAirport().getZh());
                        objDepData.setLocaledDestinationAirport(locale);
                    }
                    objDepData.setCounterNoRange(flightDataList.get(i).getCounterNoRange());
                } else {
                    if (flightDataList.get(i).getLocaledOriginAirport() != null) {
                        LangData locale = new LangData();
                        locale.setKo(flightDataList.get(i).getLocaledOriginAirport().getKo());
                        locale.setEn(flightDataList.get(i).getLocaledOriginAirport().getEn());
                        locale.setJa(flightDataList.get(i).getLocaledOriginAirport().getJa());
                        locale.setZh(flightDataList.get(i).getLocaledOriginAirport().getZh());
                        objDepData.setLocaledOriginAirport(locale);
                    }
                    objDepData.setCarouselNo(flightDataList.get(i).getCarouselNo());
                    objDepData.setExitDoorNo(flightDataList.get(i).getExitDoorNo());
                }

                objDepData.setGateNo(flightDataList.get(i).getGateNo());
                objDepData.setCodeShareValue(flightDataList.get(i).getCodeShareValue());

                adapter.addItem(objDepData);

                // While no index is chosen, the item's schedule date concatenated with its
                // schedule time is checked: if HelperUtil reports it as passed, index 0 is used;
                // otherwise getCurrentTimeFlightIndex decides from that value and the item
                // position i.
                if (nListIndex == -1) {
                    if (!HelperUtil.isPassFlightDate(flightDataList.get(i).getScheduleDate() + flightDataList.get(i).getScheduleTime())) {
                        nListIndex = HelperUtil.getCurrentTimeFlightIndex(flightDataList.get(i).getScheduleDate() + flightDataList.get(i).getScheduleTime(), i);
                    } else {
                        nListIndex = 0;
                    }
                }
            }
            Logger.d("nListIndex = [%d]", nListIndex);
            if (nListIndex != -1) {
                // The scroll is delayed 200 ms so it runs after notifyDataSetChanged below has
                // given the RecyclerView its new rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(nListIndex);
                    }
                }, 200);

            }
            adapter.setShowTerminal(true);
            adapter.notifyDataSetChanged();
        }

        // Closes the loading popup opened in requestFlightList, also when the result was empty.
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Reads every criterion from the argument bundle on each call; keys that are absent give null
     * and are passed on as null. Departure sends the destination airport, arrival sends the origin
     * airport and exit door instead.
     */
    private void requestFlightList() {
        Logger.d(">> requestFlightList()");

        // Returns before the loading popup is shown, so no popup is left open.
        if (m_bundle == null) {
            return;
        }

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        String strSchdDate = m_bundle.getString("BUNDLE_KEY_SCHD_DATE");
        String strFromSchdDate = m_bundle.getString("BUNDLE_KEY_FROM_SCHD_DATE");
        String strToSchdDate = m_bundle.getString("BUNDLE_KEY_TO_SCHD_DATE");
        String strFromSchdTime = m_bundle.getString("BUNDLE_KEY_FROM_SCHD_TIME");
        String strToSchdTime = m_bundle.getString("BUNDLE_KEY_TO_SCHD_TIME");
        String strAirLineIataCode = m_bundle.getString("BUNDLE_KEY_AIRLINE_IATA_CODE");
        String strFlightPId = m_bundle.getString("BUNDLE_KEY_FLIGHT_PID");
        String strDestAirport = m_bundle.getString("BUNDLE_KEY_DEST_AIRPORT");
        String strExitDoor = m_bundle.getString("BUNDLE_KEY_EXIT_DOOR");
        String strTerminalId = m_bundle.getString("BUNDLE_KEY_TERMINAL_ID");
        String fimsFlightId = m_bundle.getString("BUNDLE_KEY_FIMS_ID");
        String oriAirport = m_bundle.getString("BUNDLE_KEY_ORI_AIRPORT");

        if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
            flightApi.getFlightDep(strSchdDate, strFromSchdDate, strToSchdDate, strFromSchdTime, strToSchdTime, strAirLineIataCode, strFlightPId,
                    strDestAirport, strTerminalId, fimsFlightId, new RetroCallback() {
                        @Override
                        public void onError(Throwable t) {
                            // On error only the popup is closed; the list and update time stay as
                            // they were, and the next poll is already queued by onHandleMessage.
                            Logger.d(t);
                            if (homeViewManager != null) {
                                homeViewManager.hideLoadingPopup();
                            }
                        }

                        @Override
                        public void onSuccess(int code, Object receivedData) {
                            FlightResponse.FlightData item = (FlightResponse.FlightData) receivedData;

                            // Replaces the list wholesale, which moveFlightDetail relies on for
                            // positions.
                            flightDataList = item.getFlightResultData().getFlightData();

                            Logger.d(flightDataList.size());

                            setFlightList();

                            // Stamped only after setFlightList has rendered, using the no-argument
                            // getFlightUpdateTime.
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
        } else {
            flightApi.getFlightArr(strSchdDate, strFromSchdDate, strToSchdDate, strFromSchdTime, strToSchdTime, strAirLineIataCode, strFlightPId,
                    oriAirport, strExitDoor, strTerminalId, fimsFlightId, new RetroCallback() {
                        @Override
                        public void onError(Throwable t) {
                            Logger.d(t);
                            if (homeViewManager != null) {
                                homeViewManager.hideLoadingPopup();
                            }
                        }

                        @Override
                        public void onSuccess(int code, Object receivedData) {
                            FlightResponse.FlightData item = (FlightResponse.FlightData) receivedData;

                            flightDataList = item.getFlightResultData().getFlightData();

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

    @Override
    public void onPause() {
        super.onPause();

        // Stops polling when the fragment leaves the foreground; it starts again only when setTab
        // or the refresh button posts MSG_REFRESH.
        removePollingTask();
    }

    /**
     * 핸들러 메시지를 처리한다.
     *
     * @param msg 메시지
     */
    @Override
    protected void onHandleMessage(Message msg) {
        // For MSG_REFRESH the request is sent, every queued MSG_REFRESH is removed (for example
        // from repeated button taps) and exactly one is queued again for 2 * 60 * 1000 = 120000 ms
        // later, so at most one poll is pending.
        switch (msg.what) {
            case MSG_REFRESH: {
                Logger.d(">> onHandleMessage(MSG_REFRESH)");
                requestFlightList();

                // 기존 폴링 메시지는 제거한다.
                removePollingTask();

                // 2분 간격으로 폴링을 위한 메시지 삽입
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 2 * 60 * 1000);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * 폴링을 위한 메시지를 제거한다.
     */
    private void removePollingTask() {
        Logger.d(">> removePollingTask()");

        // Removes only MSG_REFRESH messages from the shared handler.
        m_hThisHandler.removeMessages(MSG_REFRESH);
    }

    /**
     * 최신갱신시간 표시
     */
    private void initUpdateTime(long lastUpdateTime) {

        // Formats a given timestamp, used when showing a list that was already loaded.
        String updateTime = DateTimeUtil.getFlightUpdateTime(lastUpdateTime);
        m_tvUpdateTime.setText(updateTime);
    }

    /**
     * 최신갱신시간 표시
     */
    private void setUpdateTime() {

        String updateTime = DateTimeUtil.getFlightUpdateTime();
        m_tvUpdateTime.setText(updateTime);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        // The refresh button clears the rows and posts MSG_REFRESH at once; the header layout is
        // also registered here but falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.iv_flight_result_update: {
                adapter.clear();
                m_hThisHandler.sendEmptyMessageDelayed(MSG_REFRESH, 0);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Looks up flightDataList at the tapped position, normalizes the tab type to one of the two
     * codes, passes the FIMS flight id, and stops polling before leaving the screen.
     */
    private void moveFlightDetail(int position) {

        Logger.d("position = [%d]", position);
        Logger.d(flightDataList.get(position).getSuffixedFlightPid());
        Logger.d(flightDataList.get(position).getScheduleTime());

        Bundle bundle = new Bundle();

        if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode()))
            bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
        else
            bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
        bundle.putString("BUNDLE_KEY_FIMS_ID", flightDataList.get(position).getFimsFlightId());

        removePollingTask();

        if (homeViewManager != null) {
            homeViewManager.goFlightDetail(bundle);
        }
    }
}
