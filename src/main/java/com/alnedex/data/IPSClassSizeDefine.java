package com.alnedex.data;

public class IPSClassSizeDefine
{
	public final static int MAX_NUMBER_OF_PARTICLES = 3000;  			// 파티클 수
	
	/**
	 * Fixed length of every per-AP array in WifiData.
	 */
	public final static int MAX_NUMBER_OF_WIRELESS_SCAN_DATA = 500;   	// 스캔되는 AP(Access Point)수
}
