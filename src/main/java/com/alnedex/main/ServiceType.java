/*
 * Holds process-wide flags for which positioning inputs are enabled, decoded from a decimal
 * service-type code. setServiceType stores the code and sets each flag from one of its digits, and
 * other classes such as SensorDataManager read these flags directly.
 */
package com.alnedex.main;

import com.alnedex.util.DLog;

public class ServiceType {
    public static float BackGroundPositioningTimeInterval = 1.f;

    // ipsSDKServiceType
    public static final int TYPE_BACK_WRLS = 3011000;
    public static final int TYPE_BACK_WRLS_GPS = 3011001;
    public static final int TYPE_BACK_WRLS_MTN = 3011100;
    public static final int TYPE_BACK_WRLS_MTN_MGN = 3011110;
    public static final int TYPE_BACK_WRLS_MTN_GPS = 3011101;
    public static final int TYPE_BACK_WRLS_MTN_MGN_GPS = 3011111;
    public static final int TYPE_FORE_WRLS = 2001000;
    public static final int TYPE_FORE_WRLS_GPS = 2001001;
    public static final int TYPE_FORE_WRLS_MTN = 2001100;
    public static final int TYPE_FORE_WRLS_MTN_MGN = 2001110;
    public static final int TYPE_FORE_WRLS_MTN_GPS = 2001101;
    public static final int TYPE_FORE_WRLS_MTN_MGN_GPS = 2001111;

    /**
     * Until setServiceType runs, every flag below defaults to true except the background flag and
     * the derived out-of-use flag.
     */
    public static int mServiceType;
    public static boolean isBackgroundService = false;
    public static boolean isBleWifiUsing = true;
    public static boolean isMotionSensorInUse = true;
    public static boolean isMagneticFieldUsing = true;
    public static boolean isGpsUsing = true;
    public static boolean isMotionSensorOutOfUse = false;

    public static void setServiceType(int type){
        mServiceType = type;

        // Background types never keep motion or magnetic input: each motion variant is reduced to
        // the matching wireless type, with GPS kept or dropped to match.
        if(mServiceType == TYPE_BACK_WRLS_MTN_MGN_GPS || mServiceType == TYPE_BACK_WRLS_MTN_GPS){
            mServiceType = TYPE_BACK_WRLS_GPS;
        }
        if(mServiceType == TYPE_BACK_WRLS_MTN_MGN || mServiceType == TYPE_BACK_WRLS_MTN){
            mServiceType = TYPE_BACK_WRLS;
        }

        // A flag is true only when its decimal digit is exactly 1; any other digit gives false.
        // Example: 2001110 gives the digits 0, 1, 1, 1, 0, which means a foreground service with
        // wireless, motion and magnetic input and no GPS.
        int bit6 = (mServiceType/10000)%10;
        int bit4 = (mServiceType/1000)%10;
        int bit3 = (mServiceType/100)%10;
        int bit2 = (mServiceType/10)%10;
        int bit1 = mServiceType%10;

        if(bit6 == 1){
            isBackgroundService = true;
        }else{
            isBackgroundService = false;
        }
        if(bit4 == 1){
            isBleWifiUsing = true;
        }else{
            isBleWifiUsing = false;
        }
        if(bit3 == 1){
            isMotionSensorInUse = true;
        }else{
            isMotionSensorInUse = false;
        }
        if(bit2 == 1){
            isMagneticFieldUsing = true;
        }else{
            isMagneticFieldUsing = false;
        }
        if(bit1 == 1){
            isGpsUsing = true;
        }else{
            isGpsUsing = false;
        }
        isMotionSensorOutOfUse = !isMotionSensorInUse;

        DLog.d("IPSSDK","setServiceType : mServiceType = " + mServiceType);
    }
}
