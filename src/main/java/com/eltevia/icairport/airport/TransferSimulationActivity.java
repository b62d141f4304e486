/*
 * Shows a web page inside a WebView; the page address is built from a guide code in the launching
 * intent and the app's locale. onCreate runs the page steps in a fixed order because later steps
 * use views that earlier ones looked up: backButton, found in onCreateLayout, gets its listener in
 * onCreateEvents, and webView, found in onCreateWebView, is loaded in onDoUILogic. The chrome
 * client turns load progress into showing or hiding a loading popup and shows JavaScript alerts as
 * native dialogs. Both the on-screen back button and the system back key finish the activity, and
 * onDestroy dismisses the popup and destroys the WebView.
 */
package com.eltevia.icairport.airport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.eltevia.icairport.R;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.base.BaseActivity;
import com.eltevia.icairport.popup.IPopupListener;
import com.eltevia.icairport.popup.LoadingPopup;
import com.eltevia.icairport.util.LocaleUtil;

public class TransferSimulationActivity extends BaseActivity implements View.OnClickListener, IPopupListener {
    /**
     * Null whenever no popup exists. showLoading creates it on demand and hideLoading sets it back
     * to null, so the next showLoading builds a new one.
     */
    private LoadingPopup loadingDialog = null;
    private String guideCode;

    private TextView titleView;
    private Button backButton;
    private WebView webView;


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
        setContentView(R.layout.activity_transfer_simulation);
        // Null if the launching intent has no "guideCode" extra; the URL then contains the text
        // "null" in that path segment.
        guideCode = getIntent().getStringExtra("guideCode");
        backButton = findViewById(R.id.btn_transfer_simulation_back);
    }

    @Override
    protected void onCreateWebView() {
        webView = findViewById(R.id.web_transfer_simulation);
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
    protected void onDoUILogic() {
        Logger.d(">> onDoUILogic()");
        titleView = findViewById(R.id.tv_transfer_simulation_center_title);
        titleView.setText(R.string.transfer_simulation_title);

        String baseUrl = "http://sim-host.example:11020/transferGuide/";
        // The result of LocaleUtil.getAppLocale is appended as the lang value. For example,
        // guideCode "A1" and a locale value of "ko" make the path end in
        // transferGuide/A1/app.html?lang=ko.
        String url = baseUrl + guideCode + "/app.html?lang="  + LocaleUtil.getAppLocale(this);

        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new WebChromeClientImpl());
    }

    @Override
    protected void onPausePage() {
        Logger.d(">> onPausePage()");

    }

    @Override
    protected void onResumePage() {
        Logger.d(">> onResumePage()");

    }

    /**
     * Can be called when no popup exists; in that case it only resets the field.
     */
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * Reuses an existing popup, sets the empty title and non-cancelable flag again, then shows it.
     * This runs on every progress tick below 100.
     */
    public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingPopup(this, this, 0);

        loadingDialog.setPopupTitle("");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


    @Override
    public void onEventFromPopup(int popupRequest, int popupType2) {
        Logger.d(">> onEventFromPopup()");

    }

    @Override
    public void onBackPressed() {
        Logger.d(">> onBackPressed()");

        finish();
    }

    @Override
    public void onClick(View v) {
        // Only backButton is registered with this listener in onCreateEvents, so clicks on any
        // other view id do nothing.
        if(v.getId() == R.id.btn_transfer_simulation_back)
            finish();
    }

    @Override
    protected void onDestroy() {
        Logger.d(">> onDestroy()");

        // The popup is dismissed first so that no dialog stays attached to the activity being
        // destroyed, and the WebView is then destroyed to release its resources.
        hideLoading();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    private class WebViewClientImpl extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(">> MyWebViewClient()");
            Logger.d(url);

            // links are not followed inside the WebView
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d(">> onPageFinished()");
            Logger.d(url);
        }
    }

    private class WebChromeClientImpl extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so result.confirm() runs only through OK; until then
            // the page's JavaScript waits on alert().
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

            // Returning true tells the WebView that the app handles the alert itself, so no
            // default dialog appears.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.d(">> newProgress = [%d]", newProgress);

            // Progress from 0 to 99 shows the popup and 100 hides it. For example, ticks 10, 60
            // and 100 show it, show it again, then dismiss it.
            if (newProgress < 100) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    }
}
