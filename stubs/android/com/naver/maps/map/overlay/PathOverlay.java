/*
 * Stand-in for the Naver Maps SDK (com.naver.maps), which no public Maven repository serves: only the members
 * the app calls, own code. It draws nothing; a path keeps its width and colors, and checks its points (two or
 * more) without keeping them.
 */
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

import java.util.List;

public final class PathOverlay extends Overlay {

    private int width;
    private int color;
    private int passedColor;

    /** A path needs two points or more. */
    public void setCoords(List<LatLng> coords) {
        if (coords.size() < 2) throw new IllegalArgumentException("coords.size() < 2");
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setPassedColor(int passedColor) {
        this.passedColor = passedColor;
    }
}
