/*
 * Runs the departure flight search input screen: it reads a date, an optional flight number,
 * destination airport, airline and terminal, and turns them into a Bundle of search parameters for
 * the results screen opened through homeViewManager. Destination and airline choices come from
 * lists that flightApi fetches for the chosen date; each list is cached by date and shown in a
 * ListPopup. The popup reports the picked row back through onEventFromPopup, keyed by a dialog id.
 * initEvent wires listeners onto the views that initView looks up, so it depends on initView
 * having run first. A hidden mode can be switched on by tapping tvFlightExcept rapidly.
 */
package com.eltevia.icairport.flight;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.FlightSearchData;
import com.eltevia.icairport.retrofit.response.FlightSearchResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.List;

public class DepartureFlightSearchInputFragment extends BaseFragment implements View.OnClickListener, IPopupListener {
    public static final String TAG = "DepartureFlightSearchInputFragment";
    // 날짜 선택
    private TextView m_btnChoiceDate = null;

    // 편명 입력
    private TextView m_etFlightName = null;

    // 목적지 선택
    private TextView m_tvOriginTitle = null;
    private TextView m_btnOrigin = null;
    // 항공사 선택
    private TextView m_btnAirline = null;
    // 조회하기
    private TextView m_btnSearch = null;
    // 입국장 선택
    private TextView m_btnTerminal = null;
    // 날짜 선택 목록
    private String[] m_ar14Days = null;
    // 마지막으로 리스트를 조회한 날짜
    private String m_strAirlineSearchDate = "";
    private String m_strAirportSearchDate = "";

    /**
     * Airport list for the date in m_strAirportSearchDate; it is replaced whenever a new date is
     * fetched.
     */
    private List<FlightSearchData> m_arrAirport = null;
    // 선택된 날짜 기준 공항 리스트 조회 데이터
    private String[] m_arrAirportName = null;
    /**
     * -1 means nothing is chosen; otherwise it is the popup row, which sits one above the matching
     * m_arrAirport element because row 0 is the "not selected" entry.
     */
    private int m_nChoiceAirportIndex = -1;

    // 현재 선택된 날짜 기준 항공사 리스트 조회 결과
    private List<FlightSearchData> m_arrAirline = null;
    private String[] m_arrAirlineName = null;
    /**
     * Same convention as m_nChoiceAirportIndex: -1 for none, otherwise a popup row that maps to
     * m_arrAirline at index minus one.
     */
    private int m_nChoiceAirlineIndex = -1;
    private TextView tvFlightExcept;
    private RetroFlight flightApi;

    /**
     * Dialog ids passed to ListPopup and returned in onEventFromPopup, so one listener can tell
     * the four popups apart.
     */
    private static final int DIALOG_CHOICE_DATE = 1000; // 날짜 선택 Dialog
    private static final int DIALOG_ORIGIN = 1001;    // 선택된 날짜 기준 공항 리스트 조회 Dialog
    private static final int DIALOG_AIRLINE = 1002;
    private static final int DIALOG_TERMINAL = 1003;

    /**
     * Filled by setTerminal with the "ALL", "T1" and "T2" labels; actionSearch maps the label
     * shown on m_btnTerminal to a terminal id.
     */
    private String[] m_arrTerminal = null;
    private String m_strTapType = null;
    private String scheduleDate = null;
    private String fromScheduleDate = null;
    private String toScheduleDate = null;
    private String fromScheduleTime = null;
    private String toScheduleTime = null;
    private String airlineIataCode = null;
    private String flightPid = null;
    private String destinationAirport = null;
    private String terminalId = null;
    private String fimsIds = null;
    /**
     * Index into the period-day list that sets the starting date; -1 keeps the default of 7.
     */
    private int searchPosition = -1;
    private boolean isMyPlanBack = false;

    /**
     * The tab type is fixed to the departure code here and sent with every search as
     * BUNDLE_KEY_TAP_TYPE.
     */
    public DepartureFlightSearchInputFragment() {
        this.m_strTapType = FlightEnum.DEPARTURE.getCode();
    }

