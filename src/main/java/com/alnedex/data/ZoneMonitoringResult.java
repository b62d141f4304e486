/*
 * Holds a zone's id, type, site layer, name and status with zero or empty defaults.
 */
package com.alnedex.data;

public class ZoneMonitoringResult
{
	public int monitoringZoneID = 0;
	public int monitoringZoneType = 0;
	public int monitoringZoneSiteLayer = 0;
	public String monitoringZoneName = "";
	public String monitoringZoneStatus = "";
}
