/*
 * Runs Bluetooth LE scans for iBeacon-style advertisements and hands the parsed beacons, in
 * batches, to a single registered callback. Scan start and stop requests are posted as messages to
 * a handler, while java.util.Timer threads schedule the restarts in the mode picked by the static
 * standby and background flags. Each advertisement goes through collectScanResult, which parses
 * UUID, major, minor and optional battery data, updates the shared UUID, major and beacon-status
 * registries, and merges the beacon into a map keyed by major and minor. The map is drained and
 * cleared on each delivery: once per mScanTime in foreground mode, after a short window in standby
 * and background modes, or at the end of startScanOneTime. The constructor must run first, since
 * it creates the handler and scan callback that the scan messages rely on.
 */
package com.alnedex.beacon;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.alnedex.data.BeaconMajorList;
import com.alnedex.data.BeaconStatus;
import com.alnedex.data.BeaconStatusList;
import com.alnedex.data.BeaconUUIDList;
import com.alnedex.data.ServerControlData;
import com.alnedex.main.IPSServiceManager;
import com.alnedex.main.ServiceType;
import com.alnedex.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Context, adapter, scanner, handler and callback are static, so a second instance replaces what
 * the first one uses, and the latest start call decides who is notified.
 */
public class CustomBluetoothLeScanner {
    public final static int RESULT_CODE_SUCCESS = 25000; //성공
    public final static int RESULT_CODE_NOT_SUPPORT_BLE = 25001; //Ble 비지원 단말
    public final static int RESULT_CODE_BLUETOOTH_DISABLED = 25002; // 블루투스 off

    private final static int MESSAGE_START_SCAN = 25003;
    private final static int MESSAGE_STOP_SCAN = 25004;

    /**
     * Foreground restart period: a scan starts every 120 000 ms and is stopped 1 000 ms before the
     * next start, so each cycle scans for 119 s.
     */
    private final static int BLE_SCANNER_REFRESH_TIME = 120 * 1000;

    /**
     * Standby window: a result that arrives more than 2 000 ms after the scan started stops the
     * scan and delivers the batch.
     */
    private static final long standbyScanTime = 2000;
    /**
     * Restart period for limited background scanning, converted from seconds to ms; the standby
     * and background paths also add it to mScanStartTime after a delivery.
     */
    public static long backgroundBleScanIntervalTime = (long) (ServiceType.BackGroundPositioningTimeInterval * 1000f);
    /**
     * Background window, raised from 2 000 to 3 000 ms by the constructor when the background
     * interval exceeds 16 000 ms.
     */
    private static long backgroundScanTime = 2000;
    /**
     * Restart period in standby mode.
     */
    public static long standbyBleScanIntervalTime = 60000;
    /**
     * Set by each startScan call, even one with a null callback, and read by the restart timer and
     * the result path to choose standby behaviour.
     */
    public static boolean isIPSStandby = false;

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    private static Context mContext;
    private static BluetoothAdapter mBluetoothAdapter;
    private static BluetoothLeScanner mBleScanner;
    private static Handler mHandler;
    private boolean isBleScanRunning = false;

    private final IPSServiceManager mIPSServiceManager;
    private final boolean mHasBluetoothLe;
    private ScanCallback mScanCallback;
    /**
     * Set by startScan and startScanOneTime, so only the most recent caller receives results.
     */
    private static BluetoothLeScanCallback mCallback;
    /**
     * Non-null while a continuous schedule exists; setScanRestartTimer checks it so that it never
     * schedules twice.
     */
    private Timer mScanRestartTimer;
    /**
     * Beacons seen since the last delivery, keyed by the major/minor id; writes and drains lock on
     * the map because getScanResults can run on a Timer thread while results are being added.
     */
    private final HashMap<Long, ScanResult> mScanResultHashMap;

    /**
     * Foreground delivery period in ms, set only when startScan runs in foreground or full
     * background mode.
     */
    private long mScanTime;

    /**
     * Start of the current scan; reset by each start message and pushed forward after a standby or
     * background delivery.
     */
    private long mScanStartTime = System.currentTimeMillis();
    /**
     * Time of the last foreground delivery; reset by a start message only in foreground or full
     * background mode.
     */
    private long mScanResultTime = System.currentTimeMillis();

