/*
 * Declares progress callbacks and a position update whose parameters match
 * IPSPositionListener.updatePosition.
 */
package com.alnedex.listener;

public interface MapPositionListener {

    void findingMyPosition();

    void foundMyPosition();

    void foundMap();

    void update(int iBuildingId, float coordX, float coordY, int iFloorId, float coordHead, float mAccuracy, float[] mUncertainty);

}
