package com.eltevia.icairport.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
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
 * The flight information menu: the boards list the server's flights of their time window (widened by pulls to
 * all of today), per terminal, and poll every two minutes; a row opens the detail; an unknown flight id leaves
 * the detail empty.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBoardTest {

    @Test
    public void departureBoardListsFlightsAndOpensDetail() {
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_FLIGHT);
        LaunchedApp.idle();

        FlightDepAll board = app.find(FlightDepAll.class);
        assertNotNull(board);
        int asked = StubServer.requests().size();
        widen(board::onRefresh);
        assertTrue(StubServer.requests().size() > asked);
        RecyclerView list = board.getView().findViewById(R.id.rv_flight_info_list);
        List<FlightInfo.FlightData> flights = DataManager.getInstance(app).getFlightDepList();
        assertEquals(4, flights.size()); // every departure of today in the stand-in's data
        assertEquals(flights.size(), list.getAdapter().getItemCount());

        LaunchedApp.tapRow(list, 1);
        FlightDetailFragment detail = app.find(FlightDetailFragment.class);
        assertNotNull(detail);
        assertTrue(LaunchedApp.texts(detail.getView()).contains(flights.get(1).getSuffixedFlightPid()));
    }

    @Test
    public void arrivalT1PageListsT1ArrivalsAndPollsEveryTwoMinutes() {
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_FLIGHT);
        LaunchedApp.idle();
        ((ViewPager) app.find(FlightInfoTabFragment.class).getView().findViewById(R.id.main_st_view_pager)).setCurrentItem(1);
        LaunchedApp.idle();
        ((ViewPager) app.find(FlightArrFragment.class).getView().findViewById(R.id.flight_arr_view_pager)).setCurrentItem(1);
        LaunchedApp.idle();

        FlightArrT1 board = app.find(FlightArrT1.class);
        assertNotNull(board);
        widen(board::onRefresh);
        List<String> shown = LaunchedApp.rows(board.getView().findViewById(R.id.rv_flight_info_list));
        // the three T1 arrivals of today; KE614 lands at T2
        assertTrue(shown.containsAll(List.of("SQ606", "OZ108", "7C1302")));
        assertTrue(!shown.contains("KE614"));

        int polls = arrivalRequests();
        LaunchedApp.later(2 * 60 * 1000);
        assertTrue(arrivalRequests() > polls);
    }

    @Test
    public void unknownFlightShowsNoFlight() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TAP_TYPE", "D");
        bundle.putString("BUNDLE_KEY_FIMS_ID", "NO-SUCH-FLIGHT");
        LaunchedApp app = LaunchedApp.start();
        app.homeViewManager.goFlightDetail(bundle);
        LaunchedApp.idle();

        // the server answers 404: the detail stays open, with no flight in it
        FlightDetailFragment detail = app.find(FlightDetailFragment.class);
        assertNotNull(detail);
        assertEquals(MenuEnum.FLIGHT_DETAIL, app.homeViewManager.getLastHomeMenu());
        assertEquals("", ((TextView) detail.getView().findViewById(R.id.tv_flight_detail_departure_pid)).getText().toString());
    }

    /** Pulls at the top and the bottom widen the window by 5 hours each, until it is clamped to today. */
    private static void widen(java.util.function.Consumer<SwipyRefreshLayoutDirection> pull) {
        for (int i = 0; i < 5; i++) {
            pull.accept(SwipyRefreshLayoutDirection.TOP);
            LaunchedApp.idle();
            pull.accept(SwipyRefreshLayoutDirection.BOTTOM);
            LaunchedApp.idle();
        }
    }

    private static int arrivalRequests() {
        return (int) StubServer.requests().stream().filter(r -> r.startsWith("GET ") && r.contains("/flight/arrival?")).count();
    }
}
