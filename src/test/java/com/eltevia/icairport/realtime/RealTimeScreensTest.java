/*
 * Drives the real-time information screens through the launched app, then checks what they show
 * and which requests reached StubServer. The first test opens the menu entry and reads several
 * parking cells once they hold text, because the values arrive after the screen appears. The other
 * two tests open the real-time view through the home view manager with terminal P01 and sub-menu
 * position 2. They wait on list sizes, then tick and untick the area toggles on each terminal's
 * ArrCongestionFragment page to check the zone filter.
 */
package com.eltevia.icairport.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Real-time information: parking per terminal, with the gate, arrival and passenger congestion tabs asking for theirs. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeScreensTest {

    @Test
    public void parkingCellsAndCongestionTabs() {
        IntroActivity activity = LaunchedApp.menu(MenuEnum.REAL_TIME_INFO);
        // Waiting for non-empty text, not just for the view to exist, keeps the assertions below
        // from reading the layout before the parking answer has been bound.
        LaunchedApp.waitFor(() -> activity.findViewById(R.id.tv_parking_t1_short_b1) != null
                && ((TextView) activity.findViewById(R.id.tv_parking_t1_short_b1)).getText().length() > 0);

        // A count shows as the number, a space and the localized unit string, so the expected text
        // is built from the same resource rather than written out.
        assertEquals("80 " + activity.getString(R.string.real_time_info_parking_table_count_unit),
                ((TextView) activity.findViewById(R.id.tv_parking_t1_short_b1)).getText().toString());
        // A full area shows the full-count string instead of a number; the first argument is only
        // the failure message.
        assertEquals("every space taken", activity.getString(R.string.real_time_info_parking_table_count_full),
                ((TextView) activity.findViewById(R.id.tv_parking_t1_short_1f)).getText().toString());
        assertEquals("450 " + activity.getString(R.string.real_time_info_parking_table_count_unit),
                ((TextView) activity.findViewById(R.id.tv_parking_t1_short_b2)).getText().toString());
        assertEquals("300 " + activity.getString(R.string.real_time_info_parking_table_count_unit),
                ((TextView) activity.findViewById(R.id.tv_parking_t1_long_tower_p1)).getText().toString());

        // Joining the whole request log into one string lets one contains check look for both the
        // parking and gate queries. It also becomes the failure message, so a miss prints every
        // request that was made.
        String asked = StubServer.requests().toString();
        assertTrue(asked, asked.contains("realtime/parking?terminalId=P01") && asked.contains("realtime/gate?terminalId=P01"));
    }

    @Test
    public void arrivalAndPassengerCongestion() {
        IntroActivity activity = LaunchedApp.start().activity;
        android.os.Bundle arrivals = new android.os.Bundle();
        arrivals.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        arrivals.putInt("BUNDLE_KEY_SUB_MENU_POS", 2); // its neighbour, passenger congestion, comes up with it
        // The bundle carries terminal P01 and sub-menu position 2, which this test expects to open
        // arrival congestion with passenger congestion loaded beside it.
        activity.getHomeViewManager().goRealTime(arrivals);
        // Both lists must have rows before they are counted, since each one is filled by its own
        // request.
        LaunchedApp.waitFor(() -> LaunchedApp.listed(activity, R.id.rv_arr_congestion_list) > 0
                && LaunchedApp.listed(activity, R.id.rv_passenger_congestion_list) > 0);

        String asked = StubServer.requests().toString();
        assertEquals("T1's arriving flights, not T2's", 2, LaunchedApp.listed(activity, R.id.rv_arr_congestion_list));
        // The request log is appended to the message so a wrong count shows what was asked for.
        assertEquals("today's three T1 departure hours and their total " + asked, 4, LaunchedApp.listed(activity, R.id.rv_passenger_congestion_list));
        assertTrue(asked, asked.contains("realtime/arrival/entry?terminalId=P01") && asked.contains("realtime/passenger?terminalId=P01"));

        View t1 = LaunchedApp.all(activity, ArrCongestionFragment.class).get(0).getView(); // T1's page, before T2's
        LaunchedApp.click(t1.findViewById(R.id.ll_area_b)); // untick area B: OZ108 leaves, SQ606 (area C) stays
        // The list is looked up inside T1's page view, not the activity. T2's page holds a list
        // with the same id, and an activity-wide lookup returns only the first match.
        RecyclerView left = t1.findViewById(R.id.rv_arr_congestion_list);
        // After area B is unticked, only the area C flight is left of the two rows.
        assertEquals(1, left.getAdapter().getItemCount());
        assertTrue(LaunchedApp.rows(left).toString(), LaunchedApp.rows(left).contains("(SQ606)"));
    }

    @Test
    public void arrivalZoneFilterHoldsAfterUpdateAndOnT2() {
        IntroActivity activity = LaunchedApp.start().activity;
        android.os.Bundle arrivals = new android.os.Bundle();
        arrivals.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        arrivals.putInt("BUNDLE_KEY_SUB_MENU_POS", 2);
        activity.getHomeViewManager().goRealTime(arrivals);
        // The wait ends once at least two pages' lists have rows, so both T1 and T2 are loaded
        // before either view is taken.
        LaunchedApp.waitFor(() -> LaunchedApp.all(activity, ArrCongestionFragment.class).stream().filter(f ->
                ((RecyclerView) f.getView().findViewById(R.id.rv_arr_congestion_list)).getAdapter().getItemCount() > 0).count() > 1);
        View t1 = LaunchedApp.all(activity, ArrCongestionFragment.class).get(0).getView();
        View t2 = LaunchedApp.all(activity, ArrCongestionFragment.class).get(1).getView();
        RecyclerView t1List = t1.findViewById(R.id.rv_arr_congestion_list);
        RecyclerView t2List = t2.findViewById(R.id.rv_arr_congestion_list);

        LaunchedApp.click(t1.findViewById(R.id.ll_area_b)); // untick area B, then ask again: B stays out
        // Congestion requests are counted before the update click, so the wait below can tell a
        // new request from the first load.
        long asked = StubServer.requests().stream().filter(r -> r.contains("arrival/congestion?terminalId=P01")).count();
        LaunchedApp.click(t1.findViewById(R.id.rl_arr_congestion_update));
        LaunchedApp.waitFor(() -> StubServer.requests().stream().filter(r -> r.contains("arrival/congestion?terminalId=P01")).count() > asked);
        // The extra idle lets the answer be bound into the list after the request itself has been
        // seen.
        LaunchedApp.idle();
        // Still one row: the unticked area stays out when fresh data replaces the list.
        assertEquals(LaunchedApp.rows(t1List).toString(), 1, t1List.getAdapter().getItemCount());

        LaunchedApp.click(t2.findViewById(R.id.ll_area_t2_b)); // untick T2's area B: KE614 (area A) stays
        assertTrue(LaunchedApp.rows(t2List).toString(), LaunchedApp.rows(t2List).contains("(KE614)"));
    }
}
