/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public final class CameraPosition {

    public final LatLng target;
    public final double zoom;
    public final double tilt;
    public final double bearing;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
