/*
 * Looks up the handling status of a checked bag from a form holding a date, an airline, a flight
 * number, a bag tag barcode (typed or scanned) and a seat. moveSearch validates the form and calls
 * requestAirBrsBag. A successful reply replaces bagData and calls moveBagInfoView(true), which
 * slides to the result panel, fills it, may send a bookmark update through requestUpdateBookmark
 * and saves the record to the preference. initView reads that saved record back and, when its gap
 * value is below 2, shows it again or re-requests it. List popup choices return through
 * onEventFromPopup, keyed by dialog id, and the bottom menu hides or shows as the form scrolls.
 */
package com.eltevia.icairport.airport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.custom.ToolButton;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.AirBrsBagData;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

/**
 * Acts as the click listener for every tappable view and as the popup listener, so onClick and
 * onEventFromPopup dispatch on view id and dialog id.
 */
public class AirBrsBagFragment extends BaseFragment implements View.OnClickListener, IPopupListener {

    public static final String TAG = "AirBrsBagFragment";
    /**
     * Passed to ListPopup and handed back to onEventFromPopup, where it tells which array the
     * chosen position indexes into.
     */
    private static final int DIALOG_CHOICE_DATE = 1000;
    private static final int DIALOG_AIRLINE = 1001;

    private Handler              handler = new Handler();
    /**
     * Holds the clamped scroll position from the previous callback, so the next callback can
     * compare against it to find the scroll direction.
     */
    private int                  oldScrollPos = 0;
    private RetroFlight          flightApi;
    private RetroBookmark        bookmarkApi;

    private MyPlanRealmController  myPlanRealmController;
    private MenuEnum               menu;
    private Bundle                 m_bundle;
    private String                 m_strMenuId;
    private LinearLayout           llSearch, llBarcodeBtn, llResult, llReSearch;
    private RelativeLayout         rlDate;
    private TextView               tvDate, tvAirline;
    /**
     * Three date labels from DateTimeUtil.getBrsBagDays. Index 1 is the default selection and also
     * the popup's initial scroll position. getDate later parses whichever label is shown.
     */
    private String[]               m_arr3Days = null;
    /**
     * The index order must match the prefix mapping in onEventFromPopup: index 0 pairs with "KE",
     * and 1 to 3 pair with the other prefixes.
     */
    private String[]               m_arrAirline = new String[4];
    private EditText               etAirlineNum, etBarcode, etSeat;
    private Button                 btnSearch, btnReSearch;
    private ToolButton             tbAirlineCall;
    /**
     * Holds the last record looked up. initView replaces it with the preference value, which may
     * be null, and the API callback replaces it again.
     */
    private AirBrsBagData.AirBrsBagTag bagData = new AirBrsBagData.AirBrsBagTag();
    private IIACGuidePreference    preference;
    private ScrollView             scrollView;
    private RelativeLayout         bottomMenu;
    private LinearLayout           bottomMenu_1, bottomMenu_2, bottomMenu_3, bottomMenu_4;

    public static Fragment newInstance() {
        return new AirBrsBagFragment();
    }

