package com.alnedex.listener;

/**
 * Registered through setIPSReportListener. sendIPSReport forwards all ten arguments unchanged and
 * skips the call when unset.
 */
public interface IPSReportListener {
    public void onIPSReport(int[] iSiteIds,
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
