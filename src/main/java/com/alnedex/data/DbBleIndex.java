/*
 * Key for one indexed BLE beacon (UUID, major, minor), tagged with the map it belongs to, with an
 * ordering for sorting.
 */
package com.alnedex.data;

public class DbBleIndex implements Comparable<DbBleIndex>{
    public int mapId = 0;
    public String uuid = "";
    public int major = 0;
    public int minor = 0;
    
    /**
     * Orders by UUID, then major, then minor, all ascending. The UUID comparison is called on
     * another, so its sign is inverted: with this "B" and another "A" it returns 1. With the same
     * UUID, major 3 against another's 5 gives -1. mapId is ignored, so the same beacon on two maps
     * compares equal, and uuid must not be null.
     */
    @Override
    public int compareTo(DbBleIndex another) {
        int compareValue = another.uuid.compareTo(this.uuid);
        
        if(compareValue == 0) {
            if(another.major == this.major) {
                if(another.minor == this.minor) {
                    compareValue = 0;
                } else if(another.minor < this.minor) {
                    compareValue = 1;
                } else
                    compareValue = -1;
                
            } else if(another.major < this.major) {
                compareValue = 1;
            } else {
                compareValue = -1;
            }
        } else if(compareValue < 0)
            compareValue = 1;
        else
            compareValue = -1;
        
        return compareValue;
    }

}
