/*
 * Keeps process-wide SDK state in static fields and defines the integer codes used for it, each
 * with a readable message. Progress codes run from 0 to 9, with -1 for stopped; calibration codes
 * run from 20 to 29, and error codes from 50 to 58 plus 99. sdkStatus maps each of these constants
 * to its text.
 */
package com.alnedex.main;

import java.util.HashMap;
import java.util.Map;

public class Status {
    public static boolean isVoiceService;
    /**
     * Starts at -1, the value of STATUS_STOPPED.
     */
    public static int ipsStatus = -1;

    public static final int STATUS_STOPPED = -1;
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_STARTED_CHECKING_FILES = 1;
    public static final int STATUS_CHECKING_IS_COMPLETED = 2;
    public static final int STATUS_STARTED_DOWNLOAD_FILES = 3;
    public static final int STATUS_DOWNLOAD_IS_COMPLETED = 4;
    public static final int STATUS_ON_READY = 5;
    public static final int STATUS_FINDING_MAP = 6;
    public static final int STATUS_FOUND_MAP = 7;
    public static final int STATUS_FINDING_MY_POSITION = 8;
    public static final int STATUS_FOUND_MY_POSITION = 9;

    //Error Status
    public static final int STATUS_ERROR_NETWORK_NOT_CONNECTED = 50;
    public static final int STATUS_ERROR_NOT_FOUND_NECESSARY_FILES = 51;
    public static final int STATUS_ERROR_DOWNLOAD_FAILED = 52;
    public static final int STATUS_ERROR_DISABLED_LOCATION_SERVICE = 53;
    public static final int STATUS_ERROR_DISABLED_BLUETOOTH = 54;
    public static final int STATUS_ERROR_CABLE_PLUGGED_IN = 55;
    public static final int STATUS_ERROR_TETHERING_IS_RUNNING = 56;
    public static final int STATUS_ERROR_JSON_PARSE = 57;
    public static final int STATUS_ERROR_NO_SENSOR = 58;
    public static final int STATUS_ERROR_UNKNOWN = 99;

    //Calibration Status
    public static final int STATUS_CALIBRATION_IS_REQUIRED = 20;
    public static final int STATUS_CALIBRATION_IS_STARTED = 21;
    public static final int STATUS_CALIBRATION_IS_COMPLETED = 22;
    public static final int STATUS_CALIBRATION_GOOD = 23;
    public static final int STATUS_CALIBRATION_WARNING = 24;
    public static final int STATUS_CALIBRATION_BAD = 25;
    /**
     * Failed sits at 29, which leaves 26 to 28 free within the calibration range.
     */
    public static final int STATUS_CALIBRATION_IS_FAILED = 29;

    /**
     * Built with double-brace initialization: an anonymous HashMap subclass filled in by its
     * instance initializer. Progress, calibration and error codes share this one key space, so
     * every constant must stay distinct, or a later put would overwrite an earlier message. A code
     * with no entry gives null from get, so each new constant needs its own put here.
     */
    public static final Map<Integer, String> sdkStatus = new HashMap<Integer, String>() {{
        put(STATUS_STOPPED, "IPS is Stopped");
        put(STATUS_STARTED, "IPS is Started");
        put(STATUS_STARTED_CHECKING_FILES, "Checking Files");
        put(STATUS_CHECKING_IS_COMPLETED, "Completed Checking Files");
        put(STATUS_STARTED_DOWNLOAD_FILES, "started Download Files");
        put(STATUS_DOWNLOAD_IS_COMPLETED, "Completed Download Files");
        put(STATUS_ON_READY, "IPS is on Ready");
        put(STATUS_FINDING_MAP, "Finding Map");
        put(STATUS_FOUND_MAP, "Found Map");
        put(STATUS_FINDING_MY_POSITION, "Finding Your Position");
        put(STATUS_FOUND_MY_POSITION, "Found Your Position");

        put(STATUS_CALIBRATION_IS_REQUIRED, "Sensor Calibration is Required");
        put(STATUS_CALIBRATION_IS_STARTED, "Sensor Calibration is Started");
        put(STATUS_CALIBRATION_IS_COMPLETED, "Sensor Calibration is Completed");
        put(STATUS_CALIBRATION_GOOD, "Sensor Calibration is Good");
        put(STATUS_CALIBRATION_WARNING, "Sensor Calibration is Warning");
        put(STATUS_CALIBRATION_BAD, "Sensor Calibration is Bad");
        put(STATUS_CALIBRATION_IS_FAILED, "Sensor Calibration is Failed");

        put(STATUS_ERROR_NETWORK_NOT_CONNECTED, "Error: Network Not Connected");
        put(STATUS_ERROR_NOT_FOUND_NECESSARY_FILES, "Error: Not Found Necessary Files");
        put(STATUS_ERROR_DOWNLOAD_FAILED, "Error: Download Failed");
        put(STATUS_ERROR_DISABLED_LOCATION_SERVICE, "Error: Disabled Location Service");
        put(STATUS_ERROR_DISABLED_BLUETOOTH, "Error: Disabled Bluetooth");
        put(STATUS_ERROR_CABLE_PLUGGED_IN, "Error: Cable Plugged in");
        put(STATUS_ERROR_TETHERING_IS_RUNNING, "Error: Tethering is Running");
        put(STATUS_ERROR_JSON_PARSE, "Error: JSON Parse");
        put(STATUS_ERROR_NO_SENSOR, "Error: No Sensor");
        put(STATUS_ERROR_UNKNOWN, "Error: Unknown Error");
    }};

    public static boolean isMGNCalibrating = false;
    /**
     * Starts at STATUS_CALIBRATION_IS_REQUIRED, so calibration counts as needed until something
     * updates it.
     */
    public static int Calibration_Status = STATUS_CALIBRATION_IS_REQUIRED;
    /**
     * Starts at 0, which lies outside the 50 to 99 range of the error codes.
     */
    public static int Error_Status = 0;
}
