/*
 * Declares the static native entry points into the IPSEngine library, which the static initializer
 * loads when the class is first initialized, so every method below runs in native code. Two
 * positioning calls and two magnetometer calls take data holder objects from the data and
 * calibration packages; what native code reads from or writes into them is decided on the native
 * side.
 */
package com.alnedex.ips;

import com.alnedex.calibration.MgnCalibration;
import com.alnedex.data.BleData;
import com.alnedex.data.DBData;
import com.alnedex.data.PositionData;
import com.alnedex.data.PositioningData;
import com.alnedex.data.SensorData;
import com.alnedex.data.ServerControlData;
import com.alnedex.data.WifiData;

public class IPSConnector {

    static{
        // Runs once, when the class is initialized and before any native method can be linked; if
        // the library cannot be found, loadLibrary throws UnsatisfiedLinkError and no method here
        // can be used.
        System.loadLibrary( "IPSEngine" );
    }
    public static native  void IPSInitialize();
    public static native  void IPSDestroy();
    public static native  void IPSPositioningMain(SensorData sensorData, WifiData wifiData, BleData bleData, PositionData positionData
            ,DBData dbData,ServerControlData serverControlData,PositioningData positioningData);
    /**
     * Takes the same seven arguments in the same order as IPSPositioningMain.
     */
    public static native  void IPSPositioningMainBG(SensorData sensorData, WifiData wifiData, BleData bleData, PositionData positionData
            ,DBData dbData,ServerControlData serverControlData,PositioningData positioningData);
    public static native  void IPSMgnInitialize( MgnCalibration mgnCalibration,DBData dbData, SensorData sensorData,PositioningData positioningData);
    public static native  void IPSGetMgnBias( MgnCalibration mgnCalibration,DBData dbData, SensorData sensorData,PositioningData positioningData);

}
