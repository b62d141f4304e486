/*
 * Pairs a building id with a layer index, both starting at 0.
 */
package com.alnedex.data;

public class BldLayer {
	public int bldId;
	public int bldLayerIdx;
	
	public BldLayer() {
		bldId = 0;
		bldLayerIdx = 0;
	}
}
