/*
 * Lazily created shared holder of beacon major values; the list starts empty and callers add to it
 * directly.
 */
package com.alnedex.data;

import java.util.ArrayList;
import java.util.List;

public class BeaconMajorList {
	public static BeaconMajorList beaconMajorList = null;
	public List<Integer> majors = new ArrayList<Integer>();
	
	public static BeaconMajorList getInstance() {
		if(beaconMajorList == null)
			beaconMajorList = new BeaconMajorList();
		return beaconMajorList;
	}
}
