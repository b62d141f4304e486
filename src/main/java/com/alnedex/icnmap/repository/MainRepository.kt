/*
 * Sits between callers and two data sources: a local one holding map markers, cached GeoJSON, the
 * node graph, POIs and the tutorial flag, and a remote one that does the network calls. Most
 * methods hand straight through, and most remote wrappers turn any thrown exception into null.
 * getBestPath gets a route from the local source, then processRemainingPathTime and
 * processTotalDistance rewrite its total time and distance and fill each node's remaining time and
 * distance. getSearchItemList runs a remote keyword search and resolves each hit through the local
 * POI lookup.
 */
package com.alnedex.icnmap.repository

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.alnedex.icnmap.data.MainLocalDataSource
import com.alnedex.icnmap.data.MainRemoteDataSource
import com.alnedex.icnmap.model.POIDetailV2
import com.alnedex.icnmap.model.request.SearchRequest
import com.alnedex.icnmap.model.request.SendLocationRequest
import com.alnedex.icnmap.model.request.SendRoutesRequest
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.model.response.CongestionResponse
import com.alnedex.icnmap.model.response.DBUrlResponse
import com.alnedex.icnmap.model.response.GeoJsonResponse
import com.alnedex.icnmap.model.response.GeoJsonUpdateResponse
import com.alnedex.icnmap.model.response.Response
import com.alnedex.icnmap.model.response.ShuttleNodeResponse
import com.alnedex.icnmap.model.response.TendingKeywordsResponse
import com.alnedex.icnmap.utils.calculateDistance
import com.alnedex.icnmap.utils.toSearchPoi
import com.alnedex.navisdk.data.BuildingLayer
import com.alnedex.navisdk.data.GeoJsonInfo
import com.alnedex.navisdk.data.MyLocation
import com.alnedex.navisdk.data.SearchNodes
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.BusLine
import com.alnedex.navisdk.dijkstra.ShuttleTrainNodes
import com.alnedex.navisdk.dijkstra.data.BestPath
import com.alnedex.navisdk.dijkstra.data.Node
import com.alnedex.navisdk.dijkstra.data.PathItem
import com.alnedex.navisdk.dijkstra.data.PathNode
import java.io.File
import java.math.BigInteger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state of its own; every list, map and flag read here comes from mainLocalDataSource, so
 * changes made through one getter are seen by the others.
 */
