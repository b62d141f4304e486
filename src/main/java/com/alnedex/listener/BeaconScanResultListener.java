/*
 * Declares a callback that receives a single Bluetooth LE scan result.
 */
package com.alnedex.listener;

import android.bluetooth.le.ScanResult;

public interface BeaconScanResultListener {
    public void onBeaconScanResult(ScanResult aScanResult);
}
