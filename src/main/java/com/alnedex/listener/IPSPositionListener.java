package com.alnedex.listener;

/**
 * Status callbacks plus position and report updates. updatePosition takes the same arguments as
 * PositionDetailListener.onPosition, and updateReport matches IPSReportListener.onIPSReport.
 */
public interface IPSPositionListener {

    void findingMyPosition();

    void foundMyPosition();

    void foundMap();

    void updatePosition(int iBuildingId, float coordX, float coordY, int iFloorId, float coordHead, float mAccuracy, float[] mUncertainty);

    void updateReport(int[] iSiteIds,
                      int[] iBuildingIds,
                      int[] iFloorIds,
                      int result,
                      String engineMessage,
                      double startTime,
                      double endTime,
                      double scannedBeaconCount,
                      double accuracy,
                      boolean isFinalEngine);

}
