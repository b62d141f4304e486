/*
 * Names the data files and reads, writes and deletes them in the app's storage folders. saveFile
 * and readFile(Context, String) both resolve paths through getDatabasePath. That method returns
 * the external app files folder when isForTestApp and DLog.isUse are both true and external
 * storage is available, and the internal databases folder otherwise, so changing either flag
 * switches which copy is read and written. writeFile instead appends lines to files under
 * getFilePath, the internal files folder. I/O errors are logged through DLog and swallowed: the
 * write methods return nothing, and the read methods return an empty string.
 */
package com.alnedex.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    public static final String SITE_INFO_FILENAME = "siteInfo.json";
    public static final String BEACON_LIST_FILENAME = "beaconList.json";
    public static final String MONITORING_ZONE_FILENAME = "monitoringZone.json";
    public static final String DATA_WIFILIST_FILENAME = "wifiData.json";
    public static final String DATABASE_BUILDING_STRUCTURE_FILENAME = "buildingStructure.db";
    public static final String DATABASE_MEASURED_FILENAME = "mapdata2.db";
    public static final String DATABASE_NODE_FILENAME = "mapdata1.db";
    public static final String DATABASE_NAVI_FILENAME = "navigation.db";
    public static final String USER_DATA_FILENAME = "userdata.db";
    public static final String DATABASE_MEASURE_RESULT_FILENAME = "measureResult.db";
    public static final String FLOOR_LIST_FILENAME = "floorList";
    public static final String ROOM_DATA_FILENAME = "roomdata";

    public static final String FILENAME_SVG = ".svg";
    public static final String FILENAME_ETZ = ".etz";

    public static final String FILENAME_MAP_IMAGE = "mapImage";

    public static final String DATA_MEASURE_LAYER_FILENAME = "measureLayer.json";

    public static final String DATA_MAPINFO_FILENAME = "mapInfo.json";
    public static final String FILENAME_MAP_IMAGE_Extension = ".png";

    public static final String FILENAME_MAP = ".etz";

    public static boolean isForTestApp = true; // true 이고 DLog.isUse 이면 외부 저장소 경로를 사용한다.

    public static boolean existsFile(String filePath) {
        // A null or empty path returns false without touching the file system.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            return file.exists() ? true : false;
        } else {
            return false;
        }
    }

    public static void saveFile(Context context, String json, String filename) {
        String filePath = getDatabasePath(context) + File.separator + filename;
        File writeFile = new File(filePath);

        // The old file is removed first so the file ends up holding only json.
        if(writeFile.exists()){
            writeFile.delete();
        }
        try {
            // Written as UTF-8, the same charset readFile uses to decode.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(writeFile), StandardCharsets.UTF_8));

            writer.write(json);

            writer.close();
        } catch (IOException e) {
            DLog.e("IPSSDK","IOException : " + e);
        }

    }


    public static void writeFile(Context context, String _msg,String filename){
        String filePath = getFilePath(context) + File.separator + filename;
        File writeFile = new File(filePath);

        // A missing file is created first; if creation fails, the error is only logged and the
        // append below is still attempted.
        if(writeFile.exists() == false){
            try
            {
                writeFile.createNewFile();
            }
            catch(IOException ex)
            {
                DLog.e("IPASDK","IOException : " + ex);
            }
        }

        try
        {
            // FileWriter opened in append mode, using the platform default charset, so each call
            // adds _msg plus a line separator after the existing content.
            BufferedWriter writer = new BufferedWriter(new FileWriter(writeFile,true));
            writer.append(_msg);
            writer.newLine();
            writer.close();
        }
        catch(IOException e)
        {
            DLog.e("IPSSDK","IOException : " + e);
        }
    }



    public static String readFile(Context context, String filename) {
        StringBuffer strBuffer = new StringBuffer();

        File file = new File(FileUtils.getDatabasePath(context) +  File.separator + filename);

        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            String temp;

            // readLine strips line terminators and lines are joined with nothing between them, so
            // a file holding "a\nb" is returned as "ab".
            while ((temp = in.readLine()) != null) {
                strBuffer.append(temp);
            }
            in.close();
        } catch (Exception e) {
            DLog.e("IPSSDK","Exception : " + e);
            // A missing file and a read error both yield an empty string, which looks the same as
            // an empty file.
            return "";
        }

        return strBuffer.toString();
    }

    /**
     * Same reading rules as the Context overload, for any given File.
     */
    public static String readFile(File file) {
        StringBuffer strBuffer = new StringBuffer();

        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            String temp;

            while ((temp = in.readLine()) != null) {
                strBuffer.append(temp);
            }
            in.close();
        } catch (Exception e) {
            DLog.e("IPSSDK","Exception : " + e);
            return "";
        }

        return strBuffer.toString();
    }

    public static String getDatabasePath(Context context){
        String filePath;
        // getExternalFilesDir(null) returns null when shared storage is unavailable, and in that
        // case the internal databases folder is used.
        if (isForTestApp && DLog.isUse && context.getExternalFilesDir(null)!=null){
            // 테스트/디버그 시에는 외부 저장소의 앱 파일 디렉토리를 사용한다.
            filePath = context.getExternalFilesDir(null).toString();
            // sdcard/Android/data/packagename/files
        } else {
            // getDatabasePath("a") gives the path a database named "a" would have; its parent is
            // the databases folder itself, and no file named "a" is created.
            filePath = context.getDatabasePath("a").getParent();
            File file = new File(filePath);
            if(!file.exists())
                file.mkdir();
            // /data/data/packagename/databases
        }
        return filePath;
    }

    public static String getFilePath(Context context){
        String filePath = context.getFilesDir().getPath();
        File file = new File(filePath);

        if(!file.exists())
            file.mkdir();

        return filePath;
    }

    public static void deleteAllFileInFolder(String folderPath){
        File folderFile = new File(folderPath);
        File fileList[];

        // Only plain files directly inside the folder are deleted; subfolders and their contents
        // are left in place.
        if(folderFile.isDirectory()){
            fileList = folderFile.listFiles();

            for (File file:fileList) {
                if(file.isFile()){
                    DLog.d("IPSSDK","Delete : " + file.getAbsolutePath());
                    file.delete();
                }
            }
        }else{
            DLog.d("IPSSDK",folderFile.getAbsolutePath() + " : is not a directory.");
        }
    }
}
