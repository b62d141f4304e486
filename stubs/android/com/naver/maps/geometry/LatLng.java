/*
 * Stand-in for the Naver Maps SDK's LatLng (com.naver.maps.geometry), which no public Maven repository serves:
 * only the members the app calls. Own code.
 */
package com.naver.maps.geometry;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** This position as a LatLng (the SDK's coordinate types all have it). */
    public LatLng toLatLng() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "LatLng{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
