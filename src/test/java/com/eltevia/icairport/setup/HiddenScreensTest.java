/*
 * Walks the hidden settings screens through the launched app and checks both the UI and the
 * records StubServer kept. Each test that needs the hidden screen first gives the package a
 * signature, goes to settings and taps the auto-delete label four times. The exclude helper does
 * the same four taps on the departure search before opening a flight detail, whose right button
 * then excludes that flight. One test excludes two flights, lists them, takes one back and opens
 * the indoor test. Another checks that gate times reach gate-times only with the right key, and
 * the third switches on position mode so a facility detail shows its hidden arrow.
 */
package com.eltevia.icairport.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.code.FlightEnum;
import com.eltevia.icairport.flight.DepartureFlightSearchInputFragment;
import com.eltevia.icairport.flight.FlightDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stub.server.StubServer;

/**
 * The hidden screens: flights excluded from the flight detail's hidden mode are listed by the settings' hidden
 * screen and one is taken back; that screen opens the indoor test, which draws a path once both gates are chosen; the gate times (the real-time screen's
 * hidden page) are not sent with a wrong key and are with the right one; its position mode lets a facility's
 * detail open the position map, which stores the facility's position.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenScreensTest {

    @Test
    public void excludedFlightsAreListedAndOneTakenBackAndIndoorTestOpens() {
        LaunchedApp app = LaunchedApp.start();
        exclude(app, "D0001");
        exclude(app, "D0004");
        // One stored exclusion per fimsId, both in place before the hidden screen lists them.
        assertEquals(2, StubServer.stored("flight-excepts").size());

        // the hidden screen shows the app's signing key hash; an installed app is always signed
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102030405")};
        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
        LaunchedApp.idle();
        // After a one-second pause, four clicks on the auto-delete label in a row open
        // HiddenFragment.
        tapFourTimes(app.find(SetupFragment.class).getView().findViewById(R.id.tv_auto_delete));
        View hidden = app.find(HiddenFragment.class).getView();
        hidden.findViewById(R.id.ll_flight_except).performClick();
        LaunchedApp.idle();
        RecyclerView excluded = app.find(FlightExcept.class).getView().findViewById(R.id.rv_flight_except_list);
        // The two excluded flights show in the list as KE701 and KE901.
        assertTrue(LaunchedApp.rows(excluded).containsAll(List.of("KE701", "KE901")));

        // Tapping the first row opens a confirm popup; its right button takes the flight back,
        // which leaves one stored exclusion.
        LaunchedApp.tapRow(excluded, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_popup_button_right_btn).performClick();
        LaunchedApp.idle();
        assertEquals(1, StubServer.stored("flight-excepts").size());

        hidden.findViewById(R.id.ll_naver_indoor_test).performClick();
        LaunchedApp.idle();
        View indoor = app.find(IndoorTestFragment.class).getView();
        indoor.findViewById(R.id.btn_indoor_test_search).performClick(); // no gates chosen: stays on the form
        assertEquals(View.GONE, indoor.findViewById(R.id.ll_indoor_test_map).getVisibility());
        // Each choice button opens a list. pick chooses a row from it: the first row for the exit,
        // the second for the gate.
        indoor.findViewById(R.id.btn_indoor_test_choice_exit).performClick();
        LaunchedApp.pick(0);
        indoor.findViewById(R.id.btn_indoor_test_choice_gate).performClick();
        LaunchedApp.pick(1);
        indoor.findViewById(R.id.btn_indoor_test_search).performClick();
        LaunchedApp.later(500); // the map gets ready once it shows, and draws the path between the gates
        // The map and its next-step button both show only after a search with both choices made.
        assertEquals(View.VISIBLE, indoor.findViewById(R.id.ll_indoor_test_map).getVisibility());
        assertEquals(View.VISIBLE, indoor.findViewById(R.id.btn_indoor_test_next_step).getVisibility());
    }

    @Test
    public void gateTimesNeedTheKeyToBeSent() {
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goHiddenGatePage(); // as four quick taps on the real-time screen's hidden area do
        LaunchedApp.idle();
        View gate = app.find(HiddenGateFragment.class).getView();
        EditText t1Open = gate.findViewById(R.id.et_hidden_t1_1_open);
        // The form starts filled with the times read for P01: 0600 for T1's first open field and
        // 0700 for T2's second.
        assertEquals("0600", t1Open.getText().toString());
        assertEquals("0700", ((TextView) gate.findViewById(R.id.et_hidden_t2_2_open)).getText().toString());

        gate.findViewById(R.id.btn_hidden_change).performClick();
        t1Open.setText("0630");
        ((EditText) gate.findViewById(R.id.et_hidden_key)).setText("wrong");
        // With the key set to wrong, apply sends nothing, so gate-times stays empty.
        gate.findViewById(R.id.btn_hidden_apply).performClick();
        LaunchedApp.idle();
        assertTrue(StubServer.stored("gate-times").isEmpty());

        ((EditText) gate.findViewById(R.id.et_hidden_key)).setText("YOUR_GATE_ADMIN_KEY");
        // The same edited form applied with the right key stores exactly one record, and its data
        // holds the edited 0630.
        gate.findViewById(R.id.btn_hidden_apply).performClick();
        LaunchedApp.idle();
        List<Map<String, Object>> sent = StubServer.stored("gate-times");
        assertEquals(1, sent.size());
        assertTrue(String.valueOf(sent.get(0).get("data")).contains("0630"));
    }

    @Test
    public void positionModeLetsAFacilityDetailStoreItsMapPosition() {
        LaunchedApp app = LaunchedApp.start();
        // Idles up to 100 times until facility F100 is found through FacilityRealmController,
        // before any facility detail is opened.
        for (int i = 0; i < 100 && new com.eltevia.icairport.realm.FacilityRealmController(app).findData("F100") == null; i++) {
            LaunchedApp.idle();
        }
        // Without position mode, the detail's hidden arrow is gone.
        assertEquals(View.GONE, facilityDetail(app).findViewById(R.id.tool_facility_arrow_hidden).getVisibility());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102030405")};
        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_SETTING);
        LaunchedApp.idle();
        tapFourTimes(app.find(SetupFragment.class).getView().findViewById(R.id.tv_auto_delete));
        ((android.widget.CompoundButton) app.find(HiddenFragment.class).getView().findViewById(R.id.tb_naver_position_mode)).setChecked(true);

        // A new detail is opened after the mode is switched on, because the one opened above had
        // its arrow gone.
        View detail = facilityDetail(app);
        LaunchedApp.later(1000);
        detail.findViewById(R.id.tool_facility_arrow_hidden).performClick();
        LaunchedApp.idle();
        // Registering on the position map stores a record for F100 under facility-positions.
        app.find(NaverPositionMapFragment.class).getView().findViewById(R.id.btn_naver_position_register).performClick();
        LaunchedApp.idle();
        assertTrue(StubServer.stored("facility-positions").stream().anyMatch(r -> "F100".equals(r.get("facilityId"))));
    }

    /**
     * Opens a shop facility detail for F100 in T1 and returns its view; each call opens a new
     * detail.
     */
    private static View facilityDetail(LaunchedApp app) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_SHOP);
        bundle.putString("BUNDLE_KEY_FACILITY_ID", "F100");
        bundle.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        app.homeViewManager.goFacilityDetail(bundle);
        LaunchedApp.idle();
        return app.find(com.eltevia.icairport.facility.FacilityDetailFragment.class).getView();
    }

    /** The flight search's hidden mode (four quick taps), then the detail's exclude button. */
    private static void exclude(LaunchedApp app, String fimsId) {
        app.homeViewManager.goFlightSearch(FlightEnum.DEPARTURE.getCode());
        LaunchedApp.idle();
        tapFourTimes(app.find(DepartureFlightSearchInputFragment.class).getView().findViewById(R.id.tv_flight_except));
        // Tap type D with the fimsId opens that departure flight's detail.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", "D");
        bundle.putString("BUNDLE_KEY_FIMS_ID", fimsId);
        app.homeViewManager.goFlightDetail(bundle);
        LaunchedApp.idle();
        // After one second, the detail's right button panel excludes the flight while hidden mode
        // is on.
        LaunchedApp.later(1000);
        app.find(FlightDetailFragment.class).getView().findViewById(R.id.rl_right_btn_panel).performClick();
        LaunchedApp.idle();
    }

    /**
     * Lets one second pass on the clock, then makes four clicks with no time between them; idle
     * then runs what the clicks set off.
     */
    private static void tapFourTimes(View view) {
        LaunchedApp.later(1000);
        for (int i = 0; i < 4; i++) {
            view.performClick();
        }
        LaunchedApp.idle();
    }
}
