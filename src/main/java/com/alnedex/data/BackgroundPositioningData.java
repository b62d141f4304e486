/*
 * Shared holder for the last known foreground position (map index, x/y, layer) and a flag telling
 * whether the app runs in the foreground; getInstance lazily creates the one shared instance that
 * callers read and overwrite.
 */
package com.alnedex.data;

public class BackgroundPositioningData {
    // singleton
    public static BackgroundPositioningData mBgPositionData = null;
    
    public boolean isForeground;// app run in foreground or background

    /*
     * info when app in foreground
     */
    public int mapIdx;
    public float x;
    public float y;
    public int layer;
    
    public BackgroundPositioningData() {
        
    }
    
    public BackgroundPositioningData(int mapIdx, float x, float y, int layer, boolean isForeground) {
        this.mapIdx = mapIdx;
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.isForeground = isForeground;
    }
    
    /**
     * The check is not synchronized; objects made with the five-argument constructor are separate
     * instances, not the shared one.
     */
    public static BackgroundPositioningData getInstance() {
        if(mBgPositionData == null) {
            mBgPositionData = new BackgroundPositioningData();
        }
        return mBgPositionData;
    }
}
