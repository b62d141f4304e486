/*
 * Holds the preference keys, numeric data-type codes, map type codes and relative server API paths
 * used by the client. The type codes are built from TYPE_INCREMENT and from each other, so each
 * lands on a distinct multiple of 100,000,000. The API paths are relative and end in '?', so query
 * parameters go directly after them.
 */
package com.alnedex.constant;

public class ApiValues {
    // url
    public static final String KEY_SERVER_URL = "keyServerUrl"; // Server接続エンドポイントURL
    // language
    public static final String KEY_LANGUAGE = "keyLanguage";
    // Space API value
    public static final int    TYPE_INCREMENT = 100000000;
    /**
     * TYPE_MAP_INFO is one increment (100,000,000); every type code below derives from it or from
     * a neighbour, so changing TYPE_INCREMENT shifts them all together.
     */
    public static final int    TYPE_MAP_INFO  = TYPE_INCREMENT;// 建物ID・マップID
    /**
     * Doubling gives 200,000,000; the *1 on the next line keeps that value, so the node DB file
     * code is 300,000,000.
     */
    public static final int    TYPE_NODE_INFO   = TYPE_MAP_INFO*2 ;//Node ファイル
    public static final int    TYPE_NODE_INFO_DB_FILE   = TYPE_NODE_INFO*1+TYPE_INCREMENT;//Node DB PAK ファイル
    /**
     * Doubling the node code gives 400,000,000, and its DB file code is one step higher at
     * 500,000,000.
     */
    public static final int    TYPE_MEASURE_INFO   = TYPE_NODE_INFO*2 ;// 測定点ファイル
    public static final int    TYPE_MEASURE_INFO_DB_FILE   = TYPE_MEASURE_INFO+TYPE_INCREMENT ;//測定点DB PAK ファイル
    /**
     * One-increment steps follow: navi 600,000,000, navi DB 700,000,000, Wi-Fi list 800,000,000,
     * room 900,000,000.
     */
    public static final int    TYPE_NAVI_INFO  = TYPE_MEASURE_INFO_DB_FILE+TYPE_INCREMENT; // Link ファイル
    public static final int    TYPE_NAVI_INFO_DB_FILE   = TYPE_NAVI_INFO+TYPE_INCREMENT ;//Link DB PAK ファイル
    public static final int    TYPE_WIFI_DATA_LIST   = TYPE_NAVI_INFO_DB_FILE+TYPE_INCREMENT ;// Wi-Fiデータリスト
    public static final int    TYPE_ROOM_INFO   = TYPE_WIFI_DATA_LIST+TYPE_INCREMENT ;//RoomInfo ファイル
    /**
     * Doubling the measure DB code (500,000,000) gives 1,000,000,000, the base for the next lists
     * at 1,100,000,000, 1,200,000,000 and 1,300,000,000.
     */
    public static final int    TYPE_FLOOR_LIST   = TYPE_MEASURE_INFO_DB_FILE*2; // 階数リスト
    public static final int    TYPE_BLE_BEACON_LIST   = TYPE_FLOOR_LIST+TYPE_INCREMENT ; // ブルートゥースビーコンリスト
    public static final int    TYPE_SITE_INFO_LIST   = TYPE_BLE_BEACON_LIST+TYPE_INCREMENT; // サイト情報リスト
    public static final int    TYPE_MONITORING_ZONE_LIST   = TYPE_SITE_INFO_LIST+TYPE_INCREMENT ; // モニタリングゾーンリスト
    /**
     * Adds two increments to reach 1,500,000,000 because 1,400,000,000 belongs to TYPE_MAP_FILE on
     * the next line; changing either one can make the two codes collide.
     */
    public static final int    TYPE_EVENT_LIST   = TYPE_MONITORING_ZONE_LIST+TYPE_INCREMENT*2 ; // イベントリスト
    public static final int    TYPE_MAP_FILE  = TYPE_MONITORING_ZONE_LIST+TYPE_INCREMENT;// map png/jpg
    /**
     * 2,000,000,000 is close to Integer.MAX_VALUE (2,147,483,647): one more increment
     * (2,100,000,000) still fits in an int, but two more would overflow.
     */
    public static final int    TYPE_UPLOAD_BATTERY_LEVELS   = TYPE_FLOOR_LIST*2 ; // アップロードバーテリーレベルズ

    /**
     * MAP_TYPE_NONE is 0, so an int field left at its default value reads as having no map type.
     */
    public static final int    MAP_TYPE_2D  = 1;// 2D
    public static final int    MAP_TYPE_3D  = 2;// 3D
    public static final int    MAP_TYPE_NONE  = 0;// none

    /**
     * Each path ends in '?', so query parameters can be appended without adding a separator.
     */
    public static String API_APPID = "API/v1_0/appId?";
    public static String API_MAP_FLOOR_LIST   = "API/v1_0/mapFloorList?" ;
    public static String API_MAP_POSITION_LIST   = "API/v1_0/mapPositionList?" ;// 座標系取得
    public static String API_MAP_DATA_LIST   = "API/v1_0/buildingDataList?" ;

    public static String API_DATA_CHECK_LIST = "API/v1_0/dataCheckList?" ;
    public static String API_WIFI_DATA_LIST   = "API/v1_0/mWifiDataList?" ; 
    public static String API_BLE_BEACON_LIST   = "API/v1_0/bleBeaconList?" ;
    public static String API_TEST_MEASURE_DATA_1_LIST   = "API/v1_0/measureData1TestList?" ; 
    public static String API_TEST_MEASURE_DATA_2_LIST   = "API/v1_0/measureData2TestList?" ; 
    public static String API_MEASURE_DATA_1_LONG_LIST   = "API/v1_0/measureData1List_Long?" ; 
    public static String API_MEASURE_DATA_2_LONG_LIST   = "API/v1_0/measureData2List_Long?" ; 
    public static String API_MEASURE_DATA_3_LIST   = "API/v1_0/measureData3List?" ; 
    public static String API_POSITION_JSON_UPLOAD   = "API/v1_0/positionJsonUpload?" ; 

    public static String API_BLE_BEACON_JSON_UPLOAD   = "API/v1_0/bleBeaconJsonUpload?" ;

    public static String API_LOG_UPLOAD   = "API/v1_0/logUpload?" ;
    public static String API_SITE_DATA_CHECK   = "API/v1_0/siteDataCheckList?" ;
    public static String API_SITE_DATA   = "API/v1_0/siteData?" ;
    public static String API_MONITORING_ZONE_LIST   = "API/v1_0/monitoringZoneData?" ;
    public static String API_EVENT_LIST   = "API/v1_0/eventList?" ;
    public static String API_EVENT_DETAIL   = "API/v1_0/eventDetail?" ;

}
