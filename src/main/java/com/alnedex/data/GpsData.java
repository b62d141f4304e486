package com.alnedex.data;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsData
{	
	public static GpsData mGpsData;
	
    public boolean canGetLocation = false;           // GPS/Cellular 중 하나가 활성화되어 있으면,  canGetLocation = true;
    public boolean isNewLocationData = false;        // 새로운 위치 데이터일 때 isNewLocationData = true;
    public boolean hasHorizontalAccuracy = false;    // 이번에 정상적인 Horizontal 정확도 데이터를 받았을 때 true
    public boolean hasAltitude = false;              // 이번에 정상적인 고도 데이터를 받았을 때 true
    public boolean hasVerticalAccuracy = false;      // 이번에 정상적인 Vertical 정확도 데이터를 받았을 때 true
	public int Provider = 0;                         //  1:Network, 2:GPS
	public int SatelliteCount = 0; 
	public double Latitude = 0.0;					 // 위도
	public double Longitude = 0.0; 				     // 경도
	public double Altitude = 0.0;    				 // 해면 위로부터의 고도  
	public float Bearing = 0.0f;                     // 위도, 경도, 고도값 같이 GPS 데이터를 받는 방위값이 있다면 여기에 저장
	public float Speed = 0.0f;                       // 위도, 경도, 고도값 같이 GPS 데이터를 받는 시점의 속도값이 있다면 여기에 저장
	public float HorizontalAccuracy = 0.0f;          // 수평 방향으로의 정밀도를 표시(미터단위)
	public float VerticalAccuracy = 0.0f;            // 수직 방향으로의 정밀도를 표시(미터단위)
    public long LocationTimeStampMS;        		 // 위도, 경도, 고도 등의 수신위치 정보 생성 시간(유닉스시간)

    /**
     * Lazily creates one shared instance. Later calls return the same object, whose fields
     * parseData and clearData overwrite in place.
     */
    public static GpsData getInstance()
	{
	   if (mGpsData == null)
	   {
		   mGpsData = new GpsData();
	   }
	      
	   return mGpsData;
	}
	
	/**
	 * Partial update: only keys present in the JSON overwrite fields, and absent ones keep their
	 * earlier values. Bearing and Speed are never read here. Malformed JSON or a wrongly typed
	 * value throws JSONException, possibly after earlier fields were already set.
	 */
	public GpsData parseData(String data)
			throws JSONException
	{
		JSONObject jsonData		= new JSONObject(data);

		if(jsonData.has("canGetLocation")) 				this.canGetLocation 			= jsonData.getBoolean("canGetLocation");
		if(jsonData.has("isNewLocationData")) 			this.isNewLocationData 			= jsonData.getBoolean("isNewLocationData");
		if(jsonData.has("hasHorizontalAccuracy")) 		this.hasHorizontalAccuracy 		= jsonData.getBoolean("hasHorizontalAccuracy");
		if(jsonData.has("hasAltitude")) 				this.hasAltitude 				= jsonData.getBoolean("hasAltitude");
		if(jsonData.has("hasVerticalAccuracy")) 		this.hasVerticalAccuracy 		= jsonData.getBoolean("hasVerticalAccuracy");

	   	if(jsonData.has("Provider")) 					this.Provider 					= jsonData.getInt("Provider");
	   	if(jsonData.has("SatelliteCount")) 				this.SatelliteCount 			= jsonData.getInt("SatelliteCount");
	   	
	   	if(jsonData.has("Latitude")) 					this.Latitude 					= jsonData.getDouble("Latitude");
	   	if(jsonData.has("Longitude")) 					this.Longitude 					= jsonData.getDouble("Longitude");
	   	if(jsonData.has("Altitude")) 					this.Altitude 					= jsonData.getDouble("Altitude");
	   	// Narrowed to float, so any extra double precision is dropped.
	   	if(jsonData.has("HorizontalAccuracy")) 			this.HorizontalAccuracy			= (float)jsonData.getDouble("HorizontalAccuracy");
	   	if(jsonData.has("VerticalAccuracy")) 			this.VerticalAccuracy			= (float)jsonData.getDouble("VerticalAccuracy");
	   	
	   	if(jsonData.has("LocationTimeStampMS")) 		this.LocationTimeStampMS		= jsonData.getLong("LocationTimeStampMS");
		
		return this;
	}
	
	/**
	 * Bearing, Speed and LocationTimeStampMS are not reset and keep their last values.
	 */
	public void clearData()
	{
		this.canGetLocation 			= false;     	
		this.isNewLocationData 			= false;   
		this.hasHorizontalAccuracy 		= false;
		this.hasAltitude 				= false;     
		this.hasVerticalAccuracy 		= false;     
		this.Provider 					= 0; 		    
		this.SatelliteCount 			= 0;  	    
		this.Latitude 					= 0;
		this.Longitude					= 0;  
		this.Altitude 					= 0;
		this.HorizontalAccuracy			= 0;
		this.VerticalAccuracy			= 0;  	
	}
	
	/**
	 * Writes every field that parseData reads, so the output can be fed back to parseData. A NaN
	 * or infinite double makes put throw, and the whole result is then an empty string.
	 */
	@Override
	public String toString()
	{
		JSONObject jsonData = new JSONObject();	
	      	
		try
		{
			jsonData.put("canGetLocation", 				this.canGetLocation);
			jsonData.put("isNewLocationData", 			this.isNewLocationData);
			jsonData.put("hasHorizontalAccuracy", 		this.hasHorizontalAccuracy);
			jsonData.put("hasAltitude", 				this.hasAltitude);
			jsonData.put("hasVerticalAccuracy", 		this.hasVerticalAccuracy);
			jsonData.put("Provider", 					this.Provider); 		
			jsonData.put("SatelliteCount", 				this.SatelliteCount);  
			jsonData.put("Latitude", 					this.Latitude);
			jsonData.put("Longitude", 					this.Longitude);  
			jsonData.put("Altitude", 					this.Altitude);
			jsonData.put("HorizontalAccuracy", 			this.HorizontalAccuracy);
			jsonData.put("VerticalAccuracy", 			this.VerticalAccuracy);
			jsonData.put("LocationTimeStampMS", 		this.LocationTimeStampMS);
		}	
		catch (JSONException e) {
			return "";
		}
		
		return jsonData.toString();
	}		
}
