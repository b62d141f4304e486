/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; it keeps what it is given (camera, markers, paths) so tests can read it.
 */
package com.naver.maps.map.overlay;

public final class OverlayImage {

    public final int resourceId;

    private OverlayImage(int resourceId) {
        this.resourceId = resourceId;
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage(resourceId);
    }
}
