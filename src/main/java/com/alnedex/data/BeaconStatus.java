/*
 * Per-beacon record joining identity (MAC text, BSSID key, UUID, major, minor and their ids) with
 * the latest battery level and its update time; instances sort by macBSSID.
 */
package com.alnedex.data;

public class BeaconStatus implements Comparable<BeaconStatus>{
    public String macAddress = "";
    public long macBSSID = 0; // = bssidIdx
    
    public String uuid = "";
    public int uuidId = 0;
    
    public int major = 0;
    public int majorId = 0;
    
    public int minor = 0;
    public int batteryLevel = -1;
    public long updateTime = 0;
    
    /**
     * Key-only constructor: every other field keeps its default, and batteryLevel -1 marks that no
     * reading has arrived yet.
     */
    public BeaconStatus(long macBssid) {
        this.macBSSID = macBssid;
    }
    
    public BeaconStatus(String macAddress, long bssid, String uuid, int uuidId, int major,
            int majorId, int minor) {
        this.macAddress = macAddress;
        this.macBSSID = bssid;
        this.uuid = uuid;
        this.uuidId = uuidId;
        this.major = major;
        this.majorId = majorId;
        this.minor = minor;
        
        this.batteryLevel = -1;
    }
    
    /**
     * Sets both the level and its timestamp, while setBatteryUpdateTime refreshes only the time
     * and keeps the previous level.
     */
    public void setBatteryLevel(int batLevel, long updateTime) {
        this.batteryLevel = batLevel;
        this.updateTime = updateTime;
    }
    
    public void setBatteryUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    
    /**
     * Orders ascending by macBSSID using comparisons instead of subtraction, so large long values
     * cannot overflow; for example, 5 against 9 gives -1. Only macBSSID is compared, so two
     * records with the same BSSID but different UUIDs compare as 0.
     */
    @Override
    public int compareTo(BeaconStatus another) {
        if(another.macBSSID < this.macBSSID)
            return 1;
        else if(another.macBSSID > this.macBSSID)
            return -1;
        
        return 0;
    }

}
