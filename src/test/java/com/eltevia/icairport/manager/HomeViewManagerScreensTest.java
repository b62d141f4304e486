/*
 * Drives HomeViewManager on an app started by LaunchedApp and checks where each call lands: the
 * fragment now on top of the container, the intent of a started activity, or the dialog shown. The
 * @Before method gives each test a fresh activity and manager. top() reads the container after
 * each call, so the assertions follow the calls in order. Checks that depend on delayed work first
 * let it run with LaunchedApp.later.
 */
package com.eltevia.icairport.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.airport.AirportCommonTabFragment;
import com.eltevia.icairport.airport.TransferSimulationActivity;
import com.eltevia.icairport.common.CommonWebViewFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.facility.ShoppingTabFragment;
import com.eltevia.icairport.flight.FlightSearchTabFragment;
import com.eltevia.icairport.home.HomeConstant;
import com.eltevia.icairport.mainwebview.MainWebViewFragment;
import com.eltevia.icairport.myplan.MyPlanPassengerTabFragment;
import com.eltevia.icairport.notice.NoticeListFragment;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.setup.SetupFragment;
import com.eltevia.icairport.transport.ParkingFeePaymentActivity;
import com.eltevia.icairport.transport.TransportTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The shell's navigation: from the started app, each family of screens opens on top of the container. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewManagerScreensTest {

    /**
     * Set again before every test, so no test sees another test's navigation.
     */
    private IntroActivity activity;
    private HomeViewManager homeViewManager;

    @Before
    public void startApp() {
        LaunchedApp app = LaunchedApp.start();
        activity = app.activity;
        homeViewManager = app.homeViewManager;
    }

    /**
     * The back test relies on this giving null once the container is empty.
     */
    private Fragment top() {
        return LaunchedApp.top(activity);
    }

    @Test
    public void eachScreenFamilyOpensOnTop() {
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
        assertTrue(top() instanceof SetupFragment);

        homeViewManager.goMainMenu(MenuEnum.SLIDE_NOTICE);
        assertTrue(top() instanceof NoticeListFragment);
        // The count is filtered by container id because the activity also holds fragments
        // elsewhere, such as the main web view fragment. One match after SETTING then NOTICE shows
        // the second screen replaced the first rather than stacking on it.
        assertEquals("the menu clears the stack first", 1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container).count());

        homeViewManager.goFlightSearch(FlightEnum.DEPARTURE.getCode());
        Fragment flight = top();
        assertTrue(flight instanceof FlightSearchTabFragment);
        // The flight type code reaches the tab fragment unchanged as its "BUNDLE_KEY_TAP_TYPE"
        // argument.
        assertEquals(FlightEnum.DEPARTURE.getCode(), flight.getArguments().getString("BUNDLE_KEY_TAP_TYPE"));

        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_AIRPORT1);
        assertTrue(top() instanceof AirportCommonTabFragment);

        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_SHOP);
        assertTrue(top() instanceof ShoppingTabFragment);

        // goTransportLink takes both the menu and the tab position from this bundle, and the menu
        // it is given becomes the last home menu.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT1);
        bundle.putInt("BUNDLE_KEY_MENU_POS", 1);
        homeViewManager.goTransportLink(bundle);
        assertTrue(top() instanceof TransportTabFragment);
        assertEquals(MenuEnum.SLIDE_SUB_TRANSPORT1, homeViewManager.getLastHomeMenu());

        homeViewManager.goArrMyPlan();
        Fragment myPlan = top();
        assertTrue(myPlan instanceof MyPlanPassengerTabFragment);
        assertEquals(1, myPlan.getArguments().getInt("BUNDLE_KEY_MENU_POS"));
    }

    @Test
    public void backOnANativeScreenLeavesTheScreenNotThePage() {
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
        assertTrue(top() instanceof SetupFragment);

        // Both halves of a key press are sent, as a device sends them, so the check holds
        // whichever half the back handling reacts to.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(top());
        // Back empties the container but keeps the activity running.
        assertFalse(activity.isFinishing());
        MainWebViewFragment web = (MainWebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_fragment);
        // A null last script means no JavaScript ran in the main web view, so back was handled
        // natively.
        assertNull("the page is not asked", shadowOf(web.getWebView()).getLastEvaluatedJavascript());

        LaunchedApp.later(1000); // the drawer opens a moment later
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
        assertTrue("the drawer opens the same menu again", top() instanceof SetupFragment);
    }

    @Test
    public void selfDrivingShuttleOpensItsPage() {
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_TRANSPORT3);
        Fragment web = top();
        assertTrue(web instanceof CommonWebViewFragment);
        WebView page = web.getView().findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        assertEquals("the page in the app's language (English here)", HomeConstant.URL_SELF_DRIVING_SHUTTLE_EN,
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void activitiesAndTheDiallerGetWhatTheyRead() {
        // The shadow keeps started intents in a queue, and each getNext call takes the oldest one,
        // so the reads below must follow the order of the calls.
        ShadowActivity shadow = shadowOf(activity);

        homeViewManager.goTransferSimulation("A1");
        Intent simulation = shadow.getNextStartedActivity();
        assertEquals(TransferSimulationActivity.class.getName(), simulation.getComponent().getClassName());
        assertEquals("A1", simulation.getStringExtra("guideCode"));

        homeViewManager.goParkingFeePaymentWeb("P01", "park", "100", "car");
        ShadowActivity.IntentForResult payment = shadow.getNextStartedActivityForResult();
        assertEquals(ParkingFeePaymentActivity.class.getName(), payment.intent.getComponent().getClassName());
        // The payment screen is started for a result with request code 2000.
        assertEquals(2000, payment.requestCode);
        assertEquals("park", payment.intent.getStringExtra("parkId"));
        assertEquals("car", payment.intent.getStringExtra("carNo"));
        // Draining this entry leaves the queue empty, so the check after the close button sees
        // only what that button started.
        shadow.getNextStartedActivity(); // a start for a result is in the plain list of starts too

        // The popup's left button is close and its right button dials. Because close dismisses the
        // popup, it is shown a second time for the dial check.
        homeViewManager.showCallPopup("032-741-0000", "Information desk");
        ButtonPopup popup = (ButtonPopup) ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_popup_button_left_btn).performClick();
        assertEquals("close dials nothing", null, shadow.getNextStartedActivity());
        homeViewManager.showCallPopup("032-741-0000", "Information desk");
        ((ButtonPopup) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_popup_button_right_btn).performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in, without placing
        // the call.
        assertEquals("tel:032-741-0000", dial.getDataString());
    }

    @Test
    public void hidingANoticeLeavesShownTheNoticeWhoseIdEndsTheHiddenId() {
        LaunchedApp.later(3000); // the start's notices have come in
        // the user hid notice XN0001 earlier (the ids are kept comma-terminated); N0001 is another notice
        IIACGuidePreference.getInstance(activity).setNoticePopupUsid("XN0001,");
        // Keeping the dialog shown before the call lets assertNotSame tell a new popup from one
        // already shown at the start.
        Dialog before = ShadowDialog.getLatestDialog();
        homeViewManager.showIntroNoticePopup();
        assertNotSame("the popup opens", before, ShadowDialog.getLatestDialog());
        // The notice's title among the popup's texts shows that N0001 was not treated as hidden
        // merely because the hidden id XN0001 ends with it.
        assertTrue(LaunchedApp.latestDialogTexts().contains("Terminal 1 car park works"));
    }
}
