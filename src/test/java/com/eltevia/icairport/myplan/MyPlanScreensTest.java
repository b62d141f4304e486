package com.eltevia.icairport.myplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.manager.HomeViewManager;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.LoadingPopup;
import com.eltevia.icairport.realm.MyPlanRealmController;
import com.eltevia.icairport.realm.data.MyPlanRealmData;
import com.eltevia.icairport.util.DateTimeUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * My Plan from the started app: the passenger tabs (a day's departure and arrival with their figures, an empty
 * day) and the employee plan with its delete. Flights go into the plan as flight detail's My Plan button stores
 * them; the screens fill them in from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPlanScreensTest {

    private IntroActivity activity;
    private HomeViewManager homeViewManager;
    private String today;

    @Before
    public void startApp() {
        LaunchedApp app = LaunchedApp.start();
        activity = app.activity;
        homeViewManager = app.homeViewManager;
        today = DateTimeUtil.getMyPlanDays(activity)[7];
        new MyPlanRealmController(activity).deleteAll(); // the Realm stand-in's objects outlive a test
    }

    /* a flight as flight detail's My Plan button stores it, before the plan screen asks the server for the rest */
    private void plan(String type, String usid, String flight, String time) {
        MyPlanRealmData p = new MyPlanRealmData();
        p.setUsid(usid);
        p.setFlightType(type);
        p.setFimsId(usid);
        p.setSuffixedFlightPid(flight);
        p.setScheduleTime(today + time);
        p.setDateKey(Integer.parseInt(today));
        p.setGeneralRemark("");
        new MyPlanRealmController(activity).add(p);
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static boolean shown(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /* the day page (BUNDLE_KEY_SUB_MENU) of that list class among the tabs' pages */
    private <T extends Fragment> T page(Class<T> type, int day) {
        for (T f : LaunchedApp.all(activity, type))
            if (f.getArguments().getInt("BUNDLE_KEY_SUB_MENU") == day && f.getView() != null) return f;
        return null;
    }

    private static boolean loadingShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoadingPopup && d.isShowing()) return true;
        return false;
    }

    @Test
    public void passengerTabsShowTheDaysFlightsWithTheirFiguresAndAnEmptyDay() {
        plan("D", "D0002", "OZ202", "1120");
        plan("A", "A0003", "OZ108", "1840");

        homeViewManager.goMainMenu(MenuEnum.SLIDE_MY_PLAN); // MoveMenuThread shows the loading popup
        LaunchedApp.idle();
        assertFalse("the loading popup goes once the day has loaded", loadingShown());

        // today's departure, filled in from the server: delayed, so the estimate shows
        MyPlanPassengerDepListFragment dep = page(MyPlanPassengerDepListFragment.class, 7);
        assertEquals("OZ202", text(dep, R.id.tv_myplan_passenger_flight_name));
        assertEquals("15", text(dep, R.id.tv_myplan_passenger_gate));
        assertEquals("K01-K08", text(dep, R.id.tv_myplan_passenger_counter));
        assertTrue(shown(dep, R.id.tv_myplan_passenger_est_time));
        if (DateTimeUtil.isMyPlanPass(today + "1150")) { // from 22:50 on (11 hours after), the day shows only its ticket
            assertFalse(shown(dep, R.id.include_myplan_dep_1));
        } else {
            // bar chart: T1 departure passengers from two hours before the estimate (11:50) to two after
            BarChart chart = dep.getView().findViewById(R.id.myplan_dep_chart);
            BarDataSet bars = chart.getData().getDataSetByIndex(0);
            assertEquals(1, bars.getEntryCount());
            assertEquals(2100f, bars.getEntryForIndex(0).getY(), 0f);
            assertEquals("10", chart.getXAxis().getValueFormatter().getAxisLabel(0, chart.getXAxis()));
            // gate queues (left + right): 22 people is an ordinary 25 minutes, 83 a very crowded 35, unless closed
            String closed = activity.getString(R.string.dep_congestion_close);
            assertEquals(DateTimeUtil.isPqmsGateOpen("0600", "2200") ? "25" : closed, text(dep, R.id.tv_t1_gate_1));
            assertEquals(DateTimeUtil.isPqmsGateOpen("0530", "2330") ? "35" : closed, text(dep, R.id.tv_t1_gate_2));
            // the ticket's update icon reruns the chain: the one duty-free coupon stays one row
            LaunchedApp.click(dep.getView().findViewById(R.id.iv_myplan_passenger_update));
            assertEquals(1, ((ViewGroup) dep.getView().findViewById(R.id.ll_myplan_passenger_coupon_image_list)).getChildCount());
        }

        MyPlanPassengerDepListFragment tomorrow = page(MyPlanPassengerDepListFragment.class, 8);
        assertTrue("a day without a flight shows no result", shown(tomorrow, R.id.include_myplan_no_result));
        assertFalse("nor the hidden ticket's views", tomorrow.getView().findViewById(R.id.tv_myplan_passenger_flight_name).isShown());

        homeViewManager.goArrMyPlan();
        LaunchedApp.idle();
        MyPlanPassengerArrListFragment arr = page(MyPlanPassengerArrListFragment.class, 7);
        assertEquals("OZ108", text(arr, R.id.tv_myplan_passenger_arr_flight_name));
        assertEquals("7", text(arr, R.id.tv_myplan_passenger_arr_carousel));
        assertEquals("D", text(arr, R.id.tv_myplan_passenger_arr_exit));
        // the immigration areas' waiting people in the next 5 and 10 minutes (entry times per gate)
        assertTrue(text(arr, R.id.tv_arr_congestion_b_1).matches("\\d+"));
        assertTrue(text(arr, R.id.tv_arr_congestion_e_4).matches("\\d+"));
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for every row of the plain list layout
    public void employeePlanListsBothDirectionsAndAnEmptyPlan() {
        IIACGuidePreference.getInstance(activity).setMyPlanPassenger(false);
        homeViewManager.goMainMenu(MenuEnum.SLIDE_MY_PLAN);
        LaunchedApp.idle();
        Fragment employee = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(employee instanceof MyPlanEmployeeFragment);
        assertTrue("an empty plan shows no result", shown(employee, R.id.ll_myplan_employee_list_noresult));

        plan("D", "D0003", "7C1101", "1545");
        plan("D", "D0001", "KE701", "0930");
        plan("A", "A0003", "OZ108", "1840");
        employee.getView().findViewById(R.id.iv_myplan_update).performClick();
        LaunchedApp.idle();
        List<String> texts = LaunchedApp.texts(employee.getView().findViewById(R.id.rv_myplan_employee_list));
        assertTrue(texts.toString(), texts.contains("7C1101") && texts.contains("KE701") && !texts.contains("OZ108"));
        assertFalse(shown(employee, R.id.ll_myplan_employee_list_noresult));

        employee.getView().findViewById(R.id.ll_myplan_employee_list_arr_tab).performClick();
        LaunchedApp.idle();
        texts = LaunchedApp.texts(employee.getView().findViewById(R.id.rv_myplan_employee_list));
        assertTrue(texts.toString(), texts.contains("OZ108") && !texts.contains("KE701"));

        employee.getView().findViewById(R.id.iv_myplan_view_type).performClick(); // cards: both directions
        LaunchedApp.idle();
        texts = LaunchedApp.texts(employee.getView().findViewById(R.id.rv_myplan_employee_card));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("7C1101", "KE701", "OZ108")));

        // the bar's remove icon opens delete mode, whose all-delete empties the plan
        for (int icon : new int[] {R.id.v_left_btn, R.id.v_right_btn}) {
            View button = employee.getView().findViewById(icon);
            if (button.getBackground() != null && shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.actionbar_remove)
                LaunchedApp.click((View) button.getParent());
        }
        assertTrue("the remove icon opens delete mode", shown(employee, R.id.ll_myplan_card_delete));
        LaunchedApp.click(employee.getView().findViewById(R.id.tv_myplan_card_all_delete));
        ((ButtonPopup) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_popup_button_right_btn).performClick();
        LaunchedApp.idle();
        assertTrue(shown(employee, R.id.ll_myplan_employee_card_noresult));
        assertTrue(new MyPlanRealmController(activity).findAllList().isEmpty());
        assertTrue("delete mode's end brings the bottom menu back", shown(employee, R.id.rl_myplan_card_bottom));
    }
}