    /**
     * If the device has BLE but no adapter, the constructor returns before building the scan
     * callback or a handler, and later control messages then go nowhere unless an earlier instance
     * left a handler.
     */
    public CustomBluetoothLeScanner(Context context) {
        mContext = context;

        mIPSServiceManager = IPSServiceManager.getInstance(mContext);
        mScanResultHashMap = new HashMap<>();
        mHasBluetoothLe = mContext.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

        // For example, an interval of 20 s gives a 3 000 ms window, while 10 s keeps 2 000 ms.
        if (backgroundBleScanIntervalTime > 16000) backgroundScanTime = 3000;

        if (mHasBluetoothLe) {
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) return;

            mBleScanner = mBluetoothAdapter.getBluetoothLeScanner();

            // Only single results are processed; batch results and scan failures are ignored.
            mScanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                    collectScanResult(result);
                }

                @Override
                public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                }

                @Override
                public void onScanFailed(int errorCode) {
                }
            };

            // The handler runs on the constructing thread's looper, or on the main looper when
            // that thread has none, so the scanner is started and stopped on the handler's thread.
            Looper mLooper = Looper.myLooper();
            if (mLooper == null)
            {
                Log.d("HIOTEST", "mLooper == null");
                mLooper = Looper.getMainLooper();
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Log.d("HIOTEST", "Looper.myLooper() == Looper.getMainLooper() ");
            }

            mHandler = new Handler(mLooper) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MESSAGE_START_SCAN:
                            // Resetting the start time here lets collectScanResult measure the
                            // standby and background windows from this start.
                            mScanStartTime = System.currentTimeMillis();

                            // In limited background mode the delivery clock is left alone, because
                            // delivery there is driven by mScanStartTime.
                            if (!ServiceType.isBackgroundService || IPSServiceManager.isBackGroundBeaconFullScan) {
                                mScanResultTime = mScanStartTime;
                            }

                            // Low-latency mode is used for each start, whatever the current mode.
                            ScanSettings settings = new ScanSettings.Builder()
                                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                    .build();

                            // A result passes if it matches any one filter: one per configured
                            // manufacturer ID and one per configured service UUID.
                            List<ScanFilter> filters = new ArrayList<>();

                            for (int i = 0; i < mIPSServiceManager.BLEScanFilterManufacturerID.length; i++) {
                                filters.add(getScanFilter(mIPSServiceManager.BLEScanFilterManufacturerID[i]));
                            }
                            for (int i = 0; i < mIPSServiceManager.BLEScanFilterParcelUuid.size(); i++) {
                                filters.add(getScanFilter(mIPSServiceManager.BLEScanFilterParcelUuid.get(i)));
                            }

                            // The scanner can be null if it was fetched while Bluetooth was off,
                            // so it is fetched again before starting.
                            if (mBleScanner == null) {
                                mBleScanner = mBluetoothAdapter.getBluetoothLeScanner();
                            }

                            // On Android 12 and later the start is skipped without the
                            // BLUETOOTH_SCAN permission, and no error code reaches the callback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {
                                if (ActivityCompat.checkSelfPermission( mContext.getApplicationContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                                    return;
                            }

                            if (mBleScanner != null)
                            {
                                mBleScanner.startScan(filters, settings, mScanCallback);
                                isBleScanRunning = true;
                                Log.d("HIOTEST", "mBleScanner.startScan(mScanCallback);");
                            }
                            break;
                        case MESSAGE_STOP_SCAN:
                            // The stop is skipped while the adapter is off.
                            if (mBluetoothAdapter.isEnabled()) {
                                if (mBleScanner == null) {
                                    mBleScanner = mBluetoothAdapter.getBluetoothLeScanner();
                                }

                                if (mBleScanner != null)
                                {
                                    mBleScanner.stopScan(mScanCallback);
                                    isBleScanRunning = false;
                                    Log.d("HIOTEST", "mBleScanner.stopScan(mScanCallback);");
                                }
                            }
                            break;
                    }
                }
            };
        }
    }

    public boolean hasBluetoothLe() {
        return mHasBluetoothLe;
    }

    /**
     * Failed checks are reported through the callback as RESULT_CODE_NOT_SUPPORT_BLE or
     * RESULT_CODE_BLUETOOTH_DISABLED; otherwise the restart timer posts the start messages. A null
     * callback returns after only updating the standby flag. period sets the foreground delivery
     * interval and is ignored in limited background mode.
     */
    public void startScan(long period, boolean isStandby, BluetoothLeScanCallback callback) {
        isIPSStandby = isStandby;

        if (callback == null) {
            return;
        }

        mCallback = callback;
        if (!mHasBluetoothLe) {
            sendCallback(RESULT_CODE_NOT_SUPPORT_BLE);
            return;
        }
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            sendCallback(RESULT_CODE_BLUETOOTH_DISABLED);
            return;
        }

        if (!ServiceType.isBackgroundService || IPSServiceManager.isBackGroundBeaconFullScan) {
            mScanTime = period;
        }

        // If a restart timer already exists this does nothing, so a second call does not change
        // the schedule's mode until stopScan has run.
        setScanRestartTimer();
        isBleScanRunning = true;
    }

    /**
     * A one-shot stop timer already scheduled by a foreground cycle is not cancelled here and
     * still posts its own stop later.
     */
    public void stopScan() {
        sendScanControlMessage(MESSAGE_STOP_SCAN);
        removeScanTimers();
        isBleScanRunning = false;
    }

    /**
     * Runs one scan of period ms without the restart timer, then stops it and delivers whatever
     * was collected. Results arriving meanwhile can still cause earlier deliveries through
     * collectScanResult's mode rules.
     */
    public void startScanOneTime(long period, BluetoothLeScanCallback callback) {
        if (callback == null) {
            return;
        }

        mCallback = callback;
        if (!mHasBluetoothLe) {
            sendCallback(RESULT_CODE_NOT_SUPPORT_BLE);
            return;
        }
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            sendCallback(RESULT_CODE_BLUETOOTH_DISABLED);
            return;
        }

        sendScanControlMessage(MESSAGE_START_SCAN);

        // A new timer per call, which cancels itself after its only task so that its thread ends.
        final Timer oneTimeTimer = new Timer();
        oneTimeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // stopScan also cancels any continuous restart timer, so finishing a one-time scan
                // ends a running continuous scan too.
                stopScan();
                sendCallback(RESULT_CODE_SUCCESS, getScanResults());
                oneTimeTimer.cancel();
            }
        }, period);
    }

    /**
     * The mode is fixed when the timer is created: standby first, then limited background, else
     * foreground. Each branch fires its first start immediately.
     */
    private void setScanRestartTimer() {
        if (mScanRestartTimer != null) {
            return;
        }

        mScanRestartTimer = new Timer();

        // Standby and background schedules only post starts; the matching stop comes from
        // collectScanResult once the window has passed.
        if (isIPSStandby) {
            mScanRestartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendScanControlMessage(MESSAGE_START_SCAN);
                }
            }, 0, standbyBleScanIntervalTime);
        } else if (ServiceType.isBackgroundService && !IPSServiceManager.isBackGroundBeaconFullScan) {
            mScanRestartTimer.schedule(new TimerTask() {
                @Override
                public void run () {
                    sendScanControlMessage(MESSAGE_START_SCAN);
                }
            }, 0, backgroundBleScanIntervalTime);
        } else {
            // Foreground: each cycle starts a scan and a separate one-shot timer stops it at 119
            // 000 ms, one second before the next start at 120 000 ms.
            mScanRestartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendScanControlMessage(MESSAGE_START_SCAN);
                    final Timer stopTimer = new Timer();
                    stopTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            sendScanControlMessage(MESSAGE_STOP_SCAN);
                            stopTimer.cancel();
                        }
                    }, BLE_SCANNER_REFRESH_TIME - 1000);
                }
            }, 0, BLE_SCANNER_REFRESH_TIME);
        }
    }

    private void removeScanTimers() {
        if (mScanRestartTimer != null) {
            mScanRestartTimer.cancel();
            // Clearing the field lets the next startScan create a new schedule.
            mScanRestartTimer = null;
            isBleScanRunning = false;
        }
    }

    /**
     * Messages are handled in order on the handler's thread; with no handler yet the request is
     * dropped.
     */
    private void sendScanControlMessage(int message) {
        if (mHandler == null) return;
        Message msg = mHandler.obtainMessage();
        msg.what = message;
        mHandler.sendMessage(msg);
    }

    /**
     * The empty data and mask leave the manufacturer ID as the only thing matched.
     */
    private ScanFilter getScanFilter(int manufacturerId) {
        ScanFilter.Builder builder = new ScanFilter.Builder();

        byte[] manufacturerData = new byte[0];
        byte[] manufacturerDataMask = new byte[0];
        builder.setManufacturerData(manufacturerId, manufacturerData, manufacturerDataMask);

        return builder.build();
    }

    private ScanFilter getScanFilter(ParcelUuid parcelUuid) {
        ScanFilter.Builder builder = new ScanFilter.Builder();

        builder.setServiceUuid(parcelUuid);

        return builder.build();
    }

    /**
     * The raw result goes to the service manager's listener first, even one later dropped for
     * lacking a device or record. Records with non-empty manufacturer data for ID 76 are parsed as
     * beacons, those with no manufacturer data that list the first configured service UUID are
     * read for battery level only, and the rest are ignored.
     */
    private void collectScanResult(android.bluetooth.le.ScanResult result) {
        if (result == null) {
            return;
        }

        BluetoothDevice device = result.getDevice();
        ScanRecord record = result.getScanRecord();

        if (mIPSServiceManager.mBeaconScanResultListener != null) {
            mIPSServiceManager.mBeaconScanResultListener.onBeaconScanResult(result);
        }

        if (device == null || record == null) {
            return;
        }

        // 76 (0x004C) is the Apple manufacturer ID used by iBeacon advertisements
        if (record.getManufacturerSpecificData(76) != null
                && Objects.requireNonNull(record.getManufacturerSpecificData(76)).length > 0) {
            collectScanResult(device, result.getRssi(), record.getBytes());
        } else if (record.getManufacturerSpecificData() != null
                && record.getManufacturerSpecificData().size() == 0
                && record.getServiceUuids().contains(mIPSServiceManager.BLEScanFilterParcelUuid.get(0))) {
            collectBatteryLevel(device, record.getBytes());
        }
    }

    /**
     * The record must open with a flags structure (length 2, type 0x01, value 0x06) and then a
     * 16-bit service UUID list header (length 3, type 0x03). Byte 13 is the battery level and
     * bytes 14 to 19 hold the device address in reverse order; for example 11 22 33 44 55 66 must
     * match 66:55:44:33:22:11. Only beacons already in the status list are updated.
     */
    private void collectBatteryLevel(BluetoothDevice device, byte[] scanRecord) {
        if (scanRecord == null || scanRecord.length < 20) {
            return;
        }
        if ((scanRecord[0] & 0xFF) == 0x02 && (scanRecord[1] & 0xFF) == 0x01
                && (scanRecord[2] & 0xFF) == 0x06 && (scanRecord[3] & 0xFF) == 0x03
                && (scanRecord[4] & 0xFF) == 0x03 ) {

            int battery = scanRecord[13] & 0xFF;
            byte[] address = new byte[6];
            byte[] bleID = new byte[6];
            System.arraycopy(scanRecord, 14, bleID, 0, 6);
            for (int i = 0; i < 6; i++) {
                address[(5 - i)] = bleID[i];
            }

            if (bytesToHex(address).equals(device.getAddress().replaceAll(":", ""))) {
                BeaconStatus beaconStatus = new BeaconStatus(Utils.BSSIDToLong(device.getAddress()));
                // binarySearch needs the status list sorted, which getBeaconData restores after
                // each insert.
                int index = Collections.binarySearch(BeaconStatusList.getInstance().beaconStatuses, beaconStatus);

                if (index > -1) {
                    // The timestamp is the current time in yyyyMMddHHmmss digits parsed as a long,
                    // so later times compare larger.
                    BeaconStatusList.getInstance().beaconStatuses.get(index).setBatteryLevel(battery,
                            Long.parseLong(Utils.getTimeByFormat("yyyyMMddHHmmss", System.currentTimeMillis())));
                }
            }
        }
    }

    /**
     * Adds a parsed beacon to the pending map, then decides by mode whether to stop and deliver.
     */
    private void collectScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null || scanRecord == null) {
            return;
        }

        ScanResult beaconData = getBeaconData(device, rssi, scanRecord);
        if (beaconData == null) {
            return;
        }

        synchronized (mScanResultHashMap) {
            if (mScanResultHashMap.containsKey(beaconData.bssid)) {
                ScanResult scanResult = mScanResultHashMap.get(beaconData.bssid);
                if (scanResult == null) {
                    throw new AssertionError();
                }
                // A repeat sighting averages old and new RSSI and rounds: -70 and -75 give
                // (int)(-72.5 + 0.5) = -72. The other fields keep their first-seen values.
                scanResult.rssi = (int) ((float) scanResult.rssi * 0.5f + (float) rssi * 0.5f + 0.5f);
            } else {
                mScanResultHashMap.put(beaconData.bssid, beaconData);
            }
        }

        long curTime = System.currentTimeMillis();

        // Standby and limited background: the first result after the window stops the scan,
        // delivers and clears the batch, and moves the start time forward by the background
        // interval so later results do not deliver again before the next start message resets it.
        if (isIPSStandby) {
            if (curTime - mScanStartTime > standbyScanTime) {
                sendScanControlMessage(MESSAGE_STOP_SCAN);
                sendCallback(RESULT_CODE_SUCCESS, getScanResults());
                mScanStartTime += backgroundBleScanIntervalTime;
            }
        } else if (ServiceType.isBackgroundService && !IPSServiceManager.isBackGroundBeaconFullScan) {
            if (curTime - mScanStartTime > backgroundScanTime) {
                sendScanControlMessage(MESSAGE_STOP_SCAN);
                sendCallback(RESULT_CODE_SUCCESS, getScanResults());
                mScanStartTime += backgroundBleScanIntervalTime;
            }
        } else {
            // Foreground: the scan keeps running and results are delivered at most once per
            // mScanTime, and only when a result arrives.
            if (curTime - mScanResultTime > mScanTime) {
                sendCallback(RESULT_CODE_SUCCESS, getScanResults());
                mScanResultTime = curTime;
            }
        }
    }

    /**
     * Returns the pending beacons in no set order and clears the map, or a new empty list when
     * nothing is pending.
     */
    private ArrayList<ScanResult> getScanResults() {
        ArrayList<ScanResult> scanResults;
        // The empty check is made outside the lock; a beacon added just after it waits for the
        // next drain.
        if (!mScanResultHashMap.isEmpty()) {
            synchronized (mScanResultHashMap) {
                scanResults = new ArrayList<>(mScanResultHashMap.values());
                mScanResultHashMap.clear();
            }
            return filterScanResults(scanResults);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Searches for the beacon prefix (byte 2, then 0x15 or 0x16) at indexSum+2 for indexSum 2 to
     * 5. For a record opening 02 01 06 1A FF 4C 00 02 15 the match is at bytes 7 and 8, so
     * indexSum is 5; without the flags structure it is 2. The 16-byte UUID follows at indexSum+4,
     * then major and minor as big-endian pairs. Returns null when no offset matches.
     */
    private ScanResult getBeaconData(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (TextUtils.isEmpty(device.getAddress())) {
            return null;
        }
        for (int indexSum = 2; indexSum <= 5; indexSum += 1) {
            // indexSum+23 is the last minor byte, so a shorter record cannot hold the beacon
            // fields at this offset or any later one.
            if (scanRecord.length < indexSum + 24) {
                break;
            }
            if ((scanRecord[(indexSum + 2)] & 0xFF) == 2) {
                if ((scanRecord[(indexSum + 3)] & 0xFF) == 0x15 || (scanRecord[(indexSum + 3)] & 0xFF) == 0x16) {
                    byte[] uuidBytes = new byte[16];
                    System.arraycopy(scanRecord, (indexSum + 4), uuidBytes, 0, uuidBytes.length);
                    String hexString = bytesToHex(uuidBytes);
                    // Groups the 32 hex digits as 8-4-4-4-12.
                    String uuid = hexString.substring(0, 8) + "-" + hexString.substring(8, 12) + "-" + hexString.substring(12, 16) + "-" + hexString.substring(16, 20) + "-" + hexString.substring(20, 32);

                    // These four UUIDs are merged into one, so they share a single entry in the
                    // UUID list.
                    if (uuid.equalsIgnoreCase("53657665-7261-0000-0001-6E5442616E64")
                            || uuid.equalsIgnoreCase("53657665-7261-0000-0002-6E5442616E64")
                            || uuid.equalsIgnoreCase("53657665-7261-0000-0003-6E5442616E64")
                            || uuid.equalsIgnoreCase("53657665-7261-0000-0004-6E5442616E64")) {
                        uuid = "53657665-7261-1111-1111-6E5442616E64";
                    }

                    // Linear search of the shared UUID list; an unseen UUID is appended and takes
                    // the next index, so existing indexes do not change.
                    int uuid_idx = -1;
                    boolean isNewUuid = BeaconUUIDList.getInstance().uuids.isEmpty();
                    if (!isNewUuid) {
                        for (int i = 0; i < BeaconUUIDList.getInstance().uuids.size(); i++) {
                            if (uuid.equals(BeaconUUIDList.getInstance().uuids.get(i))) {
                                isNewUuid = false;
                                uuid_idx = i;
                                break;
                            }
                            isNewUuid = true;
                            uuid_idx = -1;
                        }
                    } else {
                        uuid_idx = -1;
                    }
                    if (isNewUuid) {
                        uuid_idx = BeaconUUIDList.getInstance().uuids.size();
                        BeaconUUIDList.getInstance().uuids.add(uuid);
                    }

                    int major_idx = -1;
                    // Big-endian: bytes 0x01 0x2C give major 300.
                    int major = (scanRecord[(indexSum + 20)] & 0xFF) * 256 + (scanRecord[(indexSum + 21)] & 0xFF);
                    boolean isNewMajor = BeaconMajorList.getInstance().majors.isEmpty();
                    if (!isNewMajor) {
                        for (int i = 0; i < BeaconMajorList.getInstance().majors.size(); i++) {

                            if (major == BeaconMajorList.getInstance().majors.get(i)) {
                                isNewMajor = false;
                                major_idx = i;
                                break;
                            }
                            isNewMajor = true;
                            major_idx = -1;
                        }
                    } else {
                        major_idx = -1;
                    }
                    if (isNewMajor) {
                        major_idx = BeaconMajorList.getInstance().majors.size();
                        BeaconMajorList.getInstance().majors.add(major);
                    }

                    int minor = (scanRecord[(indexSum + 22)] & 0xFF) * 256 + (scanRecord[(indexSum + 23)] & 0xFF);

                    BeaconStatus beaconStatus = new BeaconStatus(device.getAddress(), Utils.BSSIDToLong(device.getAddress()), uuid, uuid_idx, major, major_idx, minor);
                    // Inserting and then re-sorting keeps the status list ordered for binarySearch
                    // here and in collectBatteryLevel; the second search finds the new entry's
                    // position.
                    int index = Collections.binarySearch(BeaconStatusList.getInstance().beaconStatuses, beaconStatus);
                    if (index < 0) {
                        BeaconStatusList.getInstance().beaconStatuses.add(beaconStatus);
                        Collections.sort(BeaconStatusList.getInstance().beaconStatuses);
                        index = Collections.binarySearch(BeaconStatusList.getInstance().beaconStatuses, beaconStatus);
                    }

                    int battery = -1;
                    // Battery is read from a record of at least 62 bytes that repeats major and
                    // minor at indexSum+37 to +40 and holds the device address in normal byte
                    // order at +41 to +46; the level is the byte at +36. Otherwise battery stays
                    // -1.
                    if (scanRecord.length >= 62 && major == (scanRecord[(indexSum + 37)] & 0xFF) * 256 + (scanRecord[(indexSum + 38)] & 0xFF) && minor == (scanRecord[(indexSum + 39)] & 0xFF) * 256 + (scanRecord[(indexSum + 40)] & 0xFF)) {

                        byte[] addressBytes = new byte[6];
                        System.arraycopy(scanRecord, (indexSum + 41), addressBytes, 0, addressBytes.length);
                        if (bytesToHex(addressBytes).equals(device.getAddress().replaceAll(":", ""))) {
                            battery = scanRecord[(indexSum + 36)] & 0xFF;
                        }
                    }

                    // A found status entry refreshes lastUpdateTime; without battery data only its
                    // battery update time moves.
                    if (index > -1) {
                        long curTime = Long.parseLong(Utils.getTimeByFormat("yyyyMMddHHmmss", System.currentTimeMillis()));
                        BeaconStatusList.getInstance().lastUpdateTime = curTime;

                        if (battery > -1) {
                            BeaconStatusList.getInstance().beaconStatuses.get(index).setBatteryLevel(battery, curTime);
                        } else {
                            BeaconStatusList.getInstance().beaconStatuses.get(index).setBatteryUpdateTime(curTime);
                        }
                    }

                    // Major goes in the high 16 bits and minor in the low 16: major 300 and minor
                    // 5 give 19 660 805. This id is also the map key, so the same major and minor
                    // from different devices merge.
                    long beaconId = ((major) * 65536L) + (minor);

                    // On a watch the server-supplied correction is added before the floor is
                    // applied.
                    if (mIPSServiceManager.getWatchOS()) {
                        rssi += ServerControlData.getInstance().watchBleRssiCorrectionValue;
                    }

                    // RSSI is floored at -99; there is no upper bound.
                    if (rssi < -99) rssi = -99;

                    return new ScanResult(beaconId, rssi, device.getName(), uuid, major, minor, battery);
                }
            }
        }
        return null;
    }

    /**
     * Uppercase hex, two characters per byte, high nibble first: 0x3A becomes 3A. Used to compare
     * raw address bytes with the MAC string stripped of colons.
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[(bytes.length * 2)];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[(j * 2)] = HEX_ARRAY[v >>> 4];
            hexChars[((j * 2) + 1)] = HEX_ARRAY[v & 0xF];
        }
        return new String(hexChars);
    }

    private void sendCallback(int resultCode) {
        sendCallback(resultCode, new ArrayList<>());
    }

    /**
     * The callback runs on the calling thread, which may be a Timer thread or the thread
     * delivering scan results.
     */
    private void sendCallback(int resultCode, ArrayList<ScanResult> scanResults) {
        if (mCallback != null) {
            mCallback.onScanResult(resultCode, scanResults);
        }
    }

    /**
     * Returns the drained list as it is.
     */
    private ArrayList<ScanResult> filterScanResults(ArrayList<ScanResult> scanResults) {
        return scanResults;
    }

    /**
     * One beacon in a delivered batch; bssid holds the major/minor id, not the device address. The
     * natural order puts stronger RSSI first, so -60 sorts before -80, and beacons with equal RSSI
     * compare as equal.
     */
    public class ScanResult implements Comparable<ScanResult> {
        public long bssid;
        public int rssi;
        public String name;
        public String uuid;
        public int major;
        public int minor;
        public int battery;

        public ScanResult(long bssid, int rssi, String name, String uuid, int major, int minor, int battery) {
            this.bssid = bssid;
            this.rssi = rssi;
            this.name = name;
            this.uuid = uuid;
            this.major = major;
            this.minor = minor;
            this.battery = battery;
        }

        @Override
        public int compareTo(ScanResult otherResult) {
            if (otherResult.rssi == this.rssi) {
                return 0;
            }
            if (otherResult.rssi > this.rssi) {
                return 1;
            }
            return -1;
        }
    }

    /**
     * Error codes arrive with an empty list; RESULT_CODE_SUCCESS carries the drained batch, which
     * may also be empty.
     */
    public interface BluetoothLeScanCallback {
        void onScanResult(int resultCode, ArrayList<ScanResult> scanResults);
    }
}
