/*
 * Keeps the positioning configuration (server URL, site and building IDs, a digit-coded service
 * type, a background interval and a language code), persists it to SQLiteKeyValueStore, and starts
 * or stops a bound PositionService. setBaseServiceInfo only writes the store. startService sets
 * the stored running flag and calls restartService, which reloads everything through
 * getBaseServiceInfo, decodes the type digits into static ServiceType flags, and may schedule a
 * repeating restart alarm before binding. When the connection comes up, the binder is given the
 * server URL, type, IDs and status listener, and is then started. Static fields in ServiceType and
 * this class are shared by every instance, and sendPosition and sendIPSReport pass results on to
 * whichever listeners are set.
 */
package com.alnedex.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnedex.aidl.IPositionService;
import com.alnedex.aidl.IPositionStatusListener;
import com.alnedex.data.DBData;
import com.alnedex.database.SQLiteKeyValueStore;
import com.alnedex.listener.BeaconScanResultListener;
import com.alnedex.listener.IPSReportListener;
import com.alnedex.listener.NaviPositionListener;
import com.alnedex.listener.PositionDetailListener;
import com.alnedex.listener.PositionListener;
import com.alnedex.listener.ZoneMonitoringResultsListener;
import com.alnedex.receiver.RestartServiceReceiver;
import com.alnedex.service.PositionService;
import com.alnedex.util.DLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public abstract class AbstractServiceManager {
    /**
     * Milliseconds between reports; getBaseServiceInfo rewrites it on every reload, to the
     * background interval times 1000 when full scan applies and to 1000 otherwise (for example 2.5
     * s becomes 2500).
     */
    public static long IPS_REPORT_TIME_INTERVAL = 1000;
    /**
     * Evaluates to 3,600,000 ms.
     */
    public static long BEACON_BATTERY_UPLOAD_TIME_INTERVAL = 1 * 60 * 60 * 1000;// 1시간에 한번 서버로 올리자.
    /**
     * Rewritten by getBaseServiceInfo: true when not in background mode, and in background mode
     * only when the interval is below 6 seconds.
     */
    public static boolean isBackGroundBeaconFullScan = true;

    /**
     * Starts with two IDs; setBLEScanFilterManufacturerID only appends to this array and never
     * removes from it.
     */
    public int[] BLEScanFilterManufacturerID = {0x4C, 0xD2,};
    /**
     * An ArrayList, so entries can be added or removed; it starts with one service UUID filter.
     */
    public List<ParcelUuid> BLEScanFilterParcelUuid = new ArrayList<>(Arrays.asList(
            new ParcelUuid(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")))
    );
    /**
     * 60,000 ms, the repeat period used for the restart alarm.
     */
    protected static final int SERVICE_RESTART_TIME = 60 * 1000;

    protected static AbstractServiceManager sServiceManager;

    protected Context mContext;
    protected AlarmManager mAlarmManager;

    /**
     * Set in onServiceConnected and reset to null on disconnect, so stopService checks it before
     * calling stop.
     */
    protected IPositionService mIPositionService;

    private boolean isWatchOS = false;

    protected String mServerUrl;
    /**
     * Filled only by setBaseServiceInfo; getBaseServiceInfo reloads the arrays but leaves these
     * counts unchanged.
     */
    protected int mSiteIdsLength;
    protected int[] mSiteIds;
    protected int mBuildingIdsLength;
    protected int[] mBuildingIds;
    protected String mUId;
    protected PositionListener mPositionListener;
    protected PositionDetailListener mPositionDetailListener;
    public  BeaconScanResultListener mBeaconScanResultListener;
    public  NaviPositionListener mNaviPositionListener;
    public  ZoneMonitoringResultsListener mZoneMonitoringResultsListener;
    protected IPSReportListener mIPSReportListener;

    /**
     * Holds what bindService returned, so stopService calls unbindService only when a binding was
     * made.
     */
    private boolean isServerBound = false;
    protected ServiceConnection mServiceConnection;

    /**
     * Handed to the remote service in onServiceConnected; if it is still null at that moment, null
     * is what the service gets.
     */
    protected IPositionStatusListener mIPositionStatusListener;

    /**
     * setContext must run first, because init reads mContext to get the AlarmManager.
     */
    protected AbstractServiceManager(Context context) {
        setContext(context);
        init();

    }

    /**
     * These three overloads wrap a single ID into a one-element array (site 5 becomes {5}) and
     * pass on the interval already in ServiceType, so they leave the stored interval as it is.
     */
    public void setBaseServiceInfo(String aServerUrl, int mSiteId, int mBuildingId, int iBackgroundService_command) {
        int[] mSiteIds = new int[1];
        mSiteIds[0] = mSiteId;
        int[] mBuildingIds = new int[1];
        mBuildingIds[0] = mBuildingId;

        this.setBaseServiceInfo(aServerUrl, mSiteIds, mBuildingIds, iBackgroundService_command, ServiceType.BackGroundPositioningTimeInterval);
    }

    public void setBaseServiceInfo(String aServerUrl, int[] mSiteIds, int mBuildingId, int iBackgroundService_command) {
        int[] mBuildingIds = new int[1];
        mBuildingIds[0] = mBuildingId;

        this.setBaseServiceInfo(aServerUrl, mSiteIds, mBuildingIds, iBackgroundService_command, ServiceType.BackGroundPositioningTimeInterval);
    }

    public void setBaseServiceInfo(String aServerUrl, int mSiteId, int[] mBuildingIds, int iBackgroundService_command) {
        int[] mSiteIds = new int[1];
        mSiteIds[0] = mSiteId;

        this.setBaseServiceInfo(aServerUrl, mSiteIds, mBuildingIds, iBackgroundService_command, ServiceType.BackGroundPositioningTimeInterval);
    }

    /**
     * Fills in the language from the device's default locale.
     */
    public void setBaseServiceInfo(String aServerUrl, int[] mSiteIds, int[] mBuildingIds, int iBackgroundService_command, double iBackGroundPositioningTimeInterval_Second) {
        this.setBaseServiceInfo(aServerUrl, mSiteIds, mBuildingIds, iBackgroundService_command, Locale.getDefault().getLanguage(), iBackGroundPositioningTimeInterval_Second);
    }

    /**
     * Both arrays must be non-null because their lengths are read. The new type and interval are
     * persisted but not decoded here, so they take effect at the next startService or
     * restartService.
     */
    public void setBaseServiceInfo(String aServerUrl, int[] mSiteIds, int[] mBuildingIds, int iBackgroundService_command, String iLanguageParameter, double iBackGroundPositioningTimeInterval_Second) {

        mServerUrl = aServerUrl;
        ServiceType.mServiceType = iBackgroundService_command;
        mSiteIdsLength = mSiteIds.length;
        this.mSiteIds = mSiteIds;
        mBuildingIdsLength = mBuildingIds.length;
        this.mBuildingIds = mBuildingIds;
        // Narrowed from double to float before it is stored.
        ServiceType.BackGroundPositioningTimeInterval = (float) iBackGroundPositioningTimeInterval_Second;
        DLog.d("IPSSDK", "setBaseServiceInfo : ServiceType.BackGroundPositioningTimeInterval = " + ServiceType.BackGroundPositioningTimeInterval);


        String mLanguageParameter = "";

        // A null or empty language falls back to the device default.
        if (TextUtils.isEmpty(iLanguageParameter)) {
            iLanguageParameter = Locale.getDefault().getLanguage();
        }
        // After upper-casing, any value containing "ZH" maps to "CH", "KO" stays "KO", "JA"
        // becomes "JP", and anything else becomes "EN"; for example "ja" turns into "JA" and then
        // "JP".
        iLanguageParameter = iLanguageParameter.toUpperCase(Locale.getDefault());

        if (iLanguageParameter.contains("ZH")) {
            mLanguageParameter = "CH";
        } else {
            switch (iLanguageParameter) {
                case "KO":
                    mLanguageParameter = "KO";
                    break;
                case "JA":
                    mLanguageParameter = "JP";
                    break;
                default:
                    mLanguageParameter = "EN";
                    break;
            }
        }

        // getBaseServiceInfo reads only from the store, so these writes are what restartService
        // sees later.
        SQLiteKeyValueStore.setString(mContext, SQLiteKeyValueStore.Key.SERVER_URL, mServerUrl);
        SQLiteKeyValueStore.setInt(mContext, SQLiteKeyValueStore.Key.SERVICE_TYPE, ServiceType.mServiceType);
        SQLiteKeyValueStore.setIntArray(mContext, SQLiteKeyValueStore.Key.SITE_IDS, this.mSiteIds);
        SQLiteKeyValueStore.setIntArray(mContext, SQLiteKeyValueStore.Key.BUILDING_IDS, this.mBuildingIds);
        SQLiteKeyValueStore.setFloat(mContext, SQLiteKeyValueStore.Key.BACKGROUND_POSITIONING_TIME_INTERVAL, ServiceType.BackGroundPositioningTimeInterval);
        SQLiteKeyValueStore.setString(mContext, SQLiteKeyValueStore.Key.LANGUAGE_PARAMETER, mLanguageParameter);
    }

    /**
     * Reloads the configuration from the store. A null service type falls back to TYPE_BACK_WRLS
     * and a null interval falls back to 1.0 s. It then derives the ServiceType flags and the
     * report interval.
     */
    private void getBaseServiceInfo() {
        mServerUrl = SQLiteKeyValueStore.getString(mContext, SQLiteKeyValueStore.Key.SERVER_URL);
        ServiceType.mServiceType = Objects.requireNonNullElse(SQLiteKeyValueStore.getInt(mContext, SQLiteKeyValueStore.Key.SERVICE_TYPE), ServiceType.TYPE_BACK_WRLS);
        mSiteIds = SQLiteKeyValueStore.getIntArray(mContext, SQLiteKeyValueStore.Key.SITE_IDS);
        mBuildingIds = SQLiteKeyValueStore.getIntArray(mContext, SQLiteKeyValueStore.Key.BUILDING_IDS);
        ServiceType.BackGroundPositioningTimeInterval = Objects.requireNonNullElse(SQLiteKeyValueStore.getFloat(mContext, SQLiteKeyValueStore.Key.BACKGROUND_POSITIONING_TIME_INTERVAL), 1.0f);

        // 지원하지 않는 서비스 타입 값을 보정
        if (ServiceType.mServiceType == ServiceType.TYPE_BACK_WRLS_MTN_MGN_GPS || ServiceType.mServiceType == ServiceType.TYPE_BACK_WRLS_MTN_GPS) {
            // The remap runs before the digit decoding below, so the flags come from the corrected
            // code.
            ServiceType.mServiceType = ServiceType.TYPE_BACK_WRLS_GPS;
        }

        if (ServiceType.mServiceType == ServiceType.TYPE_BACK_WRLS_MTN_MGN || ServiceType.mServiceType == ServiceType.TYPE_BACK_WRLS_MTN) {
            ServiceType.mServiceType = ServiceType.TYPE_BACK_WRLS;
        }

        //"int iBackgroundService_command" 의 하위 다섯 자리 의미 구조
        //1          1         1        1      1
        //백그라운드 wifi,ble 모션센서 지자계 gps
        //ServiceType.mServiceType
        //첫번째 자리수 백그라운드 서비스 여부 항시=1, 중지=0
        ServiceType.isBackgroundService = ((ServiceType.mServiceType / 10000) % 10) == 1;

        //두번째 자리수 wifi,ble 사용여부 wifi,ble 사용=1, 미사용=0
        ServiceType.isBleWifiUsing = ((ServiceType.mServiceType / 1000) % 10) == 1;

        //세번째 자리수 모션 센서 사용여부 모션 센서 사용=1, 미사용=0
        ServiceType.isMotionSensorInUse = ((ServiceType.mServiceType / 100) % 10) == 1;

        //네번째 자리수 지자계 사용여부 지자계 사용=1, 미사용=0
        ServiceType.isMagneticFieldUsing = ((ServiceType.mServiceType / 10) % 10) == 1;

        //다섯번째 자리수 GPS 사용여부 GPS 사용=1, 미사용=0
        ServiceType.isGpsUsing = ((ServiceType.mServiceType / 1) % 10) == 1;

        // For example, code 11001 decodes as background on, wireless on, motion off, magnetic off
        // and GPS on, so this becomes true; a digit other than 1 counts as off.
        ServiceType.isMotionSensorOutOfUse = !ServiceType.isMotionSensorInUse;

        // In background mode an interval below 6 s keeps full scan on and reports at that
        // interval. At 6 s or more, for example 10.0, full scan is turned off and the interval is
        // forced to 1 s. Without background mode, full scan is on and the interval is 1 s.
        if (ServiceType.isBackgroundService) {
            isBackGroundBeaconFullScan = ServiceType.BackGroundPositioningTimeInterval < 6.0f;
            if (isBackGroundBeaconFullScan) {
                // The cast truncates toward zero; 1.5 s gives 1500 ms.
                IPS_REPORT_TIME_INTERVAL = (long) (ServiceType.BackGroundPositioningTimeInterval * 1000);
            } else {
                ServiceType.BackGroundPositioningTimeInterval = 1.0f;//최소 1초마다 보고함.
                IPS_REPORT_TIME_INTERVAL = 1000;
            }
        } else {
            isBackGroundBeaconFullScan = true;
            ServiceType.BackGroundPositioningTimeInterval = 1.0f;
            IPS_REPORT_TIME_INTERVAL = 1000;
        }


        DLog.d("IPSSDK", " AbstractServiceManager.getBaseServiceInfo\n"
                + " : mServerUrl = " + mServerUrl + "\n"
                + " : mServiceType = " + ServiceType.mServiceType + "\n"
                + " : mSiteIds = " + Arrays.toString(mSiteIds) + "\n"
                + " : mBuildingIds = " + Arrays.toString(mBuildingIds) + "\n"
                + " : ServiceType.BackGroundPositioningTimeInterval = " + ServiceType.BackGroundPositioningTimeInterval + "\n"
                + " : isBackGroundBeaconFullScan = " + isBackGroundBeaconFullScan);

        DLog.d("IPSSDK", "mServiceType = " + ServiceType.mServiceType + "\n"
                + "isBackgroundService  = " + ServiceType.isBackgroundService + "\n"
                + "isBleWifiUsing       = " + ServiceType.isBleWifiUsing + "\n"
                + "isMotionSensorInUse  = " + ServiceType.isMotionSensorInUse + "\n"
                + "isMagneticFieldUsing = " + ServiceType.isMagneticFieldUsing + "\n"
                + "isGpsUsing           = " + ServiceType.isGpsUsing + "\n"
                + "isMotionSensorOutOfUse    = " + ServiceType.isMotionSensorOutOfUse
        );
    }

    /**
     * Writes static fields of IPSSDKManager, so the change is seen by every user of that class in
     * the process.
     */
    public void setTestSite(final int iTestSiteId) {
        IPSSDKManager.isTestApp = true;
        IPSSDKManager.mTestSiteId = iTestSiteId;
    }

    public void resetTestSite() {
        IPSSDKManager.isTestApp = false;
        IPSSDKManager.mTestSiteId = 0;
    }

    public void setUId(String uId) {
        mUId = uId;
    }

    /**
     * Each setter keeps one listener of its kind and replaces the previous one; null stops
     * sendPosition or sendIPSReport from calling that kind.
     */
    public void setListener(PositionListener aListener) {
        mPositionListener = aListener;
    }

    public void setDetailListener(PositionDetailListener aListener) {
        mPositionDetailListener = aListener;
    }

    public void setBeaconScanResultListener(BeaconScanResultListener aListener) {
        mBeaconScanResultListener = aListener;
    }

    public void setNaviPositionListener(NaviPositionListener aListener) {
        mNaviPositionListener = aListener;
    }

    public void setZoneMonitoringResultsListener(ZoneMonitoringResultsListener aListener) {
        mZoneMonitoringResultsListener = aListener;
    }

    public void setIPSReportListener(IPSReportListener aListener) {
        mIPSReportListener = aListener;
    }

    /**
     * Appends each input ID not already present and keeps the existing order. Because the array
     * grows before the next ID is checked, a repeated input ID is added only once: {0x4C,0xD2}
     * merged with {0xD2,0x59,0x59} gives {0x4C,0xD2,0x59}. An empty input changes nothing; a null
     * input throws.
     */
    public void setBLEScanFilterManufacturerID(int[] iListBLEScanFilterManufacturerID) {

        for (int temp : iListBLEScanFilterManufacturerID) {
            boolean isHave = false;
            for (int using_temp : BLEScanFilterManufacturerID) {
                if (temp == using_temp) {
                    isHave = true;
                    break;
                }
            }

            if (!isHave) {
                // Builds a new array instead of changing the old one, so anyone holding the
                // previous reference still sees the old contents.
                int[] mClone = BLEScanFilterManufacturerID.clone();
                BLEScanFilterManufacturerID = new int[mClone.length + 1];
                System.arraycopy(mClone, 0, BLEScanFilterManufacturerID, 0, mClone.length);
                BLEScanFilterManufacturerID[mClone.length] = temp;
            }
        }

        DLog.d("IPSSDK", "BLEScanFilterManufacturerID : " + Arrays.toString(BLEScanFilterManufacturerID));
    }

    public void setWatchOS(boolean mWatchOS) {
        isWatchOS = mWatchOS;
    }

    public boolean getWatchOS() {
        return isWatchOS;
    }

    /**
     * The flag must be written first, because restartService binds only when the stored flag is
     * true.
     */
    public void startService() {
        DLog.d("IPSSDK", "AbstractServiceManager.startService()");
        SQLiteKeyValueStore.setBool(mContext, SQLiteKeyValueStore.Key.SERVICE_RUNNING, true);
        this.restartService(true, false);
    }


    /**
     * Binds only when the stored running flag is true and the call is either a first start
     * (isRestarted false) or background mode is on. Example: (true, false) from startService
     * binds, and also schedules the alarm if background mode is on; (false, true) with background
     * mode off does nothing.
     */
    public void restartService(boolean isInit, boolean isRestarted) {
        getBaseServiceInfo();

        DLog.d("IPSSDK", "AbstractServiceManager.restartService init : " + isInit
                + ",\n  isRestarted : " + isRestarted
                + ",\n  ServiceType.isBackgroundService = " + ServiceType.isBackgroundService
                + ",\n  DBData.getInstance().Num_WifiNode = " + DBData.getInstance().Num_WifiNode
                + ",\n  DBData.getInstance().isEndGetDbDatafromDB = " + DBData.getInstance().isEndGetDbDatafromDB);

        boolean mServiceRunning = SQLiteKeyValueStore.getBool(mContext, SQLiteKeyValueStore.Key.SERVICE_RUNNING);

        boolean mRestartService = (!isRestarted || ServiceType.isBackgroundService);
        if (mRestartService && mServiceRunning) {
            // The alarm is scheduled only on initial starts in background mode, so restarts
            // triggered later do not schedule it again.
            if (isInit && ServiceType.isBackgroundService) {
                registerRestartReceiver(SERVICE_RESTART_TIME);
            }

            DLog.d("IPSSDK", "restartService : ServiceType.isBackgroundService ");
            Intent aIntent = new Intent(mContext, PositionService.class);
            // BIND_AUTO_CREATE creates the service if needed. The actual setup happens in
            // onServiceConnected, not here.
            isServerBound = mContext.bindService(aIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The running flag is cleared first so that any later restartService call will not bind again.
     * Then the alarm is cancelled, the remote service is stopped, and the binding is released.
     */
    public void stopService() {
        DLog.d("IPSSDK", "AbstractServiceManager.stopService");

        SQLiteKeyValueStore.setBool(mContext, SQLiteKeyValueStore.Key.SERVICE_RUNNING, false);

        unregisterRestartReceiver();

        if (mIPositionService != null) {
            try {
                mIPositionService.stop();
            } catch (RemoteException e) {
                DLog.e("IPSSDK", "RemoteException : " + e);
            }
        }

        // Any exception from unbinding is logged and swallowed, so stopService does not throw from
        // here.
        try {
            if (isServerBound) {
                mContext.unbindService(mServiceConnection);
                isServerBound = false;
            }
        } catch (Exception e) {
            DLog.e("IPSSDK", "Exception : " + e);
        }
    }

    /**
     * Runs only when Status.ipsStatus is past STATUS_FINDING_MY_POSITION and a context is given;
     * it calibrates and then re-initializes. Otherwise it shows a short toast using mContext.
     */
    public void doUserCalibration(Context iConText) {
        if (Status.ipsStatus > Status.STATUS_FINDING_MY_POSITION && iConText != null) {
            IPSSDKManager.getInstance(iConText, false).doUserCalibration(iConText, true);
            IPSSDKManager.getInstance(iConText, false).doUserInitializing();
        } else {
            Toast.makeText(mContext, "Sensor is NOT Ready !!", Toast.LENGTH_SHORT).show();
        }
    }

    public void doUserInitializing(Context iConText) {
        if (Status.ipsStatus > Status.STATUS_FINDING_MY_POSITION && iConText != null) {
            IPSSDKManager.getInstance(iConText, false).doUserInitializing();
        } else {
            Toast.makeText(mContext, "Positioning is NOT Ready !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gets the AlarmManager and builds the one ServiceConnection that restartService and
     * stopService share.
     */
    protected void init() {
        DLog.d("IPSSDK", "AbstractServiceManager.init");

        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                DLog.d("IPSSDK", "AbstractServiceManager.onServiceConnected()");
                mIPositionService = IPositionService.Stub.asInterface(service);
                try {
                    // start is called last, after the URL, type, IDs and listener are handed over;
                    // a RemoteException in any call skips the calls that follow it, including
                    // start.
                    mIPositionService.setServerInfo(mServerUrl);
                    // Sends the values as they were at connection time, which restartService has
                    // just reloaded from the store.
                    mIPositionService.setServiceInfo(ServiceType.mServiceType, mSiteIds, mBuildingIds);
                    mIPositionService.setListener(mIPositionStatusListener);
                    mIPositionService.start();
                } catch (RemoteException e) {
                    DLog.e("IPSSDK", "RemoteException : " + e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                DLog.e("IPSSDK", "AbstractServiceManager.onServiceDisconnected()");
                // After this, stopService skips stop() but still unbinds if isServerBound is set.
                mIPositionService = null;
            }
        };
    }

    protected void setContext(Context context) {
        mContext = context;
    }

    /**
     * The basic listener gets only the first four values and the detail listener gets all of them;
     * each one is skipped if null.
     */
    protected void sendPosition(int iBuildingId, float coordX, float coordY, int iFloorId, float coordHead, float mAccuracy, float[] mUncertainty) {
        if (mPositionListener != null) {
            mPositionListener.onPosition(iBuildingId, coordX, coordY, iFloorId);
        }

        if (mPositionDetailListener != null) {
            mPositionDetailListener.onPosition(iBuildingId, coordX, coordY, iFloorId, coordHead, mAccuracy, mUncertainty);
        }
    }

    /**
     * Passes the report on unchanged; if no listener is set, the report is dropped.
     */
    protected void sendIPSReport(int[] siteIds,
                                 int[] monitoringZoneIds,
                                 int[] buildingIds,
                                 int mapId,
                                 String floorName,
                                 double latitude,
                                 double longitude,
                                 double ipsX,
                                 double ipsY,
                                 boolean isReportByIPS) {

        if (mIPSReportListener != null) {
            mIPSReportListener.onIPSReport(siteIds,
                    monitoringZoneIds,
                    buildingIds,
                    mapId,
                    floorName,
                    latitude,
                    longitude,
                    ipsX,
                    ipsY,
                    isReportByIPS);
        }
    }

    /**
     * The component, action and request code (0) are the same on every call, so each call produces
     * a PendingIntent that matches the others, and the cancel in unregisterRestartReceiver finds
     * the registered alarm.
     */
    private PendingIntent getPendingIntent() {
        Intent aIntent = new Intent(mContext, RestartServiceReceiver.class);
        aIntent.setAction(mContext.getPackageName() + RestartServiceReceiver.ACTION_RESTART);
        return PendingIntent.getBroadcast(mContext, 0, aIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    private void registerRestartReceiver(long time) {
        // Fires first right away and then about every `time` ms (60 s with SERVICE_RESTART_TIME).
        // Because the repeat is inexact, the system may shift it. Registering again with the
        // matching PendingIntent replaces the earlier alarm.
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), time, getPendingIntent());
    }

    private void unregisterRestartReceiver() {
        mAlarmManager.cancel(getPendingIntent());
    }
}
