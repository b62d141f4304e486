/*
 * Lazily created shared holder of floor names; nameList starts as a one-element array holding an
 * empty string, not as an empty array.
 */
package com.alnedex.data;

public class FloorNameData {
	//singleton
	public static FloorNameData floorNameData;
	
	public String[] nameList = {""};
	
	public static FloorNameData getInstance() {
		if(floorNameData == null)
			floorNameData = new FloorNameData();
		return floorNameData;
	}
}
