/*
 * Downloads indoor-positioning data (map info, two measurement databases, floor lists, site info
 * and monitoring zones) from the server, saves it as local files, and later loads those files into
 * shared singletons. getMapIPSInfo queues one request per selected category and per map or site
 * id; each request id is a category base plus that id. NetworkManager reports back through
 * onSuccess/onError, which route on the id range to a parse method that writes a file and stores
 * the response datetime in SQLiteKeyValueStore, so the next request can send it. mNetworkCount and
 * MAX_NETWORK_COUNT track how many requests have finished, and IPSSuccessListener.onSuccess fires
 * when the two are equal. changeMapInfo and readAllMapInfoForStart read the saved files back into
 * DBData, ServerControlData, FloorNameData and the area lists.
 */
package com.alnedex.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alnedex.constant.ApiValues;
import com.alnedex.data.AreaData;
import com.alnedex.data.BldLayer;
import com.alnedex.data.BuildingAreaList;
import com.alnedex.data.DBData;
import com.alnedex.data.FloorNameData;
import com.alnedex.data.MonitoringAreaList;
import com.alnedex.data.ServerControlData;
import com.alnedex.data.SiteAreaList;
import com.alnedex.data.SiteLayerData;
import com.alnedex.data.SiteLayerList;
import com.alnedex.database.SQLiteKeyValueStore;
import com.alnedex.listener.IPSSuccessListener;
import com.alnedex.listener.OnNetworkListener;
import com.alnedex.main.IPSSDKManager;
import com.alnedex.main.ServiceType;
import com.alnedex.util.DLog;
import com.alnedex.util.FileUtils;
import com.alnedex.util.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 서버로부터 다운로드 받는 내용들에 대한 처리
 */
public class DownloadData implements OnNetworkListener {
    /**
     * Static, so it is shared by every instance. When true, both measurement requests use the test
     * API URLs and read datetime keys offset by 50000, and onSuccess writes its DB results under
     * the same offset keys.
     */
    public static boolean UseTestMeasureDB;
    /**
     * Resolved once in the constructor. It goes into the floor-list request, the floor-list file
     * name and its datetime key, so each language keeps its own floor list.
     */
    private final String language;
    private final Context mContext;
    /**
     * Set by getMapIPSInfo and read by the network callbacks. A later round replaces it, so
     * callbacks then report to the newer listener.
     */
    private IPSSuccessListener mSuccessListener;
    /**
     * Set by initialize and iterated by the execute methods, so initialize must run before
     * getMapIPSInfo; a null list makes the for-each loops throw NullPointerException.
     */
    protected ArrayList<Integer> mMapIds;
    protected ArrayList<Integer> mSiteIds;

    /**
     * Goes up once for each completed response in onSuccess and once for each tolerated failure in
     * onError; success fires when it equals MAX_NETWORK_COUNT.
     */
    private int mNetworkCount = 0;
    /**
     * Both counters are reset when getMapIPSInfo starts a round; every queued request adds one here
     * and every started DB download adds one more.
     */
    private int MAX_NETWORK_COUNT = 0;

    /**
     * Holds the last datetime seen by parseMapDataList and is kept between calls. If a response
     * has no datetime, the previous value (initially "") is stored again.
     */
    private String mDateTime = "";
    /**
     * Distinct signType values gathered by readAllMapInfoForStart. Nothing in this class clears
     * it, so repeated calls keep adding to the same list.
     */
    private ArrayList<Integer> signTypeList = new ArrayList<>();

    /**
     * Each task returned by NetworkManager.download is appended here; this class only adds
     * entries.
     */
    private ArrayList<NetworkManager.DownloadAsyncTask> mTaskQueue;

    /**
     * AppData is initialised before anything else. The language is read once here, so a changed
     * stored language takes effect only in a new instance.
     */
    public DownloadData(Context context) {
        mContext = context;
        AppData.init(context);
        mTaskQueue = new ArrayList<>();

        String language = SQLiteKeyValueStore.getString(mContext, SQLiteKeyValueStore.Key.LANGUAGE_PARAMETER);
        // A null from the key-value store falls back to "EN".
        this.language = Objects.requireNonNullElse(language, "EN");
    }

    /**
     * Stores the id lists for later rounds, then makes sure an app id exists. If it is missing,
     * ApiAppId fetches it and is handed the listener; otherwise the listener is called
     * synchronously.
     */
    public void initialize(ArrayList<Integer> site_ids, ArrayList<Integer> map_ids, final IPSSuccessListener listener){
        mMapIds = map_ids;
        mSiteIds = site_ids;

        if(AppData.isEmptyAppID()) {
            new ApiAppId().getAppId(mContext, listener);
            return;
        }
        listener.onSuccess();
    }


    /**
     * 다운로드 처리
     */
    public void getMapIPSInfo(IPSSuccessListener successListener, boolean[] isData) {
        // Stored before the argument check, so callbacks from this round report to this listener.
        mSuccessListener = successListener;
        // isData must hold exactly six flags, in this order: map info, measurement DB 1,
        // measurement DB 2, floor list, site info, monitoring zones. Null or any other length
        // means no update, and success is reported at once.
        if( isData == null || isData.length != 6 ) { // 데이터 업데이트 안할 경우.
            if( successListener != null ) {
                successListener.onSuccess();
            }
            return;
        }

        // Both counters restart for every round. The execute methods then raise MAX_NETWORK_COUNT
        // once per queued request.
        mNetworkCount = 0;
        MAX_NETWORK_COUNT = 0;
        // Example: flags {true, true, false, false, false, false} with map ids [3, 17] queue 1
        // map-list request plus 2 measurement requests, so MAX_NETWORK_COUNT becomes 3.
        if(isData[0]) { executeMapInfoTask(); }
        if(isData[1]) { executeNodeInfoTask(); }
        if(isData[2]) { executeMeasuredInfoTask(); }
        if(isData[3]) { executeFloorListDownloadTask(); }
        if(isData[4]) { executeSiteInfoDownloadTask(); }
        if(isData[5]) { executeMonitoringZoneDownloadTask(); }

        // When at least one flag is set and a request was queued, success is left to the network callbacks.
        for(boolean val : isData) {
            // Example: if only isData[4] is set but mSiteIds is empty, nothing is queued,
            // MAX_NETWORK_COUNT stays 0, the loop falls through and success is reported below.
            if( val && MAX_NETWORK_COUNT > 0 ) {
                return;
            }
        }

        // Reached when all six flags are false or no request was queued.
        if( successListener != null ) {
            successListener.onSuccess();
        }

    }

    // 계측 데이터 다운로드
    private void executeNodeInfoTask() {
        // Queues one request per map with id 200000000 + map_id; map 17 gives 200000017. The
        // datetime key is that id as text, or id + 50000 (200050017) in test mode. onSuccess
        // writes those keys when the DB download for 300000017 finishes.
        String apiUrl;
        for (int map_id : mMapIds) {
            // onSuccess maps ids from 200000000 up to 300000000 back to this category, so map ids
            // must stay below 100000000.
            int request_id = 200000000+map_id;
            apiUrl = NetworkManager.getApiServerURL() + ApiValues.API_MEASURE_DATA_1_LONG_LIST;
            NetworkManager mNetworks = new NetworkManager();
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("tmapInforIdx", map_id);

            // The key is written after a successful DB download, not after this list response.
            // Without a stored value no datetime is sent.
            String dateTime = SQLiteKeyValueStore.getString(mContext,String.valueOf(request_id));
            if (UseTestMeasureDB) {
                apiUrl = NetworkManager.getApiServerURL() + ApiValues.API_TEST_MEASURE_DATA_1_LIST;
                dateTime = SQLiteKeyValueStore.getString(mContext,String.valueOf(request_id+50000));
            }
            // The datetime parameter is sent only when a value is stored, so a first run requests
            // without it.
            if(dateTime != null) {
                map.put("datetime", dateTime);
            }
            // Passing this makes onSuccess/onError the callback target for the request id.
            NetworkManager.DownloadAsyncTask task = mNetworks.download(request_id, apiUrl, map, this);
            mTaskQueue.add(task);
            MAX_NETWORK_COUNT++;
        }
    }

    // 서버에 업데이트 된 DB가 있는지를 파악하기 위한 데이터리스트
    private void executeMapInfoTask() {
        // Sends a single request for all maps with fixed id 100000000; mapIdx is the JSON array
        // text of the ids, for example "[3,17]".
        String mApiUrl = NetworkManager.getApiServerURL() + ApiValues.API_MAP_DATA_LIST;
        NetworkManager mNetworks = new NetworkManager();
        JSONArray arr  = new JSONArray();
        for( int i=0; i<mMapIds.size();i++ ) {
            arr.put(mMapIds.get(i));
        }

        int requestId = 100000000;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("mapIdx", arr.toString());

        // int + String concatenates here, so the key is, for example, "100000000[3, 17]".
        // parseMapDataList writes the same key, so each distinct list of map ids (including its
        // order) keeps its own datetime.
        String dateTime = SQLiteKeyValueStore.getString(mContext,String.valueOf(requestId + mMapIds.toString()));
        if(dateTime != null){
            map.put("datetime", dateTime);
        }
        NetworkManager.DownloadAsyncTask task = mNetworks.download(requestId, mApiUrl, map,this);
        mTaskQueue.add(task);
        // Only one request is counted, whatever the number of maps.
        MAX_NETWORK_COUNT++;
    }

