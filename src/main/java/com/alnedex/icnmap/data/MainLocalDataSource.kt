/*
 * Keeps the navigation data from the downloaded database in memory and answers search, category,
 * selection and route queries from it, along with the map's POI markers and GeoJSON layers.
 * settingNode loads the node list and the per-floor POI lists, groups the nodes by building and
 * hands them to PathManager. setNodeMap loads the lookup maps keyed by node id, poiDbId and usid.
 * The search and select methods read pathItemList with !! for floors 0..7, so settingNode must
 * finish before they run. Markers are first collected per floor with addPoiMarker; setPoiMarkerMap
 * then indexes them by poiDbId into markerMap.
 */
package com.alnedex.icnmap.data

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.service.SharedPreferencesService
import com.alnedex.icnmap.utils.calculateDistance
import com.alnedex.icnmap.utils.toSearchPoi
import com.alnedex.icnmap.utils.SoundSearcher
import com.alnedex.navisdk.data.BuildingLayer
import com.alnedex.navisdk.data.GeoJsonInfo
import com.alnedex.navisdk.data.MyLocation
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.database.DatabaseHelper
import com.alnedex.navisdk.dijkstra.PathManager
import com.alnedex.navisdk.dijkstra.data.BestPath
import com.alnedex.navisdk.dijkstra.data.Node
import com.alnedex.navisdk.dijkstra.data.PathItem
import com.alnedex.navisdk.network.DownloadManager
import com.alnedex.navisdk.utils.NaviUtil
import com.alnedex.navisdk.utils.binarySearch_2
import java.io.File
import java.math.BigInteger
import java.util.PriorityQueue
import java.util.Stack

/**
 * 네비게이션 초기 세팅, 패스 매니저, 그리고 poi -> 노드 참조맵, poi 검색까지
 * 핵심 로직
 * 1. db 다운로드 -> 2. db 관련 세팅 진행 -> 3. Path매니저가 nodeList 가지고
 * 다익스트라를 돌림.
 * 그 후
 * setNodeMap 은
 * DB 쿼리를 요청해서 노드/poi 맵을 갖고
 * key는 Id 값.
 * 나중에 id를 통해 특정 포이를 찾아냄
 *
 * */

