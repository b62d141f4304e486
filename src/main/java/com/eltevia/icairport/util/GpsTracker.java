/*
 * Reads a one-off device position from the Android location service. The constructor calls
 * getLocation at once, which tries the network provider first and falls back to GPS only when no
 * fix is stored yet. Each getLocation call also asks for periodic updates to this object (at most
 * once a minute or every 10 m), but the listener callbacks are empty, so the stored fix changes
 * only when getLocation runs again. getLatitude and getLongitude read that stored fix, and
 * stopUsingGPS ends the update request; until a fix exists both coordinates are 0.0.
 */
package com.eltevia.icairport.util;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.brilebex.logger.Logger;

/**
 * Although a Service, it is built with new and takes its Context from the caller; every system
 * call in getLocation goes through mContext, and onBind returns null.
 */
public class GpsTracker extends Service implements LocationListener{

    private final Context mContext;

    Location location; // location
    double latitude; // latitude
    double longitude; // longitude

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    // Declaring a Location Manager
    protected LocationManager locationManager;

    public GpsTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    public Location getLocation() {
        try {
            locationManager = (LocationManager) mContext
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off nothing is requested, and the stored location, null on the
            // first call, is returned.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                int nResultFine = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
                int nResultCoarse = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);

                // Either permission will do (coarse serves the network provider); with neither,
                // returning null here leaves latitude and longitude unchanged.
                if (nResultFine != PackageManager.PERMISSION_GRANTED && nResultCoarse != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Each getLocation call repeats this request for this listener, so
                    // stopUsingGPS is what ends it.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                    if (locationManager != null) {
                        // getLastKnownLocation returns a cached fix that may be old or null; the
                        // method never waits for a fresh reading.
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is tried only while location is still null, including from earlier
                    // calls, so any network fix, even a stale one, wins.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch(NullPointerException ex){
            // Any exception is logged, and the method still returns whatever location held at that
            // point.
            Logger.d(ex);
        } catch (Exception e) {
            Logger.d(e.toString());
        }

        return location;
    }

    /**
     * Function to get latitude
     * */
    public double getLatitude(){
        // Refreshes the coordinate from the stored fix; with no fix it returns the last value, 0.0
        // by default.
        if(location != null){
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     * */
    public double getLongitude(){
        if(location != null){
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }


    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     * */
    public void stopUsingGPS(){
        if(locationManager != null){
            // Removes the update request made in getLocation; nothing changes the stored location
            // or coordinates.
            locationManager.removeUpdates(GpsTracker.this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
