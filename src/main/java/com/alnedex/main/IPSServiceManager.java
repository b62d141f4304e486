/*
 * Process-wide singleton that builds the IPositionStatusListener callback object for
 * AbstractServiceManager and relays its events. Errors and status codes are logged and passed to
 * an optional StatusListener, and each status is also stored in Status.ipsStatus, which GpsManager
 * reads; calibration requests open CalibrationActivity, and position and report events go to the
 * inherited send methods.
 */
package com.alnedex.main;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.alnedex.aidl.IPositionStatusListener;
import com.alnedex.calibration.CalibrationActivity;
import com.alnedex.listener.StatusListener;
import com.alnedex.util.DLog;
import com.alnedex.util.IPSError;

public class IPSServiceManager extends AbstractServiceManager {
	public static final int LOG_UPLOAD_TIME_INTERVAL = 5*60*1000; // 5 minutes
	private StatusListener mStatusListener;	
	
	
	/**
	 * Synchronized so only one instance is created; later calls with a non-null context replace
	 * the stored context with its application context.
	 */
	public static synchronized IPSServiceManager getInstance(Context context) {
		if( sServiceManager == null ) {
			sServiceManager = new IPSServiceManager(context.getApplicationContext());
		} else if( context != null ) {
			sServiceManager.setContext(context.getApplicationContext());
		}

		return (IPSServiceManager) sServiceManager;
	}
	
	private IPSServiceManager(Context context) {
		super(context);
	}

	public void setStatusListener(StatusListener listener) {
		mStatusListener = listener;
	}
	
	@Override
	protected void init() {
		super.init();

		DLog.d("IPSSDK", "IPSServiceManager.init()");
		mIPositionStatusListener = new IPositionStatusListener() {
			
			@Override
			public void onError(int code) throws RemoteException {
				DLog.d("IPSSDK", "IPSServiceManager.onError() --> " + code + " : " + IPSError.getErrorMessage(mContext, code));
				if(mStatusListener!=null) {
					mStatusListener.onError(code);
				}
			}
			
			@Override
			public void onStatus(int statusCode) {
				// Stored before the listener runs, so the listener already sees the new value in
				// Status.ipsStatus.
				Status.ipsStatus = statusCode;
				DLog.d("IPSSDK", "IPSServiceManager.onStatus() : mStatus --> " + statusCode + " : " + Status.sdkStatus.get(statusCode));

				if(mStatusListener!=null) {
					mStatusListener.onStatus(statusCode);
				}
			}

			@Override
			public void onCalibration(int calibrationType) {
				if(calibrationType == Status.STATUS_CALIBRATION_IS_REQUIRED) {
					Intent intent = new Intent(mContext, CalibrationActivity.class);
					// NEW_TASK is needed to start an activity from the application context;
					// NO_HISTORY keeps the calibration screen out of the back stack.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					mContext.startActivity(intent);
				}
			}

			@Override
			public void onPosition(int buildingId, float x, float y, int floorId, float heading, float accuracy, float[] uncertainty) {
				sendPosition(buildingId, x, y, floorId, heading, accuracy, uncertainty);
			}
			
			@Override
			public void onIPSReport(int[] siteIds, int[] monitoringZoneIds, int[] buildingIds, int mapId, String floorName,
									double latitude, double longitude, double ipsX, double ipsY, boolean isReportByIPS) {
				sendIPSReport(siteIds, monitoringZoneIds, buildingIds, mapId, floorName, latitude, longitude, ipsX, ipsY, isReportByIPS);
			}

			@Override
			public IBinder asBinder() {
				return null;
			}
		};		
	}



}
