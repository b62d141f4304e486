/*
 * Sets up a simulated phone for the positioning SDK's tests and drives it through Robolectric
 * shadows. The constructor clears the SDK's static state, grants permissions, and turns on
 * Bluetooth, the location providers and seven sensors, but leaves the phone offline. online() and
 * seedDownloadedData() are optional steps before startAsTheMap(), which binds PositionService,
 * starts IPSServiceManager and records each status, error and position callback into the shared
 * synchronized lists. The test then feeds scans, fixes and sensor readings through the helpers,
 * while waitFor() or nextIpsPosition() run the main looper and poll those lists for the expected
 * result. stop() ends the manager and the service.
 */
package com.alnedex.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alnedex.data.NaviPositionData;
import com.alnedex.database.SQLiteKeyValueStore;
import com.alnedex.listener.NaviPositionListener;
import com.alnedex.listener.StatusListener;
import com.alnedex.service.PositionService;
import com.alnedex.util.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device and app state the positioning tests start from: the map's start of the SDK
 * (IPSServiceManager as MainActivity.startLBSV2Core calls it) with PositionService bound, sensors,
 * Bluetooth and permissions of a phone, and helpers that feed scans and sensor readings through
 * Robolectric's shadows. With {@link #seedDownloadedData} the data a previous run downloaded from
 * the positioning server (stubs/server/data/positioning) is already in the app's files.
 */
class PositioningFixture {
    static final String API_URL = "https://api.example:18080/";
    /**
     * UUID that bleScan puts in every advertisement it builds; bleScanForeign uses a different
     * one, so the SDK also hears a beacon of another UUID.
     */
    static final String BEACON_UUID = "4C4E4458-4950-5300-0000-000000000001";
    /**
     * Relative path, so it resolves against the JVM's working directory; read() and
     * seedDownloadedData() take all their input files from here.
     */
    static final Path DATA = Paths.get("stubs/server/data/positioning");

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized so the listeners set in startAsTheMap can append while the test polls;
     * iteration is not locked, so read a copy, as nextIpsPosition does.
     */
    final List<Integer> statuses = Collections.synchronizedList(new ArrayList<>());
    final List<Integer> errors = Collections.synchronizedList(new ArrayList<>());
    final List<double[]> positions = Collections.synchronizedList(new ArrayList<>()); // buildingId, lat, lng, isIPS
    /**
     * Set by startAsTheMap; both stay null until then, which stop() checks for.
     */
    ServiceController<PositionService> service;
    IPSServiceManager manager;

