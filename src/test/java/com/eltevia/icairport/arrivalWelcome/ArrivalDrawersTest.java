/*
 * Builds a T1 ArrivalMapView on its own, with no hosting screen, and gives it three flights at
 * different milestones. It then reads the planes and passengers maps the view keeps by flight id.
 * One draw before the updates sets the map up, and a second draw follows them before the checks.
 * NATIVE graphics mode gives real bitmap and canvas drawing.
 */
package com.eltevia.icairport.arrivalWelcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.response.ArrivalWelcomeData.ArrivalWelcome;
import com.eltevia.icairport.retrofit.response.LangData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** The drawers' rules the arrival map rests on: where a flight's plane starts from its milestones, and code-share names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArrivalDrawersTest {

    /**
     * Formats "now minus the given minutes" to the minute in the default zone; for 5 that is now
     * minus 300000 ms. The 60_000L keeps the product in long.
     */
    private static String minutesAgo(int minutes) {
        return new SimpleDateFormat("yyyyMMddHHmm").format(new Date(System.currentTimeMillis() - minutes * 60_000L));
    }

    /**
     * The airline code is the first two characters of the public id, e.g. "7C3" gives "7C". The
     * list of partner flights starts empty so a partner can be added.
     */
    private static ArrivalWelcome flight(String fimsId, String publicId) {
        ArrivalWelcome k = new ArrivalWelcome();
        k.fimsId = fimsId;
        k.flightPublicId = publicId;
        k.airlineCode = publicId.substring(0, 2);
        k.gate = "12";
        k.carousel = "5";
        k.originCode = "NRT";
        k.origin = new LangData();
        k.origin.en = "Narita";
        k.slaves = new ArrayList<>();
        return k;
    }

    @Test
    public void planesStartFromTheLatestMilestoneAndKeepOneNamePerPartner() {
        ArrivalMapView map = new ArrivalMapView(ApplicationProvider.getApplicationContext(), null, TerminalEnum.T1.getCode());
        // An exact 720x1280 measure and layout give the view a nonzero size to draw into.
        map.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 720, 1280);
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        map.draw(canvas); // sets the map up (no owner: no request)

        ArrivalWelcome inTheAir = flight("F1", "KE1");
        ArrivalWelcome partner = flight("F1S", "DL1");
        inTheAir.slaves.add(partner);
        ArrivalWelcome landed = flight("F2", "OZ2");
        // A landing time alone marks the flight as landed but not yet at its stand.
        landed.actualDateTime = minutesAgo(5);
        ArrivalWelcome parked = flight("F3", "7C3");
        parked.actualDateTime = minutesAgo(40);
        // On-block and first-baggage times make this flight's passengers the ones on the map.
        parked.onBlockDateTime = minutesAgo(30);
        parked.firstBaggageDateTime = minutesAgo(25);

        map.updateArrivalWelcomeInfo(Arrays.asList(inTheAir, landed, parked));
        // F1 still lists DL1 as its partner, so this second update must not add the name twice.
        map.updateArrivalWelcomeInfo(Arrays.asList(inTheAir)); // the same flight again
        map.draw(canvas);

        assertEquals(PlaneDrawer.STATE_WAIT_ON_SKY, map.planes.get("F1").state);
        assertEquals("a repeated partner is named once", "KE1,DL1", map.planes.get("F1").publicId);
        assertEquals("landed 5 minutes ago: waits at the ramp", PlaneDrawer.STATE_WAIT_ON_LAMP_IN, map.planes.get("F2").state);
        assertTrue("blocked on long ago: its passengers take over", map.passengers.containsKey("F3"));
        // Only F3 has passengers, so the map holds exactly one entry.
        assertEquals(1, map.passengers.size());
    }
}
