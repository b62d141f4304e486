package com.eltevia.icairport.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.util.GpsTracker;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import stub.server.StubServer;

/**
 * Home to airport (MenuEnum.HTA_INFO): searching before a flight is chosen opens the flight list; a flight, then a
 * start found by address search on the map (the place of the row picked), give the drive (directions) plus the time
 * inside the airport; a flight without the airport's times gets the airport's message.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeToAirportFragmentTest {

    @Test
    public void flightAndSearchedStartGiveTheWholeWayToTheAirport() {
        // The app and the stand-in server read the day's flights by the machine's clock; the test runs in the zone
        // where it is now ten in the morning, so the day's later flights (the last at 21:30) are still to come.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(10 - LocalTime.now(ZoneOffset.UTC).getHour())));
        IntroActivity activity = LaunchedApp.menu(MenuEnum.HTA_INFO);
        View hta = LaunchedApp.top(activity).getView();

        hta.findViewById(R.id.btn_home_to_airport_search).performClick();
        LaunchedApp.idle();
        assertTrue("no flight yet: the flight list", LaunchedApp.top(activity) instanceof HTAFlightResultFragment);
        RecyclerView flights = LaunchedApp.top(activity).getView().findViewById(R.id.rv_flight_result_list);
        int last = flights.getAdapter().getItemCount() - 1;
        assertTrue(last >= 1);
        LaunchedApp.tapRow(flights, last);
        assertTrue(LaunchedApp.top(activity) instanceof HomeToAirportFragment);
        assertEquals("KE901", ((TextView) hta.findViewById(R.id.btn_home_to_airport_flight)).getText().toString());
        assertEquals(activity.getString(R.string.home_to_airport_terminal_t2), ((TextView) hta.findViewById(R.id.btn_home_to_airport_terminal)).getText().toString());

        hta.findViewById(R.id.btn_home_to_airport_position).performClick();
        LaunchedApp.idle();
        HTANaverMapFragment map = (HTANaverMapFragment) LaunchedApp.top(activity);
        map.getView().findViewById(R.id.rl_naver_search).performClick();
        LaunchedApp.idle();
        View search = LaunchedApp.top(activity).getView();
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("Seoul");
        search.findViewById(R.id.btn_search).performClick();
        LaunchedApp.idle();
        RecyclerView places = search.findViewById(R.id.rv_naver_search_list);
        assertEquals(2, places.getAdapter().getItemCount());
        // a search that then finds nothing says so in the list's place
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("Atlantis");
        search.findViewById(R.id.btn_search).performClick();
        LaunchedApp.idle();
        assertTrue(search.findViewById(R.id.tv_no_result).isShown());
        assertFalse(places.isShown());
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("Seoul");
        search.findViewById(R.id.btn_search).performClick();
        LaunchedApp.idle();
        LaunchedApp.tapRow(places, 1);

        NaverMap[] naverMap = new NaverMap[1];
        ((MapFragment) map.getChildFragmentManager().findFragmentById(R.id.mv_map)).getMapAsync(m -> naverMap[0] = m);
        LaunchedApp.idle();
        assertEquals(37.5551, naverMap[0].getCameraPosition().target.latitude, 1e-9);
        map.getView().findViewById(R.id.btn_save).performClick();
        LaunchedApp.idle();
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.contains("map-reversegeocode") && r.contains("126.936800") && r.contains("37.555100")));

        assertEquals("서울특별시 서대문구 창천동 신촌로", ((TextView) hta.findViewById(R.id.btn_home_to_airport_position)).getText().toString());

        hta.findViewById(R.id.btn_home_to_airport_search).performClick();
        LaunchedApp.idle();
        assertEquals(View.VISIBLE, hta.findViewById(R.id.ll_home_to_airport_result).getVisibility());
        // 56 min of driving to T2 and 1 h 40 min inside the airport
        assertEquals(String.format(activity.getString(R.string.hta_result_required_time_1), 2, 36),
                ((TextView) hta.findViewById(R.id.tv_hta_total_required_time)).getText().toString());

        // A flight the airport has no times for: the airport's answer says so.
        LaunchedApp.click(hta.findViewById(R.id.ll_hta_result_re_search));
        assertEquals("Search again shows the form", View.VISIBLE, hta.findViewById(R.id.ll_home_to_airport_search).getVisibility());
        hta.findViewById(R.id.btn_home_to_airport_flight).performClick();
        LaunchedApp.idle();
        LaunchedApp.tapRow(LaunchedApp.top(activity).getView().findViewById(R.id.rv_flight_result_list), last - 1);
        assertEquals("7C1101", ((TextView) hta.findViewById(R.id.btn_home_to_airport_flight)).getText().toString());
        hta.findViewById(R.id.btn_home_to_airport_search).performClick();
        LaunchedApp.idle();
        assertTrue(LaunchedApp.latestDialogTexts().contains(activity.getString(R.string.home_to_airport_popup_error_msg_4)));
    }

    /** With only approximate location allowed, the start position still comes from the network's last fix. */
    @Test
    public void approximateLocationAloneGivesTheNetworkPosition() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(37.4602);
        fix.setLongitude(126.4407);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        GpsTracker tracker = new GpsTracker(app);
        assertEquals(37.4602, tracker.getLatitude(), 1e-9);
        assertEquals(126.4407, tracker.getLongitude(), 1e-9);
        tracker.stopUsingGPS();
    }
}
