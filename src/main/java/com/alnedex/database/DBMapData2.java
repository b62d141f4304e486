/*
 * Loads a map's SQLite file from the app database folder into the DBData instance and into the BLE
 * index and reference-AP lists. Every static entry point first checks that the file exists. It
 * then opens the file through a fresh DBMapData2SQLDB helper kept in the static field, runs one
 * query routine and closes the helper. selectIntegratedData fills the node and link tables before
 * the measurement tables, because the measurement loader appends a row that points at the last
 * node. Most loaders that fill DBData catch their own failure and swap in one-entry zeroed arrays,
 * so later readers still find arrays to index.
 */
package com.alnedex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnedex.data.DBData;
import com.alnedex.data.DbBleIndexList;
import com.alnedex.data.DbWifiRefList;
import com.alnedex.main.ServiceType;
import com.alnedex.network.AppData;
import com.alnedex.util.DLog;
import com.alnedex.util.FileUtils;
import com.alnedex.util.StringEncrypter;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Static loaders that copy one map database file into the shared DBData instance. Each call
 * replaces dbMapData2SQLDB and closes it before returning, so no database stays open between
 * calls.
 */
public class DBMapData2 {
    /**
     * Captured once, when the class loads, from DBData.getInstance(), so every routine below
     * writes into that same instance.
     */
    public static DBData dbData = DBData.getInstance();
    /**
     * Replaced by every loader whose file exists, and closed before that loader returns.
     */
    public static DBMapData2SQLDB dbMapData2SQLDB;

    /**
     * Returns true only when the file exists and its schema has both tNodeInfor and tLinkInfor; a
     * missing file is logged and gives false.
     */
    public static boolean isIntegratedDB(Context context, String dbName) {
        boolean isIntegrated = false;
        // The existence check comes first because opening a missing path through SQLiteOpenHelper
        // would create a new, empty database file there.
        File dbFile = new File(FileUtils.getDatabasePath(context) + "/" + dbName);
        if (dbFile.exists()) {

            dbMapData2SQLDB = new DBMapData2SQLDB(context, dbName);
            SQLiteDatabase sqldb = dbMapData2SQLDB.getReadableDatabase();
            isIntegrated = dbMapData2SQLDB.isIntegratedDB(sqldb);
            dbMapData2SQLDB.close();

        } else {
            DLog.e("DBMapData2", " DB File NOT exists : " + dbFile.getPath());
            return false;
        }

        return isIntegrated;
    }

    /**
     * True means only that the file existed: failures inside the table loaders are logged and
     * replaced by fallback arrays, not reported here.
     */
    public static boolean selectData(Context context, String dbName) {
        File dbFile = new File(FileUtils.getDatabasePath(context) + "/" + dbName);
        if (dbFile.exists()) {

            dbMapData2SQLDB = new DBMapData2SQLDB(context, dbName);
            SQLiteDatabase sqldb = dbMapData2SQLDB.getReadableDatabase();

            dbMapData2SQLDB.selectData(sqldb);

            dbMapData2SQLDB.close();

        } else {
            DLog.e("DBMapData2", " DB File NOT exists : " + dbFile.getPath());
            return false;
        }

        return true;
    }

    /**
     * Works like selectData but also loads the node graph first; the return value likewise reports
     * only that the file existed.
     */
    public static boolean selectIntegratedData(Context context, String dbName) {
        File dbFile = new File(FileUtils.getDatabasePath(context) + "/" + dbName);

        if (dbFile.exists()) {
            dbMapData2SQLDB = new DBMapData2SQLDB(context, dbName);
            SQLiteDatabase sqldb = dbMapData2SQLDB.getReadableDatabase();

            dbMapData2SQLDB.selectIntegratedData(sqldb);
            dbMapData2SQLDB.close();

        } else {
            DLog.e("DBMapData2", " DB File NOT exists : " + dbFile.getPath());
            return false;
        }
        return true;
    }

