/*
 * Drives the transport and parking screens of a launched app through HomeViewManager and tab taps,
 * then checks their views against the data StubServer answers with and the requests it logs. Each
 * test starts from the app launched in startApp. Helpers find a screen's page fragment by its
 * class, sub-menu title and terminal id ("P01" for T1, "P03" for T2), read text views and obtain
 * the NaverMap of a car location map. Many checks wait with waitFor for data that loads after a
 * screen opens. Tests that depend on the hour set the default time zone through zoneAt and restore
 * it in a finally block.
 */
package com.eltevia.icairport.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.eltevia.icairport.LaunchedApp.click;
import static com.eltevia.icairport.LaunchedApp.collect;
import static com.eltevia.icairport.LaunchedApp.first;
import static com.eltevia.icairport.LaunchedApp.tab;
import static com.eltevia.icairport.LaunchedApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.custom.ActionBarView;
import com.eltevia.icairport.manager.HomeViewManager;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.data.IIACGuidePreference;
import com.eltevia.icairport.realm.FavoriteRealmController;
import com.eltevia.icairport.retrofit.response.TransportData;
import com.eltevia.icairport.util.LocaleUtil;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import stub.server.StubServer;

/** Transport and parking screens, opened as the app opens them, with their data from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TransportScreensTest {

    /**
     * Set anew by startApp before every test; the helpers look fragments up through it.
     */
    private IntroActivity activity;
    /**
     * Opens screens the way the app's menus and links do, without tapping through the home screen.
     */
    private HomeViewManager homeViewManager;

    /**
     * JUnit runs this before each test, so every test begins from a freshly started app rather
     * than the screen the previous test left.
     */
    @Before
    public void startApp() {
        LaunchedApp app = LaunchedApp.start();
        activity = app.activity;
        homeViewManager = app.homeViewManager;
    }

    private Fragment top() {
        // The fragment LaunchedApp.top reports as frontmost; tests compare it by identity to tell
        // a return to the same screen from a new one.
        return LaunchedApp.top(activity);
    }

    private static String text(Fragment fragment, int id) {
        // Throws NullPointerException when the id is not in the fragment's view and
        // ClassCastException when the view is no TextView, so a wrong id fails at once.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The newest page of this class for that category (sub menu) and terminal. */
    private View page(Class<?> kind, int category, String terminal) {
        // The loop never stops early: each match overwrites page, so the last match in
        // LaunchedApp.all's order wins, and with no match page stays null and getView throws
        // NullPointerException.
        Fragment page = null;
        for (Fragment f : LaunchedApp.all(activity.getSupportFragmentManager(), Fragment.class)) {
            // Arguments are read only after isInstance passes; the sub-menu argument is compared
            // with the category's string as resolved in the current locale, not with the resource
            // id.
            if (kind.isInstance(f) && activity.getString(category).equals(f.getArguments().getString("BUNDLE_KEY_SUB_MENU"))
                    && terminal.equals(f.getArguments().getString("BUNDLE_KEY_TERMINAL_ID"))) page = f;
        }
        return page.getView();
    }

    @Test
    public void busListsOfEveryRegionThenDetailStopsAndTimetable() {
        // Each region's bus list is opened from the first transport category of each terminal's
        // page, T2 (P03) first and T1 (P01) last.
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_TRANSPORT);
        Fragment transport = top();
        int[] regions = {R.id.tool_bus_arrow_1, R.id.tool_bus_arrow_2, R.id.tool_bus_arrow_3, R.id.tool_bus_arrow_4, R.id.tool_bus_arrow_5};
        for (String terminal : new String[] {"P03", "P01"}) {
            // Tab 0 of the main strip is T1 and tab 1 is T2.
            tab(activity, R.id.stl_st_main_tab, "P01".equals(terminal) ? 0 : 1);
            for (int region : regions) {
                click(page(TransportFragment.class, R.string.transport_category_1, terminal).findViewById(region));
                Fragment list = top();
                assertTrue(list instanceof BusListFragment);
                RecyclerView buses = list.getView().findViewById(R.id.rv_bus_list);
                // The list fills only after its request is answered, so the count is awaited
                // before it is checked.
                waitFor(() -> buses.getAdapter().getItemCount() > 0);
                // The last logged request names the query behind this list and serves only the
                // failure message.
                String asked = StubServer.requests().get(StubServer.requests().size() - 1);
                assertTrue("buses of " + asked, buses.getAdapter().getItemCount() > 0 && buses.isShown());
                // On T1's first region the list stays open and both loops end, since P01 is the
                // last terminal; the checks below run on this T1 list.
                if (region == R.id.tool_bus_arrow_1 && "P01".equals(terminal)) break;
                // Back through the title bar's left button; the identity check makes sure the next
                // region is clicked on the same transport screen.
                click(list.getView().findViewById(R.id.rl_left_btn_panel));
                assertTrue(top() == transport);
            }
        }

        RecyclerView buses = top().getView().findViewById(R.id.rv_bus_list);
        // The request log must show the T1 query this list came from.
        assertTrue(StubServer.requests().toString(), StubServer.requests().toString().contains("transport/bus?terminalId=P01&platform=S"));
        // Exactly two buses for that query; the first row is the 6001 bus opened next.
        assertEquals("the T1 Seoul buses", 2, buses.getAdapter().getItemCount());
        LaunchedApp.tapRow(buses, 0);
        Fragment detail = top();
        assertTrue(detail instanceof BusDetailFragment);
        // The name is filled only after the detail loads, so it is awaited.
        waitFor(() -> text(detail, R.id.tv_bus_detail_name).length() > 0);
        assertEquals("6001(Myeongdong)", text(detail, R.id.tv_bus_detail_name));
        // Reads the saved favourites, so it must report B6001 absent before the star (arrow 6) is
        // tapped and present after it.
        FavoriteRealmController favourites = new FavoriteRealmController(activity);
        assertFalse(favourites.isFavorite("B6001"));
        click(detail.getView().findViewById(R.id.tool_bus_arrow_6));
        assertTrue("the star keeps the bus", favourites.isFavorite("B6001"));

        // No back step follows: the stop list and then the timetable are both opened from the kept
        // detail view.
        click(detail.getView().findViewById(R.id.tool_bus_arrow_1));
        Fragment stops = top();
        assertTrue(stops instanceof BusRouteStopListFragment);
        RecyclerView stopList = first(stops.getView(), RecyclerView.class);
        // The adapter may still be null until the stops arrive, so both its presence and its count
        // are awaited.
        waitFor(() -> stopList.getAdapter() != null && stopList.getAdapter().getItemCount() > 0);
        assertTrue(stopList.getAdapter().getItemCount() >= 2);

        click(detail.getView().findViewById(R.id.tool_bus_arrow_2));
        Fragment timetable = top();
        assertTrue(timetable instanceof BusTimeTableFragment);
        // The table base is awaited before the header is read.
        waitFor(() -> timetable.getView().findViewById(R.id.ll_table_base) != null);
        // first returns the first BusTimeHeaderView under the timetable's view; both predicted
        // times live in it.
        BusTimeHeaderView header = first(timetable.getView(), BusTimeHeaderView.class);
        waitFor(() -> ((TextView) header.findViewById(R.id.tv_predict_time)).getText().length() > 0);
        // (?s) lets . cross line breaks, so each text passes when it holds two digits, a colon and
        // two digits anywhere, even on a second line.
        assertTrue(((TextView) header.findViewById(R.id.tv_predict_time)).getText() + " / " + ((TextView) header.findViewById(R.id.tv_predict_time2)).getText(), ((TextView) header.findViewById(R.id.tv_predict_time)).getText().toString().matches("(?s).*\\d\\d:\\d\\d.*")
                && ((TextView) header.findViewById(R.id.tv_predict_time2)).getText().toString().matches("(?s).*\\d\\d:\\d\\d.*"));
    }

    @Test
    public void busDetailThatFailedToLoadKeepsNoFavorite() {
        // The detail is opened straight from a bundle, as a link would open it, with no bus list
        // before it.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        bundle.putString("BUNDLE_KEY_BUS_ID", "B0000"); // a bus the server does not know: the detail fails
        homeViewManager.goBusDetail(bundle);
        LaunchedApp.idle();
        Fragment detail = top();
        assertTrue(detail instanceof BusDetailFragment);
        // The star is tapped after the failed load; the favourites must not gain the unknown id.
        click(detail.getView().findViewById(R.id.tool_bus_arrow_6));
        assertFalse(new FavoriteRealmController(activity).isFavorite("B0000"));
    }

    @Test
    public void shuttleTimetablesOfBothTerminals() {
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_TRANSPORT);
        Fragment transport = top();
        // Each row gives the terminal whose page holds the arrow, the stop id the timetable must
        // request, and the stop name its header must show; arrows is indexed in step with it.
        String[][] stops = {{"P03", "00004001", "Terminal 2"}, {"P03", "00000017", "Terminal 2"}, {"P01", "00000013", "Terminal 1"}, {"P01", "00000020", "Registration building"}};
        int[] arrows = {R.id.tool_shuttle_bus_arrow_1, R.id.tool_shuttle_bus_arrow_4, R.id.tool_shuttle_bus_arrow_4, R.id.tool_shuttle_bus_arrow_6};
        for (int i = 0; i < arrows.length; i++) {
            // Rows 0 and 2 are where the terminal changes: row 0 picks main tab 1 (T2) and index 3
            // of T2's sub strip, row 2 picks main tab 0 (T1) and index 3 of T1's; rows 1 and 3
            // reuse the tabs already selected.
            if (i == 0 || i == 2) {
                tab(activity, R.id.stl_st_main_tab, i == 0 ? 1 : 0);
                tab(activity, i == 0 ? R.id.stl_transport_sub_info_t2 : R.id.stl_transport_sub_info_t1, 3);
            }
            // page finds the transport_category_4 page of the row's terminal, the one the sub tab
            // chosen above shows.
            click(page(TransportFragment.class, R.string.transport_category_4, stops[i][0]).findViewById(arrows[i]));
            Fragment times = top();
            assertTrue(times instanceof BusTimeTableFragment);
            TextView next = times.getView().findViewById(R.id.tv_predict_time);
            // The next time is filled after the stop's times load, so it is awaited.
            waitFor(() -> next.getText().length() > 0);
            assertTrue(next.getText().toString(), next.getText().toString().matches("(?s).*\\d\\d:\\d\\d.*"));
            // The request log must name this row's stop, tying each arrow to its own stop, e.g.
            // row 3 to 00000020.
            assertTrue(StubServer.requests().toString().contains("transport/shuttle/stop/" + stops[i][1]));
            assertEquals(stops[i][2], ((TextView) first(times.getView(), BusTimeHeaderView.class).findViewById(R.id.tv_bus_name)).getText().toString());
            // Going back to the same transport instance keeps the tab selection, which rows 1 and
            // 3 rely on.
            click(times.getView().findViewById(R.id.rl_left_btn_panel));
            assertTrue(top() == transport);
        }
    }

    @Test
    public void parkingFeeLookupToThePaymentPage() {
        // Opens the parking menu; the fee page is index 1 of T1's sub strip and is found as the
        // parking_category_2 page of P01.
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_TRANSPORT1);
        top();
        tab(activity, R.id.stl_transport_sub_info_t1, 1);
        View parking = page(ParkingFragment.class, R.string.parking_category_2, "P01");

        View search = parking.findViewById(R.id.btn_car_search);
        assertTrue("the fee page shows its own views, not the valet buttons", search.isShown() && !parking.findViewById(R.id.tool_valet_1).isShown());
        assertEquals(activity.getString(R.string.search), ((TextView) search).getText().toString());
        // With every number field empty, the search shows a ButtonPopup and sends no car number
        // query.
        click(search);
        ButtonPopup noResult = (ButtonPopup) ShadowDialog.getLatestDialog();
        assertTrue("an empty car number asks nothing of the server", noResult.isShowing());
        assertFalse(StubServer.requests().toString().contains("parking/carno"));
        noResult.dismiss();

        int[] fields = {R.id.et_number_1, R.id.et_number_2, R.id.et_number_3, R.id.et_number_4};
        // Each field takes one digit: the first gets '3' and the last '6', for the car number
        // 3456.
        for (int i = 0; i < 4; i++) {
            ((EditText) parking.findViewById(fields[i])).setText(String.valueOf("3456".charAt(i)));
        }
        click(search);
        // the car list (a popup of the start, e.g. AppIron's, may come after it)
        java.util.function.Supplier<android.app.Dialog> carList = () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ListPopup && d.isShowing()).reduce((a, b) -> b).orElse(null);
        // carList keeps the ListPopups still showing and reduces to the last one in
        // getShownDialogs' list, skipping any other kind of popup opened since the search.
        waitFor(() -> carList.get() != null);
        ListView cars = carList.get().findViewById(R.id.lv_popup_list);
        // At least two cars match, so a choice is needed; the first row is picked.
        assertTrue("every car ending in 3456", cars.getAdapter().getCount() >= 2);
        // performItemClick with a row view built by the adapter calls the list's item listener for
        // position 0 as a tap would.
        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);

        Fragment payment = top();
        assertTrue(payment instanceof ParkingFeePaymentFragment);
        // The car number is filled once the fee loads; it also serves as the failure message of
        // the fee check.
        waitFor(() -> text(payment, R.id.tv_parking_full_car_num).length() > 0);
        assertEquals(text(payment, R.id.tv_parking_full_car_num), "6,000 won", text(payment, R.id.tv_parking_fee_paytment_fee));
        assertEquals("a short-term car", activity.getString(R.string.real_time_info_parking_short_term), text(payment, R.id.tv_parking_fee_payment_location));
        // Only the end of the exit time is checked; the date before it is not pinned.
        assertTrue("the exit time: " + text(payment, R.id.tv_parking_fee_payment_date_time), text(payment, R.id.tv_parking_fee_payment_date_time).endsWith(" 11:00"));

        assertEquals(activity.getString(R.string.parking_fee_payment_button), text(payment, R.id.btn_parking_payment));
        payment.getView().findViewById(R.id.btn_parking_payment).performClick();
        // The payment button starts ParkingFeePaymentActivity for a result; Robolectric records
        // that intent instead of starting the activity.
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ParkingFeePaymentActivity.class.getName(), web.getComponent().getClassName());
        // The recorded intent builds and sets up the payment page itself, so the page starts from
        // what the fee screen put in the intent.
        ParkingFeePaymentActivity page = Robolectric.buildActivity(ParkingFeePaymentActivity.class, web).setup().get();
        ShadowWebView shadowWeb = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_parking_fee_payment));
        // Only the start of the loaded address is checked; the query after the order path is not.
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith("https://payment-portal.example:11010/parkingpay/parking_pay/order"));
    }

    @Test
    public void parkingStatusOfT2() {
        // T2's status page is main tab 1 and its parking_category_1 page for P03.
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_TRANSPORT1);
        top();
        tab(activity, R.id.stl_st_main_tab, 1);
        View status = page(ParkingFragment.class, R.string.parking_category_1, "P03");
        TextView firstFloor = status.findViewById(R.id.tv_parking_t2_short_1f);
        // Counts arrive after the realtime parking request, so the first floor is awaited and the
        // other fields are read after it.
        waitFor(() -> firstFloor.getText().length() > 0);
        // Each count is the number, a space and the localized unit, e.g. 90 shows as "90 "
        // followed by the unit.
        String unit = " " + activity.getString(R.string.real_time_info_parking_table_count_unit);
        assertEquals("90" + unit, firstFloor.getText().toString());
        assertEquals("550" + unit, ((TextView) status.findViewById(R.id.tv_parking_t2_short_b1)).getText().toString());
        // This field shows the localized full text instead of a count.
        assertEquals(activity.getString(R.string.real_time_info_parking_table_count_full), ((TextView) status.findViewById(R.id.tv_parking_t2_short_m)).getText().toString());
        assertEquals("800" + unit, ((TextView) status.findViewById(R.id.tv_parking_t2_long)).getText().toString());
        assertTrue(StubServer.requests().toString().contains("realtime/parking?terminalId=P03"));
    }

    @Test
    public void carLocationByNumber() {
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_TRANSPORT1);
        top();
        // The car location page is index 3 of T1's sub strip.
        tab(activity, R.id.stl_transport_sub_info_t1, 3);
        View location = page(ParkingFragment.class, R.string.parking_category_4, "P01");
        int[] fields = {R.id.et_loc_number_1, R.id.et_loc_number_2, R.id.et_loc_number_3, R.id.et_loc_number_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) location.findViewById(fields[i])).setText(String.valueOf("3456".charAt(i)));
        }
        assertEquals(activity.getString(R.string.search), ((TextView) location.findViewById(R.id.btn_car_loc_search)).getText().toString());
        click(location.findViewById(R.id.btn_car_loc_search));
        // the list of cars found (the start's notice popup may open above it)
        java.util.function.Supplier<android.app.Dialog> found = () -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ListPopup).findFirst().orElse(null);
        // found takes the first ListPopup in getShownDialogs' list whether or not it still shows,
        // so a popup opened above it does not hide it.
        waitFor(() -> found.get() != null);
        ListView cars = found.get().findViewById(R.id.lv_popup_list);
        // Exactly one car matches this lookup, and it is chosen.
        assertEquals(1, cars.getAdapter().getCount());
        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);
        // Runs the main looper's pending tasks so the info panel is filled before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(location.findViewById(R.id.ll_parking_loc_info).isShown());
        assertEquals("12가3456", ((TextView) location.findViewById(R.id.tv_parking_location_car_num)).getText().toString());
        // The lot is the terminal name and the short-term label joined by one space.
        assertEquals(activity.getString(R.string.flights_list_t1) + " " + activity.getString(R.string.real_time_info_parking_short_term),
                ((TextView) location.findViewById(R.id.tv_car_location_lot)).getText().toString());
        assertEquals("B1, A12", ((TextView) location.findViewById(R.id.tv_car_location_lane)).getText().toString());
    }

    @Test
    public void taxiWaitArexTimesAndFare() {
        // Sub-menu position 2 of the transport menu is opened through goTransportLink.
        Bundle taxiTab = new Bundle();
        taxiTab.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT);
        taxiTab.putInt("BUNDLE_KEY_SUB_MENU_POS", 2);
        homeViewManager.goTransportLink(taxiTab);
        java.util.List<View> seoul = new java.util.ArrayList<>();
        // Each poll empties the list and collects every tv_taxi_wait_1 in the whole window, as
        // more than one page may hold such a view; polling ends once any of them has text.
        waitFor(() -> {
            seoul.clear();
            collect(activity.getWindow().getDecorView(), R.id.tv_taxi_wait_1, seoul);
            return seoul.stream().anyMatch(v -> ((TextView) v).getText().length() > 0);
        });
        // One of them must read 12, a space and the waiting count unit: the Seoul figure at T1.
        assertTrue("Seoul taxis waiting at T1: " + seoul.stream().map(v -> ((TextView) v).getText()).collect(java.util.stream.Collectors.toList()), seoul.stream().anyMatch(v -> ((TextView) v).getText().toString()
                .equals("12 " + activity.getString(R.string.taxi_wait_table_count))));

        Bundle t1 = new Bundle();
        t1.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        // The AREX timetable for T1 is opened directly from a bundle holding its terminal id.
        homeViewManager.goArexTimeTable(t1);
        Fragment arex = top();
        waitFor(() -> text(arex, R.id.tv_predict_time).length() > 0);
        // The next train must fall between 05:00 and 07:59; (?s) lets the rest of the text span
        // lines.
        assertTrue(text(arex, R.id.tv_predict_time), text(arex, R.id.tv_predict_time).matches("(?s)0[5-7]:\\d\\d.*"));

        // The fare screen takes the same bundle; its first fare field must have text.
        homeViewManager.goArexFare(t1);
        assertTrue(top() instanceof ArexFareFragment);
        assertTrue(text(top(), R.id.tv_arex_fare_1).length() > 0);
    }

    /** The zone where it is now that hour of the day. */
    private static TimeZone zoneAt(int hour) {
        // The offset is floorMod(hour - UTC hour + 12, 24) - 12, always within -12..11: for hour 4
        // at 10 UTC it is floorMod(6, 24) - 12 = -6, and 10:xx UTC is 04:xx at UTC-6; for hour 8
        // at 23 UTC it is 21 - 12 = 9. Minutes stay those of the clock.
        return TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12));
    }

    @Test
    public void arexHourWithoutAllStopTrains() {
        // at four in the morning both next trains of T2 are in its first hour, 05, which has express trains only
        TimeZone zone = TimeZone.getDefault();
        // The default zone is shared by the whole JVM, so it is set for this test only and
        // restored in finally even when an assertion fails.
        TimeZone.setDefault(zoneAt(4));
        try {
            Bundle t2 = new Bundle();
            t2.putString("BUNDLE_KEY_TERMINAL_ID", "P03");
            homeViewManager.goArexTimeTable(t2);
            Fragment arex = top();
            waitFor(() -> text(arex, R.id.tv_predict_time).length() > 0);
            // With the local hour at 4, the next train must read 05:18 and the second predicted
            // time must be hidden.
            assertTrue(text(arex, R.id.tv_predict_time), text(arex, R.id.tv_predict_time).startsWith("05:18"));
            assertFalse(arex.getView().findViewById(R.id.tv_predict_time2).isShown());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void shuttleWeekendTimesUnderTheirHours() {
        // the registration building's stop: at 05, 09, 14 and 20 on weekdays, at 05:10, 07:10 and 20:30 on weekends
        TimeZone zone = TimeZone.getDefault();
        // Local time becomes 08:xx, after the weekend 07:10 bus and before the weekday 09 bus.
        TimeZone.setDefault(zoneAt(8));
        try {
            Bundle stop = new Bundle();
            stop.putString("BUNDLE_KEY_SHUTTLE_BUS_ID", "00000020");
            // The stop's timetable is opened directly from a bundle holding its shuttle id.
            homeViewManager.goShuttleBusTimetable(stop);
            Fragment times = top();
            waitFor(() -> text(times, R.id.tv_predict_time).length() > 0);
            java.util.List<View> hours = new java.util.ArrayList<>();
            java.util.List<View> weekend = new java.util.ArrayList<>();
            // Hour labels and the second row's minutes, read here as the weekend minutes, are
            // collected in view order and paired by index.
            collect(times.getView(), R.id.tv_table_hour, hours);
            collect(times.getView(), R.id.tv_row_2_min, weekend);
            StringBuilder table = new StringBuilder();
            // Each row adds hour, colon, minutes and a space, so an hour with no weekend bus ends
            // in a bare colon.
            for (int i = 0; i < hours.size(); i++) {
                table.append(((TextView) hours.get(i)).getText()).append(':').append(((TextView) weekend.get(i)).getText()).append(' ');
            }
            // The weekday-only hours 09 and 14 show empty weekend cells, 07 appears only for its
            // weekend bus, and weekday 05 and 20 share rows with 05:10 and 20:30.
            assertEquals("05:10 07:10 09: 14: 20:30 ", table.toString());
            // at eight the next bus is at 09:10 on a weekday, and at 20:30 on a weekend day
            int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
            // Calendar.getInstance uses the default zone just set, so the day is the one at the
            // shifted local time.
            String next = day == java.util.Calendar.SATURDAY || day == java.util.Calendar.SUNDAY ? "20:30" : "09:10";
            assertTrue(text(times, R.id.tv_predict_time), text(times, R.id.tv_predict_time).startsWith(next));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The T1 parking page of that category on the newest screen. */
    private View parkingPage(int category) {
        // Unlike page, it searches the child fragments of the top screen and takes the first
        // match; get throws NoSuchElementException when none exists.
        return LaunchedApp.all(top().getChildFragmentManager(), ParkingFragment.class).stream().filter(f -> activity.getString(category).equals(f.getArguments().getString("BUNDLE_KEY_SUB_MENU"))
                && "P01".equals(f.getArguments().getString("BUNDLE_KEY_TERMINAL_ID"))).findFirst().get().getView();
    }

    private static Bundle transportTab(MenuEnum menu, int page) {
        // Carries the menu to open and the sub-menu position to select, the keys goTransportLink
        // is given in every use here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_MENU", menu);
        bundle.putInt("BUNDLE_KEY_SUB_MENU_POS", page);
        return bundle;
    }

    private static NaverMap naverMap(Fragment carLocMap) {
        // getMapAsync hands the map to a callback; the one-element array lets the lambda store it,
        // since a captured local cannot be reassigned.
        NaverMap[] naver = new NaverMap[1];
        ((MapFragment) carLocMap.getChildFragmentManager().findFragmentById(R.id.mv_map)).getMapAsync(m -> naver[0] = m);
        // The callback may run later, so the map is awaited before it is returned.
        waitFor(() -> naver[0] != null);
        return naver[0];
    }

    @Test
    public void valetParkingAndCarLocationOnTheMap() {
        // Seeds one saved location, dated "earlier", at latitude 37.4462, so the register page
        // starts with one row.
        IIACGuidePreference preference = IIACGuidePreference.getInstance(activity);
        preference.setLocaleSetting(LocaleUtil.LOCALE_KO); // the car location tab is a Korean one
        TransportData.CarLocation earlier = new TransportData.CarLocation();
        earlier.setDate("earlier");
        earlier.setLatLng(new LatLng(37.4462, 126.4561));
        preference.setCarLocation(new java.util.ArrayList<>(java.util.Collections.singletonList(earlier)));

        // Sub-menu position 2 of the parking menu holds the valet page.
        homeViewManager.goTransportLink(transportTab(MenuEnum.SLIDE_SUB_TRANSPORT1, 2));
        View valet = parkingPage(R.string.parking_category_3);
        click(valet.findViewById(R.id.tool_valet_1));
        valet.findViewById(R.id.tool_valet_1).performClick(); // a second tap within 600 ms is dropped
        assertTrue(top() instanceof ValetParkingInfoFragment);
        // Exactly one ValetParkingInfoFragment in the activity shows the second tap opened
        // nothing.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ValetParkingInfoFragment).count());
        assertTrue(text(top(), R.id.tv_valet_parking_info_t1_html).length() > 0);

        // Position 4 of the parking menu holds the car location register page.
        homeViewManager.goTransportLink(transportTab(MenuEnum.SLIDE_SUB_TRANSPORT1, 4));
        View register = parkingPage(R.string.parking_category_5);
        click(register.findViewById(R.id.btn_car_loc_register));
        Fragment map = top();
        assertTrue(map instanceof CarLocMapFragment);
        NaverMap naver = naverMap(map);
        for (double latitude : new double[] {37.4481, 37.4486}) { // saved twice: the second save moves this visit's entry
            // The camera is moved and the looper drained so the register button reads the new
            // centre.
            naver.moveCamera(CameraUpdate.scrollTo(new LatLng(latitude, 126.4515)));
            shadowOf(Looper.getMainLooper()).idle();
            map.getView().findViewById(R.id.btn_map_car_loc_register).performClick();
        }
        java.util.List<TransportData.CarLocation> saved = preference.getCarLocationList();
        // The seeded entry plus one for this visit: the second save replaced the first instead of
        // adding a third.
        assertEquals(2, saved.size());
        // Index 1 holds 37.4486, the second save's latitude, so 37.4481 is gone.
        assertEquals(37.4486, saved.get(1).getLatLng().latitude, 1e-9);
        assertEquals("the parking page lists both", View.VISIBLE, register.findViewById(R.id.ll_car_loc_2).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.ll_car_loc_3).getVisibility());

        // Row 1 is the seeded entry; it opens a new map centred on 37.4462 with the register
        // button hidden.
        click(register.findViewById(R.id.ll_car_loc_1));
        Fragment again = top();
        assertTrue(again != map && again instanceof CarLocMapFragment);
        assertEquals(37.4462, naverMap(again).getCameraPosition().target.latitude, 1e-9);
        assertEquals(View.GONE, again.getView().findViewById(R.id.btn_map_car_loc_register).getVisibility());

        // at five saved, a row still opens its map; only a new registration gets the limit popup
        preference.setCarLocation(new java.util.ArrayList<>(java.util.Collections.nCopies(5, earlier)));
        homeViewManager.goTransportLink(transportTab(MenuEnum.SLIDE_SUB_TRANSPORT1, 4));
        View full = parkingPage(R.string.parking_category_5);
        // Row 5 of the five seeded copies still opens a map centred on the saved point.
        click(full.findViewById(R.id.ll_car_loc_5));
        assertTrue(top() instanceof CarLocMapFragment);
        assertEquals(37.4462, naverMap(top()).getCameraPosition().target.latitude, 1e-9);

        // a first visit with nothing saved: saving twice keeps one entry
        preference.setCarLocation(new java.util.ArrayList<>());
        homeViewManager.goTransportLink(transportTab(MenuEnum.SLIDE_SUB_TRANSPORT1, 4));
        click(parkingPage(R.string.parking_category_5).findViewById(R.id.btn_car_loc_register));
        Fragment first = top();
        naverMap(first).moveCamera(CameraUpdate.scrollTo(new LatLng(37.4481, 126.4515)));
        shadowOf(Looper.getMainLooper()).idle();
        // Two taps without moving the camera: the second replaces this visit's entry, leaving one.
        first.getView().findViewById(R.id.btn_map_car_loc_register).performClick();
        first.getView().findViewById(R.id.btn_map_car_loc_register).performClick();
        assertEquals(1, preference.getCarLocationList().size());
    }

    @Test
    public void movingBetweenTerminals() {
        // The moving-between-terminals screen is opened from the main menu.
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_TRANSPORT2);
        Fragment moving = top();
        java.util.List<View> places = new java.util.ArrayList<>();
        // Polls until at least two location labels exist, one per table, the T1 one first and the
        // T2 one second.
        waitFor(() -> {
            places.clear();
            collect(moving.getView(), R.id.tv_moving_terminal_location_1, places);
            return places.size() >= 2;
        });
        assertEquals(activity.getString(R.string.moving_terminal_table_location_1), ((TextView) places.get(0)).getText().toString());
        assertEquals(activity.getString(R.string.moving_terminal_table_t2_location_1), ((TextView) places.get(1)).getText().toString());

        // a finger on the page's top-left corner, under the tab strip: no second bar there, the screen stays
        View page = LaunchedApp.find(activity, MovingTerminalFragment.class).getView();
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state: a down and
        // an up 10 ms apart at 10,10.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // The tap must change no screen, and the page must hold no ActionBarView.
        assertTrue(top() == moving);
        assertNull(first(page, ActionBarView.class));

        java.util.List<View> arex = new java.util.ArrayList<>();
        // Each table has a tool_arrow_2; index 1 is the second table's, the T2 one.
        collect(moving.getView(), R.id.tool_arrow_2, arex);
        arex.get(1).performClick();
        Fragment tabs = top();
        assertTrue(tabs != moving && tabs instanceof TransportTabFragment);
        // Pager item 1 is the T2 tab, so the arrow opened the AREX tabs at T2.
        assertEquals("the T2 tab", 1, ((androidx.viewpager.widget.ViewPager) tabs.getView().findViewById(R.id.main_st_view_pager)).getCurrentItem());
    }
}
