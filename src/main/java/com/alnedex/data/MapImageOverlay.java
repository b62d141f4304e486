package com.alnedex.data;

/**
 * The overlay spans the SW to NE corners and is then rotated clockwise by rotationInDegree.
 */
public class MapImageOverlay
{
	public double SWLat = 0.0;				// Latitude of the lower left  corner of the desired overlay placement. 
	public double SWLng = 0.0;				// Longitude of the lower left corner of the desired overlay placement. 
	public double NELat = 0.0;				// Latitude of the upper right corner of the desired overlay placement. 
	public double NELng = 0.0;				// Longitude of the upper right corner of the desired overlay placement. 
	public double rotationInDegree = 0.0;	// Clockwise rotation in degrees.
}
