/*
 * Holds one shared wireless scan snapshot in parallel arrays sized to
 * MAX_NUMBER_OF_WIRELESS_SCAN_DATA (500), where the first NumAP slots are the ones in use.
 * parseData fills i_level, L_BSSID, NumAP and two flags from JSON, toString writes the same fields
 * back using only the first NumAP entries, and clearData resets the arrays and counters. S_BSSID,
 * S_SSID and is5GHz take no part in the JSON exchange.
 */
package com.alnedex.data;

import com.alnedex.util.DLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiData
{	
	public static WifiData mWifiData;

	public int NumAP; 				// 총 Access Point 수
	public short[] i_level;			// Access Point 신호측정값(dBm)
	public String[] S_BSSID;		// Access Point MAC 주소
	public String[] S_SSID;			// Access Point SSID
	public long[] L_BSSID;			// Access Point Bssid(Number)
	public boolean[] is5GHz;		// Access Point Channel이 5GHz(BLE는 false)일 경우 true
	public boolean Wifi_Vector_New;
	public boolean Wifi_Vector_1stInput;
	public boolean isNeedNewWifi_Vector;

    /**
     * Allocates every array at full capacity once, so later calls overwrite slots instead of
     * resizing.
     */
    public WifiData()
    {
    	i_level				= new short[IPSClassSizeDefine.MAX_NUMBER_OF_WIRELESS_SCAN_DATA];
    	S_BSSID				= new String[IPSClassSizeDefine.MAX_NUMBER_OF_WIRELESS_SCAN_DATA];
    	S_SSID				= new String[IPSClassSizeDefine.MAX_NUMBER_OF_WIRELESS_SCAN_DATA];
    	L_BSSID				= new long[IPSClassSizeDefine.MAX_NUMBER_OF_WIRELESS_SCAN_DATA];
    	is5GHz				= new boolean[IPSClassSizeDefine.MAX_NUMBER_OF_WIRELESS_SCAN_DATA];
    	
    	Wifi_Vector_New			= false;
    	Wifi_Vector_1stInput	= false;
    	
    	isNeedNewWifi_Vector = false;
    }
    
    public static WifiData getInstance()
	{
	   if (mWifiData == null)
	   {
		   mWifiData = new WifiData();
	   }
	      
	   return mWifiData;
	}
    
    /**
     * Walks all 500 slots, not only NumAP, so stale entries from an earlier, larger scan are also
     * blanked; string slots become empty strings, not null.
     */
    public void clearData()
    {
    	this.NumAP				= 0; 		

    	for(int index = 0; index < IPSClassSizeDefine.MAX_NUMBER_OF_WIRELESS_SCAN_DATA; ++index)
    	{
    		this.i_level[index]	= 0;			
    		this.S_BSSID[index]	= "";		
    		this.S_SSID[index]	= "";			
    		this.L_BSSID[index]	= 0;			
    		this.is5GHz[index]	= false;		
    	}
    	this.Wifi_Vector_New	= false;        			
    	this.Wifi_Vector_1stInput	= false;  		
    }
    
	/**
	 * Only keys that are present are applied. Array entries are written from index 0 upward, so a
	 * shorter array leaves earlier values past its end, and more than 500 entries throws
	 * ArrayIndexOutOfBoundsException. NumAP is read on its own, apart from the arrays' lengths.
	 */
	public WifiData parseData(String data)
			throws JSONException
	{
		JSONObject jsonData		= new JSONObject(data);

		if(jsonData.has("i_level")) 
		{
			JSONArray levels		= jsonData.getJSONArray("i_level");
			for(int index = 0; index < levels.length(); ++index)
			{
				this.i_level[index]	= (short) levels.getInt(index);				
			}			
		}

		if(jsonData.has("L_BSSID")) 
		{
			JSONArray levels		= jsonData.getJSONArray("L_BSSID");
			for(int index = 0; index < levels.length(); ++index)
			{
				this.L_BSSID[index]	= (long) levels.getLong(index);				
			}			
		}
		
		if(jsonData.has("NumAP")) 				this.NumAP 				= (int) jsonData.getInt("NumAP");
		if(jsonData.has("Wifi_Vector_New")) 		this.Wifi_Vector_New 		= (boolean) jsonData.getBoolean("Wifi_Vector_New");
		if(jsonData.has("Wifi_Vector_1stInput")) 	this.Wifi_Vector_1stInput 	= (boolean) jsonData.getBoolean("Wifi_Vector_1stInput");
		
		return this;
	}
	
	@Override
	public String toString()
	{
		JSONObject jsonData 		= new JSONObject();	
		JSONArray  alLevels 		= new JSONArray();
      	
		try 
		{			
			// Only the first NumAP slots are written, e.g. NumAP 3 gives three-element i_level and
			// L_BSSID arrays.
			for(int index = 0; index < this.NumAP; ++index)  
			{
				alLevels.put(this.i_level[index]);
			}			
			jsonData.put("i_level", alLevels);

			JSONArray  alBssids		= new JSONArray();
			for(int index = 0; index < this.NumAP; ++index)  
			{
				alBssids.put(this.L_BSSID[index]);
			}			
			jsonData.put("L_BSSID", alBssids);

			jsonData.put("NumAP", this.NumAP);
			jsonData.put("Wifi_Vector_New", this.Wifi_Vector_New);
			jsonData.put("Wifi_Vector_1stInput", this.Wifi_Vector_1stInput);
		}	
		catch (JSONException e) {
			DLog.e("IPSSDK", "wifiData.toString() : " +  e);
			return "";
		}
		
		return jsonData.toString();
	}	
}
