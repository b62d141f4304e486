/*
 * Shows one web page, chosen by a MenuEnum passed through the fragment arguments, with back,
 * forward and refresh buttons under the WebView. newInstance stores the menu and an optional URL
 * in a Bundle; initView reads them back, sets the action bar and finds the views. initEvent then
 * configures the WebView, loads the address from getPageUrl and wires the buttons, so it relies on
 * menu and the views that initView set. While a page loads, the inner client shows and hides the
 * loading popup and redraws the navigation icons to match the history.
 */
package com.eltevia.icairport.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.util.FirebaseUtil;
import com.eltevia.icairport.util.LocaleUtil;

public class CommonWebViewFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = CommonWebViewFragment.class.getSimpleName();

    /**
     * Read from BUNDLE_KEY_MENU in initView; it decides the page address, the text size and the
     * action bar mode.
     */
    private MenuEnum menu;

    /**
     * Caller-supplied address from BUNDLE_KEY_URL; getPageUrl uses it only for NOTICE_DETAIL.
     */
    private String url;

    private WebView webView;

    /** 하단 웹 Navigator */
    private LinearLayout m_ll_navigation;
    private ImageView m_iv_back, m_iv_forw, m_iv_refresh;

    /**
     * 웹 컨텐츠 1개 호출(일반페이지)
     *
     * @return Fragment
     */
    public static Fragment newInstance() {
        return new CommonWebViewFragment();
    }

    /**
     * 웹 컨텐츠 1개 호출(일반페이지)
     *
     * @param menu  메뉴코드
     * @return Fragment
     */
    public static Fragment newInstance(final MenuEnum menu) {
        Logger.d(">> newInstance()");
        // Passes an empty URL, which matters only for NOTICE_DETAIL, where it would become the
        // loaded address.
        return newInstance(menu, "");
    }

    /**
     * 웹 컨텐츠 1개 호출(일반페이지)
     *
     * @param menu  메뉴코드
     * @param url   URL
     * @return Fragment
     */
    public static Fragment newInstance(final MenuEnum menu, String url) {
        Logger.d(">> newInstance()");
        final CommonWebViewFragment fragment = new CommonWebViewFragment();

        Bundle args = new Bundle();
        // These key strings must match the ones read back in initView.
        args.putSerializable("BUNDLE_KEY_MENU", menu);
        args.putString("BUNDLE_KEY_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void initView() {
        Logger.d(">> initView()");

        /** Activity로 부터 전달 받은 변수 값 셋팅 */
        menu = (MenuEnum)getArguments().getSerializable("BUNDLE_KEY_MENU");
        url = getArguments().getString("BUNDLE_KEY_URL");

        // Switches on menu, so it must follow the argument reads above.
        initActionbar();

        webView = rootView.findViewById(R.id.web_view);
        m_iv_back = rootView.findViewById( R.id.iv_wv_back );
        m_iv_forw = rootView.findViewById( R.id.iv_wv_foward );
        m_iv_refresh = rootView.findViewById( R.id.iv_wv_refresh );
    }

    @Override
    protected void initEvent() {
        Logger.d(">> initEvent()");
        // Settings and clients are applied before loadUrl so the first load already uses them and
        // reports to WebViewClientClass.
        initWebViewOptions();
        webView.loadUrl(getPageUrl());

        m_iv_back.setOnClickListener(this);
        m_iv_forw.setOnClickListener(this);
        m_iv_refresh.setOnClickListener(this);
    }

    @Override
    protected void clear() {
        Logger.d(">> clear()");
        // webView is assigned only in initView, so it is still null if clear runs before the view
        // was built.
        if (webView != null) {
            webView.destroy();
        }
    }

    private void initWebViewOptions() {
        Logger.d(">> initWebViewOptions()");

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // menu must not be null, since switching on a null enum throws NullPointerException; only
        // the listed menus get NORMAL text size and the rest keep the WebView default.
        switch (menu) {
            case STAFF_BUS_RESERVE_1:
            case STAFF_BUS_RESERVE_2:
            case STAFF_BUS_RESERVE_3:
            case STAFF_BUS_ROUTE_INFO:
            case STAFF_BUS_INFO_1:
            case STAFF_BUS_INFO_2:
            case STAFF_BUS_INFO_3:
            case STAFF_BUS_HELP_1:
            case STAFF_BUS_HELP_2:
            case STAFF_BUS_HELP_3:
            case TSP_HOMEPAGE:
            case NOTICE_DETAIL:
            case PARKING_FEE_INFO_LINK:
            case PARKING_RESERVE:
            case AIR_BOT:
            case PROHIBITED_ITEM:
            case SELF_DRIVING_SHUTTLE:
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            default:
                break;
        }
        webView.setWebChromeClient(new WebChromeClient());
        // Without a WebViewClient, link taps would leave for an external browser; this client
        // keeps navigation inside the WebView and drives the loading popup.
        webView.setWebViewClient(new WebViewClientClass());
    }

    private void initActionbar() {
        // Only the listed menus get a back-style title; any other menu leaves the action bar
        // untouched here.
        switch (menu) {
            case STAFF_BUS_RESERVE_1:
            case STAFF_BUS_RESERVE_2:
            case STAFF_BUS_RESERVE_3:
            case STAFF_BUS_ROUTE_INFO:
            case STAFF_BUS_INFO_1:
            case STAFF_BUS_INFO_2:
            case STAFF_BUS_INFO_3:
            case STAFF_BUS_HELP_1:
            case STAFF_BUS_HELP_2:
            case STAFF_BUS_HELP_3:
            case TSP_HOMEPAGE:
            case NOTICE_DETAIL:
            case PARKING_FEE_INFO_LINK:
            case PARKING_RESERVE:
            case AIR_BOT:
            case PROHIBITED_ITEM:
            case SELF_DRIVING_SHUTTLE:
                actionbar.setTitleMode(ActionBarView.ActionBarMode.BACK, menu);
                break;
        }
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
    public void onClick(View view) {
        Logger.d(">> onClick()");
        // Back and forward are guarded by canGoBack and canGoForward, so a tap with no history
        // does nothing; refresh reloads the current page.
        switch (view.getId()) {
            case R.id.iv_wv_back:
                if (webView.canGoBack())
                    webView.goBack();
                break;
            case R.id.iv_wv_foward:
                if (webView.canGoForward())
                    webView.goForward();
                break;
            case R.id.iv_wv_refresh:
                webView.reload();
                break;
        }
    }

    private String getPageUrl() {
        // This starting value is replaced in every branch of the switch, so it is never returned;
        // a menu not listed gets an empty string.
        String url = "https://txbusi.t-money.co.kr/useinf/cashReceipt.do";
        switch (menu) {
            case STAFF_BUS_RESERVE_1:
                url = "https://txbusi.t-money.co.kr/otck/trmlInfEnty.do";
                break;
            case STAFF_BUS_RESERVE_2:
                url = "https://txbusi.t-money.co.kr/mrs/cardNumEnty.do";
                break;
            case STAFF_BUS_RESERVE_3:
                url = "https://txbusi.t-money.co.kr/useinf/cashReceipt.do";
                break;
            case STAFF_BUS_ROUTE_INFO:
                url = "https://txbusi.t-money.co.kr/runinf/runInf.do";
                break;
            case STAFF_BUS_INFO_1:
                url = "https://txbusi.t-money.co.kr/useinf/mrsInfo.do";
                break;
            case STAFF_BUS_INFO_2:
                url = "https://txbusi.t-money.co.kr/useinf/cancInf.do";
                break;
            case STAFF_BUS_INFO_3:
                url = "https://txbusi.t-money.co.kr/useinf/cashReceipt.do";
                break;
            case STAFF_BUS_HELP_1:
                url = "https://txbusi.t-money.co.kr/support/notice.do";
                break;
            case STAFF_BUS_HELP_2:
                url = "https://txbusi.t-money.co.kr/support/faq.do";
                break;
            case STAFF_BUS_HELP_3:
                url = "https://txbusi.t-money.co.kr/support/question.do";
                break;
            case TSP_HOMEPAGE:
                url = "http://tsp.airport.kr/xmobile/jsp/index.jsp";
                break;
            case NOTICE_DETAIL:
                // Uses the address stored from the arguments; the empty string from
                // newInstance(menu) stays empty.
                url = this.url;
                break;
            case PARKING_FEE_INFO_LINK:
                url = "https://www.airport.kr/ap_lp/ko/tpt/parinf/parfeeinf/parfeeinf.do";
                break;
            case PARKING_RESERVE:
                url = "https://parking.airport.kr/reserve";
                break;
            case AIR_BOT:
                // Logs an analytics event each time this address is resolved, that is, once per
                // initEvent.
                FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirBotPage");
                url = "https://airbot.kr/airBot/airbot.do?type=a";
                break;
            case PROHIBITED_ITEM:
                url = "https://www.avsec365.or.kr/";
                break;
            case SELF_DRIVING_SHUTTLE:
                // the page in the app's language, English unless Korean, Chinese or Japanese
                switch (LocaleUtil.getAppLocale(context)) {
                    case LocaleUtil.LOCALE_KO:
                        url = HomeConstant.URL_SELF_DRIVING_SHUTTLE_KO;
                        break;
                    case LocaleUtil.LOCALE_CN:
                        url = HomeConstant.URL_SELF_DRIVING_SHUTTLE_ZH;
                        break;
                    case LocaleUtil.LOCALE_JP:
                        url = HomeConstant.URL_SELF_DRIVING_SHUTTLE_JA;
                        break;
                    default:
                        url = HomeConstant.URL_SELF_DRIVING_SHUTTLE_EN;
                        break;
                }
                break;
            default:
                url = "";
                break;
        }
        return url;
    }

    /**
     * Connects page lifecycle callbacks to the home screen's loading popup and to the navigation
     * button icons.
     */
    private class WebViewClientClass extends WebViewClient {
        /**
         * Loads every requested URL in this same WebView and returns true to tell WebView the load
         * was handled here, so links stay in the app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(">> shouldOverrideUrlLoading() : [%s]", url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Paired with hideLoadingPopup in onPageFinished or onReceivedError.
            homeViewManager.showLoadingPopup();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            homeViewManager.hideLoadingPopup();

            // Icons are refreshed after each finished load because history changes only on
            // navigation: btn_back_touch when a step is possible, btn_back_nor otherwise.
            if( webView.canGoBack() ) {
                m_iv_back.setImageDrawable(getResources().getDrawable( R.drawable.btn_back_touch ));
            } else {
                m_iv_back.setImageDrawable(getResources().getDrawable( R.drawable.btn_back_nor ));
            }
            if( webView.canGoForward() ) {
                m_iv_forw.setImageDrawable(getResources().getDrawable( R.drawable.btn_back_touch ));
            } else {
                m_iv_forw.setImageDrawable(getResources().getDrawable( R.drawable.btn_back_nor ));
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the loading popup first so it does not stay over the error popup.
            homeViewManager.hideLoadingPopup();
            new ButtonPopup(context).showErrorPopup();
        }
    }
}
