package com.eltevia.icairport.staff;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

    @Test
    public void shuttleStopsTimesAndTsp() {
        StubServer.start();
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        activity.getHomeViewManager().goMainMenu(MenuEnum.SLIDE_SUB_STAFF1);
        Screens6App.waitFor(() -> Screens6App.listed(activity, R.id.rv_shuttle_bus_list) > 0);
        assertTrue("the first shuttle tab lists its stops", Screens6App.listed(activity, R.id.rv_shuttle_bus_list) >= 2);

        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("BUNDLE_KEY_SHUTTLE_BUS_ID", "00000");
        bundle.putInt("BUNDLE_KEY_SHUTTLE_BUS_STOP_POS", 1);
        activity.getHomeViewManager().goShuttleBusTimetable(bundle);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment times = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(times instanceof BusTimeTableFragment);
        TextView next = times.getView().findViewById(R.id.tv_predict_time);
        Screens6App.waitFor(() -> next.getText().length() > 0);
        assertTrue(next.getText().toString(), next.getText().toString().matches("(?s).*\\d\\d:\\d\\d.*"));

        activity.getHomeViewManager().goMainMenu(MenuEnum.SLIDE_SUB_STAFF3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TspFragment);
    }
}
