/*
 * Drives IntroActivity through Robolectric's full create/start/resume, with StubServer started
 * before each test, then runs the main looper in real time so answers that come back from other
 * threads get handled. The tests check three things. The first screen shows the intro view, the
 * web fragment loads the main URL and the home view manager exists, and after settling the intro
 * view is gone and the device record carries the app's version. The server's notice reaches a
 * NoticePopup while no UpdatePopup shows. The AppIron check ends in its error popup, whose OK
 * button finishes the activity.
 */
package com.eltevia.icairport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eltevia.icairport.mainwebview.MainWebViewFragment;
import com.eltevia.icairport.mainwebview.WebViewConstants;
import com.eltevia.icairport.popup.AppIronErrorPopup;
import com.eltevia.icairport.popup.NoticePopup;
import com.eltevia.icairport.popup.UpdatePopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.server.StubServer;

/** IntroActivity started as Android starts it: BeaconApplication, then the splash over the web shell. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Runs before every test so each activity start finds the server up; every check below depends
     * on its answers.
     */
    @Before
    public void startServer() {
        StubServer.start();
    }

    /** Runs the main looper while the stand-in server's answers come in. */
    static void pump(long millis) throws InterruptedException {
        // Times by the wall clock, not the looper's clock, because answers arrive on other
        // threads. Each 50 ms sleep lets them post work and idle() runs it, so pump(1500) makes
        // about 30 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last run catches work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstScreenShowsTheSplashThenTheWebShell() throws Exception {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity activity = controller.get();

        assertTrue(activity.getApplication() instanceof BeaconApplication);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_intro).getVisibility());
        MainWebViewFragment web = (MainWebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.webview_fragment);
        assertNotNull(web);
        assertEquals(WebViewConstants.Companion.getMAIN_WEB_URL(), shadowOf(web.getWebView()).getLastLoadedUrl());
        assertNotNull(activity.getHomeViewManager());

        // The real-time pump lets server answers arrive, then idleFor advances the looper's clock
        // three seconds so delayed posts run before the intro view is checked.
        pump(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.v_intro).getVisibility());
        // The literal must equal the app's version, so a version change needs this string changed
        // too.
        assertTrue("the device registers with the app's version",
                StubServer.stored("devices").stream().anyMatch(d -> "4.0.8".equals(d.get("appVersion"))));
    }

    @Test
    public void introNoticePopupShowsTheServersPopupNotice() throws Exception {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        pump(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Scans every shown dialog instead of the latest, since other dialogs may come after the
        // notice; any UpdatePopup fails the test at once.
        NoticePopup notice = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("same version: no update popup", d instanceof UpdatePopup);
            if (d instanceof NoticePopup) {
                notice = (NoticePopup) d;
            }
        }
        assertNotNull(notice);
        assertTrue(notice.isShowing());
        // The title comes from the server's notice data, so it must match what StubServer serves.
        assertEquals("Terminal 1 car park works", ((TextView) notice.findViewById(R.id.tv_popup_notice_title)).getText().toString());
    }

    @Test
    public void appIronSwitchedOnEndsInItsErrorPopup() throws Exception {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // AppIron's own update check runs on its thread and answers through the main looper
        long end = System.currentTimeMillis() + 20000;
        while (!(ShadowDialog.getLatestDialog() instanceof AppIronErrorPopup) && System.currentTimeMillis() < end) {
            pump(200);
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppIronErrorPopup);
        assertTrue(dialog.isShowing());
        // Clicking OK has to finish the activity; a popup that only closes would fail here.
        dialog.findViewById(R.id.okButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
