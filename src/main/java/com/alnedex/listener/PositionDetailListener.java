/*
 * Declares one callback that receives building, coordinates, floor, heading, accuracy and
 * uncertainty bounds.
 */
package com.alnedex.listener;

public interface PositionDetailListener {

    void onPosition(int buildingId, float x, float y, int floorId, float pedenHead, float accuracy, float[] uncertaintyBound);
}
