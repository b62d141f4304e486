package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.icnmap.utils.BitmapUtil
import com.alnedex.icnmap.utils.DLog
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.utils.TerminalMove
import com.alnedex.icnmap.utils.TransportType
import com.alnedex.icnmap.utils.calculateDistance
import com.alnedex.icnmap.utils.fadeInMarker
import com.alnedex.icnmap.utils.fadeOutMarker
import com.alnedex.icnmap.utils.toSearchPoi
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.PathItem
import com.alnedex.navisdk.utils.isPointInPolygon
import java.util.Stack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Every lateinit property here must be assigned before the first method call touches it, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    internal lateinit var mainRepository: MainRepository

    internal lateinit var myMap: GoogleMap

    private lateinit var _currentLocale: MutableStateFlow<String>

    private lateinit var _currentAreaType: MutableStateFlow<AreaType?>

    //    셔틀버스 first: TerminalMove(건물쌍), second: route.nodes (건물 쌍에 따른 경유 노드)
    internal lateinit var _shuttleNodeList: MutableStateFlow<List<Pair<TerminalMove, List<Int>>>>

    private lateinit var _lastPosLatLng: MutableStateFlow<LatLng>

    /*
        1. 내 위치 층
     */
    private lateinit var _myFloor: MutableStateFlow<Int>

    /*
        2. 보고있는 화면 층
     */
    internal lateinit var _showingFloor: MutableStateFlow<Int>

    private lateinit var _showingLocation: MutableStateFlow<Int>

    private lateinit var _showErrorToast: MutableStateFlow<Boolean>

    private lateinit var _categoryList: SnapshotStateList<CategoryResponse.Data>

    /*
        2. 보고있는 화면 층 마커 리스트
     */
    private lateinit var _allMarkersInFloor: List<Marker>

    private lateinit var _categoryIdList: SnapshotStateList<Int>

    /*
        key: 대기 시간(sec), value: 가장 가까운 노드 ID
     */
    lateinit var waitSecPoiIdMap: HashMap<Int, Int>

    /**
     * 전처리된 카테고리 ID의 다음 순서를 보고 경로에 있는지 판단 후 자동 경유지 선택시 사용
     */
    lateinit var prevCategoryPriorityList: List<Int>
        private set

    /**
     * prevCategoryPriorityList 를 arrivedNode 기준으로 a->b->c 방향으로 만든 list
     */
    lateinit var prevPriorityList: List<Int>
        private set

    private lateinit var _categoryPoiList: MutableStateFlow<List<SearchPoi>>

    private lateinit var _categoryMarkerList: SnapshotStateList<Marker>

    private lateinit var _selectedCategory: MutableStateFlow<CategoryResponse.Data?>

    fun getCategories() {
        viewModelScope.launch {
            val categoryList =
                mainRepository.getCategories(
                    _showingLocation.value,
                    _myFloor.value,
                    _currentLocale.value
                )?.data
            // On a null result the current list is kept and only the error toast flag is raised.
            if (categoryList != null) {
                _categoryList.clear()
                _categoryList.addAll(categoryList.sortedBy { it.id })
            } else {
                _showErrorToast.value = true
            }
        }
    }

    /**
     * getCategories() 함수는 현재 층(_myFloor)를 기반으로 카테고리를 가져오므로 새로운 층을 기반으로 카테고리를 가져올 수 없어 여기서 정의
     */
    private fun getCategories(floor: Int) {
        // This queries the given floor instead of _myFloor.
        viewModelScope.launch {
            val categoryList =
                mainRepository.getCategories(
                    _showingLocation.value,
                    floor,
                    _currentLocale.value
                )?.data
            Log.d("TAG", "getCategories: api를 통해서 전달한 floor ->$floor")

            if (categoryList != null) {
                _categoryList.clear()
                _categoryList.addAll(categoryList.sortedBy { it.id })

            } else {
                _showErrorToast.value = true
            }

            Log.d("TAG", "categoryList ->${_categoryList.size}")
        }
    }

    /**
     * AreaType 설정
     */
    fun setAreaType(areaType: AreaType?) {
        _currentAreaType.value = areaType
    }

    fun setShuttleNodeList() {
        viewModelScope.launch {
            // A null response or null data leaves the previous shuttle list untouched and shows no
            // error toast.
            mainRepository.getShuttleNodeList()?.data?.also { shuttleNodeResponse ->
                val nodeList = mutableListOf<Pair<TerminalMove, List<Int>>>()
                shuttleNodeResponse.train.forEach { route ->
                    MapUtil.getTerminalMove(
                        TransportType.TRAIN,
                        route.startBuildingId,
                        route.endBuildingId
                    )?.let {
                        // Routes whose building pair yields no TerminalMove are skipped.
                        nodeList.add(it to route.nodes)
                    }
                }

                shuttleNodeResponse.bus.forEach { route ->
                    MapUtil.getTerminalMove(
                        TransportType.BUS,
                        route.startBuildingId,
                        route.endBuildingId
                    )?.let {
                        nodeList.add(it to route.nodes)
                    }
                }
                // Going through a set drops duplicate (TerminalMove, nodes) pairs while keeping
                // first-seen order, so train routes stay ahead of bus routes.
                _shuttleNodeList.value = nodeList.toSet().toMutableList()
                _shuttleNodeList.value.forEach {
                    Log.d(DLog.TAG, "setShuttleNodeList: $it")
                }
            }
        }
    }

    private fun addSearchPoi(pathItem: PathItem, myPosition: LatLng) {
        val distance = pathItem.calculateDistance(myPosition)
        val searchPoi = pathItem.toSearchPoi().copy(distance = distance)
        // A POI is only appended when an equal one is not already in the list.
        if ((!_categoryPoiList.value.contains(searchPoi)) && (!_categoryPoiList.value.contains(
                searchPoi
            ))
        ) {
            // The list is replaced with a new one, not changed in place, so the StateFlow emits a
            // new value.
            _categoryPoiList.value += searchPoi
        }
    }

    fun setAllMarkersInFloor(floor: Int) {
        _currentAreaType.value?.also {
            // This copies the filtered markers. The branch without an area type stores the
            // repository's own list, and a floor with no entry leaves the old value in place.
            _allMarkersInFloor = (mainRepository.poiMarkList[floor]?.filter {
                (it.tag as? MarkerTag)?.pathItem?.areaType == _currentAreaType.value?.type
            } ?: emptyList()).toMutableList()
        } ?: mainRepository.poiMarkList[floor]?.also {
            _allMarkersInFloor = it
        }
    }

    /**
     * 전체 마커 리스트를 매장 ID 및 Category ID별로 Map으로 만들어 저장합니다.
     */
    fun setpoiMarkerMap() {
        mainRepository.setPoiMarkerMap()
    }

    /**
     * 현재 층에 있는 마커 중 특정 카테고리에 해당하는 마커만 선택하는 함수
     * @param category CategoryResponse.Data - 필터링할 카테고리 데이터
     */
    fun selectCategoryMarkers(category: CategoryResponse.Data) {
        _selectedCategory.value = category
        // Ids are appended to _categoryIdList, and nothing here clears it, so ids from earlier
        // selections remain.
        collectCategoryIds(category)

        // When an area type is set, only markers tagged with that area are kept. If the showing
        // floor has no marker list, this returns after the category and ids were already recorded.
        val allCurrentMarkerList: List<Marker> = _currentAreaType.value?.let {
            (mainRepository.poiMarkList[_showingFloor.value]?.filter {
                (it.tag as? MarkerTag)?.pathItem?.areaType == _currentAreaType.value?.type
            } ?: emptyList()).toMutableList()
        } ?: mainRepository.poiMarkList[_showingFloor.value] ?: return

        val visibleCategoryMarkers = findVisibleCategoryMarkers(allCurrentMarkerList)
        // With fewer than 5 matching markers on screen, the search widens. Otherwise the current
        // path items are redrawn.
        if (visibleCategoryMarkers.size < 5) {
            expandSearchAndMoveCamera(
                allCurrentMarkerList,
                visibleCategoryMarkers
            )
        } else {
            redrawPathItem()
        }
    }

    /**
     * 현재 카테고리를 포함하는 하위 카테고리 ID 목록을 수집
     */
    private fun collectCategoryIds(category: CategoryResponse.Data) {
        // This walks the tree depth-first without recursion, so the category itself and every
        // descendant end up in the id list. A null children list ends that branch.
        val stack = Stack<CategoryResponse.Data>()
        stack.push(category)
        while (stack.isNotEmpty()) {
            val currentCategory = stack.pop()
            _categoryIdList.add(currentCategory.id)
            logDebug("Collecting Category: ${currentCategory.categoryName}")
            currentCategory.children?.forEach {
                stack.push(it)
            }
        }
    }

    private fun findVisibleCategoryMarkers(
        visiblePoiMarkers: List<Marker>
    ): List<Marker> {

        val context = getApplication<Application>().applicationContext

        // 화면 영역 안에 있고 선택한 카테고리에 속한 마커 목록
        val newPoiMarkers: MutableList<Marker> = mutableListOf()

        visiblePoiMarkers.forEach { marker ->
            val tag = marker.tag as? MarkerTag ?: return@forEach
            // The check uses the current camera projection, so the result follows whatever the map
            // shows right now.
            val isPointInPolygon = tag.pathItem.pathItemPosition.isPointInPolygon(
                myMap.projection.visibleRegion
            )

            val isTagInCategoryList = _categoryIdList.contains(tag.pathItem.categoryDbId)

            if (isPointInPolygon && isTagInCategoryList) {
                // A marker is faded in only when hidden, so an already visible marker is not
                // animated again.
                if (!marker.isVisible) marker.fadeInMarker()

                // SearchPoi 등록
                addSearchPoi(tag.pathItem, _lastPosLatLng.value)

                _categoryMarkerList.add(marker)

                BitmapUtil.changeSizeWithColor(marker, tag, context, 25, 13f)
                newPoiMarkers.add(marker)
                logDebug("Visible Category Marker: ${tag.pathItem.name}")
            } else {
                // On-screen markers outside the category keep their state. Only off-screen markers
                // and their chip markers fade out.
                if (!isPointInPolygon) {
                    marker.fadeOutMarker()
                    tag.chipMarker?.fadeOutMarker()
                }
            }
        }

        return newPoiMarkers
    }
}
