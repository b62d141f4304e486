/*
 * Runs as a foreground location service that a client binds to and drives through the
 * IPositionService binder: it sets the server URL, the service type with site and building IDs,
 * and a status listener, then calls start or stop. start hands the URL to NetworkManager and asks
 * IPSSDKManager for map data; on success it resets monitoring-zone state, installs a position
 * listener and starts positioning. Events go to the remote IPositionStatusListener as status,
 * position, report, error or calibration calls, and position and map events also go to an optional
 * in-process MapPositionListener. setServerInfo and setServiceInfo must come before start for any
 * map load to happen.
 */
package com.alnedex.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alnedex.aidl.IPositionService;
import com.alnedex.aidl.IPositionStatusListener;
import com.alnedex.data.MonitoringAreaList;
import com.alnedex.listener.IPSPositionListener;
import com.alnedex.listener.IPSSuccessListener;
import com.alnedex.listener.MapPositionListener;
import com.alnedex.listener.NeedCalibrationListener;
import com.alnedex.main.IPSSDKManager;
import com.alnedex.main.ServiceType;
import com.alnedex.main.Status;
import com.alnedex.network.NetworkManager;
import com.alnedex.util.DLog;
import com.alnedex.util.IPSError;
import com.alnedex.util.PnTDefaultSVNotificationBuilder;

import java.util.ArrayList;

public class PositionService extends Service {
    /**
     * Static, so it can be set before the service exists and is shared by every instance; null
     * turns off in-process forwarding.
     */
    private static MapPositionListener mMapPositionListener;
    private IPSSDKManager mIPSSDKManager;

    /**
     * Public and static; set by setListener. Every send method checks it for null, so events
     * raised before a listener is set are dropped.
     */
    public static IPositionStatusListener mIPositionStatusListener;
    /**
     * The same instance goes to startIPS and later to stopIPS, so stopIPS receives the listener
     * that startIPS was given.
     */
    private NeedCalibrationListener mNeedCalibrationListener;

    private String mServerUrl;
    private int mServiceType;
    /**
     * Both lists are rebuilt on every setServiceInfo call; runService needs at least one building.
     */
    private ArrayList<Integer> mSiteIdList;
    private ArrayList<Integer> mBuildingIdList;

