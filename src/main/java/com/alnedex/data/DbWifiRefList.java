/*
 * Lazily created shared list of map/BSSID pairs gathered across DB files. addWifiRef appends a new
 * DbWifiRef on each call, with no duplicate check, and leaves the list in insertion order;
 * ordering by bssid needs an explicit sort that uses DbWifiRef's compareTo.
 */
package com.alnedex.data;

import java.util.ArrayList;
import java.util.List;

public class DbWifiRefList {
    public static DbWifiRefList dbWifiRefList = null;
    
    // indexed Wifi BSSID list for multiple DB files
    public List<DbWifiRef> dbWifiRefs = new ArrayList<DbWifiRef>();
    
    public static DbWifiRefList getInstance() {
        if(dbWifiRefList == null) {
            dbWifiRefList = new DbWifiRefList();
        }
        
        return dbWifiRefList;
    }
    
    public void addWifiRef(int mapId, long bssid) {
        DbWifiRef dbWifiRef = new DbWifiRef();
        dbWifiRef.mapId = mapId;
        dbWifiRef.bssid = bssid;
        dbWifiRefs.add(dbWifiRef);
    }

}
