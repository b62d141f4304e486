/*
 * Declares one callback that receives a building ID, x and y coordinates, and a floor ID.
 */
package com.alnedex.listener;

public interface PositionListener {

    void onPosition(int buildingId, float x, float y, int floorId);
}
