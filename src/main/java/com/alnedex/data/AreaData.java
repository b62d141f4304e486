package com.alnedex.data;

public class AreaData {
    
    public int id;      // GeofenceID or ZoneID according to TYPE
    public int type;    // Area:1 POI:2
    public int siteId;
    public int numOfAreaVertexes;
    public double[][] areaVertexesLatLng; // outdoor polygon vertexes 
    
    // indoor area
    public int[] MapIds;
    public int layer;
    public int[] ZoneIds;
    
    /* 
     * GPS
     */
    // Waypoint related
    public double[] centerLatLng = new double[2];
    
    // monitoring zone data
    public String monitoringZoneName = "";
    /**
     * Event settings default to calibration times of 5, 60 and 5, and to maximum counts of -1,
     * until zone data sets them.
     */
    public int enterEventCalibrationTime = 5;
    public int enterEventMaximumCount = -1;
    public int stayEventCalibrationTime = 60;
    public int stayEventMaximumCount = -1;
    public int leaveEventCalibrationTime = 5;
    public int leaveEventMaximumCount = -1;
    
}