    /**
     * An empty Bundle is attached because initView calls getArguments() and reads from it
     * directly; with no keys set, getInt gives -1 and getBoolean gives false.
     */
    public static Fragment newInstance(){
        Fragment fragment = new DepartureFlightSearchInputFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_search;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        searchPosition = getArguments().getInt("BUNDLE_KEY_MYPLAN_SEARCH_DATE", -1);
        isMyPlanBack = getArguments().getBoolean("BUNDLE_KEY_MYPLAN_BACK");

        //[Select Date]
        this.m_btnChoiceDate = (TextView) this.rootView.findViewById(R.id.btn_choice_date);

        this.m_etFlightName = (TextView) this.rootView.findViewById(R.id.et_flight_name);

        // 목적지
        m_tvOriginTitle = (TextView) this.rootView.findViewById(R.id.tv_origin);
        this.m_btnOrigin = (TextView) this.rootView.findViewById(R.id.btn_choice_origin);
        m_tvOriginTitle.setText(R.string.flight_search_destination);
        this.m_btnOrigin.setText(R.string.flight_search_destination_content);
        this.m_btnOrigin.setSelected(true);

        // [Select Airline]
        this.m_btnAirline = (TextView) this.rootView.findViewById(R.id.btn_choice_airline);
        this.m_btnAirline.setText(R.string.flight_search_airlilne_content);
        this.m_btnAirline.setSelected(true);

        // The entrance row is hidden on this departure screen, yet m_btnTerminal is still looked
        // up and used to pick the terminal id.
        rootView.findViewById(R.id.ll_entrance).setVisibility(View.GONE);
        // [Select Terminal]
        this.m_btnTerminal = (TextView) this.rootView.findViewById(R.id.btn_choice_terminal);

        // [Search]
        this.m_btnSearch = (TextView) this.rootView.findViewById(R.id.btn_flight_search);

        tvFlightExcept = rootView.findViewById(R.id.tv_flight_except);

        flightApi = RetroFlight.getInstance(context).createFlightApi();

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");
    }

    /**
     * Click timing state used only by setFlightExceptMode.
     */
    private long lastClickTime = 0;
    private int clickCnt = 0;
    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        // 날짜 선택
        this.m_btnChoiceDate.setOnClickListener(this);

