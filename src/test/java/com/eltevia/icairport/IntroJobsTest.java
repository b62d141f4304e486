/*
 * Exercises the jobs IntroActivity runs for its web shell: calls from the page's JavaScript
 * bridge, deep links, push and beacon intents and broadcasts, the back key and the Setting extra.
 * Most tests get an activity from start() with a built intent or from LaunchedApp.start(), trigger
 * one job and settle with LaunchedApp.idle(). Each then reads the last JavaScript the main web
 * view evaluated, or the activity the shell started. Helpers reach the main web view through
 * webview_fragment and its bridge object registered as IIACGuideBridge. pageFinished fires the
 * client's onPageFinished to release work held until the page loads.
 */
package com.eltevia.icairport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alnedex.icnmap.MainActivity;
import com.eltevia.icairport.airport.CustomBarcodeScannerActivity;
import com.eltevia.icairport.beacon.BeaconServiceReceiver;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.mainwebview.BaseWebView;
import com.eltevia.icairport.mainwebview.BottomSheetWebViewFragment;
import com.eltevia.icairport.mainwebview.MainWebViewFragment;
import com.eltevia.icairport.mainwebview.PopupWebViewActivity;
import com.eltevia.icairport.mainwebview.WebViewConstants;
import com.eltevia.icairport.mainwebview.WebAppInterface;
import com.eltevia.icairport.myplan.IIACFirebaseService;
import com.eltevia.icairport.transport.TransportT1TabFragment;
import com.eltevia.icairport.transport.TransportTabFragment;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.StubServer;

