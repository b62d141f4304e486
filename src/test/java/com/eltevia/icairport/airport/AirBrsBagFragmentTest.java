package com.eltevia.icairport.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6App;
import com.eltevia.icairport.common.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The baggage tag screen as the deep link iiacguide://airbrs opens it (goMenu(AIR_BRS_BAG)): a missing tag
 * number and a too short one are told apart before anything is sent; a tag scanned from the bag of today's flight
 * shows its result, and an unknown one is told it was not found.
 */
@RunWith(RobolectricTestRunner.class)
public class AirBrsBagFragmentTest {

    @Test
    public void missingAndShortTagNumbersAreRefusedAndAKnownTagIsShown() {
        Screens6App app = Screens6App.start();
        app.homeViewManager.goMenu(MenuEnum.AIR_BRS_BAG);
        Screens6App.idle();
        AirBrsBagFragment bag = app.find(AirBrsBagFragment.class);
        assertNotNull(bag);
        View root = bag.getView();

        ((EditText) root.findViewById(R.id.et_air_brs_bag_flight_name)).setText("KE701");
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        assertTrue(Screens6App.latestDialogTexts().contains(app.getString(R.string.air_brs_bag_popup_fail_msg_2)));

        ((EditText) root.findViewById(R.id.et_air_brs_bag_barcode)).setText("1234");
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        assertTrue(Screens6App.latestDialogTexts().contains(app.getString(R.string.air_brs_bag_fail_msg_4)));

        // the tag number scanned from the bag tag comes back to the tag field
        root.findViewById(R.id.ll_bag_search).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(ZxingActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(app.activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0180123456"));
        assertEquals("0180123456", ((EditText) root.findViewById(R.id.et_air_brs_bag_barcode)).getText().toString());
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        Screens6App.idle();
        assertEquals("KE701", ((TextView) root.findViewById(R.id.tv_air_brs_bag_flight)).getText().toString());
        assertEquals("Narita", ((TextView) root.findViewById(R.id.tv_air_brs_bag_result_dest_airport_name)).getText().toString());
    }

    @Test
    public void anUnknownTagIsToldNotFound() {
        Screens6App app = Screens6App.start();
        app.homeViewManager.goMenu(MenuEnum.AIR_BRS_BAG);
        Screens6App.idle();
        View root = app.find(AirBrsBagFragment.class).getView();
        ((EditText) root.findViewById(R.id.et_air_brs_bag_flight_name)).setText("KE901");
        ((EditText) root.findViewById(R.id.et_air_brs_bag_barcode)).setText("0999999999");
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        Screens6App.idle();
        assertTrue(Screens6App.latestDialogTexts().contains(app.getString(R.string.air_brs_bag_fail_msg_1)));
    }
}