    /**
     * Calls from another process run on binder threads rather than the main thread, and this stub
     * is the only binder onBind returns.
     */
    private IPositionService.Stub mServiceStub = new IPositionService.Stub() {
        @Override
        public void setServerInfo(String serverUrl) throws RemoteException {
            mServerUrl = serverUrl;
        }

        @Override
        public void setServiceInfo(int type, int[] siteIdList, int[] buildingIdList) {
            // Null arrays leave empty lists: setServiceInfo(1, null, {10, 20}) gives no sites and
            // buildings [10, 20].
            mServiceType = type;
            mSiteIdList = new ArrayList<>();
            if (siteIdList != null)
                for (int siteId : siteIdList)
                    mSiteIdList.add(siteId);
            mBuildingIdList = new ArrayList<>();
            if (buildingIdList != null)
                for (int buildingId : buildingIdList)
                    mBuildingIdList.add(buildingId);
        }

        @Override
        public void setListener(IPositionStatusListener iPositionStatusListener) {
            mIPositionStatusListener = iPositionStatusListener;
        }

        @Override
        public void start() {
            runService();
        }

        @Override
        public void stop() {
            stopService();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        startInForeground();

        mIPSSDKManager = IPSSDKManager.getInstance(this, false);
        // Reports a needed calibration through onCalibration rather than as a plain status.
        mNeedCalibrationListener = new NeedCalibrationListener() {
            @Override
            public void needCalibration() {
                sendCalibrationStatus(Status.STATUS_CALIBRATION_IS_REQUIRED);
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Nulling the manager makes the later null checks in the map-info callback and in
        // stopService skip work after destruction.
        if (mIPSSDKManager != null) {
            mIPSSDKManager.onDestroy();
            mIPSSDKManager = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mServiceStub;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * A missing URL or building list still reports STARTED, so the client sees the same first
     * status in all three cases; only the absence of ON_READY or an error afterwards shows that
     * nothing was loaded.
     */
    private void runService() {
        if (TextUtils.isEmpty(mServerUrl)) { // server URL
            sendStatus(Status.STATUS_STARTED);
            return;
        }

        if (mBuildingIdList == null || mBuildingIdList.size() == 0) { // buildings
            sendStatus(Status.STATUS_STARTED);
            return;
        }

        sendStatus(Status.STATUS_STARTED);

        // API Server URL
        NetworkManager.setServerURL(mServerUrl);

        // getMapInfo
        mIPSSDKManager.
                setMapInfo(mServiceType, mSiteIdList, mBuildingIdList, new IPSSuccessListener() {

                    @Override
                    public void onSuccess() {
                        sendStatus(Status.STATUS_ON_READY);

                        // The manager can be gone if onDestroy ran before the map data arrived.
                        if (mIPSSDKManager != null) {
                            // Map Data 수신 성공: 모니터링 영역 상태 초기화
                            mIPSSDKManager.monitoringAreaListSize = MonitoringAreaList.getInstance().AreaList.size();
                            // Zone arrays are sized to the monitoring area count at this moment:
                            // with 3 areas, detection flags become boolean[3][2] all false, both
                            // status slots of each zone start as "LEFT", and the enter and leave
                            // time arrays hold three zeros.
                            mIPSSDKManager.mIsDetectedMonitoringZone = new boolean[mIPSSDKManager.monitoringAreaListSize][2]; // init
                            mIPSSDKManager.mMonitoringZoneStatus = new String[mIPSSDKManager.monitoringAreaListSize][2];
                            for (int i = 0; i < mIPSSDKManager.monitoringAreaListSize; i++) {
                                mIPSSDKManager.mMonitoringZoneStatus[i][0] = "LEFT";
                                mIPSSDKManager.mMonitoringZoneStatus[i][1] = "LEFT";
                            }

                            mIPSSDKManager.mMonitoringZoneEnterTime = new long[mIPSSDKManager.monitoringAreaListSize]; // init
                            mIPSSDKManager.mMonitoringZoneLeaveTime = new long[mIPSSDKManager.monitoringAreaListSize]; // init

                            // The listener is installed before startIPS, so updates produced once
                            // positioning starts already have a receiver.
                            mIPSSDKManager.setIPSPositionListener(new IPSPositionListener() {
                                @Override
                                public void updatePosition(int buildingId, float x, float y, int floorId, float heading, float accuracy, float[] uncertainty) {
                                    // A NaN x or y skips first-fix handling and remote delivery,
                                    // but the in-process listener below still receives the raw
                                    // values.
                                    if (!Float.isNaN(x) && !Float.isNaN(y)) {
                                        // 사용자 위치 첫 업데이트
                                        if (!mIPSSDKManager.getMyPosition()) {
                                            mIPSSDKManager.setMyPosition();
                                        } else {
                                            checkMgnSensorStatus();
                                        }
                                        sendPosition(buildingId, x, y, floorId, heading, accuracy, uncertainty);
                                    }

                                    if (mMapPositionListener != null)
                                        mMapPositionListener.update(buildingId, x, y, floorId, heading, accuracy, uncertainty);
                                }

                                @Override
                                public void updateReport(int[] siteIds, int[] monitoringZoneIds, int[] buildingIds,
                                                         int mapId, String floorName, double latitude, double longitude, double ipsX, double ipsY, boolean isReportByIPS) {
                                    // Reports go only to the remote listener, and only when both
                                    // latitude and longitude are numbers.
                                    if (!Double.isNaN(latitude) && !Double.isNaN(longitude)) {
                                        sendIPSReport(siteIds, monitoringZoneIds, buildingIds, mapId, floorName, latitude, longitude, ipsX, ipsY, isReportByIPS);
                                    }
                                }

                                @Override
                                public void foundMap() {
                                    // Each map or fix state change goes first to the in-process
                                    // listener and then to the remote one as a status.
                                    DLog.d("HIO_TEST", "PositionService : update()");
                                    if (mMapPositionListener != null)
                                        mMapPositionListener.foundMap();
                                    sendStatus(Status.STATUS_FOUND_MAP);
                                }

                                @Override
                                public void findingMyPosition() {
                                    DLog.d("HIO_TEST", "PositionService : findingMyPosition()");
                                    if (mMapPositionListener != null)
                                        mMapPositionListener.findingMyPosition();
                                    sendStatus(Status.STATUS_FINDING_MY_POSITION);
                                }

                                @Override
                                public void foundMyPosition() {
                                    DLog.d("HIO_TEST", "PositionService : foundMyPosition()");
                                    if (mMapPositionListener != null)
                                        mMapPositionListener.foundMyPosition();
                                    sendStatus(Status.STATUS_FOUND_MY_POSITION);
                                }

                                // Does nothing unless the magnetic field is in use; a calibration
                                // value other than the three listed sends nothing.
                                private void checkMgnSensorStatus() {
                                    if (ServiceType.isMagneticFieldUsing) {
                                        int calibStatus = mIPSSDKManager.getCalibrationStatus();
                                        switch (calibStatus) {
                                            case IPSSDKManager.CALIBRATION_GOOD:
                                                sendCalibrationStatus(Status.STATUS_CALIBRATION_GOOD);
                                                break;
                                            case IPSSDKManager.CALIBRATION_WARNING:
                                                sendCalibrationStatus(Status.STATUS_CALIBRATION_WARNING);
                                                break;
                                            case IPSSDKManager.CALIBRATION_BAD:
                                                sendCalibrationStatus(Status.STATUS_CALIBRATION_BAD);
                                                break;
                                        }
                                    }
                                }
                            });

                            // Success means positioning started and the map is being searched,
                            // reported as FINDING_MAP.
                            mIPSSDKManager.
                                    startIPS(200L, new IPSSuccessListener() {
                                        @Override
                                        public void onSuccess() {
                                            sendStatus(Status.STATUS_FINDING_MAP);
                                        }

                                        @Override
                                        public void onFail(int errCode) {
                                            // A missing sensor is reported as a status, not
                                            // through onError; all other codes go to sendError.
                                            if (errCode == IPSError.ERR_NO_SENSOR) {
                                                sendStatus(Status.STATUS_ERROR_NO_SENSOR);
                                            } else {
                                                sendError(errCode);
                                            }
                                        }
                                    }, mNeedCalibrationListener);

                        }
                    }

                    @Override
                    public void onFail(int errCode) {
                        // A failed map load ends the start sequence here; positioning is not
                        // started.
                        DLog.i("IPSSDK", "setMapinfo,,, IPSSuccessListener onFail" + errCode);
                        sendError(errCode);
                    }
                });
    }

    public static void setMapPositionListener(MapPositionListener mapPositionListener) {
        mMapPositionListener = mapPositionListener;
    }

    /**
     * STOPPED is sent only while the manager exists, so a stop after onDestroy reports nothing.
     */
    private void stopService() {
        if (mIPSSDKManager != null) {
            mIPSSDKManager.stopIPS(mNeedCalibrationListener);
            sendStatus(Status.STATUS_STOPPED);
        }
    }

    /**
     * Each send helper logs and swallows RemoteException, which also covers a client process that
     * has died, so a lost client never breaks the positioning callbacks.
     */
    private void sendPosition(int buildingId, float x, float y, int floorId, float heading, float accuracy, float[] uncertainty) {
        if (mIPositionStatusListener != null) {
            try {
                mIPositionStatusListener.onPosition(buildingId, x, y, floorId, heading, accuracy, uncertainty);
            } catch (RemoteException e) {
                DLog.e("IPSSDK", "RemoteException : " + e);
            }
        }
    }

    private void sendIPSReport(int[] siteIds, int[] monitoringZoneIds, int[] buildingIds,
                               int mapId, String floorName, double latitude, double longitude, double ipsX, double ipsY, boolean isReportByIPS) {
        if (mIPositionStatusListener != null) {
            try {
                mIPositionStatusListener.onIPSReport(siteIds, monitoringZoneIds, buildingIds, mapId, floorName, latitude, longitude, ipsX, ipsY, isReportByIPS);
            } catch (RemoteException e) {
                DLog.e("IPSSDK", "RemoteException : " + e);
            }
        }
    }

    private void sendStatus(int status) {
        if (mIPositionStatusListener != null) {
            try {
                mIPositionStatusListener.onStatus(status);
                DLog.d("GPSIPSControl", "sendStatus : " + status);
            } catch (RemoteException e) {
                DLog.e("IPSSDK", "RemoteException : " + e);
            }
        }
    }

    private void sendError(int errCode) {
        if (mIPositionStatusListener != null) {
            try {
                mIPositionStatusListener.onError(errCode);
            } catch (RemoteException e) {
                DLog.e("IPSSDK", "RemoteException : " + e);
            }
        }
    }

    private void sendCalibrationStatus(int status) {
        if (mIPositionStatusListener != null) {
            try {
                mIPositionStatusListener.onCalibration(status);
            } catch (RemoteException e) {
                DLog.e("IPSSDK", "RemoteException : " + e);
            }
        }
    }

    /**
     * The three-argument startForeground exists only from Android Q (API 29), where the location
     * type is passed; older versions use the two-argument form.
     */
    private void startInForeground() {
        Notification notification = PnTDefaultSVNotificationBuilder.build(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            startForeground(PnTDefaultSVNotificationBuilder.SERVICE_NOTI_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        else
            startForeground(PnTDefaultSVNotificationBuilder.SERVICE_NOTI_ID, notification);
    }
}
