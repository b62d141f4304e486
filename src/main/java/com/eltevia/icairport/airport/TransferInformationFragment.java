/*
 * Lets the user enter an arrival flight and a departure flight, by typing or by scanning a code,
 * and pick a date for each. It sends them to the server for validation, then shows a path between
 * the two codes that the server returns. initView restores a recent saved result from preferences,
 * initEvent wires the clicks and fills the default dates, and the search button runs
 * requestTransferValidate. A successful validation stores the reply in transferData, and
 * moveResult(true) then has requestFlightDetail fetch the departure flight's name, gate and date.
 * That reply is saved back to preferences and handed to showPath, which swaps the search panel for
 * the result panel, while the research button goes back through moveResult(false).
 */
package com.eltevia.icairport.airport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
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
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroFlight;
import com.eltevia.icairport.retrofit.response.FlightInfo;
import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.StringUtil;

/**
 * <p>Class : TransferInformationFragment</p>
 * <p>Description : 환승정보/경로 화면 Class</p>
 */

public class TransferInformationFragment extends BaseFragment implements View.OnClickListener, IPopupListener {
    public static final String TAG = TransferInformationFragment.class.getSimpleName();

    /**
     * Request codes passed to showPopupList. onEventFromPopup compares the dialogId it gets back
     * with these to know which date label to update, and ignores any other id, such as the 0 used
     * by showNotInputPopup.
     */
    private static final int DIALOG_ARR_CHOICE_DATE = 1000;
    private static final int DIALOG_DEP_CHOICE_DATE = 1001;

    private LinearLayout llSearch;
    private LinearLayout llResult;
    private EditText etArrFlightNo;
    private EditText etDepFlightNo;
    private TextView btnArrDate;
    private TextView btnDepDate;
    private MenuEnum menu;
    private Bundle m_bundle;
    private String m_strMenuId;
    /**
     * Date labels from DateTimeUtil.getTransferDays, filled by setDefaultDate. Both date popups
     * list this array and onEventFromPopup indexes it by the selected position, so the popup and
     * this array must stay the same object.
     */
    private String[] m_ar14Days = null;

    private LinearLayout bottomMenu_1;
    private LinearLayout bottomMenu_2;
    private LinearLayout bottomMenu_3;
    private LinearLayout bottomMenu_4;
    private RelativeLayout bottomMenu;
    private ScrollView scrollView;

    private Handler handler = new Handler();

    private RetroFlight flightApi;
    private IIACGuidePreference preference;

    /**
     * Which field the next scan result fills: true for the arrival flight field, false for the
     * departure one. It is set just before startScan and read in onActivityResult.
     */
    private boolean isArrScan = true;

    /**
     * Current validation result. initView replaces it with the saved copy and
     * requestTransferValidate with the server reply, and requestFlightDetail completes it before
     * it is saved.
     */
    private FlightInfo.TransferData transferData = new FlightInfo.TransferData();
    /**
     * Request body reused for every validation. All four of its fields are overwritten before each
     * call, so nothing from an earlier search is sent again.
     */
    private FlightInfo.TransferBody transferBody = new FlightInfo.TransferBody();

    private LinearLayout llResultT1;
    private LinearLayout llResultCon;
    private LinearLayout llResultT2;

    private FlightInfo.FlightDepDetail depData = new FlightInfo.FlightDepDetail();
    /**
     * Last clamped scroll offset, compared with the new one to tell scrolling down from scrolling
     * up.
     */
    private int oldScrollPos = 0;

    public static Fragment newInstance() {
        return new TransferInformationFragment();
    }

