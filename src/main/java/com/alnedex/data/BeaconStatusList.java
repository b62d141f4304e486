package com.alnedex.data;

import java.util.ArrayList;
import java.util.List;

public class BeaconStatusList {
    public static BeaconStatusList beaconStatusList = null;
    
    public List<BeaconStatus> beaconStatuses = new ArrayList<BeaconStatus>(); //summarize info of map beacon list and online background file list
    public long lastUpdateTime = 0;
    
    /**
     * Created lazily on first call. beaconStatuses starts empty and lastUpdateTime starts at 0.
     */
    public static BeaconStatusList getInstance() {
        if(beaconStatusList == null)
            beaconStatusList = new BeaconStatusList();
        
        return beaconStatusList;
    }
    

}