    /**
     * mapId is passed on as the map id under which the rows are filed.
     */
    public static void getMapUuidList(Context context, String dbName, int mapId) {
        // Returns nothing, and a missing file leaves both UUID collections untouched.
        File dbFile = new File(FileUtils.getDatabasePath(context) + "/" + dbName);

        if (dbFile.exists()) {
            dbMapData2SQLDB = new DBMapData2SQLDB(context, dbName);
            SQLiteDatabase sqldb = dbMapData2SQLDB.getReadableDatabase();

            dbMapData2SQLDB.selectMapUuidList(sqldb, mapId);
            dbMapData2SQLDB.close();

        } else {
            DLog.e("DBMapData2", " DB File NOT exists : " + dbFile.getPath());
        }
    }

    /**
     * Appends this file's reference AP BSSIDs to DbWifiRefList under mapId; the finally closes the
     * helper even when the inner query throws.
     */
    public static void getWifiRefBSSID(Context context, String dbName, int mapId) {
        File dbFile = new File(FileUtils.getDatabasePath(context) + "/" + dbName);

        if (dbFile.exists()) {
            dbMapData2SQLDB = new DBMapData2SQLDB(context, dbName);
            SQLiteDatabase sqldb = dbMapData2SQLDB.getReadableDatabase();

            try {
                dbMapData2SQLDB.selectWifiRefBSSID(sqldb, mapId); //reference ap bssid
            } finally {
                dbMapData2SQLDB.close();
            }

        } else {
            DLog.e("DBMapData2", " DB File NOT exists : " + dbFile.getPath());
        }
    }

    /**
     * Helper over an existing map file given by absolute path; version 2 is passed, and the create
     * and upgrade hooks add or alter no tables.
     */
    public static class DBMapData2SQLDB extends SQLiteOpenHelper {

        public DBMapData2SQLDB(Context context, String dbName) {
            super(context, FileUtils.getDatabasePath(context) + "/" + dbName, null, 2);
            DLog.d("DBMapData2SQLDB", "databasePath = " + FileUtils.getDatabasePath(context) + "/" + dbName);
        }

        @Override
        public void onCreate(SQLiteDatabase arg0) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
        }

        /**
         * tLinkInfor is looked up only after tNodeInfor is found; an error in either lookup counts
         * as not integrated.
         */
        public boolean isIntegratedDB(SQLiteDatabase sqlDB) {
            boolean isIntegrated = false; // Check the integrated table
            isIntegrated = select_tNodeInfor(sqlDB);
            if (isIntegrated) {
                isIntegrated = select_tLinkInfor(sqlDB);
            }
            return isIntegrated;
        }

        private boolean select_tNodeInfor(SQLiteDatabase sqlDB) {
            Cursor cursor;
            boolean isIntegrated = false;
            try {
                // A non-empty result from sqlite_master means the schema has an entry for this
                // table name.
                cursor = sqlDB.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'tNodeInfor'", null);
                if (cursor.getCount() > 0) {
                    isIntegrated = true;
                }
                cursor.close();
            } catch (Exception | Error e) {
                DLog.e("DBMapData2 : isIntegratedDB : tNodeInfor, ", "" + e);
            }
            return isIntegrated;
        }

        private boolean select_tLinkInfor(SQLiteDatabase sqlDB) {
            Cursor cursor;
            boolean isIntegrated = false;
            try {
                cursor = sqlDB.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'tLinkInfor'", null);
                if (cursor.getCount() > 0) {
                    isIntegrated = true;
                }
                cursor.close();
            } catch (Exception | Error e) {
                isIntegrated = false;
                DLog.e("DBMapData2 : isIntegratedDB : tLinkInfor, ", "" + e);
            }
            return isIntegrated;
        }

