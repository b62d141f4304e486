package com.eltevia.icairport.flight;

import android.os.Bundle;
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

//도착 항공편조회 조건 입력 화면
public class ArrivalFlightSearchInputFragment extends BaseFragment implements View.OnClickListener, IPopupListener {
    public static final String TAG = "ArrivalFlightSearchInputFragment";

    private static final int DIALOG_CHOICE_DATE = 1000; //날짜 선택
    private static final int DIALOG_ORIGIN = 1001; //출발 도시 선택
    private static final int DIALOG_AIRLINE = 1002; //항공사 선택
    private static final int DIALOG_ENTRANCE = 1003; //입구
    private static final int DIALOG_TERMINAL = 1004; //터미널 선택

    private TextView m_btnChoiceDate = null;
    private TextView m_etFlightName = null;
    private TextView m_tvOriginTitle = null; //출발지명

    private TextView m_btnOrigin = null; //출발 공항 리스트 선택 버튼
    private TextView m_btnAirline = null; //항공사 리스트 선택 버튼
    private TextView m_btnEntrance = null; //입국장 리스트 선택 버튼
    private TextView m_btnSearch = null; //검색 버튼
    private TextView m_btnTerminal = null; //터미널 리스트 선택 버튼

    private String[] m_ar14Days = null; //날짜 리스트
    private String m_strSearchDate = ""; //요청항공사리스트의 기준정보
    private String m_strSearchAirportDate = ""; //요청공항리스트의 기준정보

    private List<FlightSearchData> m_arrAirport = null;
    private String[] m_arrAirportName = null;
    private int m_nChoiceAirportIndex = -1; //선택한 출발 공항 위치 : -1은 미선택.

    private List<FlightSearchData> m_arrAirline = null;
    private String[] m_arrAirlineName = null;
    private int m_nChoiceAirlineIndex = -1; //선택한 항공사 위치 : -1은 미선택.

    private String[] m_arrEntrance = null;
    private int m_nChoiceEntranceIndex = -1; //입국장 위치 1~6 : -1은 미선택.

    private String[] m_arrTerminal = null;

    private String m_strTapType = null; //출/도착 구분
    private String scheduleDate = null; //스케줄 날짜
    private String fromScheduleDate = null; //시작 일자 YYYYMMDD
    private String toScheduleDate = null; //종료 일자 YYYYMMDD
    private String fromScheduleTime = null; //시작 시간 HHMM
    private String toScheduleTime = null; //종료 시간 HHMM
    private String airlineIataCode = null; //항공사 코드
    private String flightPid = null; //항공편명
    private String originAirport = null; //출발 도시
    private String exitDoorNo = null; //입구번호
    private String terminalId = null; //터미널 아이디
    private String fimsIds = null; //FIMS 고유 정보

    private RetroFlight flightApi;
    //MyPlan 을 통해 진입한 경우 7 days에서 어떤 날짜를 클릭했는지의 위치 정보 획득(MyPlan에서 사용시.)
    private int searchPosition = -1;

    //MyPlan 을 통해 백버튼으로 돌아 왔는지의 정보확인(MyPlan에서 사용시.)
    private boolean isMyPlanBack = false;

    public ArrivalFlightSearchInputFragment() {
        // The tab type is fixed to arrival and sent to the result page as BUNDLE_KEY_TAP_TYPE.
        m_strTapType = FlightEnum.ARRIVAL.getCode();
    }

