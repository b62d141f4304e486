/*
 * Decides which locally cached data sets must be downloaded again for a set of maps and sites, and
 * reports the answer as six booleans through OnCheckDataListener. For each data kind, checkData
 * first checks that every expected file exists under the database path. If one is missing, it
 * clears the stored datetime; otherwise it reads the stored datetime, taking the oldest where each
 * map or site has its own. The collected datetimes go into two server check requests, one for
 * building data and one for site data. Their listeners share flag arrays and call onComplete once
 * both replies succeed, or on the first error. existFileAll and isConnectedNetwork are separate
 * checks on the same files and on the device connection.
 */
package com.alnedex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.alnedex.constant.ApiValues;
import com.alnedex.database.SQLiteKeyValueStore;
import com.alnedex.listener.OnCheckDataListener;
import com.alnedex.listener.OnNetworkListener;
import com.alnedex.util.DLog;
import com.alnedex.util.FileUtils;
import com.alnedex.util.IPSError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckData extends NetworkManager {
    private final Context mContext;
    /**
     * Held by reference; the iteration order of these lists fixes the order of ids in the request
     * URLs and in the per-id checks.
     */
    private final ArrayList<Integer> mSiteIdList;
    private final ArrayList<Integer> mMapIdList;
    /**
     * Each dateTimeAPI_ field holds the datetime sent for one data kind, or null when no usable
     * value was found; null is sent as "0".
     */
    private String dateTimeAPI_MAP_DATA_LIST = null;
    private String dateTimeAPI_MEASURE_DATA_1_LIST = null;
    private String dateTimeAPI_MEASURE_DATA_2_LIST = null;
    private final String language;

    /**
     * Nothing in this class assigns the measure data 3 and map position datetimes, so the request
     * always sends "0" for them.
     */
    private String dateTimeAPI_MEASURE_DATA_3_LIST = null;
    private String dateTimeAPI_MAP_POSITION_LIST = null;
    private String dateTimeAPI_MAP_FLOOR_LIST = null;
    private String dateTimeAPI_SITE_DATA = null;
    private String dateTimeAPI_MONITORING_ZONE_LIST = null;

    public CheckData(Context context, ArrayList<Integer> siteIdList, ArrayList<Integer> mapIdList) {
        super();
        mContext = context;
        mSiteIdList = siteIdList;
        mMapIdList = mapIdList;
        // Language code used in floor list file names and store keys; it falls back to "EN" when
        // no language is stored.
        language = Objects.requireNonNullElse(SQLiteKeyValueStore.getString(mContext, SQLiteKeyValueStore.Key.LANGUAGE_PARAMETER), "EN");
    }

    public void checkData(OnCheckDataListener listener) {
        // Update flags in order: map data, measure data 1, measure data 2, floor list, site,
        // monitoring zone; arrays let the anonymous listeners below change them.
        final boolean[] needUpdateList = new boolean[6];
        // Index 0 is set once the building check answers and index 1 by a successful site check.
        final boolean[] isChecked = new boolean[2];
        // Set by the first error so that a second failing request does not call onComplete again.
        final boolean[] isReported = new boolean[1];

        if (isConnectedNetwork()) {
            final StringBuilder sb;
            Arrays.fill(isChecked, false);
            // Every kind starts as needing an update; only a matching server reply can turn a flag
            // off.
            Arrays.fill(needUpdateList, true);

            String dataFilePath = FileUtils.getDatabasePath(mContext);

            // A missing local file clears its stored datetime so that the data is downloaded again
            boolean isExistFile = true;
            String filePath;
            for (int mapId : mMapIdList) {
                // With map ids [3, 12] this checks 3mapInfo.json and 12mapInfo.json in the
                // database directory.
                filePath = dataFilePath + "/" + String.valueOf(mapId) + "mapInfo.json";
                if (!FileUtils.existsFile(filePath)) {
                    DLog.d("checkData", " filePath = " + filePath);
                    // The map data datetime is one value stored under a key built from the whole
                    // id list, such as "100000000[3, 12]", so one missing file clears it for all
                    // maps.
                    SQLiteKeyValueStore.setString(mContext, "100000000" + mMapIdList.toString(), null);
                    isExistFile = false;
                }
            }

            if (isExistFile) {
                dateTimeAPI_MAP_DATA_LIST = SQLiteKeyValueStore.getString(mContext, "100000000" + mMapIdList.toString());
            }

            isExistFile = true;
            for (int mapId : mMapIdList) {
                filePath = dataFilePath + "/d" + String.valueOf(mapId) + "mapdata1.db";
                if (!FileUtils.existsFile(filePath)) {
                    DLog.d("HIOTEST", " filePath = " + filePath);
                    // Per-map kinds use the map id plus a kind offset as key, so map 3 keeps its
                    // measure data 1 datetime under "200000003".
                    SQLiteKeyValueStore.setString(mContext, String.valueOf(mapId + 200000000), null);
                    isExistFile = false;
                }
            }

            if (isExistFile) {
                // Sends the oldest of the per-map datetimes; the result is null if any map has
                // none stored.
                dateTimeAPI_MEASURE_DATA_1_LIST = getMinimumDateTimeByMapIds(200000000);
            }

            isExistFile = true;
            for (int mapId : mMapIdList) {
                filePath = dataFilePath + "/d" + String.valueOf(mapId) + "mapdata2.db";
                if (!FileUtils.existsFile(filePath)) {
                    DLog.d("HIOTEST", " filePath = " + filePath);
                    SQLiteKeyValueStore.setString(mContext, String.valueOf(mapId + 400000000), null);
                    isExistFile = false;
                }
            }

            if (isExistFile) {
                dateTimeAPI_MEASURE_DATA_2_LIST = getMinimumDateTimeByMapIds(400000000);
            }

            isExistFile = true;
            for (int mapId : mMapIdList) {
                filePath = dataFilePath + "/" + String.valueOf(mapId) + "floorList_" + language + ".json";
                if (!FileUtils.existsFile(filePath)) {
                    DLog.d("HIOTEST", " filePath = " + filePath);
                    // Floor list keys carry the language after the offset id, such as
                    // "1000000003EN" for map 3, so each language is tracked on its own.
                    SQLiteKeyValueStore.setString(mContext, String.valueOf(mapId + 1000000000) + language, null);
                    isExistFile = false;
                }
            }

            if (isExistFile) {
                dateTimeAPI_MAP_FLOOR_LIST = getMinimumDateTimeByMapIds(1000000000, language);
            }

            isExistFile = true;
            for (int siteId : mSiteIdList) {
                filePath = dataFilePath + "/" + String.valueOf(siteId) + "siteInfo.json";
                if (!FileUtils.existsFile(filePath)) {
                    DLog.d("HIOTEST", " filePath = " + filePath);
                    SQLiteKeyValueStore.setString(mContext, String.valueOf(siteId + 1200000000), null);
                    isExistFile = false;
                }
            }

            if (isExistFile) {
                // Site kinds use site ids with their own offsets, so site 8 keeps its site
                // datetime under "1200000008".
                dateTimeAPI_SITE_DATA = getMinimumDateTimeBySiteIds(1200000000);
            }

            isExistFile = true;
            for (int siteId : mSiteIdList) {
                filePath = dataFilePath + "/" + String.valueOf(siteId) + "monitoringZone.json";
                if (!FileUtils.existsFile(filePath)) {
                    DLog.d("HIOTEST", " filePath = " + filePath);
                    SQLiteKeyValueStore.setString(mContext, String.valueOf(siteId + 1300000000), null);
                    isExistFile = false;
                }
            }

            if (isExistFile) {
                dateTimeAPI_MONITORING_ZONE_LIST = getMinimumDateTimeBySiteIds(1300000000);
            }

            // With no datetime known for any kind there is nothing to compare, so every flag stays
            // true and no request is sent.
            if (dateTimeAPI_MAP_DATA_LIST != null ||
                    dateTimeAPI_MEASURE_DATA_1_LIST != null ||
                    dateTimeAPI_MEASURE_DATA_2_LIST != null ||
                    dateTimeAPI_MAP_FLOOR_LIST != null ||
                    dateTimeAPI_SITE_DATA != null ||
                    dateTimeAPI_MONITORING_ZONE_LIST != null) {
            } else {
                listener.onComplete(needUpdateList);
                return;
            }

            // Handles the building check reply; it sets isChecked[0] and may change flags 0 to 3.
            OnNetworkListener networkListener = new OnNetworkListener() {
                @Override
                public void onSuccess(int requestType, String datetime, JSONObject response) {
                    DLog.d("IPSSDK", "checkData2 success : " + response);
                    try {
                        // Marked before the return code is checked, so a reply with another code
                        // still counts as answered and leaves its flags true.
                        isChecked[0] = true;
                        // Only a reply with returnCode "000" changes flags. A flag changes
                        // only when its datetime was actually sent, so kinds sent as "0" stay true
                        // whatever the server says.
                        if (response.has("TmapInfor") && response.has("returnCode") && response.get("returnCode").equals("000")) {

                            if (response.has("TmapInfor") && dateTimeAPI_MAP_DATA_LIST != null) {
                                // Any value other than "yes", in any letter case, means the local
                                // copy is current.
                                needUpdateList[0] = response.getString("TmapInfor").equalsIgnoreCase("yes");
                            }

                            if (response.has("measureData1") && dateTimeAPI_MEASURE_DATA_1_LIST != null) {
                                needUpdateList[1] = response.getString("measureData1").equalsIgnoreCase("yes");
                            }

                            if (response.has("measureData2") && dateTimeAPI_MEASURE_DATA_2_LIST != null) {
                                needUpdateList[2] = response.getString("measureData2").equalsIgnoreCase("yes");
                            }

                            if (response.has("FloorInfo") && dateTimeAPI_MAP_FLOOR_LIST != null) {
                                needUpdateList[3] = response.getString("FloorInfo").equalsIgnoreCase("yes");
                            }
                        }
                        DLog.d("IPSSDK", "checkData needUpdateList V2 building Data: " + Arrays.toString(needUpdateList));

                        // Report only once both the building and the site checks have succeeded
                        if (isChecked[0] && isChecked[1]) {
                            listener.onComplete(needUpdateList);
                        }
                    } catch (JSONException e) {
                        // A malformed field ends this handler before the completion check, so this
                        // reply does not call onComplete.
                        DLog.e("IPSSDK", "JSONException : " + e);
                    }
                }

                @Override
                public void onError(int type, int code) {
                    DLog.e("IPSSDK", "checkData fail V2-1: " + IPSError.getErrorMessage(mContext, code));
                    // The first error from either request reports the flags as they stand, with
                    // kinds not yet answered still true.
                    if (!isReported[0]) {
                        isReported[0] = true;
                        listener.onComplete(needUpdateList);
                    }
                }
            };

            // Handles the site check reply; it sets isChecked[1] and may change flags 4 and 5.
            OnNetworkListener siteNetworkListener = new OnNetworkListener() {
                @Override
                public void onSuccess(int requestType, String datetime, JSONObject response) {
                    DLog.d("IPSSDK", "checkData2 success : " + response);
                    try {
                        isChecked[1] = true;
                        if (response.has("site") && response.has("returnCode") && response.get("returnCode").equals("000")) {

                            if (response.has("site") && dateTimeAPI_SITE_DATA != null) {
                                needUpdateList[4] = response.getString("site").equalsIgnoreCase("YES");
                            }

                            if (response.has("monitoringZone") && dateTimeAPI_MONITORING_ZONE_LIST != null) {
                                needUpdateList[5] = response.getString("monitoringZone").equalsIgnoreCase("YES");
                            }
                        }
                        DLog.d("IPSSDK", "checkData needUpdateList V2 Site Data: " + Arrays.toString(needUpdateList));

                        // Same completion test as the building handler, so whichever successful
                        // reply comes second does the reporting.
                        if (isChecked[0] && isChecked[1]) {
                            listener.onComplete(needUpdateList);
                        }
                    } catch (JSONException e) {
                        DLog.e("IPSSDK", "JSONException : " + e);
                    }
                }

                @Override
                public void onError(int type, int code) {
                    DLog.e("IPSSDK", "checkData fail V2-1: " + IPSError.getErrorMessage(mContext, code));
                    if (!isReported[0]) {
                        isReported[0] = true;
                        listener.onComplete(needUpdateList);
                    }
                }
            };

            StringBuilder sbUrl = new StringBuilder();
            sbUrl.append(getApiServerURL()).append(ApiValues.API_DATA_CHECK_LIST);

            // The id list is sent in bracket form with spaces removed and brackets
            // percent-encoded: [3, 12] becomes %5B3,12%5D.
            String tempMapId = mMapIdList.toString().replace(" ", "");
            tempMapId = tempMapId.replace("[", "%5B");
            tempMapId = tempMapId.replace("]", "%5D");
            // Parameters are appended directly after the API path constant.
            sbUrl.append("tmapInforIdx=").append(tempMapId);
            // Each datetime that is not known is sent as "0".
            sbUrl.append("&datetimeData1=").append(dateTimeAPI_MEASURE_DATA_1_LIST == null ? "0" : dateTimeAPI_MEASURE_DATA_1_LIST);
            sbUrl.append("&datetimeData2=").append(dateTimeAPI_MEASURE_DATA_2_LIST == null ? "0" : dateTimeAPI_MEASURE_DATA_2_LIST);
            sbUrl.append("&datetimeData3=").append(dateTimeAPI_MEASURE_DATA_3_LIST == null ? "0" : dateTimeAPI_MEASURE_DATA_3_LIST);
            sbUrl.append("&datetimeMapPosition=").append(dateTimeAPI_MAP_POSITION_LIST == null ? "0" : dateTimeAPI_MAP_POSITION_LIST);
            sbUrl.append("&datetimeTmapInfor=").append(dateTimeAPI_MAP_DATA_LIST == null ? "0" : dateTimeAPI_MAP_DATA_LIST);
            sbUrl.append("&datetimeFloorInfo=").append(dateTimeAPI_MAP_FLOOR_LIST == null ? "0" : dateTimeAPI_MAP_FLOOR_LIST);

            download(sbUrl.toString(), networkListener);


            sb = new StringBuilder();
            sb.append(getApiServerURL()).append(ApiValues.API_SITE_DATA_CHECK);

            String siteId = mSiteIdList.toString().replace(" ", "");
            siteId = siteId.replace("[", "%5B");
            siteId = siteId.replace("]", "%5D");
            sb.append("siteId=").append(siteId);
            // Only the site datetime is sent; the monitoring zone datetime only decides whether a
            // monitoringZone answer may change flag 5.
            sb.append("&datetimeSite=").append(dateTimeAPI_SITE_DATA != null ? dateTimeAPI_SITE_DATA : "0");

            DLog.d("IPSSDK", "checkData2 sbUrl.toString() : " + sb.toString());
            download(sb.toString(), siteNetworkListener);
        } else {
            // Without a connection nothing is downloaded, so every flag is reported false.
            Arrays.fill(needUpdateList, false);
            listener.onComplete(needUpdateList);
            DLog.e("IPSSDK", "isConnectedNetwork = false");
        }
    }

    /**
     * Overload for kinds whose keys carry no language suffix.
     */
    private String getMinimumDateTimeByMapIds(int kindValue) {
        return getMinimumDateTimeByMapIds(kindValue, null);
    }

    /**
     * Returns the smallest stored datetime across all map ids, or null. Example: kind 200000000
     * with maps [3, 12] stored as "50" under "200000003" and "40" under "200000012" gives "40".
     */
    private String getMinimumDateTimeByMapIds(int kindValue, String lang) {
        long datetime = -1;
        for (int mapId : mMapIdList) {
            String key = String.valueOf(mapId + kindValue) + (lang == null ? "" : lang);
            String temp = SQLiteKeyValueStore.getString(mContext, key);
            // One map with no stored value makes the whole kind unknown, even if earlier maps had
            // values.
            if (temp == null) {
                datetime = -1;
                break;
            }
            try {
                long t = Long.parseLong(temp);
                if (datetime == -1 || datetime > t) {
                    datetime = t;
                }
            } catch (Exception e) {
                // A value that does not parse is logged and skipped, so the minimum comes from the
                // remaining maps.
                DLog.e("IPSSDK", "Exception : " + e);
            }
        }
        // -1 is the no-value marker, so an empty id list also yields null.
        return datetime > -1 ? Long.toString(datetime) : null;
    }

    private String getMinimumDateTimeBySiteIds(int kindValue) {
        return getMinimumDateTimeBySiteIds(kindValue, null);
    }

    /**
     * Same as the map id version but over site ids, so site 8 with kind 1300000000 reads key
     * "1300000008".
     */
    private String getMinimumDateTimeBySiteIds(int kindValue, String lang) {
        long datetime = -1;
        for (int siteId : mSiteIdList) {
            String key = String.valueOf(siteId + kindValue) + (lang == null ? "" : lang);
            String temp = SQLiteKeyValueStore.getString(mContext, key);
            if (temp == null) {
                datetime = -1;
                break;
            }
            try {
                long t = Long.parseLong(temp);
                if (datetime == -1 || datetime > t) {
                    datetime = t;
                }
            } catch (Exception e) {
                DLog.e("IPSSDK", "Exception : " + e);
            }
        }
        return datetime > -1 ? Long.toString(datetime) : null;
    }

    /**
     * Counts the device as connected only when the active network has a cellular, Wi-Fi or
     * Ethernet transport; a missing context, service or capabilities gives false.
     */
    public boolean isConnectedNetwork() {
        if (mContext == null) return false;

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true;
                }
            }
        }
        DLog.i("update_status", "Network is available : FALSE ");
        return false;
    }

    public boolean existFileAll() {
        // An empty or null map list counts as missing data, whatever the site list holds.
        if (mMapIdList == null || mMapIdList.size() <= 0) {
            return false;
        }

        ArrayList<String> fileNameList = new ArrayList<>();
        String dataFilePath = FileUtils.getDatabasePath(mContext);
        for (Integer mapId : mMapIdList) {
            // Expects the four per-map files and, below, the site info file for each site.
            fileNameList.add(dataFilePath + "/" + String.valueOf(mapId) + "mapInfo.json");
            fileNameList.add(dataFilePath + "/d" + String.valueOf(mapId) + "mapdata1.db");
            fileNameList.add(dataFilePath + "/d" + String.valueOf(mapId) + "mapdata2.db");
            fileNameList.add(dataFilePath + "/" + String.valueOf(mapId) + "floorList_" + language + ".json");
        }

        for (Integer siteId : mSiteIdList) {
            fileNameList.add(dataFilePath + "/" + String.valueOf(siteId) + "siteInfo.json");
        }

        boolean result = true;
        // The shared missing-file text is reset, then gains one line per missing file name, such
        // as "\n3mapInfo.json".
        IPSError.missingFileName = "";
        for (int i = 0; i < fileNameList.size(); i++) {
            String filePath = fileNameList.get(i);
            if (!FileUtils.existsFile(filePath)) {
                String[] fileName = filePath.split("/");
                // Only the last path segment is kept.
                IPSError.missingFileName += "\n" + fileName[fileName.length - 1];
                DLog.e("IPSSDK", filePath + " is NOT Exists.");
                result = false;
            }
        }
        return result;
    }
}