        /**
         * Loads magnetic rows, then Wi-Fi/BLE measurement rows, then BLE UUIDs; each step catches
         * its own failure, so one bad table does not stop the others.
         */
        public void selectData(SQLiteDatabase sqlDB) {
            selectMeasureMgn(sqlDB);
            // Version is the database's user_version as read after the helper opened it; it is
            // passed to selectMeasureWifi.
            dbData.Version = sqlDB.getVersion();
            selectMeasureWifi(sqlDB, dbData.Version);
            selectBleUuid(sqlDB);
        }

        public void selectIntegratedData(SQLiteDatabase sqlDB) {
            // Node info must load before selectData, because the extra measurement row takes its
            // NodeID from Num_Node.
            selectNodeInfo(sqlDB);
            selectLinkInfo(sqlDB);
            selectData(sqlDB);
        }

        /**
         * Builds node arrays indexed by NodeID, with one slot more than the row count; each NodeID
         * must fall in 0..count, or the array write throws and the catch resets everything to a
         * single zeroed node. Example: three rows with NodeIDs 0, 1, 2 give Num_Node 4, with the
         * extra node at index 3.
         */
        private void selectNodeInfo(SQLiteDatabase sqlDB) {
            Cursor cursor = null;
            try {
                cursor = sqlDB.rawQuery("SELECT NodeID,Num_NodeConected,Node_Layer,Node_PositionXY0,Node_PositionXY1,isWifiNode FROM tNodeInfor", null);
                int temp_Num_Node = cursor.getCount();

                dbData.Num_Node = temp_Num_Node + 1;
                dbData.Num_NodeConnected = new short[temp_Num_Node + 1];
                dbData.Node_Layer = new int[temp_Num_Node + 1];
                dbData.Node_PositionXY = new float[temp_Num_Node + 1][2];
                dbData.isWifiNode = new int[temp_Num_Node + 1];

                // Rows are placed by their NodeID rather than by cursor order, so IDs need not be
                // sorted, and an ID absent from the table leaves its slot at zero.
                for (int i = 0; i < temp_Num_Node; i++) {
                    cursor.moveToNext();
                    int nodeId = cursor.getInt(0);
                    dbData.Num_NodeConnected[nodeId] = cursor.getShort(1);
                    dbData.Node_Layer[nodeId] = cursor.getInt(2);
                    dbData.Node_PositionXY[nodeId][0] = cursor.getFloat(3);
                    dbData.Node_PositionXY[nodeId][1] = cursor.getFloat(4);
                    dbData.isWifiNode[nodeId] = cursor.getInt(5);
                }
                // The slot after the table rows becomes a synthetic node at (0.1, 0.1) with no
                // connections, layer 0 and isWifiNode 1; selectMeasureWifi later points its extra
                // row at this index.
                dbData.Num_NodeConnected[temp_Num_Node] = 0;
                dbData.Node_Layer[temp_Num_Node] = 0;
                dbData.Node_PositionXY[temp_Num_Node][0] = 0.1f;
                dbData.Node_PositionXY[temp_Num_Node][1] = 0.1f;
                dbData.isWifiNode[temp_Num_Node] = 1;

                cursor.close();
            } catch (Exception e) {
                DLog.e("selectNodeInfo", "e : " + e);
                if (cursor != null) cursor.close();
                // With Num_Node at 1, the measurement loader's extra row gets NodeID 0.
                dbData.Num_Node = 1;
                dbData.Num_NodeConnected = new short[1];
                dbData.Node_Layer = new int[1];
                dbData.Node_PositionXY = new float[1][2];
                dbData.isWifiNode = new int[1];
            }
        }

