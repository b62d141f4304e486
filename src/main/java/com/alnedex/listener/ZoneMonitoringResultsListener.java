/*
 * Declares one callback that receives a list of ZoneMonitoringResult objects.
 */
package com.alnedex.listener;

import com.alnedex.data.ZoneMonitoringResult;

import java.util.List;

public interface ZoneMonitoringResultsListener {
    public void onZoneMonitoringResultsChange(List<ZoneMonitoringResult> aZoneMonitoringResults);
}
