/*
 * Shows the seasonal flight timetable for one airport, as either the departure or the arrival
 * page, chosen by the tab type in the fragment's arguments. On start it fetches today's airport
 * list and builds a translated name for each airport. It picks NRT as the first choice, then
 * fetches that airport's season schedule for the tab's direction and draws the result as a
 * FlightSeasonTable. Picking another airport from the list popup sets iPos and repeats only the
 * schedule request. A loading popup is shown before each request, and every path that ends a
 * request hides it again.
 */
package com.eltevia.icairport.flight;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.FlightSearchData;
import com.eltevia.icairport.retrofit.response.FlightSearchResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * File : FlightSeasonFragment<br>
 * Desc : 운항시간표 프래그먼트.
 */
public class FlightSeasonFragment extends BaseFragment implements View.OnClickListener, IPopupListener {
    public static final String TAG = FlightSeasonFragment.class.getSimpleName();

    /**
     * Dialog id given to the list popup and matched again in onEventFromPopup, so the callback
     * acts only on the airport choice.
     */
    private static final int DIALOG_AIRPORT = 1000;

    /**
     * 팝업에 표출하기 위한 TAP 타입.
     */
    private String m_strTapType = null;
    /**
     * 운항시간표 기준 공항
     */
    private TextView btnAirport;

    /**
     * Airports from the airport request. m_arrAirportName holds their translated names at the same
     * indexes, so one index gives both the name shown and the IATA code sent.
     */
    private List<FlightSearchData> m_arrAirport = null;
    private String[] m_arrAirportName = null;

    private String airlineIataCode = "NRT";
    private RetroFlight flightApi;

    /**
     * Index of the chosen airport in m_arrAirport, or -1 while none is chosen. The -1 lets
     * initAirportList pick the default NRT entry, and while the index is out of range
     * requestFlightSeason only hides the loading popup.
     */
    private int iPos = -1;
    
    /**
     * Season entries from the last schedule response; each success replaces the list, and
     * setSeasonTable reads it.
     */
    private List<FlightInfo.FlightSeason> flightSeasonList = new ArrayList<>();

    private Bundle m_bundle;

    public static Fragment newInstance() {
        Logger.d(">> newInstance()");

        Fragment fragment = new FlightSeasonFragment();
        return fragment;
    }