class MainRepository(
    private val mainRemoteDataSource: MainRemoteDataSource,
    private val mainLocalDataSource: MainLocalDataSource
) {
    fun getPoiMarkList(floor: Int): List<Marker>? {
        return mainLocalDataSource.getPoiMarkList(floor)
    }

    /**
     * A getter, so each read asks the local source again instead of keeping a snapshot.
     */
    val poiMarkList: HashMap<Int, MutableList<Marker>>
        get() = mainLocalDataSource.getPoiMarkList()

    fun addPoiMarker(floor: Int, marker: Marker) {
        mainLocalDataSource.addPoiMarker(floor, marker)
    }

    fun setPoiMarkerMap() {
        mainLocalDataSource.setPoiMarkerMap()
    }

    val markerMap: HashMap<Int, Marker>
        get() = mainLocalDataSource.getPoiMarkerMap()

    var autoTutorialSkip: Boolean
        get() = mainLocalDataSource.autoTutorialSkip
        set(autoSkip) {
            mainLocalDataSource.autoTutorialSkip = autoSkip
        }

    /**
     * Unlike most remote wrappers here, exceptions are not caught, so a network failure reaches
     * the caller; only a null response gives null.
     */
    suspend fun getGeoJsonData(siteId: Int, locale: String = "ko"): GeoJsonResponse.Data? {
        val response = mainRemoteDataSource.getGeoJsonData(siteId, locale)
        return response?.data
    }

    suspend fun getGeoJsonWithSiteLayer():HashMap<Int, List<BuildingLayer>>{
        return mainRemoteDataSource.getGeoJsonWithSiteLayer()
    }

    fun getGeoJsonList(): List<GeoJsonInfo> {
        return mainLocalDataSource.getGeoJsonList()
    }

    fun updateGeoJsonList(index: Int, newItem: GeoJsonInfo) {
        mainLocalDataSource.updateGeoJsonItem(index, newItem)
    }

    fun addGeoJson(geoJsonInfo: GeoJsonInfo) {
        mainLocalDataSource.addGeoJson(geoJsonInfo)
    }

    /**
     * A thrown exception and a response with no file URL both give null, so callers cannot tell
     * them apart.
     */
    suspend fun getDBUrl(siteId: Int): String? {
        return try {
            val response: DBUrlResponse? = mainRemoteDataSource.getDBUrl(siteId)
            response?.data?.fileUrl
        } catch (e: Exception) {
            null
        }
    }

    /**
     * DB 다운로드
     */
    suspend fun downloadDB(
        url: String,
    ): Boolean {
        return mainLocalDataSource.downloadDB(url)
    }

    /**
     * JSON 다운로드, 저장하기
     */
    suspend fun downloadJson(
        cacheDir: File,
        buildingLayer: Any,
    ): GeoJsonInfo? {
        return mainLocalDataSource.downloadJson(cacheDir,buildingLayer)
    }

    suspend fun loadGeoJsonIfExists(
        cacheDir: File,
        buildingLayer: BuildingLayer
    ): List<GeoJsonInfo>{
        return mainLocalDataSource.loadGeoJsonIfExists(cacheDir, buildingLayer)
    }

    suspend fun checkGeoJsonUpdateWithDownload(referenceTime: String): GeoJsonUpdateResponse?{
        return mainRemoteDataSource.checkGeoJsonUpdateWithDownload(referenceTime)
    }

    /**
     * Node 초기 세팅
     */
    suspend fun settingNode(language: String){
        mainLocalDataSource.settingNode(language)
    }

    suspend fun settingNodeMap(language: String){
        mainLocalDataSource.setNodeMap(language)
    }

    fun getNode(nodeId: BigInteger): Node?{
        return mainLocalDataSource.getNode(nodeId)
    }

    fun getPoi(poiDbId: Int): PathItem?{
        return mainLocalDataSource.getPoi(poiDbId)
    }

    fun getPoiWithUsid(usid: Int): PathItem?{
        return mainLocalDataSource.getPoiWithUsid(usid)
    }

    fun setPoi(poi: PathItem){
        mainLocalDataSource.setPoiMap(poi)
    }

    fun getNodeList(buildingId: Int): List<Node>?{
        return mainLocalDataSource.getNodeList(buildingId)
    }

    fun getNodeList(buildingId: Int, floor: Int): List<Node>? {
        return mainLocalDataSource.getNodeList(buildingId, floor)
    }

    val totalPathItem: HashMap<Int, List<PathItem>>
        get() = mainLocalDataSource.getTotalPathItem()

    fun selectPoi(floor: Int, id: BigInteger, myPosition: LatLng, isMyLocationEnabled: Boolean): SearchPoi?{
        return mainLocalDataSource.selectPoi(floor, id, myPosition, isMyLocationEnabled)
    }

    fun selectPoi(id: Any, myPosition: LatLng): SearchPoi? {
        return mainLocalDataSource.selectPoi(id, myPosition)
    }

    fun getBestPath(myLocation: MyLocation, searchNodes: SearchNodes, congestionNodeMap: Map<Int,Int>, isTd: Boolean = false): BestPath?{
        // The middle (via) nodes are reduced to their DB ids before the search; if the local
        // source finds no path, the elvis return gives null and no time or distance processing
        // runs.
        val bestPath = searchNodes.middleNodes.map { it.nodeDbId }.let { id ->
            mainLocalDataSource.getBestPath(
                myLocation,
                id,
                searchNodes.startNode.nodeDbId,
                searchNodes.endNode.nodeDbId,
                congestionNodeMap,
                isTd
            )
        } ?: return null

        // The Triple order is list, time, distance, and the destructuring must match it.
        val (nodeList, totalTime, totalDistance) = processRemainingPathTime(bestPath, congestionNodeMap)

        // The PathNode objects were changed in place by the processing, so the copy holds the same
        // node objects with new remainingTime, remainingDistance and distance values.
        return bestPath.copy(nodeList = nodeList.toMutableList(), totalDistance = totalDistance, totalTime = totalTime)
    }

    private fun processRemainingPathTime(
        bestPath: BestPath,
        congestionNodeMap: Map<Int, Int>
    ): Triple<List<PathNode>, Int, Double> {
        val nodeList = bestPath.nodeList

        // The first and last bus stops are looked up only when a bus line is found on this path;
        // otherwise the bus range below stays empty.
        val busLine = BusLine.T1.findBusLine(nodeList)

        val findFirstBusStop = if (busLine != null) { BusLine.T1.findFirstBusStop(busLine, nodeList) } else null

        val findLastBusStop = if (busLine != null) { BusLine.T1.findLastBusStop(busLine, nodeList) } else null

        val shuttleFirstNode = ShuttleTrainNodes.findFirstShuttleNode(nodeList)
        val shuttleLastNode = ShuttleTrainNodes.findLastShuttleNode(nodeList)

        val startIdx = findFirstBusStop?.nodeDbId
        val endIdx = findLastBusStop?.nodeDbId

        // The bus range runs from the first match of the first stop to the last match of the last
        // stop, but subList excludes the end, so the final stop is not a bus node and falls
        // through to the shuttle/walk rules.
        val busCalcNodeList = if (busLine != null && startIdx != null && endIdx != null){
            val startNodeIndex = nodeList.indexOfFirst { it.id == startIdx }
            val endNodeIndex = nodeList.indexOfLast { it.id == endIdx }
            if(startNodeIndex in 0 until nodeList.size && endNodeIndex in 0 until nodeList.size
                && startNodeIndex < endNodeIndex) {
                nodeList.subList(startNodeIndex, endNodeIndex).map { it.id }
            } else emptyList()
        } else emptyList()

        // Unlike the bus range, this one includes its last node (endNodeIndex + 1), so the last
        // shuttle node counts as a shuttle node.
        val shuttleCalcNodeList = if (shuttleFirstNode != null && shuttleLastNode != null) {
            val startNodeIndex = nodeList.indexOfFirst { it.id == shuttleFirstNode.id }
            val endNodeIndex = nodeList.indexOfLast { it.id == shuttleLastNode.id }
            if(startNodeIndex in 0 until nodeList.size && endNodeIndex in 0 until nodeList.size
                && startNodeIndex < endNodeIndex){
                nodeList.subList(startNodeIndex, endNodeIndex + 1).map { it.id }
            } else emptyList()
        } else emptyList()

        //전체 실제 걸린 시간
        var totalCalcTime = 0
        // First pass: sums a time cost per node. A bus node costs the timeDiffSec of the stop
        // after its own in busLine.stops, the first shuttle node a flat 300, other shuttle nodes
        // 0, and any other node the time delta from the previous node. Example: times 0, 40, 100
        // with no bus or shuttle give costs 0, 40, 60 and a total of 100.
        nodeList.forEachIndexed { index, node ->
            val isBus = busCalcNodeList.contains(node.id)
            val isShuttle = shuttleCalcNodeList.contains(node.id)

            val prevTime = if (index > 0) nodeList[index - 1].time else 0
            // Clamped at zero, so a node whose time is below its predecessor's adds nothing
            // instead of lowering the total.
            val calcTime = (node.time - prevTime).coerceAtLeast(0)

            val busCalcTime = if(isBus){
                val findIndex = busLine?.stops?.indexOfFirst { it.nodeDbId == node.id } ?: -1

                // The upper bound size - 1 keeps findIndex + 1 inside the list, so the last stop,
                // an unmatched node (-1) and a missing stop list all cost 0.
                if (findIndex in 0 until ((busLine?.stops?.size ?: 0) - 1)) {
                    busLine?.stops?.get(findIndex + 1)?.timeDiffSec
                } else {
                    0
                }
            }else {
                if(shuttleFirstNode?.id == node.id){
                    300
                }else{
                    if(isShuttle){
                        0
                    }else {
                        if(shuttleLastNode?.id == node.id){
                            0
                        }else {
                            calcTime
                        }
                    }
                }
            }

            // A null timeDiffSec counts as 0.
            totalCalcTime += busCalcTime ?: 0
            // Cleared here because the second pass sets every node's remaining time again.
            node.remainingTime = 0
        }

        // 각 노드의 남은 시간 계산
        var usedCalcTime = 0
        // Second pass: same per-node costs, but each node's remaining time is taken before its own
        // cost is added to the used time. With costs 0, 40, 60 and a total of 100, the remaining
        // times are 100, 100 and 60.
        nodeList.forEachIndexed { index, node ->
            val isBus = busCalcNodeList.contains(node.id)
            val isShuttle = shuttleCalcNodeList.contains(node.id)

            val prevTime = if (index > 0) nodeList[index - 1].time else 0
            val calcTime = (node.time - prevTime).coerceAtLeast(0)

            val busCalcTime = if(isBus){
                val findIndex = busLine?.stops?.indexOfFirst { it.nodeDbId == node.id } ?: -1

                if (findIndex in 0 until ((busLine?.stops?.size ?: 0) - 1)) {
                    busLine?.stops?.get(findIndex + 1)?.timeDiffSec
                } else {
                    0
                }
            }else {
                if(shuttleFirstNode?.id == node.id){
                    300
                }else{
                    if(isShuttle){
                        0
                    }else {
                        calcTime
                    }
                }
            }

            // Clamped so remaining time never goes below zero.
            node.remainingTime = (totalCalcTime - usedCalcTime).coerceAtLeast(0)

            usedCalcTime += busCalcTime ?: 0

        }

        // --- 거리 처리
        val totalDistance = processTotalDistance(nodeList, congestionNodeMap)

        return Triple(nodeList, totalCalcTime, totalDistance)
    }

    /**
     * Changes each node's cumulative distance in place, then sets remainingDistance against the
     * last node. The list must not be empty, because last() throws on an empty list.
     */
    private fun processTotalDistance(nodeList: List<PathNode>, congestionNodeMap: Map<Int, Int>): Double {
        // congestionNodeMap의 id 중 nodeList.id와 같은 첫 번째 인덱스 찾기 (the route's start, at distance 0, got no
        // congestion cost from the search)
        val startIndex = nodeList.indexOfFirst { node ->
            congestionNodeMap.keys.contains(node.id) && node.distance > 0.0
        }

        if(startIndex != -1) {
            val n = congestionNodeMap[nodeList[startIndex].id]
            // The congestion value for that node times 1.3 is subtracted from it and every later
            // node. Example: a value of 100 takes 130 off, so 500 becomes 370.
            val minusDistance = n?.times(1.3) ?: 0.0
            // 해당 인덱스 이상일 경우 distance -= minusDistance 처리
            nodeList.forEachIndexed { index, node ->
                if (index >= startIndex) {
                    var calculatedDistance = node.distance - minusDistance
                    if (calculatedDistance < 0) calculatedDistance = 0.0 // 음수 방지
                    node.distance = calculatedDistance
                }
            }
        }

        //type = 5 인데이터 인덱스 찾기
        val type5Indexes = nodeList.indices.filter { nodeList[it].type == 5 }

        // 각 시작 인덱스 이후의 모든 노드에 대해 distance에서 390 빼기
        type5Indexes.forEach { startIdx ->
            for (i in startIdx until nodeList.size) {
                val calculatedDistance = nodeList[i].distance - 390.0
                // distance는 음수가 되지 않도록 최소값 0으로 설정
                nodeList[i].distance = if (calculatedDistance < 0) 0.0 else calculatedDistance
            }
        }

        // Because distances are cumulative, the last node's adjusted distance is the route total.
        val targetNode = nodeList.last()

        //remainingDistance 계산로직 넣기
        val totalDistance = targetNode.distance
        // remainingDistance is the total minus the node's own distance. With a total of 370, a
        // node at 120 has 250 left.
        nodeList.forEach { node ->
            node.remainingDistance = (totalDistance - node.distance).coerceAtLeast(0.0)
            Log.d("ICNMAP_REMAINING", "노드 ${node.id} : 남은시간 : ${node.remainingTime} 남은 거리 : ${node.remainingDistance}")
        }

        return targetNode.distance
    }

    /**
     * Any exception or a missing response gives null.
     */
    suspend fun getPOIInfoV2(poiId: Int, locale: String): POIDetailV2?{
        return try {
            val response = mainRemoteDataSource.getPOIInfoV2(poiId, locale)
            response?.data
        }catch (e: Exception){
            null
        }
    }

    /**
     * The exception message goes only to the debug log; the caller just sees null.
     */
    suspend fun getCongestion(): CongestionResponse?{
        return try {
            mainRemoteDataSource.getCongestion()
        }catch (e: Exception){
            Log.d("TAG", "getCongestion: ${e.message}")
            null
        }
    }

    /**
     * The empty default date is passed to the remote call as it is.
     */
    suspend fun getTrendingKeyword(date: String = "", locale: String = "ko"): TendingKeywordsResponse?{
        return try {
            mainRemoteDataSource.getTrendingKeywords(date, locale)
        }catch (e: Exception){
            Log.d("TAG", "getCongestion: ${e.message}")
            null
        }
    }

    /**
     * Builds the log body from the locale and SDK version as context and the POI DB id as idx; a
     * failed send gives null and is not retried.
     */
    suspend fun sendLocationLogs(locale: String, poiDbId: Int, sdkVersion: String): Response?{
        val request = SendLocationRequest(
            context = SendLocationRequest.Context(
                locale = locale,
                sdkVersion = sdkVersion
            ),
            location = SendLocationRequest.Location(
                idx = poiDbId
            )
        )
        return try {
            mainRemoteDataSource.sendLocationLogs(request)
        }catch (e: Exception){
            null
        }
    }

    /**
     * action defaults to "ROUTE_SEARCH"; start and end are sent as idx points with the via points
     * as given.
     */
    suspend fun sendRoutesLogs(locale: String, sdkVersion: String, action: String = "ROUTE_SEARCH", mode: String, startNodePoiDbId: Int, viaNodes: List<SendRoutesRequest.Route.ViaPoint>, endNodePoiDbId: Int): Response?{
        val request = SendRoutesRequest(
            context = SendRoutesRequest.Context(
                action = action,
                sdkVersion = sdkVersion,
                locale = locale,
                mode = mode
            ),
            route = SendRoutesRequest.Route(
                start = SendRoutesRequest.Route.Point(idx = startNodePoiDbId),
                via = viaNodes,
                end = SendRoutesRequest.Route.Point(idx = endNodePoiDbId)
            )
        )
        return try {
            mainRemoteDataSource.sendRoutesLogs(request)
        }catch (e: Exception){
            null
        }
    }

    suspend fun getCategories(buildingId: Int, floor: Int, locale: String): CategoryResponse?{
        return try {
            mainRemoteDataSource.getCategories(buildingId, floor, locale)
        }catch (e: Exception){
            null
        }
    }

    /**
     * Three outcomes: null when the call throws, returns null or reports it is updating; the
     * server datetime when the node-link SQLite needs an update; an empty string when it does not.
     */
    suspend fun checkDBUpdate(dbDate: String): String?{
        val response = try {
            mainRemoteDataSource.checkDBUpdate(1, dbDate)
        }catch (e: Exception){
            null
        }
        return if(response != null && !response.isUpdating()){
            if(response.data.isNodeLinkSqliteUpdate) response.datetime //업데이트 필요
            else "" //업데이트 필요하지 않을 경우
        }else{
            null
        }
    }

    suspend fun getShuttleNodeList(): ShuttleNodeResponse?{
        return try{
            mainRemoteDataSource.getShuttleNodeList()
        }catch (e: Exception){
            null
        }
    }

    /**
     * 검색 결과 리스트 조회
     */
    suspend fun getSearchItemList(
        keyword: String,
        locale: String,
        myPosition: LatLng,
        isMyLocationEnabled: Boolean
    ): Result<List<SearchPoi>> {
        // Search hits are matched to local POIs by usid; a usid the local source does not know is
        // dropped, and each kept result gets its distance from myPosition.
        return try {
            val response = mainRemoteDataSource.getSearchItemList(
                SearchRequest(
                    keyword = keyword,
                    locale = locale
                )
            )
            if (response.isSuccessful) {
                val searchList = mutableListOf<SearchPoi>()
                val usidList = response.body()?.data?.searchList?.map { it.usid }

                if (usidList != null) {
                    for (usid in usidList) {
                        // Skipped rather than failing the whole search.
                        val pathItem = mainLocalDataSource.getPoiWithUsid(usid) ?: continue
                        val distance = pathItem.calculateDistance(myPosition)

                        val item = pathItem.toSearchPoi().copy(
                            distance = distance
                        )
                        searchList.add(item)
                    }
                }
                // 기본 정렬 (층 → 노드 ID)
                val sortedList = searchList
                    .sortedByDescending { it.nodeDbId }
                    .sortedByDescending { it.floor }

                // sortedBy is stable too, so results at equal distance keep their floor/node
                // order.
                if (isMyLocationEnabled) {
                    // 내 위치가 허용된 경우 → 층/노드 ID 기준 정렬된 리스트에서 거리 순 재정렬
                    Result.success(sortedList.sortedBy { it.distance })

                } else {
                    // 내 위치가 비활성화된 경우 → 층/노드 ID 순 그대로
                    Result.success(sortedList)
                }
            } else {
                // A non-2xx response is thrown here only so the catch below returns it as
                // Result.failure.
                throw IllegalStateException("Request failed with code: ${response.code()}")
            }
        } catch (e: Throwable) {
            // Throwable also catches CancellationException; it is rethrown so coroutine
            // cancellation still works and is not turned into a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

    }
}
