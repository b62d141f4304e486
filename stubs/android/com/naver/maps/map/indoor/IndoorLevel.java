/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map.indoor;

public final class IndoorLevel {

    private final String name;
    private final IndoorView indoorView;

    public IndoorLevel(String name, IndoorView indoorView) {
        this.name = name;
        this.indoorView = indoorView;
    }

    public String getName() {
        return name;
    }

    public IndoorView getIndoorView() {
        return indoorView;
    }
}
