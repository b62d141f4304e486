/*
 * Loads the map screen's data and publishes the outcome as flags the UI can observe. It loads
 * route nodes from a database and building layers from GeoJSON, either from local copies or by
 * download. init must supply the repository first, because mainRepository is lateinit and almost
 * every method reads it. downloadDB and downloadDBWithNoCheck end the same way: they run the node
 * and node-map setting jobs in parallel, then raise successNodeDownload. The GeoJSON paths rebuild
 * terminalInfos from building info and register layers, raising successGeoDownload. The class also
 * keeps the user's ping marker on a GoogleMap and maps a ping to the POI of the nearest node,
 * while processGeoJson runs one download pass that downloadJsonWithNoCheck retries.
 */
package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.alnedex.icnmap.MainActivity
import com.alnedex.icnmap.model.Terminal2
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.service.SharedPreferencesService
import com.alnedex.icnmap.utils.DLog
import com.alnedex.icnmap.utils.getDistance
import com.alnedex.icnmap.utils.retryRequest
import com.alnedex.icnmap.utils.vectorToBitmap
import com.alnedex.navisdk.data.BuildingLayer
import com.alnedex.navisdk.data.GeoJsonInfo
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.Node
import com.alnedex.navisdk.utils.NaviUtil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.alnedex.icnmap.viewmodel.loadLocalDB as loadLocalDBJob
import com.alnedex.icnmap.viewmodel.loadLocalGeoJson as loadLayerJob

class MapViewModel(application: Application) : AndroidViewModel(application) {
    // GEO 관련 변수
    internal val _successNodeDownload = MutableStateFlow(false)
    internal val _successGeoDownload = MutableStateFlow(false)
    /**
     * Public read-only views of the two load flags. They are raised by the load and download paths
     * below and can be reset through setSuccessNodeDownload and setSuccessGeoDownload.
     */
    val successNodeDownload: StateFlow<Boolean> = _successNodeDownload
    val successGeoDownload: StateFlow<Boolean> = _successGeoDownload
    /**
     * Only successSetMap writes this flag, and it only ever sets it to true. Nothing in this class
     * sets it back to false.
     */
    private val _successSetMap = MutableStateFlow(false)
    val successSetMap: StateFlow<Boolean> = _successSetMap

    // 권한 관련 변수
    internal val _isPermissionGranted = MutableStateFlow(false)
    /**
     * Written only through hasPermission.
     */
    val isPermissionGranted: StateFlow<Boolean> = _isPermissionGranted

    // 청사건물 관련 변수
    private val _terminalInfos =
        mutableStateListOf<Terminal2>(Terminal2.T1, Terminal2.T2, Terminal2.T3)
    /**
     * Starts as T1, T2 and T3. The GeoJSON paths replace the contents, and because it is a
     * SnapshotStateList, Compose readers see every clear and add.
     */
    val terminalInfos: SnapshotStateList<Terminal2> get() = _terminalInfos

    // assets DB 파일 누락 상태
    internal val _isDbAssetsMissing = MutableStateFlow(false)
    val isDbAssetsMissing: StateFlow<Boolean> = _isDbAssetsMissing
    fun setDbAssetsMissing(value: Boolean) { _isDbAssetsMissing.value = value }

    // assets GEO JSON 파일 누락 상태
    internal val _isGeoAssetsMissing = MutableStateFlow(false)
    val isGeoAssetsMissing: StateFlow<Boolean> = _isGeoAssetsMissing
    fun setGeoAssetsMissing(value: Boolean) { _isGeoAssetsMissing.value = value }

    //내위치 사용자 Ping
    private val _marker = mutableStateOf<Marker?>(null)
    /**
     * Holds the marker most recently added by addMarkerInCenter, or null before the first one.
     */
    val marker: State<Marker?> = _marker

    fun updateMarker(newMarker: Marker?) { _marker.value = newMarker }

    /**
     * Removes the marker from the map but leaves it in the state, so marker.value still refers to
     * it until updateMarker replaces it.
     */
    fun removeMyPositionPingMarker() {
        marker.value?.remove()
    }

    // 로컬 DB와 로컬 GeoJson을 동시에 로드
    fun loadLocalFiles(language: String, onServiceInspection: suspend () -> Unit, existDB: Boolean) {
        // Each helper starts its own coroutine on viewModelScope and returns at once. Completion
        // is therefore reported through the success flags set by the callbacks, not by this
        // awaitAll.
        viewModelScope.launch {
            val loadDBJob = async {
                loadLocalDB(existDB, language, { _successNodeDownload.value = true }, onServiceInspection)
            }
            val loadJsonJob = async {
                loadLocalJson({ _successGeoDownload.value = true }, onServiceInspection, language)
            }
            awaitAll(loadDBJob, loadJsonJob)
        }
    }