    public static Fragment newInstance(Bundle bundle) {
        Logger.d(">> newInstance()");

        Fragment fragment = new FlightSeasonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_season_table_base;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        // The tab type decides both the schedule direction and the popup title, so it must be
        // present in the arguments; FlightSeasonTabFragment puts it there for each page.
        m_strTapType = getArguments().getString("BUNDLE_KEY_TAP_TYPE");

        btnAirport = rootView.findViewById(R.id.btn_flight_season_airport);

        flightApi = RetroFlight.getInstance(context).createFlightApi();
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        btnAirport.setOnClickListener(this);

        // The airport list is requested once the listener is set; the season request runs only
        // from that request's success callback.
        requestAirport();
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

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
        }
    }

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {

            case R.id.btn_flight_season_airport:
                Logger.d(m_strTapType);
                showAirportPopup();
                break;
        }
    }

    private void requestAirport() {
        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }
        String today = DateTimeUtil.getTodayDate();
        flightApi.getFlightSearchAirport(today, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);

                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }

            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // The cast assumes this callback hands over a FlightSearchResponse. The loading
                // popup stays up here because requestFlightSeason, which runs next, hides it on
                // every outcome.
                FlightSearchResponse data = (FlightSearchResponse) receivedData;
                m_arrAirport = data.getFlightSearchData();
                initAirportList();
                requestFlightSeason();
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

    private void initAirportList() {
        Logger.d(">> initAirportList()");
        // With a null or empty list nothing is set, so iPos keeps its value; on first load it
        // stays -1, and the season request that follows stops at its range check.
        if (m_arrAirport != null && m_arrAirport.size() > 0) {
            int size = m_arrAirport.size();
            m_arrAirportName = new String[size];

            for (int i = 0; i < size; i++) {
                m_arrAirportName[i] = StringUtil.translateString(context, m_arrAirport.get(i).getName());

                // NRT is made the default only while nothing is chosen, matched case-insensitively
                // by IATA code. For example, with NRT at index 2 of three airports, the button
                // shows that name and iPos becomes 2; the -1 check keeps any later match from
                // moving the choice.
                if (iPos == -1) {
                    if ("NRT".equalsIgnoreCase(m_arrAirport.get(i).getIataCode())) {
                        btnAirport.setText(m_arrAirportName[i]);
                        iPos = i;
                    }
                }
            }

        }

    }

    private void showAirportPopup() {
        String title = context.getResources().getString(R.string.flight_search_destination_content);
        // The arrival tab uses the origin title; any other tab type keeps the destination title.
        if (m_strTapType.equalsIgnoreCase(FlightEnum.ARRIVAL.getCode())) {
            title = context.getResources().getString(R.string.flight_search_origin_content);
        }
        showPopupList(title, m_arrAirportName, DIALOG_AIRPORT, iPos);
    }

    /**
     * Requests the schedule for the airport at iPos. It asks for departures when the tab type
     * matches DEPARTURE's code, ignoring case, and for arrivals otherwise; both branches store the
     * list and redraw the same way.
     */
    private void requestFlightSeason() {
        String today = DateTimeUtil.getTodayDate();

        // Without a list or a valid index no request is sent, so the loading popup shown by the
        // caller is hidden here instead.
        if (m_arrAirport == null || iPos < 0 || iPos >= m_arrAirport.size()) {
            if (homeViewManager != null) {
                homeViewManager.hideLoadingPopup();
            }
            return;
        }

        if (m_strTapType.equalsIgnoreCase(FlightEnum.DEPARTURE.getCode())) {
            Logger.d(m_arrAirport.get(iPos).getIataCode());
            flightApi.getFlightDepSeason(today, m_arrAirport.get(iPos).getIataCode(), new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);

                    if (homeViewManager != null) {
                        homeViewManager.hideLoadingPopup();
                    }

                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    FlightResponse.FlightSeason data = (FlightResponse.FlightSeason) receivedData;
                    flightSeasonList = data.getData();
                    setSeasonTable();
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
            flightApi.getFlightArrSeason(today, m_arrAirport.get(iPos).getIataCode(), new RetroCallback() {
                @Override
                public void onError(Throwable t) {
                    Logger.d(t);

                    if (homeViewManager != null) {
                        homeViewManager.hideLoadingPopup();
                    }

                }

                @Override
                public void onSuccess(int code, Object receivedData) {
                    FlightResponse.FlightSeason data = (FlightResponse.FlightSeason) receivedData;
                    flightSeasonList = data.getData();
                    setSeasonTable();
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

    private void setSeasonTable() {
        // The table's scroll view is added to the page once. Its base layout is emptied before the
        // new table is added, so choosing another airport replaces the old table instead of
        // stacking a second one.
        LinearLayout baseLayout = rootView.findViewById(R.id.ll_flight_season_table_base);
        if (baseLayout == null) {
            LayoutInflater.from(context).inflate(R.layout.fragment_flight_season_table, (ViewGroup) rootView, true);
            baseLayout = rootView.findViewById(R.id.ll_flight_season_table_base);
        }
        baseLayout.removeAllViews();

        // A fresh table is built for each response and fills its rows in createTable; the loading
        // popup is hidden only after the table is attached.
        FlightSeasonTable table = new FlightSeasonTable(context);
        table.createTable(flightSeasonList);
        baseLayout.addView(table);

        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }


    @Override
    public void onEventFromPopup(int index, int dialogId) {
        Logger.d(">> onEventFromPopup()");
        switch (dialogId) {

            case DIALOG_AIRPORT:
                // The popup's index lines up with both m_arrAirportName and m_arrAirport, so the
                // name shown and the code sent belong to the same airport.
                btnAirport.setText(m_arrAirportName[index]);
                iPos = index;
                // Loading is shown here because requestFlightSeason never shows it itself, though
                // it hides it on every outcome.
                if (homeViewManager != null) {
                    homeViewManager.showLoadingPopup();
                }
                requestFlightSeason();
                break;
        }
    }

    /**
     * Popup
     *
     * @param title      - 팝업 타이틀
     * @param arrayItems - 항목
     * @param dialogId   - 팝업 아이디
     * @param checkPos   - CheckPos
     */
    public void showPopupList(String title, String[] arrayItems, int dialogId, int checkPos) {
        Logger.d(">> showPopupList()");
        // 팝업 생성
        ListPopup popup = new ListPopup(context, this, dialogId, arrayItems);

        // 타이틀 및 close 버튼 문구 설정
        popup.setPopupTitle(title);
        popup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
        // Index 0 is already at the top, so only later choices are scrolled to; the -1 of "no
        // choice" also skips the scroll.
        if (checkPos > 0) {
            popup.scrollToYPosition(checkPos);
        }

        // 노출
        popup.show();
    }
}
