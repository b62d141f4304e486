/*
 * Lazily created shared list of indexed BLE beacons; addDbBleIndex appends one new entry per call,
 * and isContain searches the entries by UUID, major and minor.
 */
package com.alnedex.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DbBleIndexList {
    public static DbBleIndexList dbBleIndexList = null;
    
    //  list of indexed BLE
    public List<DbBleIndex> dbBleIndices = new ArrayList<DbBleIndex>();
    
    public static DbBleIndexList getInstance() {
        if(dbBleIndexList == null) {
            dbBleIndexList = new DbBleIndexList();
        }
        
        return dbBleIndexList;
    }
    
    /**
     * Appends without checking for duplicates, so the same beacon added for two maps, or twice for
     * one map, produces two entries.
     */
    public void addDbBleIndex(int mapId, String uuid, int major, int minor) {
        DbBleIndex dbBleIndex = new DbBleIndex();
        dbBleIndex.mapId = mapId;
        dbBleIndex.uuid = uuid;
        dbBleIndex.major = major;
        dbBleIndex.minor = minor;
        dbBleIndices.add(dbBleIndex);
    }
    
    /**
     * Scans the entries in insertion order and stops at the first match, ignoring mapId. The int
     * fields are compared before the string, and Objects.equals lets a null uuid match a stored
     * null.
     */
    public boolean isContain(String uuid, int major, int minor) {
        for(int i = 0; i < dbBleIndices.size(); i++) {
            if(dbBleIndices.get(i).minor == minor && dbBleIndices.get(i).major == major && Objects.equals(dbBleIndices.get(i).uuid, uuid)) {
               return true; 
            }
        }
        // Also reached for an empty list.
        return false;
    }
}
