package com.eltevia.icairport.arrivalWelcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import com.eltevia.icairport.IntroActivity;
import com.eltevia.icairport.R;
import com.eltevia.icairport.LaunchedApp;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.code.TerminalEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import stub.server.StubServer;

/**
 * The arrival-welcome map (menu SLIDE_SUB_STAFF, HomeViewManager.openArrivalMap): each terminal's page draws its
 * map, asks the server for the arriving flights on its first draw, puts a plane on the map per flight (code-share
 * partners join their master's plane) and asks again every 30 seconds; a landed flight's passengers walk from the
 * start. Feature.USE_ARRIVAL_WELCOME gates nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArrivalWelcomeScreensTest {

    private static long welcomeRequests(String terminal) {
        return StubServer.requests().stream().filter(r -> r.contains("arrival/welcome?terminalId=" + terminal)).count();
    }

    /** Opens the arrival welcome menu from the app's start, as the drawer does; that terminal's map. */
    private static ArrivalMapView map(TerminalEnum terminal) {
        IntroActivity activity = LaunchedApp.menu(MenuEnum.SLIDE_SUB_STAFF);
        LaunchedApp.later(1000);
        ArrivalMapView found = null;
        for (ArrivalWelcomeFragment page : LaunchedApp.all(activity, ArrivalWelcomeFragment.class)) {
            ArrivalMapView map = (ArrivalMapView) ((ViewGroup) page.getView().findViewById(R.id.fl_arrival_welcome_map)).getChildAt(0);
            if (terminal.getCode().equals(map.terminal)) found = map;
        }
        return found;
    }

    /** The zone where it is now that time of the day (to the nearest minute), as the stand-in's flights land at fixed times. */
    private static TimeZone zoneAt(int hour, int minute) {
        int minutes = Math.floorMod(Math.round((hour * 3600 + minute * 60 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay()) / 60f) + 720, 1440) - 720;
        return TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60));
    }

    @Test
    public void eachTerminalsMapPutsAPlanePerArrivingFlightAndPolls() {
        ArrivalMapView t1 = map(TerminalEnum.T1);
        assertNotNull(t1);
        long before = welcomeRequests("P01");
        Bitmap screen = Bitmap.createBitmap(Math.max(t1.getWidth(), 320), Math.max(t1.getHeight(), 480), Bitmap.Config.ARGB_8888);
        t1.draw(new Canvas(screen)); // the first draw sets the map up and asks for the flights
        LaunchedApp.later(2000);
        assertEquals(before + 1, welcomeRequests("P01"));

        assertEquals(2, t1.planes.size());
        PlaneDrawer oz = t1.planes.get("A0003");
        assertEquals("OZ108,NH6952", oz.publicId); // the code-share partner rides on its master's plane
        assertEquals("7,7", oz.flightCarousel);
        assertTrue(t1.filtering(oz));
        assertFalse("a plane without a carousel is not drawn", t1.filtering(new PlaneDrawer(t1, 0, t1.terminal)));
        t1.draw(new Canvas(screen));

        LaunchedApp.later(30_000); // the next request comes after REFRESH_TIME
        LaunchedApp.later(1000);
        assertEquals(before + 2, welcomeRequests("P01"));
    }

    /** That terminal's map, drawn where it is now that time of the day (to the nearest minute), and settled. */
    private static ArrivalMapView drawnAt(TerminalEnum terminal, int hour, int minute) {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(zoneAt(hour, minute));
        try {
            ArrivalMapView map = map(terminal);
            map.draw(new Canvas(Bitmap.createBitmap(Math.max(map.getWidth(), 320), Math.max(map.getHeight(), 480), Bitmap.Config.ARGB_8888)));
            LaunchedApp.later(2000);
            return map;
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aLandedFlightsPassengersWalkFromTheStart() {
        // where it is now 06:40, 12 minutes after SQ606 reached its gate and 10 before its first bag (to the
        // nearest minute: its passengers leave the plane until 06:41)
        ArrivalMapView t1 = drawnAt(TerminalEnum.T1, 6, 40);
        PassengerDrawer sq = t1.passengers.get("A0001");
        assertNotNull("the landed flight's passengers are on the map", sq);
        assertEquals(PassengerDrawer.STATE_GET_OFF_PLANE, sq.state);
        assertTrue("their way from the gate (a train gate) to the belt", sq.pathLength[0] > 0 && sq.pathLength[2] > 0);
        assertNull("a delayed flight has none yet", t1.passengers.get("A0003"));
    }

    @Test
    public void passengersWhoseBagsAreFarOffWaitAtThePlane() {
        // 06:35, 15 minutes before SQ606's first bag (a train gate): 25 minutes to the belt
        ArrivalMapView t1 = drawnAt(TerminalEnum.T1, 6, 35);
        assertEquals(PassengerDrawer.STATE_GET_OFF_PLANE, t1.passengers.get("A0001").state);
    }

    @Test
    public void passengersOfAT2GateTakeNoTrain() {
        // 13:20, 10 minutes before KE614's first bag at gate 247 (no train): they wait at the gate, and the map draws
        ArrivalMapView t2 = drawnAt(TerminalEnum.T2, 13, 20);
        assertEquals(PassengerDrawer.STATE_GET_OFF_TRAIN, t2.passengers.get("A0002").state);
        t2.draw(new Canvas(Bitmap.createBitmap(Math.max(t2.getWidth(), 320), Math.max(t2.getHeight(), 480), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aLandedFlightsPassengersWalkToTheirExitOnT2() {
        // 13:40, 28 minutes after KE614 reached its gate on T2 and 10 after its first bag
        PassengerDrawer ke = drawnAt(TerminalEnum.T2, 13, 40).passengers.get("A0002");
        assertNotNull("the landed flight's passengers are on the T2 map", ke);
        assertTrue("their way from the belt to their exit", ke.pathLength[3] > 0);
    }
}