    // 계측 데이터 다운로드
    private void executeMeasuredInfoTask() {
        // Same pattern as executeNodeInfoTask for the second measurement list, with base
        // 400000000. Map 17 gives 400000017, and the test-mode key is 400050017. onSuccess fills
        // these keys after the DB download with id 500000017.
        String mApiUrl;
        for (int map_id : mMapIds) {
            int request_id = 400000000 + map_id;
            mApiUrl = NetworkManager.getApiServerURL() + ApiValues.API_MEASURE_DATA_2_LONG_LIST;
            NetworkManager mNetworks = new NetworkManager();

            Map<String, Object> map = new LinkedHashMap<>();
            map.put("tmapInforIdx", map_id);
            String dateTime = SQLiteKeyValueStore.getString(mContext,String.valueOf(request_id));

            /*
             * 테스트용 계측 DB 사용
             */
            if (UseTestMeasureDB) {
                mApiUrl = NetworkManager.getApiServerURL() + ApiValues.API_TEST_MEASURE_DATA_2_LIST;
                dateTime = SQLiteKeyValueStore.getString(mContext, String.valueOf(request_id+50000));
            }
            if(dateTime != null) {
                map.put("datetime", dateTime);
            }
            NetworkManager.DownloadAsyncTask task = mNetworks.download(request_id, mApiUrl, map, this);
            mTaskQueue.add(task);

            MAX_NETWORK_COUNT++;
        }
    }
    /**
     * 건물 정보 받아오는 기능이 호출됨.
     */
    public void executeFloorListDownloadTask() {
        // Public, so it can be called outside getMapIPSInfo; it then adds to MAX_NETWORK_COUNT
        // without the counter reset that getMapIPSInfo performs.
        String mApiUrl = NetworkManager.getApiServerURL() + ApiValues.API_MAP_FLOOR_LIST;

        for (int map_id : mMapIds) {
            // Uses base 1000000000; onSuccess routes 1000000000 up to 1100000000 here, so map ids
            // must stay below 100000000.
            int request_id = 1000000000 + map_id;
            // Key is the request id text followed by the language, for example "1000000017EN".
            // parseFloorList writes this same key, so each language tracks its own datetime.
            String dateTime = SQLiteKeyValueStore.getString(mContext, String.valueOf(request_id)+language);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("tmapInforIdx", map_id);
            map.put("language", language);
            if(dateTime != null) {
                map.put("datetime", dateTime);
            }

            NetworkManager.DownloadAsyncTask task = new NetworkManager().download(request_id, mApiUrl, map, this);
            mTaskQueue.add(task);

            MAX_NETWORK_COUNT++;
        }
    }

    /**
     * 사이트 정보 호출.
     */
    private void executeSiteInfoDownloadTask() {
        // Queues one request per site with id 1200000000 + site_id. No datetime is sent, so every
        // round asks for the full site data, even though parseSiteInfo stores one.
        String mApiUrl = NetworkManager.getApiServerURL() + ApiValues.API_SITE_DATA;
        for (int site_id : mSiteIds) {
            int request_id = 1200000000 + site_id;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("siteId", site_id);

            NetworkManager.DownloadAsyncTask task = new NetworkManager().download(request_id, mApiUrl, map, this);
            mTaskQueue.add(task);

            MAX_NETWORK_COUNT++;
        }
    }

    /**
     * 모니터링 존 정보
     */
    private void executeMonitoringZoneDownloadTask() {
        // Queues one request per site with id 1300000000 + site_id. Like site info, it sends no
        // datetime parameter.
        String mApiUrl = NetworkManager.getApiServerURL() + ApiValues.API_MONITORING_ZONE_LIST;
        for (int site_id : mSiteIds) {
            int request_id = 1300000000 + site_id;
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("siteId", site_id);
            NetworkManager.DownloadAsyncTask task = new NetworkManager().download(request_id, mApiUrl, map, this);
            mTaskQueue.add(task);

            MAX_NETWORK_COUNT++;
        }
    }

    /**
     * 맵 데이터를 반환하는 기능.
     */
    public String getMapIPSInfo(int mapId) {
        // Reads the file parseMapDataList saved for this map, for example "17mapInfo.json" for map
        // 17.
        return FileUtils.readFile(mContext, mapId + "mapInfo.json");
    }

    /**
     * 레이어 개수 반환.
     */
    protected int getLayerCount(int mapId) {
        // Returns numGridl from the saved map info, or 0 when the key is absent or the text cannot
        // be parsed as JSON.
        int layerNum = 0;
        try {
            JSONObject objData = new JSONObject(getMapIPSInfo(mapId));
            if (objData.has("numGridl")) {
                layerNum = objData.getInt("numGridl");
            }
        } catch (JSONException e) {
        }
        return layerNum;
    }

    /**
     * 맵 데이터 리스트를 맵별로 같은 파일 이름 형식의 Json 파일로 저장
     */
    protected void parseMapDataList(JSONObject result) throws JSONException {
        // The datetime is stored under the same concatenated key that executeMapInfoTask reads, so
        // the next map-list request sends it. A missing "list" throws JSONException, which
        // onSuccess catches after the datetime has already been stored.
        if(result.has("datetime")) {
            mDateTime = result.getString("datetime");
        }
        // 리퀘스트 아이디와 맵 아이디 리스트로 만든 DB 저장 Key값
        SQLiteKeyValueStore.setString(mContext, String.valueOf(100000000 + mMapIds.toString()),mDateTime);

        JSONArray list = result.getJSONArray("list");
        int mapLength = list.length();

        if(mapLength > 0) {
            JSONObject value;
            String filePath;
            // Each entry with an idx is saved as its own file named after that idx; entries
            // without idx are skipped.
            for(int i = 0; i< mapLength; i++) {
                value = list.getJSONObject(i);
                if(value.has("idx")) {
                    int mapId = value.getInt("idx");
                    // datetime도 함께 저장
                    value.put("datetime", mDateTime);
                    filePath = mapId + "mapInfo.json";
                    FileUtils.saveFile(mContext, value.toString(), filePath);
                    DLog.d("HIOTEST", " FileUtils.saveFile : FileUtils.DATA_MAPINFO_FILENAME \n" + value.toString());

                }
            }
        }
    }
    /**
     * 계측 데이타
     */
    public void parseNodeInfo(int request_id, JSONObject result, int map_id) {
        // Uses only the first list entry. A non-empty fileUrl starts a DB download with id
        // 300000000 + map_id into "d<map>mapdata1.db"; an empty list or empty URL ends the work
        // for that map. JSON errors are logged and not rethrown, so onSuccess still counts the
        // response.
        try {
            JSONArray list = result.getJSONArray("list");
            // A missing datetime is passed on as "".
            String dateTime = result.has("datetime") ? result.getString("datetime") : "";
            int listSize = list.length();
            if(listSize > 0) {
                JSONObject object = list.getJSONObject(0);
                String fileUrl = object.getString("fileUrl");
                if(!TextUtils.isEmpty(fileUrl)) {
                    // downloadDatabase raises MAX_NETWORK_COUNT, so the round does not complete
                    // until this file download reports back.
                    downloadDatabase(300000000, map_id, fileUrl, "mapdata1.db", dateTime);
                }
            }
        } catch (JSONException e) {
            DLog.e("IPSSDK", "JSONException : " + e);
        }
    }

    /**
     * 계측데이터
     */
    public void parseMeasuredInfo(int request_id, JSONObject result, int map_id) {
        // Mirror of parseNodeInfo for the second measurement list: base 500000000 and file
        // "d<map>mapdata2.db".
        try {
            JSONArray list = result.getJSONArray("list");
            String dateTime = result.has("datetime") ? result.getString("datetime") : "";
            int listSize = list.length();
            if(listSize > 0) {
                JSONObject object = list.getJSONObject(0);
                String fileUrl = object.getString("fileUrl");
                if(!TextUtils.isEmpty(fileUrl)) {
                    downloadDatabase(500000000, map_id, fileUrl, "mapdata2.db", dateTime);
                }
            }
        } catch (JSONException e) {
            DLog.e("IPSSDK", "JSONException : " + e);
        }
    }