    public static Fragment newInstance() {
        Fragment fragment = new ArrivalFlightSearchInputFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void clear() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flight_search;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        //넘어온 번들 정보에서 날짜 위치 정보 확인.
        Bundle arguments = getArguments();
        // -1 when the key is absent, which sends setDefaultDate to its default index.
        searchPosition = arguments.getInt("BUNDLE_KEY_MYPLAN_SEARCH_DATE", -1);
        isMyPlanBack = arguments.getBoolean("BUNDLE_KEY_MYPLAN_BACK");

        m_btnChoiceDate = rootView.findViewById(R.id.btn_choice_date);
        m_etFlightName = rootView.findViewById(R.id.et_flight_name);
        m_tvOriginTitle = rootView.findViewById(R.id.tv_origin); //출발지명

        m_btnOrigin = rootView.findViewById(R.id.btn_choice_origin); //출발 공항 리스트 선택 버튼
        m_tvOriginTitle.setText(R.string.flight_search_origin);
        m_btnOrigin.setText(R.string.flight_search_origin_content);
        m_btnOrigin.setSelected(true); //출발 공항 선택 버튼의 초기값 설정

        m_btnAirline = rootView.findViewById(R.id.btn_choice_airline); //항공사 리스트 선택 버튼
        m_btnAirline.setText(R.string.flight_search_airlilne_content);
        m_btnAirline.setSelected(true);

        // 입국장 필터 버튼 표시.
        rootView.findViewById(R.id.ll_entrance).setVisibility(View.VISIBLE);
        m_btnEntrance = rootView.findViewById(R.id.btn_choice_entrance);
        m_btnEntrance.setText(R.string.flight_search_choice_exitdoor);
        m_btnEntrance.setSelected(true); //초기값 설정

        m_btnTerminal = rootView.findViewById(R.id.btn_choice_terminal); //터미널 리스트 선택 버튼

        m_btnSearch = rootView.findViewById(R.id.btn_flight_search);

        //Retrofit Flight API 객체 생성. Api Interface를 생성한다.
        flightApi = RetroFlight.getInstance(context).createFlightApi();

        //FA hit 메뉴명 적용 뷰가 보여질때 뷰명으로
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "FlightFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        m_btnChoiceDate.setOnClickListener(this);

        m_etFlightName.setOnEditorActionListener(new TextView.OnEditorActionListener() { //검색 키보드 관련 추가.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search. Returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    actionSearch();
                    return true;
                }
                return false;
            }
        });

        //입력값 유무에 따라 삭제 버튼의 표시 여부를 설정한다.
        m_etFlightName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                View btnFlightDelete = rootView.findViewById(R.id.btn_flight_delete);

                // editText의 글자 길이가 0일 때 버튼이 보이지 않도록 설정
                if (s.length() == 0) {
                    btnFlightDelete.setVisibility(View.GONE);
                } else {
                    btnFlightDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        rootView.findViewById(R.id.btn_flight_delete).setOnClickListener(this);

        m_btnAirline.setOnClickListener(this);
        m_btnOrigin.setOnClickListener(this);
        m_btnSearch.setOnClickListener(this);
        m_btnEntrance.setOnClickListener(this);
        m_btnTerminal.setOnClickListener(this);

        setDefaultDate(); //초기 날짜 정보 설정

        // Both lists are built once here and kept for every popup. Only the airport and airline
        // lists come from the server.
        setEntrance(); //입국장 위치 리스트 설정
        setTerminal(); //T1, T2 리스트 설정
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setDefaultDate() {
        String[] periodDays = DateTimeUtil.getPeriodDays(context);
        //MyPlan에서 넘어온 위치가 없으면 기본 위치(7)를 사용한다.
        m_btnChoiceDate.setText(periodDays[searchPosition <= -1 ? 7 : searchPosition]);
    }

    @Override
    public void onClick(View view) {
        Logger.d(">> onClick()");

        switch (view.getId()){
            case R.id.btn_choice_airline:
                requestAirlineList(); //항공사 리스트 요청
                break;

            case R.id.btn_choice_date: //날짜 선택 버튼
                m_ar14Days = DateTimeUtil.getPeriodDays(context);
                showPopupList(context.getResources().getString(R.string.flight_search_date),
                        m_ar14Days, DIALOG_CHOICE_DATE, 7);
                break;

            case R.id.btn_choice_entrance:
                showPopupList(context.getResources().getString(R.string.flight_search_exitdoor),
                        m_arrEntrance, DIALOG_ENTRANCE, 0);
                break;

            case R.id.btn_choice_origin: //출발 도시 선택 버튼
                requestAirportList(); //출발 도시 리스트 요청
                break;

            case R.id.btn_choice_terminal:
                showPopupList(context.getResources().getString(R.string.flight_search_terminal_content),
                        m_arrTerminal, DIALOG_TERMINAL, 0);
                break;

            case R.id.btn_flight_delete:
                // Clearing the text fires afterTextChanged, which hides the delete button.
                m_etFlightName.setText("");
                break;

            case R.id.btn_flight_search: //조회 버튼
                actionSearch(); //검색 실행
                break;
        }
    }

    //팝업 리스트에서 선택한 항목을 반영한다.
    @Override
    public void onEventFromPopup(int choiceIndex, int popupId) {
        Logger.d(">> onEventFromPopup()");

        switch(popupId){
            case DIALOG_CHOICE_DATE: //날짜 선택
                // choiceIndex refers to the array built when the date popup was opened, so the
                // list shown and the list read are the same.
                m_btnChoiceDate.setText(m_ar14Days[choiceIndex]);
                break;

            case DIALOG_ORIGIN: // 출발 공항 리스트 선택
                String strOriginName;
                // Index 0 means "not select", so the field is reset to -1 and the placeholder text
                // is shown.
                if (choiceIndex == 0) {
                    m_nChoiceAirportIndex = -1;
                    strOriginName = getResources().getString(R.string.flight_search_origin_content);
                } else {
                    m_nChoiceAirportIndex = choiceIndex;
                    strOriginName = m_arrAirportName[choiceIndex];
                }
                //set the button text with the selected origin name
                m_btnOrigin.setText(strOriginName);
                // Selected state marks the placeholder look. It is true when nothing is chosen and
                // false once an origin is picked.
                m_btnOrigin.setSelected(m_nChoiceAirportIndex != -1?
                        false:true);

                break;

            case DIALOG_AIRLINE: // 항공사 리스트 선택
                String strAirlineName;
                if (choiceIndex == 0) {
                    m_nChoiceAirlineIndex = -1;
                    strAirlineName = getResources().getString(R.string.flight_search_airlilne_content);
                } else {
                    m_nChoiceAirlineIndex = choiceIndex;
                    strAirlineName = m_arrAirlineName[choiceIndex];
                }
                //set the button text with the selected airline name
                m_btnAirline.setText(strAirlineName);
                m_btnAirline.setSelected(m_nChoiceAirlineIndex != -1?
                        false:true);
                break;

            case DIALOG_ENTRANCE: // 입국장 위치 선택
                String strEntrance;
                if (choiceIndex == 0) {
                    m_nChoiceEntranceIndex = -1;
                    strEntrance = getResources().getString(R.string.flight_search_choice_exitdoor);
                } else {
                    m_nChoiceEntranceIndex = choiceIndex;
                    strEntrance = m_arrEntrance[choiceIndex];
                }
                //set the button text with the selected entrance
                m_btnEntrance.setText(strEntrance);
                m_btnEntrance.setSelected(m_nChoiceEntranceIndex != -1?
                        false:true);
                break;

            case DIALOG_TERMINAL: // 터미널 선택
                // The terminal list has no "not select" slot. "ALL" at index 0 is shown as a
                // choice, and actionSearch maps it to null.
                m_btnTerminal.setText(m_arrTerminal[choiceIndex]);
                break;
        }
    }

    /**
     * 입력된 검색 조건(항공편명, 날짜, 출발지, 항공사, 입국장, 터미널)을 수집하여
     * 검색 결과 화면으로 이동한다.
     */
    private void actionSearch() {
        String strFlightName = m_etFlightName.getText().toString().trim();

        if(!StringUtil.isEmpty(strFlightName)) {
            flightPid = strFlightName;
            Logger.d(strFlightName);
        }
        else{
            // An empty flight name is sent as "" rather than null, unlike the other unset
            // conditions, which are sent as null.
            flightPid = ""; //빈값이면 빈 문자열로 넘긴다.
        }

        String strChoiceDate = m_btnChoiceDate.getText().toString();

        //YYYY.MM.DD(요일) 형식에서 날짜 부분만 잘라 "."을 제거한다.
        if (strChoiceDate != null && strChoiceDate.length() > 10) {
            fromScheduleDate = strChoiceDate.substring(0, 10).replace(".", "");
            toScheduleDate = fromScheduleDate;
            //arrivaltime 검색화면에서는 timepicker 설정하지 않으므로 from~to에 전체시간을 적용한다.
            fromScheduleTime = "0000";
            toScheduleTime = "2359";
        }

        //출발 공항 조건 추가 (리스트 0번은 미선택 항목)
        if (m_nChoiceAirportIndex != -1) {
            // Popup index 0 is the "not select" entry, so m_arrAirportName is one ahead of
            // m_arrAirport. For example, choice 3 reads m_arrAirport.get(2).
            originAirport = m_arrAirport.get(m_nChoiceAirportIndex - 1).getIataCode();
            Logger.d(originAirport);
        } else {
            // These are reset on every search so that a condition cleared since the last search is
            // not carried over.
            originAirport = null;
        }

        //항공사 조건 추가
        if (m_nChoiceAirlineIndex != -1) {
            // Same one-slot shift as the airport lookup: airline choice n maps to
            // m_arrAirline.get(n - 1).
            airlineIataCode = m_arrAirline.get(m_nChoiceAirlineIndex - 1).getIataCode();
            Logger.d(airlineIataCode);
        } else {
            airlineIataCode = null;
        }

        if (m_nChoiceEntranceIndex != -1) {
            // There is no shift here, because m_arrEntrance holds the "not select" entry at 0
            // itself. Choice 1..6 gives the letters A..F directly.
            exitDoorNo = m_arrEntrance[m_nChoiceEntranceIndex];
            Logger.d(exitDoorNo);
        } else {
            exitDoorNo = null;
        }

        String strChoiceTerminal = m_btnTerminal.getText().toString();
        // ALL, or any other button text, sends a null terminal, which adds no terminal condition.
        // Only T1 and T2 map to a terminal id.
        if (strChoiceTerminal.equalsIgnoreCase("T1")) {
            terminalId = "P01";
        } else if (strChoiceTerminal.equalsIgnoreCase("T2")) {
            terminalId = "P03";
        }
        else {
            terminalId = null;
        }
        moveFlightResultPage(); //정보들을 수집하여 검색화면으로 넘어간다.
    }

    /**
     * 검색화면으로 필요한 정보를 넘기며, 이동한다.
     */
    private void moveFlightResultPage() {
        Logger.d(">> moveFlightResultPage()");

        Bundle params = new Bundle();
        params.putString("BUNDLE_KEY_TAP_TYPE", m_strTapType); //탭타입

        params.putString("BUNDLE_KEY_SCHD_DATE", scheduleDate); //스케줄 날짜
        params.putString("BUNDLE_KEY_FROM_SCHD_DATE", fromScheduleDate); //FROM 스케줄 날짜
        params.putString("BUNDLE_KEY_TO_SCHD_DATE", toScheduleDate); //TO 스케줄 날짜
        params.putString("BUNDLE_KEY_FROM_SCHD_TIME", fromScheduleTime); //FROM 스케줄 시간
        params.putString("BUNDLE_KEY_TO_SCHD_TIME", toScheduleTime); //TO 스케줄 시간

        params.putString("BUNDLE_KEY_AIRLINE_IATA_CODE", airlineIataCode); //항공사 코드
        params.putString("BUNDLE_KEY_FLIGHT_PID", flightPid); //항공편명
        params.putString("BUNDLE_KEY_ORI_AIRPORT", originAirport); //출발지
        params.putString("BUNDLE_KEY_EXIT_DOOR", exitDoorNo); //입국장 위치
        params.putString("BUNDLE_KEY_TERMINAL_ID", terminalId); //터미널 아이디
        params.putString("BUNDLE_KEY_FIMS_ID", fimsIds); //FIMS 고유 ID

        homeViewManager.goFlightSearchResult(params);
    }

    /**
     * popupId comes back through onEventFromPopup and selects which field the choice updates.
     */
    public void showPopupList(String strTitle, String[] arValue, final int popupId, int y) {
        Logger.d(">> showPopupList()");

        ListPopup dialog = new ListPopup(context, this, popupId, arValue); //this can be used cuz it is implemented by IPopupListener.
        dialog.setPopupTitle(strTitle);
        dialog.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
        // A y of 0 or less leaves the list at its top.
        if(y > 0){
            dialog.scrollToYPosition(y);
        }
        dialog.show();
    }

    public void startLoadingAnimation(){

        // The loading popup is shown only when homeViewManager is set; otherwise these calls do
        // nothing.
        if(homeViewManager != null){
            homeViewManager.showLoadingPopup();
        }
    }

    public void stopLoadingAnimation(){
        if(homeViewManager != null){
            homeViewManager.hideLoadingPopup();
        }
    }

    public void requestAirportList() {
        Logger.d(">> requestAirportList()");

        // Loading starts before the cache check. The cached path still closes it in
        // setAirportList.
        startLoadingAnimation();

        //선택한 날짜를 요청 파라미터로 사용한다.
        String strChoiceDate = m_btnChoiceDate.getText().toString();
        //YYYY.MM.DD(요일) -> 날짜 부분만 잘라 "."을 "" 으로 변환
        if (strChoiceDate != null && strChoiceDate.length() > 10) {
            strChoiceDate = strChoiceDate.substring(0, 10).replace(".", "");
        }

        // The list is cached per date. The same date as the last request reuses the list in memory
        // without a network call, and a different date fetches again.
        if(m_strSearchAirportDate.equalsIgnoreCase(strChoiceDate)) { //이전에 요청한 날짜와 같다면
            setAirportList(); //이전것을 그대로 사용한다.
            return;
        }

        // The key is stored before the response arrives and is cleared again if the request
        // does not succeed, so the next tap fetches again.
        m_strSearchAirportDate = strChoiceDate; //현재값을 저장한다.

        // Error and failure stop the loading popup and clear the cached date key. No list popup
        // is shown.
        flightApi.getFlightSearchAirport(strChoiceDate, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                m_strSearchAirportDate = "";
                stopLoadingAnimation();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                //DataSet을 추출한다.
                FlightSearchResponse flightSearchResponse = (FlightSearchResponse) receivedData;

                // The previous list object is emptied in place before the field is pointed at the
                // new response list.
                if(m_arrAirport != null && m_arrAirport.size() > 0){
                    m_arrAirport.removeAll(m_arrAirport);
                }

                //서버로 부터 출발 공항 리스트를 획득한다.
                m_arrAirport = flightSearchResponse.getFlightSearchData();
                Logger.d(m_arrAirport.size());
                m_nChoiceAirportIndex = -1;
                m_btnOrigin.setText(R.string.flight_search_origin_content);
                m_btnOrigin.setSelected(true);

                setAirportList(); //출발 도시 리스트 셋팅
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                m_strSearchAirportDate = "";
                stopLoadingAnimation();
            }
        });
    }

    public void setAirportList() {
        Logger.d(">> setAirportList()");

        // With no list (no successful response for any date yet), no popup is shown and only the
        // loading popup is closed.
        if(m_arrAirport == null){
            stopLoadingAnimation();
            return;
        }

        //출발 공항 이름 들고오기.
        int nLength = m_arrAirport.size();
        m_arrAirportName = null; //1. 공간 삭제
        // One extra slot holds the "not select" option. Three airports give four entries: index 0
        // is the option and airport i sits at i + 1.
        m_arrAirportName = new String[nLength +1]; //2. 공간 재할당 // 1 상당의 미선택 공간 추가
        m_arrAirportName[0] = getResources().getString(R.string.flight_search_not_select); //3. 옵션 추가
        for (int i = 0; i < nLength; i++) {
            m_arrAirportName[i + 1] = StringUtil.translateString(context, m_arrAirport.get(i).getName());
        }

        showPopupList(context.getResources().getString(R.string.flight_search_origin_content),
                m_arrAirportName, DIALOG_ORIGIN, 0);
        // The loading popup opened in requestAirportList is closed on every path: here, the null
        // branch above, or the error callbacks.
        stopLoadingAnimation();
    }

    public void requestAirlineList() {
        Logger.d(">> requestAirlineList()");
        startLoadingAnimation();
        //선택한 날짜를 요청 파라미터로 사용한다.
        String strChoiceDate = m_btnChoiceDate.getText().toString();
        //YYYY.MM.DD(요일) -> 날짜 부분만 잘라 "."을 "" 으로 변환
        if (strChoiceDate != null && strChoiceDate.length() > 10) {
            strChoiceDate = strChoiceDate.substring(0, 10).replace(".", "");

        }

        // Same per-date cache as the airport list, kept in its own key, so each list refreshes on
        // its own.
        if(m_strSearchDate.equalsIgnoreCase(strChoiceDate)) { //이전에 요청한 날짜와 같다면
            setAirlineList(); //이전것을 그대로 사용한다.
            return;
        }

        m_strSearchDate = strChoiceDate; //현재값을 저장한다.

        flightApi.getFlightSearchAirline(strChoiceDate, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                stopLoadingAnimation();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                //DataSet을 추출한다.
                FlightSearchResponse flightSearchResponse = (FlightSearchResponse) receivedData;

                if(m_arrAirline != null && m_arrAirline.size() > 0){
                    m_arrAirline.removeAll(m_arrAirline);
                }

                //서버로 부터 항공사 리스트를 획득한다.
                m_arrAirline = flightSearchResponse.getFlightSearchData();
                Logger.d(m_arrAirline.size());

                setAirlineList(); //항공사 리스트 셋팅
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                stopLoadingAnimation();
            }
        });
    }

    public void setAirlineList() {
        Logger.d(">> setAirlineList()");

        if(m_arrAirline == null){
            stopLoadingAnimation();
            return;
        }

        //항공사 이름 들고오기.
        int nLength = m_arrAirline.size();
        Logger.d(nLength);
        m_arrAirlineName = null; //1. 공간 삭제
        // Same layout as the airport names: one leading "not select" slot, with airline i at i +
        // 1.
        m_arrAirlineName = new String[nLength +1]; //2. 공간 재할당 // 1 상당의 미선택 공간 추가
        m_arrAirlineName[0] = getResources().getString(R.string.flight_search_not_select); //3. 옵션 추가
        for (int i = 0; i < nLength; i++) {
            m_arrAirlineName[i + 1] =
                    StringUtil.translateString(context, m_arrAirline.get(i).getName());
        }

        showPopupList(context.getResources().getString(R.string.flight_search_airlilne),
                m_arrAirlineName, DIALOG_AIRLINE, 0);
        stopLoadingAnimation();
    }

    private void setEntrance() {
        Logger.d(">> setEntrance()");

        // Seven slots: "not select" at 0, then A to F at 1 to 6, matching the 1~6 range of
        // m_nChoiceEntranceIndex.
        m_arrEntrance = new String[7];

        m_arrEntrance[0] = getResources().getString(R.string.flight_search_not_select); //미선택 옵션
        m_arrEntrance[1] = "A";
        m_arrEntrance[2] = "B";
        m_arrEntrance[3] = "C";
        m_arrEntrance[4] = "D";
        m_arrEntrance[5] = "E";
        m_arrEntrance[6] = "F";

    }

    //터미널 리스트 설정.
    private void setTerminal() {
        Logger.d(">> setTerminal()");

        // Index 0 "ALL" is also the initial button text, so a search starts with no terminal
        // condition.
        m_arrTerminal = new String[3];
        m_arrTerminal[0] = "ALL";
        m_arrTerminal[1] = "T1";
        m_arrTerminal[2] = "T2";

        m_btnTerminal.setText(m_arrTerminal[0]);

    }
}
