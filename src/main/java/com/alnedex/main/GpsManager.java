/*
 * Acts as the Android location listener, copying each fix into the shared GpsData singleton and
 * telling IPSSDKManager once the global IPS status is past download completion. setLocationUpdate,
 * first run by the constructor, compares current provider states with the last ones it stored and
 * registers or drops updates only on a change. Provider enable and disable events are not handled
 * here but posted to the supplied Handler as RENEW_GPS.
 */
package com.alnedex.main;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alnedex.data.GpsData;
import com.alnedex.util.DLog;

import java.util.Objects;

public class GpsManager extends Service implements LocationListener {
    /**
     * A zero minimum distance leaves the time interval as the only limit on updates.
     */
    private static final float GPS_DISTANCE_CHANGE_FOR_UPDATES = 0;
    private static final float NPS_DISTANCE_CHANGE_FOR_UPDATES = 0;
    private static long GPS_TIME_BW_UPDATES = 1000; // 1 Second
    private static long NPS_TIME_BW_UPDATES = 60000; // 1 Minute
    public static final int RENEW_GPS = 50501;

    private final IPSSDKManager mIPSSDKManager;
    private final GpsData mGpsData;
    private final Context mContext;
    private final Handler mHandler;

    private boolean isNetworkEnabled;
    private boolean isGPSEnabled;
    protected LocationManager locationManager;

    public GpsManager(Context context, Handler handler) {
        this.locationManager = null;
        this.mGpsData = GpsData.getInstance();
        this.mContext = context;
        this.mHandler = handler;
        this.isGPSEnabled = this.isNetworkEnabled = false;
        this.mIPSSDKManager = IPSSDKManager.getInstance(context, false);

        // Writes the static interval, so the override reaches every instance; a 2.5 s setting
        // becomes 2500 ms.
        if(ServiceType.isBackgroundService && ServiceType.isGpsUsing){
            GPS_TIME_BW_UPDATES = (long) (ServiceType.BackGroundPositioningTimeInterval*1000L);
        }

        setLocationUpdate();
    }

    /**
     * Without fine location permission nothing happens and the stored flags stay as they were.
     */
    public void setLocationUpdate() {
        if (ContextCompat.checkSelfPermission(mContext.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                if (locationManager == null)
                    locationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

                if (locationManager != null) {
                    boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    boolean isGPSEnabled = false;
                    // GPS counts as enabled only when GPS use is configured and a site is selected
                    // (mCurrentSiteId > 0); otherwise its updates are dropped below.
                    if(ServiceType.isGpsUsing && mIPSSDKManager.mCurrentSiteId>0)
                        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);


                    if (this.isGPSEnabled != isGPSEnabled) {
                        if (isGPSEnabled) {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, GPS_TIME_BW_UPDATES, GPS_DISTANCE_CHANGE_FOR_UPDATES, this);
                            DLog.d("GPSIPSControl", "GpsManager : GPS Enabled");
                        } else {
                            DLog.d("GPSIPSControl", "GpsManager : locationManager.removeUpdates");
                            // removeUpdates drops every provider for this listener, network
                            // included, so isNetworkEnabled is cleared to make the block below see
                            // a change and register network again if it is still on.
                            locationManager.removeUpdates(this);
                            this.isNetworkEnabled = false;
                        }
                    }

                    if (this.isNetworkEnabled != isNetworkEnabled) {
                        if (isNetworkEnabled) {
                            if (locationManager != null) {
                                // Starts from no registrations, then registers network every 60 s
                                // and, if GPS is on, GPS again, since removing updates dropped it
                                // as well.
                                locationManager.removeUpdates(this);
                                locationManager = null;
                            }

                            locationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, NPS_TIME_BW_UPDATES, NPS_DISTANCE_CHANGE_FOR_UPDATES, this);
                            if (isGPSEnabled)
                                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, GPS_TIME_BW_UPDATES, GPS_DISTANCE_CHANGE_FOR_UPDATES, this);
                            DLog.d("GPSIPSControl", "GpsManager : Network Enabled");
                        }
                    }
                    // Stored only after both blocks ran; if an exception is thrown earlier, the
                    // old flags remain and the next call tries the same change again.
                    this.isGPSEnabled = isGPSEnabled;
                    this.isNetworkEnabled = isNetworkEnabled;
                }
            } catch (Exception e) {
                DLog.e("IPSSDK", "GpsManager : Exception : " + e);
            }
        }
    }

    /**
     * Leaves the enabled flags set, so a later setLocationUpdate registers again only for a
     * provider whose state differs from them.
     */
    public void stopUsingGPS() {
        if (ContextCompat.checkSelfPermission(mContext.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager != null)
                locationManager.removeUpdates(GpsManager.this);
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        mGpsData.canGetLocation = true;

        // A null provider throws here. Other providers than gps and network are stored as 0 and
        // not flagged as new data, though their coordinates are still copied.
        switch (Objects.requireNonNull(location.getProvider())) {
            case "network":
                mGpsData.Provider = 2;
                mGpsData.isNewLocationData = true;
                break;
            case "gps":
                mGpsData.Provider = 1;
                mGpsData.isNewLocationData = true;
                break;
            default:
                mGpsData.Provider = 0;
                mGpsData.isNewLocationData = false;
                break;
        }

        mGpsData.Latitude = location.getLatitude();
        mGpsData.Longitude = location.getLongitude();
        mGpsData.hasHorizontalAccuracy = location.hasAccuracy();
        // Accuracy, altitude and vertical accuracy are overwritten only when the fix carries them,
        // keeping earlier values otherwise, while a missing bearing is reset to 0.
        if (mGpsData.hasHorizontalAccuracy) mGpsData.HorizontalAccuracy = location.getAccuracy();
        mGpsData.hasAltitude = location.hasAltitude();
        if (mGpsData.hasAltitude) mGpsData.Altitude = location.getAltitude();
        mGpsData.Speed = location.getSpeed();
        if (location.hasBearing()) mGpsData.Bearing = location.getBearing();
        else mGpsData.Bearing = 0;

        mGpsData.hasVerticalAccuracy = location.hasVerticalAccuracy();

        if(mGpsData.hasVerticalAccuracy) mGpsData.VerticalAccuracy = location.getVerticalAccuracyMeters();
        mGpsData.LocationTimeStampMS = location.getTime();

        DLog.d("GPSIPSControl", "GpsManager : onLocationChanged - " + "\t " +
                mGpsData.canGetLocation + " \t " +
                mGpsData.LocationTimeStampMS + " \t " +
                mGpsData.Provider + " \t " +
                mGpsData.Bearing + " \t " +
                mGpsData.Speed + " \t " +
                mGpsData.Latitude + " \t " +
                mGpsData.Longitude + " \t " +
                mGpsData.HorizontalAccuracy + " \t:\t " +
                mGpsData.Altitude + " \t " +
                mGpsData.VerticalAccuracy);

        // Compares numeric codes, so every later stage needs a larger code; IPSServiceManager's
        // onStatus callback sets Status.ipsStatus.
        if (Status.ipsStatus > Status.STATUS_DOWNLOAD_IS_COMPLETED){
            mIPSSDKManager.onGPSChanged();
        }
    }

    @Override
    public void onProviderEnabled(@NonNull String s) {
        // Does not re-register here; the handler of RENEW_GPS decides what follows.
        mHandler.sendEmptyMessage(RENEW_GPS);
    }

    @Override
    public void onProviderDisabled(@NonNull String s) {
        mHandler.sendEmptyMessage(RENEW_GPS);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
