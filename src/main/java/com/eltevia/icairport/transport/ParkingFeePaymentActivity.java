/*
 * Runs a web-based parking fee payment. It reads the terminal id, park id, amount and car number
 * from the launching intent, builds an order URL (a different host when the config is a test
 * server) and loads it in a WebView. The web client watches navigations: success or failure paths
 * end the screen with RESULT_OK and res_msg "0000" or "0001". The back button, the back key and
 * closing the timeout popup end it with RESULT_CANCELED and "TOUT". A background thread checks
 * once a second whether five minutes have passed and posts to a main-thread handler, which shows
 * the timeout popup. Message 2001 stops that thread.
 */
package com.eltevia.icairport.transport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.eltevia.icairport.R;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.base.BaseActivity;
import com.eltevia.icairport.config.EnvironmentConfig;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.LoadingPopup;
import com.eltevia.icairport.util.FirebaseUtil;

public class ParkingFeePaymentActivity extends BaseActivity implements View.OnClickListener, IPopupListener {

    private Button backButton;
    private WebView webView;
    private TextView titleView;
    private EnvironmentConfig envConfig;

    private String parkId;
    private String carNo;
    private String amount;
    private String terminalId;

    private String startTime = null;
    private PaymentHandler timeoutHandler = null;
    private TimeoutPollThread pollThread = null;

