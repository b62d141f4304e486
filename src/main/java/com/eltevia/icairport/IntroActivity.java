/*
 * Runs the launch screen and then the home screen, which is built around a web view fragment and a
 * fragment stack. The layout hooks create the home managers, route push and beacon extras, and
 * refresh the messaging token, registering the device with the bookmark service when the token
 * changes. onDoUILogic asks the notice service whether the AppIronSuite check is on; if so it runs
 * update then detect, and any failure shows a popup that can only finish the activity. Deep links
 * and notification intents are sent to the home view manager or the web view. A notification
 * intent kept in notiIntent is handled once, after the web view finishes loading.
 */
package com.eltevia.icairport;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.github.brilebex.logger.DefaultLogPrinter;
import com.brilebex.logger.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kakao.sdk.common.KakaoSdk;
import com.alnedex.icnmap.service.listener.PntMapServiceManager;
import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.result.AppIronSuiteResult;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltevia.icairport.base.BaseActivity;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.data.code.SharePageEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.mainwebview.IBaseWebViewListener;
import com.eltevia.icairport.mainwebview.MainWebViewFragment;
import com.eltevia.icairport.manager.FragmentStackManager;
import com.eltevia.icairport.manager.HomeUpdateManager;
import com.eltevia.icairport.manager.HomeViewManager;
import com.eltevia.icairport.popup.AppIronErrorPopup;
import com.eltevia.icairport.retrofit.RetroBookmark;
import com.eltevia.icairport.retrofit.RetroCallback;
import com.eltevia.icairport.retrofit.RetroNotice;
import com.eltevia.icairport.retrofit.response.BookmarkData;
import com.eltevia.icairport.retrofit.response.BookmarkResponse;
import com.eltevia.icairport.retrofit.response.NoticeResponse;
import com.eltevia.icairport.util.CommonUtil;
import com.eltevia.icairport.util.HardwareUtil;
import com.eltevia.icairport.util.LocaleUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.Objects;
import java.util.Timer;

public class IntroActivity extends BaseActivity implements IBaseWebViewListener {

    /**
     * Request codes matched in onRequestPermissionsResult; the permission requests themselves are
     * not made in this class.
     */
    private static final int MY_PERMISSIONS_REQUEST_MODIFY_AUDIO_SETTINGS = 1;
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 2;
    private static final int MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 3;

    /**
     * Message codes handled in onHandleMessage; homeUpdateManager receives m_hThisHandler in
     * onCreateLayout, so it can send these codes.
     */
    public static final int MSG_SHOW_NOTICE = 101;
    public static final int MSG_MYPLAN_START = 102;

    /**
     * Used both to initialise KakaoSdk and to build the scheme prefix that deepLinkCheck matches
     * for share links.
     */
    private static final String KAKAO_APP_KEY = "YOUR_KAKAO_APP_KEY";


    /**
     * Cancelled and cleared in onDestroy if set; nothing in this class starts it.
     */
    private Timer mBackPressTimer = null;
    private RetroBookmark bookmarkApi;
    private RetroNotice noticeApi;

    private HomeUpdateManager homeUpdateManager;
    private HomeViewManager homeViewManager;

    private FragmentStackManager fragmentStackManager;
    private final int POPUP_APP_CLOSE = 1000;
    private final int POPUP_INTRO_NOTICE = 1001;
    private LinearLayout mainLayout;
    private RelativeLayout frame;
    private FrameLayout pageContainer;


    private IIACGuidePreference m_IIACGuidePreference;
    private float lastTranslate = 0.0f;
    private float lastScale = 1.0f;
    private OnLeftMenuListener leftMenuListener;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Notification intent waiting for the web view to finish loading; webViewLoadFinish and
     * onNewIntent clear it after handing it to checkNoti, so it is handled at most once.
     */
    private Intent notiIntent = null;


    /**
     * Set in startAppIron and used by the update and detect callbacks; appIronSuiteResult holds
     * the parsed result of the last detect call.
     */
    AppIronSuite appIronSuite;
    AppIronSuiteResult appIronSuiteResult;
    AppIronSuite.ServiceListener serviceListener;
    AppIronSuite.UpdateListener updateListener;
    /**
     * When true, the timed step in showToturial leaves the splash view showing; setUpdate sets it
     * from outside.
     */
    private boolean isUpdate = false;