    private fun loadLocalDB(
        existDB: Boolean, locale:String, onSuccess: () -> Unit, onServiceInspection: suspend () -> Unit
    ) {
        Log.d("TAG", "로컬 디비 로드: 시작")

        // Runs the shared loadLocalDB job on the IO dispatcher. The caller's onSuccess and
        // onServiceInspection are passed through unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            loadLocalDBJob(
                existDB,
                locale,
                onSuccess,
                onServiceInspection
            )
        }
    }

    /**
     * Skips the update check that downloadDB does. It fetches the URL, downloads with retries and
     * resets the nodes, and it saves no DB date.
     */
    fun downloadDBWithNoCheck(language: String, onSuccess:()->Unit={}) {
        viewModelScope.launch {
            val dbURL = mainRepository.getDBUrl(1)
            // A null URL ends the coroutine silently, leaving successNodeDownload untouched and
            // onSuccess uncalled.
            if (dbURL == null) {
                Log.d("ICNMAP_DB_DOWNLOAD_NO_CHECK", "DB URL API 실패")
                return@launch
            }

            val result = retryRequest(3, 2000) {
                downloadDbWithNoCheckSuccess(this@MapViewModel, dbURL)
            }
            // A false result from retryRequest ends the coroutine before any node setting runs.
            if(!result) {
                Log.d("ICNMAP_DB_DOWNLOAD_NO_CHECK", "DB 다운로드 실패. 재시도 종료.")
                return@launch
            }
            val nodeSetting = async { settingNodeJob(language) }
            // Both setting jobs run as children of this coroutine, and the flag is raised only
            // after both have returned.
            val nodeMapSetting = async { settingNodeMapJob(language) }

            awaitAll(nodeSetting, nodeMapSetting)

            // Here the flag is raised before onSuccess runs, which is the reverse of the order in
            // downloadDB.
            _successNodeDownload.value = true
            onSuccess()
            Log.d("ICNMAP_DB_DOWNLOAD_NO_CHECK", "DB 다운로드 성공. 노드세팅 변경 완료.")
        }
    }

    // 지오제이슨 다운로드
    fun downloadJsonWithNoCheck(locale:String="ko"){
        // Runs on IO, so terminalInfos is rebuilt from a background thread.
        viewModelScope.launch(Dispatchers.IO){
            val geoJsonData = mainRepository.getGeoJsonData(1, locale = locale)
            if(geoJsonData==null){
                Log.e("ICNMAP_DOWNLOAD_GEO", "GEOJSON API ERROR")
                return@launch
            }
            val jsonDownStartTime = System.currentTimeMillis() //json 다운 시작 시간

            // 실패 결과 담는 리스트
            val failedFilesResult = mutableListOf<BuildingLayer>()

            // 청사 건물 정보
            _terminalInfos.clear()
            // The list was just cleared, so if no building has id 1, 2 or 3, terminalInfos ends
            // empty. Kept buildings get their floor names reversed, so [B1, 1F, 2F] becomes [2F,
            // 1F, B1], and a fixed coordinate chosen by id.
            geoJsonData.buildingInfos.forEach { building->
                if(building.buildingId !=1&&building.buildingId !=2&&building.buildingId !=3)
                    return@forEach
                _terminalInfos.add(Terminal2(building.buildingId, building.buildingName,building.floors.map { it.floorName }.reversed(), when(building.buildingId){
                    1 -> LatLng(37.44998840915938, 126.45040609819962)
                    2 -> LatLng(37.46837186271051, 126.4333634477054)
                    3 -> LatLng(37.45622829929857, 126.44467433669197)
                    else -> LatLng(37.44998840915938, 126.45040609819962)
                }))
            }

           // The same failedFilesResult list is passed to every attempt, so a retry downloads only
           // the layers that failed before, and the failure log prints it.
           val result = retryRequest(3,2000){processGeoJson(failedFilesResult,this,this@MapViewModel,geoJsonData.layerInfos.flatMap { it.buildingLayers })}
           // On failure, successGeoDownload keeps its previous value, and only the log records
           // which layers were left over.
           if(result){
               Log.d("ICNMAP_DOWNLOAD_GEO", "GeoJSON 다운로드 완료. 시간: ${System.currentTimeMillis() - jsonDownStartTime}ms")
               _successGeoDownload.value = true
           }else{
               Log.e("ICNMAP_DOWNLOAD_GEO", "GeoJSON 다운로드 실패. 실패한 파일: $failedFilesResult")
           }
        }
    }

    // 업데이트 할 것이 있는지 확인 후 다운로드
    fun downloadJson(referenceTime: String="") {
        // Asks the repository which layers changed since referenceTime and downloads only those.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val updateCheckResult = mainRepository.checkGeoJsonUpdateWithDownload(referenceTime)
                // Taken once before any download, so every downloadJsonJob call compares against
                // the same saved list.
                val savedGeoList = mainRepository.getGeoJsonList()
                Log.i(
                    "GEO_UPDATE_CHECK_DOWNLOAD",
                    "GEOJSON 업데이트 체크 시작"
                )
                // A null result or null data skips all downloads but still reaches the listing
                // below. Each data entry gets its own coroutineScope, so buildings are handled one
                // after another while the changed layers of one building download concurrently.
                updateCheckResult?.data?.let { dataList ->
                    for (data in dataList) coroutineScope { // for로 각 data 처리

                        // 빌딩 별 갱신된 레이어들을 찾음
                        val updateJobs = data.buildingLayers
                            .mapNotNull { update ->
                                if (update.changed) {
                                    // 변경사항 있으면 비동기적으로 다운로드
                                    val updateJob = async {
                                        // Inside coroutineScope, a failed async cancels its
                                        // sibling downloads and rethrows, which ends the loop and
                                        // lands in the catch below.
                                        downloadJsonJob(this@MapViewModel, update, savedGeoList)
                                    }
                                    updateJob
                                } else {
                                    // 변경사항 없음
                                    Log.i(
                                        "GEO_UPDATE_CHECK_DOWNLOAD",
                                        "${update.buildingId}geojson${update.buildingLayerIdx} 업데이트 없음. 종료"
                                    )
                                    null
                                }
                            }
                        // update Job 끝날때까지 대기
                        updateJobs.awaitAll()
                    }
                }

                // Reads the list again after all downloads so the log shows the post-update state,
                // sorted by name.
                for (geo in mainRepository.getGeoJsonList().sortedBy { it.name }){
                    Log.i(
                        "GEO_UPDATE_CHECK_DOWNLOAD",
                        "업데이트된 객체 GeoJsonList 확인 ${geo.name}"
                    )
                }
            } catch (e: Exception) {
                // Every exception from the check, the downloads or the listing ends here and is
                // only logged, so no flag changes.
                Log.e(
                    "GEO_UPDATE_CHECK_DOWNLOAD",
                    "GEOJSON 업데이트 체크 실패: ${e.message}", e
                )
            }
        }
    }

    fun addMarkerInCenter(map: GoogleMap, targetLocation: LatLng, svgImageResource: Int,context:Context) {
        val bitmap = vectorToBitmap(context, svgImageResource)
        // The icon is scaled to 22 by 34 dp converted with MainActivity.density. For example, a
        // density of 2.0 gives a 44 by 68 pixel bitmap.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap,
            (22 * MainActivity.density).roundToInt(), (34 * MainActivity.density).roundToInt(), true)

        // The anchor (0.5, 1) puts the bottom centre of the icon on targetLocation.
        val markerOptions = MarkerOptions()
            .position(targetLocation)
            .icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
            .anchor(0.5f, 1f)
        // The old marker is removed before the new one is stored, so at most one ping marker added
        // here stays on the map.
        removeMyPositionPingMarker()   // 기존 마커 삭제.
        updateMarker(map.addMarker(markerOptions)) // 새 마커로 업데이트
    }

    /**
     * 핑 위치에서 가장 가까운 노드의 POI를 조회.
     */
    fun selectPoiNearByPing(latLng: LatLng, buildingId:Int, floor:Int): SearchPoi? {
        // Returns null when the floor has no nodes, and also when any step throws.
        return try {
            // A null node list from the repository is treated like an empty one.
            val nodeItems: List<Node> = mainRepository.getNodeList(buildingId, floor) ?: listOf()
            val nearestNode = findNearestNode(nodeItems, latLng)
            if (nearestNode == null) {
                return null
            }
            // A node without a poiDbId is looked up with -1. If no POI comes back, the placeholder
            // strings and -1 ids below are used.
            val nearPoi = mainRepository.getPoi(nearestNode.poiDbId?: -1)

            // The distance is measured from the nearest node to the ping. buildingId comes from
            // the POI, not from the buildingId parameter.
            SearchPoi(
                name = nearPoi?.name ?: "사용자 설정 위치",
                location = nearPoi?.location ?: "사용자 설정 위치",
                floor = floor,
                distance = NaviUtil.gpsDistance2D(
                    LatLng(
                        nearestNode.point.latitude,
                        nearestNode.point.longitude
                    ), latLng
                ),
                area = 1,
                poiDbId = nearestNode.poiDbId ?: -1,
                nodeDbId = nearestNode.index.toInt(),
                buildingId = nearPoi?.buildingId?: -1,
                usid = nearPoi?.usid ?: "-1",
                position = nearestNode.point
            )
        } catch (e: Exception) {
            // Catches repository and mapping errors so that the caller just gets null.
            Log.e("selectPoiNearByPing", "Error: ${e.message}", e)
            null
        }
    }

    private fun findNearestNode(nodeItems: List<Node>, targetLocation: LatLng): Node? {
        nodeItems.forEach { point ->
            Log.d(
                "selectPoiNearByPing",
                "No path items found for floor ${point.index}"
            )
        }
        // Returns null for an empty list. On equal distances, minByOrNull keeps the first node in
        // list order.
        return nodeItems.minByOrNull { point ->
            getDistance(point.point, targetLocation)
        }
    }

    /**
     * 로컬 Geo Json 정보를 로드 합니다.
     * 정보를 불러오지 못하면 onFail을 호출 합니다.
     */
    internal fun loadLocalJson(onSuccess: () -> Unit, onFail: suspend () -> Unit, language: String = "kor") {
        // Runs on IO. onFail is called when the data is null or carries no building info, and in
        // both cases no layer is registered.
        viewModelScope.launch(Dispatchers.IO) {
            // 청사 건물 정보 불러오고
            val localGeoJsonData = mainRepository.getGeoJsonData(1, locale = language)

            if (localGeoJsonData == null) {
                DLog.e("LOAD_LOCAL_GEOJSON", "GEOJSON API ERROR")
                onFail()
                return@launch
            }
            // 청사건물 맵
            if (localGeoJsonData.buildingInfos.isNotEmpty()) {
                // The list is cleared only when building info is present, so otherwise it keeps
                // the t1 to t3 defaults.
                _terminalInfos.clear()
                // Only buildings with id 1 to 3 are kept, and each is given the same floor
                // reversal and fixed coordinates as in downloadJsonWithNoCheck.
                localGeoJsonData.buildingInfos.forEach { building ->
                    if (building.buildingId !=1&&building.buildingId !=2&&building.buildingId !=3)
                        return@forEach
                    _terminalInfos.add(Terminal2(building.buildingId, building.buildingName,building.floors.map { it.floorName }.reversed(), when(building.buildingId){
                        1 -> LatLng(37.44998840915938, 126.45040609819962)
                        2 -> LatLng(37.46837186271051, 126.4333634477054)
                        3 -> LatLng(37.45622829929857, 126.44467433669197)
                        else -> LatLng(37.44998840915938, 126.45040609819962)
                    }))
                }
            } else {
                DLog.e("LOAD_LOCAL_GEOJSON", "GET TERMINAL INFO API ERROR")
                onFail()
                return@launch
            }

            // 지오제이슨 정보 불러오고
            val loadedList = mutableListOf<BuildingLayer>()

            // Starts one load per building layer across all layer infos. Every load shares
            // loadedList.
            val loadJobs =
                localGeoJsonData.layerInfos.flatMap { info -> info.buildingLayers.map { layer -> async { loadLayerJob(layer, loadedList) } } }

            // Each result is a list of GeoJSON objects, and every element of every result is
            // handed to mainRepository.addGeoJson.
            val results = loadJobs.awaitAll()
            for (result in results){
                if (result.isNotEmpty()){
                    result.forEach{
                        mainRepository.addGeoJson(it)
                        DLog.i(
                            "LOAD_LOCAL_GEOJSON",
                            "COMPLETE 로컬 GEOJSON ${it.name} 세팅 완료."
                        )
                    }
                }
            }

            // onSuccess is reached whether loadedList is empty or not. Only the log line differs.
            if (loadedList.isEmpty()) {
                onSuccess()
                DLog.d(
                    "LOAD_LOCAL_GEOJSON",
                    "COMPLETE EMPTY 로컬 GEOJSON 빈 값이 return 됨."
                )
            } else {
                onSuccess()
                DLog.e(
                    "LOAD_LOCAL_GEOJSON",
                    "EMPTY 로컬 GEOJSON 빈 값이 RETURN 됨. -> LOCAL에 저장된 GEO정보가 없음."
                )
            }
        }
    }

    fun successSetMap() {
        _successSetMap.value = true
    }

    /**
     * Checks for a newer DB against dbDate first, and downloads only when the server reports one.
     */
    fun downloadDB(language: String,dbDate:String, onSaveDBDate:(String)->Unit, onSuccess: () -> Unit) {

        viewModelScope.launch(Dispatchers.IO) {
            // null means the check itself failed, an empty string means no update, and any other
            // value is the new date that is saved at the end.
            val dbLatestDate = mainRepository.checkDBUpdate(dbDate)
            if (dbLatestDate==null){ // 체크 리퀘스트 실패
                Log.d("ICNMAP_DB_DOWNLOAD", "DB CHECK API 실패")
                return@launch
            }

            if (dbLatestDate == ""){ // DB에 업데이트할 정보가 없음.
                Log.d("ICNMAP_DB_DOWNLOAD", "업데이트 없음. 종료")
                return@launch
            }
            Log.d("ICNMAP_DB_DOWNLOAD", "업데이트 있음")
            val dbURL = mainRepository.getDBUrl(1)
            if (dbURL == null) {
                Log.d("ICNMAP_DB_DOWNLOAD", "DB URL API 실패")
                return@launch
            }

            // 2. DB 다운로드
            val isShowSystemCheck = retryRequest(3, 2000) {
                downloadDbSuccess(this@MapViewModel, dbURL)
            } // true면 다운완료. false면 3회동안 실패한 것
            // When retryRequest returns false, the coroutine stops before node setting, so no date
            // is saved and the next check with the old dbDate will report the update again.
            if (!isShowSystemCheck) {
                Log.d(
                    "ICNMAP_DB_DOWNLOAD",
                    "DB 다운로드 실패. 재시도 종료."
                )
                return@launch
            }
            // 3. 다운 완료 -> 노드 셋팅
            val nodeSetting = async { settingNodeJob(language) }
            // Node and node-map settings run in parallel, and both finish before success is
            // reported.
            val nodeMapSetting = async { settingNodeMapJob(language) }
            awaitAll(nodeSetting, nodeMapSetting)

            // 4. 성공 상태 반영
            onSuccess()
            _successNodeDownload.value = true
            // The date is saved last, after the nodes are reset, so a stored date always belongs
            // to a DB whose nodes were set.
            onSaveDBDate(dbLatestDate)
            Log.d(
                "ICNMAP_DB_DOWNLOAD",
                "DB 다운로드 성공. 노드세팅 변경 완료."
            )
        }
    }

    fun hasPermission(has: Boolean) { _isPermissionGranted.value = has }

    fun setSuccessNodeDownload(bool:Boolean){
        _successNodeDownload.value = bool;
    }

    fun setSuccessGeoDownload(bool:Boolean){
        _successGeoDownload.value = bool;
    }
    /**
     * Delegates to the repository on every access, so it needs init to have run first.
     */
    var autoTutorialSkip: Boolean
        get() = mainRepository.autoTutorialSkip
        set(skip) { mainRepository.autoTutorialSkip = skip }

    /**
     * Must be called before any method that uses mainRepository, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    fun init(repository:MainRepository,sharedPreferencesService: SharedPreferencesService){
        mainRepository = repository
        this.sharedPreferencesService = sharedPreferencesService
    }

    internal lateinit var mainRepository: MainRepository
    private lateinit var sharedPreferencesService: SharedPreferencesService
}

// Starts one async load per layer in the given scope and waits for all of them; on a retry,
// only the layers left in loadedList by the attempt before. Each layer that fails is added to
// loadedList, and it reports success only when loadedList is still empty afterwards.
internal suspend fun processGeoJson(
    loadedList: MutableList<BuildingLayer>, scope: CoroutineScope,
    viewModel: MapViewModel, geoList: List<BuildingLayer>,
): Boolean {
    // Copies the leftovers before clearing, because clearing first would empty the layers to
    // process. With 4 layers of which 2 are left over, the next call retries just those 2. An
    // empty geoList gives no jobs and returns true.
    val layers = loadedList.toList().ifEmpty { geoList }
    loadedList.clear()
    val loadJobs = mutableListOf<Deferred<Unit>>()
    for (layer in layers) {
        val loadJob = scope.async {
            viewModel.downloadGeoJsonNoCheck(layer, loadedList)
        }
        loadJobs.add(loadJob)
    }
    // Waits for every job in the pass before judging the result, so loadedList is complete when it
    // is checked.
    loadJobs.awaitAll()
    if (loadedList.isEmpty()) {
        return true
    }
    return false
}
