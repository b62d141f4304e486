/*
 * Loads the node and link tables of an SQLite map file in the app's database folder into the
 * shared DBData instance. selectData opens the file only if it exists, reads tNodeInfor and then
 * tLinkInfor through the nested helper, and closes it. Node fields become arrays indexed directly
 * by NodeID, with slot 0 unused. Links become one flat list of neighbour IDs in result order,
 * which later code splits per node using the connection counts.
 */
package com.alnedex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnedex.data.DBData;
import com.alnedex.util.DLog;
import com.alnedex.util.FileUtils;

import java.io.File;

public class DBMapData1 {

    /**
     * Replaced on each call that finds the file; otherwise the previous helper stays.
     */
    public static DBMapData1SQLDB dbMapData1SQLDB;
    public static DBData dbData = DBData.getInstance();

    public static boolean selectData(Context context, String fileName){

        File checkDB = new File(FileUtils.getDatabasePath(context) + "/" + fileName);

        // Checked first because opening a missing path through SQLiteOpenHelper would create an
        // empty database there.
        if(checkDB.exists()){
            dbMapData1SQLDB = new DBMapData1SQLDB(context, fileName);
            SQLiteDatabase dbSQLite = dbMapData1SQLDB.getReadableDatabase();
            dbMapData1SQLDB.selectData(dbSQLite);
            dbMapData1SQLDB.close();
            return true;
        }else{
            DLog.e("DBMapData1", " DB File NOT exists : " + checkDB.getPath());
            return false;
        }
    }

    public static class DBMapData1SQLDB extends SQLiteOpenHelper {

        public DBMapData1SQLDB(Context context, String fileName){
            // The name is the same full path that selectData checks; version 2 with empty onCreate
            // and onUpgrade leaves an existing schema unchanged.
            super(context, FileUtils.getDatabasePath(context) + "/" + fileName, null, 2);
            DLog.d("DBMapData1SQLDB", "databasePath = " + FileUtils.getDatabasePath(context) + "/" + fileName);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Nodes are read before links; each read replaces the matching DBData arrays.
         */
        public void selectData(SQLiteDatabase db){
            selectNodeInfo(db);
            selectLinkInfo(db);
        }

        private void selectNodeInfo(SQLiteDatabase db){
            Cursor cursor = null;
            try{

                String sql = "SELECT NodeID,Num_NodeConected,Node_Layer,Node_PositionXY0,Node_PositionXY1,isWifiNode " +
                        "FROM tNodeInfor";
                cursor = db.rawQuery(sql, null);

                int Num_Node = cursor.getCount();

                // One extra slot lets NodeIDs 1 up to the row count index the arrays directly; an
                // ID outside 0 to the row count throws and is handled by the catch.
                dbData.Num_Node = 1 + Num_Node;
                dbData.Num_NodeConnected = new short[1 + Num_Node];
                dbData.Node_Layer = new int[1 + Num_Node];
                dbData.Node_PositionXY = new float[1 + Num_Node][2];

                dbData.isWifiNode = new int[1 + Num_Node];

                int nodeID = 0;
                boolean lastSlotFilled = false;
                // Rows are placed by their NodeID, not by read order, so IDs may arrive in any
                // order; slots that no row names keep Java's zero defaults.
                for (int recordID = 0; recordID < Num_Node; recordID++){
                    cursor.moveToNext();

                    nodeID = cursor.getInt(0);
                    if (nodeID == Num_Node) lastSlotFilled = true;
                    dbData.Num_NodeConnected[nodeID] = cursor.getShort(1);
                    dbData.Node_Layer[nodeID] = cursor.getInt(2);
                    dbData.Node_PositionXY[nodeID][0] = cursor.getFloat(3);
                    dbData.Node_PositionXY[nodeID][1] = cursor.getFloat(4);

                    dbData.isWifiNode[nodeID] = cursor.getInt(5);
                }

                // placeholder entry at index Num_Node
                nodeID = 1 + Num_Node - 1;

                // These are set after the loop only when no row had a NodeID equal to the
                // row count.
                if (!lastSlotFilled) {
                dbData.Num_NodeConnected[nodeID] = 0;
                dbData.Node_Layer[nodeID] = 0;
                dbData.Node_PositionXY[nodeID][0] = 0.1f;
                dbData.Node_PositionXY[nodeID][1] = 0.1f;
                dbData.isWifiNode[nodeID] = 1;
                }

                cursor.close();

            }catch (Exception e){
                DLog.e("selectNodeInfo", "e : " + e);
                if (cursor != null) cursor.close();

                // Any failure leaves a single unused slot and a Num_Node of 1, so loops that start
                // at node 1 run zero times.
                dbData.Num_Node = 1;
                dbData.Num_NodeConnected = new short[1];
                dbData.Node_Layer = new int[1];
                dbData.Node_PositionXY = new float[1][2];
                dbData.isWifiNode = new int[1];
            }
        }

        private void selectLinkInfo(SQLiteDatabase db){
            try{

                String sql = "SELECT * " +
                        "FROM tLinkInfor";
                Cursor cursor = db.rawQuery(sql, null);

                // Each row supplies one neighbour ID from its first column, kept in the order the
                // query returns.
                dbData.Num_LinkInfor = cursor.getCount();
                dbData.ID_NodeConnected = new int[dbData.Num_LinkInfor];

                int nodeID = 0;
                for (int recordID = 0; recordID < cursor.getCount(); recordID++){
                    cursor.moveToNext();

                    nodeID = cursor.getInt(0);
                    dbData.ID_NodeConnected[recordID] = nodeID;
                }

                cursor.close();

            }catch (Exception e){
                DLog.e("getWifiRefBSSID", "e : " + e);

                // On failure, a single neighbour entry of 0 remains.
                dbData.Num_LinkInfor = 1;
                dbData.ID_NodeConnected = new int[dbData.Num_LinkInfor];
            }
        }

    }
}
