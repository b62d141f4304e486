package com.alnedex.data;

/**
 * Plain holder for one navigation fix. No field is range-checked.
 */
public class NaviPositionData
{
    public int   siteId                   = 0;             // SiteID
    public int   buildingId               = 0;             // BuildingID
    public int   buildingLayerId          = 0;             // BuildingLayerID

    public double latitude                = 0.0;           // 위도/경도는 Layer 정보가 있을때 그 Layer의 North up에서의 좌표
    public double longitude               = 0.0;

    public float  heading 				  = 0.0f;          // 0:N, 90:E, 180:S, 270:W
    public float  IPSSimilarity           = 0.0f;          // 실내측위 유사도
    
    /**
     * Always three entries, in roll, pitch, yaw order. Heading is stored separately in degrees
     * clockwise from north.
     */
    public float[] rollPitchYaw           = new float[3];  // roll, pitch, yaw angle 값
    
    public boolean isOnUndergroundShuttle = false;         // 현재위치가 지하철과 같은 지하팟에 탑승한 상태이냐에 대한 정보
    public boolean isIPS                  = false;         // true:실내위치, false:실외위치(GPS, BLE)
}
