/*
 * Holds one BLE scan snapshot: parallel arrays of RSSI levels and beacon ids, a count of valid
 * entries, and two flags. parseData copies the fields found in a JSON string into this object,
 * toString writes the first NumBeacon entries back out as JSON, and clearData resets everything to
 * zero. A synchronized getInstance provides a lazily created shared instance.
 */
package com.alnedex.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BleData {
	// Singleton
	private static BleData mBleData;
	
	public short[] i_level;          // BLE RSSI
	public long[] l_BSSID;      // BLE beacon ID
	public int     NumBeacon;           // Num of BLE beacons
	public boolean Beacon_Vector_New;
	public boolean Beacon_Vector_1stInput;

	/**
	 * Both arrays are fixed at 500 slots; NumBeacon, which defaults to 0, says how many slots are
	 * in use.
	 */
	public BleData() {
		i_level    = new short[500];
		l_BSSID    = new long  [500];
		Beacon_Vector_New    = false;
		Beacon_Vector_1stInput    = false;		
	}
	
	public static synchronized BleData getInstance() {
		if(mBleData == null)
			mBleData = new BleData();
		return mBleData;
	}
	
	/**
	 * Set value from Json string
	 * @throws JSONException
	 */
	public BleData parseData(String Data) throws JSONException {
        BleData bleData = this;
        
        JSONObject jsonObject = new JSONObject(Data);

        // Arrays are copied slot by slot from index 0. Slots past the JSON array's length keep
        // their old values, and a JSON array longer than 500 throws
        // ArrayIndexOutOfBoundsException.
        if (jsonObject.has("i_level")) {
            JSONArray arr = jsonObject.getJSONArray("i_level");
            for (int i = 0; i < arr.length(); i++) {
                // The int is narrowed to short, so only the low 16 bits survive and values outside
                // -32768..32767 wrap around.
                int val = arr.getInt(i);
                bleData.i_level[i] = (short) val;
            }
        }

		if (jsonObject.has("l_BSSID")) {
			JSONArray arr = jsonObject.getJSONArray("l_BSSID");
			for (int i = 0; i < arr.length(); i++) {
				long val = arr.getLong(i);
				bleData.l_BSSID[i] = val;
			}
		}

        // A missing key leaves the current value unchanged, so parsing into a used instance mixes
        // old and new data unless clearData ran first.
        if (jsonObject.has("NumBeacon")) {
            bleData.NumBeacon = jsonObject.getInt("NumBeacon");
        }

        if (jsonObject.has("Beacon_Vector_New")) {
            bleData.Beacon_Vector_New = jsonObject.getBoolean("Beacon_Vector_New");
        }

        if (jsonObject.has("Beacon_Vector_1stInput")) {
            bleData.Beacon_Vector_1stInput = jsonObject.getBoolean("Beacon_Vector_1stInput");
        }

		// Returns this same object, not a copy.
		return bleData;
	}

	/**
	 * Clear all value set to 0
	 */
	public void clearData() {
        BleData bleData= this;
        bleData.NumBeacon = 0;
        // The bound of 500 matches the array size set in the constructor.
        for (int i=0; i<500; ++i){
            bleData.i_level[i] = 0;
            bleData.l_BSSID[i] = 0;
        }
        bleData.Beacon_Vector_New = false;
        bleData.Beacon_Vector_1stInput = false;
    }

	@Override
	public String toString() {
		BleData bleData = this;
		JSONObject jsonObject = new JSONObject();
		JSONArray arrLevel = new JSONArray();

		try {
			// Writes only the first NumBeacon entries, so parseData reading this output restores
			// the same count and values.
			for (int i = 0; i < bleData.NumBeacon; i++) {
				arrLevel.put(bleData.i_level[i]);
			}

			jsonObject.put("i_level", arrLevel);

			JSONArray arrLBSSID = new JSONArray();
			for (int i = 0; i < bleData.NumBeacon; i++) {
				arrLBSSID.put(bleData.l_BSSID[i]);
			}

			jsonObject.put("l_BSSID", arrLBSSID);
			jsonObject.put("NumBeacon", bleData.NumBeacon);
			jsonObject.put("Beacon_Vector_New", bleData.Beacon_Vector_New);
			jsonObject.put("Beacon_Vector_1stInput", bleData.Beacon_Vector_1stInput);
		} catch (JSONException e) {
			// On a JSON error the method returns an empty string instead of throwing.
			return "";
		}

		return jsonObject.toString();
	}
}