    private LoadingPopup progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate runs none of the page steps; this page runs them in order.
        onCreateLayout();
        onCreateWebView();
        onCreateTitleBar();
        onCreateEvents();
        onDoUILogic();
    }

    @Override
    protected void onCreateLayout() {
        setContentView(R.layout.activity_parking_fee_payment);
        envConfig = new EnvironmentConfig();
        // All four extras are read as strings; onDoUILogic URL-encodes park id, amount and car
        // number, but puts terminalId into the query as is.
        terminalId = getIntent().getStringExtra("terminalId");
        parkId = getIntent().getStringExtra("parkId");
        amount = getIntent().getStringExtra("amount");
        carNo = getIntent().getStringExtra("carNo");
        backButton = findViewById(R.id.btn_payment_back);
    }

    @Override
    protected void onCreateWebView() {
        webView = findViewById(R.id.web_parking_fee_payment);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onDoUILogic() {
        Logger.d(">> onDoUILogic()");

        titleView = findViewById(R.id.tv_center_title);
        titleView.setText(R.string.parking_category_2);

        // Starting with the raw values means the URL still gets built if encoding throws.
        String parkingId = parkId;
        String parkingAmt = amount;
        String carNumber = carNo;
        try {
            // Encoding keeps spaces and non-ASCII car numbers valid in the query; for example, a
            // space becomes "+".
            parkingId = URLEncoder.encode(parkId, "UTF-8");
            parkingAmt = URLEncoder.encode(amount, "UTF-8");
            carNumber = URLEncoder.encode(carNo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            System.out.println("UnsupportedEncodingException Occured");
        }

        String url = "https://payment-portal.example:11010/parkingpay/parking_pay/order?terminalId=" + terminalId + "&parkid=" + parkingId + "&amt=" + parkingAmt + "&carno=" + carNumber + "&ksc=Y";

        // The test server keeps the same query string and changes only the base address.
        if (envConfig.isTestServer()) {
            url = "http://203.0.113.10:11020/parkingpay-test/parking_pay/order?terminalId=" + terminalId + "&parkid=" + parkingId + "&amt=" + parkingAmt + "&carno=" + carNumber + "&ksc=Y";
        }

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client handles every later navigation, which is where the payment outcome is
        // detected.
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.setWebChromeClient(new PaymentChromeClient());

        // Stored as a millisecond string and parsed again by the poll thread on each pass.
        startTime = String.valueOf(System.currentTimeMillis());
        // Created here on the main thread, so its messages are handled on the main looper. Every
        // finish path uses it, so this method must run before any of them.
        timeoutHandler = new PaymentHandler();
        pollThread = new TimeoutPollThread();
        pollThread.start();

        FirebaseUtil.setMenuAnalyticsEventContent(this.getApplicationContext(), 0, "P", "ParkingFragment");
    }

    @Override
    protected void onCreateTitleBar() {
        Logger.d(">> onCreateTitleBar()");


    }

    @Override
    protected void onCreateEvents() {
        Logger.d(">> onCreateEvents()");
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onPausePage() {
        Logger.d(">> onPausePage()");
    }

    @Override
    protected void onResumePage() {
        Logger.d(">> onResumePage()");
    }

    @Override
    public void onBackPressed() {
        Logger.d(">> onBackPressed()");
        finishWithTimeout();
    }

    @Override
    public void onEventFromPopup(int type, int priority) {
        Logger.d(">> onEventFromPopup()");
        // Priority 10000 is the one given to the timeout popup in showTimeoutDialog, so only type
        // 1 events from that popup close the screen.
        if (priority == 10000) {
            if (type == 1) {
                finishWithTimeout();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_payment_back:
                finishWithTimeout();
                break;
        }
    }

    /**
     * The result is set before finish so the caller receives it; 2001 stops the poll thread so it
     * cannot post a timeout after leaving.
     */
    private void finishWithTimeout() {
        Intent i = new Intent();
        i.putExtra("res_msg","TOUT");
        setResult(Activity.RESULT_CANCELED, i);
        timeoutHandler.sendEmptyMessage(2001);
        finish();
    }


    /**
     * Clearing the field makes the next showProgress build a new popup instead of reusing a
     * dismissed one.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Called on every progress update below 100, so an existing popup is reused and only shown
     * again.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingPopup(this, this, 0);
        }

        progressDialog.setPopupTitle("");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d(">> onPageFinished()");
            Logger.d(url);

            // When a result page finishes loading, its f_result script function is invoked.
            if (url.contains("parking_pay/result")) {
                view.loadUrl("javascript:f_result();");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(">> MyWebViewClient()");
            Logger.d(url);

            // Returning true means the WebView does nothing with these links.
            if (url.startsWith("app://upmp")) {
                return true;
            }

            // These checks come before the http branch, so success and failure pages are never
            // shown; they end the screen with a result code.
            if (url.contains("parking_pay/failure")) {
                Intent i = new Intent();
                i.putExtra("res_msg", "0001");
                setResult(Activity.RESULT_OK, i);
                timeoutHandler.sendEmptyMessage(2001);
                finish();
                return true;
            } else if (url.contains("parking_pay/success")) {
                Intent i = new Intent();
                i.putExtra("res_msg", "0000");
                setResult(Activity.RESULT_OK, i);
                timeoutHandler.sendEmptyMessage(2001);
                finish();
                return true;
            }

            // Web links stay in this WebView. One specific installer link is swapped for a store
            // listing; if no store app handles it, the code falls through and loads the link here.
            if (url.startsWith("http://")
                    || url.startsWith("https://")) {

                if (url.equals("http://m.vguard.co.kr/card/vguard_webstandard.apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setData(Uri.parse("market://details?id=kr.co.shiftworks.vguardweb"));
                    try {
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Logger.d("intent [%s]", url);
                    }
                }

                view.loadUrl(url);
                return true;
            }


            Intent intent = null;

            try {
                // Any other scheme is parsed as an intent URI; bad syntax returns false so the
                // WebView handles the link itself.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ex) {
                Logger.d("Browser Bad URI");
                return false;
            }
            Logger.d("url = [%s]", url);
            // For intent: URIs with no matching app but a named package, the store is searched for
            // that package; if even that fails, false is returned.
            if (url.startsWith("intent")) { // chrome 버젼 방식
                if (getPackageManager().resolveActivity(intent, 0) == null) {
                    String packagename = intent.getPackage();
                    if (packagename != null) {
                        Uri uri = Uri.parse("market://search?q=pname:" + packagename);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        try {
                            startActivity(intent);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            Logger.d("intent [%s]", url);
                        }
                        return false;
                    }
                }
                // Clearing component and selector leaves the intent to resolve only through its
                // action, data and browsable category.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    startActivityIfNeeded(intent, -1);
                    return true;
                } catch (ActivityNotFoundException ex) {
                    Logger.d("intent [%s]", url);
                }
                return false;
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.d("Exception Occured");
                }
            }

            return true;
        }
    }

    private class PaymentChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.d(">> newProgress = [%d]", newProgress);
            if (newProgress < 100) {
                showProgress();
            } else {
                dismissProgress();
            }
        }
    }

    // 2000: payment timed out, 2001: stop polling
    class PaymentHandler extends Handler
    {
        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage(msg);
            switch( msg.what )
            {
                // The thread is stopped right after the popup is requested, so at most the
                // messages already queued can repeat it.
                case 2000:
                    showTimeoutDialog();
                    pollThread.stopPolling();
                    break;
                case 2001:
                    pollThread.stopPolling();
                    break;
            }
        }
    }

    class TimeoutPollThread extends Thread implements Runnable
    {
        /**
         * Updated on each pass and read only inside run.
         */
        private long elapsedMillis = 0;
        /**
         * Volatile so that stopPolling, called from the main thread, is seen by this thread's
         * loop.
         */
        private volatile boolean running = true;

        public TimeoutPollThread(){}

        public void stopPolling() {
            this.running = false;
        }

        @Override
        public void run() {
            super.run();
            // For example, with startTime 1,000,000 a pass at 1,300,001 gives elapsedMillis
            // 300,001 and posts 2000.
            while(running)
            {
                Message m = timeoutHandler.obtainMessage();
                elapsedMillis = System.currentTimeMillis() - Long.parseLong(startTime);
                // five minutes
                if (elapsedMillis > 300000) {
                    m.what = 2000;
                    timeoutHandler.sendMessage(m);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    System.out.println("InterruptedException Occured");
                }
            }
        }
    }

    private void showTimeoutDialog() {
        // Priority 10000 is what onEventFromPopup checks to recognise this popup's close button.
        ButtonPopup p = new ButtonPopup(this, this, 10000);
        p.setPopupTitle(R.string.parking_fee_payment_fail_title);
        p.setButtonText(R.string.common_close);
        p.setContentText(R.string.parking_fee_payment_time_out);

        p.setCancelable(false);
        p.show();
    }

    @Override
    protected void onDestroy() {
        Logger.d(">> onDestroy()");

        // The thread is stopped and queued messages are dropped so no timeout popup appears after
        // teardown, and the WebView is destroyed before the base class finishes.
        if (pollThread != null) {
            pollThread.stopPolling();
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        if(webView != null) {
            webView.destroy();
        }

        super.onDestroy();
    }
}
