/*
 * Holds one shared snapshot of motion, magnetic and pressure readings, plus flags telling which
 * readings have arrived. parseData merges a JSON object into the existing fields key by key, and
 * toString writes them back as JSON, with each array field becoming a JSON array of its full fixed
 * length. Both work on the same instance, so a parse only changes the values its input names and
 * leaves the rest as earlier parses or the constructor set them.
 */
package com.alnedex.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorData
{
	public static SensorData mSensorData;
	
	public float[] 		AccXYZ;
	public float[] 		GrvXYZ;
	
	public float[] 		UGyrXYZ;				// Gyroscope가 파이썬에서 사용하던대로 Covariance가 보정되지 않았을 때 저장값
	public float[] 		CGyrXYZ;				// Gyroscope가 파이썬에서 사용하던대로 Covariance가 보정된 후의 저장값
	public long[] 		TimeStampGyr;
	public float[]		UMgnXYZ;
	public float[]		CMgnXYZ;
	public int			MgnAccuracy;			// 정확도에 대한 정보가 0(ACCURACY_UNRELIABLE), 1(LOW), 2(MEDIUM), 3(HIGH)순으로 커짐, 4로 오면 camera용 calibration이 필요
	public float		AtmPressure;
	public float		AtmPressureHeight;
	public float		Azimuth;				// Android 방식의 azimuth(자북을 기준으로 한 진북의 회전각도)의 자체 계산값(Magnetic Field 데이터 기준)
	/**
	 * Each isGot flag only changes when parseData receives its key; nothing in this class sets
	 * them true by itself.
	 */
	public boolean		isGotUMgnXYZ;
	public boolean		isGotUGyrXYZ;
	public boolean		isGotCGyrXYZ;
	public boolean		isGotGrvXYZ;
	public boolean		isGotAtmPressure;
	
	
    /**
     * The array lengths fixed here bound what parseData may write: three for AccXYZ, GrvXYZ and
     * CGyrXYZ, six for UGyrXYZ and UMgnXYZ, four for CMgnXYZ and two for TimeStampGyr.
     */
    public SensorData()
    {
    	AccXYZ			= new float[3];
    	GrvXYZ			= new float[3];
    	
    	UGyrXYZ			= new float[6];			// Gyroscope가 파이썬에서 사용하던대로 Covariance가 보정되지 않았을 때 저장값
    	CGyrXYZ			= new float[3];			// Gyroscope가 파이썬에서 사용하던대로 Covariance가 보정된 후의 저장값
    	TimeStampGyr	= new long[2];
    	UMgnXYZ			= new float[6];
    	CMgnXYZ			= new float[4];
    	MgnAccuracy		= 5;					// 여기에 5를 넣으면 현재는 0, 1, 2, 3의 값이 사용상 문제가 되기때문에..., 해당 정보가 초기나 미수신상태에서는 5가 되도록...
    	AtmPressure		= 0f;
    	AtmPressureHeight = 0f ;
    	Azimuth			= 0f;
    	isGotUMgnXYZ		= false;
    	isGotUGyrXYZ		= false;
    	isGotCGyrXYZ		= false;
    	isGotGrvXYZ			= false;
    	isGotAtmPressure	= false;
    }
    
    public static SensorData getInstance()
	{
	   if (mSensorData == null)
	   {
		   mSensorData = new SensorData();
	   }
	      
	   return mSensorData;
	}
	
	/**
	 * Each array key overwrites elements from index 0 for as many entries as the JSON array holds;
	 * a shorter array keeps the old tail, e.g. [1.5] into AccXYZ {0,2,3} gives {1.5,2,3}, and a
	 * longer one throws ArrayIndexOutOfBoundsException after the earlier elements were already
	 * written. A missing key leaves the field untouched, and a failing getter throws
	 * JSONException, also after earlier fields were updated.
	 */
	public SensorData parseData(String data) 
			throws JSONException
	{
		JSONObject 	jsonData		= new JSONObject(data);
		
		if(jsonData.has("AccXYZ"))
		{
		    JSONArray accXYZ = jsonData.getJSONArray("AccXYZ");
			
		    for(int i = 0; i < accXYZ.length(); ++i)
		    {
		    	// Numbers arrive as double and are narrowed to float, so precision beyond float is
		    	// dropped.
		    	AccXYZ[i] = (float) accXYZ.getDouble(i);
		    }
		}
		
		if(jsonData.has("GrvXYZ"))
		{
			JSONArray grvXYZ = jsonData.getJSONArray("GrvXYZ");
			
		    for(int i = 0; i < grvXYZ.length(); ++i)
		    {
		    	GrvXYZ[i] = (float) grvXYZ.getDouble(i);
		    }
		}
		
		if(jsonData.has("UGyrXYZ"))
		{
			JSONArray uGyrXYZ = jsonData.getJSONArray("UGyrXYZ");
			
		    for(int i = 0; i < uGyrXYZ.length(); ++i)
		    {
		    	UGyrXYZ[i] = (float) uGyrXYZ.getDouble(i);
		    }
		}
		
		if(jsonData.has("CGyrXYZ"))
		{
			JSONArray cGyrXYZ = jsonData.getJSONArray("CGyrXYZ");
			
		    for(int i = 0; i < cGyrXYZ.length(); ++i)
		    {
		    	CGyrXYZ[i] = (float) cGyrXYZ.getDouble(i);
		    }
		}
		
		if(jsonData.has("TimeStampGyr"))
		{
			JSONArray TimeStampGyr_List = jsonData.getJSONArray("TimeStampGyr");
			
		    for(int i = 0; i < TimeStampGyr_List.length(); ++i)
		    {
		    	// Read as long because the values are timestamps; getLong on a fractional number
		    	// truncates it.
		    	TimeStampGyr[i] = (long) TimeStampGyr_List.getLong(i);
		    }
		}
		
		if(jsonData.has("UMgnXYZ"))
		{
			JSONArray uMgnXYZ = jsonData.getJSONArray("UMgnXYZ");
			
		    for(int i = 0; i < uMgnXYZ.length(); ++i)
		    {
		    	UMgnXYZ[i] = (float) uMgnXYZ.getDouble(i);
		    }
		}
		
		if(jsonData.has("CMgnXYZ"))
		{
			JSONArray cMgnXYZ = jsonData.getJSONArray("CMgnXYZ");
			
		    for(int i = 0; i < cMgnXYZ.length(); ++i)
		    {
		    	CMgnXYZ[i] = (float) cMgnXYZ.getDouble(i);
		    }
		}
		
		// MgnAccuracy keeps its constructor value 5 until a JSON input carries this key.
		if(jsonData.has("MgnAccuracy"))			MgnAccuracy 		= jsonData.getInt("MgnAccuracy");
		if(jsonData.has("AtmPressure"))			AtmPressure 		= (float) jsonData.getDouble("AtmPressure");
		if(jsonData.has("AtmPressureHeight"))	AtmPressureHeight 	= (float) jsonData.getDouble("AtmPressureHeight");
		if(jsonData.has("Azimuth"))				Azimuth 			= (float) jsonData.getDouble("Azimuth");
		if(jsonData.has("isGotUMgnXYZ"))		isGotUMgnXYZ 		= jsonData.getBoolean("isGotUMgnXYZ");
		if(jsonData.has("isGotUGyrXYZ"))		isGotUGyrXYZ 		= jsonData.getBoolean("isGotUGyrXYZ");
		if(jsonData.has("isGotCGyrXYZ"))		isGotCGyrXYZ 		= jsonData.getBoolean("isGotCGyrXYZ");
		if(jsonData.has("isGotGrvXYZ"))			isGotGrvXYZ 		= jsonData.getBoolean("isGotGrvXYZ");
		if(jsonData.has("isGotAtmPressure"))	isGotAtmPressure 	= jsonData.getBoolean("isGotAtmPressure");
		
		return this;
	}
	
	@Override
	public String toString()
	{
		JSONObject 	jsonData 	= new JSONObject();
		JSONArray 	accXYZ 		= new JSONArray();
		JSONArray 	grvXYZ 		= new JSONArray();
		JSONArray 	uGyrXYZ 	= new JSONArray();
		JSONArray 	cGyrXYZ 	= new JSONArray();
		JSONArray 	TimeStampGyr_List 	= new JSONArray();
		JSONArray 	uMgnXYZ 	= new JSONArray();
		JSONArray 	cMgnXYZ 	= new JSONArray();

		// Float values are widened to double when put, so a value such as 0.1f is written as
		// 0.10000000149011612. A NaN or infinite reading makes org.json throw JSONException, and
		// the whole method then returns an empty string.
		try 
		{
			//Accelerometer XYZ
			for(int i = 0; i < this.AccXYZ.length; ++i)		accXYZ.put(this.AccXYZ[i]); 			
			// Each array is written at its full allocated length, regardless of how many elements
			// the last parse supplied.
			jsonData.put("AccXYZ", accXYZ);

			//Gravity XYZ
			for(int i = 0; i < this.GrvXYZ.length; ++i)  	grvXYZ.put(this.GrvXYZ[i]);  			
			jsonData.put("GrvXYZ", grvXYZ);
			
			// UGyrXYZ : Gyroscope가 파이썬에서 사용하던대로 Covariance가 보정되지 않았을 때 저장값
			for(int i = 0; i < this.UGyrXYZ.length; ++i)  	uGyrXYZ.put(this.UGyrXYZ[i]);  
			jsonData.put("UGyrXYZ", uGyrXYZ);

			// CGyrXYZ : Gyroscope가 파이썬에서 사용하던대로 Covariance가 보정된 후의 저장값
			for(int i = 0; i < this.CGyrXYZ.length; ++i)  	cGyrXYZ.put(this.CGyrXYZ[i]);  
			jsonData.put("CGyrXYZ", cGyrXYZ);
			
			// TimeStampGyr : 파이썬에서 사용하던대로 각 나노타임으로 저장
			for(int i = 0; i < this.TimeStampGyr.length; ++i)  	TimeStampGyr_List.put(this.TimeStampGyr[i]);  
			jsonData.put("TimeStampGyr", TimeStampGyr_List);
			
			for(int i = 0; i < this.UMgnXYZ.length; ++i)  	uMgnXYZ.put(this.UMgnXYZ[i]);  			
			jsonData.put("UMgnXYZ", uMgnXYZ);
			
			for(int i = 0; i < this.CMgnXYZ.length; ++i)  	cMgnXYZ.put(this.CMgnXYZ[i]);  			
			jsonData.put("CMgnXYZ", cMgnXYZ);
			
			jsonData.put("MgnAccuracy",				this.MgnAccuracy);
			jsonData.put("AtmPressure",				this.AtmPressure);
			jsonData.put("AtmPressureHeight",		this.AtmPressureHeight);
			jsonData.put("isGotUMgnXYZ",			this.isGotUMgnXYZ);
			
			jsonData.put("isGotUGyrXYZ",			this.isGotUGyrXYZ);	// Gyroscope가 파이썬에서 사용하던대로 Covariance가 보정되지 않았을 때 저장값
			jsonData.put("isGotCGyrXYZ",			this.isGotCGyrXYZ);	// Gyroscope가 파이썬에서 사용하던대로 Covariance가 보정된 후의 저장값

			jsonData.put("isGotGrvXYZ",				this.isGotGrvXYZ);
			jsonData.put("isGotAtmPressure",		this.isGotAtmPressure);
		} 
		catch (JSONException e) 
		{
			return "";
		}
		
		return jsonData.toString();
	}
}
