/*
 * Pairs one access point's BSSID and SSID with its signal level.
 */
package com.alnedex.data;

public class WifiScanData 
{
	public String BSSID;
	public String SSID;
	public int level;

	public WifiScanData(String bssid, String ssid, int level) 
	{
		this.BSSID = bssid;
		this.SSID = ssid;
		this.level = level;
	}
}
