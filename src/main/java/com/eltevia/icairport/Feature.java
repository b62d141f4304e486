/*
 * Compile-time switches and server addresses for the app. USE_ARRIVAL_WELCOME follows
 * IS_REAL_SERVER, so setting IS_REAL_SERVER to false also turns that feature off.
 */
package com.eltevia.icairport;

public class Feature {
    public static final boolean IS_REAL_SERVER = true;
    public static final String DEV_URL = "https://guide.example:11010/com-api";
    public static final String REAL_URL = "https://plus.example:11040/api";

    public static final String PARKING_DEV_URL = "http://203.0.113.10:11020/parkingpay-test";
    public static final String PARKING_URL = "https://guide.example:11010/parkingpay";

    public static final String MAP_URL = "https://guide.example:11010/mapNavi/";

    public static final boolean USE_ARRIVAL_WELCOME = IS_REAL_SERVER;
    public static final boolean USE_NAVER_MAP = true;
    public static final boolean USE_COUPON_DB = false;
    public static final String DEBUG_HASH = "";
    public static final String RELEASE_HASH = "";
}
