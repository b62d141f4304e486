/*
 * Receives route events: path refresh, position with level and heading, arrival, closing,
 * near-distance guidance.
 */
package com.alnedex.listener;

public interface PathUpdateListener {

    public void updatePath();

    public void updateMyPosition(float x, float y, int level, float mDirection);

    public void arrivePath();

    public void closeGuide();

    public void nearDistanceGuide(int direction, int distance, int success, String msg);
}
