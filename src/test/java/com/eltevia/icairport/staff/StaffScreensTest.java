package com.eltevia.icairport.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.Screens6App;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.transport.BusTimeTableFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Staff menus: the shuttle's stops and their times, the staff bus and TSP pages. */
@RunWith(RobolectricTestRunner.class)
public class StaffScreensTest {

    /** The stop list of the shuttle tab of that shuttle. */
    private static RecyclerView stopsOf(androidx.fragment.app.FragmentManager fm, String shuttle) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ShuttleBusListFragment && shuttle.equals(f.getArguments().getString("BUNDLE_KEY_SHUTTLE_BUS_ID"))) return f.getView().findViewById(R.id.rv_shuttle_bus_list);
            RecyclerView inside = stopsOf(f.getChildFragmentManager(), shuttle);
            if (inside != null) return inside;
        }
        return null;
    }

    @Test
    public void shuttleStopsTimesAndTsp() {
        StubServer.start();
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        activity.getHomeViewManager().goMainMenu(MenuEnum.SLIDE_SUB_STAFF1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shuttles = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // the tabs of the shuttles 00000, 00001 and 00004, and a stop of each with its times
        String[] shuttleIds = {"00000", "00001", "00004"};
        String[] firstStops = {"Terminal 1", "Cargo terminal", "Terminal 2"};
        for (int tab = 0; tab < 3; tab++) {
            Screens6App.tab(activity, R.id.stl_staff_shuttle, tab);
            RecyclerView stops = stopsOf(activity.getSupportFragmentManager(), shuttleIds[tab]);
            Screens6App.waitFor(() -> stops.getAdapter().getItemCount() > 0);
            assertTrue("the shuttle tab " + tab + " lists its stops", stops.getAdapter().getItemCount() >= 2);

            Screens6App.tapRow(stops, 0);
            Fragment times = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(times instanceof BusTimeTableFragment);
            TextView next = times.getView().findViewById(R.id.tv_predict_time);
            assertTrue(next.getText().toString(), next.getText().toString().matches("(?s).*\\d\\d:\\d\\d.*"));
            assertEquals(firstStops[tab], ((TextView) times.getView().findViewById(R.id.tv_bus_name)).getText().toString());
            android.os.SystemClock.sleep(700);
            times.getView().findViewById(R.id.rl_left_btn_panel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) == shuttles);
        }

        activity.getHomeViewManager().goMainMenu(MenuEnum.SLIDE_SUB_STAFF3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TspFragment);
    }
}
