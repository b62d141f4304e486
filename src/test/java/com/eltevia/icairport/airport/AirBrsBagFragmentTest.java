package com.eltevia.icairport.airport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6Host;
import com.eltevia.icairport.common.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The baggage tag screen as the deep link iiacguide://airbrs opens it (goMenu(AIR_BRS_BAG)): a missing tag
 * number and a too short one are told apart before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AirBrsBagFragmentTest {

    @Test
    public void missingAndShortTagNumbersAreRefused() {
        Screens6Host host = Screens6Host.start();
        host.homeViewManager.goMenu(MenuEnum.AIR_BRS_BAG);
        Screens6Host.idle();
        AirBrsBagFragment bag = host.find(AirBrsBagFragment.class);
        assertNotNull(bag);
        View root = bag.getView();

        ((EditText) root.findViewById(R.id.et_air_brs_bag_flight_name)).setText("KE101");
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        assertTrue(Screens6Host.latestDialogTexts().contains(host.getString(R.string.air_brs_bag_popup_fail_msg_2)));

        ((EditText) root.findViewById(R.id.et_air_brs_bag_barcode)).setText("1234");
        root.findViewById(R.id.btn_air_brs_bag_search).performClick();
        assertTrue(Screens6Host.latestDialogTexts().contains(host.getString(R.string.air_brs_bag_fail_msg_4)));
    }
}