    /**
     * Calls the superclass first, then sends the launch intent through startMainActivity, so a
     * deep link is checked and the intent is kept for later notification handling.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(">> onCreate");
        Intent intent = getIntent();
        intent.getAction();
        startMainActivity(intent);
    }

    /**
     * Gets the AppIronSuite instance, registers the update and service callbacks, then calls
     * update(); the result arrives in onUpdateResult. If getInstance throws a
     * SuiteServiceException or a LinkageError, the error popup is shown and no callbacks are set.
     */
    private void startAppIron(){
        //appIron 시작
        try {
            appIronSuite = AppIronSuite.getInstance(this);
        } catch (SuiteServiceException | LinkageError e) {
            Log.d("error",e.getMessage());
            appIronError();
            return;
        }

        // Result code 0 means the update succeeded and detection follows; any other code goes
        // straight to the error popup.
        updateListener = new AppIronSuite.UpdateListener() {
            @Override
            public void onUpdateResult(int resultCode) {
                Log.d("appIron","update");
                Log.d("appIron","updateResult : " + resultCode);
                if(resultCode == 0) {
                    checkAppIron();
                }else{
                    appIronError();
                }
            }
        };

        appIronSuite.setUpdateCallBack(updateListener);

        // Both service callbacks only log; popups are decided by the update result and by
        // checkAppIron.
        serviceListener = new AppIronSuite.ServiceListener() {
            @Override
            public void onErrorResult(String runPackage) {
                Log.d("appIron","error");
            }

            @Override
            public void onDetectResult(String runPackage) {
                Log.d("appIron","detect");
            }
        };

        appIronSuite.setServiceCallBack(serviceListener);

        // Must come after both setters, because the result is only delivered through the
        // registered update callback.
        appIronSuite.update();

    }


    /**
     * Runs detection and parses the returned JSON. A result code of 0 with nothing detected lets
     * the app go on without a popup; a nonzero code or a detection calls appIronError. Any other
     * exception is only logged.
     */
    private void checkAppIron() {
        String jsonString;
        try {
            jsonString = appIronSuite.detect();
            Log.d("appIron","detectResult");
            Log.d("appIron",jsonString);
            if(appIronSuite != null){
                try {
                    // A parse failure calls appIronError but does not return, so the lines below
                    // still run.
                    appIronSuiteResult = new AppIronSuiteResult(jsonString);
                } catch (AppIronSuiteResultException e) {
                    appIronError();
                }
                Log.d("appIron","appIronSuiteResult");
                Log.d("appIron",appIronSuiteResult.getResultJson());
                if (appIronSuiteResult.getResultCode() == 0) {
                    if (appIronSuiteResult.isDetected()) {
                        appIronError();
                    }
                } else  {
                    appIronError();
                }
            }
        } catch (Exception ae) {
            Log.d("appIron",ae.getMessage());
        }
    }

    /**
     * Checks the intent for a deep link, then keeps it in notiIntent so webViewLoadFinish can
     * deliver its push or beacon extras once the page has loaded.
     */
    private void startMainActivity(Intent intent){

        deepLinkCheck(intent);
        notiIntent= intent;
    }


