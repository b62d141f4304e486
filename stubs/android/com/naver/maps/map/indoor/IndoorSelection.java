/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map.indoor;

public final class IndoorSelection {

    private final IndoorRegion region;
    private final IndoorLevel level;

    public IndoorSelection(IndoorRegion region, IndoorLevel level) {
        this.region = region;
        this.level = level;
    }

    public IndoorRegion getRegion() {
        return region;
    }

    public IndoorLevel getLevel() {
        return level;
    }
}
