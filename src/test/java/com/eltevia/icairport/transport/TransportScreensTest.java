package com.eltevia.icairport.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.manager.HomeViewManager;
import com.eltevia.icairport.popup.ButtonPopup;
import com.eltevia.icairport.popup.ListPopup;
import com.eltevia.icairport.realm.FavoriteRealmController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Transport and parking screens, opened as the app opens them, with their data from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TransportScreensTest {

    private IntroActivity activity;
    private HomeViewManager homeViewManager;

    @Before
    public void startApp() {
        StubServer.start();
        activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        homeViewManager = activity.getHomeViewManager();
    }

    /** Runs the main looper until the server's answers have come back. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    private static void collect(View v, int id, java.util.List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }

    /** The longest of the lists with this id on the screen (a tab screen keeps its neighbouring pages). */
    public static int listed(android.app.Activity activity, int id) {
        java.util.List<View> lists = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, lists);
        int most = 0;
        for (View list : lists) most = Math.max(most, ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount());
        return most;
    }

    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Bundle bus(String busId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        bundle.putString("BUNDLE_KEY_BUS_PLATFORM", "SEOUL");
        bundle.putString("BUNDLE_KEY_BUS_ID", busId);
        return bundle;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void busListDetailFavouriteStopsAndTimetable() {
        homeViewManager.goBusList(bus(null));
        Fragment list = top();
        RecyclerView buses = list.getView().findViewById(R.id.rv_bus_list);
        waitFor(() -> buses.getAdapter().getItemCount() > 0);
        assertEquals("the T1 Seoul buses", 2, buses.getAdapter().getItemCount());

        homeViewManager.goBusDetail(bus("B6001"));
        Fragment detail = top();
        assertTrue(detail instanceof BusDetailFragment);
        waitFor(() -> text(detail, R.id.tv_bus_detail_name).length() > 0);
        assertEquals("6001(6001 Myeongdong)", text(detail, R.id.tv_bus_detail_name));
        FavoriteRealmController favourites = new FavoriteRealmController(activity);
        assertFalse(favourites.isFavorite("B6001"));
        detail.getView().findViewById(R.id.tool_bus_arrow_6).performClick();
        assertTrue("the star keeps the bus", favourites.isFavorite("B6001"));

        detail.getView().findViewById(R.id.tool_bus_arrow_1).performClick();
        Fragment stops = top();
        assertTrue(stops instanceof BusRouteStopListFragment);
        RecyclerView stopList = findRecycler(stops.getView());
        waitFor(() -> stopList.getAdapter() != null && stopList.getAdapter().getItemCount() > 0);
        assertTrue(stopList.getAdapter().getItemCount() >= 2);

        detail.getView().findViewById(R.id.tool_bus_arrow_2).performClick();
        Fragment timetable = top();
        assertTrue(timetable instanceof BusTimeTableFragment);
        waitFor(() -> timetable.getView().findViewById(R.id.ll_table_base) != null);
        BusTimeHeaderView header = findHeader(timetable.getView());
        waitFor(() -> ((TextView) header.findViewById(R.id.tv_predict_time)).getText().length() > 0);
        assertTrue(((TextView) header.findViewById(R.id.tv_predict_time)).getText() + " / " + ((TextView) header.findViewById(R.id.tv_predict_time2)).getText(), ((TextView) header.findViewById(R.id.tv_predict_time)).getText().toString().matches("(?s).*\\d\\d:\\d\\d.*")
                && ((TextView) header.findViewById(R.id.tv_predict_time2)).getText().toString().matches("(?s).*\\d\\d:\\d\\d.*"));
    }

    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static BusTimeHeaderView findHeader(View v) {
        if (v instanceof BusTimeHeaderView) return (BusTimeHeaderView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                BusTimeHeaderView r = findHeader(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void parkingFeeLookupToThePaymentPage() {
        homeViewManager.goMainMenu(MenuEnum.SLIDE_SUB_TRANSPORT1);
        top();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        args.putString("BUNDLE_KEY_SUB_MENU", activity.getString(R.string.parking_category_2));
        ParkingFragment parking = (ParkingFragment) Fragment.instantiate(activity, ParkingFragment.class.getName(), args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, parking).commitNow();
        waitFor(() -> false);

        View search = parking.getView().findViewById(R.id.btn_car_search);
        SystemClock.sleep(700);
        search.performClick();
        ButtonPopup noResult = (ButtonPopup) ShadowDialog.getLatestDialog();
        assertTrue("an empty car number asks nothing of the server", noResult.isShowing());
        assertFalse(StubServer.requests().toString().contains("parking/carno"));
        noResult.dismiss();

        int[] fields = {R.id.et_number_1, R.id.et_number_2, R.id.et_number_3, R.id.et_number_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) parking.getView().findViewById(fields[i])).setText(String.valueOf("3456".charAt(i)));
        }
        SystemClock.sleep(700);
        search.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListPopup);
        ListView cars = ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup_list);
        assertTrue("every car ending in 3456", cars.getAdapter().getCount() >= 2);
        cars.performItemClick(cars.getAdapter().getView(0, null, cars), 0, 0);

        Fragment payment = top();
        assertTrue(payment instanceof ParkingFeePaymentFragment);
        waitFor(() -> text(payment, R.id.tv_parking_full_car_num).length() > 0);
        assertTrue(text(payment, R.id.tv_parking_full_car_num) + " " + text(payment, R.id.tv_parking_fee_paytment_fee),
                text(payment, R.id.tv_parking_fee_paytment_fee).contains("6,000"));

        payment.getView().findViewById(R.id.btn_parking_payment).performClick();
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ParkingFeePaymentActivity.class.getName(), web.getComponent().getClassName());
        ParkingFeePaymentActivity page = Robolectric.buildActivity(ParkingFeePaymentActivity.class, web).setup().get();
        ShadowWebView shadowWeb = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_parking_fee_payment));
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith("https://payment-portal.example:11010/parkingpay/parking_pay/order"));
    }

    @Test
    public void taxiWaitArexTimesAndFare() {
        Bundle taxiTab = new Bundle();
        taxiTab.putSerializable("BUNDLE_KEY_MENU", MenuEnum.SLIDE_SUB_TRANSPORT);
        taxiTab.putInt("BUNDLE_KEY_SUB_MENU_POS", 2);
        homeViewManager.goTransportLink(taxiTab);
        java.util.List<View> seoul = new java.util.ArrayList<>();
        waitFor(() -> {
            seoul.clear();
            collect(activity.getWindow().getDecorView(), R.id.tv_taxi_wait_1, seoul);
            return seoul.stream().anyMatch(v -> ((TextView) v).getText().length() > 0);
        });
        assertTrue("Seoul taxis waiting at T1: " + seoul.stream().map(v -> ((TextView) v).getText()).collect(java.util.stream.Collectors.toList()), seoul.stream().anyMatch(v -> ((TextView) v).getText().toString()
                .equals("12 " + activity.getString(R.string.taxi_wait_table_count))));

        Bundle t1 = new Bundle();
        t1.putString("BUNDLE_KEY_TERMINAL_ID", "P01");
        homeViewManager.goArexTimeTable(t1);
        Fragment arex = top();
        waitFor(() -> text(arex, R.id.tv_predict_time).length() > 0);
        assertTrue(text(arex, R.id.tv_predict_time), text(arex, R.id.tv_predict_time).matches("(?s)0[5-7]:\\d\\d.*"));

        homeViewManager.goArexFare(t1);
        assertTrue(top() instanceof ArexFareFragment);
        assertTrue(text(top(), R.id.tv_arex_fare_1).length() > 0);
    }
}