class MainLocalDataSource(
    private val downloadManager: DownloadManager,
    private val dbHelper: DatabaseHelper,
    private val sharedPreferencesService: SharedPreferencesService
) {

    /**
     * Receives the full node list in settingNode; getBestPath forwards to it unchanged.
     */
    private val pathManager = PathManager()

    private var nodeList: List<Node> = mutableListOf()
    /**
     * Keyed by floor. The search and select methods loop over floors 0..7 with !!, so a floor key
     * missing from the database result throws NullPointerException there.
     */
    private var pathItemList: HashMap<Int, List<PathItem>> = hashMapOf()
    /**
     * Filled by sortNodeList with keys 1, 2 and 3 only; nodes with any other buildingId are in
     * nodeList but in no entry here.
     */
    private var buildingLodeList: HashMap<Int, List<Node>> = hashMapOf()

    /**
     * The three maps below are replaced as a whole by setNodeMap; setPoiMap adds to poiMap in
     * place.
     */
    var nodeMap = hashMapOf<BigInteger, Node>()
    var poiMap = hashMapOf<Int, PathItem>()    // 검색을 위한 Map
    var usidMap = hashMapOf<Int, PathItem>()

    /**
     * Rebuilt from poiMarkerList by setPoiMarkerMap, so markers added after the last rebuild
     * cannot be found here by poiDbId.
     */
    var markerMap = hashMapOf<Int, Marker>()
    /**
     * Floors 0..7 get an empty list up front, so addPoiMarker has a list to add to for those
     * floors.
     */
    private var poiMarkerList = hashMapOf<Int, MutableList<Marker>>().apply {
        for (i in 0 until 8) {
            put(i, mutableListOf())
        }
    }

    private var geoJsonList: MutableList<GeoJsonInfo> = mutableListOf()

    fun getPoiMarkList(floor: Int): List<Marker>? = poiMarkerList[floor]

    fun getPoiMarkList(): HashMap<Int, MutableList<Marker>> = poiMarkerList

    fun getPoiMarkerMap(): HashMap<Int, Marker> = markerMap

    /**
     * A marker for a floor with no key, for example 8 or -1, is dropped without error.
     */
    fun addPoiMarker(floor: Int, marker: Marker) {
        if (poiMarkerList[floor] != null) {
            poiMarkerList[floor]!!.add(marker)
        }
    }

    /**
     * Markers whose tag is not a MarkerTag, or has no pathItem or poiDbId, are skipped. If two
     * markers share a poiDbId, the one visited last wins, and HashMap iteration order decides
     * which that is.
     */
    fun setPoiMarkerMap() {
        val map = hashMapOf<Int, Marker>()
        poiMarkerList.forEach {
            it.value.forEach { marker ->
                (marker.tag as? MarkerTag)?.pathItem?.poiDbId?.let { poiDbId ->
                    map[poiDbId] = marker
                }

            }
        }
        // The map is built first and swapped in at the end, so readers never see it half filled.
        markerMap = map
    }

    fun getGeoJsonList(): List<GeoJsonInfo> {
        Log.d("GEOJSON","GET GEOJSON 호출")
        return geoJsonList
    }

    fun updateGeoJsonItem(index: Int, newItem: GeoJsonInfo) {
        Log.d("GEOJSON","UPDATE GEOJSON 호출")
        // An index outside 0..size-1 is ignored, for example index 3 on a list of three items.
        if (index in geoJsonList.indices) {
            geoJsonList = geoJsonList.toMutableList().apply {
                this[index] = newItem
            }
        }
    }

    fun addGeoJson(geoJsonInfo: GeoJsonInfo) {
        // As updateGeoJsonItem: a new list, so the map drawing a list already returned is not changed under it.
        geoJsonList = (geoJsonList + geoJsonInfo).toMutableList()
    }

    /**
     * Must finish before the search, category and select methods run, since they read
     * pathItemList.
     */
    suspend fun settingNode(language: String) {
        dbHelper.getNodeInfo(language).let {
            nodeList = it.nodeList
            // Placed after nodeList is assigned because sortNodeList reads nodeList; before that
            // it would group the old list.
            sortNodeList()
            pathItemList = it.poiList
            // PathManager gets every node, not the per-building groups.
            pathManager.setList(nodeList)
        }
        Log.d("ICNMAP_DB_DOWNLOAD_NO_CHECK","settingNode 완료")
    }

    /**
     * Replaces poiMap, so entries added earlier through setPoiMap are lost unless the database
     * result also holds them.
     */
    suspend fun setNodeMap(language: String) {
        dbHelper.getNodeAndPoiMaps(language).let {
            nodeMap = it.nodeMap // hashmap<bigint,Node>
            poiMap = it.poiMap   // hashmap<Int,PathItem>
            usidMap = it.usidMap
        }
        Log.d("ICNMAP_DB_DOWNLOAD_NO_CHECK","setNodeMap 완료.")
    }

    fun getNode(id: BigInteger) = nodeMap[id]

    fun getPoi(poiDbId: Int) = poiMap[poiDbId]

    fun getPoiWithUsid(usid: Int) = usidMap[usid]

    /**
     * An unknown poiDbId gives SearchPoi.empty, not null. The caller's floor overrides the floor
     * that toSearchPoi produced.
     */
    fun getSearchPoi(poiDbId: Int, floor: Int, myPosition: LatLng) = poiMap[poiDbId]?.let {
        it.calculateDistance(myPosition).let { distance ->
            it.toSearchPoi().copy(floor = floor, distance = distance)

        }

    } ?: SearchPoi.empty

    /**
     * A PathItem without a poiDbId is not stored; an existing key is overwritten.
     */
    fun setPoiMap(pathItem: PathItem) {
        pathItem.poiDbId?.let { poiDbId ->
            poiMap[poiDbId] = pathItem
        }
    }

    /**
     * Each call overwrites keys 1 to 3 with fresh lists, so calling it again does not duplicate
     * nodes.
     */
    private fun sortNodeList() {
        val b1 = mutableListOf<Node>()
        val b2 = mutableListOf<Node>()
        val b3 = mutableListOf<Node>()

        nodeList.forEach {
            when (it.buildingId) {
                1 -> b1.add(it)
                2 -> b2.add(it)
                3 -> b3.add(it)
            }
        }
        buildingLodeList[1] = b1
        buildingLodeList[2] = b2
        buildingLodeList[3] = b3
    }

    /**
     * Matches by plain substring or by SoundSearcher.matchString on each POI name in floors 0..7.
     * The PriorityQueue orders the matches by SearchPoi's own compareTo.
     */
    fun getSearchResult(
        searchString: String,
        myPosition: LatLng, // 기기 위치값
        showingLocation: Int,     // 검색 시작 시점의 위치의 빌딩 정보
        isMyLocationEnabled: Boolean
    ): List<SearchPoi> {

        // An empty query returns no results instead of matching every name, since every name
        // contains "".
        if (searchString == "") return listOf()

        val list = PriorityQueue<SearchPoi>()

        // 모든 층 별
        repeat(8) { j ->
            // 층 안에 있는 모든 Poi Item
            repeat(pathItemList[j]!!.size) { k ->
                if (pathItemList[j]!![k].name.contains(searchString) || SoundSearcher.matchString(
                        pathItemList[j]!![k].name,
                        searchString
                    )
                ) {

                    // Distance is 0.0 when location is off. poiDbId!! throws if a matching item
                    // has no poiDbId.
                    list.add(
                        SearchPoi(
                            pathItemList[j]!![k].name,
                            pathItemList[j]!![k].location,
                            j,
                            if (isMyLocationEnabled) NaviUtil.gpsDistance2D(
                                LatLng(
                                    pathItemList[j]!![k].pathItemPosition.latitude,
                                    pathItemList[j]!![k].pathItemPosition.longitude
                                ),
                                LatLng(
                                    myPosition.latitude,
                                    myPosition.longitude
                                )
                            ) else 0.0,
                            1,
                            poiDbId = pathItemList[j]!![k].poiDbId!!,
                            nodeDbId = pathItemList[j]!![k].nodeDbId.toInt(),
                            buildingId = pathItemList[j]!![k].buildingId,
                            usid = pathItemList[j]!![k].usid,
                            position = pathItemList[j]!![k].pathItemPosition,
                            areaType = pathItemList[j]!![k].areaType
                        )
                    )
                }
            }
        }

        var rList = mutableListOf<SearchPoi>()

        if (list.isNotEmpty()) {
            // list.size is read once before polling, so the loop drains the queue completely, in
            // priority order.
            repeat(list.size) {
                rList.add(list.poll()!!)
            }
            rList.toList().let {
                if (isMyLocationEnabled) {
                    return it
                } else {
                    // Both sorts are stable, so the second one (floor, descending) decides the
                    // order and nodeDbId descending breaks ties. Example: (floor 2, node 10), (2,
                    // 30), (5, 7) becomes (5, 7), (2, 30), (2, 10).
                    return it
                        .sortedByDescending { poi ->
                            poi.nodeDbId
                        }
                        .sortedByDescending { poi ->
                            poi.floor
                        }
                }
            }
        }

        return listOf()
    }

    /**
     * Keeps the POIs on one floor whose categoryDbId is the given category or any category below
     * it. With location off, the results are grouped by building.
     */
    fun getCategoryPoiList(
        category: CategoryResponse.Data,
        myPosition: LatLng, // 기기 위치값
        floor: Int,
        showingLocation: Int, // 검색 시작 시점의 위치의 빌딩 정보
        isMyLocationEnabled: Boolean
    ): List<SearchPoi> {
        val list = PriorityQueue<SearchPoi>()
        // A missing floor key throws here because of !!.
        repeat(
            pathItemList[floor]!!.size
        ) { k ->
            Log.d(
                "TAG",
                "getCategoryPoiList: ${pathItemList[floor]!![k].name} ,${pathItemList[floor]!![k].categoryDbId}"
            )
            val idList = mutableListOf<Int?>()
            // Depth-first walk of the category tree that collects the ids of the category and all
            // its descendants. It is rebuilt for every POI on the floor.
            val stack = Stack<CategoryResponse.Data>().apply { add(category) }
            while (stack.isNotEmpty()) {
                val item = stack.pop()
                idList.add(item.id)
                item.children?.let { children ->
                    if (children.isNotEmpty()) {
                        children.forEach {
                            stack.add(it)
                        }
                    }
                }
            }

            if (idList.contains(pathItemList[floor]!![k].categoryDbId)) {
                list.add(
                    SearchPoi(
                        pathItemList[floor]!![k].name,
                        pathItemList[floor]!![k].location,
                        floor,
                        if (isMyLocationEnabled) NaviUtil.gpsDistance2D(
                            LatLng(
                                pathItemList[floor]!![k].pathItemPosition.latitude,
                                pathItemList[floor]!![k].pathItemPosition.longitude
                            ),
                            LatLng(
                                myPosition.latitude,
                                myPosition.longitude
                            )
                        ) else 0.0,
                        1,
                        poiDbId = pathItemList[floor]!![k].poiDbId!!,
                        nodeDbId = pathItemList[floor]!![k].nodeDbId.toInt(),
                        buildingId = pathItemList[floor]!![k].buildingId,
                        usid = pathItemList[floor]!![k].usid,
                        position = pathItemList[floor]!![k].pathItemPosition
                    )
                )
            }
        }

        val rList = mutableListOf<SearchPoi>()
        if (list.isNotEmpty()) {
            repeat(list.size) {
                rList.add(list.poll()!!)
            }
            rList.toList().let {
                if (isMyLocationEnabled) {
                    return it
                } else {
                    // false sorts before true, so POIs in showingLocation come first and the rest
                    // follow by ascending buildingId. Example with showingLocation 2: buildings 1,
                    // 2, 3 become 2, 1, 3.
                    return it
                        .sortedWith(compareBy({
                            it.buildingId != showingLocation
                        }, {
                            it.buildingId
                        }))
                }
            }
        }

        return listOf()
    }

    fun getNodeList(buildingId: Int): List<Node>? = buildingLodeList[buildingId]

    /**
     * Returns null for an unknown building and an empty list for a known building with no nodes on
     * that floor.
     */
    fun getNodeList(buildingId: Int, floor: Int): List<Node>? {
        val list = buildingLodeList[buildingId] ?: return null
        return list.filter {
            it.floor == floor
        }.toMutableList()
    }

    /**
     * A missing floor gives an empty list instead of throwing, unlike the search methods.
     */
    fun getPathItemList(floor: Int): List<PathItem> = pathItemList[floor] ?: mutableListOf()

    fun getTotalPathItem() = pathItemList

    /**
     * poi Id로 PathItem으로 Poi Info를 가져다줌
     * */

    fun selectPoi(
        floor: Int,
        id: BigInteger, // poi 아이디 값
        myPosition: LatLng, // 기기 위치값
        isMyLocationEnabled: Boolean
    ): SearchPoi? {

        (pathItemList[floor]!! as MutableList<PathItem>).binarySearch_2(id)?.let {
            // Built only when binarySearch_2 finds an item. A missing poiDbId becomes 0, and the
            // distance is 0.0 when location is off.
            return SearchPoi(
                it.name,
                it.location,
                floor,
                if (isMyLocationEnabled) NaviUtil.gpsDistance2D(
                    LatLng(
                        it.pathItemPosition.latitude,
                        it.pathItemPosition.longitude
                    ),
                    LatLng(
                        myPosition.latitude,
                        myPosition.longitude
                    )
                ) else 0.0,
                1,
                poiDbId = it.poiDbId ?: 0,
                nodeDbId = it.nodeDbId.toInt(),
                buildingId = it.buildingId,
                usid = it.usid,
                position = it.pathItemPosition
            )
        }

        return null
    }

    /**
     * poi{poiDbId or usid} 값을 통해 검색
     * 1. Id 값을 통해 검색
     * 2. usid 값을 통해 검색
     * 3. key 값이 없으면 null
     * */
    fun selectPoi(
        id: Any, // poiDbId or usid
        myPosition: LatLng,
    ): SearchPoi? {
        // The start time is used only for the duration log at the end.
        val time = System.currentTimeMillis()
        var poi: SearchPoi? = null
        var item: PathItem? = null
        var floor = 0
        // Scans floors 0 to 7 in order and stops at the first match, so a duplicate id on a higher
        // floor is never returned. An id that is neither Int nor String matches nothing, and the
        // result is null.
        FLOOR@ for (i in 0 until 8) {
            if (id is Int) {
                floor = i
                item = pathItemList[i]!!.find {
                    it.poiDbId == id
                }
            } else if (id is String) {
                floor = i
                item = pathItemList[i]!!.find {
                    it.usid == id
                }
            }
            if (item != null) {
                break
            }
        }

        item?.let {
            // The distance is always computed here, because this overload has no location-enabled
            // flag.
            poi = SearchPoi(
                it.name,
                it.location,
                floor,
                NaviUtil.gpsDistance2D(
                    LatLng(
                        it.pathItemPosition.latitude,
                        it.pathItemPosition.longitude
                    ),
                    LatLng(
                        myPosition.latitude,
                        myPosition.longitude
                    )
                ),
                1,
                poiDbId = it.poiDbId ?: 0,
                nodeDbId = it.nodeDbId.toInt(),
                buildingId = it.buildingId,
                usid = it.usid,
                position = it.pathItemPosition
            )
        }
        Log.d("selectPoi", "걸린 시간: ${System.currentTimeMillis() - time}ms")
        return poi
    }

    fun getBestPath(
        myLocation: MyLocation,
        middleNodeIndex: List<Int>,
        startNodeIndex: Int,
        endNodeIndex: Int,
        congestionNodeMap: Map<Int, Int>,
        isTd: Boolean
    ): BestPath? {
        // Returns PathManager's result as is, including null. The node indexes refer to the list
        // given to PathManager in settingNode.
        return pathManager.getBestPath(
            myLocation,
            middleNodeIndex,
            startNodeIndex,
            endNodeIndex,
            congestionNodeMap,
            isTd
        )
    }

    /**
     * Stored in shared preferences under "isSkip", so the value survives restarts.
     */
    var autoTutorialSkip: Boolean
        get() = sharedPreferencesService.getBoolean("isSkip")
        set(isSkip) = sharedPreferencesService.setBoolean("isSkip", isSkip)

    suspend fun downloadDB(url: String): Boolean {
        // Returns DownloadManager's success flag; the database it fetches is what settingNode and
        // setNodeMap read through dbHelper.
        return downloadManager.downloadDatabase(url)
    }

    suspend fun downloadJson(cacheDir: File, buildingLayer: Any): GeoJsonInfo? {
        // Passes buildingLayer through untyped; a null result is returned to the caller as is.
        return downloadManager.downloadGeoJson(cacheDir, buildingLayer)
    }
    suspend fun loadGeoJsonIfExists(cacheDir: File, buildingLayer: BuildingLayer):List<GeoJsonInfo> {
        // Returns the layers DownloadManager finds under cacheDir. They do not go into geoJsonList
        // unless the caller adds them with addGeoJson.
        return downloadManager.loadGeoJsonIfExists(cacheDir,buildingLayer)
    }
}
