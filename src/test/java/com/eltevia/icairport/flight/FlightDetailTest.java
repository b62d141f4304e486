/*
 * Walks one departure's detail screen through My plan, sharing and the gate map. open pushes a
 * FlightDetailFragment by fims id with tap type D. menuRow reaches a menu row's clickable view by
 * its child index, and bookmarked reads the bookmarks StubServer stored. Order matters: D0002 is
 * added first, so adding D0003 on the same day is refused. D0002 is then removed through the view
 * kept from its own screen. Share and gate clicks follow, each after a one-second gap so the 600
 * ms tap guard lets them through.
 */
package com.eltevia.icairport.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.indoor.FacilityMapFragment;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.realm.NaverMapRealmController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * A departure's detail: "My plan" adds the flight (server bookmark and local plan) and removes it again; in
 * passenger mode a second departure of the same day is refused; sharing by SMS sends the flight; the gate icon
 * opens the indoor map at the gate's position (the start's map table). The detail is opaque over the board.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailTest {

    @Test
    public void myPlanAddRemoveSameDayRefusedShareAndGateOnMap() {
        LaunchedApp app = LaunchedApp.start();
        // The gate icon at the end looks up the map table filled by the start, so the test waits
        // for its row, capped at 100 idle passes.
        for (int i = 0; i < 100 && new NaverMapRealmController(app).findData("1014") == null; i++) {
            LaunchedApp.idle();
        }
        MyPlanRealmController plans = new MyPlanRealmController(app);
        FlightDetailFragment detail = open(app, "D0002");
        // A departure hides the arrival flight id.
        assertTrue(!detail.getView().findViewById(R.id.tv_flight_detail_arrival_pid).isShown());
        assertEquals("the detail hides the board beneath it", 0xff,
                ((ColorDrawable) detail.getView().getBackground()).getAlpha());
        // This view belongs to D0002's screen and is clicked again later, after D0003's detail was
        // opened over it.
        View register = menuRow(detail, 2);

        register.performClick();
        LaunchedApp.idle();
        assertNotNull(plans.findData("D0002"));
        assertTrue(bookmarked("D0002"));

        FlightDetailFragment other = open(app, "D0003");
        menuRow(other, 2).performClick();
        // The refusal shows as the passenger warning dialog, and nothing is stored for D0003.
        assertTrue(LaunchedApp.latestDialogTexts().contains(app.getString(R.string.myplan_passenger_register_warning)));
        assertNull(plans.findData("D0003"));

        LaunchedApp.later(1000);
        // A second click on the same My plan row removes both the local plan and the server
        // bookmark.
        register.performClick();
        LaunchedApp.idle();
        assertNull(plans.findData("D0002"));
        assertTrue(!bookmarked("D0002"));

        LaunchedApp.later(1000);
        menuRow(detail, 3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_popup_share_sms).performClick();
        Intent sms = shadowOf(app.activity).getNextStartedActivity();
        // Each getNextStartedActivity call takes the next started intent. Intents other than
        // ACTION_SENDTO are skipped until the SMS one comes up.
        while (!Intent.ACTION_SENDTO.equals(sms.getAction())) {
            sms = shadowOf(app.activity).getNextStartedActivity();
        }
        assertTrue(sms.getStringExtra("sms_body").contains("OZ202 To Los Angeles, gate "));

        LaunchedApp.later(1000);
        detail.getView().findViewById(R.id.iv_flight_detail_gate).performClick();
        LaunchedApp.idle();
        FacilityMapFragment map = app.find(FacilityMapFragment.class);
        assertNotNull(map);
        // The check compares the exact string the map screen receives as its latitude argument.
        assertEquals("37.44950", map.getArguments().getString("BUNDLE_KEY_FACILITY_LAT"));
    }

    private static FlightDetailFragment open(LaunchedApp app, String fimsId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", "D");
        bundle.putString("BUNDLE_KEY_FIMS_ID", fimsId);
        app.homeViewManager.goFlightDetail(bundle);
        LaunchedApp.idle();
        LaunchedApp.later(1000); // past the screen's 600 ms tap guard
        return app.find(FlightDetailFragment.class);
    }

    /** The detail's menu rows under their header: 1 airline phone, 2 my plan, 3 share. */
    private static View menuRow(FlightDetailFragment detail, int index) {
        return ((LinearLayout) detail.getView().findViewById(R.id.ll_flight_detail_menu)).getChildAt(index).findViewById(R.id.rl_menu_row);
    }

    private static boolean bookmarked(String fimsId) {
        // A flight counts as bookmarked when any stored bookmark record has that fimsId.
        return StubServer.stored("bookmarks").stream().anyMatch(r -> fimsId.equals(r.get("fimsId")));
    }
}
