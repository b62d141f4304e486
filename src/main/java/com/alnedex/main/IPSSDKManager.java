/*
 * Works out which indoor map the device is in by matching scanned Wi-Fi BSSIDs and BLE beacons
 * against sorted per-map reference lists, loads that map's databases and restarts the native
 * engine, feeds it sensor, Wi-Fi and BLE vectors, then blends its result with GPS and network
 * fixes to report position, floor, heading and zone events to listeners. Control enters through
 * setMapInfo, which downloads, checks and indexes map data, then startIPS, which starts scans,
 * GPS, sensors and a periodic timer. From then on, scan receivers, sensor callbacks and
 * onGPSChanged drive reloadDatabase, runIPSPositioning and makePositionInform. Shared singleton
 * data holders are handed to IPSConnector on every engine step, and fields such as mCurrentMapId,
 * loadedMapId, mCurrentSiteId and the detected id arrays are read and written by several of these
 * callbacks.
 */
package com.alnedex.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alnedex.beacon.CustomBluetoothLeScanner;
import com.alnedex.calibration.CalibrationActivity;
import com.alnedex.data.AreaData;
import com.alnedex.data.BleData;
import com.alnedex.data.BuildingAreaList;
import com.alnedex.data.DBData;
import com.alnedex.data.DbBleIndex;
import com.alnedex.data.DbBleIndexList;
import com.alnedex.data.DbWifiRef;
import com.alnedex.data.DbWifiRefList;
import com.alnedex.data.FloorNameData;
import com.alnedex.data.GpsData;
import com.alnedex.data.MonitoringAreaList;
import com.alnedex.data.NaviPositionData;
import com.alnedex.data.PositionData;
import com.alnedex.data.PositioningData;
import com.alnedex.data.SensorData;
import com.alnedex.data.ServerControlData;
import com.alnedex.data.SiteAreaList;
import com.alnedex.data.SiteLayerData;
import com.alnedex.data.SiteLayerList;
import com.alnedex.data.WifiData;
import com.alnedex.data.ZoneMonitoringResult;
import com.alnedex.database.DBIPSTest;
import com.alnedex.database.DBMapData1;
import com.alnedex.database.DBMapData2;
import com.alnedex.database.DBUserData;
import com.alnedex.ips.IPSConnector;
import com.alnedex.listener.IPSPositionListener;
import com.alnedex.listener.IPSSimulationListener;
import com.alnedex.listener.IPSSuccessListener;
import com.alnedex.listener.NeedCalibrationListener;
import com.alnedex.listener.OnCheckDataListener;
import com.alnedex.listener.SensorChangedListener;
import com.alnedex.network.CheckData;
import com.alnedex.network.DownloadData;
import com.alnedex.service.PositionService;
import com.alnedex.util.DLog;
import com.alnedex.util.IPSError;
import com.alnedex.util.MyUtil;
import com.alnedex.util.Transformation;
import com.alnedex.util.UploadBeaconBatteryLevel;
import com.alnedex.util.UserPositionChecker;
import com.alnedex.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IPSSDKManager {
    /**
     * Levels returned by getCalibrationStatus, from the distance between the current uncalibrated
     * magnetometer reading and the applied bias.
     */
    public static final int CALIBRATION_GOOD = 0;
    public static final int CALIBRATION_WARNING = 1;
    public static final int CALIBRATION_BAD = 2;
    /**
     * Passed, with the standby flag, to mBluetoothLeScanner.startScan in startBleScan.
     */
    private static final long BLE_SCAN_TIME = 1000;
    /**
     * The two Wi-Fi scan periods handed to mWifiScanManager.startScan; the constructor picks one
     * of them from the platform's scan-throttle state.
     */
    private static final long PIE_WIFI_SCAN_TIME = 40040;
    private static final long WIFI_SCAN_TIME = 200;
    /**
     * When isTestApp is true, onGPSChanged replaces the site found from GPS with mTestSiteId after
     * site detection has run.
     */
    public static boolean isTestApp = false;
    public static int mTestSiteId = 0;
    /**
     * Process-wide instance handed out by getInstance and cleared by onDestroy.
     */
    private static IPSSDKManager mIPSSDKManager;
    /**
     * While true, map lookups use simulationMapIndex and each sensor event or BLE result replays
     * the next recorded sample instead of live data; cleared by setSimulationMode(false) or when
     * replay returns 0.
     */
    private static boolean SIMULATION_MODE = false;
    /**
     * Only read and rewritten inside the Wi-Fi change log in setWifiDataForEngine, where it gives
     * the time between two changed scan results.
     */
    private static long ScanResultTime = System.currentTimeMillis();
    /**
     * Time of the last beacon battery upload; the constructor sets it to now, so the first upload
     * from makePositionInform waits a full BEACON_BATTERY_UPLOAD_TIME_INTERVAL.
     */
    private static long beaconBatteryUploadTime = 0;
    /**
     * Last time updateReport was allowed through while motion sensors are in use; it throttles
     * reports to IPS_REPORT_TIME_INTERVAL.
     */
    private static long IpsReportedTime = 0;
    private static long userDataSaveTime = 0; // 사용자 정보를 저장한 마지막 시간
    /**
     * Minimum gap in milliseconds between DBUserData saves made from makePositionInform.
     */
    private static final long USER_DATA_SAVE_TIME_INTERVAL = 60000;
    private static final long bleStandbyTransitionTime = 10000; // BLE Scan 주기 변경을 위한 시작 딜레이
    private static final long wifiStandbyTransitionTime = 10000;
    /**
     * Start of the current stretch in which BLE found no building; startBleScan resets it, and so
     * does the first empty scan after a found one. Once the stretch passes
     * bleStandbyTransitionTime, BLE switches to standby.
     */
    private static long ble1stBuildingUndetectedTime;
    private static long wifi1stBuildingUndetectedTime;
    /**
     * Map id returned by the previous findMapIndexFromBle call; comparing it with the new result
     * detects found-to-lost and lost-to-found transitions.
     */
    private static int bleDetectMapIndex_pre;
    private static int wifiDetectMapIndex_pre;
    /**
     * Passed to startScan; findMapIndexFromBle sets it after ten seconds without a building and
     * clears it when one is found again, restarting the scan each time.
     */
    private static boolean isBleStandby;
    private static boolean isWifiStandby;
    /**
     * Copies of mGpsData split by provider in onGPSChanged: provider 2 fills npsData and provider
     * 1 fills gpsData. getPositionSelectionIndex and makePositionInform read them.
     */
    private final GpsData npsData = new GpsData();
    private final GpsData gpsData = new GpsData();
    /**
     * Sliding window of the last ten per-scan BLE map winners, with 0 for no winner;
     * findMapIndexFromBle returns the most frequent non-zero entry.
     */
    private final int[] foundMapHistoryFromBle = new int[10];
    /**
     * Sorted reference lists built by setAllMapWifiBeaconList and binary-searched by the Wi-Fi and
     * BLE map lookups.
     */
    private final DbWifiRefList mDbWifiRefs = DbWifiRefList.getInstance();
    private final DbBleIndexList mDbBleIndices = DbBleIndexList.getInstance();
    /**
     * Reused object handed to the navigation listener; while the user is marked as on the
     * underground shuttle its location fields are left at their last values.
     */
    private final NaviPositionData mNaviPositionData = new NaviPositionData();
    /**
     * Per-zone monitoring state, resized in checkMonitoringZone whenever the zone count changes;
     * in the two-column arrays, column 0 is the current value and column 1 the previous one.
     */
    public int monitoringAreaListSize = 1;
    public boolean[][] mIsDetectedMonitoringZone = new boolean[monitoringAreaListSize][2];
    public String[][] mMonitoringZoneStatus = new String[monitoringAreaListSize][2];
    public long[] mMonitoringZoneEnterTime = new long[monitoringAreaListSize];
    public long[] mMonitoringZoneLeaveTime = new long[monitoringAreaListSize];
    /**
     * Consecutive map lookups without a map. At 9 the next empty lookup calls resetIPS, and the
     * count stops at 10. Example: after 9 empty lookups the 10th resets and sets it to 10, and
     * later empty lookups do nothing until a BLE hit sets it back to 0.
     */
    public int countOfLostMap = 0;
    /**
     * Site ids whose areas contain the latest GPS fix; element 0 becomes the navigation siteId and
     * selects the site in getSiteLayer.
     */
    public int[] mDetectedSiteIds = new int[]{0};
    public int mCurrentSiteId = 0;
    public int previousMapId = 0;
    public int mCurrentMapId = 0;
    public int mCurrentBuildingId = 0;
    /**
     * Building id sent to listeners, chosen in makePositionInform from the IPS map or the GPS
     * building depending on the position source.
     */
    public int mReportBuildingId = 0;
    public boolean sawTutorial = false;
    /**
     * Set when an IPS fix falls inside a monitoring zone named UndergroundShuttlePlatform; for 300
     * seconds afterwards, non-GPS outdoor fixes mark the user as on the shuttle.
     */
    long lastTimeOfUndergroundShuttlePlatform = 0;
    int GPSCounter = 0;
    private int[] mDetectedBuildingIds = new int[]{0};
    private int[] mDetectedZoneIds = new int[]{0};
    /**
     * Counts sensor events, capped at 1100; calibration is first checked after 100 events, and
     * since the counter is never lowered that gate stays open afterwards.
     */
    private int mAccuracyCheckWaitCount = 0;
    /**
     * Map whose databases are loaded in the engine; reloadDatabase loads only when the requested
     * map differs from it, and resetIPS sets it to 0 to force a reload.
     */
    private int loadedMapId = 0;
    private int previousSiteId = 0;
    private CustomBluetoothLeScanner.BluetoothLeScanCallback mBluetoothLeScanCallback;
    /**
     * Makes the first scanControl call start both scanners before any site or sign type is known.
     */
    private boolean is1stScanControl = true;
    /**
     * Gate for GPS-mode reporting in makePositionInform, set by the first map lookup or six
     * seconds after a BLE scan starts.
     */
    private boolean isLocationChecked = false;
    /**
     * Guards so that a second result arriving during a map lookup is dropped instead of running a
     * nested lookup and reload.
     */
    private boolean isLocationCheckingForWifi = false;
    private boolean isLocationCheckingForBle = false;
    /**
     * Allows one outdoor changeMapInfo per startIPS from onGPSChanged, and records the one made
     * from makePositionInform.
     */
    private boolean isMapInfoLoaded = false;
    /**
     * Set after the first map lookup from either scanner; runnablePositionUpdate starts nothing
     * until it is true.
     */
    private boolean mIsCheckedMapIndex;
    private boolean mIsRecording = false;
    /**
     * True when the last map lookup from either scanner found a map; it gates the position-display
     * start and adds extra checks in makePositionInform.
     */
    private boolean mInBuilding = false;
    private WifiManager mWifiManager;
    private Context mContext = null;
    private WifiScanManager mWifiScanManager = null;
    private SensorDataManager mSensorDataManager = null;
    private GpsManager mGpsManager = null;
    private Timer positionUpdateTimer;
    private boolean isAllMapWifiBeaconListSet = false;
    private IPSPositionListener mIPSPositionListener;
    private IPSSimulationListener mIPSSimulationListener;
    private SensorChangedListener mSensorChangedListenerEx;
    private String recordName;
    private ArrayList<Integer> mMapIds;
    private ArrayList<Integer> mSiteIds;
    private ArrayList<Integer> signTypeList;
    /**
     * Update times: gps and nps come from fix timestamps, and ips and ipsSim from the engine's Tp
     * and Ts after each run. A value of 0 means no data yet.
     */
    private long gpsUpdateTime = 0;
    private long npsUpdateTime = 0;
    private long ipsUpdateTime = 0;
    private long ipsSimUpdateTime = 0;
    /**
     * When the current BLE scan started; makePositionInform treats the location as checked six
     * seconds later.
     */
    private long bleScanStartTime = 0;
    /**
     * positionIndex is the source in use and positionIndexPre the last raw candidate. Both start
     * at 4 (no source), so the first real candidate is applied without the five-second delay.
     */
    private int positionIndex = 4;
    private int positionIndexPre = 4;
    /**
     * Time each source last became the raw candidate; a switch to it happens only after the
     * candidate has held for five seconds, and filterPosition blends for ten seconds from these
     * times.
     */
    private long gpsSwitchingTime = 0;
    private long npsSwitchingTime = 0;
    private long ipsSwitchingTime = 0;
    /**
     * Barometric height estimated for building layer 0, smoothed while IPS supplies the floor;
     * outside IPS it lets the floor be estimated from pressure. It is 0 when unknown or reset.
     */
    private float atmPressureHeightAtZeroLayer = 0;
    /**
     * Pressure height of the 1F layer, its layer index, and when they were last refreshed from an
     * IPS floor; the pressure floor estimate expires ten minutes after that time.
     */
    private float lastAtmPressureHeightAt1F = 0;
    private int indexOfLayerAt1F = 0;
    private int lastBuildingLayerId = 0;
    private long lastTimeAtmPressureHeight = 0;
    /**
     * Makes isNeedToCalibration run only once per loaded map; reloadDatabase clears it.
     */
    private boolean mIsNeedCalibrationChecked = false;
    /**
     * True once the engine has produced a non-zero position; the listener's foundMyPosition fires
     * on the false-to-true change.
     */
    private boolean mIsFoundMyPosition = false;
    /**
     * Result of the sensor check in setMapInfo; startIPS fails with ERR_NO_SENSOR on first start
     * if it is false.
     */
    private boolean mIsSensorChecked = false;
    /**
     * mLatLon and mXY hold the raw position from the chosen source; fLatLon and fXY hold the
     * filtered position that is reported.
     */
    private final double[] mLatLon = {0, 0};
    private final double[] mXY = {0, 0};
    private final double[] fLatLon = {0, 0};
    private final double[] fXY = {0, 0};
    /**
     * Headings in degrees: compassHeading is the smoothed azimuth, googleMapHeading is relative to
     * geographic north, and ipsMapHeading is in the IPS map frame.
     */
    private float compassHeading = 0;
    private float googleMapHeading = 0;
    private float ipsMapHeading = 0;
    private int simulationMapIndex = 0;
    /**
     * True until the first startIPS after construction or onDestroy; it controls the one-time
     * setup in startIPS and whether reloadDatabase restarts the engine.
     */
    private boolean isFirstLoaded = true;
    /**
     * Set while reloadDatabase loads a map so that overlapping calls return without loading.
     */
    private boolean isReloadingDB = false;
    /**
     * Reports the position on each tick; in motion-sensor mode the Timer thread from startIPS
     * calls it, otherwise the BLE or Wi-Fi result handlers call it right after an engine run.
     */
    private final Runnable runnablePositionUpdate = new Runnable() {
        @Override
        public void run() {
            try {
                boolean isDBLoadedCompleted = mIsCheckedMapIndex && mInBuilding && dbData.isEndGetDbDatafromDB;

                // 위치표시 시작 조건 체크
                if (isDBLoadedCompleted &&
                        ((ServiceType.isMagneticFieldUsing && mPositioningData.isEndGetMgnCalibData && mPositioningData.isEndPositionInitializing) ||
                                (ServiceType.isMagneticFieldUsing && mPositioningData.isEndGetMgnCalibData && ServiceType.isGpsUsing) ||
                                (!ServiceType.isMagneticFieldUsing && mPositioningData.isEndPositionInitializing) ||
                                (!ServiceType.isMagneticFieldUsing && ServiceType.isGpsUsing))) {
                    // An engine position of exactly (0, 0) means no fix yet; clearing the flag
                    // lets foundMyPosition fire again on the next non-zero fix.
                    if (mPositionData.X == 0 && mPositionData.Y == 0) {
                        mIsFoundMyPosition = false;
                    } else if (!mIsFoundMyPosition) { // 최초 정상 측위값을 받았을 때 한번만 실행됨
                        mIPSPositionListener.foundMyPosition();
                        mIsFoundMyPosition = true;
                    }

                    // Outside motion-sensor mode, reports wait for the start condition and a found
                    // position; in motion-sensor mode makePositionInform is called every tick
                    // below and applies its own gates.
                    if (mIsFoundMyPosition && ServiceType.isMotionSensorOutOfUse) {
                        makePositionInform();
                    }
                }

                if (ServiceType.isMotionSensorInUse) {
                    makePositionInform();
                } else {
                    DLog.i("IPSSDK", "\t makePositionInform NOT :\t ServiceType.isMotionSensorInUse = false");
                }
            } catch (Exception | Error e) {
                DLog.e("HIOTEST", "" + e);
            }
        }
    };
    /**
     * Main sensor loop: on each event it checks calibration, records or replays data, runs one
     * engine step, and reacts to the flags that step changed.
     */
    private SensorEventListener engineMainListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            mAccuracyCheckWaitCount++;
            mAccuracyCheckWaitCount = mAccuracyCheckWaitCount > 1100 ? 1100 : mAccuracyCheckWaitCount; // overflow 방지

            if (dbData.isEndGetDbDatafromDB) {

                // 캘리브레이션 상태를 체크하여 필요하면 콜백을 호출하는 코드
                if (mAccuracyCheckWaitCount > 100) {
                    if (!mPositioningData.isEndGetMgnCalibData) {
                        if (!mIsNeedCalibrationChecked) {
                            if (mCurrentMapId > 0) {
                                boolean isNeedToCalibration = isNeedToCalibration();
                                DLog.d("IPSSDK", "onSensorChanged() --> isNeedToCalibration : " + isNeedToCalibration);
                                if (isNeedToCalibration) {
                                    for (NeedCalibrationListener listener : mListenerForCalibration) {
                                        if (listener != null) {
                                            listener.needCalibration();
                                        }
                                    }
                                } else {
                                    // Marking calibration as done also stops this block and
                                    // onAccuracyChanged from checking again.
                                    mPositioningData.isEndGetMgnCalibData = true; // 체크가 완료 됨...
                                }
                            }
                        }
                    }
                }

                if (getRecordEnable()) {
                    if (ServiceType.isGpsUsing) {
                        MyUtil.saveIPSPosition(mContext, mSensorData.toString(), mWifiData.toString(), mBleData.toString(), mGpsData.toString(), dbData.toString(), recordName);
                    } else {
                        MyUtil.saveIPSPosition(mContext, mSensorData.toString(), mWifiData.toString(), mBleData.toString(), dbData.toString(), recordName);
                    }
                }
                if (mSensorChangedListenerEx != null) {
                    mSensorChangedListenerEx.onSensorChanged(event);
                }
                // In simulation, each sensor event replays the next recorded sample; the engine
                // position is scored against the recorded user position, and a return value of 0
                // ends the replay, restarts the engine and reports onFinish.
                if (SIMULATION_MODE) {
                    float[] userPosition = new float[2];
                    int resultOneSensorData;
                    if (ServiceType.isGpsUsing) {
                        resultOneSensorData = MyUtil.getOneSensorData(mContext, mSensorData, mWifiData, mBleData, mGpsData, dbData, userPosition);
                    } else {
                        resultOneSensorData = MyUtil.getOneSensorData(mContext, mSensorData, mWifiData, mBleData, dbData, userPosition);
                    }
                    UserPositionChecker.check(mPositionData.X, mPositionData.Y, userPosition[0], userPosition[1]);
                    if (resultOneSensorData == 0) {
                        SIMULATION_MODE = false;
                        if (mIPSSimulationListener != null) {
                            DLog.i("GPSIPSControl", "onSensorChanged : SIMULATION_MODE : IPSDestroy();)");
                            IPSConnector.IPSDestroy();
                            IPSConnector.IPSInitialize();
                            mIPSSimulationListener.onFinish();

                        }
                    }

                    // The stored bias is applied again after every replayed sample.
                    mPositioningData.MgnBias[0] = dbData.MgnBiasXYZ[0];
                    mPositioningData.MgnBias[1] = dbData.MgnBiasXYZ[1];
                    mPositioningData.MgnBias[2] = dbData.MgnBiasXYZ[2];
                }

                // Snapshots taken before the engine step so that changes made by runIPSPositioning
                // can be detected right after it.
                boolean NeedCalibPre = mPositioningData.isEndGetMgnCalibData;
                boolean isWifi_vector = mWifiData.isNeedNewWifi_Vector;

                if (dbData.isEndGetDbDatafromDB) {
                    runIPSPositioning();
                }

                if (ServiceType.isMagneticFieldUsing) {
                    // The engine withdrew calibration during this step; only the first non-null
                    // listener is notified, and the return also skips the Wi-Fi request check for
                    // this event.
                    if (NeedCalibPre && !mPositioningData.isEndGetMgnCalibData) {
                        for (NeedCalibrationListener listener : mListenerForCalibration) {
                            if (listener != null) {
                                listener.needCalibration();
                                // 콜백은 한 번만 호출
                                return;
                            }
                        }
                    }
                }


                // The engine started asking for a new Wi-Fi vector during this step, so the scan
                // is restarted; stopWifiScan clears isWifiScanRunning, so the start that follows
                // runs.
                if (!isWifi_vector && mWifiData.isNeedNewWifi_Vector) {
                    if (isWifiScanRunning) {
                        stopWifiScan();
                    }
                    if (!isWifiScanRunning) {
                        startWifiScan();
                    }
                    DLog.d("PPSCPP", "!! WiFi Scan Requested for Finding Layer !! : IPSSDKManager");
                }
            }
        }


        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            DLog.d("IPSSDK", "onAccuracyChanged() --> sensor : " + sensor + ", accuracy : " + accuracy);
            DLog.d("IPSSDK", "onAccuracyChanged() " + mSensorData.UMgnXYZ[3] + ",\t" + mSensorData.UMgnXYZ[4] + ",\t" + mSensorData.UMgnXYZ[5]);
            // 캘리브레이션 필요성 콜백
            if (dbData.isEndGetDbDatafromDB) {
                if (!mPositioningData.isEndGetMgnCalibData) {
                    if (!mIsNeedCalibrationChecked) {
                        if (mCurrentMapId > 0) {
                            boolean isNeedToCalibration = isNeedToCalibration();
                            DLog.d("IPSSDK", "onAccuracyChanged() --> isNeedToCalibration : " + isNeedToCalibration);
                            if (isNeedToCalibration) {
                                for (NeedCalibrationListener listener : mListenerForCalibration) {
                                    if (listener != null) {
                                        listener.needCalibration();
                                        DLog.d("IPSSDK", "onAccuracyChanged() --> listener != null  " );
                                    }
                                }
                            } else {
                                mPositioningData.isEndGetMgnCalibData = true; // 체크가 완료 됨...

                            }
                            DLog.d("IPSSDK", "onAccuracyChanged() --> mPositioningData.isEndGetMgnCalibData : " + mPositioningData.isEndGetMgnCalibData);
                        }
                    }
                }
            }
        }
    };
    private BroadcastReceiver mWifiResultReceiver;
    private SensorData mSensorData;
    private WifiData mWifiData;
    private PositionData mPositionData;
    private DBData dbData;
    private FloorNameData mFloorNameData;
    private PositioningData mPositioningData;
    private ServerControlData mServerControlData;
    private BleData mBleData;
    private GpsData mGpsData;
    private DownloadData mDownloadData;
    private CustomBluetoothLeScanner mBluetoothLeScanner;
    private ArrayList<NeedCalibrationListener> mListenerForCalibration; // Calibration Click Listener
    private Handler mHandler;
    private long mWifiScanTime = PIE_WIFI_SCAN_TIME;


    /**
     * Resets map and site state, binds the shared data holders, creates the scan helpers, picks
     * the Wi-Fi scan period and prepares the BLE callback.
     */
    private IPSSDKManager(Context context) {
        DLog.d("GPSIPSControl", "IPSSDKManager init : 0");
        mCurrentSiteId = 0;
        mCurrentBuildingId = 0;
        mDetectedBuildingIds = new int[1];
        mDetectedSiteIds = new int[1];
        mCurrentMapId = 0;
        mReportBuildingId = 0;
        countOfLostMap = 0;
        loadedMapId = 0;
        isLocationChecked = false;

        mContext = context;
        mSensorData = SensorData.getInstance();
        mWifiData = WifiData.getInstance();
        mPositionData = new PositionData();
        dbData = DBData.getInstance();
        mFloorNameData = FloorNameData.getInstance();
        mPositioningData = PositioningData.getInstance();
        mServerControlData = ServerControlData.getInstance();
        mBleData = BleData.getInstance();
        mGpsData = GpsData.getInstance();
        // Both timers start at construction, so the BLE standby countdown and the battery upload
        // interval are measured from here.
        ble1stBuildingUndetectedTime = beaconBatteryUploadTime = System.currentTimeMillis();
        isBleStandby = false;
        bleDetectMapIndex_pre = 0;


        // 측위모듈 상태 초기화
        mPositioningData.Runtime = 0.f;
        mPositioningData.isEndResetVariable = false;
        mPositioningData.isEndResetVariable_previous = false;
        mWifiData.Wifi_Vector_New = false;
        mWifiData.Wifi_Vector_1stInput = false;
        mBleData.Beacon_Vector_New = false;
        mBleData.Beacon_Vector_1stInput = false;

        mDownloadData = new DownloadData(mContext);
        mWifiScanManager = new WifiScanManager(mContext);
        mBluetoothLeScanner = new CustomBluetoothLeScanner(mContext);
        mListenerForCalibration = new ArrayList<>();
        // Runs on the main looper; RENEW_GPS messages from GpsManager either build the GPS manager
        // or refresh its location updates.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == GpsManager.RENEW_GPS) {
                    makeNewGpsService();
                }
            }
        };
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiScanTime = PIE_WIFI_SCAN_TIME;
        boolean isThrottlingNeed = true;
        // Example: on API 26 the flag stays true and the 200 ms period is used; on API 29 it
        // becomes false and PIE_WIFI_SCAN_TIME is used; on API 30+ the short period is used only
        // when throttling is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isThrottlingNeed = !mWifiManager.isScanThrottleEnabled();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            isThrottlingNeed = false;
        }

        if (isThrottlingNeed) { // 스캔 제한이 없으면 짧은 주기로 스캔
            mWifiScanTime = WIFI_SCAN_TIME;
        }
        // The callback is created once and reused by every startBleScan.
        setBluetoothLeScanCallback();
    }

    public int getServiceType() {
        return ServiceType.mServiceType;
    }

    /**
     * isNewAppInitializing always replaces the instance; otherwise one is created only when none
     * exists, and the context of later calls is ignored.
     */
    public static synchronized IPSSDKManager getInstance(Context context, boolean isNewAppInitializing) {
        if (isNewAppInitializing) {
            mIPSSDKManager = new IPSSDKManager(context);
        } else if (mIPSSDKManager == null) {
            mIPSSDKManager = new IPSSDKManager(context);
        }
        DLog.d("IPSSDK", "mIPSSDKManager.mContext = " + mIPSSDKManager.mContext);
        return mIPSSDKManager;
    }

    /**
     * The first call creates the GPS manager; later calls only ask it to refresh location updates.
     */
    public void makeNewGpsService() {
        if(mGpsManager == null){
            mGpsManager = new GpsManager(mContext, mHandler);
        } else {
            mGpsManager.setLocationUpdate();
        }

    }

    /**
     * Checks the device sensors, then chains download initialisation, file check, IPS info
     * download, reference-list indexing and map info reading, reporting status at each stage; any
     * failure goes to listener.onFail.
     */
    public void setMapInfo(int serviceType, ArrayList<Integer> siteID, ArrayList<Integer> mapIDs, IPSSuccessListener listener) {
        ServiceType.mServiceType = serviceType;
        this.mMapIds = mapIDs;
        this.mSiteIds = siteID;

        mSensorDataManager = new SensorDataManager(mContext, mSensorData);
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        List<Integer> sensorList = new ArrayList<>();
        // In motion-sensor mode the check passes only when at least six entries of the listed
        // types are present; otherwise it passes whatever pressure sensors are found.
        if (ServiceType.isMotionSensorInUse) {

            for (int i = 0; i < deviceSensors.size(); i++) {
                int sensorType = deviceSensors.get(i).getType();
                if (sensorType == Sensor.TYPE_ACCELEROMETER ||
                        sensorType == Sensor.TYPE_MAGNETIC_FIELD ||
                        sensorType == Sensor.TYPE_GYROSCOPE ||
                        sensorType == Sensor.TYPE_GRAVITY ||
                        sensorType == Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED ||
                        sensorType == Sensor.TYPE_GYROSCOPE_UNCALIBRATED) {
                    sensorList.add(deviceSensors.get(i).getType());
                }
            }

            mIsSensorChecked = sensorList.size() >= 6;
        } else {
            for (int i = 0; i < deviceSensors.size(); i++) {
                int sensorType = deviceSensors.get(i).getType();
                if (sensorType == Sensor.TYPE_PRESSURE) {
                    sensorList.add(deviceSensors.get(i).getType());
                }
            }

            mIsSensorChecked = true;
        }

        mDownloadData.initialize(mSiteIds, mMapIds, new IPSSuccessListener() {
            @Override
            public void onSuccess() {
                sendStatus(Status.STATUS_STARTED_CHECKING_FILES);
                CheckData checkData = new CheckData(mContext, mSiteIds, mMapIds);
                checkData.checkData(new OnCheckDataListener() {
                    @Override
                    public void onComplete(boolean[] files) {
                        sendStatus(Status.STATUS_CHECKING_IS_COMPLETED);
                        sendStatus(Status.STATUS_STARTED_DOWNLOAD_FILES);
                        mDownloadData.getMapIPSInfo(new IPSSuccessListener() {
                            @Override
                            public void onSuccess() {
                                sendStatus(Status.STATUS_DOWNLOAD_IS_COMPLETED);
                                // The reference lists are built only after every file exists,
                                // because setAllMapWifiBeaconList opens each map's mapdata2
                                // database; signTypeList must be set before scanControl reads it
                                // once a site is known.
                                if (!checkData.existFileAll()) {
                                    listener.onFail(IPSError.FILE_NOT_EXISTS);
                                } else {
                                    setAllMapWifiBeaconList(mMapIds);
                                    mDownloadData.readAllMapInfoForStart(mMapIds, mSiteIds);
                                    signTypeList = mDownloadData.getSignTypeAllList();
                                    listener.onSuccess();
                                }
                            }

                            @Override
                            public void onFail(int errorCode) {
                                listener.onFail(errorCode);
                            }
                        }, files);
                    }
                });
            }

            @Override
            public void onFail(int errorCode) {
                listener.onFail(errorCode);
            }
        });
    }

    /**
     * Forwards a status code to the remote listener held by PositionService; a RemoteException is
     * logged and swallowed, so the flow continues.
     */
    private void sendStatus(int status) {
        if (PositionService.mIPositionStatusListener != null) {
            try {
                PositionService.mIPositionStatusListener.onStatus(status);
                DLog.d("GPSIPSControl", "sendStatus : " + status);
            } catch (RemoteException e) {
                DLog.e("IPSSDK", "RemoteException : " + e);
            }
        }
    }

    private void sendError(int error) {
        if (PositionService.mIPositionStatusListener != null) {
            try {
                PositionService.mIPositionStatusListener.onError(error);
            } catch (RemoteException e) {
                DLog.e("IPSSDK", "RemoteException : " + e);
            }
        }
    }

    public void setIPSSimulationListener(IPSSimulationListener listener) {
        mIPSSimulationListener = listener;
    }

    /**
     * Walks the APs in engine-vector order and returns the map of the first BSSID registered in
     * exactly one map, or 0. Example: AP A is in maps 3 and 5 and AP B only in map 7, so A is
     * skipped and 7 is returned.
     */
    private int findMapIndexFromWifi(WifiData wifiData) {
        int mapId = 0;

        for (int i = 0; i < wifiData.NumAP; i++) {
            DbWifiRef dbWifiRef = new DbWifiRef();
            dbWifiRef.mapId = 0;
            dbWifiRef.bssid = wifiData.L_BSSID[i];

            // The probe uses mapId 0; the search needs the list sorted by setAllMapWifiBeaconList.
            int detectedIndex = Collections.binarySearch(mDbWifiRefs.dbWifiRefs, dbWifiRef);
            if (detectedIndex > -1) {
                boolean isPossible = false;
                long bssid = mDbWifiRefs.dbWifiRefs.get(detectedIndex).bssid;

                // Only the immediate neighbours are compared; a matching BSSID next to the hit
                // marks it as shared by several maps.
                if (detectedIndex > 0 && bssid == mDbWifiRefs.dbWifiRefs.get(detectedIndex - 1).bssid) {
                    isPossible = true;
                }

                if (!isPossible) {
                    if (detectedIndex < mDbWifiRefs.dbWifiRefs.size() - 1) {
                        if (bssid == mDbWifiRefs.dbWifiRefs.get(detectedIndex + 1).bssid) {
                            isPossible = true;
                        }
                    }
                }

                // 여러 맵에 등록된 BSSID 는 맵 판별에 사용하지 않음
                if (!isPossible) {
                    mapId = mDbWifiRefs.dbWifiRefs.get(detectedIndex).mapId;
                    break;
                }
            }
        }
        DLog.d("IPSSDK", "\tfindMapIndexFromWifi\t : " + mapId);
        return mapId;
    }

    /**
     * Scores each map by summing mapped RSSI over the beacons it registers, takes the best map for
     * this scan, then returns the most frequent map in the last ten scans. It also drives BLE
     * standby and the site lookup.
     */
    @SuppressWarnings("UnusedAssignment")
    private int findMapIndexFromBle(ArrayList<CustomBluetoothLeScanner.ScanResult> results) {
        int ret = 0;
        int size = mMapIds.size();
        int[] mapRSSIs = new int[size];

        if (!results.isEmpty()) {
            Collections.sort(results);
            for (CustomBluetoothLeScanner.ScanResult result : results) {
                DbBleIndex dbBleIndex = new DbBleIndex();
                dbBleIndex.mapId = 0;
                dbBleIndex.uuid = result.uuid;
                dbBleIndex.major = result.major;
                dbBleIndex.minor = result.minor;
                int detectedIndex = Collections.binarySearch(mDbBleIndices.dbBleIndices, dbBleIndex);

                // 같은 비콘이 여러 맵에 등록된 경우를 고려하여 주변 인덱스도 검사함.
                if (detectedIndex > -1) {
                    String uuid = mDbBleIndices.dbBleIndices.get(detectedIndex).uuid;
                    int major = mDbBleIndices.dbBleIndices.get(detectedIndex).major;
                    int minor = mDbBleIndices.dbBleIndices.get(detectedIndex).minor;
                    // Window of five entries on each side of the hit; the end bound is exclusive.
                    // Example: hit at 2 in a list of 20 scans indices 0 to 7.
                    int startIdx = Math.max(detectedIndex - 5, 0);
                    int lastIdx = Math.min(detectedIndex + 5 + 1, mDbBleIndices.dbBleIndices.size());
                    for (int i = startIdx; i < lastIdx; i++) {
                        if (Objects.equals(uuid, mDbBleIndices.dbBleIndices.get(i).uuid)
                        && major == mDbBleIndices.dbBleIndices.get(i).major
                        && minor == mDbBleIndices.dbBleIndices.get(i).minor) {
                        for (int mapIndex = 0; mapIndex < size; mapIndex++) {
                            if (mMapIds.get(mapIndex) == mDbBleIndices.dbBleIndices.get(i).mapId) {
                                // RSSI is mapped to a non-negative score: -70 gives 30, -110 gives
                                // 0, and 0 or positive values give 0.
                                int BleRSSI = result.rssi < 0 ? result.rssi + 100 : 0;
                                BleRSSI = BleRSSI > 0 ? BleRSSI : 0;
                                mapRSSIs[mapIndex] += BleRSSI;
                            }
                        }
                    }
                    }
                }
            }

            // Strict comparison, so on a tie the lower map index wins; a best total of 0 yields
            // map 0 for this scan.
            ret = mapRSSIs[0];
            int index = 0;
            for (int i = 1; i < size; i++) {
                if (ret < mapRSSIs[i]) {
                    ret = mapRSSIs[i];
                    index = i;
                }
            }
            ret = ret > 0 ? mMapIds.get(index) : 0;
        }

        // 최근 검색 이력 중 가장 많이 검색된 맵을 사용
        int j = 0;
        // Shifts the window left by one so the newest result sits in the last slot.
        for (int i = 0; i < foundMapHistoryFromBle.length - 1; i++) {
            j = i + 1;
            foundMapHistoryFromBle[i] = foundMapHistoryFromBle[j];
        }
        foundMapHistoryFromBle[foundMapHistoryFromBle.length - 1] = ret;

        List<Integer> uniqueMapsFromBle = new ArrayList<>();
        List<Integer> sizeOfUniqueMap = new ArrayList<>();
        // Counts each non-zero map id; zeros are ignored, so after a map is lost it keeps winning
        // until all ten slots are 0.
        for (int i = 0; i < foundMapHistoryFromBle.length; i++) {
            int foundMap = foundMapHistoryFromBle[i];
            if (foundMap > 0) {
                int indexOfUniqueMap = uniqueMapsFromBle.indexOf(foundMap);
                if (indexOfUniqueMap > -1) {
                    int count = sizeOfUniqueMap.get(indexOfUniqueMap) + 1;
                    sizeOfUniqueMap.set(indexOfUniqueMap, count);
                } else {
                    uniqueMapsFromBle.add(foundMapHistoryFromBle[i]);
                    sizeOfUniqueMap.add(1);
                }
            }
        }

        int maxSizeOfMap = 0;
        int indexOfMaxSizeMap = 0;

        // The first id to reach the highest count wins. Example: the window [0,0,0,0,0,0,3,3,5,5]
        // returns 3.
        if (!uniqueMapsFromBle.isEmpty()) {
            for (int i = 0; i < sizeOfUniqueMap.size(); i++) {
                if (sizeOfUniqueMap.get(i) > maxSizeOfMap) {
                    maxSizeOfMap = sizeOfUniqueMap.get(i);
                    indexOfMaxSizeMap = i;
                }
            }
            ret = uniqueMapsFromBle.get(indexOfMaxSizeMap);
        } else {
            ret = 0;
        }
        DLog.d("findMapIndexFromBle", "\tmapId =\t" + ret + "\tmMapIds =\t" + Arrays.toString(mMapIds.toArray()) + "\tmapRSSIs =\t" + Arrays.toString(mapRSSIs) + "\tfoundMapHistoryFromBle =\t" + Arrays.toString(foundMapHistoryFromBle));

        long nowTime = System.currentTimeMillis();

        // Example of standby: the first empty result after a hit stamps the time; empty results
        // more than ten seconds later switch the scanner to standby and restart it. The first hit
        // after an empty result leaves standby.
        if (ret == 0) {
            // BLE로 현재 건물 정보를 검색하지 못한 경우
            if (bleDetectMapIndex_pre > 0) {
                ble1stBuildingUndetectedTime = nowTime;
            } else if (nowTime - ble1stBuildingUndetectedTime > bleStandbyTransitionTime && !isBleStandby) {
                isBleStandby = true;
                DLog.d("BLESCAN", "scanControl : RestartBleScan : isIPSStandby = " + isBleStandby);
                stopBleScan();
                startBleScan();
            }
        } else {
            // BLE로 현재 건물 정보를 검색한 경우
            if (bleDetectMapIndex_pre == 0) {
                if (isBleStandby) {
                    isBleStandby = false;
                    DLog.d("BLESCAN", "scanControl : RestartBleScan : isIPSStandby = " + isBleStandby);
                    stopBleScan();
                    startBleScan();
                }
                // The break exits only the inner loop, so the last area listing the map sets the
                // site.
                if (mCurrentSiteId < 1) { // 현재 측위건물 정보 찾기
                    for (AreaData areaItem : SiteAreaList.getInstance().AreaList) {
                        for (int mapIndex : areaItem.MapIds) {
                            if (ret == mapIndex) {
                                mCurrentSiteId = areaItem.siteId;
                                break;
                            }
                        }

                    }
                }
            }
        }

        bleDetectMapIndex_pre = ret;
        DLog.d("IPSSDK", "\tfindMapIndexFromBle\t : " + ret);

        return ret;
    }

    /**
     * isCalibrated is only logged. NEW_TASK is needed because the context may not be an Activity;
     * NO_HISTORY keeps the calibration screen out of the back stack.
     */
    public void doUserCalibration(Context context, boolean isCalibrated) {
        DLog.d("HIO_TEST", "PoinsIPSSDKManager.doUserCalibration(isReCalibration) : " + isCalibrated);
        Intent intent = new Intent(context, CalibrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    /**
     * The engine reads the initialising flag on its next step; restarting the Wi-Fi scan supplies
     * fresh results for it.
     */
    public void doUserInitializing() {
        DLog.d("HIO_TEST", "PoinsIPSSDKManager.doUserInitializing() ");
        // 측위 초기화 시작.
        PositioningData.getInstance().isNeedPositionInitializing = true;
        // 측위를 위한 스캔 스톱 후 스타트
        if (isWifiScanRunning) {
            stopWifiScan();
        }
        if (!isWifiScanRunning) {
            startWifiScan();
        }
    }

    /**
     * Starts scanning, clears timing and map state, starts GPS and sensors, and schedules the
     * position timer; on the first start it also checks sensors, opens the user DB and applies the
     * stored bias. The calibration listener is registered last.
     */
    public void startIPS(long mUpdateInterval, IPSSuccessListener listener, NeedCalibrationListener needCalibrationListener) {
        DLog.i("GPSIPSControl", "startIPS");
        scanControl();

        npsUpdateTime = 0;
        gpsUpdateTime = 0;
        ipsUpdateTime = 0;
        ipsSimUpdateTime = 0;
        isMapInfoLoaded = false;
        isAllMapWifiBeaconListSet = false;
        ipsMapHeading = 0;
        googleMapHeading = 0;

        resetIPS();
        makeNewGpsService();
        // Sensors are registered here only when both motion sensors and GPS are in use; in other
        // modes reloadDatabase, setSensorChangedListener or setRecordStart register them.
        if (ServiceType.isMotionSensorInUse && ServiceType.isGpsUsing) {
            mSensorDataManager.register();
            if (mSensorDataManager.getListener() == null) {
                mSensorDataManager.setListener(engineMainListener);
            }
        }

        mPositioningData.isEndResetVariable_previous = mPositioningData.isEndResetVariable;

        // A new Timer is created on each start; stopIPS cancels the previous one. The first tick
        // comes after 10 ms, then every mUpdateInterval milliseconds on the Timer's own thread.
        if (ServiceType.isMotionSensorInUse) {
            positionUpdateTimer = new Timer();
            positionUpdateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        runnablePositionUpdate.run();
                    } catch (Exception | Error e) {
                        DLog.e("HIOTEST", e);
                    }
                }
            }, 10, mUpdateInterval);
        }

        if (isFirstLoaded) {
            isFirstLoaded = false;

            mIsFoundMyPosition = false;
            // The early return also skips the calibration listener registration below.
            if (!mIsSensorChecked) {
                listener.onFail(IPSError.ERR_NO_SENSOR);
                return;
            } else {
                DBUserData.openDBUserData(mContext);

                // 저장된 지자기 바이어스 적용
                mPositioningData.MgnBias[0] = dbData.MgnBiasXYZ[0];
                mPositioningData.MgnBias[1] = dbData.MgnBiasXYZ[1];
                mPositioningData.MgnBias[2] = dbData.MgnBiasXYZ[2];

                DLog.d("HIOTEST", " MgnBias = [ " + dbData.MgnBiasXYZ[0] + ", " + dbData.MgnBiasXYZ[1] + ", " + dbData.MgnBiasXYZ[2] + "]");

                DLog.d("HIOTEST", " Wifi Alpha Beta= [ " + dbData.WifiAlpha + ", " + dbData.WifiBeta + "]");
                DLog.d("HIOTEST", " Wifi Alpha5GHz Beta= [ " + dbData.WifiAlpha5GHz + ", " + dbData.WifiBeta5GHz + "]");

                DLog.d("HIOTEST", " BLE Alpha Beta= [ " + dbData.BleAlpha + ", " + dbData.BleBeta + "]");

                listener.onSuccess();
            }
        }

        // Prevents the same listener from being notified twice.
        if (needCalibrationListener != null && !mListenerForCalibration.contains(needCalibrationListener)) {
            mListenerForCalibration.add(needCalibrationListener);
        }
    }

    /**
     * Stops the timer, GPS, sensors and scans, then saves user data and uploads beacon battery
     * levels for the current site; scan-stop exceptions are logged so that the save and upload
     * still run.
     */
    public void stopIPS(NeedCalibrationListener needCalibrationListener) {
        if (needCalibrationListener != null) {
            mListenerForCalibration.remove(needCalibrationListener);
        }
        if (positionUpdateTimer != null) {
            positionUpdateTimer.cancel();
        }
        if (mGpsManager != null) {
            mGpsManager.stopUsingGPS();
        }

        unregisterEngineListener();

        try {
            stopWifiScan();
            stopBleScan();
        } catch (Exception e) {
            DLog.e("IPSSDK", "scan stop Exception" + e);
        }

        // 사용자 데이터 저장
        DBUserData.updateDBUserData(mContext);

        // 비콘 배터리 상태 업로드
        UploadBeaconBatteryLevel.execute(mCurrentSiteId);
    }

    /**
     * Clears the singleton so the next getInstance builds a new manager; scans, timer and sensors
     * are stopped by stopIPS, not here.
     */
    public void onDestroy() {
        isFirstLoaded = true;
        IPSConnector.IPSDestroy(); // 엔진 종료
        mIPSSDKManager = null;

    }

    /**
     * Sets engineMainListener only when the sensor manager has no listener yet, so an existing one
     * is kept.
     */
    private void registerEngineMainListener() {
        mSensorDataManager.register();
        if (ServiceType.isMotionSensorInUse && mSensorDataManager.getListener() == null) {
            mSensorDataManager.setListener(engineMainListener);
        }
    }

    private void unregisterEngineListener() {
        try {
            if (mSensorDataManager != null) {
                mSensorDataManager.unregister();
            }
        } catch (Exception e) {
            DLog.e("IPSSDK", "mSensorDataCollection Exception" + e);
        }
    }

    /**
     * With the magnetic field in use, an accuracy below 1 makes the live uncalibrated reading the
     * new bias in both dbData and the engine and returns false; higher accuracy returns true. The
     * distance is computed only for logging.
     */
    private boolean isNeedToCalibration() {
        if (ServiceType.isMagneticFieldUsing) {
            float setX = dbData.MgnBiasXYZ[0];
            float setY = dbData.MgnBiasXYZ[1];
            float setZ = dbData.MgnBiasXYZ[2];
            float currentX = mSensorData.UMgnXYZ[3];
            float currentY = mSensorData.UMgnXYZ[4];
            float currentZ = mSensorData.UMgnXYZ[5];
            int accuracyValue = mSensorData.MgnAccuracy;

            DLog.d("IPSSDK", "isNeedToCalibration : 1(" + setX + ", " + setY + ", " + setZ + ", ), 2(" + currentX + ", " + currentY + ", " + currentZ + ", )");
            float subValueX = setX - currentX;
            float subValueY = setY - currentY;
            float subValueZ = setZ - currentZ;
            DLog.d("IPSSDK", "isNeedToCalibration : sqrt : " + Math.sqrt(subValueX * subValueX + subValueY * subValueY + subValueZ * subValueZ));
            DLog.d("IPSSDK", "isNeedToCalibration : mSensorData.MgnAccuracy : " + mSensorData.MgnAccuracy);
            mIsNeedCalibrationChecked = true;
            if (accuracyValue < 1) {
                dbData.MgnBiasXYZ[0] = mPositioningData.MgnBias[0] = mSensorData.UMgnXYZ[3];
                dbData.MgnBiasXYZ[1] = mPositioningData.MgnBias[1] = mSensorData.UMgnXYZ[4];
                dbData.MgnBiasXYZ[2] = mPositioningData.MgnBias[2] = mSensorData.UMgnXYZ[5];
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void setIPSPositionListener(IPSPositionListener listener) {
        mIPSPositionListener = listener;
    }

    public boolean getMyPosition() {
        return mPositioningData.isPositionInitialized;
    }

    public void setMyPosition() {
        mPositioningData.isPositionInitialized = true;
    }

    /**
     * Sensors are registered whatever the mode, but the external listener is stored only in
     * motion-sensor mode.
     */
    public void setSensorChangedListener(SensorChangedListener listener) {
        mSensorDataManager.register();

        if (ServiceType.isMotionSensorInUse) {
            DLog.v("IPSSDK", "setSensorChangedListener");

            mSensorChangedListenerEx = listener;
            if (mSensorDataManager.getListener() == null) {
                mSensorDataManager.setListener(engineMainListener);
            }
            // 리스너가 null 로 해제된 경우 처리
            if (listener == null) {
                if (SIMULATION_MODE) {
                mPositioningData.MgnBias[0] = dbData.MgnBiasXYZ[0];
                mPositioningData.MgnBias[1] = dbData.MgnBiasXYZ[1];
                mPositioningData.MgnBias[2] = dbData.MgnBiasXYZ[2];
                }
            }
        }
    }

    /**
     * Loads the databases for a newly detected map and restarts the engine. A map id below 1 is
     * stored as current without loading. Calls that arrive while a load runs, or for the map
     * already loaded, return at once.
     */
    private void reloadDatabase(int mapIndex, String from) {
        // 기존에 로딩된 DB 맵아이디와 현재 측위를 위해 로딩될 필요가 있는 맵아이디가 상이할 경우
        if (!isReloadingDB) {
            if (loadedMapId != mapIndex) {
                if (mapIndex < 1) {
                    mCurrentMapId = mapIndex;
                } else {
                    DLog.d("GPSIPSControl", "reloadDatabase():true \t findType = " + from + "\t isReloadingDB = " + isReloadingDB + "\t mapIndex = " + mapIndex + "\t loadedMapId = " + loadedMapId + "\t mCurrentMapId = " + mCurrentMapId);
                    mIPSPositionListener.foundMap();
                    DLog.i("GPSIPSControl", "reload Database : " + mapIndex + " / from : " + from);
                    // Clearing this flag stops engine steps until the new map's data is in place.
                    dbData.isEndGetDbDatafromDB = false;
                    isReloadingDB = true;
                    mDownloadData.changeMapInfo(mapIndex);

                    if (IPSServiceManager.getInstance(mContext).getWatchOS()) {
                        mServerControlData.IPSSimilarityLimit = mServerControlData.SimilarityLimit_Watch;
                        DLog.d("IPSSDK", "SimilarityLimit = mServerControlData.SimilarityLimit_Watch;\t" + mServerControlData.SimilarityLimit_Watch);
                    } else {
                        mServerControlData.IPSSimilarityLimit = mServerControlData.SimilarityLimit_Phone;
                        DLog.d("IPSSDK", "SimilarityLimit = mServerControlData.SimilarityLimit_Phone;\t" + mServerControlData.SimilarityLimit_Phone);
                    }

                    // Load Local DB
                    if (mServerControlData.isIPSServiceOn) {
                        mIPSPositionListener.findingMyPosition();
                        DLog.d("IPSSDK", " IPSSDKManager : mServerControlData.isIPSServiceOn : " + mServerControlData.isIPSServiceOn);

                        // load Map Info
                        DLog.d("IPSSDK", " IPSSDKManager : changeMapInfo : " + mapIndex);

                        DLog.i("DBMapData2", "selectData");
                        // Database files are named from the map id, for example d12mapdata2.db; an
                        // integrated mapdata2 is used alone, otherwise mapdata1 and mapdata2 are
                        // both read.
                        String DBNameForMapdata2 = "d" + mapIndex + "mapdata2.db";
                        if (DBMapData2.isIntegratedDB(mContext, DBNameForMapdata2)) {
                            DBMapData2.selectIntegratedData(mContext, DBNameForMapdata2);
                            DLog.d("IPSSDK", " IPSSDKManager : DB is Integrated. ");
                        } else {
                            String DBNameForMapdata1 = "d" + mapIndex + "mapdata1.db";
                            DBMapData1.selectData(mContext, DBNameForMapdata1);
                            DBMapData2.selectData(mContext, DBNameForMapdata2);
                            DLog.d("IPSSDK", " IPSSDKManager : DB is NOT Integrated !!");
                        }
                        // On a mismatch loadedMapId is not updated, so the next lookup for this
                        // map tries the load again.
                        if (!DBIPSTest.isIPSDBsMatching(dbData)) {
                            sendError(IPSError.ERR_IPS_DB_NOT_MATCHING);
                            isReloadingDB = false;
                            return;
                        }
                        dbData.isEndGetDbDatafromDB = true;
                        DLog.d("GPSIPSControl", " reloadDatabase : scanControl");
                        // Runs after the load so that scanning matches the site's sign types.
                        scanControl();

                        // The engine is restarted only after the first start; startIPS handles the
                        // initial load on its own.
                        if (!isFirstLoaded) {
                            mIsNeedCalibrationChecked = false;
                            mIsFoundMyPosition = false;

                            // Load IPS DB
                            unregisterEngineListener();

                            // Disconnect IPS Engine And Reconnect
                            DLog.i("GPSIPSControl", "reloadDatabase : IPSDestroy();)");
                            IPSConnector.IPSDestroy();
                            IPSConnector.IPSInitialize();
                            registerEngineMainListener();

                        }
                        isReloadingDB = false;
                        DLog.i("GPSIPSControl", "reloadDatabase : " + mapIndex + ",  BLE )");

                        mCurrentMapId = mapIndex;
                        loadedMapId = mapIndex;
                    } else {
                        isReloadingDB = false;
                    }
                }
            }
        }
    }

    /**
     * Replaces the lists with empty ones, refills them per map from the mapdata2 databases, then
     * sorts them because the map lookups binary-search them.
     */
    private void setAllMapWifiBeaconList(ArrayList<Integer> allMapIndexList) {
        isAllMapWifiBeaconListSet = false;
        dbData.allMapUuidList = new ArrayList<>();
        mDbWifiRefs.dbWifiRefs = new ArrayList<>();
        mDbBleIndices.dbBleIndices = new ArrayList<>();

        DLog.i("DBMapData2", "setAllMapUuidList");
        for (int mapIndex : allMapIndexList) {
            String DBNameForData2 = "d" + Integer.toString(mapIndex) + "mapdata2.db";
            DBMapData2.getMapUuidList(mContext, DBNameForData2, mapIndex);
            DBMapData2.getWifiRefBSSID(mContext, DBNameForData2, mapIndex);
        }

        Collections.sort(mDbWifiRefs.dbWifiRefs);
        Collections.sort(mDbBleIndices.dbBleIndices);
        isAllMapWifiBeaconListSet = true;
    }

    /**
     * Keeps results whose upper-cased UUID (Locale.US) is registered in any map and whose RSSI
     * lies strictly between -100 and 0, so -100 is dropped and -99 is kept; an empty UUID list
     * yields no results.
     */
    private ArrayList<CustomBluetoothLeScanner.ScanResult> filterAllMapScannedBleData(ArrayList<CustomBluetoothLeScanner.ScanResult> sortedBleResult) {
        ArrayList<CustomBluetoothLeScanner.ScanResult> filteredBleResult = new ArrayList<>();
        // 등록된 UUID 내역만 걸러 내는 작업;
        if (dbData.allMapUuidList != null && !dbData.allMapUuidList.isEmpty()) {
            for (CustomBluetoothLeScanner.ScanResult sortedResult : sortedBleResult) {
                if (dbData.allMapUuidList.contains(sortedResult.uuid.toUpperCase(Locale.US)) && -100 < sortedResult.rssi && sortedResult.rssi < 0) {
                    filteredBleResult.add(sortedResult);
                }
            }
        }

        return filteredBleResult;
    }

    /**
     * Starts or stops each scanner to match the current need; once a site is no longer known, both
     * scanners stop unless recording.
     */
    private void scanControl() {
        boolean wifiNeeded = false;
        boolean bleNeeded = false;

        // 레코딩 중이거나 최초 호출이면 모두 스캔
        if (mIsRecording || is1stScanControl) {
            bleNeeded = true;
            wifiNeeded = true;
            if (is1stScanControl) {
                is1stScanControl = false;
            }
        } else {
            if (mCurrentSiteId > 0) {
                // 사이트의 Sign Type 에 따라 스캔 종류 결정 (3 : Wi-Fi + BLE, 1 : Wi-Fi, 2 : BLE)
                if (signTypeList.contains(3)) {
                    wifiNeeded = true;
                    bleNeeded = true;
                } else if (signTypeList.contains(1)) {
                    wifiNeeded = true;
                } else if (signTypeList.contains(2)) {
                    bleNeeded = true;
                }
            }
        }

        if (wifiNeeded) {
            if (!isWifiScanRunning) {
                startWifiScan();
            }
            DLog.d("GPSIPSControl", "scanControl - start Wi-Fi scan");
            // Creates an IPSNotification on API 30+ when scan throttling is off, the service runs
            // in the background and the map's sign type is 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!mWifiManager.isScanThrottleEnabled() && ServiceType.isBackgroundService && dbData.signType == 1) {
                    new IPSNotification(mContext);
                }
            }
        } else {
            if (isWifiScanRunning) {
                stopWifiScan();
            }
            DLog.d("GPSIPSControl", "scanControl - stop Wi-Fi scan");
        }

        if (bleNeeded) {
            if (!isBleScanRunning) {
                startBleScan();
            }
            DLog.d("GPSIPSControl", "scanControl - start BLE scan");
        } else {
            if (isBleScanRunning) {
                stopBleScan();
            }
            DLog.d("GPSIPSControl", "scanControl - stop BLE scan");
        }


    }

    /**
     * 레코딩을 시작하면 호출하는 코드로, 레코딩 관련 스위치 변수 값을 바꿔주고, scanControl 을 호출함.
     */
    public void setRecordStart() {
        // Recording forces both scanners on through scanControl; engineMainListener saves every
        // sensor event while recording is on.
        mIsRecording = true;
        scanControl();
        DLog.e("IPSSDK", " setRecordStart() : scanControl");
        mSensorDataManager.register();//센서 다시 켜기(setRecordStart)
        if (ServiceType.isMotionSensorInUse) {
            if (mSensorDataManager.getListener() == null) {
                mSensorDataManager.setListener(engineMainListener);
            }
            Toast.makeText(mContext, "LOG Record Start", Toast.LENGTH_SHORT).show();
        }
    }

    public void setRecordStop() {
        // scanControl then returns to the sign-type rules, which may stop a scanner.
        mIsRecording = false;
        DLog.e("IPSSDK", " setRecordStop() : scanControl");
        scanControl();
        Toast.makeText(mContext, "LOG Record Stop", Toast.LENGTH_SHORT).show();
    }

    public boolean getRecordEnable() {
        return mIsRecording;
    }

    public void setRecordName(String name) {
        recordName = name;
        Toast.makeText(mContext, "IPS LOG FILE NAME : " + name, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the recorded file on a worker thread, then on the main thread restarts the engine,
     * fixes the map, enables simulation, loads the first sample and applies the stored bias.
     * Calling shutdown lets the queued task finish before the thread ends.
     */
    public void setSimulationMode(boolean start, final String simName, final int mapIndex) {
        if (start) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                //Background work here
                MyUtil.getSensorDataFromFile(simName);
                handler.post(() -> {
                    if (mIPSSimulationListener != null) {
                        mIPSSimulationListener.onLoadComplete();
                    }
                    DLog.i("GPSIPSControl", "setSimulationMode : IPSDestroy();)");
                    IPSConnector.IPSDestroy();
                    IPSConnector.IPSInitialize();
                    simulationMapIndex = mapIndex;
                    SIMULATION_MODE = true;
                    if (ServiceType.isGpsUsing) {
                        MyUtil.getOneSensorData(mContext, mSensorData, mWifiData, mBleData, mGpsData, dbData, null);
                    } else {
                        MyUtil.getOneSensorData(mContext, mSensorData, mWifiData, mBleData, dbData, null);
                    }
                    mPositioningData.MgnBias[0] = dbData.MgnBiasXYZ[0];
                    mPositioningData.MgnBias[1] = dbData.MgnBiasXYZ[1];
                    mPositioningData.MgnBias[2] = dbData.MgnBiasXYZ[2];
                });
            });
            executor.shutdown();
        } else {
            SIMULATION_MODE = false;
        }
    }

    public boolean getSimulationMode() {
        return SIMULATION_MODE;
    }

    public float getUserPosCorrectRate() {
        return UserPositionChecker.getUserPosCorrectRate();
    }

    public float getX() {
        return mPositionData.X;
    }

    public float getY() {
        return mPositionData.Y;
    }

    public int getLayer() {
        return mPositionData.L;
    }

    /**
     * Converts the engine heading from radians and shifts it by a quarter turn. Example: H = pi
     * gives 90, and H = 0 gives -90.
     */
    public float getHeading() {
        return (float) ((mPositionData.H - Math.PI / 2) * 180 / Math.PI);
    }

    public float getPitch() {
        return mPositionData.Pitch;
    }

    public float getRoll() {
        return mPositionData.Roll;
    }

    /**
     * Reports one position: it chooses a source, computes raw and filtered coordinates, the floor,
     * zone events and navigation data, then calls the listeners. It returns early while
     * calibrating, before data is available or when no site is known.
     */
    private void makePositionInform() {

        long nowTime = System.currentTimeMillis();
        if (Status.isMGNCalibrating) {
            DLog.i("IPSSDK", "\t makePositionInform :\t return : \t Status.isMGNCalibrating = " + Status.isMGNCalibrating);
        } else {
            // BLE 스캔 시작 후 6초가 지나면 위치 확인이 된 것으로 처리
            if (nowTime - bleScanStartTime > 6_000 && !isLocationChecked) {
                isLocationChecked = true;
            }

            boolean isDataAvailable = false;
            if (ServiceType.isGpsUsing) {
                // A timestamp of at least 1 means that source has produced data at least once.
                boolean isDataValid = (ipsUpdateTime >= 1) || (gpsUpdateTime >= 1) || (npsUpdateTime >= 1);
                if (isDataValid && isLocationChecked) {
                    isDataAvailable = true;
                    if (mInBuilding) { // 건물 안에서 추가 조건 체크
                        // Inside a building, reporting waits for a first IPS result while IPS is
                        // on and the similarity is negative (resetIPS sets it to -1), and waits
                        // for a map.
                        if (mServerControlData.isIPSServiceOn && ipsUpdateTime < 1 && mPositionData.S < 0) {
                            isDataAvailable = false;
                        } else if (mCurrentMapId < 1) { // 건물 안에서 맵 정보를 아직 못받았으면
                            isDataAvailable = false;
                        }
                    }

                }
            } else {
                isDataAvailable = ipsUpdateTime >= 1;
            }

            if (isDataAvailable) {
                if (mCurrentSiteId < 1) {
                    DLog.i("IPSSDK", "\t makePositionInform :\t return : \t mCurrentSiteId < 1 \t(" + mCurrentSiteId);
                } else {
                    // The +1 fires at exactly the interval: saved at 0 with now at 60000 gives
                    // 60001 > 60000. Since userDataSaveTime starts at 0, the first report saves at
                    // once.
                    if (nowTime - userDataSaveTime + 1 > USER_DATA_SAVE_TIME_INTERVAL) {
                        DBUserData.updateDBUserData(mContext);
                        userDataSaveTime = nowTime;
                    }

                    // 비콘 배터리 상태 업로드
                    if (nowTime - beaconBatteryUploadTime + 1 > IPSServiceManager.BEACON_BATTERY_UPLOAD_TIME_INTERVAL) {
                        UploadBeaconBatteryLevel.execute(mCurrentSiteId);
                        beaconBatteryUploadTime = nowTime;
                    }

                    float reportAccuracy = 0.0f;
                    double latitude = 0.0;
                    double longitude = 0.0;
                    // 1. 사용할 위치 소스 선택
                    positionIndex = getPositionSelectionIndex(nowTime);
                    if (positionIndex == 1) {
                        latitude = gpsData.Latitude;
                        longitude = gpsData.Longitude;
                        reportAccuracy = gpsData.HorizontalAccuracy;
                    } else {
                        latitude = npsData.Latitude;
                        longitude = npsData.Longitude;
                        reportAccuracy = npsData.HorizontalAccuracy;
                    }

                    // Reports similarity 0 until a first position has been found.
                    if (!mIsFoundMyPosition) {
                        mPositionData.S = 0.0f;
                    }

                    int lastReportBuildingId = mReportBuildingId;

                    if (ServiceType.isGpsUsing) {
                        switch (positionIndex) {
                            case 0: // 건물안 (마지막 맵아이디 결과 사용)
                                if (mCurrentMapId > 0) {
                                    mReportBuildingId = mCurrentMapId;
                                }
                                break;
                            case 1: // 건물입구 (GPS 정보 사용)
                            case 2:
                            case 3:
                            case 4:
                                if (mCurrentBuildingId > 0) {
                                    mReportBuildingId = mCurrentBuildingId;
                                }
                                break;
                        }
                    } else {
                        mReportBuildingId = mCurrentMapId;
                    }

                    // Falls back to the first configured map when no building is known.
                    if (mReportBuildingId < 1) {
                        mReportBuildingId = mMapIds.get(0);
                    }

                    if (ServiceType.isGpsUsing) {
                        if (positionIndex > 0) {
                            // For outdoor sources, a change of reported building after downloads
                            // loads that building's map info and seeds the filtered position from
                            // the raw fix.
                            if (lastReportBuildingId != mReportBuildingId && Status.ipsStatus > Status.STATUS_DOWNLOAD_IS_COMPLETED) {
                                mDownloadData.changeMapInfo(mReportBuildingId);
                                fLatLon[0] = latitude;
                                fLatLon[1] = longitude;
                                Transformation.Transform2D_LatLgnToXY(fLatLon, fXY);

                                DLog.i("GPSIPSControl", "mDownloadData.changeMapInfo(mReportBuildingId)");
                                isMapInfoLoaded = true;
                            }
                        }
                    }

                    // Source 0 turns the IPS XY into latitude and longitude with IPS accuracy;
                    // sources 1 and 2 turn the fix into XY; sources 3 and 4 keep the previous raw
                    // values. filterPosition then smooths the result.
                    if (ServiceType.isGpsUsing) {
                        switch (positionIndex) {
                            case 0: // 건물안 (마지막 맵아이디 결과 사용)
                                mXY[0] = mPositionData.X;
                                mXY[1] = mPositionData.Y;
                                Transformation.Transform2D_XYToLatLgn(mXY, mLatLon);
                                reportAccuracy = mPositionData.A;
                                break;
                            case 1: // 건물입구 (GPS 정보 사용)
                            case 2:
                                mLatLon[0] = latitude;
                                mLatLon[1] = longitude;
                                Transformation.Transform2D_LatLgnToXY(mLatLon, mXY);
                                break;
                        }
                        filterPosition(nowTime);
                    } else {
                        // Without GPS, the IPS position is reported unfiltered once status is past
                        // finding-my-position. Heading is brought into -180 to 180: 190 gives
                        // -170, and -190 gives 170.
                        if (Status.ipsStatus > Status.STATUS_FINDING_MY_POSITION) {
                            fXY[0] = mXY[0] = mPositionData.X;
                            fXY[1] = mXY[1] = mPositionData.Y;
                            Transformation.Transform2D_XYToLatLgn(mXY, mLatLon);
                            fLatLon[0] = mLatLon[0];
                            fLatLon[1] = mLatLon[1];
                            reportAccuracy = mPositionData.A;
                            if (ServiceType.isMotionSensorInUse) {
                                ipsMapHeading = Utils.angleGapDegree((float) Math.toDegrees(mPositionData.H), 90);
                                googleMapHeading = Utils.angleGapDegree(ipsMapHeading, (float) Math.toDegrees(-Transformation.mapRotation));
                                googleMapHeading = Utils.angleGapDegree(googleMapHeading, -180);
                                googleMapHeading = (googleMapHeading + 540) % 360 - 180;
                                ipsMapHeading = (ipsMapHeading + 540) % 360 - 180;
                            }
                        } else {
                            return;
                        }
                    }
                    // 요약 : floor 값 설정 such as 1F, B...
                    int calculatedBuildingLayerId;
                    String calculatedBuildingFloorName;
                    // Outside IPS, the floor is estimated from pressure as the layer whose stored
                    // height is closest to the height above layer 0. Example: heights [0, 4, 8]
                    // and 5.5 m give gaps 5.5, 1.5 and 2.5, so layer 1.
                    if (positionIndex != 0 && ServiceType.isGpsUsing) {
                        boolean foundFloor = false;
                        if (atmPressureHeightAtZeroLayer != 0.0f && lastAtmPressureHeightAt1F != 0.0f) {
                            // 기압 높이로 층 추정
                            float currentHeight = mSensorData.AtmPressureHeight - atmPressureHeightAtZeroLayer;
                            float calculatedGapValue = Math.abs(dbData.layerHeight[0] - currentHeight);
                            int buildingLayerId = 0;
                            for (int i = 1; i < dbData.numOfBuildingLayer; i++) {
                                float calculatedGapValueSub = Math.abs(dbData.layerHeight[i] - currentHeight);
                                if (calculatedGapValue > calculatedGapValueSub) {
                                    buildingLayerId = i;
                                    calculatedGapValue = calculatedGapValueSub;
                                }
                            }
                            calculatedBuildingLayerId = buildingLayerId;
                            calculatedBuildingFloorName = mFloorNameData.nameList[buildingLayerId];

                            // A non-1F result is accepted only with a building detected and within
                            // ten minutes of the last IPS floor; after one minute it must also be
                            // the last layer or not next to 1F. Otherwise the baseline is
                            // discarded and 1F is used.
                            if (indexOfLayerAt1F != buildingLayerId
                                    && mDetectedBuildingIds.length >= 1 && (mDetectedBuildingIds.length != 1 || mDetectedBuildingIds[0] != 0)
                                    && (nowTime - lastTimeAtmPressureHeight <= 60_000 || lastBuildingLayerId == buildingLayerId
                                    || (indexOfLayerAt1F + 1 != buildingLayerId && indexOfLayerAt1F - 1 != buildingLayerId))
                                    && nowTime - lastTimeAtmPressureHeight <= 600_000) {
                                foundFloor = true;
                            } else {
                                atmPressureHeightAtZeroLayer = 0;
                                lastAtmPressureHeightAt1F = 0;
                            }
                            DLog.d("\t[IPSServiceManager] atmPressureHeightAtZeroLayer = \t" + atmPressureHeightAtZeroLayer + "\t mSensorData.AtmPressureHeight = \t" + mSensorData.AtmPressureHeight + "\t buildingLayerId = \t" + buildingLayerId + "\t buildingFloorName = \t" + calculatedBuildingFloorName);
                        } else {
                            calculatedBuildingFloorName = "1F";
                            calculatedBuildingLayerId = 0;
                        }

                        if (!foundFloor) {
                            for (int i = 0; i < mFloorNameData.nameList.length; i++) {
                                if (Objects.equals(mFloorNameData.nameList[i], "1F")) {
                                    calculatedBuildingLayerId = i;
                                    calculatedBuildingFloorName = mFloorNameData.nameList[i];
                                    break;
                                }
                            }
                        }
                    } else if (mPositionData.L < mFloorNameData.nameList.length) {
                        calculatedBuildingLayerId = mPositionData.L;
                        calculatedBuildingFloorName = mFloorNameData.nameList[calculatedBuildingLayerId];
                        // 측위 층 기준으로 0층 기압 높이를 갱신
                        float currentHeight = mSensorData.AtmPressureHeight - dbData.layerHeight[mPositionData.L];
                        if (atmPressureHeightAtZeroLayer == 0.0f) {
                            atmPressureHeightAtZeroLayer = currentHeight;
                        } else {
                            atmPressureHeightAtZeroLayer = atmPressureHeightAtZeroLayer - (atmPressureHeightAtZeroLayer - currentHeight) * 0.1f;
                        }
                        int indexOf1F = -1;
                        for (int i = 0; i < mFloorNameData.nameList.length; i++) {
                            if (Objects.equals(mFloorNameData.nameList[i], "1F")) {
                                indexOf1F = i;
                                break;
                            }
                        }
                        if (indexOf1F > -1) {
                            indexOfLayerAt1F = indexOf1F;
                            lastAtmPressureHeightAt1F = atmPressureHeightAtZeroLayer + dbData.layerHeight[indexOf1F];
                            lastTimeAtmPressureHeight = nowTime;
                        }
                    } else {
                        calculatedBuildingFloorName = "1F";
                        calculatedBuildingLayerId = 0;
                    }

                    // Zones are checked with the raw position in mLatLon, not the filtered one.
                    int siteLayer = getSiteLayer(calculatedBuildingFloorName);
                    checkMonitoringZone(mLatLon, siteLayer, nowTime, positionIndex);

                    mNaviPositionData.isOnUndergroundShuttle = false;
                    // Within five minutes of an IPS fix at the shuttle platform, any source other
                    // than IPS or GPS marks the user as on the shuttle, and the navigation fields
                    // keep their last values.
                    if (positionIndex > 1) {
                        if (nowTime - lastTimeOfUndergroundShuttlePlatform < 300_000) {
                            mNaviPositionData.isOnUndergroundShuttle = true;
                            DLog.i("UndergroundShuttle", "\tisOnUndergroundShuttle = \t" + mNaviPositionData.isOnUndergroundShuttle);
                        }
                    }

                    if (!mNaviPositionData.isOnUndergroundShuttle) {
                        mNaviPositionData.siteId = mDetectedSiteIds[0];

                        mNaviPositionData.buildingId = mReportBuildingId;
                        mNaviPositionData.buildingLayerId = calculatedBuildingLayerId;
                        mNaviPositionData.latitude = fLatLon[0];
                        mNaviPositionData.longitude = fLatLon[1];
                        mNaviPositionData.heading = googleMapHeading;
                        mNaviPositionData.IPSSimilarity = mPositionData.S;

                        mNaviPositionData.rollPitchYaw[0] = mPositionData.Roll;
                        mNaviPositionData.rollPitchYaw[1] = mPositionData.Pitch;
                        mNaviPositionData.rollPitchYaw[2] = mPositionData.Yaw;
                        mNaviPositionData.isIPS = positionIndex == 0;
                    }

                    boolean canNaviPosition = false;
                    if (IPSServiceManager.getInstance(mContext).mNaviPositionListener != null) {
                        // Navigation updates go out when any source exists (index below 4) or
                        // while on the shuttle.
                        if (mNaviPositionData.isOnUndergroundShuttle || positionIndex < 4) {
                            IPSServiceManager.getInstance(mContext).mNaviPositionListener.onPositionChange(mNaviPositionData);
                            canNaviPosition = true;
                        }
                    }

                    DLog.d("GPSIPSControl ", "\t updateNaviPosition \t\t : " +
                            "canNaviPosition = \t" + canNaviPosition + "\t : positionIndex = \t" + positionIndex +
                            "\t : S = \t" + String.format(Locale.US, "%.4f", mPositionData.S) + "\t : sites = \t" + Arrays.toString(mDetectedSiteIds) +
                            "\t : mZones = \t" + Arrays.toString(mDetectedZoneIds) +
                            "\t : buildings \t= " + Arrays.toString(mDetectedBuildingIds) +
                            "\t : mCurrentMapId = \t" + mCurrentMapId +
                            "\t : mReportBuildingId = \t" + mReportBuildingId +
                            "\t : floor = \t" + calculatedBuildingFloorName + "\t" + calculatedBuildingLayerId +
                            "\t : Lat = \t" + String.format(Locale.US, "%.6f", fLatLon[0]) + " \t " + String.format(Locale.US, "%.6f", latitude) + " \t " + String.format(Locale.US, "%.1f", mPositionData.X) + "\t : Lon = \t" + String.format(Locale.US, "%.6f", fLatLon[1]) + " \t " + String.format(Locale.US, "%.6f", longitude) + " \t " + String.format(Locale.US, "%.1f", mPositionData.Y) +
                            "\t : googleMapHeading = \t" + googleMapHeading +
                            "\t : locationAccuracy = \t" + reportAccuracy +
                            "\t : nowTime = \t" + nowTime +
                            "\t : isGpsUsing = \t" + ServiceType.isGpsUsing
                    );

                    // 모션센서 사용 시 리포트 주기 제어
                    if (!ServiceType.isMotionSensorInUse || nowTime - IpsReportedTime + 1 > IPSServiceManager.IPS_REPORT_TIME_INTERVAL) {

                        if (ServiceType.isMotionSensorInUse) {
                            IpsReportedTime = nowTime;
                        }

                        boolean canUpdateReport = false;
                        if (mIPSPositionListener != null) {
                            // Without GPS, a report also needs a map and a similarity above 80% of
                            // the limit.
                            if (ServiceType.isGpsUsing || (mCurrentMapId > 0 && mPositionData.S > mServerControlData.IPSSimilarityLimit * 0.8f)) {
                                mIPSPositionListener.updateReport(mDetectedSiteIds, mDetectedZoneIds, mDetectedBuildingIds, mReportBuildingId, calculatedBuildingFloorName, fLatLon[0], fLatLon[1], fXY[0], fXY[1], positionIndex == 0); // position Index == 0 이면 ips 사용한 것임
                                canUpdateReport = true;
                            }
                        }
                        DLog.d("GPSIPSControl ", "\t updateReport \t\t : " +
                                "canReport = \t" + canUpdateReport + "\t : positionIndex = \t" + positionIndex +
                                " \t \t : S = \t" + String.format(Locale.US, "%.4f", mPositionData.S) + "\t : sites = \t" + Arrays.toString(mDetectedSiteIds) +
                                "\t : mZones = \t" + Arrays.toString(mDetectedZoneIds) +
                                "\t : buildings = \t" + Arrays.toString(mDetectedBuildingIds) +
                                "\t : mCurrentMapId = \t" + mReportBuildingId +
                                "\t : mReportBuildingId = \t" + mReportBuildingId +
                                "\t : floor = \t" + calculatedBuildingFloorName + "\t" + calculatedBuildingLayerId +
                                "\t : Lat = \t" + String.format(Locale.US, "%.6f", fLatLon[0]) + " \t " + String.format(Locale.US, "%.6f", latitude) + " \t " + String.format(Locale.US, "%.1f", mPositionData.X) + "\t : Lon = \t" + String.format(Locale.US, "%.6f", fLatLon[1]) + " \t " + String.format(Locale.US, "%.6f", longitude) + " \t " + String.format(Locale.US, "%.1f", mPositionData.Y) +
                                "\t : googleMapHeading = \t" + googleMapHeading +
                                "\t : locationAccuracy = \t" + reportAccuracy +
                                "\t : nowTime = \t" + nowTime +
                                "\t : isGpsUsing = \t" + ServiceType.isGpsUsing
                        );
                    }

                    float[] rollPitchYaw = new float[3];
                    rollPitchYaw[0] = mPositionData.Roll;
                    rollPitchYaw[1] = mPositionData.Pitch;
                    rollPitchYaw[2] = mPositionData.Yaw;

                    // 유사도가 기준 이하이면 음수로 전달
                    float ipsSimilarity = mPositionData.S > mServerControlData.IPSSimilarityLimit ? mPositionData.S : -mPositionData.S;

                    mIPSPositionListener.updatePosition(mReportBuildingId, (float) fXY[0], (float) fXY[1], calculatedBuildingLayerId, ipsMapHeading, ipsSimilarity, rollPitchYaw);

                    // Updated after filterPosition, so on the next call filterPosition compares
                    // against the map of this call.
                    previousMapId = mCurrentMapId;
                }
            }
        }
    }

    /**
     * Grades the IPS similarity (0 to 4) and the GPS or NPS accuracy (0 to 6), maps the pair
     * through a table to a source, and switches only after the new candidate has held for five
     * seconds.
     */
    private int getPositionSelectionIndex(long nowTime) {
        long ipsElapsedTime = nowTime - ipsSimUpdateTime;
        boolean needLog = true;
        boolean isIPSValid = false;
        int ipsIndex;
        int lpsIndex = 6; // gps 정확도에 따른 분기 처리 indicator (GPS 및 NPS 유효성 판단도 포함)
        boolean isGPSValid = false;
        boolean isNPSValid = false;
        int positionIndexNow;

        // IPS counts only when fresh: within six seconds, or within six positioning intervals in
        // background without a full beacon scan. Example: an interval of 10 gives 60000 ms.
        if (Status.ipsStatus > Status.STATUS_FINDING_MY_POSITION && mPositionData.S > 0 && mCurrentMapId > 0) {
            // IPS 유효성 체크 (타임 기반)
            isIPSValid = (ServiceType.isBackgroundService && !IPSServiceManager.isBackGroundBeaconFullScan) ? ipsElapsedTime <= (long) (ServiceType.BackGroundPositioningTimeInterval * 6.0 * 1000.0) : ipsElapsedTime <= 6_000;
        }

        // Example with a limit of 0.6: S = 0.7 gives 0, 0.5 gives 1 (above 0.48), 0.35 gives 2
        // (above 0.3), and 0.2 gives 3.
        if (isIPSValid) {
            if (mPositionData.S > mServerControlData.IPSSimilarityLimit) {
                ipsIndex = 0;
            } else if (mPositionData.S > mServerControlData.IPSSimilarityLimit * 0.8f) {
                ipsIndex = 1;
            } else if (mPositionData.S > mServerControlData.IPSSimilarityLimit * 0.5f) {
                ipsIndex = 2;
            } else {
                ipsIndex = 3;
            }
        } else {
            ipsIndex = 4;
        }

        if (ServiceType.isGpsUsing) {
            // GPS is used while its fix is under five seconds old, graded below 10 and 20 metres;
            // otherwise NPS while under a minute old, graded below 40 and 100 metres; otherwise 6.
            isNPSValid = (nowTime - npsUpdateTime) < 60_000;
            isGPSValid = (nowTime - gpsUpdateTime) < 5_000;

            if (isGPSValid) {
                if (gpsData.HorizontalAccuracy < 10) {
                    lpsIndex = 0;
                } else if (gpsData.HorizontalAccuracy < 20) {
                    lpsIndex = 1;
                } else {
                    lpsIndex = 2;
                }
            } else {
                if (isNPSValid) {
                    if (npsData.HorizontalAccuracy < 40) {
                        lpsIndex = 3;
                    } else if (npsData.HorizontalAccuracy < 100) {
                        lpsIndex = 4;
                    } else {
                        lpsIndex = 5;
                    }
                } else {
                    lpsIndex = 6;
                }
            }

            // 행 : IPS 유사도 인덱스, 열 : GPS/NPS 정확도 인덱스 -> 0 : IPS, 1 : GPS, 2 : NPS, 4 : 없음
            if (ServiceType.isBackgroundService) {
                // Example: ipsIndex 2 with lpsIndex 3 gives 2 (NPS) in background, while the
                // foreground table below gives 0 (IPS).
                int[][] decode = new int[][]{
                        {0, 0, 0, 0, 0, 0, 0},
                        {1, 0, 0, 0, 0, 0, 0},
                        {1, 1, 0, 2, 0, 0, 4},
                        {1, 1, 1, 2, 2, 2, 4},
                        {1, 1, 1, 2, 2, 2, 4},};
                positionIndexNow = decode[ipsIndex][lpsIndex];
            } else {
                int[][] decode = new int[][]{
                        {0, 0, 0, 0, 0, 0, 0},
                        {1, 0, 0, 0, 0, 0, 0},
                        {1, 1, 0, 0, 0, 0, 4},
                        {1, 1, 1, 0, 0, 0, 4},
                        {1, 1, 1, 4, 4, 4, 4},};
                positionIndexNow = decode[ipsIndex][lpsIndex];
            }
        } else {
            // Without GPS, only the two best IPS grades yield IPS; otherwise no source.
            if (ipsIndex < 2) {
                positionIndexNow = 0;
            } else {
                positionIndexNow = 4;
            }
        }

        // 이전측위 모드와 현재 측위모드가 상이할 경우
        if (positionIndexNow != positionIndexPre) {

            // 이전 모드가 아무것도 없었던 상태일 경우에는 지연 타임 적용하지 않음 (바로 등록)
            if (positionIndexPre == 4) {
                positionIndex = positionIndexNow;
            } else {
                if (positionIndexNow == 0) {
                    ipsSwitchingTime = nowTime;
                } else if (positionIndexNow == 1) {
                    gpsSwitchingTime = nowTime;
                } else if (positionIndexNow == 2) {
                    npsSwitchingTime = nowTime;
                } else {
                    positionIndex = positionIndexNow;
                }
            }
        } else {
            // 현재 측위 모드가 이전 측위모드와 동일할 경우, 전환 후 5초가 지나면 위치 소스를 바꿈
            if (positionIndex != positionIndexNow) {
                // Example: IPS in use and GPS becomes the candidate at t = 0; at 3 s it still
                // waits, and at 5.1 s it switches. If the candidate changes in between, its time
                // is stamped again.
                if (positionIndexNow == 0) {
                    if (nowTime - ipsSwitchingTime > 5_000) {
                        positionIndex = positionIndexNow;
                    } else {
                        needLog = false;
                    }
                } else if (positionIndexNow == 1) {
                    if (nowTime - gpsSwitchingTime > 5_000) {
                        positionIndex = positionIndexNow;
                    } else {
                        needLog = false;
                    }
                } else if (positionIndexNow == 2) {
                    if (nowTime - npsSwitchingTime > 5_000) {
                        positionIndex = positionIndexNow;
                    } else {
                        needLog = false;
                    }
                } else {
                    positionIndex = positionIndexNow;
                    needLog = false;
                }
            } else {
                needLog = false;
            }
        }
        if (positionIndex == -1) {
            positionIndex = positionIndexNow;
        }
        if (needLog) {
            DLog.i("getPositionSelectionIndex", "\t positionIndex = \t" + positionIndex + "\t positionIndexPre = \t" + positionIndexPre + "\t positionIndexNow = \t" + positionIndexNow + "\tipsSimUpdateTime = \t" + ipsSimUpdateTime + "\t isIPSValid = \t" + isIPSValid + "\t ipsIndex = \t" + ipsIndex + "\t isGPSValid = \t" + isGPSValid + "\t isNPSValid = \t" + isNPSValid + "\t lpsIndex = \t" + lpsIndex);
        }

        positionIndexPre = positionIndexNow;

        return positionIndex;
    }

    /**
     * Smooths the compass, then either blends the IPS position into the previous output for ten
     * seconds after a switch, or does the same for GPS/NPS in latitude and longitude, and derives
     * both headings. Sources 3 and 4 keep the previous filtered position.
     */
    private void filterPosition(long nowTime) {
        double[] fXY_pre = fXY.clone();
        double[] fLatLon_pre = fLatLon.clone();

        if (ServiceType.isMotionSensorInUse) {
            // A heading of exactly 0 is treated as unset. Otherwise the old heading weighs five
            // times the new one: old 0 and new 90 give atan2(1, 5), about 11.3 degrees.
            if (compassHeading == 0) {
                compassHeading = mSensorData.Azimuth;
            } else {
                double x = Math.sin(Math.toRadians(compassHeading)) * 5 + Math.sin(Math.toRadians(mSensorData.Azimuth));
                double y = Math.cos(Math.toRadians(compassHeading)) * 5 + Math.cos(Math.toRadians(mSensorData.Azimuth));
                compassHeading = (float) Math.toDegrees(Math.atan2(x, y));
            }
        }

        if (positionIndex == 0) {
            float headingFromIPS = Utils.angleGapDegree((float) Math.toDegrees(mPositionData.H), 90);
            long elapsedTime = nowTime - ipsSwitchingTime;
            // Blending needs the same map as the previous report and a non-zero previous output.
            // Example: 2500 ms after the switch the weight is 0.25, so (10, 10) and (20, 30) give
            // (12.5, 15).
            if (previousMapId == mCurrentMapId && elapsedTime < 10000 && fXY_pre[0] != 0 && fXY_pre[1] != 0) {
                // 전환 직후 10초 동안 이전 위치와 가중 평균
                double weightForNew = (double) elapsedTime / 10000L;
                double weightForPrev = 1.0 - weightForNew;
                fXY[0] = fXY_pre[0] * weightForPrev + mXY[0] * weightForNew;

                fXY[1] = fXY_pre[1] * weightForPrev + mXY[1] * weightForNew;
                Transformation.Transform2D_XYToLatLgn(fXY, fLatLon);
                if (ServiceType.isMotionSensorInUse) {
                    double headingRadian = headingFromIPS / 180.0f * Math.PI;
                    // Headings are blended as unit vectors so that the average is correct across
                    // the ±180 wrap.
                    ipsMapHeading = (float) (Math.atan2(Math.sin(ipsMapHeading / 180.0f * Math.PI) * weightForPrev + Math.sin(headingRadian) * weightForNew, weightForPrev * Math.cos(ipsMapHeading / 180.0f * Math.PI) + weightForNew * Math.cos(headingRadian)) * 180.0 / Math.PI);
                }
            } else {
                fXY[0] = mXY[0];
                fXY[1] = mXY[1];
                Transformation.Transform2D_XYToLatLgn(fXY, fLatLon);
                if (ServiceType.isMotionSensorInUse) {
                    ipsMapHeading = headingFromIPS;
                }
            }

            if (ServiceType.isMotionSensorInUse) {
                googleMapHeading = Utils.angleGapDegree(ipsMapHeading, (float) Math.toDegrees(-Transformation.mapRotation));
                googleMapHeading = Utils.angleGapDegree(googleMapHeading, -180);
            }

        } else {
            if (positionIndex < 3) {
                long gpsNpsSwitchingTime = positionIndex == 1 ? gpsSwitchingTime : npsSwitchingTime;
                // Blending also needs a fix under 1.5 seconds old in mGpsData, since cloneGpsData
                // does not copy Speed or Bearing and these are read from mGpsData directly.
                boolean weightingNeeded = (nowTime - gpsNpsSwitchingTime) < 10000 && fLatLon_pre[0] != 0 && fLatLon_pre[1] != 0 && nowTime - mGpsData.LocationTimeStampMS < 1500;
                float weightForNew = 1;
                float weightForPrev = 0;
                if (weightingNeeded) {
                    weightForNew = (float) (nowTime - gpsNpsSwitchingTime) / 10000f;
                    weightForPrev = 1.0f - weightForNew;
                    fLatLon[0] = fLatLon_pre[0] * weightForPrev + mLatLon[0] * weightForNew;
                    fLatLon[1] = fLatLon_pre[1] * weightForPrev + mLatLon[1] * weightForNew;
                } else {
                    fLatLon[0] = mLatLon[0];
                    fLatLon[1] = mLatLon[1];
                }

                if (ServiceType.isMotionSensorInUse) {
                    // 빠르게 이동 중인 GPS 는 bearing, 그 외에는 나침반 방향 사용
                    if (positionIndex == 1 && mGpsData.Speed > 3.f && mGpsData.HorizontalAccuracy < 10 && mGpsData.Bearing != 0 && mGpsData.Bearing != -1 && nowTime - mGpsData.LocationTimeStampMS < 1500) {
                        if (weightingNeeded) {
                            googleMapHeading = (float) Math.toDegrees(Math.atan2(weightForPrev * Math.sin(Math.toRadians(googleMapHeading)) + weightForNew * Math.sin(Math.toRadians(mGpsData.Bearing)), weightForPrev * Math.cos(Math.toRadians(googleMapHeading)) + weightForNew * Math.cos(Math.toRadians(mGpsData.Bearing))));
                        } else {
                            googleMapHeading = mGpsData.Bearing;
                        }
                    } else {
                        if (weightingNeeded) {
                            googleMapHeading = (float) Math.toDegrees(Math.atan2(weightForPrev * Math.sin(Math.toRadians(googleMapHeading)) + weightForNew * Math.sin(Math.toRadians(compassHeading)), weightForPrev * Math.cos(Math.toRadians(googleMapHeading)) + weightForNew * Math.cos(Math.toRadians(compassHeading))));
                        } else {
                            googleMapHeading = compassHeading;
                        }
                    }
                }
            } else {
                if (ServiceType.isMotionSensorInUse) {
                    googleMapHeading = compassHeading;
                }
            }

            Transformation.Transform2D_LatLgnToXY(fLatLon, fXY);
            if (ServiceType.isMotionSensorInUse) {
                ipsMapHeading = Utils.angleGapDegree(googleMapHeading, (float) Math.toDegrees(Transformation.mapRotation));
                ipsMapHeading = Utils.angleGapDegree(ipsMapHeading, 180);

            }
        }

        if (ServiceType.isMotionSensorInUse) {
            googleMapHeading = (googleMapHeading + 540) % 360 - 180;
            ipsMapHeading = (ipsMapHeading + 540) % 360 - 180;
        }
    }

    /**
     * Returns the layer index of the last SiteLayers entry for the first detected site whose name
     * equals floorName, or 0 when none matches.
     */
    private int getSiteLayer(String floorName) {
        List<SiteLayerData> SiteLayers = SiteLayerList.getInstance().SiteLayers;
        int siteLayer = 0;

        for (int i = 0; i < SiteLayers.size(); i++) {
            if (mDetectedSiteIds[0] == SiteLayers.get(i).siteId) {
                if (SiteLayers.get(i).siteLayerName.equals(floorName)) {
                    siteLayer = SiteLayers.get(i).siteLayerIdx;
                }
            }
        }

        return siteLayer;
    }

    /**
     * Finds the zones containing the position, then updates each zone's ENTERING, ENTERED,
     * STAYING, LEAVING or LEFT state from enter and leave times, and sends the zones whose state
     * changed to the zone listener.
     */
    private void checkMonitoringZone(double[] location, int layer, long nowTime, int positionIndex) {

        List<AreaData> monitoringZones = MonitoringAreaList.getInstance().AreaList;
        monitoringAreaListSize = monitoringZones.size();
        // 모니터링 존 개수가 바뀌면 상태 배열 크기를 맞춤
        if (mIsDetectedMonitoringZone.length != monitoringAreaListSize) {
            mIsDetectedMonitoringZone = new boolean[monitoringAreaListSize][2];
            mMonitoringZoneStatus = new String[monitoringAreaListSize][2];
            mMonitoringZoneEnterTime = new long[monitoringAreaListSize];
            mMonitoringZoneLeaveTime = new long[monitoringAreaListSize];
        }
        int[] mZoneIds_pre = new int[monitoringAreaListSize];
        int[] foundZoneIds = AreaDetector.findAreaIdFromGps(monitoringZones, location[0], location[1], 0, layer, mZoneIds_pre, true);
        int count = 0;


        for (int i = 0; i < monitoringAreaListSize; i++) {
            if (foundZoneIds[i] > 0) {
                count++;
            }
        }
        // The detected zones are packed into a new array; when none is found, a single 0 stands
        // in.
        if (count > 0) {
            mDetectedZoneIds = new int[count];
            count = 0;

            for (int i = 0; i < monitoringAreaListSize; i++) {
                if (foundZoneIds[i] > 0) {

                    if (positionIndex == 0 && Objects.equals(monitoringZones.get(i).monitoringZoneName, "UndergroundShuttlePlatform")) {
                        lastTimeOfUndergroundShuttlePlatform = nowTime;
                        DLog.i("UndergroundShuttle", "\tlastTimeOfUndergroundShuttlePlatform = \t" + lastTimeOfUndergroundShuttlePlatform);
                    }

                    mDetectedZoneIds[count] = monitoringZones.get(i).id;
                    count++;
                }
            }
        } else {
            mDetectedZoneIds = new int[1];
        }

        for (int i = 0; i < monitoringAreaListSize; i++) {

            mIsDetectedMonitoringZone[i][1] = mIsDetectedMonitoringZone[i][0];
            mIsDetectedMonitoringZone[i][0] = foundZoneIds[i] > 0;

            // An enter time below 100 counts as unset and is started now.
            if (mMonitoringZoneEnterTime[i] < 100) {
                mMonitoringZoneEnterTime[i] = nowTime;
            }

            mMonitoringZoneStatus[i][1] = mMonitoringZoneStatus[i][0];

            if (mIsDetectedMonitoringZone[i][1] != mIsDetectedMonitoringZone[i][0]) {
                if (mIsDetectedMonitoringZone[i][0]) {
                    mMonitoringZoneEnterTime[i] = nowTime;
                } else {
                    mMonitoringZoneLeaveTime[i] = nowTime;
                }
            }

            // Example with enter at 3 s and stay at 30 s: 2 s inside gives ENTERING, 10 s gives
            // ENTERED, and 40 s gives STAYING. The configured times are in seconds.
            if (mIsDetectedMonitoringZone[i][0]) {
                if ((nowTime - mMonitoringZoneEnterTime[i]) > (monitoringZones.get(i).stayEventCalibrationTime * 1000L)) {
                    mMonitoringZoneStatus[i][0] = "STAYING";
                } else if ((nowTime - mMonitoringZoneEnterTime[i]) > (monitoringZones.get(i).enterEventCalibrationTime * 1000L)) {
                    mMonitoringZoneStatus[i][0] = "ENTERED";
                } else {
                    mMonitoringZoneStatus[i][0] = "ENTERING";
                }
            } else {
                // The leave time starts at 0, so a zone never entered reads LEFT at once.
                if ((nowTime - mMonitoringZoneLeaveTime[i]) > (monitoringZones.get(i).leaveEventCalibrationTime * 1000L)) {
                    mMonitoringZoneStatus[i][0] = "LEFT";
                } else {
                    mMonitoringZoneStatus[i][0] = "LEAVING";
                }
            }
        }

        List<ZoneMonitoringResult> zoneMonitoringResultsChange = new ArrayList<>();

        // On the first pass the previous status is null, so every zone is reported.
        for (int i = 0; i < monitoringAreaListSize; i++) {
            if (!Objects.equals(mMonitoringZoneStatus[i][1], mMonitoringZoneStatus[i][0])) {
                ZoneMonitoringResult monitoringResult = new ZoneMonitoringResult();

                monitoringResult.monitoringZoneID = monitoringZones.get(i).id;
                monitoringResult.monitoringZoneName = monitoringZones.get(i).monitoringZoneName;
                monitoringResult.monitoringZoneSiteLayer = monitoringZones.get(i).layer;
                monitoringResult.monitoringZoneType = monitoringZones.get(i).type;
                monitoringResult.monitoringZoneStatus = mMonitoringZoneStatus[i][0];

                zoneMonitoringResultsChange.add(monitoringResult);
            }
        }


        if (!zoneMonitoringResultsChange.isEmpty()) {
            if (IPSServiceManager.getInstance(mContext).mZoneMonitoringResultsListener != null) {
                IPSServiceManager.getInstance(mContext).mZoneMonitoringResultsListener.onZoneMonitoringResultsChange(zoneMonitoringResultsChange);
            }
        }

    }

    /**
     * Runs one engine step with the foreground or background entry point, then copies the engine's
     * timestamps that getPositionSelectionIndex uses for freshness.
     */
    private void runIPSPositioning() {
        if (ServiceType.isMotionSensorInUse) {
            IPSConnector.IPSPositioningMain(mSensorData, mWifiData, mBleData, mPositionData, dbData, mServerControlData, mPositioningData);
        } else {
            IPSConnector.IPSPositioningMainBG(mSensorData, mWifiData, mBleData, mPositionData, dbData, mServerControlData, mPositioningData);
        }

        ipsUpdateTime = mPositionData.Tp;
        ipsSimUpdateTime = mPositionData.Ts;
    }

    /**
     * Handles a new GPS or network fix: stores it by provider, detects sites and buildings around
     * it, picks the current building, loads outdoor map info, resets IPS when the building is
     * lost, and restarts scanning when the site changes. It is ignored before STATUS_ON_READY.
     */
    public void onGPSChanged() {

        DLog.d("GPSIPSControl", "onGPSChanged()");

        if (Status.ipsStatus < Status.STATUS_ON_READY) {
            return;
        }

        if (mGpsData.Provider == 1) {
            cloneGpsData(mGpsData, gpsData);
            gpsUpdateTime = mGpsData.LocationTimeStampMS;
        } else if (mGpsData.Provider == 2) {
            cloneGpsData(mGpsData, npsData);
            npsUpdateTime = mGpsData.LocationTimeStampMS;
        }

        mLatLon[0] = mGpsData.Latitude;
        mLatLon[1] = mGpsData.Longitude;

        int[] preDetectedSiteIds = mDetectedSiteIds.clone();
        int[] preDetectedBuildingIds = mDetectedBuildingIds.clone();

        int previousBuildingId = mCurrentBuildingId;
        // The search radius is three times the reported accuracy; the current site and the current
        // IPS map are kept in the detected lists even if the fix falls outside them.
        float horizontalAccuracy = mGpsData.HorizontalAccuracy * 3;
        mDetectedSiteIds = AreaDetector.findAreaIdFromGps(SiteAreaList.getInstance().AreaList, mLatLon[0], mLatLon[1], horizontalAccuracy, -10000, mDetectedSiteIds, false);

        if (mCurrentSiteId != 0) {
            mDetectedSiteIds = Utils.insertIntIntoArrayIfNotContain(mDetectedSiteIds, mCurrentSiteId);
        }
        mDetectedBuildingIds = AreaDetector.findAreaIdFromGps(BuildingAreaList.getInstance().AreaList, mLatLon[0], mLatLon[1], horizontalAccuracy, -10000, mDetectedBuildingIds, false);

        if (mCurrentMapId != 0) {
            mDetectedBuildingIds = Utils.insertIntIntoArrayIfNotContain(mDetectedBuildingIds, mCurrentMapId);
        }

        // When the site set changes, the first positive id becomes the current site, or 0 when
        // none.
        if (!Arrays.equals(preDetectedSiteIds, mDetectedSiteIds)) {
            mCurrentSiteId = 0;

            DLog.d("GPSIPSControl", "\t preDetectedSiteIds = \t " + Arrays.toString(preDetectedSiteIds));
            DLog.d("GPSIPSControl", "\t mDetectedSiteIds = \t " + Arrays.toString(mDetectedSiteIds));

            for (int detectedSiteId : mDetectedSiteIds) {
                if (detectedSiteId > 0) {
                    mCurrentSiteId = detectedSiteId;
                    break;
                }
            }
            DLog.d("GPSIPSControl", "\t mCurrentSiteId = \t " + mCurrentSiteId);
        }

        // Test 용도
        if (isTestApp) {
            mCurrentSiteId = mTestSiteId;
        }

        if (mCurrentSiteId != previousSiteId) {
            DLog.d("GPSIPSControl", "\t mGpsManager.setLocationUpdate();");
            mGpsManager.setLocationUpdate();
        }


        boolean areBuildingIdsChanged = true;

        // The single-0 placeholder always counts as a change, so with no building detected
        // mCurrentBuildingId is set back to 0 on every fix.
        if (Arrays.equals(preDetectedBuildingIds, mDetectedBuildingIds) && !(mDetectedBuildingIds.length == 1 && mDetectedBuildingIds[0] == 0)) {
            areBuildingIdsChanged = false;
        } else {
            areBuildingIdsChanged = true;
        }

        if (areBuildingIdsChanged) {
            DLog.d("GPSIPSControl", "\t preDetectedBuildingIds = \t " + Arrays.toString(preDetectedBuildingIds));
            DLog.d("GPSIPSControl", "\t mDetectedBuildingIds = \t " + Arrays.toString(mDetectedBuildingIds));

            mCurrentBuildingId = 0;
            if (mDetectedBuildingIds.length == 1) {
                if (mDetectedBuildingIds[0] != 0) {
                    mCurrentBuildingId = mDetectedBuildingIds[0];
                }
            } else {
                // 가장 가까운 건물 선택
                double distance = 6.378137E07;
                int minIndex = 0;

                for (AreaData areaItem : BuildingAreaList.getInstance().AreaList) {
                    double distance_temp = AreaDetector.Distance2dInMeterFromLatLon(mLatLon[0], mLatLon[1], areaItem.centerLatLng[0], areaItem.centerLatLng[1]);

                    if (distance > distance_temp) {
                        distance = distance_temp;
                        minIndex = areaItem.id;
                    }
                }
                mCurrentBuildingId = minIndex;
            }
        }

        // Outdoors, map info for the GPS building is loaded once per startIPS while no IPS map is
        // known.
        if (!isMapInfoLoaded) {
            if (mCurrentBuildingId > 0 && mCurrentMapId == 0) {
                mDownloadData.changeMapInfo(mCurrentBuildingId);
                DLog.i("GPSIPSControl", "mDownloadData.changeMapInfo(mCurrentBuildingId)");
                isMapInfoLoaded = true;
            }
        }


        DLog.d("GPSIPSControl", "\tHIO1 mCurrentBuildingId = \t" + mCurrentBuildingId + "\t previousBuildingId = \t" + previousBuildingId + "\tmCurrentMapIndex = \t" + mCurrentMapId);

        if (mCurrentBuildingId > 0) {
            if (mCurrentSiteId < 1) { // 현재 측위건물 정보 찾기
                for (AreaData areaItem : SiteAreaList.getInstance().AreaList) {
                    for (int mapIndex : areaItem.MapIds) {
                        if (mCurrentBuildingId == mapIndex) {
                            mCurrentSiteId = areaItem.siteId;
                            break;
                        }
                    }

                }
            }
            DLog.d("GPSIPSControl", "\t Check mCurrentSiteId \t\tmCurrentSiteId = \t" + mCurrentSiteId);
        }

        if (mCurrentBuildingId != previousBuildingId) {
            if (mCurrentBuildingId > 0) {
                DLog.d("GPSIPSControl", "onGPSChanged : \t mCurrentBuildingId > 0");
            } else {
                // Losing the building clears the map, position and loaded-DB state.
                DLog.d("GPSIPSControl", "\t resetIPS");
                resetIPS();
            }
        }

        if (mCurrentSiteId != previousSiteId) {
            DLog.d("GPSIPSControl", "\t onGPSChanged : mGpsManager.setLocationUpdate();");
            DLog.d("GPSIPSControl", "\t onGPSChanged : scanControl();");
            mGpsManager.setLocationUpdate();
            scanControl();
        }
        if (ServiceType.isGpsUsing) {
            // Without motion sensors there is no timer, so GPS-only modes report on each fix.
            if (ServiceType.isMotionSensorOutOfUse) {
                makePositionInform();
            }
        }


        previousSiteId = mCurrentSiteId;
    }

    /**
     * Clears map, building and position. S = -1 holds back reporting in a building, loadedMapId =
     * 0 forces a database reload, and the cleared DB flag stops engine steps until then.
     */
    private void resetIPS() {
        mCurrentMapId = 0;
        mCurrentBuildingId = 0;
        mDetectedBuildingIds = new int[1];
        loadedMapId = 0;
        mPositionData.X = 0;
        mPositionData.Y = 0;
        mPositionData.S = -1;

        mIsFoundMyPosition = false;
        dbData.isEndGetDbDatafromDB = false;
    }

    /**
     * Copies the listed fields only; Speed and Bearing stay in mGpsData.
     */
    private void cloneGpsData(GpsData gps1, GpsData gps2) {
        gps2.canGetLocation = gps1.canGetLocation;
        gps2.isNewLocationData = gps1.isNewLocationData;
        gps2.hasHorizontalAccuracy = gps1.hasHorizontalAccuracy;
        gps2.hasAltitude = gps1.hasAltitude;
        gps2.hasVerticalAccuracy = gps1.hasVerticalAccuracy;
        gps2.Provider = gps1.Provider; // 1 : GPS, 2 : NPS (Network Positioning)

        gps2.SatelliteCount = gps1.SatelliteCount;

        gps2.Latitude = gps1.Latitude;
        gps2.Longitude = gps1.Longitude;
        gps2.Altitude = gps1.Altitude;
        gps2.HorizontalAccuracy = gps1.HorizontalAccuracy;
        gps2.VerticalAccuracy = gps1.VerticalAccuracy;
        gps2.LocationTimeStampMS = gps1.LocationTimeStampMS;
    }

    /**
     * Per-axis differences are truncated to int before comparison. Example: (4.9, 3, 9) gives GOOD
     * and (7, 2, 12) gives WARNING, while any zero reading gives BAD.
     */
    public int getCalibrationStatus() {
        int distanceX = (int) Math.abs(mSensorData.UMgnXYZ[3] - mPositioningData.MgnBias[0]);
        int distanceY = (int) Math.abs(mSensorData.UMgnXYZ[4] - mPositioningData.MgnBias[1]);
        int distanceZ = (int) Math.abs(mSensorData.UMgnXYZ[5] - mPositioningData.MgnBias[2]);

        if (distanceX < 5 && distanceY < 5 && distanceZ < 10) {

            if (mSensorData.UMgnXYZ[3] == 0 ||
                    mSensorData.UMgnXYZ[4] == 0 ||
                    mSensorData.UMgnXYZ[5] == 0) {
                return CALIBRATION_BAD;
            } else {
                return CALIBRATION_GOOD;
            }
        } else if (distanceX < 10 && distanceY < 10 && distanceZ < 15) {

            if (mSensorData.UMgnXYZ[3] == 0 ||
                    mSensorData.UMgnXYZ[4] == 0 ||
                    mSensorData.UMgnXYZ[5] == 0) {
                return CALIBRATION_BAD;
            } else {
                return CALIBRATION_WARNING;
            }
        } else {
            return CALIBRATION_BAD;
        }
    }

    // Wifi, Ble, Gps Scans
    private boolean isWifiScanRunning;
    private boolean isBleScanRunning;

    // Scan Controls
    private void setBluetoothLeScanCallback() {
        // On success, the map is found from beacons of all maps, engine input is built from the
        // current map's beacons once a map is known, simulation is advanced, and without motion
        // sensors the engine runs and reports. A disabled adapter retries after one second.
        mBluetoothLeScanCallback = new CustomBluetoothLeScanner.BluetoothLeScanCallback() {
            @Override
            public void onScanResult(int errorCode, ArrayList<CustomBluetoothLeScanner.ScanResult> scanResults) {

                switch (errorCode) {
                    case CustomBluetoothLeScanner.RESULT_CODE_SUCCESS: // 스캔 결과 수신
                        DLog.d("IPSSDK", "IPSSDKManager.onScanResult() --> similarity : " + mPositionData.S + ", currentMapIdx : " + mCurrentMapId);
                        findMapIdxViaBle(filterAllMapScannedBleData(scanResults));

                        if (mCurrentMapId > 0) {
                            setBleDataForEngine(filterScannedBleData(scanResults));
                        }
                        if (SIMULATION_MODE) {
                            float[] UserPosition = new float[2];
                            if (ServiceType.isGpsUsing) {
                                MyUtil.getOneNextBleData(mContext, mSensorData, mWifiData, mBleData, mGpsData, dbData, UserPosition);
                            } else {
                                MyUtil.getOneNextBleData(mContext, mSensorData, mWifiData, mBleData, dbData, UserPosition);
                            }
                            UserPositionChecker.check(mPositionData.X, mPositionData.Y, UserPosition[0], UserPosition[1]);
                        }

                        if (ServiceType.isMotionSensorOutOfUse) {
                            if (getRecordEnable() && dbData.isBleUsed) {
                                if (ServiceType.isGpsUsing) {
                                    MyUtil.saveIPSPosition(mContext, mSensorData.toString(), mWifiData.toString(), mBleData.toString(), mGpsData.toString(), dbData.toString(), recordName);
                                } else {
                                    MyUtil.saveIPSPosition(mContext, mSensorData.toString(), mWifiData.toString(), mBleData.toString(), dbData.toString(), recordName);
                                }
                            }
                            runIPSPositioning();
                            runnablePositionUpdate.run();
                        }
                        break;
                    case CustomBluetoothLeScanner.RESULT_CODE_BLUETOOTH_DISABLED:
                        // 실패했으니까 1초 후에 다시 시도
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    startBleScan();
                                } catch (Exception | Error e) {
                                    DLog.e("HIOTEST", e);
                                }
                            }
                        }, 1000);
                        break;
                }
            }
        };
    }

    /**
     * Restarts both the six-second location-check countdown and the BLE standby countdown.
     */
    private void startBleScan() {
        bleScanStartTime = System.currentTimeMillis();
        ble1stBuildingUndetectedTime = bleScanStartTime;
        mBluetoothLeScanner.startScan(BLE_SCAN_TIME, isBleStandby, mBluetoothLeScanCallback);
        isBleScanRunning = true;
    }

    private void stopBleScan() {
        mBluetoothLeScanner.stopScan();
        isBleScanRunning = false;
    }

    /**
     * Same filter as filterAllMapScannedBleData, but against the loaded map's UUID list.
     */
    private ArrayList<CustomBluetoothLeScanner.ScanResult> filterScannedBleData(ArrayList<CustomBluetoothLeScanner.ScanResult> sortedBleResult) {

        ArrayList<CustomBluetoothLeScanner.ScanResult> filteredBleResult = new ArrayList<>();
        // 등록된 UUID 내역만 걸러 내는 작업;
        if (dbData.uuidList != null && !dbData.uuidList.isEmpty()) {
            for (CustomBluetoothLeScanner.ScanResult sortedResult : sortedBleResult) {
                if (dbData.uuidList.contains(sortedResult.uuid.toUpperCase(Locale.US)) && -100 < sortedResult.rssi && sortedResult.rssi < 0) {
                    filteredBleResult.add(sortedResult);
                }
            }
        }

        return filteredBleResult;
    }

    /**
     * Copies up to the engine's capacity in scan order, with RSSI mapped as in the map lookup (-70
     * gives 30). The new-vector flags are set even for an empty list. Skipped in simulation, where
     * the replay supplies BLE data.
     */
    private void setBleDataForEngine(ArrayList<CustomBluetoothLeScanner.ScanResult> sortedBleResult) {

        if (getSimulationMode() == false) {
            DLog.d("IPSSDK", "setBleDataForEngine() --> filtered : " + sortedBleResult.size() + ", mBleData.l_BSSID.length = " + mBleData.l_BSSID.length);
            mBleData.clearData();
            mBleData.NumBeacon = Math.min(sortedBleResult.size(), mBleData.l_BSSID.length);

            if (mBleData.NumBeacon > 0) {
                short ble_rssi;
                for (int i = 0; i < mBleData.NumBeacon; i++) {
                    CustomBluetoothLeScanner.ScanResult result = sortedBleResult.get(i);
                    ble_rssi = (short) result.rssi;
                    ble_rssi = (ble_rssi < 0) ? (short) (ble_rssi + 100) : 0;
                    ble_rssi = (ble_rssi > 0) ? ble_rssi : 0;

                    mBleData.l_BSSID[i] = result.bssid;
                    mBleData.i_level[i] = ble_rssi;
                }
            }
            mBleData.Beacon_Vector_New = true;
            mBleData.Beacon_Vector_1stInput = true;
        }
    }

    /**
     * Resolves the map from BLE and reloads the database for it, or counts a lost lookup. In
     * background it also sets the BLE scan interval: four minutes with no building, otherwise the
     * positioning interval in seconds times 1000 (5 gives 5000 ms).
     */
    private void findMapIdxViaBle(ArrayList<CustomBluetoothLeScanner.ScanResult> sortedBluetoothResults) {

        if (!isLocationCheckingForBle) {
            isLocationCheckingForBle = true;
            int mapIndex = 0;
            if (SIMULATION_MODE) {
                mapIndex = simulationMapIndex;
            } else {
                mapIndex = findMapIndexFromBle(sortedBluetoothResults);
            }

            if (mapIndex != mCurrentMapId) {
                DLog.i("GPSIPSControl", "IPSSDKManager.findMapIdxViaBle() --> mapIndex : " + mapIndex + ", currentMapIdx : " + mCurrentMapId);
            }

            // 백그라운드에서는 건물 검색 여부에 따라 BLE 스캔 주기 변경
            if (ServiceType.isBackgroundService) {
                if ((mapIndex <= 0 && mCurrentMapId <= 0)) {
                    CustomBluetoothLeScanner.backgroundBleScanIntervalTime = 4 * 60_000;
                } else {
                    CustomBluetoothLeScanner.backgroundBleScanIntervalTime = (long) (1000 * ServiceType.BackGroundPositioningTimeInterval);
                }
                if (mapIndex != mCurrentMapId) {
                    DLog.i("IPSSDK", "CustomBluetoothLeScanner.backgroundBleScanIntervalTime : " + CustomBluetoothLeScanner.backgroundBleScanIntervalTime);
                }
            }

            mInBuilding = mapIndex > 0;

            if (mInBuilding) {
                countOfLostMap = 0;
                reloadDatabase(mapIndex, "BLE");
            } else {
                if (countOfLostMap == 9) {
                    DLog.i("GPSIPSControl", "\t resetIPS(); \t countOfLostMap = \t" + countOfLostMap);
                    resetIPS();
                }

                if (countOfLostMap < 10) {
                    countOfLostMap++;
                }
            }

            // Releases the guard and marks that a lookup has happened, which the position timer
            // requires.
            isLocationCheckingForBle = false;
            mIsCheckedMapIndex = true;

            if (!isLocationChecked) {
                isLocationChecked = true;
            }
        }
    }

    /**
     * Creates a new receiver for each start; stopWifiScan unregisters the most recent one.
     */
    private void startWifiScan() {
        DLog.d("HIO_TEST", "startWifiScan()");
        mWifiResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                boolean isUpdateSuccess = true;
                // Above API 27 the broadcast says whether the results were refreshed; stale
                // results are ignored.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                    isUpdateSuccess = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                }

                if (isUpdateSuccess) {
                    DLog.d("HIO_TEST", "startWifiScan() - isUpdateSuccess");
                    setWifiDataForEngine();
                    findMapIdxViaWifi();
                    if (ServiceType.isMotionSensorOutOfUse) {
                        if (getRecordEnable() && !dbData.isBleUsed && dbData.isWiFiUsed) {
                            if (ServiceType.isGpsUsing) {
                                MyUtil.saveIPSPosition(mContext, mSensorData.toString(), mWifiData.toString(), mBleData.toString(), mGpsData.toString(), dbData.toString(), recordName);
                            } else {
                                MyUtil.saveIPSPosition(mContext, mSensorData.toString(), mWifiData.toString(), mBleData.toString(), dbData.toString(), recordName);
                            }
                        }
                        runIPSPositioning();
                        runnablePositionUpdate.run();
                    }
                }
            }
        };
        mWifiScanManager.startScan(mWifiScanTime, mWifiResultReceiver);
        isWifiScanRunning = true;
    }

    /**
     * Does nothing before the first start, leaving the running flag as it is.
     */
    private void stopWifiScan() {
        if (mWifiResultReceiver != null) {
            mWifiScanManager.stopScan(mWifiResultReceiver);
            isWifiScanRunning = false;
        }

    }


    /**
     * Builds the engine's Wi-Fi vector from up to 500 sorted scan results, but rewrites it and
     * raises the new-vector flags only when a count, RSSI, BSSID, SSID, numeric BSSID or band
     * differs. Reading scan results needs fine location permission.
     */
    private void setWifiDataForEngine() {
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        if (getSimulationMode() == false) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                List<ScanResult> scanResults = mWifiManager.getScanResults();

                List<ScanResult> sortedWifiResult = mWifiScanManager.getSortedWifiResult(scanResults);

                int numberOfwifiBeaconBeforeScan = mWifiData.NumAP;
                short[] wifiRSSIBeforeScan = new short[500];
                String[] wifiBssidBeforeScan = new String[500];

                for (int i = 0; i < numberOfwifiBeaconBeforeScan; i++) {
                    wifiRSSIBeforeScan[i] = mWifiData.i_level[i];
                    wifiBssidBeforeScan[i] = mWifiData.S_BSSID[i];
                }

                int numberOfClonedBssid = 0;
                short[] ifi_rssi = new short[500];
                String[] ifi_bssid = new String[500];
                String[] ifi_ssid = new String[500];
                long[] ifi_lbssid = new long[500];
                boolean[] ifi_is5GHz = new boolean[500];

                numberOfClonedBssid = Math.min(sortedWifiResult.size(), 500);

                for (int i = 0; i < numberOfClonedBssid; i++) {
                    ifi_rssi[i] = (short) (sortedWifiResult.get(i).level);
                    ifi_bssid[i] = sortedWifiResult.get(i).BSSID;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        try {
                            // On API 33+ the SSID comes from getWifiSsid, and a missing value
                            // becomes an empty string.
                            ifi_ssid[i] = Objects.requireNonNull(sortedWifiResult.get(i).getWifiSsid()).toString();
                        } catch (Exception | Error e) {
                            ifi_ssid[i] = "";
                            DLog.e("IPSSDK", "Exception | Error : " + e);
                        }
                    } else {
                        ifi_ssid[i] = sortedWifiResult.get(i).SSID;
                    }
                    ifi_lbssid[i] = mWifiScanManager.BSSIDToLong(sortedWifiResult.get(i).BSSID);
                    ifi_is5GHz[i] = mWifiScanManager.is5GHz(sortedWifiResult.get(i).frequency);
                }

                // Setting i to 500 ends the loop at the first difference.
                boolean isNotChanged = numberOfClonedBssid == mWifiData.NumAP;
                for (int i = 0; i < numberOfClonedBssid; i++) {
                    if (ifi_rssi[i] != mWifiData.i_level[i] || !ifi_bssid[i].equals(mWifiData.S_BSSID[i])
                            || !ifi_ssid[i].equals(mWifiData.S_SSID[i]) || ifi_lbssid[i] != mWifiData.L_BSSID[i] || ifi_is5GHz[i] != mWifiData.is5GHz[i]) {
                        i = 500;
                        isNotChanged = false;
                    }
                }

                if (!isNotChanged) { // 변경된 스캔 결과를 엔진 입력으로 반영
                    mWifiData.clearData();
                    mWifiData.NumAP = sortedWifiResult.size();
                    mWifiData.NumAP = Math.min(mWifiData.NumAP, 500);

                    for (int i = 0; i < mWifiData.NumAP; i++) {
                        mWifiData.i_level[i] = ifi_rssi[i];
                        mWifiData.S_BSSID[i] = ifi_bssid[i];
                        mWifiData.S_SSID[i] = ifi_ssid[i];
                        mWifiData.L_BSSID[i] = ifi_lbssid[i];
                        mWifiData.is5GHz[i] = ifi_is5GHz[i];
                    }
                    mWifiData.Wifi_Vector_New = true;
                    mWifiData.Wifi_Vector_1stInput = true;
                }

                // Compares with the snapshot taken before the update only to decide whether to
                // log.
                boolean isChanged = false;
                for (int i = 0; i < mWifiData.NumAP; i++) {
                    if (mWifiData.i_level[i] != wifiRSSIBeforeScan[i] || !Objects.equals(mWifiData.S_BSSID[i], wifiBssidBeforeScan[i])) {
                        i = mWifiData.NumAP;
                        isChanged = true;
                    }
                }
                if (isChanged) {
                    DLog.d("HIO_TEST", "\tWifiScanResult :" +
                            " mWifiData.NumAP = " + mWifiData.NumAP +
                            "\t : preWifiData.NumAP = \t" + numberOfwifiBeaconBeforeScan +
                            "\t : scanResults.size() = \t" + sortedWifiResult.size() +
                            "\t : ScanResultTime = \t" + -(ScanResultTime - (ScanResultTime = System.currentTimeMillis())));

                }

            }
        }
    }

    /**
     * Resolves the map from Wi-Fi and reloads only when it differs from the current map; a miss
     * counts toward resetIPS as in the BLE path.
     */
    public void findMapIdxViaWifi() {
        if (!isLocationCheckingForWifi) {
            int mapIndex = 0;
            if (SIMULATION_MODE) {
                isLocationCheckingForWifi = true;
                mapIndex = simulationMapIndex;
            } else {
                if (mWifiData != null) {
                    isLocationCheckingForWifi = true;
                    mapIndex = findMapIndexFromWifi(mWifiData);
                }
            }
            mInBuilding = mapIndex > 0;

            if (mInBuilding) {
                if (mapIndex != mCurrentMapId) {
                    reloadDatabase(mapIndex, "Wi-Fi");
                }
            } else {
                if (countOfLostMap == 9) {

                    DLog.i("GPSIPSControl", "\t resetIPS(); \t countOfLostMap = \t" + countOfLostMap);
                    resetIPS();
                }

                if (countOfLostMap < 10) {
                    countOfLostMap++;
                }
            }

            isLocationCheckingForWifi = false;
            mIsCheckedMapIndex = true;

            if (!isLocationChecked) {
                isLocationChecked = true;
            }
        }
    }

    public void setTrackingMode(boolean enable) {
    }
}
