package com.alnedex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.SensorManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.Map;

import stub.server.StubServer;

/**
 * A first start on the network: the SDK gets its app id and map data from the positioning server
 * (the stand-in, stubs/server), positions from beacons, and on stop uploads the beacons' battery
 * states.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which trusts the stand-in's certificate
public class PositioningServerTest {
    private PositioningFixture f;

    @After
    public void tearDown() {
        if (f != null) f.stop();
    }

    @Test
    public void downloadsMapDataAndUploadsBeaconBattery() throws Exception {
        StubServer.start();
        f = new PositioningFixture();
        f.online();
        f.startAsTheMap(2001111);
        assertTrue("started: " + f.statuses + " errors " + f.errors, PositioningFixture.waitFor(() -> f.statuses.contains(6), 30000));
        assertTrue(f.errors.isEmpty());
        String dir = com.alnedex.util.FileUtils.getDatabasePath(f.app);
        for (String file : new String[]{"1mapInfo.json", "d1mapdata1.db", "d2mapdata2.db", "3floorList_EN.json", "1siteInfo.json", "1monitoringZone.json"}) {
            assertTrue(file, new java.io.File(dir, file).exists());
        }

        assertTrue(PositioningFixture.waitFor(() -> !f.bleCallbacks().isEmpty(), 5000));
        f.holdStill(3);
        f.magnetometerAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        f.bleScanForeign();
        f.bleScan(new int[]{100, 1, -58}, new int[]{100, 2, -50}, new int[]{100, 3, -58});
        Thread.sleep(1100);
        f.bleScanForeign();
        double[] p = f.nextIpsPosition(0);
        assertEquals(1, (int) p[0]);

        // stopping uploads the battery states of the beacons seen (the foreign one is not the site's)
        int before = StubServer.stored("beacon-battery").size();
        f.manager.stopService();
        assertTrue(PositioningFixture.waitFor(() -> StubServer.stored("beacon-battery").size() > before, 10000));
        Map<?, ?> upload = StubServer.stored("beacon-battery").get(before);
        assertEquals("1", String.valueOf(upload.get("siteId")));
        List<?> beacons = (List<?>) ((Map<?, ?>) upload.get("data")).get("beacons");
        assertEquals(3, beacons.size());
        for (Object b : beacons) assertEquals("1", String.valueOf(((Map<?, ?>) b).get("majorMapId"))); // major 100 of map 1
    }
}
