package com.eltevia.icairport.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6Host;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.DataManager;
import com.eltevia.icairport.retrofit.response.FlightInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.server.StubServer;

/**
 * The flight information menu: the departure board (all terminals) lists the server's flights of its time
 * window (widened by pulls to all of today); a row opens the detail; an unknown flight id leaves the detail empty.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBoardTest {

    @Test
    public void departureBoardListsFlightsAndOpensDetail() {
        StubServer.start();
        Screens6Host host = Screens6Host.start();
        // as after five pulls at each end: the window has widened past both ends of today and is clamped to it
        DataManager.getInstance(host).setDepUpRefreshCnt(5);
        DataManager.getInstance(host).setDepDownRefreshCnt(5);
        host.stack.add(FlightInfoTabFragment.newInstance());
        Screens6Host.idle();

        FlightDepAll board = host.find(FlightDepAll.class);
        assertNotNull(board);
        RecyclerView list = board.getView().findViewById(R.id.rv_flight_info_list);
        List<FlightInfo.FlightData> flights = DataManager.getInstance(host).getFlightDepList();
        assertEquals(4, flights.size()); // every departure of today in the stand-in's data
        assertEquals(flights.size(), list.getAdapter().getItemCount());

        FlightInfo.FlightData first = flights.get(0);
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", "D");
        bundle.putString("BUNDLE_KEY_FIMS_ID", first.getFimsFlightId());
        host.homeViewManager.goFlightDetail(bundle);
        Screens6Host.idle();

        FlightDetailFragment detail = host.find(FlightDetailFragment.class);
        assertNotNull(detail);
        assertTrue(Screens6Host.texts(detail.getView()).contains(first.getSuffixedFlightPid()));
    }

    @Test
    public void unknownFlightShowsNoFlight() {
        StubServer.start();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", "D");
        bundle.putString("BUNDLE_KEY_FIMS_ID", "NO-SUCH-FLIGHT");
        Screens6Host host = Screens6Host.start();
        host.homeViewManager.goFlightDetail(bundle);
        Screens6Host.idle();

        // the server answers 404: the detail stays open, with no flight in it
        FlightDetailFragment detail = host.find(FlightDetailFragment.class);
        assertNotNull(detail);
        assertEquals(MenuEnum.FLIGHT_DETAIL, host.homeViewManager.getLastHomeMenu());
        assertEquals("", ((TextView) detail.getView().findViewById(R.id.tv_flight_detail_departure_pid)).getText().toString());
    }
}
