/*
 * Lists departure flights: requestFlightList shows the loading popup and asks the flight API with
 * the current date and time and the next day's date, and a successful reply replaces the adapter
 * rows through setFlightList. setFlightList copies each received flight into a new FlightData for
 * the adapter, picks a row to scroll to, and toggles between the list and a no-result message.
 * Tapping a row hands that flight's schedule date, flight id, suffixed flight pid and terminal to
 * the OnChangeFlightListener from InterfaceManager and then calls finish(). The update icon
 * requests the list again. flightDataList keeps the raw reply in the same order as the adapter
 * rows, which saveFlight relies on when it indexes it by row position.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.os.Handler;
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
import com.eltevia.icairport.data.InterfaceManager;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.flight.FlightInfoAdapter;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.LangData;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.HelperUtil;

import java.util.ArrayList;
import java.util.List;

public class HTAFlightResultFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = HTAFlightResultFragment.class.getSimpleName();

    private FlightInfoAdapter adapter;

    private RetroFlight flightApi;

    /**
     * Raw flight list from the last successful reply, replaced as a whole; row i of the adapter is
     * built from entry i.
     */
    private List<FlightInfo.FlightData> flightDataList = new ArrayList<>();

    private RecyclerView recyclerView;
    private TextView m_tvFlightType;
    private TextView m_tvUpdateTime;
    private TextView tvNoResult;

    private ImageView m_ivUpdate;

    private RelativeLayout rlHeader;

    /**
     * Taken from the InterfaceManager singleton in initView; when it is null a tap only calls
     * finish().
     */
    private OnChangeFlightListener onChangeFlightListener;

    /**
     * Row to scroll to after loading, -1 meaning not chosen yet; it is set only while still -1, so
     * a refresh keeps the row chosen by the first load.
     */
    private int nListIndex = -1;

    /**
     * Receives the schedule date, flight id, suffixed flight pid and terminal number of the tapped
     * flight, in that order.
     */
    public interface OnChangeFlightListener {
        void onChangeFlightListener(String dateTime, String id, String num, String terminal);
    }

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");
        return new HTAFlightResultFragment();
    }

    /**
     * The given bundle becomes the fragment arguments unchanged.
     */
    public static Fragment newInstance(Bundle args) {
        Logger.d(">> newInstance()");

        Fragment fragment = new HTAFlightResultFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.flight_search_title, R.color.color_header);
        onChangeFlightListener = InterfaceManager.getInstance().getOnChangeListener();

        recyclerView = rootView.findViewById(R.id.rv_flight_result_list);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FlightInfoAdapter();
        recyclerView.setAdapter(adapter);
        // API Call

        flightApi = RetroFlight.getInstance(context).createFlightApi();
        // The adapter and the header title are both set up for departures.
        adapter.setFlightType(FlightEnum.DEPARTURE.getCode());

        m_tvUpdateTime = rootView.findViewById(R.id.tv_flight_result_update_date);
        m_ivUpdate = rootView.findViewById(R.id.iv_flight_result_update);
        rlHeader = rootView.findViewById(R.id.rl_flight_result_header);

        m_tvFlightType = rootView.findViewById(R.id.tv_flight_result_title);
        m_tvFlightType.setText(context.getResources().getString(R.string.flights_departure_info_title));

        tvNoResult = rootView.findViewById(R.id.tv_flight_result_noresult);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_result;
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        m_ivUpdate.setOnClickListener(this);
        rlHeader.setOnClickListener(this);

        // A tap saves that row's flight and closes the screen; a long press is only logged.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.d("position = [%d]",position);

                saveFlight(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
                Logger.d("long click position = [%d]",position);
            }
        }));

        requestFlightList();
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");

        removePollingTask();
    }

    /**
     * Exactly one of the no-result message and the list is visible.
     */
    private void showNoResult(boolean isShow) {
        tvNoResult.setVisibility( isShow ? View.VISIBLE : View.GONE );
        recyclerView.setVisibility( isShow ? View.GONE : View.VISIBLE );
    }

    private void setFlightList() {

        // A null or empty reply shows the no-result message and adds no rows.
        if( (flightDataList != null) && (flightDataList.size() > 0) ) {
            for (int i = 0; i < flightDataList.size(); i++) {
                // Only the fields below reach the adapter item; for example the schedule date and
                // flight id are not copied, and saveFlight reads them from flightDataList instead.
                FlightInfo.FlightData flightData = new FlightInfo.FlightData();
                LangData langData = new LangData();

                flightData.setScheduleTime(flightDataList.get(i).getScheduleTime());
                flightData.setEstimateTime(flightDataList.get(i).getEstimateTime());
                flightData.setTerminalNo(flightDataList.get(i).getTerminalNo());
                flightData.setSuffixedFlightPid(flightDataList.get(i).getSuffixedFlightPid());
                flightData.setGeneralRemarkCode(flightDataList.get(i).getGeneralRemarkCode());

                // The localized remark is attached only when the reply has one, and otherwise
                // stays unset on the copy.
                if(flightDataList.get(i).getLocaledGeneralRemark() != null) {
                    langData.setKo(flightDataList.get(i).getLocaledGeneralRemark().getKo());
                    langData.setEn(flightDataList.get(i).getLocaledGeneralRemark().getEn());
                    langData.setJa(flightDataList.get(i).getLocaledGeneralRemark().getJa());
                    langData.setZh(flightDataList.get(i).getLocaledGeneralRemark().getZh());
                    flightData.setLocaledGeneralRemark(langData);
                }

                if(flightDataList.get(i).getLocaledVia1() != null) {
                    LangData localVia1 = new LangData();
                    localVia1.setKo(flightDataList.get(i).getLocaledVia1().getKo());
                    localVia1.setEn(flightDataList.get(i).getLocaledVia1().getEn());
                    localVia1.setJa(flightDataList.get(i).getLocaledVia1().getJa());
                    localVia1.setZh(flightDataList.get(i).getLocaledVia1().getZh());
                    flightData.setLocaledVia1(localVia1);
                }

                // A fresh LangData is needed here because the earlier one may already be attached
                // as the remark and would be overwritten.
                if(flightDataList.get(i).getLocaledDestinationAirport() != null) {
                    langData = new LangData();
                    langData.setKo(flightDataList.get(i).getLocaledDestinationAirport().getKo());
                    langData.setEn(flightDataList.get(i).getLocaledDestinationAirport().getEn());
                    langData.setJa(flightDataList.get(i).getLocaledDestinationAirport().getJa());
                    langData.setZh(flightDataList.get(i).getLocaledDestinationAirport().getZh());
                    flightData.setLocaledDestinationAirport(langData);
                }

                flightData.setCounterNoRange(flightDataList.get(i).getCounterNoRange());
                flightData.setGateNo(flightDataList.get(i).getGateNo());
                flightData.setCodeShareValue(flightDataList.get(i).getCodeShareValue());
                adapter.addItem(flightData);

                // Decided at the first row while nListIndex is -1: unless isPassFlightDate reports
                // the schedule date and time, joined as one string, as passed,
                // getCurrentTimeFlightIndex picks the row from that string and i; otherwise row 0
                // is used.
                if( nListIndex == -1 ) {
                    if(!HelperUtil.isPassFlightDate(flightDataList.get(i).getScheduleDate() + flightDataList.get(i).getScheduleTime())) {
                        nListIndex = HelperUtil.getCurrentTimeFlightIndex(flightDataList.get(i).getScheduleDate() + flightDataList.get(i).getScheduleTime(), i);
                    } else {
                        nListIndex = 0;
                    }
                }
            }

            if( nListIndex != -1 ) {
                // The 200 ms delay lets notifyDataSetChanged, called further down, run before the
                // scroll.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(nListIndex);
                    }
                }, 200);
            }

            showNoResult(false);
            adapter.setShowTerminal(true);
            adapter.notifyDataSetChanged();
        } else {
            showNoResult(true);
        }

        // The loading popup is hidden for both empty and filled results.
        if( homeViewManager != null )
            homeViewManager.hideLoadingPopup();
    }

    private void requestFlightList() {
        Logger.d(">> requestFlightList()");

        if( homeViewManager != null )
            homeViewManager.showLoadingPopup();

        // The first 8 characters are read as the date and the next 4 as the time, so the value
        // must be at least 12 characters long or substring throws.
        String dateTime = DateTimeUtil.getCurrentFlightDateTime();
        String date = dateTime.substring(0, 8); // 현재 일자
        String time = dateTime.substring(8, 12); // 현재 시간

        String nextDate = DateTimeUtil.getAfterDate(1);

        // Only onSuccess changes the list; onError and onFailure just hide the loading popup and
        // leave the earlier rows in place.
        flightApi.getFlightDep(null, date, nextDate, time, "0600",null, null, null, null, null, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);

                if( homeViewManager != null )
                    homeViewManager.hideLoadingPopup();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // The payload is cast without a check, and getFlightResultData() must be non-null
                // for the next line.
                FlightResponse.FlightData data = (FlightResponse.FlightData) receivedData;
                flightDataList = data.getFlightResultData().getFlightData();
                Logger.d(flightDataList != null ? flightDataList.size() : 0);
                // The adapter is emptied first so that a refresh replaces the rows instead of
                // appending to them.
                adapter.clear();
                setFlightList();
                setUpdateTime();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);

                if( homeViewManager != null )
                    homeViewManager.hideLoadingPopup();
            }
        });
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
     * Runs only after a successful load, so the shown time is that of the last successful request.
     */
    private void setUpdateTime() {
        String strDate = DateTimeUtil.getFlightUpdateTime();
        m_tvUpdateTime.setText(strDate);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        // rlHeader is also registered for clicks but has no case here, so header taps only log.
        switch(v.getId()) {
            case R.id.iv_flight_result_update:
                requestFlightList();
                break;
        }
    }

    /**
     * The position comes from the adapter, and it matches flightDataList because setFlightList
     * adds one row per entry in order.
     */
    private void saveFlight(int position) {
        Logger.d("position = [%d]", position);

        if (onChangeFlightListener != null) {
            onChangeFlightListener.onChangeFlightListener(
                    flightDataList.get(position).getScheduleDate(),
                    flightDataList.get(position).getFimsFlightId(),
                    flightDataList.get(position).getSuffixedFlightPid(),
                    flightDataList.get(position).getTerminalNo()
            );
        }

        // Called whether or not a listener was set.
        finish();
    }
}