    /**
     * Stores the menu as a serializable argument under BUNDLE_KEY_MENU. menu.getId() is logged
     * first, so a null menu throws here.
     */
    public static Fragment newInstance(MenuEnum menu) {
        Logger.d(">> newInstance()");
        Logger.d(menu.getId());
        Fragment fragment = new TransferInformationFragment();
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_MENU", menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_transfer_information;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");
        // The search title is set first; moveResult(true) below may replace it with the result
        // title.
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.transfer_information_title, R.color.color_header);
        preference = IIACGuidePreference.getInstance(context.getApplicationContext());

        scrollView = rootView.findViewById(R.id.sv_fast_track);
        bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);

        bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
        bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
        bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
        bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);
        llSearch = rootView.findViewById(R.id.ll_transfer_information_search);
        llResult = rootView.findViewById(R.id.ll_transfer_information_result);
        btnArrDate = rootView.findViewById(R.id.btn_arrival_date);
        btnDepDate = rootView.findViewById(R.id.btn_departure_date);
        etArrFlightNo = rootView.findViewById(R.id.et_arrival_flight_name);
        etDepFlightNo = rootView.findViewById(R.id.et_departure_flight_name);

        flightApi = RetroFlight.getInstance(context).createFlightApi();
        llResultT1 = rootView.findViewById(R.id.include_transfer_t1);
        llResultCon = rootView.findViewById(R.id.include_transfer_con);
        llResultT2 = rootView.findViewById(R.id.include_transfer_t2);

        // Restore the last saved result. The result view reopens only when the data has a date,
        // the gap that DateTimeUtil.getGapTodayDate returns for that date is under 3, and the data
        // is marked as a transfer.
        transferData = preference.getTransferValidateData();

        if (transferData != null && !StringUtil.isEmpty(transferData.getDate()) && DateTimeUtil.getGapTodayDate(transferData.getDate()) < 3 && transferData.isTransfer()) {
            moveResult(true);
        }

        addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Hides the bottom menu while the view scrolls down, and shows it when scrolling
                // up or resting at the top.
                if (scrollView != null && scrollView.getChildCount() > 0) {
                    // The highest reachable offset is the last child's bottom minus the view's
                    // height. For example, a bottom of 2000 and a height of 800 give 1200, so an
                    // overscroll reading of 1250 is clamped to 1200 and a negative bounce reading
                    // to 0.
                    int scrollViewMaxScrollY = scrollView.getChildAt(scrollView
                            .getChildCount() - 1).getBottom()
                            - scrollView.getHeight();

                    int scrollY = scrollView.getScrollY();

                    if (scrollY > scrollViewMaxScrollY) {
                        scrollY = scrollViewMaxScrollY;
                    }

                    if (scrollY < 0) {
                        scrollY = 0;
                    }

                    // Worked trace: moving from 0 to 120 gives +120 and hides the menu; moving
                    // back from 120 to 80 gives -40 and shows it. An unchanged 0 shows it, while
                    // an unchanged 80 keeps it hidden.
                    int scrollDiff = scrollY - oldScrollPos;

                    if (scrollDiff > 0) {
                        bottomMenu.setVisibility(View.GONE);
                    } else if (scrollDiff == 0) {
                        if (scrollY > 0) {
                            bottomMenu.setVisibility(View.GONE);
                        } else {
                            bottomMenu.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bottomMenu.setVisibility(View.VISIBLE);
                    }

                    // Saving the clamped value, not the raw one, keeps an overscroll bounce from
                    // looking like a reverse step on the next event.
                    oldScrollPos = scrollY;
                }
            }
        });

        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportTransferFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        bottomMenu_1.setOnClickListener(this);
        bottomMenu_2.setOnClickListener(this);
        bottomMenu_3.setOnClickListener(this);
        bottomMenu_4.setOnClickListener(this);

        ((RelativeLayout) rootView.findViewById(R.id.rl_arrival_date)).setOnClickListener(this);
        ((RelativeLayout) rootView.findViewById(R.id.rl_departure_date)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_transfer_information_arr_qr)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_transfer_information_dep_qr)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.btn_transfer_information)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_transfer_information_result_research)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_transfer_information_result_simulation)).setOnClickListener(this);

        // setDefaultDate must run before either date popup can open, because it is what fills
        // m_ar14Days.
        setDefaultDate();
    }

    /**
     * Loads the date list and writes the entry at index 7, which the code names today, into both
     * date labels. The date popups also open scrolled to index 7.
     */
    private void setDefaultDate() {
        m_ar14Days = DateTimeUtil.getTransferDays(context);
        String today = m_ar14Days[7];

        btnArrDate.setText(today);
        btnDepDate.setText(today);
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

    private void removePollingTask() {
        Logger.d(">> removePollingTask()");
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");
        // Bottom menu items open the side menu or jump to another main menu. The scan buttons
        // record which side they belong to before scanning, research returns to the search form,
        // simulation passes the current transfer case on, and the search button starts validation.
        switch (v.getId()) {
            case R.id.ll_bottom_menu_1:
                if (homeCallbacks != null) {
                    homeCallbacks.openLeftMenu();
                }
                break;

            case R.id.ll_bottom_menu_2:
                goMenu(MenuEnum.SLIDE_HOME);
                break;

            case R.id.ll_bottom_menu_3:
                goMenu(MenuEnum.SLIDE_MY_PLAN);
                break;

            case R.id.ll_bottom_menu_4:
                goMenu(MenuEnum.SLIDE_FAVORITE);
                break;

            // Both date rows list the same array and open at index 7; only the request code keeps
            // the two selections apart.
            case R.id.rl_arrival_date:
                showPopupList(context.getResources().getString(R.string.flight_search_date), m_ar14Days, DIALOG_ARR_CHOICE_DATE, 7);
                break;

            case R.id.rl_departure_date:
                showPopupList(context.getResources().getString(R.string.flight_search_date), m_ar14Days, DIALOG_DEP_CHOICE_DATE, 7);
                break;

            case R.id.ll_transfer_information_arr_qr:
                isArrScan = true;
                startScan();
                break;

            case R.id.ll_transfer_information_dep_qr:
                isArrScan = false;
                startScan();
                break;

            case R.id.ll_transfer_information_result_research:
                moveResult(false);
                break;

            case R.id.ll_transfer_information_result_simulation:
                // Hands the transferCase of the current result to the simulation screen; nothing
                // happens without a homeViewManager.
                if (homeViewManager != null) {
                    homeViewManager.goTransferSimulation(transferData.getTransferCase());
                }
                break;

            case R.id.btn_transfer_information:
                requestTransferValidate();
                break;

            default:
                break;
        }
    }

    @Override
    public void onEventFromPopup(int selPosition, int dialogId) {
        Logger.d(">> onEventFromPopup()");
        switch (dialogId) {
            case DIALOG_ARR_CHOICE_DATE:
                btnArrDate.setText(m_ar14Days[selPosition]);
                break;

            case DIALOG_DEP_CHOICE_DATE:
                btnDepDate.setText(m_ar14Days[selPosition]);
                break;
        }
    }

    /**
     * ListPopup 생성 및 show
     *
     * @param title        - popup title
     * @param strings      - list popup string array
     * @param requestCode  - popup id
     * @param pos          - initial scroll position
     */
    public void showPopupList(String title, String[] strings, int requestCode, int pos) {
        // Only a positive pos scrolls the list, so a pos of 0 leaves it at the top.
        Logger.d(">> showPopupList()");
        ListPopup lp = new ListPopup(context, this, requestCode, strings);
        lp.setPopupTitle(title);
        lp.setPopupCacelButtonText(context.getResources().getString(R.string.common_close));
        if (pos > 0) {
            lp.scrollToYPosition(pos);
        }
        lp.show();
    }

    private void showNotInputPopup(String text) {
        // Single-button message popup built with setCancelable(false). Its dialog id 0 matches no
        // case in onEventFromPopup, so closing it changes nothing on the screen.
        ButtonPopup popup = new ButtonPopup(context, this, 0);
        popup.setPopupTitle(R.string.transfer_information_title);
        popup.setContentText(text);
        popup.setButtonText(R.string.common_close);
        popup.setCancelable(false);

        popup.show();
    }

    /**
     * SUB MENU로 이동
     *
     * @param menu - {@link MenuEnum}
     */
    private void goMenu(MenuEnum menu) {
        // Does nothing when the fragment has no homeViewManager.
        if (homeViewManager != null) {
            homeViewManager.goMainMenu(menu);
        }
    }

    private void startScan() {
        // forSupportFragment routes the scan result back to this fragment's onActivityResult. The
        // scanner uses camera 0, accepts every barcode format, plays no beep, saves no image and
        // may rotate.
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
        intentIntegrator.setCaptureActivity(ZxingActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        intentIntegrator.setPrompt("Scan");
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setBarcodeImageEnabled(false);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.initiateScan();
    }

    /**
     * Switches between result mode and search mode. Opening only sets the title and, when there is
     * a departure id, requests the flight detail; the panels switch later, in showPath. Closing
     * resets the dates and both flight fields, then shows the search form with its animations, and
     * both modes end by hiding the loading popup.
     */
    private void moveResult(boolean isResultOpen) {
        // slide , in/out 애니메이션 로딩
        Animation animationIn = AnimationUtils.loadAnimation(context, R.anim.translate_center_to_right);
        Animation animationOut = AnimationUtils.loadAnimation(context, R.anim.translate_left_to_center);

        if (isResultOpen) {
            actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.transfer_simulation_title, R.color.color_header);

            // With no departure id no detail request is made, so only the title changes.
            if (!StringUtil.isEmpty(transferData.getDepartureFimsId())) {
                requestFlightDetail();
            }
        } else {
            actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.transfer_information_title, R.color.color_header);
            // Resetting here means every new search starts from the default dates and empty flight
            // fields.
            setDefaultDate();
            etArrFlightNo.setText("");
            etDepFlightNo.setText("");
            llSearch.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
            llSearch.startAnimation(animationOut);
            llResult.startAnimation(animationIn);
        }

        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
    }

    /**
     * Picks one of three result blocks by arrTerminal and, inside that block, one of three path
     * rows by depTerminal. It hides the other rows and the block's blank text. The comparisons
     * ignore case.
     */
    private void showPath(String arrTerminal, String depTerminal) {
        TextView tv = null;

        // For example, arrTerminal P01 with depTerminal P02 shows llResultT1 with only its con
        // row, and tv becomes that row's text view.
        if (arrTerminal.equalsIgnoreCase("P01")) {
            llResultT1.setVisibility(View.VISIBLE);
            llResultT1.setPadding(0, 0, 0, 0);
            llResultCon.setVisibility(View.GONE);
            llResultT2.setVisibility(View.GONE);

            ((TextView) rootView.findViewById(R.id.tv_transfer_path_t1_blank)).setVisibility(View.GONE);

            if (depTerminal.equalsIgnoreCase("P01")) {
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t1_t1)).setVisibility(View.VISIBLE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t1_con)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t1_t2)).setVisibility(View.GONE);

                tv = (TextView) rootView.findViewById(R.id.tv_transfer_path_t1_t1);
            } else if (depTerminal.equalsIgnoreCase("P02")) {
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t1_t1)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t1_con)).setVisibility(View.VISIBLE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t1_t2)).setVisibility(View.GONE);

                tv = (TextView) rootView.findViewById(R.id.tv_transfer_path_t1_con);
            } else if (depTerminal.equalsIgnoreCase("P03")) {
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t1_t1)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t1_con)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t1_t2)).setVisibility(View.VISIBLE);

                tv = (TextView) rootView.findViewById(R.id.tv_transfer_path_t1_t2);
            }
        } else if (arrTerminal.equalsIgnoreCase("P02")) {
            llResultT1.setVisibility(View.GONE);
            llResultCon.setVisibility(View.VISIBLE);
            llResultCon.setPadding(0, 0, 0, 0);
            llResultT2.setVisibility(View.GONE);

            ((TextView) rootView.findViewById(R.id.tv_transfer_path_con_blank)).setVisibility(View.GONE);

            if (depTerminal.equalsIgnoreCase("P01")) {
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_con_t1)).setVisibility(View.VISIBLE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_con_con)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_con_t2)).setVisibility(View.GONE);

                tv = (TextView) rootView.findViewById(R.id.tv_transfer_path_con_t1);
            } else if (depTerminal.equalsIgnoreCase("P02")) {
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_con_t1)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_con_con)).setVisibility(View.VISIBLE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_con_t2)).setVisibility(View.GONE);

                tv = (TextView) rootView.findViewById(R.id.tv_transfer_path_con_con);
            } else if (depTerminal.equalsIgnoreCase("P03")) {
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_con_t1)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_con_con)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_con_t2)).setVisibility(View.VISIBLE);

                tv = (TextView) rootView.findViewById(R.id.tv_transfer_path_con_t2);
            }
        } else if (arrTerminal.equalsIgnoreCase("P03")) {
            llResultT1.setVisibility(View.GONE);
            llResultCon.setVisibility(View.GONE);
            llResultT2.setVisibility(View.VISIBLE);
            llResultT2.setPadding(0, 0, 0, 0);

            ((TextView) rootView.findViewById(R.id.tv_transfer_path_t2_blank)).setVisibility(View.GONE);

            if (depTerminal.equalsIgnoreCase("P01")) {
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t2_t1)).setVisibility(View.VISIBLE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t2_con)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t2_t2)).setVisibility(View.GONE);

                tv = (TextView) rootView.findViewById(R.id.tv_transfer_path_t2_t1);
            } else if (depTerminal.equalsIgnoreCase("P02")) {
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t2_t1)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t2_con)).setVisibility(View.VISIBLE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t2_t2)).setVisibility(View.GONE);

                tv = (TextView) rootView.findViewById(R.id.tv_transfer_path_t2_con);
            } else if (depTerminal.equalsIgnoreCase("P03")) {
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t2_t1)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t2_con)).setVisibility(View.GONE);
                ((LinearLayout) rootView.findViewById(R.id.ll_transfer_path_t2_t2)).setVisibility(View.VISIBLE);

                tv = (TextView) rootView.findViewById(R.id.tv_transfer_path_t2_t2);
            }
        }

        // The note on the chosen row is filled only when both the departure flight name and the
        // gate are known. For example, name AB123 and gate 12 give ( AB123 / GATE : 12 );
        // otherwise the row keeps its layout text and visibility.
        String text = "";

        if (!StringUtil.isEmpty(transferData.getDepFlightName()) && !StringUtil.isEmpty(transferData.getGate())) {
            text = "( " + transferData.getDepFlightName() + " / GATE : " + transferData.getGate() + " )";
        }

        if (!StringUtil.isEmpty(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }

        // The result panel is shown only here, after the row is set, so the path appears only once
        // the flight detail has arrived.
        llSearch.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);

        Animation animationIn = AnimationUtils.loadAnimation(context, R.anim.translate_center_to_left);
        Animation animationOut = AnimationUtils.loadAnimation(context, R.anim.translate_right_to_center);
        llSearch.startAnimation(animationIn);
        llResult.startAnimation(animationOut);
    }

    /**
     * Error code IAGA0000001 maps to a fixed local message. Any other code shows the server's
     * message, nothing is shown when that message is empty, and code must not be null.
     */
    private void showValidationError(String code, String msg) {
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
        if (code.equalsIgnoreCase("IAGA0000001")) {
            showNotInputPopup(getString(R.string.transfer_information_popup_msg_1));
        } else if (!StringUtil.isEmpty(msg)) {
            showNotInputPopup(msg);
        }
    }

    // ==== 서버 연결 ==== //

    private void requestTransferValidate() {
        // Each flight field needs at least 5 characters. The arrival field is checked first, so
        // only the first failing field is reported. The checks run before the loading popup
        // appears, so a rejected search leaves no popup open.
        int arrSize = etArrFlightNo.getText().toString().length();

        if (arrSize < 5) {
            showNotInputPopup(getString(R.string.transfer_information_popup_msg_2));
            return;
        }

        int depSize = etDepFlightNo.getText().toString().length();

        if (depSize < 5) {
            showNotInputPopup(getString(R.string.transfer_information_popup_msg_3));
            return;
        }

        if (homeViewManager != null) {
            homeViewManager.showLoadingPopup();
        }

        // A date label that contains a dot keeps its first ten characters with the dots removed. A
        // label starting with a four-digit year, a two-digit month and a two-digit day joined by
        // dots therefore becomes eight digits, while a label without dots is sent unchanged.
        String arrDate = btnArrDate.getText().toString();

        if (!StringUtil.isEmpty(arrDate) && arrDate.indexOf(".") > -1) {
            arrDate = arrDate.substring(0, 10).replace(".", "");
        }

        transferBody.setArrivalDate(arrDate);

        String depDate = btnDepDate.getText().toString();

        if (!StringUtil.isEmpty(depDate) && depDate.indexOf(".") > -1) {
            depDate = depDate.substring(0, 10).replace(".", "");
        }

        transferBody.setDepartureDate(depDate);
        transferBody.setArrivalFlightId(etArrFlightNo.getText().toString());
        transferBody.setDepartureFlightId(etDepFlightNo.getText().toString());

        // The device id is sent along with the body, and every callback path hides the loading
        // popup.
        flightApi.getTransferValidate(HardwareUtil.getDeviceId(context), transferBody, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
                showNotInputPopup(getString(R.string.transfer_information_popup_msg_1));
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // The delivered reply carries its own code, and only 200 counts as a valid
                // transfer; any other code goes to showValidationError.
                FlightResponse.TransferData data = ((FlightResponse.TransferData) receivedData);

                if (data.getCode() == 200) {
                    // 정상 응답
                    transferData = data.getData();
                    moveResult(true);
                } else {
                    Logger.d(data.getCode());
                    if (homeViewManager != null) {
                        homeViewManager.hideLoadingPopup();
                    }
                    showValidationError(data.getErrorCode(), data.getMessage());
                }
            }

            @Override
            public void onFailure(int code) {
                // A failure status only hides the loading popup and shows no message.
                Logger.d(code);
                if (homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }
        });
    }

    /**
     * Fetches the departure flight identified by the departure id in transferData; only
     * moveResult(true) calls it.
     */
    private void requestFlightDetail() {
        Logger.d(">> requestFlightDetail()");
        flightApi.getFlightDepDetail(transferData.getDepartureFimsId(), new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.d(t);
                showFlightDetailError();
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                FlightResponse.FlightDepDetailData data = ((FlightResponse.FlightDepDetailData) receivedData);

                depData = data.getData();
                // Name, gate and schedule date are copied into transferData before it is saved.
                // This gives initView the date it checks on the next visit and gives showPath its
                // note text.
                transferData.setDepFlightName(depData.getSuffixedFlightPid());
                transferData.setGate(depData.getGateNo());
                transferData.setDate(depData.getScheduleDate());

                preference.setTransferValidateValue(transferData);

                String path = transferData.getTransferCase();
                // transferCase is read as two 3-character codes at offsets 0 and 5, skipping
                // offsets 3 and 4, so it must be at least 8 characters long.
                showPath(path.substring(0, 3), path.substring(5, 8));
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);
                showFlightDetailError();
            }
        });
    }

    /**
     * Hides the loading popup, puts back the search title that moveResult(true) replaced, and
     * shows the generic failure message.
     */
    private void showFlightDetailError() {
        if (homeViewManager != null) {
            homeViewManager.hideLoadingPopup();
        }
        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.transfer_information_title, R.color.color_header);
        showNotInputPopup(getString(R.string.transfer_information_popup_msg_1));
    }

    // ==== 서버 연결 끝 ==== //

    // ==== QR 연결 ==== //
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(">> onActivityResult()");
        IntentResult intentResult = null;

        // parseActivityResult returns null for request codes that did not come from the scanner,
        // so other activity results pass through untouched. A cancelled scan has null contents and
        // leaves both fields as they were.
        intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (intentResult != null) {
            if (intentResult.getContents() != null) {
                Logger.d(intentResult.getContents());

                // isArrScan, set by the button that started the scan, decides which field receives
                // the scanned text.
                if (isArrScan) {
                    etArrFlightNo.setText(intentResult.getContents());
                } else {
                    etDepFlightNo.setText(intentResult.getContents());
                }
            }
        }
    }
    // ==== QR 연결 끝 ==== //
}
