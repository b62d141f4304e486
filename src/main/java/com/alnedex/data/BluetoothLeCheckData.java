/*
 * Immutable record of one detected beacon: detection time text, beacon name, UUID, major and
 * minor. All are set once in the constructor and read through getters; there are no setters.
 */
package com.alnedex.data;

public class BluetoothLeCheckData {
    private String detectedTime, beaconName, uuid;
    private int major, minor;
    
    public BluetoothLeCheckData(String detectedTime, String beaconName, String uuid, int major, int minor) {
        this.detectedTime = detectedTime;
        this.beaconName = beaconName;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }
    
    public String getdetectedTime() {
        return detectedTime;
    }
    
    public String getBeaconName() {
        return beaconName;
    }
    
    public String getUuid() {
        return uuid;
    }
    
    public int getMajor() {
        return major;
    }
    
    public int getMinor() {
        return minor;
    }
}
