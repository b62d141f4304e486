/*
 * Stores app settings as text in a single SQLite table of key/value pairs. The static typed
 * setters turn each value into a string and pass it to one shared helper, which writes it with
 * REPLACE so each key keeps a single row. The typed getters read that string back and parse it.
 * The helper catches and logs SQL errors instead of throwing, so a failed read returns null just
 * as a missing key does.
 */
package com.alnedex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alnedex.util.FileUtils;
import com.alnedex.util.Utils;

import java.util.Arrays;
import java.util.UUID;

public class SQLiteKeyValueStore {
	private static final String TAG = "SQLiteKeyValueStore";
	private static final String TABLE_NAME = "KeyValueStore";
	private static final String COL_KEY = "key";
	private static final String COL_VALUE = "value";
	private static final String FileName_DB = "KeyValueStore.db";
	private static final int DB_VERSION = 1;


	/**
	 * Holds the key names that callers pass to the typed getters and setters.
	 */
	public static class Key {
		public static String APPID = "appId";
		public static String SERVER_URL = "SERVER_URL";
		public static String SERVICE_TYPE = "SERVICE_TYPE";
		public static String SERVICE_RUNNING= "SERVICE_RUNNING";
		public static String SITE_IDS = "SITE_IDS";
		public static String BUILDING_IDS = "BUILDING_IDS";
		public static String BACKGROUND_POSITIONING_TIME_INTERVAL = "BACKGROUND_POSITIONING_TIME_INTERVAL"; // 백그라운드 실행인 경우 polling 시간간격
		public static String LANGUAGE_PARAMETER = "LANGUAGE_PARAMETER";
	}

	/**
	 * Opens the database and runs the raw SQL. One instance is shared per process and created on
	 * first use.
	 */
	public static class SQLiteOpenHelperKeyValueStore extends SQLiteOpenHelper {
		
		private static SQLiteOpenHelperKeyValueStore instance;
		
		public static synchronized SQLiteOpenHelperKeyValueStore getInstance(Context context) {
			if (instance == null) {
				// The cached instance holds the application context rather than the caller's
				// context, because it lives for the whole process.
				instance = new SQLiteOpenHelperKeyValueStore(context.getApplicationContext());
			}
			return instance;
		}

