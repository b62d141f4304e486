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
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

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
        host.homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_FLIGHT);
        Screens6Host.idle();

        FlightDepAll board = host.find(FlightDepAll.class);
        assertNotNull(board);
        int asked = StubServer.requests().size();
        // pulls at the top and the bottom widen the window by 5 hours each, until it is clamped to today
        for (int i = 0; i < 5; i++) {
            board.onRefresh(SwipyRefreshLayoutDirection.TOP);
            Screens6Host.idle();
            board.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
            Screens6Host.idle();
        }
        assertTrue(StubServer.requests().size() > asked);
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
