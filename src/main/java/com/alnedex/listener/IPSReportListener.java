/*
 * Declares one callback that receives a location report: arrays of site, zone and building IDs, a
 * map ID and floor name, latitude and longitude, local x and y, and a flag.
 */
package com.alnedex.listener;

public interface IPSReportListener {
    public void onIPSReport(int[] siteIds,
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
