/*
 * Lazily created shared holder of beacon UUID strings; the list starts empty and is filled by
 * callers.
 */
package com.alnedex.data;

import java.util.ArrayList;
import java.util.List;

public class BeaconUUIDList {
	public static BeaconUUIDList beaconUUIDList;

	public List<String> uuids = new ArrayList<String>();
	
	public static BeaconUUIDList getInstance() {
		if(beaconUUIDList == null)
			beaconUUIDList = new BeaconUUIDList();
		return beaconUUIDList;
	}
}
