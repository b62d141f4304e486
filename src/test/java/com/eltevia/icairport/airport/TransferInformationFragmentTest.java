/*
 * Exercises the transfer information fragment inside IntroActivity, opened through LaunchedApp's
 * menu helper. It tells whether a search went out by counting requests to the /flight/transfer
 * path. The first test types the arrival number and takes the departure number from a scan result
 * fed back to the fragment. It checks that the four-character "SQ60" is refused without a request,
 * and that "SQ606" sends one request and swaps the form for the result panel. The second test
 * returns to the form and searches with numbers that give no transfer.
 */
package com.eltevia.icairport.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stub.server.StubServer;

/**
 * The transfer information screen (MenuEnum.TRANSFER_INFORMATION): a too short arrival flight number is refused
 * before anything is sent; two valid flight numbers go to the transfer validation (getTransferValidate) and the
 * result panel takes the form's place with the server's transfer case, whose simulation it opens; the departure
 * number is scanned. Searching again for flights that make no transfer says so.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferInformationFragmentTest {

    /**
     * Counts every recorded request so far that contains the path, so callers compare against a
     * count taken earlier rather than against a fixed number.
     */
    private static long transfers() {
        return StubServer.requests().stream().filter(r -> r.contains("/flight/transfer")).count();
    }

    @Test
    public void shortFlightNumberIsRefusedAndValidFlightsAreValidated() {
        IntroActivity host = LaunchedApp.menu(MenuEnum.TRANSFER_INFORMATION);
        TransferInformationFragment screen = LaunchedApp.find(host, TransferInformationFragment.class);
        View root = screen.getView();

        ((EditText) root.findViewById(R.id.et_arrival_flight_name)).setText("SQ60");
        // the departure flight number comes from its boarding pass, scanned in ZxingActivity
        root.findViewById(R.id.ll_transfer_information_dep_qr).performClick();
        // The QR button must have started ZxingActivity for a result; receiveResult then hands
        // back RESULT_OK with a SCAN_RESULT extra, the way a finished scan does.
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ZxingActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "KE701"));
        assertEquals("KE701", ((EditText) root.findViewById(R.id.et_departure_flight_name)).getText().toString());
        // Taken before the click, so that the unchanged count afterwards proves the short number
        // sent nothing.
        long sent = transfers();
        root.findViewById(R.id.btn_transfer_information).performClick();
        // The refusal shows as a dialog with message 2, not as a request.
        assertTrue(LaunchedApp.latestDialogTexts().contains(host.getString(R.string.transfer_information_popup_msg_2)));
        assertEquals(sent, transfers());

        ((EditText) root.findViewById(R.id.et_arrival_flight_name)).setText("SQ606");
        root.findViewById(R.id.btn_transfer_information).performClick();
        // Lets the queued response be delivered before the panel is checked.
        LaunchedApp.idle();
        assertEquals(sent + 1, transfers());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_transfer_information_result).getVisibility());
        assertFalse("the result takes the form's place", root.findViewById(R.id.et_arrival_flight_name).isShown());
        // The panel must show the path title for the case the server returned, the simulation
        // title and the search-again label.
        assertTrue(LaunchedApp.texts(root.findViewById(R.id.ll_transfer_information_result))
                .containsAll(List.of(host.getString(R.string.transfer_path_t1_title_3),
                        host.getString(R.string.transfer_simulation_title), host.getString(R.string.transfer_information_research))));

        root.findViewById(R.id.ll_transfer_information_result_simulation).performClick();
        // The simulation button passes the returned transfer case as the guideCode extra; for
        // SQ606 and KE701 that case is P01toP03.
        assertEquals("P01toP03", shadowOf(host).getNextStartedActivity().getStringExtra("guideCode"));
    }

    @Test
    public void searchingAgainForFlightsThatMakeNoTransferSaysSo() {
        IntroActivity host = LaunchedApp.menu(MenuEnum.TRANSFER_INFORMATION);
        View root = LaunchedApp.find(host, TransferInformationFragment.class).getView();
        ((EditText) root.findViewById(R.id.et_arrival_flight_name)).setText("SQ606");
        ((EditText) root.findViewById(R.id.et_departure_flight_name)).setText("KE701");
        root.findViewById(R.id.btn_transfer_information).performClick();
        LaunchedApp.idle();

        // The search-again button hides the result panel and shows the form again.
        root.findViewById(R.id.ll_transfer_information_result_research).performClick();
        assertTrue("the form again", root.findViewById(R.id.et_arrival_flight_name).isShown());
        ((EditText) root.findViewById(R.id.et_arrival_flight_name)).setText("ZZ9999");
        ((EditText) root.findViewById(R.id.et_departure_flight_name)).setText("YY8888");
        root.findViewById(R.id.btn_transfer_information).performClick();
        LaunchedApp.idle();
        // Flights that make no transfer give dialog message 1, and the form stays on screen.
        assertTrue(LaunchedApp.latestDialogTexts().contains(host.getString(R.string.transfer_information_popup_msg_1)));
        assertTrue(root.findViewById(R.id.et_arrival_flight_name).isShown());
    }
}
