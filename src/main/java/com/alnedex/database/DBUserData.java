/*
 * Keeps one row of sensor calibration values (magnetic bias and accuracy, Wi-Fi and BLE
 * alpha/beta) in userdata.db and keeps it in step with DBData. openDBUserData loads the stored row
 * into DBData when the file already exists, or creates the table seeded from DBData's current
 * values. updateDBUserData deletes the file and rewrites the table from DBData. DataName and
 * DataNames list the same columns in the same order, and selectTable reads by that position.
 */
package com.alnedex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alnedex.data.DBData;
import com.alnedex.util.DLog;
import com.alnedex.util.FileUtils;

import java.io.File;

public class DBUserData {
	public static UserDataSQLDB userDataSQLDB;
	/**
	 * Order must match DataNames and the positional reads in selectTable; entries 0 to 2 are the
	 * magnetic bias axes.
	 */
	public static String[] DataName = "MgnBiasX,MgnBiasY,MgnBiasZ,MgnCaliAccu,WifiAlpha,WifiBeta,WifiAlpha5GHz,WifiBeta5GHz,BleAlpha,BleBeta".split(",");
	public static String TableName = "tMgnCali";
	public static String DataNames = "MgnBiasX,MgnBiasY,MgnBiasZ,MgnCaliAccu,WifiAlpha,WifiBeta,WifiAlpha5GHz,WifiBeta5GHz,BleAlpha,BleBeta";
	

	public static void openDBUserData(Context context) {
		File dbFile = new File(FileUtils.getDatabasePath(context)+"/userdata.db");
		// Existence is sampled before getWritableDatabase creates the file, so a first run takes
		// the makeTable branch.
		boolean isDBFileExist = dbFile.exists();
		userDataSQLDB = new UserDataSQLDB(context);
		SQLiteDatabase db = userDataSQLDB.getWritableDatabase();

		if(isDBFileExist){
			userDataSQLDB.selectTable(db);
		}else{
			userDataSQLDB.makeTable(db);
		}
		userDataSQLDB.close();
	}
	public static void updateDBUserData(Context context) {
		File dbFile = new File(FileUtils.getDatabasePath(context)+"/userdata.db");
		// A failed delete is only printed; makeTable still drops and recreates the table, so
		// DBData's values end up stored either way.
		deleteDbFile(dbFile);
		userDataSQLDB = new UserDataSQLDB(context);
		SQLiteDatabase db = userDataSQLDB.getWritableDatabase();

			userDataSQLDB.makeTable(db);
		userDataSQLDB.close();
	}
	public static void deleteDbFile(File file) {
		if(file.exists()){
			if(file.delete()){
				System.out.println("file Deleted :" + file.getPath());
			}else{
				System.out.println("file not Deleted :" + file.getPath());
			}
		}
	}
	public static class UserDataSQLDB extends SQLiteOpenHelper {
		private final String TAG = "DBUserData";
		public UserDataSQLDB(Context context) {
			super(context, FileUtils.getDatabasePath(context)+"/userdata.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase arg0) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		}
		/**
		 * The empty onDowngrade lets a file carrying a higher version number open instead of
		 * failing.
		 */
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVer, int newVer){
		}

		public void makeTable(SQLiteDatabase db) {
			String DROP_SQL = "drop table if exists " + TableName;
			try {
				db.execSQL(DROP_SQL);
			} catch (Exception ex) {
				Log.e(TAG, "Exception in DROP_SQL", ex);
			}

			// DataNames is spliced in as untyped columns, so SQLite accepts whatever value types
			// are put into them.
			String CREATE_SQL = "CREATE TABLE \"" + TableName +"\""
					+ "( _id integer PRIMARY KEY autoincrement,"
					+ DataNames + ")";
			try {
				db.execSQL(CREATE_SQL);
			} catch (Exception ex) {
				DLog.e(TAG, "Exception in CREATE_SQL", ex);
			}

			// The row is committed only if no exception occurs before setTransactionSuccessful;
			// otherwise endTransaction rolls the insert back.
			db.beginTransaction();
			try {
				ContentValues values = new ContentValues();

				DBData dbData = DBData.getInstance();
				values.put(DataName[0], dbData.MgnBiasXYZ[0]);
				values.put(DataName[1], dbData.MgnBiasXYZ[1]);
				values.put(DataName[2], dbData.MgnBiasXYZ[2]);
				values.put(DataName[3], dbData.MgnCaliAccu);
				values.put(DataName[4], dbData.WifiAlpha);
				values.put(DataName[5], dbData.WifiBeta);
				values.put(DataName[6], dbData.WifiAlpha5GHz);
				values.put(DataName[7], dbData.WifiBeta5GHz);
				values.put(DataName[8], dbData.BleAlpha);
				values.put(DataName[9], dbData.BleBeta);

				db.insert(TableName, null, values);
				
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				DLog.e(TAG, "Exception in insert SQL", ex);
			} finally {
				db.endTransaction();
			}
			DLog.d(TAG, "\t"+TAG+".makeTable");
		}

		public void selectTable(SQLiteDatabase db) {
			String strQuery;
			Cursor cursor;

			strQuery = "select " + DataNames + " from " + TableName ;
			cursor = db.rawQuery(strQuery, null);
			
			DBData dbData = DBData.getInstance();
			try {
				
				// Only the first row is read; on an empty table moveToNext returns false, getFloat
				// throws, and DBData keeps its prior values.
				cursor.moveToNext();
				dbData.MgnBiasXYZ[0] = cursor.getFloat(0);
				dbData.MgnBiasXYZ[1] = cursor.getFloat(1);
				dbData.MgnBiasXYZ[2] = cursor.getFloat(2);
				dbData.MgnCaliAccu = cursor.getFloat(3);
				dbData.WifiAlpha = cursor.getFloat(4);
				dbData.WifiBeta = cursor.getFloat(5);
				dbData.WifiAlpha5GHz = cursor.getFloat(6);
				dbData.WifiBeta5GHz = cursor.getFloat(7);
				dbData.BleAlpha = cursor.getFloat(8);
				dbData.BleBeta = cursor.getFloat(9);
				

			} catch (Exception ex) {
				Log.e(TAG, "Exception in insert SQL", ex);
			} finally {
				cursor.close();
				// The database is closed here, before openDBUserData also closes the helper.
				db.close();
			}			
			DLog.d(TAG, "\t"+TAG+".selectTable");

		}
	}

}
