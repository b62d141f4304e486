/*
 * Wraps Android SharedPreferences so that every read and write goes to one private preferences
 * file named by INI_FILENAME_CONFIG. Each setter opens an editor, puts or removes one key and
 * calls apply(), which updates memory at once and writes to disk in the background, so a getter
 * called right afterwards already sees the new value. Getters return the caller's default when a
 * key is absent, or null where there is no default parameter. All methods share one key space, so
 * setters that use the same key overwrite each other, and clearAll erases every one of them.
 */
package com.alnedex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {
    public static final String INI_FILENAME_CONFIG = "config";
    public static final String KEY_SERVICE_RUNNING = "wServiceRunning";
    public static final String KEY_FIRST_RUN = "key_first_run";

    public static final String APP_ID  = "app_id";
    public static final String GID = "gid";

    public static final String TMAP_INFOR_IDX  = "tmapInforIdx";

    /**
     * setAppDataTime, removeAppDataTime and getAppDataTime take an index into this array, so only
     * 0 and 1 are valid; 2 or a negative value throws ArrayIndexOutOfBoundsException before
     * preferences are touched.
     */
    public static final String[] AppDataTimeId = {"mapDataList", "categoryList"};

    /**
     * Clears the whole config file, including app id, gid and any key written by other code
     * through this helper, not only the constants declared here.
     */
    public static void clearAll(Context context) {
        context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void setBool(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A key's stored type must match the getter: reading a key written by setString through
     * getBool throws ClassCastException instead of returning the default.
     */
    public static boolean getBool(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * setDateTime, setString, setTemp and setShpfId all call putString under the caller's key, so
     * a value saved by any one of them can be read back by any of the string getters.
     */
    public static void setDateTime(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns null when the key is absent, unlike getString, which lets the caller choose the
     * fallback.
     */
    public static String getDateTime(Context context, String key) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setTemp(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getTemp(Context context, String key) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Removes the key whatever type it was stored with; a later getter then returns its default or
     * null.
     */
    public static void removeTemp(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }


    /**
     * Ints are stored as ints, so reading this key with getLong or getFloat throws
     * ClassCastException rather than converting.
     */
    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void setFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }

    public static void setShpfId(Context context,String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getShpfId(Context context,String key) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * The key is "DataList" followed by layerId. For example, layerId "7" gives "DataList7", and a
     * null layerId gives "DataListnull" through string concatenation.
     */
    public static void setDataListTime(Context context,String time, String layerId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString("DataList"+layerId, time);
        editor.apply();
    }

    public static void removeDataListTime(Context context,String layerId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.remove("DataList"+layerId);
        editor.apply();
    }

    /**
     * Returns null when no time has been stored for that layer, or after removeDataListTime.
     */
    public static String getDataListTime(Context context, String layerId) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getString("DataList"+layerId, null);
    }

    /**
     * Same effect as setString with the APP_ID key; getAppId reads it back.
     */
    public static void setAppId(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(APP_ID, value);
        editor.apply();
    }

    public static String getAppId(Context context) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getString(APP_ID, null);
    }

    public static void setGid(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(GID, value);
        editor.apply();
    }

    /**
     * Reads the GID key written by setGid and returns null if it has never been set.
     */
    public static String getGId(Context context) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getString(GID, null);
    }

    /**
     * The index selects the key: 0 writes "mapDataList" and 1 writes "categoryList".
     */
    public static void setAppDataTime(Context context, String time, int index) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(AppDataTimeId[index], time);
        editor.apply();
    }

    public static void removeAppDataTime(Context context,int index) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).edit();
        editor.remove(AppDataTimeId[index]);
        editor.apply();
    }

    /**
     * Returns null when nothing has been stored for that index.
     */
    public static String getAppDataTime(Context context, int index) {
        return context.getSharedPreferences(INI_FILENAME_CONFIG, Context.MODE_PRIVATE).getString(AppDataTimeId[index], null);
    }


}