    /**
     * 길찾기 DB 다운로드
     */
    protected void parseNaviInfo(int request_id, JSONObject result, int map_id) throws JSONException {
        // Unlike the other list parsers, this one lets JSONException reach onSuccess. A non-empty
        // URL downloads "d<map>navigation.db" with base 700000000. A non-empty list with an empty
        // URL calls the success listener directly, without the counters; an empty list does
        // nothing.
        String dateTime = result.has("datetime") ? result.getString("datetime") : "";
        JSONArray list = result.getJSONArray("list");
        int listSize = list.length();
        if(listSize > 0) {
            JSONObject object = list.getJSONObject(0);
            String fileUrl = object.getString("fileUrl");
            if(!TextUtils.isEmpty(fileUrl)) {
                downloadDatabase(700000000, map_id, fileUrl, "navigation.db", dateTime);
                return;
            }
            IPSSuccessListener listener = mSuccessListener;
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    /**
     * 맵 층별 정보 파싱.
     */
    private void parseFloorList(int request_id, int buidingId, JSONObject result) {
        getLayerCount(buidingId);
        // onError passes null, in which case nothing is written.
        if(result != null) {
            try {
                JSONArray list = result.getJSONArray("list");
                // An empty list returns before anything is saved, so the previous file and
                // datetime stay in place.
                if(list.length() == 0) {
                    return;
                }
                // Example name: "17floorList_EN.json" for map 17 in English.
                FileUtils.saveFile(mContext, list.toString(), buidingId+"floorList_"+language+".json");
                // If datetime is missing, getString throws after the file has been written, so the
                // new file is kept while the stored datetime stays old.
                SQLiteKeyValueStore.setString(mContext, String.valueOf(request_id)+language, result.getString("datetime"));
            } catch (JSONException e) {
                DLog.e("IPSSDK", "JSONException : " + e);
            }
        }
    }


    /**
     * 빌딩아이디에 대한 위치지정에 필요한 비콘 리스트
     */
    private void parseBeaconList(int request_id, int buidingId, JSONObject result) {
        // Saves the "data" object as "<map>beaconList.json" and stores the datetime under the
        // plain request id. Either key missing throws before anything is saved.
        if(result != null) {
            try {
                JSONObject data = result.getJSONObject("data");
                String dataTime = result.getString("datetime");
                FileUtils.saveFile(mContext, data.toString(), buidingId+"beaconList.json");
                SQLiteKeyValueStore.setString(mContext, String.valueOf(request_id), dataTime);
            } catch (JSONException e) {
                DLog.e("IPSSDK", "JSONException : " + e);
            }
        }
    }

    /**
     * 사이트 파싱
     */
    private void parseSiteInfo(int request_id, int siteId, JSONObject result){
        // Saves the "data" object as "<site>siteInfo.json", for example "5siteInfo.json". The
        // datetime goes under the request id, for example "1200000005".
        if(result != null) {
            try {
                JSONObject data = result.getJSONObject("data");
                String dataTime = result.getString("datetime");
                FileUtils.saveFile(mContext, data.toString(), siteId+"siteInfo.json");
                SQLiteKeyValueStore.setString(mContext, String.valueOf(request_id), dataTime);
            } catch (JSONException e) {
                DLog.e("IPSSDK", "JSONException : " + e);
            }
        }
    }

    /**
     * 모니터링 존 파싱
     */
    private void parseMonitoringZoneList(int request_id, int siteId, JSONObject result) {
        // The datetime is read before the emptiness check, so a response without it throws even
        // when the array is empty. An empty array leaves the old "<site>monitoringZone.json" and
        // its datetime unchanged.
        if(result != null) {
            try {
                JSONArray data = result.getJSONArray("data");
                String dataTime = result.getString("datetime");
                if(data.length() == 0) {
                    return;
                }
                FileUtils.saveFile(mContext, data.toString(), siteId+"monitoringZone.json");
                SQLiteKeyValueStore.setString(mContext, String.valueOf(request_id), dataTime);
            } catch (JSONException e) {
                DLog.e("IPSSDK", "JSONException : " + e);
            }
        }
    }

    // 데이타 베이스 다운로드 요청
    protected void downloadDatabase(int request_id, int map_id, String url, String fileName, String dateTime) {
        // Builds the target path from the database directory, "d", the map id and the file name,
        // for example ".../d17mapdata1.db".
        String path = FileUtils.getDatabasePath(mContext) + "/" + "d" + String.valueOf(map_id) + fileName;
        File file = new File(path);
        // An existing file is renamed to the same path plus "tmp" before the download writes to
        // the original path.
        if (file.exists()) {
            file.renameTo(new File(path + "tmp"));
        }
        // The final id is base + map_id, for example 300000017, which onSuccess routes to the
        // DB-result branch.
        downloadAsyncTask(request_id + map_id, url, path, dateTime);

        // Counted as one more request in the current round, so completion waits for this download
        // as well.
        MAX_NETWORK_COUNT++;
    }

    /**
     * 다운받은 데이터가 파일로 존재하는지 체크.
     * 계측DB, 네비게이션 DB, 층 리스트, 비콘 리스트, 사이트, 모니터링 존
     */
    private boolean hasFileExist(int request_id, int map_id) {
        // Maps a category base and a map or site id to the file that category would have produced,
        // and checks whether it exists under FileUtils.getDatabasePath. Example: (1000000000, 17)
        // checks "17floorList_EN.json". Any base not listed returns false.
        String fileName = null;
        switch (request_id) {
            case 300000000:
                fileName = "d" + map_id + "mapdata1.db";
                break;
            case 500000000:
                fileName = "d" + map_id + "mapdata2.db";
                break;
            case 700000000:
                fileName = "d" + map_id + "navigation.db";
                break;
            case 1000000000:
                fileName = map_id + "floorList_"+language+".json";
                break;
            case 1100000000:
                fileName = map_id + "beaconList.json";
                break;
            case 1200000000:
                fileName = map_id + "siteInfo.json";
                break;
            case 1300000000:
                fileName = map_id + "monitoringZone.json";
                break;
        }
        if(fileName != null) {
            String path = FileUtils.getDatabasePath(mContext) + File.separator + fileName;
            return new File(path).exists();
        }
        return false;
    }

    /* 통신성공 시 동작 */
    @Override
    public void onSuccess(int request_id, String json, JSONObject result) {
        // Routes each response on its request id range. The ranges do not overlap, so the order of
        // the branches does not change the result. Everything is skipped when mContext is null,
        // and the counter is then not advanced.
        if (mContext != null) {
            try {
                // 건물들에 대한 기본 좌표 데이터를 가져오기 위한 API요청에 대한 응답처리
                if(request_id == 100000000) {
                    parseMapDataList(result);
                }
                // DBDownVerInfo
                else if(request_id >=300000000 && request_id<400000000) {
                    // DB download results for map m arrive as 300000000 + m. They are stored under
                    // 300000017 - 100000000 = 200000017 (200050017 in test measure mode), the key
                    // executeNodeInfoTask reads as the datetime for its next request.
                    SQLiteKeyValueStore.setString(mContext, String.valueOf(request_id - 100000000 + (UseTestMeasureDB ? 50000 : 0)), json);
                }
                // tmapinfo && naviinfo
                else if (request_id >= 200000000 && request_id < 300000000) {
                    // List response for measurement DB 1; subtracting the base recovers the map
                    // id, for example 200000017 gives 17.
                    parseNodeInfo(request_id, result, request_id - 200000000);
                }
                // DBDownVerInfo
                else if(request_id >=500000000 && request_id<600000000) {
                    // Same scheme for the second measure DB: 500000017 is stored under 400000017
                    // (400050017 in test measure mode), which executeMeasuredInfoTask reads back.
                    SQLiteKeyValueStore.setString(mContext, String.valueOf(request_id - 100000000 + (UseTestMeasureDB ? 50000 : 0)), json);
                }
                // tmapinfo && naviinfo
                else if (request_id >= 400000000 && request_id < 500000000) {
                    parseMeasuredInfo(request_id, result, request_id - 400000000);
                }
                // DBDownVerInfo
                else if(request_id >=700000000 && request_id<800000000) {
                    // Navigation DB results are stored under request_id - 100000000 without any
                    // test-mode offset.
                    SQLiteKeyValueStore.setString(mContext, String.valueOf(request_id - 100000000), json);
                }
                // tmapinfo && naviinfo
                else if (request_id >= 600000000 && request_id < 700000000) {
                    parseNaviInfo(request_id, result, request_id - 600000000);
                }
                // 800000000
                else if ((request_id >= 800000000 && request_id < 900000000)
                        || request_id == 1400000000) {
                    // 처리할 내용 없음.
                } else if (request_id >= 1000000000 && request_id < 1100000000) { // floorlist
                    parseFloorList(request_id, request_id - 1000000000, result);
                } else if (request_id >= 1100000000 && request_id < 1200000000) {
                    parseBeaconList(request_id, request_id - 1100000000, result);
                } else if (request_id >= 1200000000 && request_id < 1300000000) { // site INFO
                    parseSiteInfo(request_id, request_id - 1200000000, result);
                } else if (request_id >= 1300000000 && request_id < 1400000000 ) { // MonitoringZone
                    parseMonitoringZoneList(request_id, request_id - 1300000000, result);
                }
            } catch(JSONException e) {
                DLog.e("####", "Exception : " + e.getMessage());
            }
            // Counted even after a JSONException, so a malformed response still completes its
            // slot. Any DB download is queued inside the parse step, before this increment.
            // Example: map list plus one node list gives MAX 2. The map list arrives (count 1);
            // the node list raises MAX to 3 and count to 2; the DB download then makes count 3,
            // and success fires.
            mNetworkCount++;
            // Success needs exact equality, so it fires once, on the callback that closes the
            // round.
            if(mNetworkCount == MAX_NETWORK_COUNT) {
                IPSSuccessListener listener = mSuccessListener;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }
    }

    @Override
    public void onError(int request_id, int errorCode) {
        // Decides whether a failure can be tolerated because a previously downloaded file already
        // exists. A tolerated failure advances the counter; any other failure reports onFail with
        // the error code. The map-list request 100000000 is never tolerated.
        boolean isErrorInDownloadFile = true;
        if(request_id == 100000000) {
            // 맵 데이터 리스트 요청 실패는 에러로 처리한다.
        } else if(request_id >=300000000 && request_id<400000000) {
            // A failed measurement DB 1 download is tolerated if d<map>mapdata1.db exists, for
            // example d17mapdata1.db for id 300000017.
            if(hasFileExist(300000000, request_id-300000000)) {
                mNetworkCount++;
                isErrorInDownloadFile = false;
            }
        }  else if (request_id >=500000000 && request_id<600000000) {
            if(hasFileExist(500000000, request_id-500000000)) {
                mNetworkCount++;
                isErrorInDownloadFile = false;
            }
        } else if(request_id >=700000000 && request_id<800000000) {
            // Failures of navigation DB downloads and of ids 800000000 up to 900000000 are always
            // tolerated and counted.
            mNetworkCount++;
            isErrorInDownloadFile = false;
        } else if (request_id >= 800000000 && request_id < 900000000) {
            mNetworkCount++;
            isErrorInDownloadFile = false;
        } else if (request_id >= 200000000 && request_id < 300000000) {
            // A failed list request checks for the DB file that list would have produced:
            // 200000017 checks d17mapdata1.db.
            if(hasFileExist(300000000, request_id - 200000000)) {
                mNetworkCount++;
                isErrorInDownloadFile = false;
            }
        } else if (request_id >= 400000000 && request_id < 500000000) {
            if(hasFileExist(500000000, request_id - 400000000)) {
                mNetworkCount++;
                isErrorInDownloadFile = false;
            }
        } else if (request_id >= 600000000 && request_id < 700000000) {
            // A failed navigation list (base 600000000) is tolerated if d<map>navigation.db
            // exists.
            if(hasFileExist(700000000, request_id - 600000000)) {
                mNetworkCount++;
                isErrorInDownloadFile = false;
            }
        } else if (request_id >= 1000000000 && request_id < 1100000000) { // floorlist
            int map_id = request_id - 1000000000;
            if(hasFileExist(1000000000, map_id)) {
                // With a null result parseFloorList writes nothing, so the existing floor-list
                // file stays in use.
                parseFloorList(request_id, map_id, null);
                mNetworkCount++;
                isErrorInDownloadFile = false;
            }
        } else if (request_id >= 1100000000 && request_id < 1200000000) {
            if(hasFileExist(1100000000, request_id-1100000000)) {
                mNetworkCount++;
                isErrorInDownloadFile = false;
            }
        } else if (request_id == 1400000000) {
            // Id 1400000000, and any id in no range (below), is tolerated without being counted.
            isErrorInDownloadFile = false;
        } else if (request_id >= 1200000000 && request_id < 1300000000) {
            if(hasFileExist(1200000000, request_id-1200000000)) {
                mNetworkCount++;
                isErrorInDownloadFile = false;
            }
        } else if (request_id >= 1300000000 && request_id < 1400000000) {
            if(hasFileExist(1300000000, request_id-1300000000)) {
                mNetworkCount++;
                isErrorInDownloadFile = false;
            }
        } else {
            isErrorInDownloadFile = false;
        }
        // Same completion check as onSuccess. Example: MAX 2, one success and one tolerated
        // failure give count 2, so onSuccess fires.
        if(mNetworkCount == MAX_NETWORK_COUNT) {
            IPSSuccessListener listener = mSuccessListener;
            if (listener != null) {
                listener.onSuccess();
            }
        }

        // An untolerated failure does not advance the counter, so this request never brings
        // mNetworkCount up to MAX_NETWORK_COUNT.
        if(isErrorInDownloadFile) {
            IPSSuccessListener listener = mSuccessListener;
            if (listener != null) {
                listener.onFail(errorCode);
            }
        }
    }

    // 다운로드 처리
    private void downloadAsyncTask(int request_id, String requestUrl, String requestPath, String dateTime) {
        // Passes this as the callback target, together with the request id, datetime, URL and
        // target path.
        new DownloadFileAsync( this, request_id, dateTime , requestUrl, requestPath );
    }

    /**
     * 건물 맵 데이터 읽어오는 기능
     */
    public void changeMapInfo(int mapId) {
        // Reads the saved map info and the floor list for the current language. A missing or
        // malformed file makes the JSON constructors throw; the error is logged and loadMapInfo is
        // not called.
        final String dataJson = FileUtils.readFile(mContext, mapId+"mapInfo.json");
        final String readJson = FileUtils.readFile(mContext, mapId+"floorList_"+language+".json");
        try {
            JSONObject data = new JSONObject(dataJson);
            JSONArray read = new JSONArray(readJson);
            loadMapInfo(data, read);
        } catch (JSONException e) {
            DLog.e("####", "JSONException : " + e.getMessage());
        }
    }


    /* 지도 및 관련 정보 로드 */
    private void loadMapInfo(JSONObject  objJSON, JSONArray readJSON) throws JSONException {
        // Fills the DBData and ServerControlData singletons from one map's JSON. Required keys are
        // read with getX, which throws JSONException to changeMapInfo; fields assigned before the
        // failing key keep their new values.
        if (objJSON != null) {
            DBData dbData = DBData.getInstance();
            dbData.IDX = objJSON.getString("idx");
            dbData.LocationID = objJSON.getInt("locationId");
            dbData.Num_GridL = objJSON.getInt("numGridl");
            dbData.Num_GridX = objJSON.getInt("numGridx");
            dbData.Num_GridY = objJSON.getInt("numGridy");
            dbData.OriginX_OnTheMapImage = objJSON.getInt("originxOnthemapImage");
            dbData.OriginY_OnTheMapImage = objJSON.getInt("originyOnthemapImage");
            dbData.Lati_Map = objJSON.getDouble("latiMap");
            dbData.Longi_Map = objJSON.getDouble("longiMap");
            dbData.Decli_Map = (float) objJSON.getDouble("decliMap");
            dbData.Ratio_Map = (float) objJSON.getDouble("ratioMap");
            dbData.dx_Grid = (float) objJSON.getDouble("dxGrid");
            dbData.dy_Grid = (float) objJSON.getDouble("dyGrid");
            dbData.LocationName = objJSON.getString("locationName");
            dbData.maxLayerLevel = objJSON.getInt("maxLayerLevel");
            dbData.minLayerLevel = objJSON.getInt("minLayerLevel");
            dbData.major = objJSON.getString("major");
            // The server value is shifted by one, so 0 is stored as 1.
            dbData.trafficType = objJSON.getInt("trafficType")+1;

            dbData.signType = objJSON.getInt("signType");
            // Any signType other than 1, 2 or 3 is treated like 0 and turns off both WiFi and BLE.
            switch (dbData.signType) {
                case 0: // NON-SIGNAL
                default:
                    dbData.isWiFiUsed = false;
                    dbData.isBleUsed = false;
                    break;
                case 3: // WIFI + BLE
                    dbData.isWiFiUsed = true;
                    dbData.isBleUsed = true;
                    break;
                case 2: // BLE
                    dbData.isWiFiUsed = false;
                    dbData.isBleUsed = true;
                    break;
                case 1: // WIFI
                    dbData.isWiFiUsed = true;
                    dbData.isBleUsed = false;
                    break;
            }

            // Both reference AP arrays are reset to empty on every load.
            dbData.BSSID_RefAP = new long[0];
            dbData.BleBSSID_RefAP = new long[0];

            ServerControlData serverControlData = ServerControlData.getInstance();
            // MgnLikelihoodOption = trafficType 자리 + signType 자리
            int trafficType = dbData.trafficType;
            // The local copy changes 1 to 2 when the magnetic field is not used;
            // dbData.trafficType keeps 1. This local value drives the likelihood option and the
            // service-type switches below.
            if(trafficType == 1 && !ServiceType.isMagneticFieldUsing) {
                trafficType = 2;
            }
            // Joins the two numbers as decimal text and parses the result: trafficType 2 and
            // signType 3 give "23", which is 23.
            serverControlData.MgnLikelihoodOption = Integer.parseInt(String.valueOf(trafficType) + String.valueOf(dbData.signType));
            serverControlData.Ref_P_Particle_Num = objJSON.getInt("ref_P_Particle_Num");
            serverControlData.P_S_Generation_Num = objJSON.getInt("p_S_Generation_Num");
            serverControlData.MgnSigma = (float) objJSON.getDouble("mgnSigma");
            serverControlData.WifiSigma = (float) objJSON.getDouble("wifiSigma");
            serverControlData.BleSigma = (float) objJSON.getDouble("bleSigma");
            serverControlData.isMGN50pUsing = (objJSON.getInt("isMGN50pUsing") != 0);
            serverControlData.P_Selection_Criteria = (float) objJSON.getDouble("p_Selection_Criteria");
            serverControlData.MgnWeight = objJSON.getInt("mgnWeight");
            serverControlData.WifiWeight = objJSON.getInt("wifiWeight");
            serverControlData.BleWeight = objJSON.getInt("bleWeight");

            // IPS 변수 디폴트 값 정의
            serverControlData.isIPSServiceOn = true;
            serverControlData.Step_LearningRate = 0.3f;
            serverControlData.Wifi_LearningRate = 0.3f;
            serverControlData.MGN_LearningRate = 0.2f;
            serverControlData.Particle_LearningRate = 0.2f;
            serverControlData.Ref_Sigma_angle = 0.5235988f; // 30˚
            serverControlData.Ref_Sigma_length = 0.5f;
            serverControlData.MGN50p_Alpha = 0.01f; // 0.01 => 1%
            serverControlData.maxNumberOfParticle = 3000; // 파티클 최대 개수
            // 3000 * 9 / 10 = 2700.
            serverControlData.C_Particle_Num_initializing = serverControlData.maxNumberOfParticle*9/10; // 그림자 지역에서의 처음 파티클의 초기화지점
            serverControlData.Num_ParticleMovementAttempts = 2;
            serverControlData.BLE_CutOffRSSI = 10;  // BLE : Bluetooth Low Energy
            serverControlData.Wifi_CutOffRSSI = 10;
            serverControlData.SimilarityLimit_Phone = 0.65f;
            serverControlData.SimilarityLimit_Watch = 0.5f;
            serverControlData.watchBleRssiCorrectionValue = 18;
            serverControlData.wirelessFilterDataSetSize = 6;

            // ipsTune is optional, and an empty object changes nothing. Each key present is
            // clamped to the bounds given in its call.
            if (objJSON.has("ipsTune")) {
                JSONObject objJSONTune = objJSON.getJSONObject("ipsTune");
                if (objJSONTune.length() > 0) {
                    /*
                     * isIPSServiceOn, 0 이하: false 그외: true
                     * StepLearningRate, WifiLearningRate, MGNLearningRate, ParticleLearningRate(0.1~0.5)
                     * Ref_Sigma_angle[0.0436, 1.5708]
                     * Ref_Sigma_length[0.3, 3]
                     * MaximumNumberOfParticle[500, 3000]
                     * NumberOfParticle_Shadow[70% ~ 99% of maximum]
                     * Num_ParticleMovementAttempts[1, 5]
                     * BLE_CutOffRSSI[0, 20]
                     * Wifi_CutOffRSSI[0, 20]
                     */
                    serverControlData.isIPSServiceOn = getConvertedIntToBooleanFromJson( objJSONTune, "isIPSServiceOn", true);
                    // The current defaults are passed in, so a missing or unreadable key keeps the
                    // value set above.
                    serverControlData.Step_LearningRate = getFloatFromJson( objJSONTune, "Step_LearningRate", serverControlData.Step_LearningRate        , 0.1f, 0.5f);
                    serverControlData.Wifi_LearningRate = getFloatFromJson( objJSONTune, "Wifi_LearningRate", serverControlData.Wifi_LearningRate        , 0.1f, 0.5f);
                    serverControlData.MGN_LearningRate = getFloatFromJson( objJSONTune, "MGN_LearningRate", serverControlData.MGN_LearningRate          , 0.1f, 0.5f);
                    serverControlData.Particle_LearningRate = getFloatFromJson( objJSONTune, "Particle_LearningRate", serverControlData.Particle_LearningRate    , 0.1f, 0.5f);
                    serverControlData.Ref_Sigma_angle = getFloatFromJson( objJSONTune, "Ref_Sigma_angle", serverControlData.Ref_Sigma_angle         , 0.043633234f, 1.5707964f);
                    serverControlData.Ref_Sigma_length = getFloatFromJson( objJSONTune, "Ref_Sigma_length", serverControlData.Ref_Sigma_length        , 0.3f, 3f);

                    serverControlData.maxNumberOfParticle = getIntFromJson( objJSONTune, "maxNumberOfParticle", serverControlData.maxNumberOfParticle          , 500, 3000);
                    // The bounds come from maxNumberOfParticle after it was tuned. Example: a max
                    // of 2000 allows 1400 to 1980. If the key is absent, though, the default 2700
                    // is returned unclamped, because clamping applies only to values read from the
                    // JSON.
                    serverControlData.C_Particle_Num_initializing = getIntFromJson( objJSONTune, "C_Particle_Num_initializing", serverControlData.C_Particle_Num_initializing  , serverControlData.maxNumberOfParticle *70/100, serverControlData.maxNumberOfParticle *99/100);
                    serverControlData.Num_ParticleMovementAttempts = getIntFromJson( objJSONTune, "Num_ParticleMovementAttempts", serverControlData.Num_ParticleMovementAttempts       , 1, 5);

                    // Read through getShortFromJson, so values outside the short range wrap before
                    // clamping.
                    serverControlData.Wifi_CutOffRSSI = getShortFromJson( objJSONTune, "Wifi_CutOffRSSI", serverControlData.Wifi_CutOffRSSI, (short)0, (short)20);
                    serverControlData.BLE_CutOffRSSI = getShortFromJson( objJSONTune, "BLE_CutOffRSSI", serverControlData.BLE_CutOffRSSI, (short)0, (short)20);

                    serverControlData.SimilarityLimit_Phone = getFloatFromJson(objJSONTune, "SimilarityLimit_Phone", serverControlData.SimilarityLimit_Phone, 0.1f, 0.9f);
                    serverControlData.SimilarityLimit_Watch = getFloatFromJson(objJSONTune, "SimilarityLimit_Watch", serverControlData.SimilarityLimit_Watch, 0.1f, 0.9f);
                    serverControlData.watchBleRssiCorrectionValue = getShortFromJson(objJSONTune, "watchBleRssiCorrectionValue", serverControlData.watchBleRssiCorrectionValue, (short)0, (short)30);
                    serverControlData.wirelessFilterDataSetSize = getIntFromJson(objJSONTune, "wirelessFilterDataSetSize", serverControlData.wirelessFilterDataSetSize, 5, 10);
                }
            }

            /* 위치지정용 데이터 로드 */
            dbData.isBuildingDataExisting = true;
            // Building data is marked present first; the vertex and layer checks below can turn it
            // off again.
            dbData.buildingId = objJSON.getInt("buildingId");
            dbData.numOfBuildingAreaVertexes = objJSON.getInt("numOfBuildingAreaVertexes");
            dbData.buildingGroundLayer = objJSON.getInt("groundLayer");

            if (dbData.numOfBuildingAreaVertexes > 0) {
                // The array is sized from numOfBuildingAreaVertexes, and the loop fills it entry
                // by entry from buildingAreaVertexesLatLng.
                dbData.buildingAreaVertexesLatLng = new double[dbData.numOfBuildingAreaVertexes][2];
                JSONArray objArrTmp = objJSON.getJSONArray("buildingAreaVertexesLatLng");
                for (int i = 0; i < objArrTmp.length(); ++i) {
                    dbData.buildingAreaVertexesLatLng[i][0] = objArrTmp.getJSONObject(i).getDouble("latitude");
                    dbData.buildingAreaVertexesLatLng[i][1] = objArrTmp.getJSONObject(i).getDouble("longitude");
                }
            } else {
                // With no vertices, a 3-by-2 placeholder array is used and positioning is marked
                // as unavailable.
                dbData.buildingAreaVertexesLatLng = new double[3][2];
                dbData.isBuildingDataExisting = false; // 건물 영역 꼭짓점이 없으면 위치지정 서비스 작동안함
            }
            boolean isMapImageXY_max = false;
            double mapImageX_max = 0;
            double mapImageY_max = 0;
            // Both image maxima must be present to choose the four-argument transform below.
            if(objJSON.has("mapImageX_max") && objJSON.has("mapImageY_max")){
                mapImageX_max = objJSON.getDouble("mapImageX_max");
                mapImageY_max = objJSON.getDouble("mapImageY_max");
                isMapImageXY_max = true;
                DLog.d("isMapImageXY_max = true;");
            } else {
                isMapImageXY_max = false;
                DLog.d("isMapImageXY_max = false;");
            }

            JSONArray objArrTmp = objJSON.getJSONArray("refLatLngVertexes");
            // Always four reference vertices; a JSON array with fewer entries leaves the remaining
            // rows at 0.
            dbData.refLatLngVertexes = new double[4][2];
            for (int i = 0; i < objArrTmp.length(); ++i) {
                dbData.refLatLngVertexes[i][0] = objArrTmp.getJSONObject(i).getDouble("latitude");
                dbData.refLatLngVertexes[i][1] = objArrTmp.getJSONObject(i).getDouble("longitude");
            }

            objArrTmp = objJSON.getJSONArray("refPxPyVertexes");
            dbData.refPxPyVertexes = new double[4][2];
            for (int i = 0; i < objArrTmp.length(); ++i) {
                dbData.refPxPyVertexes[i][0] = objArrTmp.getJSONObject(i).getDouble("x");
                dbData.refPxPyVertexes[i][1] = objArrTmp.getJSONObject(i).getDouble("y");
            }

            dbData.numOfBuildingLayer = objJSON.getInt("numOfBuildingLayer");
            int groundLayer = objJSON.getInt("groundLayer");
            FloorNameData floorNameData = FloorNameData.getInstance();

            // 저장된 층 리스트가 비어 있으면 맵 정보의 floorList를 사용
            JSONArray floorList;
            // Uses the saved per-language floor list if it has entries, otherwise the floorList
            // inside the map info.
            if(readJSON.length() == 0) {
                floorList = objJSON.getJSONArray("floorList");
            } else {
                floorList = readJSON;
            }

            if ( floorList.length() > 0 ) {
                // The number of floor-list entries overrides the numOfBuildingLayer read from the
                // JSON.
                dbData.numOfBuildingLayer = floorList.length();
                floorNameData.nameList = new String[dbData.numOfBuildingLayer];
                dbData.layerHeight = new float[dbData.numOfBuildingLayer];
                dbData.canLayerGetGps = new boolean[dbData.numOfBuildingLayer];
                for (int i=0; i < floorList.length(); ++i) {
                    int index;
                    // Entries from the saved list are placed by layerLevel and take their
                    // floorName. Entries from map info are placed by floor and get generated
                    // names.
                    if(readJSON.length() != 0) {
                        index = floorList.getJSONObject(i).getInt("layerLevel");
                        if(index < dbData.numOfBuildingLayer) {
                            floorNameData.nameList[index] = floorList.getJSONObject(i).getString("floorName");
                        }
                    } else {
                        index = floorList.getJSONObject(i).getInt("floor");
                        if(index < groundLayer) {
                            // Names count from groundLayer. With groundLayer 2, indexes 0, 1, 2, 3
                            // become "B2", "B1", "1F", "2F".
                            floorNameData.nameList[index] = "B" + (groundLayer-index);
                        } else {
                            floorNameData.nameList[index] = (index-groundLayer+1)+"F";
                        }
                    }

                    // Entries whose index is not below the layer count get no height and no GPS
                    // flag.
                    if(index < dbData.numOfBuildingLayer){
                        dbData.layerHeight[index] = (float)floorList.getJSONObject(i).getDouble("layerHeight");
                        dbData.canLayerGetGps[index] = floorList.getJSONObject(i).getBoolean("canLayerGetGps");
                    }
                }
            } else if (dbData.numOfBuildingLayer > 0) {
                // No floor list but a positive layer count: heights grow by 3.0 per layer, so
                // layer 2 gets 6.0.
                dbData.layerHeight = new float[dbData.numOfBuildingLayer];
                dbData.canLayerGetGps = new boolean[dbData.numOfBuildingLayer];
                floorNameData.nameList = new String[dbData.numOfBuildingLayer];
                for (int i=0; i < dbData.numOfBuildingLayer; ++i) {
                    dbData.layerHeight[i] = i * 3.0f;
                }
                // If the ground layer is in range, only that layer can get GPS and names count
                // from it. Otherwise layer 0 gets GPS and names run "1F", "2F", and so on.
                if(groundLayer < dbData.numOfBuildingLayer) {
                    dbData.canLayerGetGps[groundLayer] = true;

                    for (int i=0; i < dbData.numOfBuildingLayer; ++i) {

                        if(i < groundLayer) {
                            floorNameData.nameList[i] = "B" + (groundLayer-i);
                        } else {
                            floorNameData.nameList[i] = (i-groundLayer+1)+"F";
                        }
                    }
                } else {
                    dbData.canLayerGetGps[0] = true; // 지상층 정보가 없으면 첫번째 레이어가 gps 수신 가능
                    for (int i=0; i < dbData.numOfBuildingLayer; ++i) {
                        floorNameData.nameList[i] = (i+1)+"F";
                    }
                }
            } else {  // 레이어 없으면 기본값임.
                // No layers at all: a single "1F" layer with GPS, and positioning marked as
                // unavailable.
                dbData.layerHeight =  new float[]{ 0 };
                dbData.canLayerGetGps = new boolean[]{ true };
                floorNameData.nameList =  new String[] { "1F" };
                dbData.isBuildingDataExisting = false;
            }

            if(isMapImageXY_max) {
                // The four reference pixel and lat/lng vertices set up the transform; the image
                // maxima are added only when both were present.
                Transformation.makeTP2D_XYToLatLng(dbData.refPxPyVertexes, dbData.refLatLngVertexes, mapImageX_max, mapImageY_max);
            } else {
                Transformation.makeTP2D_XYToLatLng(dbData.refPxPyVertexes, dbData.refLatLngVertexes);
            }

            // 강제로 벡터 맵 타입으로 넘어가도록 설정함.
            if(trafficType > 1 || serverControlData.P_S_Generation_Num > 100) {
                // Applies when the adjusted trafficType is above 1 or more than 100 generations
                // are configured. Each MGN service type drops MGN, so TYPE_FORE_WRLS_MTN_MGN
                // becomes TYPE_FORE_WRLS_MTN; other types are left as they are.
                switch (ServiceType.mServiceType) {
                    case ServiceType.TYPE_FORE_WRLS_MTN_MGN:
                        ServiceType.setServiceType(ServiceType.TYPE_FORE_WRLS_MTN);
                        break;
                    case ServiceType.TYPE_FORE_WRLS_MTN_MGN_GPS:
                        ServiceType.setServiceType(ServiceType.TYPE_FORE_WRLS_MTN_GPS);
                        break;
                    case ServiceType.TYPE_BACK_WRLS_MTN_MGN:
                        ServiceType.setServiceType(ServiceType.TYPE_BACK_WRLS_MTN);
                        break;
                    case ServiceType.TYPE_BACK_WRLS_MTN_MGN_GPS:
                        ServiceType.setServiceType(ServiceType.TYPE_BACK_WRLS_MTN_GPS);
                        break;
                }
            }
            if (trafficType == 1) { // 벡터 맵일 때 MAG 적용시
                // With trafficType 1 and a service type without MGN, the option gains 10: 13
                // becomes 23.
                switch (IPSSDKManager.getInstance(mContext, false).getServiceType()) {
                    case ServiceType.TYPE_FORE_WRLS_MTN:
                    case ServiceType.TYPE_FORE_WRLS_MTN_GPS:
                    case ServiceType.TYPE_BACK_WRLS_MTN:
                    case ServiceType.TYPE_BACK_WRLS_MTN_GPS:
                        // MAG 적용 : MgnLikelihoodOption에 10을 더함
                        serverControlData.MgnLikelihoodOption = serverControlData.MgnLikelihoodOption + 10;
                        break;
                }
            }
        }
    }

    /* tune json에서 float형 변수 파싱하기 */
    private float getFloatFromJson(JSONObject objJSON, String variableName
            ,  float defaultValue
            ,  float minimumValue      // 최솟값
            ,  float maximumValue)     // 최댓값
    {
        // Returns the default when the key is absent or unreadable; otherwise the value is clamped
        // to [min, max]. Example: Step_LearningRate 0.8 with bounds 0.1 to 0.5 becomes 0.5. Errors
        // as well as exceptions are caught, so a bad value never escapes this method.
        float tempResult = defaultValue;
        if( objJSON.has(variableName) ) {
            try {
                tempResult = (float)objJSON.getDouble(variableName);
                if( tempResult < minimumValue ) {
                    tempResult = minimumValue;
                    DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
                } else if( tempResult > maximumValue ) {
                    tempResult = maximumValue;
                    DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
                } else {
                    DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
                }
            } catch (Exception | Error e) {
                Log.e("IPS_Tune", " " + e);
                DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
            }
        } else {
            DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
        }
        return tempResult;
    }

    /* tune json에서 int형 변수 파싱하기 */
    private int getIntFromJson(JSONObject objJSON, String variableName
            , int defaultValue
            , int minimumValue      // 최솟값
            , int maximumValue)     // 최댓값
    {
        // Same rules for ints. getInt also accepts numeric values with a fraction and drops the
        // fraction. Example: maxNumberOfParticle 5000 is clamped to 3000.
        int tempResult = defaultValue;
        if( objJSON.has(variableName) ) {
            try {
                tempResult = objJSON.getInt(variableName);
                if( tempResult < minimumValue ) {
                    tempResult = minimumValue;
                    DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
                } else if( tempResult > maximumValue ) {
                    tempResult = maximumValue;
                    DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
                } else {
                    DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
                }
            } catch (Exception | Error e) {
                Log.e("IPS_Tune", " " + e);
                DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
            }
        } else {
            DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
        }
        return tempResult;
    }

    /* tune json 에서 int형 변수를 boolean으로 파싱하기 : 0 이하는 false, 나머지 true */
    private boolean getConvertedIntToBooleanFromJson(JSONObject objJSON, String variableName, boolean defaultValue) {
        // Any value above 0 gives true, and 0 or a negative gives false. A missing or unreadable
        // key returns the default.
        boolean tempResult = defaultValue;
        if( objJSON.has(variableName) ) {
            try {
                int temp = objJSON.getInt(variableName);
                tempResult = (temp > 0);
            } catch (Exception | Error e) {
                Log.e("IPS_Tune", " " + e);
                DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
            }
        } else {
            DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
        }
        return tempResult;
    }

    /* tune json에서 short형 변수 파싱하기 */
    private short getShortFromJson(JSONObject objJSON, String variableName
            , short defaultValue
            , short minimumValue      // 최솟값
            , short maximumValue)     // 최댓값
    {
        // The int is cast to short before clamping, so out-of-range input wraps first. Example:
        // 65546 becomes 10 and passes the 0 to 20 check unchanged.
        short tempResult = defaultValue;
        if( objJSON.has(variableName) ) {
            try {
                tempResult = (short)objJSON.getInt(variableName);
                if( tempResult < minimumValue ) {
                    tempResult = minimumValue;
                    DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
                } else if( tempResult > maximumValue ) {
                    tempResult = maximumValue;
                    DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
                } else {
                    DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
                }
            } catch (Exception | Error e) {
                Log.e("IPS_Tune", " " + e);
                DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
            }
        } else {
            DLog.d("IPSTUNE", "\t " + variableName + " : \t" + tempResult);
        }
        return tempResult;
    }


    /* 비콘 리스트 로드 */
    private void loadBeaconList(JSONObject  objJSON) throws JSONException {
        // Sets buildingId and the beacon count, then refills the beacon arrays only when the array
        // length equals that count and the count is positive. Otherwise the arrays keep their
        // previous contents, even though the count has changed.
        if (objJSON != null) {
            DBData dbData = DBData.getInstance();
            dbData.buildingId = objJSON.getInt("buildingId");
            dbData.numOfPositioningBleBeacon = objJSON.getInt("numOfPositioningBleBeacon");

            JSONArray objArray = objJSON.getJSONArray("beaconList");
            // Every per-beacon array is reallocated to the same length, so index i describes one
            // beacon across all of them.
            if ( objArray.length() == dbData.numOfPositioningBleBeacon && dbData.numOfPositioningBleBeacon > 0) {
                dbData.beaconId = new int[dbData.numOfPositioningBleBeacon];
                dbData.beaconUuid = new String[dbData.numOfPositioningBleBeacon];
                dbData.beaconMajor = new int[dbData.numOfPositioningBleBeacon];
                dbData.beaconMinor = new int[dbData.numOfPositioningBleBeacon];
                dbData.beaconBssid = new long[dbData.numOfPositioningBleBeacon];
                dbData.beaconRssiAt1m = new float[dbData.numOfPositioningBleBeacon];
                dbData.beaconPathLoss = new float[dbData.numOfPositioningBleBeacon];

                dbData.positioningBleBeaconL = new int[dbData.numOfPositioningBleBeacon];
                dbData.positioningBleBeaconX = new float[dbData.numOfPositioningBleBeacon];
                dbData.positioningBleBeaconY = new float[dbData.numOfPositioningBleBeacon];
                dbData.positioningBleBeaconH = new float[dbData.numOfPositioningBleBeacon];

                for (int i = 0; i < dbData.numOfPositioningBleBeacon; i++) {
                    JSONObject beacon = objArray.getJSONObject(i);

                    dbData.beaconId[i] = beacon.getInt("beaconId");
                    dbData.beaconUuid[i] = beacon.getString("uuid");
                    dbData.beaconMajor[i] = beacon.getInt("major");
                    dbData.beaconMinor[i] = beacon.getInt("minor");
                    dbData.beaconBssid[i] = beacon.getLong("positioningBleBeaconBssid");
                    dbData.beaconRssiAt1m[i] = (float)beacon.getDouble("rssiAt1m");
                    dbData.beaconPathLoss[i] = (float)beacon.getDouble("pathLoss");

                    dbData.positioningBleBeaconL[i] = beacon.getInt("positioningBleBeaconL");
                    dbData.positioningBleBeaconX[i] = (float)beacon.getDouble("positioningBleBeaconX");
                    dbData.positioningBleBeaconY[i] = (float)beacon.getDouble("positioningBleBeaconY");
                    dbData.positioningBleBeaconH[i] = (float)beacon.getDouble("positioningBleBeaconH");
                }
            }
        }
    }

    /**
     * Returns the live list, so the caller sees later additions.
     */
    public ArrayList<Integer> getSignTypeAllList() {
        return signTypeList;
    }

    /**
     * 저장된 맵/사이트/모니터링 존 파일을 읽어 영역 리스트를 구성
     */
    public void readAllMapInfoForStart(ArrayList<Integer> mapList, ArrayList<Integer> siteList) {
        // 무조건 로컬 처리. map 별 아이디 따로.
        BuildingAreaList buildingAreaData = BuildingAreaList.getInstance();
        // Rebuilds the building area list from scratch. A map adds an area only if its vertex
        // array length equals numOfBuildingAreaVertexes and that count is positive. A JSON error
        // skips the rest of that map, and the loop moves on to the next one.
        buildingAreaData.AreaList = new ArrayList<AreaData>();
        for(int mapId : mapList) {
            String jsonData = FileUtils.readFile(mContext, mapId+"mapInfo.json");
            try {
                JSONObject objJSON = new JSONObject(jsonData);

                /* 전체 맵을 구성하는 맵들을 읽으면서, signTypeList를 정의 해준다 */
                int sigType = objJSON.getInt("signType");
                // signType is recorded before the area is parsed, so it is kept even when the area
                // is skipped or fails later.
                if(!signTypeList.contains(sigType)) {
                    signTypeList.add(sigType);
                }

                /* 건물 영역 */
                AreaData buildingArea = new AreaData();
                buildingArea.numOfAreaVertexes = objJSON.getInt("numOfBuildingAreaVertexes");
                JSONArray objBuiArrTmp = objJSON.getJSONArray("buildingAreaVertexesLatLng");
                if(objBuiArrTmp.length() == buildingArea.numOfAreaVertexes
                        && buildingArea.numOfAreaVertexes > 0) {
                    buildingArea.siteId = objJSON.getInt("siteId");
                    buildingArea.id = mapId; // buildingId
                    buildingArea.layer = 0;
                    buildingArea.type = 0;
                    buildingArea.MapIds = new int[1];
                    buildingArea.ZoneIds = new int[1];
                    buildingArea.areaVertexesLatLng = new double[buildingArea.numOfAreaVertexes][2];
                    buildingArea.centerLatLng[0] = 0;
                    buildingArea.centerLatLng[1] = 0;
                    // The center is the plain average of the vertices: (37.0, 127.0) and (37.2,
                    // 127.4) give (37.1, 127.2).
                    for (int i = 0; i < buildingArea.numOfAreaVertexes; ++i) {
                        buildingArea.areaVertexesLatLng[i][0] = objBuiArrTmp.getJSONObject(i).getDouble("latitude");
                        buildingArea.areaVertexesLatLng[i][1] = objBuiArrTmp.getJSONObject(i).getDouble("longitude");
                        buildingArea.centerLatLng[0] += buildingArea.areaVertexesLatLng[i][0];
                        buildingArea.centerLatLng[1] += buildingArea.areaVertexesLatLng[i][1];
                    }
                    if (buildingArea.numOfAreaVertexes > 0) {
                        buildingArea.centerLatLng[0] /= (double)buildingArea.numOfAreaVertexes;
                        buildingArea.centerLatLng[1] /= (double)buildingArea.numOfAreaVertexes;
                    }
                    buildingAreaData.AreaList.add(buildingArea);
                }
            } catch (JSONException e) {
                DLog.e("####", "readAllMapInfoForStart : signTypeList & BuildingZoneList : " + e.getMessage());
            }
        }

        // siteData를 위한 기능.
        SiteAreaList siteAreaData = SiteAreaList.getInstance();
        // Both site lists are replaced before any site file is read, so sites from an earlier call
        // do not remain.
        siteAreaData.AreaList = new ArrayList<AreaData>();
        SiteLayerList siteLayerList = SiteLayerList.getInstance();
        siteLayerList.SiteLayers = new ArrayList<SiteLayerData>();
        // 여기서 사이트 영역에 대한 부분 저장.
        for(int siteId : siteList) {
            try {
                String jsonData = FileUtils.readFile(mContext, siteId+"siteInfo.json");
                JSONObject objJSON = new JSONObject(jsonData);

                // 전체 시설 영역
                AreaData siteAreaData_e = new AreaData();

                // 사이트 영역/ 사이트 Layer 잡아주기.
                siteAreaData_e.numOfAreaVertexes = objJSON.getInt("numOfSiteVertexes");
                JSONArray objSiteArray = objJSON.getJSONArray("siteVertexesLatLng");
                // When the declared count disagrees with the array, the array length wins.
                if( siteAreaData_e.numOfAreaVertexes != objSiteArray.length() ){
                    siteAreaData_e.numOfAreaVertexes = objSiteArray.length();
                }
                if( siteAreaData_e.numOfAreaVertexes > 0 ) {
                    // siteId is the id from the caller's list; id comes from the file.
                    siteAreaData_e.siteId = siteId; // 이건 내부 시스템 아이디
                    siteAreaData_e.id = objJSON.getInt("siteId"); // 이건 서버 저장 아이디..
                    siteAreaData_e.layer = 0;
                    siteAreaData_e.type = 0;
                    siteAreaData_e.areaVertexesLatLng = new double[siteAreaData_e.numOfAreaVertexes][2];
                    for (int i = 0; i < siteAreaData_e.numOfAreaVertexes; ++i) {
                        siteAreaData_e.areaVertexesLatLng[i][0] = objSiteArray.getJSONObject(i).getDouble("latitude");
                        siteAreaData_e.areaVertexesLatLng[i][1] = objSiteArray.getJSONObject(i).getDouble("longitude");
                        siteAreaData_e.centerLatLng[0] += siteAreaData_e.areaVertexesLatLng[i][0];
                        siteAreaData_e.centerLatLng[1] += siteAreaData_e.areaVertexesLatLng[i][1];
                    }
                    if (siteAreaData_e.numOfAreaVertexes > 0) {
                        siteAreaData_e.centerLatLng[0] /= (double) siteAreaData_e.numOfAreaVertexes;
                        siteAreaData_e.centerLatLng[1] /= (double) siteAreaData_e.numOfAreaVertexes;
                    }

                    // Site Building
                    int buildingCount = objJSON.getInt("numOfBuilding");
                    JSONArray objBuildingArray = objJSON.getJSONArray("buildingIds");
                    // If the building id count does not match the array, or is zero, a one-element
                    // array holding 0 is used instead.
                    if( objBuildingArray.length() == buildingCount && buildingCount > 0 ) {
                        siteAreaData_e.MapIds = new int[buildingCount];
                        for (int i = 0; i < buildingCount; i++) {
                            siteAreaData_e.MapIds[i] = objBuildingArray.getInt(i);
                        }
                    } else {
                        siteAreaData_e.MapIds = new int[1];
                    }

                    // Monitoring Zone
                    int monitoringZoneCount = objJSON.getInt("numOfMonitoringZone");
                    JSONArray objMonitoringZoneArray = objJSON.getJSONArray("monitoringZoneIds");
                    // Monitoring zone ids follow the same rule: on a mismatch or a zero count, a
                    // single 0 is used.
                    if( objMonitoringZoneArray.length() == monitoringZoneCount && monitoringZoneCount > 0 ) {
                        siteAreaData_e.ZoneIds = new int[monitoringZoneCount];
                        for (int i = 0; i < monitoringZoneCount; i++) {
                            siteAreaData_e.ZoneIds[ i ] = objMonitoringZoneArray.getInt(i);
                        }
                    } else {
                        siteAreaData_e.ZoneIds = new int[1];
                    }

                    siteAreaData.AreaList.add(siteAreaData_e);
                }

                // siteLayer 저장.
                JSONArray objSiteLayerArray = objJSON.getJSONArray("siteLayers");
                int siteLayerCount = objSiteLayerArray.length();
                for (int iSiteL = 0; iSiteL < siteLayerCount; iSiteL++) {
                    SiteLayerData siteLayerData = new SiteLayerData();
                    siteLayerData.siteId = siteId;
                    siteLayerData.siteLayerId = objSiteLayerArray.getJSONObject(iSiteL).getInt("siteLayerId");
                    siteLayerData.siteLayerIdx = objSiteLayerArray.getJSONObject(iSiteL).getInt("siteLayerIdx");
                    siteLayerData.siteLayerName = objSiteLayerArray.getJSONObject(iSiteL).getString("siteLayerName");
                    siteLayerData.bldLayers = new ArrayList<BldLayer>();
                    JSONArray  objBuildingLayerArray = objSiteLayerArray.getJSONObject(iSiteL).getJSONArray("bldLayers");
                    int BuildingLayerCount = objBuildingLayerArray.length();
                    for( int iAcc = 0; iAcc < BuildingLayerCount; ++iAcc) {
                        BldLayer bldLayer = new BldLayer();
                        bldLayer.bldId =  objBuildingLayerArray.getJSONObject(iAcc).getInt("bldId");
                        bldLayer.bldLayerIdx =  objBuildingLayerArray.getJSONObject(iAcc).getInt("bldLayerIdx");
                        siteLayerData.bldLayers.add(bldLayer);
                    }
                    siteLayerList.SiteLayers.add(siteLayerData);
                }
            } catch (JSONException e) {
                DLog.e("####", "readAllMapInfoForStart : SiteArea : " + e.getMessage());
            }

        }

        // monitoringZone 저장.
        MonitoringAreaList monitoringAreaData = MonitoringAreaList.getInstance();
        // The zone list is rebuilt, and a site is skipped when its monitoring-zone file does not
        // exist.
        monitoringAreaData.AreaList = new ArrayList<AreaData>();
        for (int site_id : siteList) {
            String filePath = FileUtils.getDatabasePath(mContext)+"/"+ String.valueOf(site_id) + "monitoringZone.json";
            if(FileUtils.existsFile(filePath)) {
                String jsonData = FileUtils.readFile(mContext, String.valueOf(site_id) + "monitoringZone.json");
                // The saved file holds a bare JSON array, so it is wrapped as {"Data": ...} to be
                // parsed as an object.
                jsonData = "{\"Data\":" + jsonData + "}";
                try {
                    JSONObject objJSON = new JSONObject(jsonData);
                    JSONArray objMonitoringZoneArray = objJSON.getJSONArray("Data");
                    for (int iMno = 0; iMno < objMonitoringZoneArray.length(); ++iMno) {
                        JSONObject objMonitoringZone = objMonitoringZoneArray.getJSONObject(iMno);
                        AreaData monitoringAreaDataE = new AreaData();
                        monitoringAreaDataE.numOfAreaVertexes = objMonitoringZone.getInt("numOfMonitoringZoneVertexes");
                        JSONArray objMonitoringZoneVertexArray = objMonitoringZone.getJSONArray("monitoringZoneVertexesLatLng");
                        // A zone is added only when its vertex array length equals the declared
                        // count and that count is positive.
                        if( objMonitoringZoneVertexArray.length() == monitoringAreaDataE.numOfAreaVertexes && monitoringAreaDataE.numOfAreaVertexes > 0 ) {
                            monitoringAreaDataE.siteId = site_id;
                            monitoringAreaDataE.id = objMonitoringZone.getInt("monitoringZoneId");
                            monitoringAreaDataE.layer = objMonitoringZone.getInt("monitoringZoneLayer");
                            monitoringAreaDataE.type = objMonitoringZone.getInt("monitoringZoneType");
                            monitoringAreaDataE.monitoringZoneName = objMonitoringZone.getString("monitoringZoneName");
                            try {
                                // Each event setting is optional: enter and leave calibration
                                // times default to 10, stay to 30, and every maximum count to -1.
                                monitoringAreaDataE.enterEventCalibrationTime = objMonitoringZone.getInt("enterEventCalibrationTime");
                            } catch (JSONException e) {
                                monitoringAreaDataE.enterEventCalibrationTime = 10;
                            }
                            try {
                                monitoringAreaDataE.enterEventMaximumCount = objMonitoringZone.getInt("enterEventMaximumCount");
                            } catch (JSONException e) {
                                monitoringAreaDataE.enterEventMaximumCount = -1;
                            }
                            try {
                                monitoringAreaDataE.stayEventCalibrationTime = objMonitoringZone.getInt("stayEventCalibrationTime");
                            } catch (JSONException e) {
                                monitoringAreaDataE.stayEventCalibrationTime = 30;
                            }
                            try {
                                monitoringAreaDataE.stayEventMaximumCount = objMonitoringZone.getInt("stayEventMaximumCount");
                            } catch (JSONException e) {
                                monitoringAreaDataE.stayEventMaximumCount = -1;
                            }
                            try {
                                monitoringAreaDataE.leaveEventCalibrationTime = objMonitoringZone.getInt("leaveEventCalibrationTime");
                            } catch (JSONException e) {
                                monitoringAreaDataE.leaveEventCalibrationTime = 10;
                            }
                            try {
                                monitoringAreaDataE.leaveEventMaximumCount = objMonitoringZone.getInt("leaveEventMaximumCount");
                            } catch (JSONException e) {
                                monitoringAreaDataE.leaveEventMaximumCount = -1;
                            }

                            // Zones carry one-element placeholder id arrays holding 0.
                            monitoringAreaDataE.MapIds = new int[1];
                            monitoringAreaDataE.ZoneIds = new int[1];
                            monitoringAreaDataE.areaVertexesLatLng = new double[monitoringAreaDataE.numOfAreaVertexes][2];
                            for (int i = 0; i < monitoringAreaDataE.numOfAreaVertexes; ++i) {
                                monitoringAreaDataE.areaVertexesLatLng[i][0] = objMonitoringZoneVertexArray.getJSONObject(i).getDouble("latitude");
                                monitoringAreaDataE.areaVertexesLatLng[i][1] = objMonitoringZoneVertexArray.getJSONObject(i).getDouble("longitude");
                            }
                            monitoringAreaData.AreaList.add(monitoringAreaDataE);
                        }
                    }
                } catch (JSONException e) {
                    DLog.e("####", "readAllMapInfoForStart : MonitoringZone : " + e.getMessage());
                }
            }
        }
    }

}