    /**
     * Replaces the activity intent. If the web view fragment already exists, the notification is
     * handled now and notiIntent is cleared; if not, it waits for webViewLoadFinish. Deep links
     * are checked in both cases.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.d(">> onNewIntent()");
        super.onNewIntent(intent);
        setIntent(intent);
        notiIntent = intent;
        if( mainWebViewFragment != null) {
            checkNoti(intent);
            notiIntent = null;
        }
        deepLinkCheck(intent);
    }

    /**
     * Stops the back-press timer before the superclass teardown so no scheduled task outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        if( mBackPressTimer != null) {
            mBackPressTimer.cancel();
            mBackPressTimer = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onCreateTitleBar() {

    }

    /**
     * Sets up logging, the SDK, preferences and the two API clients, inflates the layout, builds
     * the fragment managers, makes the system bars see-through with dark status icons, and wires
     * the web view fragment to this listener and to homeUpdateManager.
     */
    @Override
    protected void onCreateWebView() {
        Logger.addLogPrinter(new DefaultLogPrinter(this));
        // When HardwareUtil.checkRoot() returns true, the process is killed at once and none of
        // the setup below runs.
        if( HardwareUtil.checkRoot() ) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        KakaoSdk.init(this, KAKAO_APP_KEY);
        m_IIACGuidePreference = IIACGuidePreference.getInstance(m_Context);
        bookmarkApi = RetroBookmark.getInstance(m_Context).createBookmarkApi();
        noticeApi = RetroNotice.getInstance(m_Context).createNoticeApi();

        setContentView(R.layout.activity_intro);

        // The fragment stack manager places fragments in R.id.container, and it must exist before
        // HomeViewManager, which takes it in its constructor.
        fragmentStackManager = new FragmentStackManager(this, R.id.container);
        homeViewManager = new HomeViewManager(this, fragmentStackManager);

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white_opacity_0));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white_opacity_0));
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, "Intro", null);

        Logger.d(">> onCreateWebView()");
        homeUpdateManager = HomeUpdateManager.getInstance(this);

        // The layout must be set before this lookup, or the fragment is not found and the next
        // line fails on null.
        mainWebViewFragment = (MainWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webview_fragment);
        mainWebViewFragment.setBaseWebViewListener(this);
        homeUpdateManager.setWebView(mainWebViewFragment.getWebView());

                // The stored id is read before the asynchronous token request, so the callback
                // compares the new token with the value from this moment.
                String pushId = m_IIACGuidePreference.getPushId();
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Logger.d(task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        // Re-registers only when the new token is not empty and differs from the
                        // stored id, ignoring case. For example, a stored id equal to the token in
                        // different letter case causes no new request.
                        if( StringUtil.isEmpty(token) == false && token.equalsIgnoreCase(pushId) == false ) {
                            Logger.d(">> push id recreate!!!");
                            m_IIACGuidePreference.setPushId(token);
                            requestRegisterDevice();
                        }
                    }
                });

                Logger.d("m_IIACGuidePreference.getPushId()", pushId);
    }




    @Override
    protected void onCreateEvents() {

    }

    @Override
    protected void onPausePage() {

    }

    @Override
    protected void onResumePage() {

    }

    /**
     * Performs much of the same setup as onCreateWebView but also runs runtimeInitialize on the
     * preferences, gives homeUpdateManager this activity's handler, and handles push and beacon
     * extras from the launch intent straight away.
     */
    @Override
    protected void onCreateLayout() {

        Logger.addLogPrinter(new DefaultLogPrinter(this));
        if( HardwareUtil.checkRoot() ) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        KakaoSdk.init(this, KAKAO_APP_KEY);
        m_IIACGuidePreference = IIACGuidePreference.getInstance(m_Context);
        // Called right after getInstance so the preference object is prepared before the push id
        // and notice id are read from it.
        m_IIACGuidePreference.runtimeInitialize();


        bookmarkApi = RetroBookmark.getInstance(m_Context).createBookmarkApi();
        noticeApi = RetroNotice.getInstance(m_Context).createNoticeApi();

        setContentView(R.layout.activity_intro);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, "Intro", null);

        Logger.d(">> onCreateLayout()");
        homeUpdateManager = HomeUpdateManager.getInstance(this);
        homeUpdateManager.setHomeHandler(m_hThisHandler);


        fragmentStackManager = new FragmentStackManager(this, R.id.container);
        homeViewManager = new HomeViewManager(this, fragmentStackManager);

        // A push extra and a beacon extra are checked separately, so one launch intent carrying
        // both triggers both handlers, unlike checkNoti, which picks only one.
        Bundle bundle = getIntent().getExtras();
        if( bundle != null ) {
            boolean isPushNoti = bundle.getBoolean("BUNDLE_KEY_PUSH_NOTI", false);
            if( isPushNoti ) {
                Logger.d("++ background push popup");
                receivePush(getIntent());
            }

            boolean isBeaconNoti = bundle.getBoolean("BEACON_NOTI", false);
            if( isBeaconNoti ) {
                Logger.d("++ receive beacon");
                receiveBeacon(getIntent());
            }
        }


        // Same token refresh as in onCreateWebView: a changed, non-empty token is saved and the
        // device is registered again.
        String pushId = m_IIACGuidePreference.getPushId();
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Logger.d(task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        if( StringUtil.isEmpty(token) == false && token.equalsIgnoreCase(pushId) == false ) {
                            Logger.d(">> push id recreate!!!");
                            m_IIACGuidePreference.setPushId(token);
                            requestRegisterDevice();
                        }
                    }
                });

        Logger.d(m_IIACGuidePreference.getPushId());
    }

    /**
     * Looks up the main layout views, asks the server whether the integrity check is enabled,
     * schedules the splash and notice sequence, and opens the settings menu when the intent asks
     * for it.
     */
    @Override
    protected void onDoUILogic() {

        Logger.d(">> onDoUILogic()");

        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        frame = (RelativeLayout) findViewById(R.id.main_frame);
        pageContainer = (FrameLayout) findViewById(R.id.container);

        //appIron시작
        noticeApi.checkAppIron(new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Log.d("ilgwon","error");
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                NoticeResponse.AppIronInfo data = ((NoticeResponse.AppIronInfo) receivedData);
                // Only an HTTP-style code of 200 is acted on: data "Y" starts the AppIronSuite
                // flow, and any other value goes on through startMainActivity. Errors and failures
                // are only logged, so neither path runs then.
                if(data.getCode() == 200) {
                    if(data.getData().equals("Y")){
                        startAppIron();
                    }else{
                        startMainActivity(getIntent());
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                Log.d("ilgwon","failure");
            }
        });

        // Runs init two seconds after this point; with the one-second delay inside showToturial,
        // the splash hides about three seconds after onDoUILogic.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        } , 2000);

        // An extra "Setting" equal to "Open", in any letter case, opens the settings slide menu; a
        // missing or empty extra does nothing.
        String settingExtra = getIntent().getStringExtra("Setting");
        if (StringUtil.isEmpty(settingExtra) == false) {
            if("Open".equalsIgnoreCase(settingExtra)) {
                if(homeViewManager != null) {
                    homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
                }
            }
        }
    }

    /**
     * Handles a link only when the intent has both a non-empty action and a non-empty data string.
     * Branches are tried in order using contains(), so the first scheme found decides the screen.
     */
    private void deepLinkCheck(Intent intent) {
        if (StringUtil.isEmpty(intent.getAction()) == false) {
            String urlString = intent.getDataString();

            if (StringUtil.isEmpty(urlString) == false) {

                if (urlString.contains("iiacguide://parkingpayment")) {
                    int index = urlString.indexOf("terminalId");
                    // Skips past "terminalId" and one more character, the separator, and takes the
                    // rest of the string. For "...terminalId=X", index points at "t", start_index
                    // lands after "=", and terminalId becomes "X".
                    int start_index = index + "terminalId".length() + 1;
                    String terminalId = urlString.substring(start_index, urlString.length());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT1);
                    // A terminal matching TerminalEnum.T1's code, ignoring case, selects menu
                    // position 0; any other value, including an empty one, selects position 1.
                    if( terminalId.equalsIgnoreCase(TerminalEnum.T1.getCode()) ) {
                        bundle.putInt("BUNDLE_KEY_MENU_POS", 0);
                    } else {
                        bundle.putInt("BUNDLE_KEY_MENU_POS", 1);
                    }
                    bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", 1);
                    homeViewManager.goTransportLink(bundle);
                    return;
                }

                // Share links use the scheme "kakao" plus the app key; the pageName parameter
                // picks the flight detail tab and usid gives the reservation number.
                if (urlString.contains("kakao" + KAKAO_APP_KEY + "://kakaolink")) {

                    String linkName = StringUtil.getKakaoParam(urlString, "pageName");
                    if (StringUtil.isEmpty(linkName) == false) {
                        Bundle bundle = new Bundle();
                        String reserveNo = "";
                        // Departure and arrival detail pages set the tab type. Any other page name
                        // leaves reserveNo empty and no tab type, but goFlightDetail is still
                        // called. An empty pageName goes on past this block to the end of the
                        // method.
                        if (SharePageEnum.FlightDetailPage.getCode().equalsIgnoreCase(linkName)) {
                            reserveNo = StringUtil.getKakaoParam(urlString, "usid");
                            bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.DEPARTURE.getCode());
                        } else if (SharePageEnum.FlightsArrivalsDetailPage.getCode().equalsIgnoreCase(linkName)) {
                            reserveNo = StringUtil.getKakaoParam(urlString, "usid");
                            bundle.putString("BUNDLE_KEY_TAP_TYPE", FlightEnum.ARRIVAL.getCode());
                        }
                        bundle.putString("BUNDLE_KEY_FIMS_ID", reserveNo);
                        homeViewManager.goFlightDetail(bundle);
                        return;
                    }
                } else if (urlString.contains("iiacguide://airbrs")) {
                    homeViewManager.goMenu(MenuEnum.AIR_BRS_BAG);
                    return;
                } else if(urlString.contains("iiacguide://map")) {
                    Uri uri = intent.getData();
                    // Extract individual parameter values
                    String startPoint = uri.getQueryParameter("startPoint");
                    String destinationPoint = uri.getQueryParameter("destinationPoint");

                    PntMapServiceManager.Companion.getInstance().openMapView(this,
                            destinationPoint, LocaleUtil.getlanguageRegionCode(this));
                    return;
                } else if(urlString.contains("iiacguide://loginlinkage")) {
                    Uri uri = intent.getData();
                    String openId = uri.getQueryParameter("id");
                    String type = uri.getQueryParameter("type");
                    String name = uri.getQueryParameter("name");
                    String phone = uri.getQueryParameter("phone");
                    String ci = uri.getQueryParameter("ci");
                    String email = uri.getQueryParameter("email");
                    String foreignerYn = uri.getQueryParameter("foreignerYn");

                    mainWebViewFragment.getWebView().checkOtherLogin(type, openId, name, phone, ci, email, foreignerYn);
                } else if(urlString.contains("iiacguide://findflightinfo")) {
                    Uri uri = intent.getData();
                    String flightNo = uri.getQueryParameter("fltno");
                    String schedule = uri.getQueryParameter("startdttm");
                    mainWebViewFragment.getWebView().findFlightInfo(flightNo, schedule);
                } else if(urlString.contains("iiacguide://findroutepoi")) {
                    Uri uri = intent.getData();
                    String poiCode = uri.getQueryParameter("poi");
                    mainWebViewFragment.getWebView().findRoutePoi(poiCode);
                } else if(urlString.contains("iiacguide://smarttaxlogin")) {
                    Uri uri = intent.getData();
                    String loginId = uri.getQueryParameter("id");
                    mainWebViewFragment.getWebView().smartTaxLogin(loginId);
                } else if(urlString.contains("iiacguide://reauth")) {
                    mainWebViewFragment.getWebView().reAuth();
                }
            }
        }
    }

    /**
     * Called from the two-second timer in onDoUILogic; its only step is the splash and notice
     * sequence.
     */
    private void init() {

            showToturial();

    }




    /**
     * After one more second, hides the splash unless an update is pending, then shows the intro
     * notice popup through the home view manager.
     */
    private void showToturial(){
        // 오프닝 화면 1초 보여주고 제거한다

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    if (isUpdate == false) {
                        hideSplash();
                    }
                    if (homeViewManager != null) {
                        homeViewManager.showIntroNoticePopup();
                    }
            }
        }, 1000);
    }



    /**
     * Handles a push extra first; a beacon extra is only looked at when the intent is not a push.
     * A null intent does nothing.
     */
    private void checkNoti( Intent intent ) {
        if( intent != null ) {
            boolean isPushNoti = intent.getBooleanExtra("BUNDLE_KEY_PUSH_NOTI", false);
            boolean isBeaconNoti = intent.getBooleanExtra("BEACON_NOTI", false);
            if( isPushNoti ) {
                receivePush(intent);
            } else if( isBeaconNoti ) {
                receiveBeacon(intent);
            }
        }
    }

    /**
     * Called when the web view finishes loading; delivers any kept notification intent once and
     * clears it, so a later reload does not repeat it.
     */
    @Override
    public void webViewLoadFinish() {
            if (notiIntent != null) {
                checkNoti(notiIntent);
                notiIntent = null;
        }
    }

    /**
     * Drops the preferences and both fragment managers and releases the update manager and data
     * manager singletons; later use of these fields has to check for null.
     */
    @Override
    protected void onReleaseMemory() {
        Logger.d(">> onReleaseMemory()");

        m_IIACGuidePreference = null;
        HomeUpdateManager.releaseInstance();
        DataManager.getInstance(m_Context);
        DataManager.releaseInstance();

        if( homeViewManager != null ) {
            homeViewManager = null;
        }
        if( fragmentStackManager != null ) {
            fragmentStackManager = null;
        }

        System.gc();

    }


    /**
     * The superclass sees every message first. A notice message logs the stored notice id, and a
     * my-plan message shows the loading popup if the home view manager is still there.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch(msg.what) {
            case MSG_SHOW_NOTICE:
                showIntroNoticePopup();
                break;

            case MSG_MYPLAN_START:
                if( homeViewManager != null ) {
                    homeViewManager.showLoadingPopup();
                }
                break;
        }
    }


    /**
     * Reads the stored notice popup id and logs it; no popup is shown here.
     */
    private void showIntroNoticePopup() {
        Logger.d(">> showIntroNoticePopup()");
        String usid = m_IIACGuidePreference.getNoticePopupUsid();
        Logger.d(usid);
    }

    /**
     * Applies the new locale and reloads the web view so its page uses the language.
     */
    @Override
    public void changeLocale(String language) {
        Logger.d(">> changeLocale()");
        LocaleUtil.setLocale(IntroActivity.this, language);
        if( mainWebViewFragment != null ) {
            mainWebViewFragment.getWebView().reload();
        }
        // the settings screen again, in the chosen language
        Fragment setup = fragmentStackManager != null ? fragmentStackManager.getSetupFragment() : null;
        // When the settings fragment is on the stack, it is removed and opened again through
        // goSetting so it is rebuilt in the new language.
        if( setup != null ) {
            fragmentStackManager.remove(setup);
            homeViewManager.goSetting();
        }
    }


    @Override
    public HomeViewManager getHomeViewManager() {
        return homeViewManager;
    }

    /**
     * Stores the listener in leftMenuListener; no code in this class calls it.
     */
    @Override
    public void setLeftMenuListener(OnLeftMenuListener listener) {
        leftMenuListener = listener;
    }

    /**
     * Callbacks for a side menu being opened or closed.
     */
    public interface OnLeftMenuListener {
        void onMenuOpened();
        void onMenuClosed();
    }



    /**
     * Sends each activity result to whatever waits for it: QR scans and payment popups go to the
     * web view fragment, parking payment, Bluetooth and speech results go to the matching fragment
     * on the stack, and code 99999 goes to the web view file chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d(">> onAcitivityResult() : requestCode = %d, resultCode = %d", requestCode, resultCode);
        // QR and payment results are forwarded only when the matching extra is present, so a
        // cancelled screen with no data changes nothing.
        if( requestCode == ACTIVITY_REQUEST_CODE_QR ) {
            if( data != null && data.hasExtra("qrResult") ) {
                mainWebViewFragment.setQRCameraResult(Objects.requireNonNull(data.getStringExtra("qrResult")));
            }
        } else if( requestCode == ACTIVITY_REQUEST_CODE_POPUP ) {
            if( data != null && data.hasExtra("paymentResult") ) {
                Logger.d(">> test result : %s", data.getStringExtra("paymentResult"));
                if( data.getStringExtra("paymentResult") != null ) {
                    mainWebViewFragment.setPaymentResult(Objects.requireNonNull(data.getStringExtra("paymentResult")));
                }
            }
        }

        // Each fragment lookup may return null when that screen is not on the stack; the result is
        // then dropped.
        if( requestCode == ACTIVITY_REQUEST_CODE_PARKING_FEE_PAYMENT ) {
            if( fragmentStackManager != null ) {
                Fragment fragment = fragmentStackManager.getParkingFeePaymentFragment();
                if( fragment != null ) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if( requestCode == ACTIVITY_REQUEST_BLUETOOTH_ENABLE ) {
            if( fragmentStackManager != null ) {
                Fragment fragment = fragmentStackManager.getSetupFragment();
                if( fragment != null ) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if( requestCode == ACTIVITY_REQUEST_SPEECH ) {
            if( fragmentStackManager != null ) {
                Fragment fragment = fragmentStackManager.getHomeFragment();
                if( fragment != null ) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if( requestCode == 99999 ) {
            Uri uri = null;
            if (data != null && resultCode == RESULT_OK) {
                uri = data.getData();
            }

            if (resultCode != RESULT_OK) {
                mainWebViewFragment.getWebView().valueCallback.onReceiveValue(null);
                mainWebViewFragment.getWebView().valueCallback = null;
            } else {
                if (uri == null) {
                    Uri[] results = {Uri.parse(mainWebViewFragment.getWebView().getPhotoPath())};
                    mainWebViewFragment.getWebView().valueCallback.onReceiveValue(results);
                    mainWebViewFragment.getWebView().valueCallback = null;
                } else {
                    Uri[] results = { uri };
                    mainWebViewFragment.getWebView().valueCallback.onReceiveValue(results);
                    mainWebViewFragment.getWebView().valueCallback = null;
                }
            }
        }
    }

    /**
     * A grant array that is empty, or whose first entry is not granted, only prints a failure
     * message; no other state changes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_MODIFY_AUDIO_SETTINGS:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    System.out.println("FAILED MY_PERMISSIONS_REQUEST_MODIFY_AUDIO_SETTINGS");
                }

            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    System.out.println("FAILED MY_PERMISSIONS_REQUEST_RECORD_AUDIO");
                }

            case MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    System.out.println("FAILED MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE");
                }
                break;
        }
    }


    /**
     * Builds the device record from the app version, OS name and version, stored push id and push
     * setting, and sends it with the device id and app locale. Errors and failures are logged; a
     * success leaves the response unused.
     */
    public void requestRegisterDevice() {
        Logger.d("BookmarkFlow >> requestRegisterDevice() start");

        String appVersion = HardwareUtil.getAppVersion(m_Context);
        String os = "android";
        String osVersion = HardwareUtil.getOSVersion();
        String pushId = m_IIACGuidePreference.getPushId();
        boolean isPushAllowed = m_IIACGuidePreference.getPush();

        // The push id is read from preferences at call time, so callers that save a new token
        // first send the new one.
        BookmarkData.Mobile mobile = new BookmarkData.Mobile();
        mobile.setAppVersion(appVersion);
        mobile.setOs(os);
        mobile.setOsVersion(osVersion);
        mobile.setPushId(pushId);
        mobile.setPushAllowed(isPushAllowed);

        String uuid = HardwareUtil.getDeviceId(m_Context);
        String locale = LocaleUtil.getAppLocale(m_Context);
        // The request is asynchronous; the method returns before the server answers.
        bookmarkApi.setDeviceInfo(uuid, locale, mobile, new RetroCallback() {
            @Override
            public void onError(Throwable t) {
                Logger.e("BookmarkFlow requestRegisterDevice onError", t);
            }

            @Override
            public void onSuccess(int code, Object receivedData) {
                BookmarkResponse.PostInfo postInfo = (BookmarkResponse.PostInfo) receivedData;
            }

            @Override
            public void onFailure(int code) {
                Logger.d("BookmarkFlow requestRegisterDevice onFailure code=" + code);
            }
        });
    }

    /**
     * Runs when the window regains focus after the POI flag has been set, such as on return from
     * map search.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Puts the app locale back and clears the flag, so this happens once for each return
        // rather than on every focus change.
        if( homeViewManager != null && homeViewManager.getPoi() && hasFocus) {
            Logger.d("<< hasFocus - " + hasFocus);
            // 지도 검색에서 빠져 나올때 마다 언어 설정 처리
            LocaleUtil.setLocale(IntroActivity.this, LocaleUtil.getAppLocale(m_Context));
            homeViewManager.setPoi(false);
        }
    }

    /**
     * Shows a popup that cannot be cancelled and whose button finishes the activity. It does
     * nothing if the activity is finishing or destroyed.
     */
    public void appIronError() {
            if (!isFinishing() && !isDestroyed()) {
                runOnUiThread(() -> {
                    // Checked again on the UI thread because the activity may have begun finishing
                    // between posting and running this block.
                    if (!isFinishing() && !isDestroyed()) {
                        AppIronErrorPopup popup = new AppIronErrorPopup(IntroActivity.this);
                        popup.setCancelable(false);
                        popup.setAppIronButtonClick(() -> {
                            finish();
                        });
                        // Stops web view loading so no page work goes on behind the blocking
                        // popup.
                        if (mainWebViewFragment != null && mainWebViewFragment.getWebView() != null) {
                            mainWebViewFragment.getWebView().stopLoading();
                        }

                        popup.show();

                        Window window = popup.getWindow();
                        if (window != null) {
                            Display display = getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            // The popup is 60 percent of the screen width on tablets and 90
                            // percent otherwise; a 1080-pixel-wide phone gives 972 pixels, a
                            // tablet of that width 648.
                            float widthScale = CommonUtil.isPad(IntroActivity.this) ? 0.6f : 0.9f;
                            int adjustedWidth = (int) (size.x * widthScale);
                            window.setLayout(adjustedWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }
                });
            }
    }

    /**
     * Setting this to true before the timer in showToturial fires keeps the splash on screen;
     * hideSplash can still be called directly.
     */
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Hides the splash view by setting it to GONE, so it takes no layout space.
     */
    public void hideSplash() {
        findViewById(R.id.v_intro).setVisibility(View.GONE);
    }

    @Override
    public void refreshWeatherInfo() {

    }
}