    /** On the network: the active network is Wi-Fi, so the SDK checks and downloads its data. */
    void online() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The older NetworkInfo and the active network's NetworkCapabilities both report Wi-Fi, so
        // a check through either API sees a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    PositioningFixture() throws Exception {
        // the SDK keeps its managers in statics; each test starts from a fresh process state
        setStatic(AbstractServiceManager.class, "sServiceManager", null);
        com.alnedex.data.PositioningData.mPositioningData = null;
        Status.ipsStatus = 0;
        Status.isMGNCalibrating = false;
        // No active network until online() is called, so a test that skips it starts offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // With the LE feature reported and the adapter enabled, the SDK can start BLE scans.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Each sensor type that sensor(), holdStill() and magnetometerAccuracy() look up is
        // registered here; an unregistered type has no default sensor, so getDefaultSensor returns
        // null for it.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE,
                Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, Sensor.TYPE_GYROSCOPE_UNCALIBRATED,
                Sensor.TYPE_PRESSURE}) {
            sensors.addSensor(ShadowSensor.newInstance(type));
        }
    }

    /**
     * Writes a static field by reflection, private ones included; a wrong name throws
     * NoSuchFieldException, and set(null, …) on a non-static field throws NullPointerException.
     */
    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The files and app id a previous run got from the positioning server. */
    void seedDownloadedData() throws Exception {
        // Files go straight into the SDK's database directory; Files.copy below throws
        // FileAlreadyExistsException if a .db is already there, so call this only once per run of
        // the app's files.
        File dir = new File(FileUtils.getDatabasePath(app));
        // This local name hides the app field, hence this.app on the next line.
        JSONObject app = new JSONObject(read("app.json"));
        SQLiteKeyValueStore.setString(this.app, SQLiteKeyValueStore.Key.APPID, app.getString("appId"));
        JSONArray maps = new JSONObject(read("buildingDataList.json")).getJSONArray("list");
        // Each list entry yields files named by its idx: for idx 1 that is 1mapInfo.json (the
        // entry itself), 1floorList_EN.json (the list array of floorList_EN_1.json), and copies of
        // d1mapdata1.db and d1mapdata2.db.
        for (int i = 0; i < maps.length(); i++) {
            int id = maps.getJSONObject(i).getInt("idx");
            write(dir, id + "mapInfo.json", maps.getJSONObject(i).toString());
            write(dir, id + "floorList_EN.json", new JSONObject(read("floorList_EN_" + id + ".json")).getJSONArray("list").toString());
            Files.copy(DATA.resolve("d" + id + "mapdata1.db"), dir.toPath().resolve("d" + id + "mapdata1.db"));
            Files.copy(DATA.resolve("d" + id + "mapdata2.db"), dir.toPath().resolve("d" + id + "mapdata2.db"));
        }
        // Site files are written for site 1 only, and they hold the inner data object or array
        // without the source file's wrapping object.
        write(dir, "1siteInfo.json", new JSONObject(read("siteInfo_1.json")).getJSONObject("data").toString());
        write(dir, "1monitoringZone.json", new JSONObject(read("monitoringZone_1.json")).getJSONArray("data").toString());
    }

    /**
     * Reads a file under DATA as UTF-8 text; a missing file throws NoSuchFileException.
     */
    static String read(String name) throws Exception {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }

    /**
     * Creates the file or overwrites it with the UTF-8 bytes of text.
     */
    private static void write(File dir, String name, String text) throws Exception {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** What MainActivity.startLBSV2Core does, with PositionService bound through the binder it returns. */
    void startAsTheMap(int serviceType) {
        // The service is built here and not by the app, and its onBind binder is registered for
        // this intent, so bindService with that intent connects to this very instance.
        service = Robolectric.buildService(PositionService.class).create();
        Intent intent = new Intent(app, PositionService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, PositionService.class), service.get().onBind(intent));

        manager = IPSServiceManager.getInstance(app);
        manager.setBaseServiceInfo(API_URL, 1, new int[]{1, 2, 3}, serviceType);
        // Listeners are set before startService, so callbacks raised while starting are recorded
        // too.
        manager.setStatusListener(new StatusListener() {
            @Override public void onStatus(int status) { statuses.add(status); }
            @Override public void onError(int code) { errors.add(code); }
        });
        manager.setNaviPositionListener(new NaviPositionListener() {
            @Override public void onPositionChange(NaviPositionData d) {
                // The flag is stored as 1 or 0 so a whole position fits in one double array;
                // nextIpsPosition looks for 1 at index 3.
                positions.add(new double[]{d.buildingId, d.latitude, d.longitude, d.isIPS ? 1 : 0});
            }
        });
        manager.startService();
    }

    void stop() {
        // The null checks let tearDown run even when a test failed before startAsTheMap; the
        // manager stops before the service is destroyed, and idle() then runs what those calls
        // queued.
        if (manager != null) manager.stopService();
        if (service != null) service.destroy();
        idle();
    }

    static void idle() {
        // Runs the tasks queued on the main looper up to the current clock; helpers call it after
        // feeding input, so main-thread handlers act on that input before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms and runs the main looper before each check, so main-thread callbacks can
     * update the lists; one last check after the deadline still returns true for a condition met
     * during the final sleep.
     */
    static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    // ---- sensors ----
    SensorManager sensorManager() {
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    void sensor(int type, float... values) {
        SensorManager sm = sensorManager();
        // Builds the event for the default sensor of the type, stamped with System.nanoTime(); the
        // type must be one registered in the constructor.
        SensorEvent e = SensorEventBuilder.newBuilder(sm.getDefaultSensor(type), values).setTimestamp(System.nanoTime()).build();
        shadowOf(sm).sendSensorEventToListeners(e);
    }

    /** The magnetometer reports its accuracy (SensorManager.SENSOR_STATUS_…). */
    void magnetometerAccuracy(int accuracy) {
        SensorManager sm = sensorManager();
        // The listener list is copied, so a listener that unregisters in its callback cannot
        // disturb the loop; every registered listener is told, whatever sensor it listens to.
        for (SensorEventListener l : new ArrayList<>(shadowOf(sm).getListeners())) {
            l.onAccuracyChanged(sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), accuracy);
        }
    }

    /** A phone held still: gravity, field, uncalibrated field, then n accelerometer readings. */
    void holdStill(int n) {
        // Gravity and each accelerometer reading are the same vector along z, so the readings show
        // no linear acceleration.
        sensor(Sensor.TYPE_GRAVITY, 0f, 0f, 9.81f);
        sensor(Sensor.TYPE_MAGNETIC_FIELD, 20f, 0f, -40f);
        // The six values are the uncalibrated field and its bias; field minus bias is 30-10, 10-10
        // and -30-10, that is 20, 0, -40, the calibrated field sent just before.
        sensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 30f, 10f, -30f, 10f, 10f, 10f);
        for (int i = 0; i < n; i++) sensor(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
    }

    // ---- BLE ----
    List<ScanCallback> bleCallbacks() {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A copy of the callbacks registered with the LE scanner; it is empty until a scan starts,
        // which is why the test waits for it to be non-empty.
        return new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
    }

    /** An iBeacon advertisement of uuid/major/minor heard at rssi. */
    static ScanResult beacon(BluetoothAdapter adapter, String uuid, int major, int minor, int rssi) {
        // A 30-byte record: the fixed 9-byte head, the 16 UUID bytes at 9 to 24, major at 25 and
        // 26 and minor at 27 and 28 (each high byte first), and a fixed last byte.
        byte[] r = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, r, 0, head.length);
        String hex = uuid.replace("-", "");
        // Each pair of hex digits of the dash-free UUID becomes one byte; a UUID with fewer than
        // 32 hex digits throws StringIndexOutOfBoundsException.
        for (int i = 0; i < 16; i++) r[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        r[25] = (byte) (major >> 8); r[26] = (byte) major; r[27] = (byte) (minor >> 8); r[28] = (byte) minor;
        r[29] = (byte) 0xC5;
        // The address comes from major's low byte and both bytes of minor: major 100 with minor 2
        // gives C0:00:00:64:00:02, so beacons 100/1, 100/2 and 100/3 come from different devices.
        String mac = String.format("C0:00:00:%02X:%02X:%02X", major & 0xFF, (minor >> 8) & 0xFF, minor & 0xFF);
        return new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(r), rssi, System.nanoTime());
    }

    /** Delivers one BLE scan: the beacons {major, minor, rssi} to the scanner's callbacks. */
    void bleScan(int[]... beacons) {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Every beacon goes to every callback in its own onScanResult call: two callbacks and
        // three beacons make six calls.
        for (ScanCallback cb : bleCallbacks()) {
            for (int[] b : beacons) {
                cb.onScanResult(ScanSettingsAll, beacon(adapter, BEACON_UUID, b[0], b[1], b[2]));
            }
        }
    }

    /** A beacon of a UUID no map lists. */
    void bleScanForeign() {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        for (ScanCallback cb : bleCallbacks()) {
            cb.onScanResult(ScanSettingsAll, beacon(adapter, "11111111-2222-3333-4444-555555555555", 7, 7, -60));
        }
    }

    // ---- location ----
    /** A fix from the "gps" or "network" provider. */
    void location(String provider, double lat, double lng, float accuracy) {
        // a minute later, so the location manager passes it on past the requests' minimum interval
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        android.location.Location l = new android.location.Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        // The time stamps are read after the 61-second advance, so the fix carries the advanced
        // clock.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to the location manager's listeners; idle() then runs any
        // delivery posted to the main looper.
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    // ---- Wi-Fi ----
    /** One Wi-Fi scan: the APs {mac, dBm, MHz} become the scan results and the scan is announced. */
    void wifiScan(Object[]... aps) {
        List<android.net.wifi.ScanResult> results = new ArrayList<>();
        for (Object[] ap : aps) {
            // ap[0] must be a String and ap[1] and ap[2] Integers, or the casts throw
            // ClassCastException; every AP gets the same SSID.
            android.net.wifi.ScanResult r = new android.net.wifi.ScanResult();
            r.BSSID = (String) ap[0];
            r.SSID = "ap";
            r.level = (Integer) ap[1];
            r.frequency = (Integer) ap[2];
            results.add(r);
        }
        // The results are set before the broadcast, so a receiver that calls getScanResults() on
        // it sees this scan.
        shadowOf((android.net.wifi.WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
        app.sendBroadcast(new Intent(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                .putExtra(android.net.wifi.WifiManager.EXTRA_RESULTS_UPDATED, true));
        idle();
    }

    /** Sensor readings while the phone is held still, until an IPS position newer than index {@code after} is reported. */
    double[] nextIpsPosition(int after) throws Exception {
        // Gives up after 5 s; each round sends 30 still readings, runs the looper and sleeps 250
        // ms, so there are at most about 20 rounds.
        long end = System.currentTimeMillis() + 5000;
        double[] last = null;
        while (System.currentTimeMillis() < end) {
            holdStill(30);
            idle();
            Thread.sleep(250);
            // A snapshot of the synchronized list; only its last entry is checked, and only once
            // more than after entries exist (after 0 needs at least one position).
            List<double[]> seen = new ArrayList<>(positions);
            if (seen.size() > after) {
                last = seen.get(seen.size() - 1);
                // A last entry whose index 3 is not 1 is not an IPS fix, and the loop goes on.
                if (last[3] == 1) return last;
            }
        }
        // The failure reports the last position seen and all statuses so far.
        throw new AssertionError("no IPS position; last " + java.util.Arrays.toString(last) + " statuses " + statuses);
    }

    /**
     * The callback type passed with each delivered scan result.
     */
    static final int ScanSettingsAll = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
}
