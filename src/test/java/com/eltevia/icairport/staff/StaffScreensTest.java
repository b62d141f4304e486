/*
 * Opens the first staff menu of a launched app and walks its three shuttle tabs. On each tab it
 * finds that shuttle's stop list, opens the first stop's timetable, checks the next time and stop
 * name, and goes back to the same shuttle screen. It ends by switching to the third staff menu,
 * where a TspFragment must be on top.
 */
package com.eltevia.icairport.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.transport.BusTimeTableFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Staff menus: the shuttle's stops and their times, the staff bus and TSP pages. */
@RunWith(RobolectricTestRunner.class)
public class StaffScreensTest {

    @Test
    public void shuttleStopsTimesAndTsp() {
        // LaunchedApp.menu launches straight into the first staff menu; the shuttle screen taken
        // next is kept so each round trip can be checked to return to this same instance.
        IntroActivity activity = LaunchedApp.menu(MenuEnum.SLIDE_SUB_STAFF1);
        Fragment shuttles = LaunchedApp.top(activity);
        // the shuttles' tab strip is shown, with its size
        View strip = shuttles.getView().findViewById(R.id.stl_staff_shuttle);
        assertTrue(strip.isShown());
        // isShown alone only proves visibility; a positive height also proves the strip was given
        // room on screen.
        assertTrue("the tab strip's height " + strip.getHeight(), strip.getHeight() > 0);
        // the tabs of the shuttles 00000, 00001 and 00004, and a stop of each with its times
        String[] shuttleIds = {"00000", "00001", "00004"};
        // Indexed with shuttleIds by tab: tab 0 is shuttle 00000, whose first stop must be
        // Terminal 1, and tab 2 is 00004, with Terminal 2.
        String[] firstStops = {"Terminal 1", "Cargo terminal", "Terminal 2"};
        for (int tab = 0; tab < 3; tab++) {
            LaunchedApp.tab(activity, R.id.stl_staff_shuttle, tab);
            String shuttle = shuttleIds[tab];
            // LaunchedApp.all returns every ShuttleBusListFragment in the activity, and the filter
            // keeps the one whose shuttle id argument matches this tab; findFirst().get() throws
            // NoSuchElementException when none matches.
            RecyclerView stops = LaunchedApp.all(activity, ShuttleBusListFragment.class).stream()
                    .filter(f -> shuttle.equals(f.getArguments().getString("BUNDLE_KEY_SHUTTLE_BUS_ID")))
                    .findFirst().get().getView().findViewById(R.id.rv_shuttle_bus_list);
            // The stops arrive after the screen opens, so the count is awaited before it is
            // checked.
            LaunchedApp.waitFor(() -> stops.getAdapter().getItemCount() > 0);
            assertTrue("the shuttle tab " + tab + " lists its stops", stops.getAdapter().getItemCount() >= 2);

            // Row 0, the first stop, pushes its timetable on top; (?s) lets the hh:mm time sit on
            // any line of the next-time text.
            LaunchedApp.tapRow(stops, 0);
            Fragment times = LaunchedApp.top(activity);
            assertTrue(times instanceof BusTimeTableFragment);
            TextView next = times.getView().findViewById(R.id.tv_predict_time);
            assertTrue(next.getText().toString(), next.getText().toString().matches("(?s).*\\d\\d:\\d\\d.*"));
            assertEquals(firstStops[tab], ((TextView) times.getView().findViewById(R.id.tv_bus_name)).getText().toString());
            // The title bar's left button goes back; the identity check makes sure the next tab is
            // selected on the same shuttle screen.
            LaunchedApp.click(times.getView().findViewById(R.id.rl_left_btn_panel));
            assertTrue(LaunchedApp.top(activity) == shuttles);
        }

        // The third staff menu is opened through HomeViewManager rather than by tapping.
        activity.getHomeViewManager().goMainMenu(MenuEnum.SLIDE_SUB_STAFF3);
        assertTrue(LaunchedApp.top(activity) instanceof TspFragment);
    }
}
