package com.alnedex.constant;

public class Constants {

	// local unknown value
	public static final int UNKNOWN_VALUE = -1;
	
	//database
    //room type: 0-normal, 1-title, 2-convenience, 4-event, 5-stopover, 6-character
    public static final int ROOM_NORMAL = 0;
    public static final int ROOM_TITLE = 1;
    public static final int ROOM_CONVENIENCE = 2;
    /**
     * Code 3 has no constant. The values follow the list above, so do not renumber them.
     */
    public static final int ROOM_EVENT = 4;
    public static final int ROOM_STOPOVER = 5;
    public static final int ROOM_CHARACTER = 6;
    
    // preference
    public static final String PREF_AUTO_MODE_BRIGHTNESS = "autoBrightness";
    public static final String PREF_SAVE_BRIGHTNESS = "saveBrightness";
    
    public static final String KEY_MAIN_COLOR = "key_main_color";
    
    //background file upload
    public static final String KEY_IS_DB_FILE_EXISTS = "isBgFileUpload";
    /**
     * KEY_IS_DB_FILE_EXISTS above is stored under "isBgFileUpload". Changing any of these key
     * strings loses values already saved under the old key.
     */
    public static final String KEY_BG_FILE_UPLOAD_TIME = "bgFileUploadTime";
    public static final String KEY_BG_FILE_UPLOAD_INTERVAL = "bgFileUploadInterval";

    public static final String KEY_LAST_CHECK_TIME = "lastCheckTime";
//SCAN_INTERVAL
    public static final String KEY_SCAN_INTERVAL = "keyScanInterval";
    
    public static final String KEY_MAP_NAME = "keyMapName";// map name
    public static final String KEY_MAPID_LIST = "mapIdList";// map id list
    
    public static final String KEY_OUT_BUILDING_COUNT = "outBuildingCount";// out of building count
}
