package com.alnedex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.SensorManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The positioning service as the indoor map starts it (service type 2001111: BLE/Wi-Fi, motion,
 * magnetic field and GPS on), working from the data a previous run downloaded, with no network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PositionServiceTest {
    private PositioningFixture f;

    @After
    public void tearDown() {
        if (f != null) f.stop();
    }

    /** The service started as the map starts it, from the downloaded data, until IPS runs (status 6). */
    private void startWithIps(int serviceType) throws Exception {
        f = new PositioningFixture();
        f.seedDownloadedData();
        f.startAsTheMap(serviceType);
        assertTrue(PositioningFixture.waitFor(() -> f.statuses.contains(6), 5000));
    }

    /**
     * Beacons of map 1 (T1) heard around its node 2, then around node 3; minor m stands at node m, the map's
     * nodes being the graph's T1 nodes in id order (node 2 = graph node 1002 on 1F, node 3 = 1003).
     */
    @Test
    public void startsAndPositionsFromBeaconScans() throws Exception {
        f = new PositioningFixture();
        f.seedDownloadedData();
        // a harmless mistake the manager checks: stopping before anything was started or bound
        IPSServiceManager.getInstance(f.app).stopService();

        f.startAsTheMap(2001111);
        assertTrue("IPS started", PositioningFixture.waitFor(() -> f.statuses.contains(6), 5000));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6), new ArrayList<>(f.statuses));
        assertTrue(PositioningFixture.waitFor(() -> !f.bleCallbacks().isEmpty(), 5000));

        f.holdStill(3);
        f.magnetometerAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH); // no calibration needed

        double[] atNode2 = walkTo(new int[][]{{100, 1, -58}, {100, 2, -50}, {100, 3, -58}, {100, 4, -66}});
        assertTrue("map 1 found, then my position: " + f.statuses, f.statuses.containsAll(Arrays.asList(7, 8, 9)));
        assertEquals(1, (int) atNode2[0]);
        assertEquals("on the corridor's row", 37.4499, atNode2[1], 0.0002);
        double[] atNode3 = walkTo(new int[][]{{100, 1, -66}, {100, 2, -58}, {100, 3, -50}, {100, 4, -58}});
        // graph node 1002 at lng 126.4507, 1003 at 126.451
        assertTrue("near node 2: " + atNode2[2], Math.abs(atNode2[2] - 126.4507) < 0.0002);
        assertTrue("near node 3: " + atNode3[2], Math.abs(atNode3[2] - 126.451) < 0.0002);
        assertTrue(f.errors.isEmpty());
    }

    /** One BLE scan heard while holding still; returns the IPS position reported after it. */
    private double[] walkTo(int[][] beacons) throws Exception {
        int before = f.positions.size();
        // a foreign beacon (another UUID) comes first and is filtered out
        f.bleScanForeign();
        f.bleScan(beacons);
        Thread.sleep(1100);
        f.bleScanForeign();
        return f.nextIpsPosition(before);
    }

    /** Map 2's APs (at nodes 1, 3, 5: graph nodes 2001, 2003, 7003) heard at node 3, then at node 5; Bluetooth is off. */
    @Test
    public void positionsFromWifiScans() throws Exception {
        startWithIps(2001111);
        f.holdStill(3);
        f.magnetometerAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        // the network location puts the phone in site 1
        f.location("network", 37.4683, 126.4336, 40f);

        // besides map 2's APs: a phone hotspot no map lists, and an entry with level 0 that the
        // scan manager drops
        f.wifiScan(new Object[]{"02:00:00:02:00:01", -57, 2412}, new Object[]{"02:00:00:02:00:03", -45, 5180},
                new Object[]{"02:00:00:02:00:05", -64, 2437}, new Object[]{"aa:bb:cc:dd:ee:ff", -40, 2462},
                new Object[]{"02:00:00:02:00:09", 0, 2412});
        double[] atNode3 = f.nextIpsPosition(0);
        assertEquals(2, (int) atNode3[0]);
        f.wifiScan(new Object[]{"02:00:00:02:00:05", -45, 2437}, new Object[]{"02:00:00:02:00:03", -64, 5180},
                new Object[]{"02:00:00:02:00:01", -53, 2412});
        double[] atNode5;
        long end = System.currentTimeMillis() + 5000;
        do {
            atNode5 = f.nextIpsPosition(f.positions.size());
        } while (atNode5[2] > 126.4335 && System.currentTimeMillis() < end);
        // graph node 2003 at 37.4683, 126.4339; node 5 (7003, 126.433) lies west of node 1 (2001, 126.4333)
        assertEquals(37.4683, atNode3[1], 0.0002);
        assertEquals(126.4339, atNode3[2], 0.0002);
        assertTrue("towards node 5: " + atNode5[2], atNode5[2] < 126.4335);
        assertTrue(f.errors.isEmpty());
    }

    /** Outdoors at map 3 with no beacons or APs of any map: positions come from GPS. */
    @Test
    public void fallsBackToGps() throws Exception {
        startWithIps(2001111);
        assertTrue(PositioningFixture.waitFor(() -> !f.bleCallbacks().isEmpty(), 5000));
        f.holdStill(3);
        // a BLE scan that hears only a foreign beacon: no map here
        f.bleScanForeign();
        Thread.sleep(1100);
        f.bleScanForeign();

        // a network fix of 0, 0 is no fix: no site, nothing reported
        f.location("network", 0, 0, 30f);
        f.holdStill(10);
        Thread.sleep(500);
        PositioningFixture.idle();
        assertTrue(f.positions.isEmpty());

        f.location("network", 37.4563, 126.4448, 30f); // in site 1, near map 3
        f.location("gps", 37.4562, 126.4449, 5f);      // map 3 at graph node 3002
        double[] first = nextPosition();
        assertEquals(3, (int) first[0]);
        assertEquals(0, (int) first[3]); // not IPS
        assertEquals(37.4562, first[1], 0.00002);
        assertEquals(126.4449, first[2], 0.00002);

        f.location("gps", 37.4562, 126.4452, 5f);      // walked east to node 3003
        long end = System.currentTimeMillis() + 5000;
        double[] second = first;
        while (second[2] < 126.4451 && System.currentTimeMillis() < end) second = nextPosition();
        assertEquals(126.4452, second[2], 0.00002);
        assertTrue(f.errors.isEmpty());
    }

    /** At map 3 on GPS, the user turns network location off and on again: GPS fixes still come through. */
    @Test
    public void keepsGpsWhenNetworkLocationComesBack() throws Exception {
        startWithIps(2001111);
        assertTrue(PositioningFixture.waitFor(() -> !f.bleCallbacks().isEmpty(), 5000));
        f.holdStill(3);
        f.bleScanForeign(); // no map here
        Thread.sleep(1100);
        f.bleScanForeign();
        f.location("network", 37.4563, 126.4448, 30f);
        f.location("gps", 37.4562, 126.4449, 5f);
        assertEquals(126.4449, nextPosition()[2], 0.00002);

        org.robolectric.shadows.ShadowLocationManager lm = org.robolectric.Shadows.shadowOf(
                (android.location.LocationManager) f.app.getSystemService(android.content.Context.LOCATION_SERVICE));
        lm.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        PositioningFixture.idle();
        lm.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        PositioningFixture.idle();
        f.location("gps", 37.4562, 126.4452, 5f);
        long end = System.currentTimeMillis() + 5000;
        double[] p = nextPosition();
        while (p[2] < 126.4451 && System.currentTimeMillis() < end) p = nextPosition();
        assertEquals(126.4452, p[2], 0.00002);
    }

    private double[] nextPosition() throws Exception {
        int before = f.positions.size();
        assertTrue("a position: " + f.statuses, PositioningFixture.waitFor(() -> {
            f.holdStill(5);
            return f.positions.size() > before;
        }, 5000));
        return f.positions.get(f.positions.size() - 1);
    }

    /**
     * Zone "UndergroundShuttlePlatform" lies round graph node 7001 (map 1's node 10): standing there is in it,
     * walking to node 3 (1003) leaves it.
     */
    @Test
    public void monitorsZones() throws Exception {
        f = new PositioningFixture();
        f.seedDownloadedData();
        List<String> changes = java.util.Collections.synchronizedList(new ArrayList<>());
        f.startAsTheMap(2001111);
        f.manager.setZoneMonitoringResultsListener(results -> {
            for (com.alnedex.data.ZoneMonitoringResult r : results) changes.add(r.monitoringZoneName + ":" + r.monitoringZoneStatus);
        });
        assertTrue(PositioningFixture.waitFor(() -> f.statuses.contains(6), 5000));
        assertTrue(PositioningFixture.waitFor(() -> !f.bleCallbacks().isEmpty(), 5000));
        f.holdStill(3);
        f.magnetometerAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);

        // the network location puts the phone in site 1, whose layers name the zones' floors
        f.location("network", 37.4501, 126.4501, 30f);
        walkTo(new int[][]{{100, 10, -50}, {100, 1, -60}, {100, 2, -67}});
        assertTrue("entered the platform: " + changes, PositioningFixture.waitFor(() -> changes.contains("UndergroundShuttlePlatform:ENTERING"), 3000));
        // the other zone (on map 3) starts as left and stays so: nothing reported for it
        assertFalse(changes.toString().contains("Gate"));

        walkTo(new int[][]{{100, 1, -66}, {100, 2, -58}, {100, 3, -50}, {100, 4, -58}});
        assertTrue("left the platform: " + changes, PositioningFixture.waitFor(() -> {
            f.holdStill(5);
            return changes.contains("UndergroundShuttlePlatform:LEAVING");
        }, 5000));
    }

    /**
     * Background mode (3011000: background, BLE/Wi-Fi, no motion/magnetic/GPS): the service runs in the
     * foreground, a restart alarm brings it back, and on the Wi-Fi-only map 3 the tracking
     * notification is posted and re-armed.
     */
    @Test
    public void notifiesAndRestartsInTheBackground() throws Exception {
        startWithIps(3011000);

        android.app.Notification foreground = org.robolectric.Shadows.shadowOf(f.service.get()).getLastForegroundNotification();
        assertEquals("PNT_LBSV2_SERVICE", foreground.getChannelId());
        assertEquals(702, org.robolectric.Shadows.shadowOf(f.service.get()).getLastForegroundNotificationId());

        android.app.AlarmManager alarms = (android.app.AlarmManager) f.app.getSystemService(android.content.Context.ALARM_SERVICE);
        // the network location puts the phone in site 1; map 3's APs then find the Wi-Fi-only map,
        // which brings the tracking notification
        f.location("network", 37.4563, 126.4448, 30f);
        f.wifiScan(new Object[]{"02:00:00:03:00:01", -45, 2412}, new Object[]{"02:00:00:03:00:03", -57, 2437});
        f.wifiScan(new Object[]{"02:00:00:03:00:01", -51, 2412}, new Object[]{"02:00:00:03:00:03", -51, 2437});
        assertTrue(f.statuses.contains(7));
        android.content.Intent post = null;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : org.robolectric.Shadows.shadowOf(alarms).getScheduledAlarms()) {
            android.content.Intent i = org.robolectric.Shadows.shadowOf(a.operation).getSavedIntent();
            if (IPSNotificationReceiver.class.getName().equals(i.getComponent().getClassName())) post = i;
        }
        assertTrue("tracking notification scheduled", post != null);
        int alarmsBefore = org.robolectric.Shadows.shadowOf(alarms).getScheduledAlarms().size();
        new IPSNotificationReceiver().onReceive(f.app, post);
        android.app.NotificationManager nm = (android.app.NotificationManager) f.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification tracking = org.robolectric.Shadows.shadowOf(nm).getNotification(1);
        assertEquals("Position Tracking", org.robolectric.Shadows.shadowOf(tracking).getContentTitle().toString());
        assertEquals(IPSNotification.NOTIFICATION_CHANNEL_ID, tracking.getChannelId());
        assertTrue("re-armed", org.robolectric.Shadows.shadowOf(alarms).getScheduledAlarms().size() >= alarmsBefore);

        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm restart = null;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : org.robolectric.Shadows.shadowOf(alarms).getScheduledAlarms()) {
            android.content.Intent i = org.robolectric.Shadows.shadowOf(a.operation).getSavedIntent();
            if (com.alnedex.receiver.RestartServiceReceiver.class.getName().equals(i.getComponent().getClassName())) restart = a;
        }
        assertEquals(60_000L, restart.interval);
        android.content.Intent restartIntent = org.robolectric.Shadows.shadowOf(restart.operation).getSavedIntent();
        int bound = org.robolectric.Shadows.shadowOf(f.app).getBoundServiceConnections().size();
        // an action the receiver does not know is ignored; the restart action binds the service again
        new com.alnedex.receiver.RestartServiceReceiver().onReceive(f.app, new android.content.Intent("some.other.action"));
        assertEquals(bound, org.robolectric.Shadows.shadowOf(f.app).getBoundServiceConnections().size());
        new com.alnedex.receiver.RestartServiceReceiver().onReceive(f.app, restartIntent);
        PositioningFixture.idle();
        assertEquals(bound + 1, org.robolectric.Shadows.shadowOf(f.app).getBoundServiceConnections().size());

        // stopping cancels the restart alarm
        f.manager.stopService();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : org.robolectric.Shadows.shadowOf(alarms).getScheduledAlarms()) {
            android.content.Intent i = org.robolectric.Shadows.shadowOf(a.operation).getSavedIntent();
            assertFalse(com.alnedex.receiver.RestartServiceReceiver.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    /**
     * The magnetometer reports low accuracy: the SDK asks for calibration, the map's listener opens
     * CalibrationActivity, the user follows the guide and sweeps the marble round both rings while
     * the phone turns, and the bias found (the centre of the swept field) is kept in userdata.db.
     */
    @Test
    public void calibratesTheMagnetometer() throws Exception {
        startWithIps(2001111);
        assertTrue(PositioningFixture.waitFor(() -> !f.bleCallbacks().isEmpty(), 5000));
        f.holdStill(3);
        f.magnetometerAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        f.bleScanForeign();
        f.bleScan(new int[]{100, 1, -58}, new int[]{100, 2, -50}, new int[]{100, 3, -58});
        Thread.sleep(1100);
        f.bleScanForeign();
        assertTrue(PositioningFixture.waitFor(() -> f.statuses.contains(8), 5000));

        // after 100 sensor readings the SDK checks the calibration and asks for it
        android.content.Intent open = null;
        for (int i = 0; i < 20 && open == null; i++) {
            f.holdStill(20);
            PositioningFixture.idle();
            open = org.robolectric.Shadows.shadowOf(f.app).getNextStartedActivity();
        }
        assertTrue("calibration opened", open != null);
        assertEquals(com.alnedex.calibration.CalibrationActivity.class.getName(), open.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<com.alnedex.calibration.CalibrationActivity> activity =
                org.robolectric.Robolectric.buildActivity(com.alnedex.calibration.CalibrationActivity.class, open).setup();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(Status.isMGNCalibrating);
        // the guide comes first; the user starts the calibration from it
        android.app.Dialog guide = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        guide.findViewById(com.alnedex.ipssdk.R.id.btn_calib_start).performClick();
        PositioningFixture.idle();
        android.app.Dialog dialog = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof com.alnedex.calibration.CalibrationDialog) dialog = d;
        }
        com.alnedex.calibration.GyroVisualizer gyro = dialog.findViewById(com.alnedex.ipssdk.R.id.gyro_visualizer);
        gyro.layout(0, 0, 1000, 1000);
        gyro.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1000, 1000, android.graphics.Bitmap.Config.ARGB_8888)));

        // the phone turns round twice: the tilt moves the marble round the inner, then the outer
        // ring, while the uncalibrated field circles round its bias (20, -10, 35) in device axes
        // (a tilt of 1 is too small to move the marble: ignored)
        f.sensor(android.hardware.Sensor.TYPE_ACCELEROMETER, 1f, 0f, 9.8f);
        float[] tilt = {4f, 6f};
        for (int ring = 0; ring < 2 && dialog.isShowing(); ring++) {
            for (int step = 0; step <= 146; step++) {
                double a = Math.PI * 2 * step / 146.0;
                f.sensor(android.hardware.Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED,
                        (float) (20 + 30 * Math.cos(a)), (float) (-10 + 30 * Math.sin(a)), (float) (35 + 10 * Math.sin(a)), 0f, 0f, 0f);
                for (int k = 0; k < 10; k++) {
                    f.sensor(android.hardware.Sensor.TYPE_ACCELEROMETER, (float) (-tilt[ring] * Math.cos(a)), (float) (tilt[ring] * Math.sin(a)), 9.8f);
                }
            }
        }
        f.holdStill(3);
        PositioningFixture.idle();
        assertFalse("calibration closed", dialog.isShowing());
        assertTrue(activity.get().isFinishing());

        // the bias in the SDK's axes (x and y swapped, z negated) is kept in userdata.db
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                com.alnedex.util.FileUtils.getDatabasePath(f.app) + "/userdata.db", null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        android.database.Cursor c = db.rawQuery("SELECT MgnBiasX, MgnBiasY, MgnBiasZ FROM tMgnCali", null);
        assertTrue(c.moveToFirst());
        assertEquals(-10, c.getFloat(0), 1.0);
        assertEquals(20, c.getFloat(1), 1.0);
        assertEquals(-35, c.getFloat(2), 1.0);
        c.close();
        db.close();
        activity.destroy();
        assertFalse(Status.isMGNCalibrating);
    }

    /** The user leaves a running calibration with its exit button and confirms: the calibration closes with its activity. */
    @Test
    public void closesCalibrationOnExit() throws Exception {
        startWithIps(2001111);
        org.robolectric.android.controller.ActivityController<com.alnedex.calibration.CalibrationActivity> activity =
                org.robolectric.Robolectric.buildActivity(com.alnedex.calibration.CalibrationActivity.class).setup();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.view.View start = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.alnedex.ipssdk.R.id.btn_calib_start);
        if (start != null) start.performClick(); // the guide, the first time only
        PositioningFixture.idle();
        android.app.Dialog dialog = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof com.alnedex.calibration.CalibrationDialog) dialog = d;
        }
        dialog.findViewById(com.alnedex.ipssdk.R.id.btn_calibration_guide_exit).performClick();
        PositioningFixture.idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        PositioningFixture.idle();
        assertTrue(activity.get().isFinishing());
        assertFalse("calibration closed", dialog.isShowing());
        activity.destroy();
    }
}