        /**
         * Copies the first column of each tLinkInfor row, in cursor order, into ID_NodeConnected;
         * an empty table gives a zero-length array, while an error gives a single zero entry and a
         * count of 1.
         */
        private void selectLinkInfo(SQLiteDatabase sqlDB) {
            Cursor cursor;
            try {
                cursor = sqlDB.rawQuery("SELECT * FROM tLinkInfor", null);
                dbData.Num_LinkInfor = cursor.getCount();
                dbData.ID_NodeConnected = new int[cursor.getCount()];
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();

                    dbData.ID_NodeConnected[i] = cursor.getInt(0);
                }
                cursor.close();
            } catch (Exception e) {
                DLog.e("selectLinkInfo", "e : " + e);
                dbData.Num_LinkInfor = 1;
                dbData.ID_NodeConnected = new int[1];
            }
        }

        /**
         * When magnetic positioning is off or the query fails, Num_MapDataID is 1 and there is one
         * zeroed four-value row.
         */
        private void selectMeasureMgn(SQLiteDatabase sqlDB) {
            Cursor cursor;
            if(ServiceType.isMagneticFieldUsing) {
                try {
                    cursor = sqlDB.rawQuery("SELECT  * FROM tMeasureMgn", null);
                    int Num_MeasureMgn = cursor.getCount();
                    dbData.Num_MapDataID = Num_MeasureMgn;
                    dbData.MgnTHVA = new short[Num_MeasureMgn][4];
                    for (int i = 0; i < Num_MeasureMgn; i++) {
                        cursor.moveToNext();
                        // Column 1 gives the target slot and columns 2 to 5 the four values; a
                        // slot at or above the row count is skipped, and a negative slot throws
                        // into the fallback. Example: with 5 rows, a slot of 7 is ignored and any
                        // slot no row names stays all zeros.
                        int index = cursor.getInt(1);
                        if (index < Num_MeasureMgn) {
                            dbData.MgnTHVA[index][0] = cursor.getShort(2);
                            dbData.MgnTHVA[index][1] = cursor.getShort(3);
                            dbData.MgnTHVA[index][2] = cursor.getShort(4);
                            dbData.MgnTHVA[index][3] = cursor.getShort(5);
                        }
                    }
                    cursor.close();
                } catch (Exception e) {
                    DLog.e("selectMeasureMgn", "e : " + e);
                    dbData.Num_MapDataID = 1;
                    dbData.MgnTHVA = new short[1][4];
                }
            }else{
                dbData.Num_MapDataID = 1;
                dbData.MgnTHVA = new short[1][4];
            }
        }

        /**
         * Replaces DBData's reference AP list with column 1 of every tWifiRefBSSID row, read as a
         * long; on failure the count is 1 with one zero BSSID.
         */
        public void selectWifiRefBSSID(SQLiteDatabase sqlDB) {
            Cursor cursor;
            try {
                cursor = sqlDB.rawQuery("SELECT  * FROM tWifiRefBSSID", null);
                dbData.Num_RefAP = cursor.getCount();
                dbData.BSSID_RefAP = new long[cursor.getCount()];

                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    dbData.BSSID_RefAP[i] = cursor.getLong(1);
                }
                cursor.close();
            } catch (Exception e) {
                DLog.e("selectWifiRefBSSID", "e : " + e);
                dbData.Num_RefAP = 1;
                dbData.BSSID_RefAP = new long[1];
            }
        }

        /**
         * allMapUuidList is not cleared here, so calls for several maps build one union of
         * upper-cased UUIDs; every BleIndex row, duplicates included, goes to DbBleIndexList with
         * its columns 2 and 3 under mapId, and rows added before an error stay.
         */
        public void selectMapUuidList(SQLiteDatabase sqlDB, int mapId) {
            DbBleIndexList dbBleIndexList = DbBleIndexList.getInstance();
            Cursor cursor;
            try {
                cursor = sqlDB.rawQuery("SELECT  * FROM BleIndex", null);
                int BleIndexLength = cursor.getCount();

                String uuid_String;
                for (int i = 0; i < BleIndexLength; i++) {
                    cursor.moveToNext();
                    // Upper-casing with Locale.US makes the comparison independent of the device
                    // locale, so mixed-case copies of one UUID are kept once.
                    uuid_String = cursor.getString(1).toUpperCase(Locale.US);
                    if (i == 0 && !dbData.allMapUuidList.contains(uuid_String)) {
                        dbData.allMapUuidList.add(uuid_String);
                    } else {
                        if (!dbData.allMapUuidList.contains(uuid_String)) {
                            dbData.allMapUuidList.add(uuid_String);
                        }
                    }

                    dbBleIndexList.addDbBleIndex(mapId, uuid_String, cursor.getInt(2), cursor.getInt(3));
                }
                cursor.close();
            } catch (Exception e) {
                DLog.e("selectMapUuidList", "e : " + e);
            }
        }

        public void selectWifiRefBSSID(SQLiteDatabase sqlDB, int mapId) {
            Cursor cursor;
            DbWifiRefList dbWifiRefList = DbWifiRefList.getInstance();
            // rawQuery sits outside the try, so a missing table throws up to getWifiRefBSSID;
            // errors while reading rows are only logged and keep the entries already added.
            cursor = sqlDB.rawQuery("SELECT  * FROM tWifiRefBSSID", null);
            try {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    dbWifiRefList.addWifiRef(mapId, cursor.getLong(1));
                }
                cursor.close();
            } catch (Exception e) {
                DLog.e("getWifiRefBSSID", "e : " + e);
            }
        }

        /**
         * Reads tMeasureWifi into arrays sized row count plus one, where each row holds up to 50
         * Wi-Fi BSSIDs, Wi-Fi RSSIs, BLE BSSIDs and BLE RSSIs, and the extra last row has only its
         * NodeID set. Num_WifiNode and Num_BleNode both equal that row count plus one. DB_version
         * is only logged here.
         */
        public void selectMeasureWifi(SQLiteDatabase sqlDB, int DB_version) {
            Cursor cursor = null;
            try {
                cursor = sqlDB.rawQuery("SELECT  * FROM tMeasureWifi", null);
                Boolean isEncrypted = null;
                StringEncrypter encrypter = new StringEncrypter(AppData.AUTH_KEY);
                int temp_Num_MapDataID = cursor.getCount();
                dbData.Num_WifiNode = temp_Num_MapDataID + 1;
                dbData.Num_BleNode = temp_Num_MapDataID + 1;
                dbData.NodeID = new int[temp_Num_MapDataID + 1];
                dbData.L_WifiBSSID = new long[temp_Num_MapDataID + 1][50];
                dbData.I_WifiRSSI = new short[temp_Num_MapDataID + 1][50];
                dbData.L_BleBSSID = new long[temp_Num_MapDataID + 1][50];
                dbData.I_BleRSSI = new short[temp_Num_MapDataID + 1][50];

                // Column layout: column 1 is NodeID, 2-51 hold Wi-Fi BSSIDs as text, 52-101 Wi-Fi
                // RSSIs, 102-151 BLE BSSIDs and 152-201 BLE RSSIs. Each block is read left to
                // right and stops at the first empty slot, so values after a gap are not read.
                final int WIFIBSSID_COL = 2;
                final int WIFIRSSI_COL = 52;
                final int BLEBSSID_COL = 102;
                final int BLERSSI_COL = 152;
                DLog.d("HIOTEST"," DB Version = " + DB_version);
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                    dbData.NodeID[i] = cursor.getInt(1);

                    int arr_size = 0;
                    for (int k = WIFIBSSID_COL; k <= (WIFIBSSID_COL + 49); k++) {      // for wifibssid
                        String wifibssid = cursor.getString(k);
                        // Text of four characters or fewer ends the Wi-Fi list. A NULL column
                        // makes getString return null, so the length call throws and every
                        // measurement array falls back.
                        if (wifibssid.length() > 4) {
                            long wifi_bssid;
                            // The first value decides whether the stored BSSIDs are plain or encrypted
                            if (isEncrypted == null) {
                                try {
                                    wifi_bssid = Long.parseLong(wifibssid);
                                    isEncrypted = false;
                                } catch (Exception e) {
                                    wifi_bssid = Long.parseLong(encrypter.decrypt(wifibssid));
                                    isEncrypted = true;
                                }
                            } else {
                                // Once isEncrypted is set, it fixes the format for every later
                                // BSSID in the table, so a plain value after an encrypted one, or
                                // the reverse, makes parsing throw into the fallback.
                                if (isEncrypted) {
                                    wifi_bssid = Long.parseLong(encrypter.decrypt(wifibssid));
                                } else {
                                    wifi_bssid = Long.parseLong(wifibssid);
                                }
                            }
                            dbData.L_WifiBSSID[i][arr_size] = wifi_bssid;
                            arr_size++;
                        } else {
                            break;
                        }
                    }
                    arr_size = 0;
                    for (int l = WIFIRSSI_COL; l <= (WIFIRSSI_COL + 49); l++) {        //for wifirssi
                        short wifirssi = cursor.getShort(l);
                        // Zero marks an empty slot and ends the list. Example: stored values -60,
                        // -72, 0, -80 keep only -60 and -72.
                        if (wifirssi != 0) {
                            dbData.I_WifiRSSI[i][arr_size] = wifirssi;
                            arr_size++;
                        } else {
                            break;
                        }
                    }
                    arr_size = 0;
                    for (int m = BLEBSSID_COL; m <= (BLEBSSID_COL + 49); m++) {      //for blebssid
                        // BLE BSSIDs are read as integers and never decrypted, unlike the Wi-Fi
                        // text column.
                        long blebssid = cursor.getLong(m);
                        if (blebssid != 0) {
                            dbData.L_BleBSSID[i][arr_size] = blebssid;
                            arr_size++;
                        } else {
                            break;
                        }

                    }
                    arr_size = 0;
                    for (int n = BLERSSI_COL; n <= (BLERSSI_COL + 49); n++) {        //for blerssi
                        short blerssi = cursor.getShort(n);
                        if (blerssi != 0) {
                            dbData.I_BleRSSI[i][arr_size] = blerssi;
                            arr_size++;
                        } else {
                            break;
                        }
                    }

                }
                // The extra row maps to the last node index, which is the synthetic node when
                // selectNodeInfo ran first. Example: with 3 nodes loaded, Num_Node is 4, so this
                // NodeID is 3.
                dbData.NodeID[temp_Num_MapDataID] = dbData.Num_Node - 1;
                cursor.close();
            } catch (Exception e) {
                DLog.e("selectMeasureWifi", "e : " + e);
                // On failure, rows already read are discarded: every measurement array becomes one
                // row of 50 zeros and both node counts become 1.
                if (cursor != null) cursor.close();
                dbData.Num_WifiNode = 1;
                dbData.Num_BleNode = 1;
                dbData.NodeID = new int[1];
                dbData.L_WifiBSSID = new long[1][50];
                dbData.I_WifiRSSI = new short[1][50];
                dbData.L_BleBSSID = new long[1][50];
                dbData.I_BleRSSI = new short[1][50];
            }
        }

        /**
         * Rebuilds uuidList from BleIndex column 1 as distinct upper-cased UUIDs in first-seen
         * order; on failure the list is left empty.
         */
        public void selectBleUuid(SQLiteDatabase sqlDB) {
            Cursor cursor;
            try {
                cursor = sqlDB.rawQuery("SELECT  * FROM BleIndex", null);
                int BleIndexLength = cursor.getCount();
                dbData.uuidList = new ArrayList<>();
                String uuid_String;
                for (int i = 0; i < BleIndexLength; i++) {
                    cursor.moveToNext();
                    uuid_String = cursor.getString(1).toUpperCase(Locale.US);
                    if (i == 0) {
                        dbData.uuidList.add(uuid_String);
                    } else {
                        if (!dbData.uuidList.contains(uuid_String)) {
                            dbData.uuidList.add(uuid_String);
                        }
                    }

                }
                cursor.close();
            } catch (Exception e) {
                DLog.e("selectBleUuid", "e : " + e);
                dbData.uuidList = new ArrayList<>();
            }
        }

    }
}
