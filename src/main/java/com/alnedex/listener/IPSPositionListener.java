/*
 * Declares callbacks for three progress steps (finding the position, found the position, found the
 * map), for position updates with heading, accuracy and uncertainty, and for location reports.
 */
package com.alnedex.listener;

public interface IPSPositionListener {

    void findingMyPosition();

    void foundMyPosition();

    void foundMap();

    void updatePosition(int iBuildingId, float coordX, float coordY, int iFloorId, float coordHead, float mAccuracy, float[] mUncertainty);

    /**
     * Takes the same ten parameters, in the same order, as IPSReportListener.onIPSReport.
     */
    void updateReport(int[] siteIds,
                      int[] monitoringZoneIds,
                      int[] buildingIds,
                      int mapId,
                      String floorName,
                      double latitude,
                      double longitude,
                      double ipsX,
                      double ipsY,
                      boolean isReportByIPS);

}