        // 편명 입력 후 키보드 검색 버튼
        m_etFlightName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and is consumed by returning
                // true; any other action returns false so the default handling still happens.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        actionSearch();
                        return true;
                    default:
                        return false;
                }
            }
        });

		// 입력 edittext 길이에 따른 삭제버튼 표시 제어
		m_etFlightName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The clear button appears only while the flight number field holds text.
				rootView.findViewById(R.id.btn_flight_delete).setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
			}
		});
		
		// 삭제
		rootView.findViewById(R.id.btn_flight_delete).setOnClickListener(this);
		
        // 항공사 선택
        this.m_btnAirline.setOnClickListener(this);

        // 목적지(공항) 선택
        this.m_btnOrigin.setOnClickListener(this);

        // 조회하기
        this.m_btnSearch.setOnClickListener(this);

        //입국장 선택
        this.m_btnTerminal.setOnClickListener(this);
        tvFlightExcept.setOnClickListener(this);

        // Setting the date and the terminal here gives m_btnChoiceDate and m_btnTerminal text
        // before any search reads them.
        setDefaultDate();
        setTerminal();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

	private void setDefaultDate() {
        String[] list = DateTimeUtil.getPeriodDays(context);

        // Position 7 in the period-day list is the default date; the date popup also scrolls to
        // row 7.
        int pos = 7;
        if(searchPosition > -1){
            pos = searchPosition;
        }
        String defaultDate = list[pos];
        this.m_btnChoiceDate.setText(defaultDate);
    }

    @Override
    protected void clear() {
        // Turning off the hidden except mode when the fragment clears means it lasts only for this
        // screen session.
        DataManager.getInstance(context).setFlightExceptMode(false);
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        switch (v.getId()) {
            case R.id.btn_choice_date:
                m_ar14Days = DateTimeUtil.getPeriodDays(context);
                // The day list is rebuilt on every open and stored in m_ar14Days, because
                // onEventFromPopup indexes that same array with the picked row.
                this.showPopupList(this.context.getResources().getString(R.string.flight_search_date), m_ar14Days, DIALOG_CHOICE_DATE, 7);
                break;
            case R.id.btn_choice_origin:
                this.requestAirportList();
                break;
            case R.id.btn_choice_airline:
                this.requestAirlineList();
                break;
            case R.id.btn_choice_terminal:
                this.showPopupList(this.context.getResources().getString(R.string.flight_search_terminal_content), m_arrTerminal, DIALOG_TERMINAL, 0);
                break;
            case R.id.btn_flight_delete:
            	m_etFlightName.setText("");
            	break;
            case R.id.btn_flight_search:
                // 편명입력 조회
                this.actionSearch();
                break;
            case R.id.tv_flight_except:
                setFlightExceptMode();
                break;
        }
    }

    /**
     * The row index is used directly as an index into the array shown in the matching popup. For
     * airports and airlines, row 0 resets the choice to -1 and restores the placeholder text. The
     * selected state is true only while nothing is chosen.
     */
    @Override
    public void onEventFromPopup(int nSelectIndex, int nDialogIdx) {
        Logger.d(">> onEventFromPopup()");
        switch (nDialogIdx) {
            case DIALOG_CHOICE_DATE:
                this.m_btnChoiceDate.setText(this.m_ar14Days[nSelectIndex]);
                break;
            case DIALOG_ORIGIN:
                String strSelectAirportName = "";
                if(nSelectIndex == 0) {
                    this.m_nChoiceAirportIndex = -1;
                    strSelectAirportName = this.getResources().getString(R.string.flight_search_destination_content);
                }else{
                    this.m_nChoiceAirportIndex = nSelectIndex;
                    strSelectAirportName = this.m_arrAirportName[nSelectIndex];
                }
                this.m_btnOrigin.setText(strSelectAirportName);
                this.m_btnOrigin.setSelected(this.m_nChoiceAirportIndex == -1?true:false);
                break;
            case DIALOG_AIRLINE:
                String strSelectAirlineName = "";
                if(nSelectIndex == 0) {
                    this.m_nChoiceAirlineIndex = -1;
                    strSelectAirlineName = this.getResources().getString(R.string.flight_search_airlilne_content);
                }else{
                    this.m_nChoiceAirlineIndex = nSelectIndex;
                    strSelectAirlineName = this.m_arrAirlineName[nSelectIndex];
                }
                this.m_btnAirline.setText(strSelectAirlineName);
                this.m_btnAirline.setSelected(this.m_nChoiceAirlineIndex == -1?true:false);
                break;
            case DIALOG_TERMINAL:
                this.m_btnTerminal.setText(this.m_arrTerminal[nSelectIndex]);
                break;
            default:
                break;
        }
    }

    private void actionSearch(){

        String flightName = m_etFlightName.getText().toString().trim();
        if(!StringUtil.isEmpty(flightName)){
            this.flightPid = flightName;
            Logger.d(flightPid);
        }else{
            flightPid = "";
        }

        String strDate = m_btnChoiceDate.getText().toString();
        // Only labels longer than 10 characters are parsed: the first 10 characters, shaped like
        // YYYY.MM.DD, lose their dots and become YYYYMMDD. Shorter text leaves the schedule date
        // and time fields as they were.
        if(strDate != null && strDate.length() > 10){
            strDate = strDate.substring(0, 10).replace(".", "");

            // The search covers one whole day, with the same start and end date and times 0000 to
            // 2359.
            toScheduleDate = fromScheduleDate = strDate;
            fromScheduleTime = "0000";
            toScheduleTime = "2359";
        }

        // 리스트 0번은 '선택 안함' 항목이므로 인덱스를 하나 당긴다
        if(this.m_nChoiceAirportIndex != -1) {
            // Popup row N maps to list element N-1; for example, picking row 3 reads
            // m_arrAirport.get(2).
            destinationAirport = m_arrAirport.get(m_nChoiceAirportIndex-1).getIataCode();
            Logger.d(destinationAirport);
        } else {
            destinationAirport = null;
        }

        if(this.m_nChoiceAirlineIndex != -1) {
            airlineIataCode = m_arrAirline.get(m_nChoiceAirlineIndex-1).getIataCode();
            Logger.d(airlineIataCode);
        } else {
            airlineIataCode = null;
        }

        String entrance = m_btnTerminal.getText().toString();
        // A case-insensitive match turns "T1" into "P01" and "T2" into "P03"; "ALL" or any other
        // label sends null, so no terminal filter is applied.
        if(entrance.equalsIgnoreCase("T1")){
            terminalId = "P01";
        }else if (entrance.equalsIgnoreCase("T2")){
            terminalId = "P03";
        }else{
            terminalId = null;
        }

        moveFlightResultPage();
    }

    private void moveFlightResultPage(){
        Logger.d(">> moveFlightResultPage()");
        Bundle bundle = new Bundle();

        // Each field goes in under a fixed key that the results screen reads. Fields that were
        // never set are sent as null.
        bundle.putString("BUNDLE_KEY_TAP_TYPE", m_strTapType);
        bundle.putString("BUNDLE_KEY_SCHD_DATE", scheduleDate);
        bundle.putString("BUNDLE_KEY_FROM_SCHD_DATE", fromScheduleDate);
        bundle.putString("BUNDLE_KEY_TO_SCHD_DATE", toScheduleDate);
        bundle.putString("BUNDLE_KEY_FROM_SCHD_TIME", fromScheduleTime);
        bundle.putString("BUNDLE_KEY_TO_SCHD_TIME", toScheduleTime);
        bundle.putString("BUNDLE_KEY_AIRLINE_IATA_CODE", airlineIataCode);
        bundle.putString("BUNDLE_KEY_FLIGHT_PID", flightPid);
        bundle.putString("BUNDLE_KEY_DEST_AIRPORT", destinationAirport);
        bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalId);
        bundle.putString("BUNDLE_KEY_FIMS_ID", fimsIds);
        this.homeViewManager.goFlightSearchResult(bundle);
    }

    /**
     * The ListPopup gets this fragment as its listener and nIdx as its dialog id, so a selection
     * comes back through onEventFromPopup. It scrolls only when iScrollPos is above zero.
     */
    public void showPopupList(String strTitle, String[] arrList, int nIdx, int iScrollPos) {
        Logger.d(">> showPopupList()");
        ListPopup listPopup = new ListPopup(this.context, this, nIdx, arrList);
        listPopup.setPopupTitle(strTitle);
        listPopup.setPopupCacelButtonText(this.context.getResources().getString(R.string.common_close));
        if(iScrollPos > 0){
            listPopup.scrollToYPosition(iScrollPos);
        }
        listPopup.show();
    }

    public void startLoadingAnimation() {
        if(homeViewManager != null)
            homeViewManager.showLoadingPopup();
    }

    public void stopLoadingAnimation() {
        if(homeViewManager != null)
            homeViewManager.hideLoadingPopup();
    }

    //목적지 공항 리스트 요청
    public void requestAirportList() {
        Logger.d(">> requestAirportList()");
        // The loading popup starts before the cache check; setAirportList, onError and onFailure
        // each stop it, so every path that ends it runs through one of them.
        this.startLoadingAnimation();
        String strDate = m_btnChoiceDate.getText().toString();
        if(strDate != null && strDate.length() > 10){
            strDate = strDate.substring(0, 10).replace(".", "");
        }

        // The lists are cached per date, and the key is saved before the request returns. Asking
        // again for the same date reuses m_arrAirport without a network call, unless the request
        // for that date failed.
        if (this.m_strAirportSearchDate.equalsIgnoreCase(strDate)) {
            this.setAirportList();
        } else {
            this.m_strAirportSearchDate = strDate;

            // Request airport list data
            flightApi.getFlightSearchAirport(
                    strDate,
                    new RetroCallback() {

                        @Override
                        public void onError(Throwable t) {
                            Logger.d(t);
                            m_strAirportSearchDate = "";
                            stopLoadingAnimation();
                        }

                        @Override
                        public void onSuccess(int code, Object receivedData) {
                            FlightSearchResponse respon = (FlightSearchResponse) receivedData;
                            if (m_arrAirport != null && m_arrAirport.size() > 0) {
                                m_arrAirport.removeAll(m_arrAirport);
                            }
                            m_arrAirport = respon.getFlightSearchData();
                            // A fresh list invalidates the old popup row, so the chosen airport is
                            // reset to none and the button shows its placeholder again.
                            m_nChoiceAirportIndex = -1;
                            m_btnOrigin.setText(R.string.flight_search_destination_content);
                            m_btnOrigin.setSelected(true);
                            setAirportList();
                        }

                        @Override
                        public void onFailure(int code) {
                            Logger.d(code);
                            m_strAirportSearchDate = "";
                            stopLoadingAnimation();
                        }
                    });
        }
    }

    //목적지 공항 리스트 세팅
    public void setAirportList() {
        Logger.d(">> setAirportList()");
        // Stopping the loader here covers both the cached path and the network success path. When
        // the list is null, no popup opens.
        stopLoadingAnimation();
        // 공항 리스트 정보
        if( m_arrAirport != null ) {
            int nSize = m_arrAirport.size();
            m_arrAirportName = null;
            // The array is one longer than the list because row 0 holds the "not selected" label.
            // With 5 airports it has 6 rows, and an empty list gives a popup with only that label.
            m_arrAirportName = new String[nSize+1];
            m_arrAirportName[0] = this.getResources().getString(R.string.flight_search_not_select);
            for(int i=0; i<nSize; i++) {
                m_arrAirportName[i+1] = StringUtil.translateString(context, m_arrAirport.get(i).getName());
            }
            this.showPopupList(this.context.getResources().getString(R.string.flight_search_destination_content), m_arrAirportName, DIALOG_ORIGIN, 0);
        }
    }

    //항공사 리스트 요청
    public void requestAirlineList() {
        Logger.d(">> requestAirlineList()");
        startLoadingAnimation();
        String strDate = m_btnChoiceDate.getText().toString();
        if(strDate != null && strDate.length() > 10){
            strDate = strDate.substring(0, 10).replace(".", "");
        }

        // Matches the airport cache: the same date reuses m_arrAirline, and any other date fetches
        // again and saves the new date key first.
        if( this.m_strAirlineSearchDate.equalsIgnoreCase(strDate) ) {
            this.setAirlineList();
        } else {
            this.m_strAirlineSearchDate = strDate;
           startLoadingAnimation();
            flightApi.getFlightSearchAirline(
                    m_strAirlineSearchDate,
                    new RetroCallback() {
                        @Override
                        public void onError(Throwable t) {
                            Logger.d(t);
                            stopLoadingAnimation();
                        }

                        @Override
                        public void onSuccess(int code, Object receivedData) {
                            FlightSearchResponse respon = (FlightSearchResponse) receivedData;
                            if (m_arrAirline != null && m_arrAirline.size() > 0) {
                                m_arrAirline.removeAll(m_arrAirline);
                            }
                            m_arrAirline = respon.getFlightSearchData();
                            setAirlineList();
                        }

                        @Override
                        public void onFailure(int code) {
                            Logger.d(code);
                            stopLoadingAnimation();
                        }
                    });
        }
    }

    //항공사 리스트 세팅
    public void setAirlineList() {
        Logger.d(">> setAirlineList()");
        stopLoadingAnimation();
        if(this.m_arrAirline != null) {
            int nSize = this.m_arrAirline.size();
            this.m_arrAirlineName = null;
            this.m_arrAirlineName = new String[nSize+1];
            this.m_arrAirlineName[0] = this.getResources().getString(R.string.flight_search_not_select);
            for(int i=0; i<nSize; i++) {
                this.m_arrAirlineName[i+1] = StringUtil.translateString(context, this.m_arrAirline.get(i).getName());
            }
            this.showPopupList(this.context.getResources().getString(R.string.flight_search_airlilne), this.m_arrAirlineName, DIALOG_AIRLINE, 0);
        }
    }

    private void setTerminal(){
        Logger.d(">> setTerminal()");
        m_arrTerminal = new String[3];
        m_arrTerminal[0] = "ALL";
        m_arrTerminal[1] = "T1";
        m_arrTerminal[2] = "T2";
        m_btnTerminal.setText(m_arrTerminal[0]);
    }

    // exception/reset mode: 1초 안에 연속으로 눌러 세 번째 추가 클릭 시 활성화
    private void setFlightExceptMode() {

        // The one-second window starts at the first tap of a burst, because lastClickTime changes
        // only when a tap comes a second or more after it. That tap sets the count to 0, and each
        // later tap inside the window adds one.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            clickCnt++;
            // The count reaches 3 on the fourth tap within the window. That tap changes the label
            // and turns on the except mode in DataManager; further taps in the same window push
            // the count past 3 and do nothing more.
            if(clickCnt == 3){
                tvFlightExcept.setText("운항편 삭제 모드");
                DataManager.getInstance(context).setFlightExceptMode(true);
            }
        }else {
            // A tap that comes a second or more after the stored time starts a new burst and does
            // not count toward the three.
            lastClickTime = SystemClock.elapsedRealtime();
            clickCnt = 0;
            return;
        }
    }
}
