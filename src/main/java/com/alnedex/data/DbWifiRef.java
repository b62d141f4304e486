/*
 * Pairs a map id with a Wi-Fi BSSID; both start at 0.
 */
package com.alnedex.data;

/**
 * class to save bssid for each map
 */
public class DbWifiRef implements Comparable<DbWifiRef>{
    public int mapId;
    public long bssid;
    
    public DbWifiRef() {
        mapId = 0;
        bssid = 0;
    }

    /**
     * Orders ascending by bssid only, so entries from different maps with the same BSSID compare
     * as 0 and sort next to each other.
     */
    @Override
    public int compareTo(DbWifiRef another) {
        if(another.bssid == this.bssid) {
            return 0;
        } else if(another.bssid < this.bssid) {
            return 1;
        } else
            return -1;
    }
}
