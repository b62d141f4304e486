package com.eltevia.icairport.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The baggage tag screen as the deep link iiacguide://airbrs opens it (goMenu(AIR_BRS_BAG)): a missing tag
 * number and a too short one are told apart before anything is sent; a tag scanned from the bag of today's flight
 * shows its result in the form's place until search again brings the form back, and an unknown one is then told
 * it was not found, with no result left under the message.
 */
@RunWith(RobolectricTestRunner.class)
public class AirBrsBagFragmentTest {

    @Test
    public void missingAndShortTagNumbersAreRefusedAKnownTagIsShownAndAnUnknownOneIsToldNotFound() {
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goMenu(MenuEnum.AIR_BRS_BAG);
        LaunchedApp.idle();
        AirBrsBagFragment bag = app.find(AirBrsBagFragment.class);
        assertNotNull(bag);
        View root = bag.getView();
        // the form alone: no result panel, no call of the airline of a result
        assertTrue(root.findViewById(R.id.btn_air_brs_bag_search).isShown());
        assertFalse(root.findViewById(R.id.ll_air_brs_bag_result).isShown());
        assertFalse(root.findViewById(R.id.tool_air_brs_arrow_1).isShown());

        ((EditText) root.findViewById(R.id.et_air_brs_bag_flight_name)).setText("KE701");
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        assertTrue(LaunchedApp.latestDialogTexts().contains(app.getString(R.string.air_brs_bag_popup_fail_msg_2)));

        ((EditText) root.findViewById(R.id.et_air_brs_bag_barcode)).setText("1234");
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        assertTrue(LaunchedApp.latestDialogTexts().contains(app.getString(R.string.air_brs_bag_fail_msg_4)));

        // the tag number scanned from the bag tag comes back to the tag field
        root.findViewById(R.id.ll_bag_search).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(ZxingActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(app.activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0180123456"));
        assertEquals("0180123456", ((EditText) root.findViewById(R.id.et_air_brs_bag_barcode)).getText().toString());
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        LaunchedApp.idle();
        assertEquals("KE701", ((TextView) root.findViewById(R.id.tv_air_brs_bag_flight)).getText().toString());
        assertEquals("Narita", ((TextView) root.findViewById(R.id.tv_air_brs_bag_result_dest_airport_name)).getText().toString());
        // the result takes the form's place
        assertTrue(root.findViewById(R.id.tv_air_brs_bag_flight).isShown());
        assertFalse(root.findViewById(R.id.et_air_brs_bag_barcode).isShown());

        // search again brings the empty form back in the result's place
        View again = root.findViewById(R.id.ll_air_brs_bag_result_re_search);
        assertTrue(again.isShown() && again.getHeight() > 0);
        again.performClick();
        LaunchedApp.idle();
        assertTrue(root.findViewById(R.id.et_air_brs_bag_barcode).isShown());
        assertEquals("", ((EditText) root.findViewById(R.id.et_air_brs_bag_barcode)).getText().toString());
        assertFalse(root.findViewById(R.id.ll_air_brs_bag_result).isShown());

        // an unknown tag is told not found, with no result (the last one) under the message
        ((EditText) root.findViewById(R.id.et_air_brs_bag_flight_name)).setText("KE901");
        ((EditText) root.findViewById(R.id.et_air_brs_bag_barcode)).setText("0999999999");
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        LaunchedApp.idle();
        assertTrue(LaunchedApp.latestDialogTexts().contains(app.getString(R.string.air_brs_bag_fail_msg_1)));
        assertFalse(root.findViewById(R.id.ll_air_brs_bag_result).isShown());
        assertTrue(root.findViewById(R.id.et_air_brs_bag_barcode).isShown());
    }
}
