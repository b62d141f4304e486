/*
 * Static helpers for an indoor-positioning app. They cover toasts, the app version, BSSID and long
 * conversion, dialogs, segment and rectangle geometry, and the recording and replay of sensor
 * logs. Recording builds one JSON object per sample in saveIPSPosition, and saveFileLog appends it
 * as a "time\t json" line. Replay needs getSensorDataFromFile to run first: it loads those lines
 * into mSensorDataList and resets the shared readCount cursor. Each getOneSensorData or
 * getOneNextBleData call then consumes records from that cursor and fills the caller's data
 * objects. UserX and UserY are set elsewhere and written into at most one saved record before they
 * are reset.
 */
package com.alnedex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alnedex.data.BleData;
import com.alnedex.data.DBData;
import com.alnedex.data.GpsData;
import com.alnedex.data.SensorData;
import com.alnedex.data.WifiData;
import com.alnedex.data.WifiScanData;
import com.alnedex.ipssdk.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUtil {

    /**
     * Set only by the constructor and used by the two keyboard methods, so those must run on an
     * instance that has been built. Because the field is static, the most recently built instance
     * supplies the Context for all of them.
     */
    private static Context mContext;

    //User x,y diff
    public static float UserX = -1f;
    /**
     * -1 means no position. saveIPSPosition writes these only when both are above 0, then sets
     * both back to -1, so each position reaches the log once.
     */
    public static float UserY = -1f;

    /**
     * Rebuilt from scratch on every parseOneWifiList call, so it holds only the most recent scan.
     */
    public static List<WifiScanData> wifiScanDataList;

    /**
     * Replay buffer of the JSON records parsed from a log file, one per line, in file order.
     */
    private static ArrayList<JSONObject> mSensorDataList = new ArrayList<>();
    /**
     * Shared replay cursor. The getOneSensorData and getOneNextBleData methods read the record at
     * this index and then advance it. getScanResultFromFile uses it as a count of lines already
     * consumed. getSensorDataFromFile resets it to 0.
     */
    private static int readCount = 0;

    public MyUtil(Context context){
        mContext = context;
    }

    public static void getToastMake(Context context, CharSequence text){
        getToastMake(context, text, Toast.LENGTH_SHORT);
    }
    public static void getToastMake(Context context, String text){
        getToastMake(context, text, Toast.LENGTH_SHORT);
    }
    /**
     * text is a string resource id and is resolved through the given Context before the toast is
     * shown.
     */
    public static void getToastMake(Context context, int text){
        getToastMake(context, context.getString(text), Toast.LENGTH_SHORT);
    }
    public static void getToastMake(Context context, CharSequence text, int length){
        Toast.makeText(context, text, length).show();
    }

    /**
     * Returns the versionName string (for example "1.2.3"), not the numeric version code, or null
     * when the package lookup fails.
     */
    static public String getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /**
     * Drops every dot and parses what is left, so "1.2.3" becomes 123 and null becomes 0. A part
     * that is not a digit makes parseInt throw NumberFormatException.
     */
    static public int fromStrVersionNameToIntVersionName(String versionName){
        return versionName != null ? Integer.parseInt(versionName.replace(".", "")) : 0;
    }

    /**
     * Deletes the file if it exists. The path is plain string concatenation, so folder must
     * already end with a separator.
     */
    public void fileExistCheck(String folder, String fileName){
        File file = new File(folder + fileName);
        if (file.exists()) {
            file.delete();
        }
    }
    public void fileExistCheck(File file){
        if(file.exists()) {
            file.delete();
        }
    }

    public void showSoftkeyboard(View input) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard(View input) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Removes the colons and parses the rest as hexadecimal, so "00:11:22:33:44:55" becomes
     * 0x001122334455. Input that is not hex throws NumberFormatException.
     */
    public static Long BSSIDToLong(String BSSID) {
        return Long.parseLong(BSSID.replace(":", ""),  16);
    }

    public static String LongToBSSID(Long BSSID) {
        // Zero-pads to 12 hex digits, so 0x1122334455 becomes "001122334455". A value wider than
        // 48 bits, or a negative one, formats to more digits and yields "".
        String hex = String.format("%012x", BSSID);
        if(hex.length() != 12){
            return "";
        }

        String mac = hex.substring(0,2) + ":";
        mac += hex.substring(2,4) + ":";
        mac += hex.substring(4,6) + ":";
        mac += hex.substring(6,8) + ":";
        mac += hex.substring(8,10) + ":";
        mac += hex.substring(10,12);
        return mac;
    }

    /**
     * Builds a non-cancelable dialog whose Done button finishes the activity, so context must be
     * an Activity or the click throws ClassCastException.
     */
    public static AlertDialog getDialog(Context context, int title, int message){
        AlertDialog.Builder builder = DialogManager.getAlertDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.done),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity)context).finish();
                    }
                });
        return builder.create();
    }

    /**
     * The dialog cannot be dismissed except through Done. positiveListener may be null, in which
     * case Done only closes the dialog.
     */
    public static AlertDialog getDialog(Context context, int title, String message, final DialogInterface.OnClickListener positiveListener){
        AlertDialog.Builder builder = DialogManager.getAlertDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.done),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, which);
                        }
                    }
                });
        return builder.create();
    }

    /**
     * Reads MSCALE_X (index 0) and MSKEW_Y (index 3) and returns the length of that column, so
     * rotation does not change the result. For example, scale 2 rotated by 90 degrees has values 0
     * and 2 and returns 2.
     */
    public static float getScale(Matrix matrix) {
        float[] value = new float[9];
        matrix.getValues(value);
        return (float) Math.sqrt((value[0] * value[0]) + (value[3] * value[3]));
    }

    /**
     * A and B each hold four corners in drawing order, with [k][0] as x and [k][1] as y. All 16
     * edge pairs are tested and the method returns on the first crossing.
     */
    public static boolean check2RectangularOverlap(int[][] A, int[][] B)
    {
        /*
        * 두 사각형의 교점을 4가지(좌상->좌하, 좌하->우하, 우하->우상, 우상->좌상) 계산하여
        * 교차점이 있으면 true
        * */
        for(int i=0; i<4; i++)  // A의 꼭짓점
        {
            for(int j=0; j<4; j++)  // B의 꼭짓점
            {
                // (i+1)%4 wraps corner 3 back to corner 0, which closes each rectangle with its
                // fourth edge.
                if( checkLineIntersection(A[(i)%4][0], A[(i)%4][1], A[(i+1)%4][0], A[(i+1)%4][1], B[(j)%4][0], B[(j)%4][1], B[(j+1)%4][0], B[(j+1)%4][1])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests segment AB against segment CD, endpoints included. ubot is the cross product of (B-A)
     * and (C-D), and zero means the segments are parallel. All the arithmetic is int, so products
     * of large coordinates can overflow.
     */
    public static boolean checkLineIntersection(int Ax, int Ay, int Bx, int By, int Cx, int Cy, int Dx, int Dy)
    {
        int tbot = ((Cx - Ax) * (Cy - Dy) - (Cx - Dx) * (Cy - Ay));
        int ubot = (Bx - Ax) * (Cy - Dy) - (By - Ay) * (Cx - Dx);
        int ttop = ((Ax - Cx) * (Ay - By) - (Ax - Bx) * (Ay - Cy));

        if (ubot == 0) {
            // parallel: only collinear segments can overlap
            if (ttop == 0) {
                int normalabx = (Bx-Ax);
                int normalaby = (By-Ay);

                int tempt1 = (Cx-Ax);
                int tempt2 = (Cy-Ay);

                // Projects C onto AB in units of AB's length, so t_a = 0 at A and 1 at B. t_b is
                // the same for D.
                float t_a = (tempt1*normalabx + tempt2*normalaby) / (float)(normalabx*normalabx + normalaby*normalaby);

                int tempt3 = (Dx-Cx);
                int tempt4 = (Dy-Cy);

                float t_b = t_a + (tempt3*normalabx + tempt4*normalaby) / (float)(normalabx*normalabx + normalaby*normalaby);

                // The collinear segments overlap when the interval between t_a and t_b touches
                // [0,1].
                if(Math.max(t_a, t_b)>=0 && Math.min(t_a, t_b)<=1)
                    return true;
            }
            return false;
        }

        // u and t are the crossing point's positions along AB and CD. For A(0,0), B(2,0), C(1,-1),
        // D(1,1): ubot = -4, tbot = -2, ttop = 2, so u = 0.5 and t = 0.5, both in range, and the
        // result is true.
        float u = tbot/(float)ubot;
        float t = -ttop/(float)ubot;

        if (u < 0 || u > 1 || t < 0 || t > 1) {
            return false;
        }
        return true;
    }

    /**
     * Adds every non-empty entry as a double and rounds half up, so ["1.2", "", "0.5"] sums to 1.7
     * and returns 2. An entry that is not a number throws NumberFormatException.
     */
    public static long getDirectionDistance(String[] m_delta_dist) {
        double distSum = 0;

        for(int i=0; i<m_delta_dist.length; i++) {
            if(m_delta_dist[i].length()>0) {
                distSum = distSum + Double.parseDouble(m_delta_dist[i]);
            }
        }
        DLog.i("IPSSDK", "distSum : " + Math.round(distSum));
        return Math.round(distSum);
    }

    /**
     * data must be a JSON array of objects with optional BSSID, SSID and level. Entry i fills
     * index i of info_Wifi's arrays. When a key is missing, the value left at that index by an
     * earlier scan is kept and copied into wifiScanDataList.
     */
    public static WifiData parseOneWifiList(WifiData info_Wifi, String data) {
        try {
            if(wifiScanDataList == null){
                wifiScanDataList = new ArrayList<>();
            }
            wifiScanDataList.clear();

            JSONArray wifiList = new JSONArray(data);

            // At most 50 access points are read, so the arrays in info_Wifi are indexed 0 to 49 at
            // most.
            for(int i=0; i< Math.min(wifiList.length(), 50); i++){
                JSONObject result = wifiList.getJSONObject(i);

                if(result.has("BSSID"))
                    info_Wifi.S_BSSID[i] = result.getString("BSSID");
                if(result.has("SSID"))
                    info_Wifi.S_SSID[i] = result.getString("SSID");
                if(result.has("level"))
                    info_Wifi.i_level[i] = (short)result.getInt("level");

                wifiScanDataList.add(new WifiScanData(info_Wifi.S_BSSID[i], info_Wifi.S_SSID[i], info_Wifi.i_level[i]));
            }
            // These are set only after every entry parsed. A JSONException returns null and may
            // leave info_Wifi and wifiScanDataList partly updated.
            info_Wifi.Wifi_Vector_New = true;
            info_Wifi.NumAP = Math.min(wifiList.length(), 50);
        } catch (JSONException e) {
            return null;
        }

        return info_Wifi;
    }

    /**
     * Re-reads the fixed file from the start on every call and stops at the line whose count
     * equals readCount. For example, with readCount 2, the first three usable lines are parsed in
     * turn and the third wins. readCount then becomes 3, so repeated calls step one line further
     * each time.
     */
    public static WifiData getScanResultFromFile(WifiData info_Wifi) {
        File textFile = new File(Environment.getExternalStorageDirectory() + "/ips_20160526_4F.txt");
        String data = "";
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(textFile), "UTF-8"))) {

            int count = 0;
            while (true) {
                data = br.readLine();

                if (data == null) break;

                // Lines are "time\t json", the format saveFileLog writes, and lines without a
                // second part do not advance count.
                String[] result = data.split("\t ");

                if(result.length < 2){
                    continue;
                }

                // A line that fails to parse keeps the previous result, although parseOneWifiList
                // may already have changed info_Wifi in place.
                WifiData parsed = parseOneWifiList(info_Wifi, result[1]);
                if(parsed != null)
                    info_Wifi = parsed;

                if(count == readCount)
                    break;
                count++;
            }
            br.close();

        } catch (Exception e) {
            DLog.e("IPSSDK", "Exception : " + e);
        }

        // The cursor advances even when the file is missing or shorter than readCount. In that
        // case the data from the last line parsed, or the input, is returned unchanged.
        readCount++;
        return info_Wifi;
    }


    /**
     * Loads every "time\t json" line of fileName into the replay buffer. The first line that is
     * not valid JSON, or any read error, ends loading but keeps the records read so far.
     */
    public static void getSensorDataFromFile(String fileName) {
        mSensorDataList.clear();

        File textFile = new File(fileName);
        String data = "";
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(textFile), "UTF-8"))) {

            while (true) {
                data = br.readLine();

                if (data == null) break;

                String[] result = data.split("\t ");

                if(result.length < 2){
                    continue;
                }

                JSONObject jsonData = new JSONObject(result[1]);
                mSensorDataList.add(jsonData);
            }
            br.close();

        } catch (Exception e) {
            DLog.e("IPSSDK", "Exception : " + e);
        }
        // Runs even after a failure, so replay always restarts at the first record after a load.
        readCount = 0;
    }

    /**
     * Returns 0 and shows a toast once the buffer is exhausted, leaving readCount at the end.
     * Otherwise it consumes exactly one record and returns 1, even if parsing it threw. Each
     * section is parsed only when the record has it and its target is non-null.
     */
    public static int getOneSensorData(Context context,  SensorData info_Sensor, WifiData info_Wifi, BleData info_Ble, DBData dbData, float[] pos) {
        if(readCount >= mSensorDataList.size()) {
            getToastMake(context ,"Finished Simulation");
            return 0;
        }

        // The cursor advances before parsing, so a record that throws is skipped rather than
        // retried.
        JSONObject jsonData = mSensorDataList.get(readCount++);

        try {
            if (jsonData.has("SensorData") && info_Sensor != null) {
                info_Sensor.parseData(jsonData.optString("SensorData"));
            }
            if (jsonData.has("WifiData") && info_Wifi != null) {
                info_Wifi.parseData(jsonData.optString("WifiData"));
            }
            if (jsonData.has("BLEData") && info_Ble != null) {
                info_Ble.parseData(jsonData.optString("BLEData"));
            }
            if (jsonData.has("UserData") && dbData != null) {
                dbData.parseData(jsonData.optString("UserData"));
            }

            // pos must hold at least two floats. A coordinate missing from the record is written
            // as -1, matching the unset value of UserX and UserY.
            if (pos != null) {
                if (jsonData.has("UserX")) {
                    pos[0] = (float) jsonData.getDouble("UserX");
                } else {
                    pos[0] = -1;
                }
                if (jsonData.has("UserY")) {
                    pos[1] = (float) jsonData.getDouble("UserY");
                } else {
                    pos[1] = -1;
                }
            }
        } catch (Exception e) {
            DLog.e("IPSSDK", "Exception : " + e);
        }

        return 1;
    }

    /**
     * Same as the overload above, with a GpsData section parsed when present and info_Gps is
     * non-null.
     */
    public static int getOneSensorData(Context context, SensorData info_Sensor, WifiData info_Wifi, BleData info_Ble, GpsData info_Gps, DBData dbData, float[] pos) {
        if(readCount >= mSensorDataList.size()) {
            getToastMake(context , "Finished Simulation");
            return 0;
        }

        JSONObject jsonData = mSensorDataList.get(readCount++);

        try {
            if(jsonData.has("SensorData") && info_Sensor != null) {
                info_Sensor.parseData(jsonData.optString("SensorData"));
            }
            if(jsonData.has("WifiData") && info_Wifi != null) {
                info_Wifi.parseData(jsonData.optString("WifiData"));
            }
            if(jsonData.has("BLEData") && info_Ble != null) {
                info_Ble.parseData(jsonData.optString("BLEData"));
            }
            if(jsonData.has("GpsData") && info_Gps != null) {
                info_Gps.parseData(jsonData.optString("GpsData"));
            }
            if(jsonData.has("UserData") && dbData != null) {
                dbData.parseData(jsonData.optString("UserData"));
            }

            if (pos != null) {
                if (jsonData.has("UserX")) {
                    pos[0] = (float) jsonData.getDouble("UserX");
                } else {
                    pos[0] = -1;
                }
                if (jsonData.has("UserY")) {
                    pos[1] = (float) jsonData.getDouble("UserY");
                } else {
                    pos[1] = -1;
                }
            }
        } catch (Exception e) {
            DLog.e("IPSSDK", "Exception : " + e);
        }
        return 1;
    }


    /**
     * Skips records until one whose BLE scan differs from info_Ble, then loads that record into
     * every non-null target. Records without BLEData never count as a change. On reaching the end
     * it shows a toast, rewinds readCount to 0, resets UserPositionChecker and returns with the
     * targets untouched.
     */
    public static void getOneNextBleData(Context context, SensorData info_sensor, WifiData info_Wifi, BleData info_Ble, DBData dbData, float[] pos) {
        if(info_Ble == null){
            return;
        }
        boolean isBeaconChanged = false;
        // Cleared on every call, including when the method returns early at the end of the buffer.
        info_Ble.Beacon_Vector_1stInput = false;
        BleData temp_ble_data = new BleData();

        while(!isBeaconChanged){
            if(readCount >= mSensorDataList.size()) {
                getToastMake(context ,"DB restart");
                readCount = 0;
                UserPositionChecker.reset();
                return;
            }
            JSONObject jsonData = mSensorDataList.get(readCount++);
            try {
                if (jsonData.has("BLEData")) {
                    temp_ble_data.parseData(jsonData.optString("BLEData"));

                    // A different beacon count counts as a change straight away. Otherwise beacons
                    // are compared index by index on BSSID and level, so the same beacons in a
                    // different order also count as a change.
                    if (temp_ble_data.NumBeacon != info_Ble.NumBeacon) {
                        isBeaconChanged = true;
                    } else {
                        for (int i = 0; i < temp_ble_data.NumBeacon; i++) {
                            if (info_Ble.l_BSSID[i] != temp_ble_data.l_BSSID[i] || info_Ble.i_level[i] != temp_ble_data.i_level[i]) {
                                isBeaconChanged = true;
                                // Pushes i past the end to leave the loop at the first difference.
                                i = temp_ble_data.NumBeacon;
                            }
                        }
                    }
                }

                // If parsing throws after the change flag is set, the loop still ends and this
                // record is treated as consumed.
                if(isBeaconChanged) {
                    if (jsonData.has("SensorData") && info_sensor != null) {
                        info_sensor.parseData(jsonData.optString("SensorData"));
                    }
                    if (jsonData.has("WifiData") && info_Wifi != null) {
                        info_Wifi.parseData(jsonData.optString("WifiData"));
                    }
                    if (jsonData.has("BLEData") && info_Ble != null) {
                        info_Ble.parseData(jsonData.optString("BLEData"));
                    }
                    if (jsonData.has("UserData") && dbData != null) {
                        dbData.parseData(jsonData.optString("UserData"));
                    }

                    if(pos != null){
                        if (jsonData.has("UserX")) {
                            pos[0] = (float) jsonData.getDouble("UserX");
                        } else {
                            pos[0] = -1;
                        }
                        if (jsonData.has("UserY")) {
                            pos[1] = (float) jsonData.getDouble("UserY");
                        } else {
                            pos[1] = -1;
                        }
                    }
                }
            } catch (Exception e) {
                DLog.e("IPSSDK", "Exception : " + e);
            }
        }
    }

    /**
     * Same as the overload above, plus GpsData. BLEData is parsed without a has() check because
     * the change flag can only be set when the record has BLEData.
     */
    public static void getOneNextBleData(Context context ,SensorData info_sensor, WifiData info_Wifi, BleData info_Ble, GpsData info_GPS, DBData dbData, float[] pos) {
        if(info_Ble == null){
            return;
        }
        boolean isBeaconChanged = false;
        info_Ble.Beacon_Vector_1stInput = false;
        BleData temp_ble_data = new BleData();

        while(!isBeaconChanged){
            if(readCount >= mSensorDataList.size()) {
                getToastMake(context ,"DB restart");
                readCount = 0;
                UserPositionChecker.reset();
                return;
            }
            JSONObject jsonData = mSensorDataList.get(readCount++);
            try {
                if (jsonData.has("BLEData")) {
                    temp_ble_data.parseData(jsonData.optString("BLEData"));

                    if (temp_ble_data.NumBeacon != info_Ble.NumBeacon) {
                        isBeaconChanged = true;
                    } else {
                        for (int i = 0; i < temp_ble_data.NumBeacon; i++) {
                            if (info_Ble.l_BSSID[i] != temp_ble_data.l_BSSID[i] || info_Ble.i_level[i] != temp_ble_data.i_level[i]) {
                                isBeaconChanged = true;
                                i = temp_ble_data.NumBeacon;
                            }
                        }
                    }
                }

                if(isBeaconChanged) {
                    info_Ble.parseData(jsonData.optString("BLEData"));
                    if (jsonData.has("SensorData") && info_sensor != null) {
                        info_sensor.parseData(jsonData.optString("SensorData"));
                    }
                    if (jsonData.has("WifiData") && info_Wifi != null) {
                        info_Wifi.parseData(jsonData.optString("WifiData"));
                    }
                    if (jsonData.has("GpsData") && info_GPS != null) {
                        info_GPS.parseData(jsonData.optString("GpsData"));
                    }
                    if (jsonData.has("UserData") && dbData != null) {
                        dbData.parseData(jsonData.optString("UserData"));
                    }

                    if(pos != null){
                        if (jsonData.has("UserX")) {
                            pos[0] = (float) jsonData.getDouble("UserX");
                        } else {
                            pos[0] = -1;
                        }
                        if (jsonData.has("UserY")) {
                            pos[1] = (float) jsonData.getDouble("UserY");
                        } else {
                            pos[1] = -1;
                        }
                    }
                }
            } catch (Exception e) {
                DLog.e("IPSSDK", "Exception : " + e);
            }
        }
    }

    /**
     * Each argument must be a JSON object string. If any one fails to parse, the literal text
     * "JSONException" is logged in place of the record.
     */
    public static void saveIPSPosition(Context context, String sensorData, String wifiData, String bleData, String userDataToJson, String fileName) {
        String result = "JSONException";

        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("SensorData", new JSONObject(sensorData));
            jsonData.put("WifiData", new JSONObject(wifiData));
            jsonData.put("BLEData", new JSONObject(bleData));
            jsonData.put("UserData", new JSONObject(userDataToJson));

            // A coordinate of exactly 0 is treated as unset, so a position on either axis line is
            // not written.
            if(UserX > 0f && UserY > 0f){
                jsonData.put("UserX", UserX);
                jsonData.put("UserY", UserY);

                // Resetting here makes one position label exactly one saved record.
                UserX = -1f;
                UserY = -1f;
            }
            result = jsonData.toString();
        }catch (JSONException e) {

        }

        // The line is appended to fileName.txt under the IPSLog folder and read back later by
        // getSensorDataFromFile.
        saveFileLog(context, result, fileName);
    }

    /**
     * Same as the overload above, with a GpsData section between BLEData and UserData.
     */
    public static void saveIPSPosition(Context context, String sensorData, String wifiData, String bleData, String gpsData, String userDataToJson, String fileName) {
        String result = "JSONException";

        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("SensorData", new JSONObject(sensorData));
            jsonData.put("WifiData", new JSONObject(wifiData));
            jsonData.put("BLEData", new JSONObject(bleData));
            jsonData.put("GpsData", new JSONObject(gpsData));
            jsonData.put("UserData", new JSONObject(userDataToJson));

            if(UserX > 0f && UserY > 0f){
                jsonData.put("UserX", UserX);
                jsonData.put("UserY", UserY);

                UserX = -1f;
                UserY = -1f;
            }
            result = jsonData.toString();
        }catch (JSONException e) {

        }

        saveFileLog(context, result, fileName);
    }

    /**
     * Appends one line, "HH:mm:ss.SSS\t " plus logString plus a newline, to IPSLog/fileName.txt in
     * the app's external files folder. A failed mkdirs is only logged, and the open that follows
     * then fails with an IOException, which is logged too.
     */
    public static void saveFileLog(Context context, String logString, String fileName) {
        File ipsLogDirectory = new File(context.getExternalFilesDir(null) + "/IPSLog");
        if(!ipsLogDirectory.exists()) {
            if(ipsLogDirectory.mkdirs()) {
                DLog.d("HIOTEST", "ipsLogDirectory.mkdirs() : Success");
            } else {
                DLog.d("HIOTEST", "ipsLogDirectory.mkdirs() : Fail");
            }
        }
        try {
            Date dateNow = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
            String currentTime = dateFormat2.format(dateNow);
            // The file name gets only a ".txt" suffix, so the same fileName keeps appending to one
            // file across calls.
            File file = new File(ipsLogDirectory + "/" + fileName + ".txt");

            FileOutputStream fo = new FileOutputStream(file, true);
            logString += "\n";
            // The "\t " separator is the same one the replay readers split on.
            logString = currentTime + "\t " + logString;
            fo.write(logString.getBytes());
            fo.close();
        } catch (IOException e) {
            DLog.e("IPSSGK", "IOException : " + e);
        }
    }

    /**
     * Switches the screen to manual brightness and raises it to 127 when dimValue is below 127,
     * leaving it alone otherwise. Writing system settings needs the WRITE_SETTINGS permission, and
     * any failure is only logged.
     */
    private static void setKeepScreenBrightness(Context context, int dimValue) {
        DLog.e("IPSSDK", "MainActivity setKeepScreenBrightness");
        try {
            ContentResolver cResolver = context.getContentResolver();
            Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            if(dimValue < 127) {
                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, 127);
            }
        } catch (Exception e) {
            DLog.e("IPSSDK", "Exception : " + e);
        }
    }
}
