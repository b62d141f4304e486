/*
 * Holds the positioning database for a building or map: Wi-Fi and BLE reference data, node and
 * link tables, grid geometry, map placement and the GPS outline, mostly as public arrays filled by
 * callers. getInstance lazily creates a shared instance. Only the magnetic calibration values and
 * the Wi-Fi/BLE alpha-beta parameters go through JSON: parseData copies them into the shared
 * instance, and toString writes them out from the instance it is called on.
 */
package com.alnedex.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBData {

	public String IDX;
	public int Version;
	public int LocationID;
	public String LocationName;
	public String major;
	public String mapFileUrl;
	public float[] MgnBiasXYZ = new float[3];
	public float MgnCaliAccu = 0.0f;
	public long[] BSSID_RefAP;
	public boolean isWiFiUsed;
	public int Num_LinkInfor;
	public int Num_WifiData;
	public int Num_WifiNode;
	public int Num_RefAP;
	public int[] StartID_LinkInfor;
	public int[] ID_NodeConnected;
	/**
	 * Wi-Fi (2.4 and 5 GHz) and BLE alphas default to 1 and betas to 0; parseData keeps these
	 * defaults when the keys are absent.
	 */
	public float WifiAlpha = 1.0f;
	public float WifiBeta = 0.0f;
	public float WifiAlpha5GHz = 1.0f;
	public float WifiBeta5GHz = 0.0f;

	public int[] NodeID2MapDataID;
	public double Lati_Map;
	public double Longi_Map;
	public float Decli_Map;
	public int Ver_Map;
	public int Num_MapDataID;
	public float Ratio_Map;
	public float Node_PositionXY[][];
	public float PositionXY[][];

	public int NodeID[];
	public boolean isEndGetDbDatafromDB;

	public int OriginX_OnTheMapImage;
	public int OriginY_OnTheMapImage;
	public float dx_Grid;
	public float dy_Grid;
	public int Num_GridX;
	public int Num_GridY;
	public int Num_GridL;

	public int Num_Node;
	public float NodeDistance[];

	public short Num_NodeConnected[];

	public int Node_Layer[];

	public short MgnTHVA[][];
	public int GridLXY[][];
	public int ID2LinkedNodeID[][];

	public boolean isBleUsed;
	/**
	 * These are bit flags: 0x03 equals WIFI | BLE, so signType & SIGN_TYPE_BLE is non-zero
	 * whenever BLE is included, with or without Wi-Fi.
	 */
	public final int SIGN_TYPE_WIFI = 0x01;
	public final int SIGN_TYPE_BLE = 0x02;
	public final int SIGN_TYPE_WIFI_AND_BLE = 0x03;

	public int signType; // 1-WIFI, 2-BLE, 3-WIFI & BLE
	public int Num_BleRefAP;
	public long[] BleBSSID_RefAP;
	public float BleAlpha = 1.0f;
	public float BleBeta = 0.0f;
	public int Num_BleNode;
	public float[] layerHeight;
    //BLE positioning ref infos
    public int numOfPositioningBleBeacon; //index - beacon id
    public int[] beaconMajor; //index - beacon id
    public int[] beaconMinor; //index - beacon id
    public float[] beaconPathLoss; //index - beacon id
    public float[] beaconRssiAt1m; //index - beacon id
    public long[] beaconBssid; //index - beacon id
	public String[] beaconUuid; //index - beacon id
    public int[] beaconId; //index - beacon id
    public float[] positioningBleBeaconX; //index - beacon id
    public float[] positioningBleBeaconY; //index - beacon id
    public int[] positioningBleBeaconL; //index - beacon id
    public float[] positioningBleBeaconH; //index - beacon id
    //wifi and BLE for 3D
    public short I_BleRSSI[][];
    public long L_BleBSSID[][];
    public long L_WifiBSSID[][];
    public short I_WifiRSSI[][];

    public int numOfBuildingLayer;
    public int maxLayerLevel;
    public int minLayerLevel;
    public double[][] refLatLngVertexes;
    public double[][] refPxPyVertexes;
    public boolean[] canLayerGetGps;
    
    // gps info
    public boolean isBuildingDataExisting;
    public int buildingId;
    public int buildingGroundLayer;
    public int numOfBuildingAreaVertexes;
    public double[][] buildingAreaVertexesLatLng; // building polygon vertexes
    public int[] isWifiNode;
    
    public int trafficType;
    
    /**
     * The shared instance, used by both getInstance and parseData.
     */
    public static DBData dbData = null;
    
    public int[][][] Grid2ID;
    
    public ArrayList<String> uuidList = new ArrayList<String>();
    public ArrayList<String> allMapUuidList = new ArrayList<String>();
    
    
    public DBData()
	{
	}
	
	/**
	 * The check is not synchronized; the public constructor can still create separate instances.
	 */
	public static DBData getInstance() {
	    if(dbData == null) {
	        dbData = new DBData();
	    }
	    
	    return dbData;
	}
	
    // values are written into the shared singleton instance
    public DBData parseData(String Data) throws JSONException {
        // Malformed JSON throws JSONException here, before any field has changed.
        JSONObject jsonObject = new JSONObject(Data);

        // Each branch writes into the static dbData rather than this, so calling parseData on any
        // instance changes the shared one. dbData must already exist through getInstance, or the
        // first matching key fails with a NullPointerException.
        if (jsonObject.has("MgnBiasXYZ")) {
            JSONArray arr = jsonObject.getJSONArray("MgnBiasXYZ");
            // Copies one slot per element: more than three elements throws
            // ArrayIndexOutOfBoundsException, and fewer leave the remaining components unchanged.
            for (int i = 0; i < arr.length(); i++) {
                // Values are read as double and narrowed to float.
                double val = arr.getDouble(i);
                dbData.MgnBiasXYZ[i] = (float) val;
            }
        }

        if (jsonObject.has("MgnCaliAccu")) {
            dbData.MgnCaliAccu = (float) jsonObject.getDouble("MgnCaliAccu");
        }

        if (jsonObject.has("WifiAlpha")) {
            dbData.WifiAlpha = (float) jsonObject.getDouble("WifiAlpha");
        }

        if (jsonObject.has("WifiBeta")) {
            dbData.WifiBeta = (float) jsonObject.getDouble("WifiBeta");
        }

        if (jsonObject.has("WifiAlpha5GHz")) {
            dbData.WifiAlpha5GHz = (float) jsonObject.getDouble("WifiAlpha5GHz");
        }

        // Two key spellings are accepted, and 'WifiBeta5GHz' wins when both are present; toString
        // writes the 'WifiBeta5GHZ' spelling, which the else branch still reads back.
        if (jsonObject.has("WifiBeta5GHz")) {
            dbData.WifiBeta5GHz = (float) jsonObject.getDouble("WifiBeta5GHz");
        } else if (jsonObject.has("WifiBeta5GHZ")) {
            dbData.WifiBeta5GHz = (float) jsonObject.getDouble("WifiBeta5GHZ");
        }

        if (jsonObject.has("BleAlpha")) {
            dbData.BleAlpha = (float) jsonObject.getDouble("BleAlpha");
        }

        if (jsonObject.has("BleBeta")) {
            dbData.BleBeta = (float) jsonObject.getDouble("BleBeta");
        }

        // Returns the shared instance, which may be a different object from the one parseData was
        // called on.
        return dbData;
    }
	
	@Override
	public String toString() {
		// Unlike parseData, this reads from the current instance; the local variable hides the
		// static field of the same name.
		DBData dbData = this;
		JSONObject jsonObject = new JSONObject();
		JSONArray arrMgnBiasXYZ = new JSONArray();
		
		try {
			for (int i = 0; i < dbData.MgnBiasXYZ.length; i++) {
				arrMgnBiasXYZ.put(dbData.MgnBiasXYZ[i]);
			}
			
			jsonObject.put("MgnBiasXYZ", arrMgnBiasXYZ);
			jsonObject.put("MgnCaliAccu", dbData.MgnCaliAccu);
			
			jsonObject.put("WifiAlpha", dbData.WifiAlpha);
			jsonObject.put("WifiBeta", dbData.WifiBeta);
			
			jsonObject.put("WifiAlpha5GHz", dbData.WifiAlpha5GHz);
			jsonObject.put("WifiBeta5GHZ", dbData.WifiBeta5GHz);
			
			jsonObject.put("BleAlpha", dbData.BleAlpha);
			jsonObject.put("BleBeta", dbData.BleBeta);
			
		} catch (JSONException e){
			// On a JSON error the method returns an empty string instead of throwing.
			return "";
		}
		
		return jsonObject.toString();
	}
}
