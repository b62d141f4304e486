/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map.indoor;

public final class IndoorRegion {

    private final IndoorZone[] zones;

    public IndoorRegion(IndoorZone[] zones) {
        this.zones = zones;
    }

    /** The zone with this id, or null. */
    public IndoorZone getZone(String zoneId) {
        for (IndoorZone zone : zones) {
            if (zone.getZoneId().equals(zoneId)) return zone;
        }
        return null;
    }
}
