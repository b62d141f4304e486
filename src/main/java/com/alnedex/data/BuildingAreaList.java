package com.alnedex.data;

import java.util.List;

/*
 *  used to store within-map area info  
 */
public class BuildingAreaList {
    
   // singleton
    public static BuildingAreaList buildingAreaList = null;
    
    public List<AreaData> AreaList; // area list data in one building
    
    /**
     * Creates only the holder. AreaList stays null until something assigns it.
     */
    public static BuildingAreaList getInstance() {
        if(buildingAreaList == null) {
            buildingAreaList = new BuildingAreaList();
        }
        return buildingAreaList;
    }

}
