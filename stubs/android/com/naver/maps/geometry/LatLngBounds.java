/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.geometry;

public final class LatLngBounds {

    public final LatLng southWest;
    public final LatLng northEast;

    /** Takes any two corners; the box spans both. */
    public LatLngBounds(LatLng a, LatLng b) {
        southWest = new LatLng(Math.min(a.latitude, b.latitude), Math.min(a.longitude, b.longitude));
        northEast = new LatLng(Math.max(a.latitude, b.latitude), Math.max(a.longitude, b.longitude));
    }

    public boolean contains(LatLng p) {
        return p.latitude >= southWest.latitude && p.latitude <= northEast.latitude
                && p.longitude >= southWest.longitude && p.longitude <= northEast.longitude;
    }
}
