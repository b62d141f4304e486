/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map.indoor;

public final class IndoorView {

    private final String zoneId;
    private final String levelId;

    public IndoorView(String zoneId, String levelId) {
        this.zoneId = zoneId;
        this.levelId = levelId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getLevelId() {
        return levelId;
    }
}
