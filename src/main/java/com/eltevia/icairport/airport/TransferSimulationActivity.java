package com.eltevia.icairport.airport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.eltevia.icairport.R;

import dialog.LoadingDialog;
import dialog.PopupListener;
import util.LanguageUtils;
import logging.Logger;
import base.BaseActivity;

public class TransferSimulationActivity extends BaseActivity implements View.OnClickListener, PopupListener {
    private LoadingDialog loadingDialog = null;
    private String guideCode;

    private TextView titleView;
    private Button backButton;
    private WebView webView;


    @Override
    protected void onCreateContentView() { }

    @Override
    protected void onCreateTitleBar2() {
        Logger.log(">> onCreateTitleBar()");

    }

    @Override
    protected void onCreateEvents2() {
        Logger.log(">> onCreateEvents()");

        backButton.setOnClickListener(this);
    }

    @Override
    protected void onDoUILogic2() {
        Logger.log(">> onDoUILogic()");
        titleView = findViewById(R.id.tv_transfer_simulation_center_title);
        titleView.setText(R.string.transfer_simulation_title);

        String baseUrl = "http://sim-host.example:11020/transferGuide/";
        String url = baseUrl + guideCode + "/app.html?lang="  + LanguageUtils.getLanguage(context);

        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClientImpl());
        webView.setWebChromeClient(new WebChromeClientImpl());
    }

    @Override
    protected void onPausePage2() {
        Logger.log(">> onPausePage()");

    }

    @Override
    protected void onResumePage2() {
        Logger.log(">> onResumePage()");

    }

    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = null;
    }

    public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, this, 0);

        loadingDialog.setMessage("");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


    @Override
    public void onEventFromPopup2(int popupRequest, int popupType2) {
        Logger.log(">> onEventFromPopup()");

    }

    @Override
    public void onBackPressed() {
        Logger.log(">> onBackPressed()");

        finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_transfer_simulation_back)
            finish();
    }

    @Override
    protected void onDestroy() {
        Logger.log(">> onDestroy()");

        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    private class WebViewClientImpl extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.log(">> MyWebViewClient()");
            Logger.log(url);

            // links are not followed inside the WebView
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.log(">> onPageFinished()");
            Logger.log(url);
        }
    }

    private class WebChromeClientImpl extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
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

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.logFormat(">> newProgress = [%d]", newProgress);

            if (newProgress < 100) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    }
}
