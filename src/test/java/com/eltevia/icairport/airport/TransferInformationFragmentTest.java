package com.eltevia.icairport.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6Host;
import com.eltevia.icairport.common.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/**
 * The transfer information screen (MenuEnum.TRANSFER_INFORMATION): a too short arrival flight number is refused
 * before anything is sent; two valid flight numbers go to the transfer validation (getTransferValidate) and the
 * result panel opens with the server's transfer case.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferInformationFragmentTest {

    @Test
    public void shortFlightNumberIsRefusedAndValidFlightsAreValidated() {
        IntroActivity host = AppStart.menu(MenuEnum.TRANSFER_INFORMATION);
        TransferInformationFragment screen = AppStart.find(host, TransferInformationFragment.class);
        View root = screen.getView();

        ((EditText) root.findViewById(R.id.et_arrival_flight_name)).setText("SQ60");
        ((EditText) root.findViewById(R.id.et_departure_flight_name)).setText("KE701");
        root.findViewById(R.id.btn_transfer_information).performClick();
        assertTrue(Screens6Host.latestDialogTexts().contains(host.getString(R.string.transfer_information_popup_msg_2)));
        assertTrue(StubServer.requests().stream().noneMatch(r -> r.contains("/flight/transfer")));

        ((EditText) root.findViewById(R.id.et_arrival_flight_name)).setText("SQ606");
        root.findViewById(R.id.btn_transfer_information).performClick();
        Screens6Host.idle();
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.contains("/flight/transfer")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_transfer_information_result).getVisibility());
    }
}