/** The jobs the shell runs from IntroActivity: the page's bridge, deep links, push, beacon, back, Setting=Open. */
@RunWith(RobolectricTestRunner.class)
public class IntroJobsTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    /**
     * Creates, starts and resumes without settling the looper, so a test can see state from before
     * any server answer, such as the JavaScript queue.
     */
    private static IntroActivity start(Intent intent) {
        return Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
    }

    private static Intent deepLink(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Making the intent explicit sends it straight to IntroActivity with the URI as its data,
        // as a launched deep link arrives.
        intent.setClass(ApplicationProvider.getApplicationContext(), IntroActivity.class);
        return intent;
    }

    private static BaseWebView web(IntroActivity activity) {
        return ((MainWebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_fragment)).getWebView();
    }

    private static WebAppInterface bridge(IntroActivity activity) {
        // The cast assumes the object under that name is the WebAppInterface; renaming the
        // interface breaks every bridge test.
        return (WebAppInterface) shadowOf(web(activity)).getJavascriptInterface("IIACGuideBridge");
    }

    /** The page finished loading, as the web view would report it. */
    private static void pageFinished(IntroActivity activity) {
        WebView webView = web(activity);
        // Calls the client directly with a fixed URL, as the web view would after a load, then
        // settles so JavaScript posted in response runs.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://icnplus.example:11040/");
        LaunchedApp.idle();
    }

    private static void grant(String... permissions) {
        // Granted on the shadow application before the activity starts, so the code's permission
        // checks pass without a system prompt.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(permissions);
    }

    @Test
    public void bridgeMoveToOpensThePopupWebViewWhosePaymentResultGoesBackToThePage() {
        IntroActivity activity = LaunchedApp.start().activity;
        // The argument is the JSON the page sends; isBottom false picks the full-screen
        // PopupWebViewActivity, where true picks the bottom sheet tested next.
        bridge(activity).moveTo("{\"url\":\"https://icnplus.example:11040/notice\",\"isBottom\":false}");
        LaunchedApp.idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PopupWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("https://icnplus.example:11040/notice", started.intent.getStringExtra("url"));
        // 2004 is the request code under which the returned result is routed back to the page.
        assertEquals(2004, started.requestCode);

        // The paymentResult extra reaches the page as a quoted string argument of
        // invokeNativeCallback.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("paymentResult", "Fee isn't due"));
        LaunchedApp.idle();
        assertEquals("javascript:invokeNativeCallback(\"Fee isn't due\")", shadowOf(web(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void bridgeMoveToBottomOpensTheBottomSheetWebView() {
        IntroActivity activity = LaunchedApp.start().activity;
        bridge(activity).moveTo("{\"url\":\"https://icnplus.example:11040/notice\",\"isBottom\":true}");
        LaunchedApp.idle();

        BottomSheetWebViewFragment sheet = null;
        // The sheet is searched among all fragments because it is a dialog fragment, not one
        // placed in a container.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetWebViewFragment) sheet = (BottomSheetWebViewFragment) f;
        }
        assertNotNull(sheet);
        assertTrue(sheet.getDialog().isShowing());
        WebView sheetWeb = sheet.getDialog().findViewById(R.id.webview);
        assertEquals("https://icnplus.example:11040/notice", shadowOf(sheetWeb).getLastLoadedUrl());
    }

    @Test
    public void bridgeQrCameraResultGoesBackToThePage() {
        // With camera permission already granted, openQRCamera starts the scanner directly.
        grant(Manifest.permission.CAMERA);
        IntroActivity activity = LaunchedApp.start().activity;
        bridge(activity).openQRCamera();
        LaunchedApp.idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomBarcodeScannerActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("qrResult", "M1KIM/JIN"));
        LaunchedApp.idle();
        // The result is JSON-quoted, not pasted: the slash comes out as \/ inside the string.
        assertEquals("javascript:setQRCameraResult(\"M1KIM\\/JIN\");", shadowOf(web(activity)).getLastEvaluatedJavascript());

        // a code of more than one line reaches the page as it is
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("qrResult", "Gate 12\nBoarding 50%"));
        LaunchedApp.idle();
        // The newline comes out as the \n escape, so the javascript: URL stays one line while the
        // page still gets two lines.
        assertEquals("javascript:setQRCameraResult(\"Gate 12\\nBoarding 50%\");", shadowOf(web(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void bridgeOpenMapViewOpensTheIndoorMap() {
        // Location and Bluetooth permissions are granted so the map starts without asking. No
        // settling follows: the map activity is started within the bridge call itself.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        IntroActivity activity = LaunchedApp.start().activity;
        bridge(activity).openMapViewByUsid("{\"locale\":\"en\",\"usid\":\"POI-17\"}");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("POI-17", started.getStringExtra("usid"));
        assertEquals("startMapTarget", started.getStringExtra("type"));
    }

    @Test
    public void deepLinkMapOpensTheIndoorMapAtItsDestination() {
        // destinationPoint becomes the usid extra; the map is started while the activity is
        // created, before any settling.
        IntroActivity activity = start(deepLink("iiacguide://map?startPoint=A&destinationPoint=GATE-12"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("GATE-12", started.getStringExtra("usid"));
    }

    @Test
    public void deepLinkFindRoutePoiReachesThePageOnceLoaded() {
        IntroActivity activity = start(deepLink("iiacguide://findroutepoi?poi=P-300"));
        // Before the page has loaded, the call waits in the web view's JavaScript queue instead of
        // being evaluated.
        assertEquals("javascript:findRoutePoi('P-300')", web(activity).getJsQueue());

        pageFinished(activity);
        assertEquals("javascript:findRoutePoi('P-300')", shadowOf(web(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void deepLinkLoginLinkageHandsTheAccountToThePage() {
        // The query values are passed in the order type, id, name, phone, ci, email, foreignerYn,
        // with type first even though id precedes it in the URI.
        IntroActivity activity = start(deepLink("iiacguide://loginlinkage?id=u1&type=naver&name=Kim&phone=010&ci=c&email=k@x.example&foreignerYn=N"));
        LaunchedApp.idle();
        assertEquals("javascript:moveOtherLogin('naver','u1', 'Kim', '010', 'c', 'k@x.example', 'N')",
                shadowOf(web(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void mainPagesParkingLinkOpensTheT1TransportTab() throws Exception {
        String page;
        // Fetches the main page over HTTP; with the \A delimiter, next() returns the whole stream
        // as one token.
        try (Scanner in = new Scanner(new URL(WebViewConstants.Companion.getMAIN_WEB_URL()).openStream(), "UTF-8")) {
            page = in.useDelimiter("\\A").next();
        }
        // Takes the first href with the parkingpayment scheme; the page is the failure message, so
        // a miss shows what was served.
        Matcher link = Pattern.compile("href=\"(iiacguide://parkingpayment[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        IntroActivity activity = start(deepLink(link.group(1)));
        LaunchedApp.idle();
        // The link must select the first transport menu and put TransportTabFragment in the
        // container. Its pager must sit on item 0 with the T1 tab page visible.
        assertEquals(MenuEnum.SLIDE_SUB_TRANSPORT1, activity.getHomeViewManager().getLastHomeMenu());
        Fragment transport = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(transport instanceof TransportTabFragment);
        ViewPager pager = transport.getView().findViewById(R.id.main_st_view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(transport.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TransportT1TabFragment && f.isVisible()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws its picture
    public void startCommandWithTheMapLinkEndsAndWritesItsScreen() throws Throwable {
        File screen = new File("target/start/screen.txt"), png = new File("target/start/screen.png");
        // Old outputs are deleted first so the checks only pass on files this run wrote.
        screen.delete();
        png.delete();
        // The link reaches StartApp as a system property, cleared in finally so later tests never
        // see it.
        System.setProperty("start.uri", "iiacguide://map?destinationPoint=2007");
        try {
            StartApp start = new StartApp();
            // compose wraps a statement that calls start.start(); evaluating it runs the start
            // inside whatever setup compose adds.
            start.compose.apply(new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    start.start();
                }
            }, Description.EMPTY).evaluate();
        } finally {
            System.clearProperty("start.uri");
        }

        String shown = new String(Files.readAllBytes(screen.toPath()), "UTF-8");
        // The text must name MainActivity on top, show no second window (popups of the intro
        // activity would be one) and hold no line with "failed:".
        assertTrue(shown, shown.contains("on top: " + MainActivity.class.getName()));
        assertFalse("the popups of IntroActivity, below, don't show over the map", shown.contains("window 2"));
        assertFalse(shown, shown.contains("failed:"));
        assertTrue(png.length() > 0);
    }

    @Test
    public void pushNotificationIntentReachesThePage() {
        // BUNDLE_KEY_PUSH_NOTI true marks the start as coming from a push; the title, text and
        // FIMS id extras are what the page receives.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IntroActivity.class)
                .putExtra("BUNDLE_KEY_PUSH_NOTI", true)
                .putExtra("BUNDLE_KEY_PUSH_TITLE", "Gate change")
                .putExtra("BUNDLE_KEY_PUSH_DESC", "KE123 now boards at 250")
                .putExtra("BUNDLE_KEY_PUSH_FIMS_ID", "F1");
        IntroActivity activity = start(intent);

        pageFinished(activity);
        String js = shadowOf(web(activity)).getLastEvaluatedJavascript();
        // Only the start is compared, because the object after fimsId carries further fields.
        assertTrue(js, js.startsWith("javascript:receiveNotification(\"Gate change\", \"KE123 now boards at 250\", {\"fimsId\":\"F1\""));
    }

    @Test
    public void pushTappedWhileTheAppRunsReachesThePageOnce() {
        IntroActivity activity = LaunchedApp.start().activity;
        pageFinished(activity);
        // Calling onNewIntent after the page has loaded stands for a push tapped while the app is
        // already running.
        activity.onNewIntent(new Intent(ApplicationProvider.getApplicationContext(), IntroActivity.class)
                .putExtra("BUNDLE_KEY_PUSH_NOTI", true).putExtra("BUNDLE_KEY_PUSH_TITLE", "Gate change")
                .putExtra("BUNDLE_KEY_PUSH_DESC", "KE123 now boards at 250").putExtra("BUNDLE_KEY_PUSH_FIMS_ID", "F1"));
        LaunchedApp.idle();
        assertTrue(shadowOf(web(activity)).getLastEvaluatedJavascript().startsWith("javascript:receiveNotification(\"Gate change\""));

        // the page goes on to another page: the push is not handed to it again (nothing runs after the mark)
        web(activity).evaluateJavascript("javascript:void(0)", null);
        web(activity).loadUrl("https://icnplus.example:11040/notice");
        pageFinished(activity);
        assertEquals("javascript:void(0)", shadowOf(web(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void pushTextWithQuotesAndLineBreaksReachesThePageAsItIs() {
        IntroActivity activity = LaunchedApp.start().activity;
        pageFinished(activity);
        activity.onNewIntent(new Intent(ApplicationProvider.getApplicationContext(), IntroActivity.class)
                .putExtra("BUNDLE_KEY_PUSH_NOTI", true).putExtra("BUNDLE_KEY_PUSH_TITLE", "Gate \"250\" open")
                .putExtra("BUNDLE_KEY_PUSH_DESC", "KE123 boards now.\nPlease go to the gate."));
        LaunchedApp.idle();
        String js = shadowOf(web(activity)).getLastEvaluatedJavascript();
        // Quotes in the title come out as \" and the line break as \n, keeping the JavaScript
        // string literal intact.
        assertTrue(js, js.startsWith("javascript:receiveNotification(\"Gate \\\"250\\\" open\", \"KE123 boards now.\\nPlease go to the gate.\", {"));
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensThePage() {
        IIACFirebaseService service = Robolectric.setupService(IIACFirebaseService.class);
        // A data-only Firebase message with push type, number, title and text, passed to the
        // service's handler directly.
        service.onMessageReceived(new RemoteMessage.Builder("guide@fcm.example")
                .addData("pushType", "NOTICE").addData("pushNo", "77")
                .addData("title", "Notice").addData("message", "Winter schedule").build());

        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0; a different id would make this null.
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        // The intent inside the notification's PendingIntent is then used to start the activity,
        // proving the tap leads back to the page.
        Intent back = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), back.getComponent().getClassName());

        IntroActivity activity = start(back);
        pageFinished(activity);
        String js = shadowOf(web(activity)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:receiveNotification(\"Notice\", \"Winter schedule\""));
    }

    @Test
    public void beaconBroadcastReachesThePage() {
        IntroActivity activity = LaunchedApp.start().activity;
        // setPackage limits the broadcast to the app itself. The zone and terminal extras reach
        // the page as the zoneCd and terminal fields.
        activity.sendBroadcast(new Intent("ACTION_FORGROUND_RECEIVE_BEACON").setPackage(activity.getPackageName())
                .putExtra("beaconZone", "ZDC").putExtra("terminal", "T1"));
        LaunchedApp.idle();
        String js = shadowOf(web(activity)).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:receiveNotification("));
        assertTrue(js, js.contains("\"zoneCd\":\"ZDC\", \"terminal\":\"T1\""));
    }

    @Test
    public void pushBroadcastReachesThePage() {
        IntroActivity activity = LaunchedApp.start().activity;
        activity.sendBroadcast(new Intent("com.eltevia.icairport.action.RECEIVE_PUSH").setPackage(activity.getPackageName())
                .putExtra("BUNDLE_KEY_PUSH_TITLE", "Gate change").putExtra("BUNDLE_KEY_PUSH_DESC", "KE123 now boards at 250"));
        LaunchedApp.idle();
        String js = shadowOf(web(activity)).getLastEvaluatedJavascript();
        // Without a FIMS id extra, the page gets an empty fimsId.
        assertTrue(js, js.startsWith("javascript:receiveNotification(\"Gate change\", \"KE123 now boards at 250\", {\"fimsId\":\"\""));
    }

    @Test
    public void beaconServiceBroadcastPostsANotificationBackToTheApp() {
        Context context = ApplicationProvider.getApplicationContext();
        // The receiver is called directly. Exactly one notification must result, and its intent
        // back to IntroActivity carries BEACON_NOTI and the zone.
        new BeaconServiceReceiver().onReceive(context, new Intent("com.eltevia.icairport.action.RECEIVE_BEACON")
                .putExtra("beaconZone", "ZDD").putExtra("terminal", "T1").putExtra("gate", "12")
                .putExtra("notiTitle", "Boarding soon").putExtra("notiMsg1", "Gate 12").putExtra("notiMsg2", ""));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent back = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("BEACON_NOTI", false));
        assertEquals("ZDD", back.getStringExtra("beaconZone"));
    }

    @Test
    public void backKeyAsksThePageFirst() {
        IntroActivity activity = LaunchedApp.start().activity;
        // Back goes through the dispatcher, and the shell first asks the page with webviewBack
        // instead of leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        LaunchedApp.idle();
        assertEquals("javascript:webviewBack();", shadowOf(web(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void settingOpenGoesToTheSettingMenu() {
        // Setting=Open selects the setting menu while the activity is created, so no settling is
        // needed before the check.
        IntroActivity activity = start(new Intent(ApplicationProvider.getApplicationContext(), IntroActivity.class)
                .putExtra("Setting", "Open"));
        assertNotNull(activity.getHomeViewManager());
        assertEquals(MenuEnum.SLIDE_SETTING, activity.getHomeViewManager().getLastHomeMenu());
    }
}
