/*
 * Drives Wi-Fi scanning through the system WifiManager. startScan requests one scan at once,
 * registers the caller's receiver for scan-result broadcasts and starts a Timer that requests a
 * new scan every cycle milliseconds. stopScan unregisters that receiver and cancels the Timer.
 * Separately, getSortedWifiResult filters and orders a result list, and small helpers turn a BSSID
 * into a number and test a frequency for the 5 GHz band.
 */
package com.alnedex.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.alnedex.util.DLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WifiScanManager {
    private final Context mContext;
    private final WifiManager mWifiManager;

    public WifiScanManager(Context context)  {
        mContext = context;
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void startScan(long cycle, BroadcastReceiver wifiReceiver) {
        try {
            // Any exception here is only logged, so if scanning or registering fails, the
            // remaining steps, including the repeating timer, do not run.
            mWifiManager.startScan();
            mContext.getApplicationContext().registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            setScanRepeater(cycle);

        } catch (Exception e) {
            DLog.e("IPSSDK", "WifiDataCollection startScan Exception : " + e);
        }
    }

    public void stopScan(BroadcastReceiver wifiReceiver) {
        try {
            mContext.getApplicationContext().unregisterReceiver(wifiReceiver);
            removeScanRepeater();
        } catch (Exception e) {
            DLog.e("IPSSDK", "WifiDataCollection stopScan Exception : " + e);
        }
    }

    private Timer mTimer;
    /**
     * A Timer is created only while mTimer is null, so repeated startScan calls do not stack
     * timers; the first timed scan fires after one interval, then every interval after that, on
     * the Timer's own thread.
     */
    private void setScanRepeater(long interval)  {
        if (mTimer == null) {
            mTimer = new Timer();
            TimerTask mTimerTask = new TimerTask() {
                public void run()    {
                    mWifiManager.startScan();
                }
            };
            mTimer.schedule(mTimerTask, interval, interval);
        }
    }

    private void removeScanRepeater() {
        if (mTimer != null) {
            mTimer.cancel();
            // Cleared so a later startScan builds a fresh Timer, since a cancelled java.util.Timer
            // cannot schedule new tasks.
            mTimer = null;
        }
    }

    /**
     * Works in place and returns the same list: entries with level 0 are removed first, walking
     * from the end so each removal does not shift indexes still to be visited, then the rest are
     * sorted.
     */
    public List<ScanResult> getSortedWifiResult(List<ScanResult> list) {
        for (int i= list.size()-1; i>=0; i--) {
            if (list.get(i).level == 0) {
                list.remove(i);
            }
        }
        Collections.sort(list, mComparator);
        return list;
    }

    private final Comparator<ScanResult> mComparator = new Comparator<ScanResult>() {
        @Override
        public int compare(ScanResult result1, ScanResult result2) {
            // Descending by signal level, so a result at -40 sorts before one at -70 (stronger
            // first).
            return Integer.compare(result2.level, result1.level);
        }
    };

    public Long BSSIDToLong(String bssid)  {
        // Colons are stripped and the rest is read as hexadecimal, e.g. "00:00:00:00:01:0f"
        // becomes 0x10f, which is 271.
        return Long.parseLong(bssid.replace (":", ""), 16);
    }

    public boolean is5GHz(int frequency) {
        // Both bounds are exclusive: 5180 MHz gives true, 2412 MHz gives false.
        return frequency > 4900 && frequency < 5900;
    }
}