		public SQLiteOpenHelperKeyValueStore(Context context) {
			// The file name is appended straight to the returned directory path, so that path must
			// already end with a separator.
			super(context, FileUtils.getDatabasePath(context) + FileName_DB, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				// Because the key is the primary key, REPLACE in setValue can find and overwrite
				// an existing row.
				String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
						COL_KEY + " TEXT PRIMARY KEY, " +
						COL_VALUE + " TEXT)";
				db.execSQL(sql);
			} catch (Exception e) {
				Log.e(TAG, "onCreate", e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// 필요한 경우 업그레이드 로직 추가
		}

		// 값 설정 (Insert or Update)
		public void setValue(String key, String value) {
			SQLiteDatabase db = getWritableDatabase();
			try {
				// REPLACE deletes any row with the same key and inserts the new one. A null value
				// is stored as SQL NULL, which getValue then returns as null, the same as an
				// absent key.
				String sql = "REPLACE INTO " + TABLE_NAME + " (" + COL_KEY + ", " + COL_VALUE + ") VALUES (?, ?)";
				db.execSQL(sql, new Object[]{key, value});
				Log.d(TAG, "Set : " + key + " : " + value);
			} catch (Exception e) {
				Log.e(TAG, "setValue", e);
			}
		}

		// 값 조회
		public String getValue(String key) {
			SQLiteDatabase db = getReadableDatabase();
			String value = null;
			try {
				// Only one column is selected, so getString(0) reads the value.
				Cursor cursor = db.rawQuery("SELECT " + COL_VALUE + " FROM " + TABLE_NAME + " WHERE " + COL_KEY + " = ?", new String[]{key});
				if (cursor.moveToFirst()) {
					value = cursor.getString(0);
				}
				cursor.close();
				Log.d(TAG, "Get : " + key + " : " + value);
			} catch (Exception e) {
				Log.e(TAG, "getValue", e);
			}
			// Returns null when the key is absent or the query failed.
			return value;
		}

		// 값 삭제
		public void deleteValue(String key) {
			SQLiteDatabase db = getWritableDatabase();
			try {
				String sql = "DELETE FROM " + TABLE_NAME + " WHERE " + COL_KEY + " = ?";
				db.execSQL(sql, new Object[]{key});
				Log.d(TAG, "Remove : " + key);
			} catch (Exception e) {
				Log.e(TAG, "deleteValue", e);
			}
		}
	}

	public static void setDouble(Context context, String key, double value){
		SQLiteOpenHelperKeyValueStore.getInstance(context).setValue(key, String.valueOf(value));
	}
	public static Double getDouble(Context context, String key){
		String value = SQLiteOpenHelperKeyValueStore.getInstance(context).getValue(key);
		if( value != null){
			// Parse errors are not caught here, so a stored text that is not a number throws
			// NumberFormatException to the caller.
			return Double.parseDouble(value);
		}else{
			return null;
		}
	}

	public static void setFloat(Context context, String key, float value){
		SQLiteOpenHelperKeyValueStore.getInstance(context).setValue(key, String.valueOf(value));
	}
	public static Float getFloat(Context context, String key){
		String value = SQLiteOpenHelperKeyValueStore.getInstance(context).getValue(key);
		if( value != null){
			return Float.parseFloat(value);
		}else{
			return null;
		}
	}

	public static void setInt(Context context, String key, int value){
		SQLiteOpenHelperKeyValueStore.getInstance(context).setValue(key, String.valueOf(value));
	}


	/**
	 * All types share one column, so reading a key of the wrong type can fail. For example,
	 * setDouble(…, 1) stores "1.0", and getInt then throws because "1.0" is not an int.
	 */
	public static Integer getInt(Context context, String key){
		String value = SQLiteOpenHelperKeyValueStore.getInstance(context).getValue(key);
		if( value != null){
			return Integer.parseInt(value);
		}else{
			return null;
		}
	}

	public static void setIntArray(Context context, String key, int[] values){
		SQLiteOpenHelperKeyValueStore db = SQLiteOpenHelperKeyValueStore.getInstance(context);
		// Arrays.toString stores {1, 2, 3} as "[1, 2, 3]". getIntArray reads that text back
		// through Utils.getIntArrayFromString.
		db.setValue(key, Arrays.toString(values));
	}

	public static int[] getIntArray(Context context, String key){
		String value = SQLiteOpenHelperKeyValueStore.getInstance(context).getValue(key);
		if( value != null){
			return Utils.getIntArrayFromString(value);
		}else{
			// A missing key yields a one-element array holding 0, not null.
			return new int[]{ 0 };
		}
	}

	public static void setString(Context context, String key, String value){
		SQLiteOpenHelperKeyValueStore.getInstance(context).setValue(key, value);
	}
	public static String getString(Context context, String key){
		return SQLiteOpenHelperKeyValueStore.getInstance(context).getValue(key);
	}
	public static void setBool(Context context, String key, boolean value){
		SQLiteOpenHelperKeyValueStore.getInstance(context).setValue(key, value?"1":"0");
	}
	public static boolean getBool(Context context, String key){
		String value = SQLiteOpenHelperKeyValueStore.getInstance(context).getValue(key);
		// A missing key, or any stored text other than "1", reads as false.
		return "1".equals(value);
	}
	public static void setUUID(Context context, String key, UUID uuid){
		// The UUID is stored in its standard string form, which UUID.fromString in getUUID parses
		// back. A null uuid throws NullPointerException here.
		SQLiteOpenHelperKeyValueStore.getInstance(context).setValue(key, uuid.toString());
	}
	public static UUID getUUID(Context context, String key){
		String value = SQLiteOpenHelperKeyValueStore.getInstance(context).getValue(key);
		if( value != null){
			return UUID.fromString(value);
		}else{
			return null;
		}
	}
	public static void remove(Context context, String key){
		SQLiteOpenHelperKeyValueStore.getInstance(context).deleteValue(key);
	}

}