    /**
     * type must be non-null, because getId is called on it before it is stored under
     * "BUNDLE_KEY_MENU".
     */
    public static Fragment newInstance(MenuEnum type) {
        Logger.d(">> newInstance()");
        Logger.d(type.getId());
        AirBrsBagFragment fragment = new AirBrsBagFragment();

        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_MENU", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_air_brs_bag;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.air_brs_bag_title, R.color.color_header);

        preference = IIACGuidePreference.getInstance(context.getApplicationContext());

        llSearch = rootView.findViewById(R.id.ll_air_brs_bag_search);
        llBarcodeBtn = rootView.findViewById(R.id.ll_bag_search);
        rlDate = rootView.findViewById(R.id.rl_air_brs_bag_date);
        tvDate = rootView.findViewById(R.id.btn_air_brs_bag_date);
        // The same array is rebuilt on each date tap, so positions chosen in the popup always
        // index the list that was shown.
        m_arr3Days = DateTimeUtil.getBrsBagDays(context);   // 3day string
        tvDate.setText( m_arr3Days[1] );

        tvAirline = rootView.findViewById(R.id.btn_air_brs_bag_airline);
        // Builds the names air_brs_bag_airline_0 to _3. If one is absent, getIdentifier returns 0
        // and getString throws Resources.NotFoundException.
        for ( int i=0; i < 4; i++ ) {
            int resId = getResources().getIdentifier("air_brs_bag_airline_" + i, "string", context.getPackageName());
            m_arrAirline[i] = context.getString(resId);
        }
        tvAirline.setText(m_arrAirline[0]);

        etAirlineNum = rootView.findViewById(R.id.et_air_brs_bag_flight_name);
        // The default prefix matches airline index 0. onEventFromPopup and moveBagInfoView(false)
        // restore the same pairing.
        etAirlineNum.setText("KE");
        etBarcode = rootView.findViewById(R.id.et_air_brs_bag_barcode);
        etSeat = rootView.findViewById(R.id.et_air_brs_bag_seat);
        btnSearch = rootView.findViewById(R.id.btn_air_brs_bag_search);
        llResult = rootView.findViewById(R.id.ll_air_brs_bag_result);
        tbAirlineCall = rootView.findViewById(R.id.tool_air_brs_arrow_1);
        btnReSearch = rootView.findViewById(R.id.btn_air_brs_bag_result_re_search);
        llReSearch = rootView.findViewById(R.id.ll_air_brs_bag_result_re_search);

        flightApi = RetroFlight.getInstance(context).createFlightApi();
        bookmarkApi = RetroBookmark.getInstance(context).createBookmarkApi();
        myPlanRealmController = new MyPlanRealmController(context);

        scrollView = rootView.findViewById(R.id.sv_air_brs_bag);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

        // 保存されたデータを確認
        bagData = preference.getAirBrsBagData();
        // The preference returns null when nothing is saved, and in that case the empty form
        // stays.
        if( bagData != null ) {
            // 予定日付が今日から2日未満の場合のみ
            if( DateTimeUtil.getGapTodayDate(bagData.getSdtDateFlt()) < 2 ) {
                // 完了済の場合、画面遷移し情報表示
                if("03".equalsIgnoreCase(bagData.getTransactId())) {
                    // Shows the saved record without a network call. moveBagInfoView(true) still
                    // re-saves it and may send a bookmark update.
                    moveBagInfoView(true);
                } else {
                    // 上記以外の場合、再度情報取得API
                    requestAirBrsBag(bagData.getFltIden(), bagData.getSdtDateFlt(), bagData.getBagTagNum(), bagData.getSeatNo());
                }
            }
        }
        // Logs one analytics event each time the view is initialised.
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirBrsFragment");

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if( scrollView != null && scrollView.getChildCount() > 0 ) {
                    // maxScrollY is the furthest the content can scroll. Clamping scrollY to
                    // 0..maxScrollY keeps overscroll bounce from reading as a change of direction.
                    int maxScrollY = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - scrollView.getHeight();
                    int scrollY = scrollView.getScrollY();
                    if (scrollY > maxScrollY) scrollY = maxScrollY;
                    if (scrollY < 0) scrollY = 0;

                    // Example: with old 120 and new 180 the difference is 60 and the menu hides.
                    // With old 180 and new 120 the menu shows. An unchanged value hides the menu
                    // unless scrollY is 0 at the top.
                    if (scrollY - oldScrollPos > 0) {
                        // scroll down
                        bottomMenu.setVisibility(View.GONE);
                    } else if (scrollY - oldScrollPos == 0) {
                        // move to bottom scrollView
                        if (scrollY > 0)
                            bottomMenu.setVisibility(View.GONE);
                        else
                            bottomMenu.setVisibility(View.VISIBLE);
                    } else {
                        // scroll up
                        bottomMenu.setVisibility(View.VISIBLE);
                    }

                    // Stores the clamped value, so an overscroll reading cannot turn into a false
                    // direction change on the next callback.
                    oldScrollPos = scrollY;
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");

        // Every listener is this fragment, so each new tappable view also needs a case in onClick.
        llBarcodeBtn.setOnClickListener(this);
        rlDate.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvAirline.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        tbAirlineCall.setOnClickListener(this);
        llReSearch.setOnClickListener(this);

        // 하단 메뉴
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        etBarcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                // The delete button shows only while the field has text. Clearing the field
                // through the delete button hides it again.
                if (s.length() == 0) {
                    rootView.findViewById(R.id.btn_air_brs_bag_barcode_delete).setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.btn_air_brs_bag_barcode_delete).setVisibility(View.VISIBLE);
                }

                // A barcode of 10 or more characters disables and greys the seat field. moveSearch
                // matches this by not requiring a seat when the barcode length is exactly 10.
                // Example: "1234567890" locks the seat field and still passes validation with no
                // seat.
                if (s.length() >= 10) {
                    etSeat.setEnabled(false);
                    etSeat.setHint("");
                    etSeat.setBackground(getResources().getDrawable(R.drawable.bg_stroke_2px_disable));
                } else {
                    etSeat.setEnabled(true);
                    etSeat.setHint("ex) 7A");
                    etSeat.setBackground(getResources().getDrawable(R.drawable.bg_stroke_2px_c8c8c8));
                }
            }
        });

        rootView.findViewById(R.id.btn_air_brs_bag_barcode_delete).setOnClickListener(this);

        etSeat.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    rootView.findViewById(R.id.btn_air_brs_bag_seat_delete).setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.btn_air_brs_bag_seat_delete).setVisibility(View.VISIBLE);
                }
            }
        });

        rootView.findViewById(R.id.btn_air_brs_bag_seat_delete).setOnClickListener(this);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // Runs on clear as well as on onPause, and then closes the soft keyboard.
        removePollingTask();
        HardwareUtil.hideSoftKeyboard(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        removePollingTask();
    }

    private void removePollingTask(){
        Logger.d(">> removePollingTask()");
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        // Each case is a view id wired in initEvent or from the layout. Ids not listed fall
        // through with no action.
        switch (v.getId()) {
            case R.id.rl_air_brs_bag_date:
            case R.id.btn_air_brs_bag_date:
                m_arr3Days = DateTimeUtil.getBrsBagDays(context);   // 3day string
                // The last argument 1 scrolls the popup to the default date. The airline popup
                // passes 0, which skips scrolling.
                showPopupList(context.getResources().getString(R.string.flight_search_date), m_arr3Days, DIALOG_CHOICE_DATE, 1);
                break;
            case R.id.btn_air_brs_bag_airline:
                showPopupList(context.getResources().getString(R.string.flight_search_airlilne), m_arrAirline, DIALOG_AIRLINE, 0);
                break;
            case R.id.btn_air_brs_bag_search:
                moveSearch();
                break;
            case R.id.ll_bag_search:
                scanBarcode();
                break;
            case R.id.tool_air_brs_arrow_1:
                String preFix = bagData.getFltIden().substring(0, 2);
                break;
            case R.id.ll_air_brs_bag_result_re_search:
                // Returns to an empty search form, restoring the defaults that initView set.
                moveBagInfoView(false);
                break;
            case R.id.btn_air_brs_bag_barcode_delete:
                etBarcode.setText("");
                break;
            case R.id.btn_air_brs_bag_seat_delete:
                etSeat.setText("");
                break;
            case R.id.ll_bottom_menu_1:
                // If homeCallbacks is null, the tap does nothing.
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;
            case R.id.ll_bottom_menu_2:
                // 홈
                AirBrsBagFragment.this.goMenu(MenuEnum.SLIDE_HOME);
                break;
            case R.id.ll_bottom_menu_3:
                // 내 여정
                AirBrsBagFragment.this.goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;
            case R.id.ll_bottom_menu_4:
                // 즐겨찾기
                AirBrsBagFragment.this.goMenu(MenuEnum.SLIDE_FAVORITE);
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its popup and stops. Example: "KE12" fails
     * the flight-length check. "KE123" with barcode "12345" fails the 6 to 10 check. An
     * 8-character barcode with an empty seat fails the seat check. A 10-character barcode with an
     * empty seat passes.
     */
    private void moveSearch() {
        if (etAirlineNum.getText().toString().length() < 5) {
            showNotInputPopup(getString(R.string.air_brs_bag_popup_fail_msg_1));
            return;
        } else if (etBarcode.getText().toString().length() < 1) {
            showNotInputPopup(getString(R.string.air_brs_bag_popup_fail_msg_2));
            return;
        } else if (etBarcode.getText().toString().length() < 6 || etBarcode.getText().toString().length() > 10) {
            showNotInputPopup(getString(R.string.air_brs_bag_fail_msg_4));  // 6~10자
            return;
        } else if (etSeat.getText().toString().length() < 1 && etBarcode.getText().toString().length() != 10) {
            showNotInputPopup(getString(R.string.air_brs_bag_fail_msg_5));  // 좌석 정보 확인 바람
            return;
        }

        Logger.d(tvDate.getText().toString());
        Logger.d(getDate());
        Logger.d(etAirlineNum.getText().toString());
        Logger.d(getBrsFlightName(etAirlineNum.getText().toString()));
        // The flight is padded by getBrsFlightName and the date is reduced by getDate, while
        // barcode and seat go as typed. The keyboard is hidden right away, and the result arrives
        // later through the callback.
        requestAirBrsBag(getBrsFlightName(etAirlineNum.getText().toString()), getDate(), etBarcode.getText().toString(), etSeat.getText().toString());
        HardwareUtil.hideSoftKeyboard(context);
    }

    /**
     * forSupportFragment routes the scan result to this fragment's onActivityResult. Camera 0 is
     * used, all barcode formats are accepted, beep and image capture are off, and orientation is
     * free.
     */
    private void scanBarcode() {
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setCaptureActivity(ZxingActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt(getString(R.string.air_brs_bag_desc_2));
        integrator.setCameraId(0); // Use a specific camera of the device
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(false);

        integrator.setOrientationLocked(false);
        integrator.initiateScan(); //start scan
    }

    // --------------------------------------------------------------------------------
    // API
    // --------------------------------------------------------------------------------
    private void requestAirBrsBag(String fltId, String sdtFltDate, String bagNum, String seat) {
        // Sends the four lookup values plus a fixed string argument. Both onError and onFailure
        // show the same generic failure popup, so the user cannot tell a network error from a
        // server error code.
        flightApi.getAirBrsBagTag(
                fltId,
                sdtFltDate,
                bagNum,
                seat,
                "IAGA",
                new RetroCallback() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.d(t);
                        showNotInputPopup(context.getString(R.string.air_brs_bag_fail_msg_1));
                    }

                    @Override
                    public void onSuccess(int code, Object receivedData) {
                        // The response must be a BrsBagData, or the cast throws. It replaces
                        // bagData before moveBagInfoView reads it. onError and onFailure log and
                        // show the failure popup, and the screen stays as it was.
                        FlightResponse.BrsBagData data = (FlightResponse.BrsBagData) receivedData;
                        bagData = data.getData();
                        moveBagInfoView(true);
                    }

                    @Override
                    public void onFailure(int code) {
                        Logger.d(code);
                        showNotInputPopup(context.getString(R.string.air_brs_bag_fail_msg_1));
                    }
                });
    }

    // 手荷物ブックマーク更新API
    private void requestUpdateBookmark(String id, String fltId, String sdtFltDate, String bagNum, String seat, String completeInd) {
        Logger.d(">> requestUpdateBookmark()");
        // The outcome is only logged: none of the three callbacks changes the screen or bagData.
        // completeInd is "Y" or "N" as chosen in moveBagInfoView.
        bookmarkApi.updateBagBookmark(
                HardwareUtil.getDeviceId(context),  // 機器ID
                id,                         // ユーザーID
                fltId,                      // 便 ID
                sdtFltDate,                 // 予定日付
                bagNum,                     // 手荷物バーコード番号
                seat,
                completeInd,                // 完了ステータス
                new RetroCallback() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.d(t);
                    }

                    @Override
                    public void onSuccess(int code, Object receivedData) {
                        // Expects a BookmarkResponse.PostInfo reply, otherwise the cast throws.
                        BookmarkResponse.PostInfo data = (BookmarkResponse.PostInfo) receivedData;
                        Logger.d(data.getCode());
                    }

                    @Override
                    public void onFailure(int code) {
                        Logger.d(code);
                    }
                });
    }

    // --------------------------------------------------------------------------------
    // Utility
    // --------------------------------------------------------------------------------
    @Override
    public void onEventFromPopup(int position, int dialogId) {
        Logger.d(">> onEventFromPopup()");
        // position indexes the array shown for that dialog id. The button popup from
        // showNotInputPopup reports id 0, which matches no case.
        switch (dialogId) {
            case DIALOG_CHOICE_DATE:
                tvDate.setText( m_arr3Days[position] );
                break;
            case DIALOG_AIRLINE:
                tvAirline.setText( m_arrAirline[position] );
                String code2L;
                if ( position == 1 ) {
                    code2L = "OZ";
                } else if ( position == 2 ) {
                    code2L = "ZE";
                } else if ( position == 3 ) {
                    code2L = "RS";
                } else {
                    code2L = "KE";
                }
                // Replaces the whole field with the two-letter prefix, so the user types the
                // flight digits after picking an airline. Example: choosing index 2 sets "ZE",
                // typing "123" gives "ZE123", and getBrsFlightName sends it as "ZE0123". Any
                // position other than 1 to 3 gives "KE".
                etAirlineNum.setText( code2L );
                break;
        }
    }

    /**
     * With isInfo true, a code of "00" shows the result panel and anything else, including null
     * bagData, shows a failure popup. With isInfo false it slides back to a reset form. The four
     * animations pair so that one panel leaves while the other enters from the opposite side.
     */
    private void moveBagInfoView(boolean isInfo) {
        Animation animationResult1 = AnimationUtils.loadAnimation(context, R.anim.translate_center_to_right);
        Animation animationResult2 = AnimationUtils.loadAnimation(context, R.anim.translate_center_to_left);

        Animation animationSearch1 = AnimationUtils.loadAnimation(context, R.anim.translate_right_to_center);
        Animation animationSearch2 = AnimationUtils.loadAnimation(context, R.anim.translate_left_to_center);

        if (isInfo) {
            if ( bagData != null && bagData.getCode().equalsIgnoreCase("00")) {
                llSearch.setVisibility(View.GONE);
                llResult.setVisibility(View.VISIBLE);
                llSearch.startAnimation(animationResult2);
                llResult.startAnimation(animationSearch1);
                actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.air_brs_bag_result_title, R.color.color_header);

                // Shows the flight without the padding zero, using setBrsFlightName.
                if (!StringUtil.isEmpty(bagData.getFltIden())) {
                    ((TextView)rootView.findViewById(R.id.tv_air_brs_bag_flight)).setText(setBrsFlightName(bagData.getFltIden()));
                }

                if (!StringUtil.isEmpty(bagData.getBagTagNum())) {
                    ((TextView)rootView.findViewById(R.id.tv_air_brs_bag_barcode)).setText(bagData.getBagTagNum());
                }

                // Starts from the English name and overrides it for Korean, Chinese or Japanese
                // app locales, so any other locale keeps English.
                if (bagData.getLocaledDestinationAirport() != null) {
                    String airportName;
                    airportName = bagData.getLocaledDestinationAirport().getEn();
                    if ( LocaleUtil.isAppKorean(context) ) {
                        airportName = bagData.getLocaledDestinationAirport().getKo();
                    } else if ( LocaleUtil.isAppChinese(context) ) {
                        airportName = bagData.getLocaledDestinationAirport().getZh();
                    } else if ( LocaleUtil.isAppJapanese(context) ) {
                        airportName = bagData.getLocaledDestinationAirport().getJa();
                    }
                    ((TextView)rootView.findViewById(R.id.tv_air_brs_bag_result_dest_airport_name)).setText(airportName);
                }

                if (!StringUtil.isEmpty(bagData.getDestinationAirportCode())) {
                    ((TextView)rootView.findViewById(R.id.tv_air_brs_bag_result_dest_airport_code)).setText(bagData.getDestinationAirportCode());
                }

                LinearLayout llDesc3 = (LinearLayout) rootView.findViewById(R.id.ll_air_brs_bag_result_desc_3);
                LinearLayout llDesc4 = (LinearLayout) rootView.findViewById(R.id.ll_air_brs_bag_result_desc_4);
                // These defaults (moving icon, status_1 and desc_1) stay when transactId matches
                // none of the branches below. Both description rows keep their layout visibility
                // in that case.
                int imageId = R.drawable.air_brs_icon_bag_move;
                String statusStr = context.getString(R.string.air_brs_bag_result_status_1);
                String statusDesc = context.getString(R.string.air_brs_bag_result_status_desc_1);
                boolean isUpdateBookmark = false;
                tbAirlineCall.setVisibility(View.GONE);

                // A non-"N" update is queued only when remark is non-empty, is not GTC or DEP, and
                // the usid exists in the local plan store. An empty remark leaves the flag false.
                if (!StringUtil.isEmpty(bagData.getRemark())) {
                    // 파라미터 수신값이 GTC/DEP 인 경우는 북마크 업데이트 요청 불필요
                    if (bagData.getRemark().equalsIgnoreCase("GTC") || bagData.getRemark().equalsIgnoreCase("DEP")) {
                        isUpdateBookmark = false;
                    } else {
                        // 북마크 업데이트 요청
                        if( myPlanRealmController.findData(bagData.getUsid()) != null ) isUpdateBookmark = true;
                    }
                }

                // The "03" branch sends the "Y" update itself and clears the flag, so each call
                // sends at most one of "Y" and "N".
                if (bagData.getTransactId().equalsIgnoreCase("03")) {
                    // 完了件数。完了ステータス
                    imageId = R.drawable.air_brs_icon_bag_finish;
                    statusStr = context.getString(R.string.air_brs_bag_result_status_2);
                    llDesc3.setVisibility(View.VISIBLE);
                    llDesc4.setVisibility(View.GONE);

                    // 북마크 완료처리 요청
                    if( myPlanRealmController.findData(bagData.getUsid()) != null ) {
                        requestUpdateBookmark(bagData.getUsid(), bagData.getFltIden(), bagData.getSdtDateFlt(), bagData.getBagTagNum(), bagData.getSeatNo(),  "Y");
                        isUpdateBookmark = false;
                    }
                } else if (bagData.getTransactId().equalsIgnoreCase("02")) {
                    // 引き出し済件数 : 手荷物を引き出されたステータス
                    imageId = R.drawable.air_brs_icon_bag_open;
                    statusStr = context.getString(R.string.air_brs_bag_result_status_3);
                    statusDesc = context.getString(R.string.air_brs_bag_result_status_desc_1);
                    llDesc3.setVisibility(View.VISIBLE);
                    llDesc4.setVisibility(View.VISIBLE);
                } else if (bagData.getTransactId().equalsIgnoreCase("04") || bagData.getTransactId().equalsIgnoreCase("05")) {
                    imageId = R.drawable.air_brs_icon_bag_not_verify;
                    llDesc3.setVisibility(View.GONE);
                    llDesc4.setVisibility(View.VISIBLE);

                    if( !StringUtil.isEmpty(bagData.getRemark()) && bagData.getRemark().equalsIgnoreCase("DEP") ) {
                        statusDesc = context.getString(R.string.air_brs_bag_result_status_desc_3);
                    } else {
                        statusDesc = context.getString(R.string.air_brs_bag_result_status_desc_2);
                    }
                }

                // 手荷物ブックマーク更新
                if( isUpdateBookmark )
                    requestUpdateBookmark(bagData.getUsid(), bagData.getFltIden(), bagData.getSdtDateFlt(), bagData.getBagTagNum(), bagData.getSeatNo(),  "N");

                ((ImageView)rootView.findViewById(R.id.iv_air_brs_result_status)).setBackgroundResource(imageId);
                ((TextView)rootView.findViewById(R.id.tv_air_brs_result_status)).setText(statusStr);
                ((TextView)rootView.findViewById(R.id.tv_air_brs_bag_result_status_desc)).setText(statusDesc);
                ((TextView)rootView.findViewById(R.id.tv_air_brs_bag_result_date)).setText((DateTimeUtil.getCurrentBagDateTime()));   // 조회 날짜 현재 날짜 표출

                // 조회 성공시 저장
                preference.setAirBrsBagValue(bagData);
            } else {
                if( bagData != null && bagData.getCode().equalsIgnoreCase("00") ) return;

                // 실패 메세지 표시
                String failMsg = context.getString(R.string.air_brs_bag_fail_msg_1);
                if (bagData != null && bagData.getCode().equalsIgnoreCase("03")) {
                    failMsg = context.getString(R.string.air_brs_bag_fail_msg_2);
                } else if (bagData != null && bagData.getCode().equalsIgnoreCase("02")) {
                    failMsg = context.getString(R.string.air_brs_bag_fail_msg_3);
                } else if (bagData != null && bagData.getCode().equalsIgnoreCase("04")) {
                    failMsg = context.getString(R.string.air_brs_bag_fail_msg_4);
                }
                showNotInputPopup(failMsg);
            }
        } else {
            // Clearing the barcode and seat fires their watchers, which hide the delete buttons
            // and re-enable the seat field.
            actionbar.setTitleMode(ActionBarView.ActionBarMode.SEARCH, R.string.air_brs_bag_title, R.color.color_header);
            llSearch.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
            llSearch.startAnimation(animationSearch2);
            llResult.startAnimation(animationResult1);
            tvDate.setText( m_arr3Days[1] );
            tvAirline.setText(m_arrAirline[0]);
            etAirlineNum.setText("KE");
            etBarcode.setText("");
            etSeat.setText("");
        }
    }

    // 날짜 String 생성 "____ . __ . __ "
    private String getDate() {
        // Text longer than 10 characters keeps its first 10 with the dots removed, for example
        // "YYYY.MM.DD ..." becomes "YYYYMMDD". Shorter text yields an empty string.
        String strDate = tvDate.getText().toString();
        if (strDate != null && strDate.length() > 10) {
            return strDate.substring(0, 10).replace(".", "");
        } else {
            return "";
        }
    }

    /**
     * Inserts "0" after the two-letter prefix only for 5-character ids. Example: "KE123" becomes
     * "KE0123", while "KE1234" is returned unchanged.
     */
    private String getBrsFlightName(String fltId) {
        String changeName = fltId;
        if (fltId != null && fltId.length() == 5) {
            changeName = fltId.substring(0, 2) + "0" + fltId.substring(2);
        }
        return changeName;
    }

    /**
     * Reverses getBrsFlightName when the first "0" sits at index 2. Example: "KE0123" becomes
     * "KE123", while "KE1023" stays unchanged because its first zero is at index 3.
     */
    private String setBrsFlightName(String fltId) {
        String changeName = fltId;
        if (fltId != null && fltId.indexOf("0") == 2) {
            changeName = fltId.substring(0, 2) + fltId.substring(3);
        }
        return changeName;
    }

    /**
     * The chosen row comes back through onEventFromPopup with dialogId. A moveResult above 0
     * scrolls the list to that index first.
     */
    public void showPopupList(String title, String[] list, int dialogId, int moveResult) {
        Logger.d(">> showPopupList()");
        ListPopup popup = new ListPopup(context, this, dialogId, list);
        popup.setPopupTitle(title);
        popup.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
        if (moveResult > 0) popup.scrollToYPosition(moveResult);
        popup.show();
    }

    private void goMenu(final MenuEnum menuEnum){
        // If homeViewManager is null, the tap does nothing.
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menuEnum);
        }
    }

    /**
     * A single-button popup that cannot be dismissed by back or an outside touch. Its dialog id 0
     * matches no case in onEventFromPopup.
     */
    private void showNotInputPopup(final String content) {
        ButtonPopup popup = new ButtonPopup(context, this, 0);
        popup.setPopupTitle(R.string.air_brs_bag_title);
        popup.setContentText(content);
        popup.setButtonText(R.string.common_close);
        popup.setCancelable(false);
        popup.show();
    }

    @Override
    public void onActionBarClick(int id) {
        // Only action bar id 3 is handled, opening the total search menu. Other ids are ignored.
        switch (id) {
            case 3:
                if (homeViewManager != null) {
                    homeViewManager.goMenu(MenuEnum.TOTAL_SEARCH);
                }
                break;
        }
    }

    /**
     * Resolves both string resources before handing them to homeViewManager, and does nothing when
     * that manager is null.
     */
    private void goCall(int title, int msg) {
        if (homeViewManager != null) {
            homeViewManager.showCallPopup(getString(title), getString(msg));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that are not from the scan, and a cancelled
        // scan has null contents. Both leave the field unchanged. Setting the text fires the
        // barcode watcher, so a scan of 10 or more characters locks the seat field.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null && result.getContents() != null) {
            etBarcode.setText(result.getContents());
        }
    }
}
