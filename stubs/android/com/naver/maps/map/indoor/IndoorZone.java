/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map.indoor;

public final class IndoorZone {

    private final String zoneId;
    private final IndoorLevel[] levels;

    public IndoorZone(String zoneId, IndoorLevel[] levels) {
        this.zoneId = zoneId;
        this.levels = levels;
    }

    public String getZoneId() {
        return zoneId;
    }

    public IndoorLevel[] getLevels() {
        return levels;
    }
}
