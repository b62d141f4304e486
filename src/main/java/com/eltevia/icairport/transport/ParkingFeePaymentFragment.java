/*
 * Shows the parking fee bill for one car and hands payment off to a web flow. initView reads the
 * terminal and full car number from the arguments and binds the views. initEvent then either asks
 * the transport API for payment info or, in the preference's test mode, starts the timeout thread
 * at once. A reply whose command is FEEREP fills the bill and starts TimeOutThread, which checks
 * elapsed time once a second and posts to SendMessageHandler; stop requests also go through that
 * handler. The pay button stops polling and opens the payment web view with encrypted values, and
 * onActivityResult then shows the finish panel or a fail popup.
 */
package com.eltevia.icairport.transport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.custom.CustomizedDotTextView;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroTransport;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.retrofit.response.TransportResponse;
import com.eltevia.icairport.util.DateTimeUtil;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.HelperUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.text.NumberFormat;

/**
 * Listens for clicks on the pay button and for events from every ButtonPopup it opens; each popup
 * is tagged with POPUP_FAIL or POPUP_TIMEOUT.
 */
public class ParkingFeePaymentFragment extends BaseFragment implements View.OnClickListener, IPopupListener {

    public static final String TAG = "ParkingFeePaymentFragment";

    private TextView tvFullCarNo, tvLocation, tvStartTime, tvEndTime, tvTotalTime, tvParkingFee; // txt, fee
    private Button btnPayment; // button

    private CustomizedDotTextView llDesc_1, llDesc_2;

    /**
     * Starts as an empty object so the pay and finish paths always have something to read; a
     * successful response replaces it wholesale with its data.
     */
    private TransportData.ParkingPayment parkingPayment = new TransportData.ParkingPayment();

    private IIACGuidePreference preference;
    /**
     * strCalcTime is set when a FEEREP bill is shown and is the reference TimeOutThread passes to
     * DateTimeUtil.getDiffTime on every tick.
     */
    private String strCalcTime, fullCarNo;

    public static Fragment newInstance() {
        return new ParkingFeePaymentFragment();
    }
    /**
     * A getDiffTime result above this makes TimeOutThread post THREAD_PARKING_INFO_TIMEOUT.
     */
    private static final int PAYMENT_TIMEOUT   = 40000; // 40 seconds in ms
    /**
     * Posted to SendMessageHandler to clear the polling flag on the handler's thread.
     */
    private static final int THREAD_STOP_PARKING_INFO   = 2001;

    private RetroTransport transportApi;

    /**
     * Both flags get the same handling in onEventFromPopup; they only record which popup raised
     * the event.
     */
    private final int POPUP_FAIL    = 1000;
    private final int POPUP_TIMEOUT = 1001;

    /**
     * Created in initView with the no-argument Handler constructor, so it is bound to the Looper
     * of the thread that runs initView.
     */
    private SendMessageHandler messageHandler   = null;
    private TimeOutThread timeOutThread         = null;

    private String terminal;
    /**
     * Used both as the handler's timeout message code and as the request code onActivityResult
     * matches.
     */
    private static final int THREAD_PARKING_INFO_TIMEOUT   = 2000;
    // =====================================================================================================================
    // Creator

    public static Fragment newInstance(Bundle args) {
        Logger.d(">> newInstance()");
        ParkingFeePaymentFragment fragment = new ParkingFeePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }
    // =====================================================================================================================
    // LifeCycle
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_parking_payment_info;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        // Needs the Bundle passed to newInstance(Bundle) carrying both keys; the no-argument
        // creator sets no arguments.
        terminal = getArguments().getString("BUNDLE_KEY_TERMINAL_ID");
        fullCarNo = getArguments().getString("BUNDLE_KEY_FULL_CAR_NO");

        actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, R.string.parking_fee_payment_title, R.color.color_header);
        preference = IIACGuidePreference.getInstance(context);

        tvFullCarNo = rootView.findViewById(R.id.tv_parking_full_car_num);
        tvLocation = rootView.findViewById(R.id.tv_parking_fee_payment_location);
        tvStartTime = rootView.findViewById(R.id.tv_parking_fee_payment_entry_time);
        tvEndTime = rootView.findViewById(R.id.tv_parking_fee_payment_date_time);
        tvTotalTime = rootView.findViewById(R.id.tv_parking_fee_payment_parking_time);
        tvParkingFee= rootView.findViewById(R.id.tv_parking_fee_paytment_fee);
        btnPayment = rootView.findViewById(R.id.btn_parking_payment);
        llDesc_1 = rootView.findViewById(R.id.ll_parking_fee_payment_desc_1);
        llDesc_2 = rootView.findViewById(R.id.ll_parking_fee_payment_desc_2);

        // Korean locale gets HTML-formatted descriptions through setHtmlText; every other locale
        // gets plain text.
        if(LocaleUtil.isAppKorean(context)){
            llDesc_1.setHtmlText(R.string.parking_fee_payment_html_desc_1);
            llDesc_2.setHtmlText(R.string.parking_fee_payment_html_desc_2);
        }else{
            llDesc_1.setText(getString(R.string.parking_fee_payment_desc_1));
            llDesc_2.setText(getString(R.string.parking_fee_payment_desc_2));
        }

        // The API client and the handler must exist before initEvent, which may send the request
        // or start the thread straight away.
        transportApi = RetroTransport.getInstance(context).createTransportApi();
        messageHandler = new SendMessageHandler();

        // Analytics
        FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "ParkingFragment");
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        // click
        btnPayment.setOnClickListener(this);

        // In test mode no request is sent, parkingPayment stays empty, and the timeout thread
        // starts without a FEEREP reply.
        if(!preference.getParkingPayTestMode()){
            requestParkingPaymentInfo();
        }else{
            timeOutThread = new TimeOutThread();
            timeOutThread.start();
        }
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // Stops the polling thread when the fragment is cleared, so it does not keep posting
        // messages afterwards.
        removePollingTask();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // =====================================================================================================================
    // Polling

    private void removePollingTask(){
        Logger.d(">> removePollingTask()");
        // Goes through the handler so stopThread runs on the handler's thread; if no thread was
        // ever started, nothing is posted.
        if(timeOutThread != null) {
            messageHandler.sendEmptyMessage(THREAD_STOP_PARKING_INFO);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(">> onClick()");

        int id = v.getId();

        // Only the pay button is registered with this listener.
        switch(id){
            case R.id.btn_parking_payment:
                moveWebView();
                break;
            default:break;
        }
    }

    private void moveWebView(){
        // Without homeViewManager the whole step is skipped, including stopping the poll.
        if(homeViewManager != null) {
            // Polling stops before leaving, so the timeout popup cannot appear while the web
            // payment is open.
            if(timeOutThread != null) {
                messageHandler.sendEmptyMessage(THREAD_STOP_PARKING_INFO);
            }

            if(!preference.getParkingPayTestMode()) {
                // The process number, the raw fee string and the car number from the arguments are
                // each passed through HelperUtil.encrypt before they go to the web view.
                String procNo = HelperUtil.encrypt(parkingPayment.getParkingProcNo());
                String fee = HelperUtil.encrypt(parkingPayment.getFee());
                String carNo = HelperUtil.encrypt(fullCarNo);

                homeViewManager.goParkingFeePaymentWeb(terminal, procNo, fee, carNo);
            }else{
                // Test mode encrypts fixed literals instead of fetched values, since no request
                // was made.
                String procNo = HelperUtil.encrypt("00020004619967");
                String fee = HelperUtil.encrypt("100");
                String carNo = HelperUtil.encrypt("00테0001");

                Logger.d(procNo);
                Logger.d(fee);

                homeViewManager.goParkingFeePaymentWeb(terminal, procNo, fee, carNo);
            }
        }
    }
    // =====================================================================================================================
    // Callback
    @Override
    public void onEventFromPopup(int event, int flag) {
        Logger.d(">> onEventFromPopup()");

        // Event 1 from either popup removes this fragment; any other event leaves the screen as it
        // is.
        if (flag == POPUP_FAIL || flag == POPUP_TIMEOUT) {
            if (event == 1) {
                homeViewManager.remove(this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2000 is handled, and the "res_msg" extra decides the outcome. For
        // example, RESULT_OK with "0000" (any case) shows the finish panel, and any other message
        // shows the fail popup. RESULT_CANCELED with "TOUT" removes the fragment, and other cancel
        // messages change nothing. Both branches read data's extras directly.
        if (requestCode == THREAD_PARKING_INFO_TIMEOUT) {
            // webview
            if (resultCode == Activity.RESULT_OK) {
                // 결제 완료 또는 실패
                String resultMsg = data.getExtras().getString("res_msg");
                Logger.d(resultMsg);

                if(resultMsg.equalsIgnoreCase("0000")){
                    moveFinishView();
                }else{
                    // 결제 오류(서버 외)
                    showPaymentFailPopup();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // 화면 전환 또는 취소
                Bundle bundle = data.getExtras();
                String resultMsg = bundle.getString("res_msg");

                if (resultMsg.equalsIgnoreCase("TOUT")) {
                    homeViewManager.remove(this);
                }
            }
        }
    }

    private void moveFinishView(){
        // Swaps the bill panel for the finish panel within the same layout.
        rootView.findViewById(R.id.ll_parking_fee_info).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_parking_fee_finish_info).setVisibility(View.VISIBLE);

        if(!StringUtil.isEmpty(parkingPayment.getFullCarNo())){
            TextView txtPlate = rootView.findViewById(R.id.tv_payment_finish_car_num);
            txtPlate.setText(parkingPayment.getFullCarNo());
        }

        if(!StringUtil.isEmpty(parkingPayment.getFee())){
            // The fee must be plain integer text, because Integer.parseInt throws
            // NumberFormatException on anything else.
            int payment = Integer.parseInt(parkingPayment.getFee());
            NumberFormat nf = NumberFormat.getInstance();
            // Colors the characters from index 9 through the length of the formatted amount. With
            // fee "12000" under a locale that groups with commas, this is "12,000", so characters
            // 9 to 15 are colored. The format string must place the amount at index 9.
            SpannableString spannableString = StringUtil.translateColor(context.getString(R.string.parking_fee_payment_finish_01, nf.format(payment)), 9, 9 + nf.format(payment).length(), getResources().getColor(R.color.color_4382d2));

            TextView txtPayment = rootView.findViewById(R.id.tv_payment_finish_fee);
            txtPayment.setText(spannableString);
        }


        // Each finish field is filled only when its value is non-empty; otherwise the layout's
        // default text stays.
        if(!StringUtil.isEmpty(parkingPayment.getPaymentDateTime())){
            TextView txtDatetime = rootView.findViewById(R.id.tv_payment_finish_time);
            txtDatetime.setText(StringUtil.parkingDateFormat(parkingPayment.getPaymentDateTime()));
        }
    }

    // =====================================================================================================================
    // Logic
    private void requestParkingPaymentInfo(){
        Logger.d(">> requestParkingPaymentInfo()");

        if(homeViewManager != null) {
            // The loading popup is hidden on every callback path; onSuccess hides it through
            // setParkingFee.
            homeViewManager.showLoadingPopup();
        }

        transportApi.getParkingPaymentInfo(terminal, fullCarNo, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                // A network error only hides the loading popup; the pay button stays visible over
                // the empty payment object.
                Logger.d(t);

                if(homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                // Assumes the API hands back a ParkingPaymentInfo for this call; the cast throws
                // otherwise.
                TransportResponse.ParkingPaymentInfo parkingPaymentResponse = (TransportResponse.ParkingPaymentInfo) receivedData;
                parkingPayment = parkingPaymentResponse.getData();
                setParkingFee();
            }

            @Override
            public void onFailure(int code) {
                Logger.d(code);

                if(homeViewManager != null) {
                    homeViewManager.hideLoadingPopup();
                }
                // A non-success code hides the pay button, so there is nothing to pay without a
                // bill.
                btnPayment.setVisibility(View.GONE);
            }
        });
    }

    private void setParkingFee(){

        // Only command FEEREP counts as a bill; any other command is shown as a server error using
        // errorNo and errorMsg.
        if("FEEREP".equalsIgnoreCase(parkingPayment.getCmd())){
            // Captures the reference time before the thread starts, so the first tick measures
            // from the moment the bill is displayed.
            strCalcTime = DateTimeUtil.getParkingCalcTime();

            tvFullCarNo.setText(parkingPayment.getFullCarNo());

            // T1 and the other terminal report the lot name with different literals. A match gives
            // the short-term label, and anything else the long-term label.
            if(terminal.equalsIgnoreCase(TerminalEnum.T1.getCode())){
                if(parkingPayment.getParkingLot().equalsIgnoreCase("단기주차장")){
                    tvLocation.setText(R.string.real_time_info_parking_short_term);
                }else{
                    tvLocation.setText(R.string.real_time_info_parking_long_term);
                }
            }else{
                if(parkingPayment.getParkingLot().equalsIgnoreCase("단기")){
                    tvLocation.setText(R.string.real_time_info_parking_short_term);
                }else {
                    tvLocation.setText(R.string.real_time_info_parking_long_term);
                }
            }

            tvStartTime.setText(StringUtil.parkingDateFormat(parkingPayment.getEntryDateTime()));
            tvEndTime.setText(StringUtil.parkingDateFormat(parkingPayment.getPaymentDateTime()));
            tvTotalTime.setText(StringUtil.parkingTotalTimeFormat(context, parkingPayment.getParkingTime()));

            if(!StringUtil.isEmpty(parkingPayment.getFee())){
                tvParkingFee.setText(StringUtil.getCommaText(Integer.parseInt(parkingPayment.getFee())) + getString(R.string.parking_fee_payment_unit));
            }

            // An empty fee or "0" hides the pay button, but the timeout thread below still starts.
            if(StringUtil.isEmpty(parkingPayment.getFee()) || "0".equalsIgnoreCase(parkingPayment.getFee())){
                btnPayment.setVisibility(View.GONE);
            }

            // The timer starts only once a bill is shown; its popup ends the screen after
            // PAYMENT_TIMEOUT.
            timeOutThread = new TimeOutThread();
            timeOutThread.start();
        }else{
            showParkingServerFailPopup(parkingPayment.getErrorNo(), parkingPayment.getErrorMsg());
        }

        // Runs after both branches, so the loading popup closes whether a bill or an error popup
        // is shown.
        if(homeViewManager != null) {
            Logger.d(">> hideLoadingPopup()");
            homeViewManager.hideLoadingPopup();
        }
    }

    private void showParkingServerFailPopup(String errorNo, String errorMsg){
        ButtonPopup buttonPopup = new ButtonPopup(context, this, POPUP_FAIL);
        buttonPopup.setPopupTitle(R.string.parking_fee_payment_fail_title);
        // Codes 11, 12, 13 and 17 map to fixed texts, 14 shows the server's own message verbatim,
        // and any other code gets the generic text.
        if(errorNo.equalsIgnoreCase("11")){
            buttonPopup.setContentText(R.string.parking_fee_payment_fail_desc_2);
        }else if(errorNo.equalsIgnoreCase("12")){
            buttonPopup.setContentText(R.string.parking_fee_payment_fail_desc_3);
        }else if(errorNo.equalsIgnoreCase("13")) {
            buttonPopup.setContentText(R.string.parking_fee_payment_fail_desc_4);
        }else if(errorNo.equalsIgnoreCase("14")) {
            buttonPopup.setContentText(errorMsg);
        }else if(errorNo.equalsIgnoreCase("17")) {
            buttonPopup.setContentText(R.string.parking_fee_payment_fail_desc_5);
        }else{
            buttonPopup.setContentText(R.string.parking_fee_payment_fail_desc_1);
        }
        buttonPopup.setButtonText(R.string.common_close);
        // Not cancelable, so the user must press the button, and that routes through
        // onEventFromPopup with POPUP_FAIL.
        buttonPopup.setCancelable(false);
        buttonPopup.show();
    }

    private void showPaymentFailPopup() {
        ButtonPopup buttonPopup = new ButtonPopup(context, this, POPUP_FAIL);
        buttonPopup.setPopupTitle(R.string.parking_fee_payment_fail_title);
        buttonPopup.setContentText(R.string.parking_fee_payment_fail_popup_desc);
        buttonPopup.setButtonText(R.string.common_close);
        buttonPopup.setCancelable(false);
        buttonPopup.show();
    }

    private void showTimeOutPopup() {
        ButtonPopup buttonPopup = new ButtonPopup(context, this, POPUP_TIMEOUT);
        buttonPopup.setPopupTitle(R.string.parking_fee_payment_fail_title);
        buttonPopup.setButtonText(R.string.common_close);
        buttonPopup.setContentText(R.string.parking_fee_payment_time_out);
        buttonPopup.setCancelable(false);
        buttonPopup.show();
    }

     // =====================================================================================================================
    // Handler
    class SendMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both cases call stopThread on timeOutThread, so they depend on a thread having been
            // started. The timeout case shows its popup first.
            switch (msg.what) {
                case THREAD_PARKING_INFO_TIMEOUT:
                    showTimeOutPopup();
                    timeOutThread.stopThread();
                break;
                case THREAD_STOP_PARKING_INFO:
                    timeOutThread.stopThread();
                break;
            }
        }
    }

    // =====================================================================================================================
    // Thread
    class TimeOutThread extends Thread implements Runnable {

        /**
         * Loop flag: the constructor sets it true and stopThread clears it; only the handler calls
         * stopThread.
         */
        private boolean isPlay  = false;
        /**
         * Holds the latest getDiffTime result, compared against PAYMENT_TIMEOUT.
         */
        private long iTime      = 0;

        public TimeOutThread() {
            this.isPlay = true;
        }

        public void stopThread(){
            isPlay = false;
        }

        @Override
        public void run() {
            super.run();
            // Each pass takes a fresh message, measures the time since strCalcTime, and posts a
            // timeout once it exceeds 40000. The loop keeps ticking until the handler clears
            // isPlay.
            while(isPlay){
                Message msg = messageHandler.obtainMessage();
                this.iTime = DateTimeUtil.getDiffTime(strCalcTime);

                if(iTime > PAYMENT_TIMEOUT){
                    msg.what = THREAD_PARKING_INFO_TIMEOUT;
                    messageHandler.sendMessage(msg);
                }

                // An interrupt is only logged; the loop ends solely through isPlay.
                try{ sleep(1000); }catch(InterruptedException e){ e.printStackTrace(); }
            }
        }
    }
}
