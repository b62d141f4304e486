package com.alnedex.icnmap.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.model.POIDetailV2
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.BitmapUtil
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.ZIndex
import com.alnedex.icnmap.utils.fadeInMarker
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.PathNode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application
): AndroidViewModel(application) {

    lateinit var myMap: GoogleMap
    @SuppressLint("StaticFieldLeak")
    lateinit var mainRepository: MainRepository

    private lateinit var _currentRenderingGeoJson: SnapshotStateList<Int>
    private lateinit var _currentLocale: MutableStateFlow<String>
    private lateinit var _lastPosLatLng: MutableStateFlow<LatLng>
    lateinit var _showingFloor: MutableStateFlow<Int>
    private lateinit var _enterType: MutableStateFlow<String>

    private lateinit var _categoryIdList: SnapshotStateList<Int>
    private lateinit var _categoryMarkerList: SnapshotStateList<Marker>
    private lateinit var _selectPoi: MutableStateFlow<SearchPoi>
    lateinit var _simulateLocation: MutableStateFlow<Int>

    private lateinit var _startSearchKeyword: MutableStateFlow<String>
    private lateinit var _endSearchKeyword: MutableStateFlow<String>

    companion object

    private fun expandSearchAndMoveCamera(
        visiblePoiMarkers: List<Marker>,
        currentMarkers: List<Marker>,
    ) {
        val appContext = getApplication<Application>().applicationContext
        val (markersToAnimate, newlyAddedChipIndexes) =
            MapUtil.findMarkersByExpandingBounds(
                visiblePoiMarkers,
                currentMarkers.toMutableList(),
                _categoryIdList,
                appContext,
                myMap
            )

        // These chip indexes are kept so clearCategoryFiltering can drop them in one step.
        prevCategoryPriorityList.addAll(newlyAddedChipIndexes)

        // Markers without a MarkerTag are still faded in below but are left out of the camera fit.
        val positions = markersToAnimate.mapNotNull { (it.tag as? MarkerTag)?.pathItem?.pathItemPosition }
        // A cancelled camera move leaves isRedrawing true; only a finished move clears it and
        // redraws path items.
        MapUtil.moveCameraToPositions(
            positions,
            myMap,
            onCanceled = {
                isRedrawing = true
            },
            onFinish = {
                isRedrawing = false
                redrawPathItem()
            }
        )
        // The set difference adds only markers not already listed, and also drops repeats within
        // markersToAnimate.
        _categoryMarkerList.addAll(markersToAnimate.toSet() - _categoryMarkerList.toSet())
        _categoryPoiList.value = emptyList()

        markersToAnimate.forEach { marker ->
            val tag = marker.tag as? MarkerTag ?: return@forEach
            // Found markers are given priority 0; a marker selected through setSelectPoi gets -2
            // instead.
            tag.pathItem.priority = 0
            marker.fadeInMarker()
            addSearchPoi(tag.pathItem, _lastPosLatLng.value)
        }
    }

    private fun logDebug(message: String) {
        Log.d("CategorySelection", message)
    }

    fun clearCategoryFiltering() {
        // Must run before the category POI list is emptied below, because clearCategoryMarker uses
        // that list to find which floor markers to shrink back.
        clearCategoryMarker()
        _categoryIdList.clear()
        _selectedCategory.value = null
        _categoryPoiList.value = emptyList()
        prevCategoryPriorityList.clear()
        allCategoryEnable()
    }

    private fun clearCategoryMarker() {
        _categoryMarkerList.forEach { marker ->
            marker.zIndex = ZIndex.POIMarker.index.toFloat()
            marker.showInfoWindow()

            (marker.tag as? MarkerTag)?.let { tag ->
                logDebug(tag.toString())
                BitmapUtil.changeSize(
                    marker = marker,
                    type = 20,
                    size = 11f,
                    porPaName = 0,
                    context = getApplication<Application>().applicationContext
                )
            }
        }
        // Cleared only after every marker has been restored to its plain z-index and size.
        _categoryMarkerList.clear()

        // Only markers on the floor now shown are reset; markers on other floors keep whatever
        // size they had.
        mainRepository.poiMarkList[_showingFloor.value]?.forEach { marker ->
            val tag = marker.tag as? MarkerTag ?: return@forEach
            categoryPoiList.value.find {
                it.poiDbId == tag.pathItem.poiDbId
            }?.let {
                BitmapUtil.changeSize(
                    marker = marker,
                    type = 20,
                    size = 11f,
                    porPaName = 0,
                    context = getApplication<Application>().applicationContext
                )
            }
        }
    }

    private var isRedrawing = false
    private val prevCategoryPriorityList: MutableList<Int> = mutableListOf()


    private var _bestPathNodeList = listOf<PathNode>()

    val bestPathNodeList: List<PathNode> get() = _bestPathNodeList
    private lateinit var _totalDistance: MutableStateFlow<Double>
    val totalDistance: StateFlow<Double> get() = _totalDistance

    val simulateLocation: StateFlow<Int> get() = _simulateLocation
    lateinit var _simulationLeftDistance: MutableStateFlow<Double>
    val simulationLeftDistance: StateFlow<Double> get() = _simulationLeftDistance

    lateinit var _simulationLeftTime: MutableStateFlow<Int>
    val simulationLeftTime: StateFlow<Int> get() = _simulationLeftTime

    private lateinit var _totalTime: MutableStateFlow<Int>
    val totalTime: StateFlow<Int> get() = _totalTime

    private lateinit var _currentRealTimeDirectionNode: MutableStateFlow<PathNode?>
    private lateinit var _realTimeDirectionLeftDistance: MutableStateFlow<Double>
    private lateinit var _realTimeDirectionLeftTime: MutableStateFlow<Int>
    val realTimeDirectionLeftDistance: StateFlow<Double> get() = _realTimeDirectionLeftDistance
    val realTimeDirectionLeftTime: StateFlow<Int> get() = _realTimeDirectionLeftTime
    val currentRealTimeDirectionNode: StateFlow<PathNode?> get() = _currentRealTimeDirectionNode
    fun setCurrentRealTimeDirectionNode(node: PathNode?) {
        _currentRealTimeDirectionNode.value = node
    }

    private val _pathNodeList = mutableStateListOf<PathNode>()
    val pathNodeList: List<PathNode> get() = _pathNodeList
    val selectPoi: StateFlow<SearchPoi> get() = _selectPoi

    private lateinit var _poiV2: MutableStateFlow<POIDetailV2>

    val poiV2: StateFlow<POIDetailV2> get() = _poiV2
    private var _clickedMarker: Marker? = null

    lateinit var _currentSimulationNode: MutableStateFlow<PathNode>

    val currentSimulationNode: StateFlow<PathNode> get() = _currentSimulationNode
    private val _categoryPoiList = MutableStateFlow<List<SearchPoi>>(emptyList())
    val categoryPoiList: StateFlow<List<SearchPoi>> = _categoryPoiList
    val categoryMarkerList: List<Marker> get() = _categoryMarkerList
    private lateinit var _selectedCategory: MutableStateFlow<CategoryResponse.Data?>
    val selectedCategory: StateFlow<CategoryResponse.Data?> get() = _selectedCategory


    fun initEnterType(enterType: String){
        _enterType.value = enterType
    }
    fun setLocale(locale: String){
        _currentLocale.value = locale
    }


    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun setFloor(floor: Int) {
        isRedrawing = false
        // Must run before the floor value changes, because the marker list is looked up by the
        // floor still being shown; hides both its POI markers and their chip markers.
        mainRepository.poiMarkList[_showingFloor.value]?.forEach {
            it.isVisible = false
            (it.tag as? MarkerTag)?.chipMarker?.isVisible = false
        }
        if (_showingFloor.value != floor) {
            _showingFloor.value = floor
        }
        getCategories(
            _showingFloor.value
        )
        clearFocusMarker()

        // Nếu đang ở trạng thái NaviStart, Simulation hoặc Realtime direction thì vẽ lại path
        val currentState = uiState.value.screenState
        // The path is redrawn only in navigation, simulation or real-time direction states; in
        // other states changing floor just hides markers and reloads categories.
        if (currentState !in listOf(
                ScreenState.NaviStart,
                ScreenState.Simulation,
                ScreenState.RealTimeDirection
            )
        ) return

        drawPath()
    }

    /**
     * Contents are replaced in place, so anyone holding this list instance sees the new values.
     */
    fun renderingGeoJson(list: List<Int>){
        _currentRenderingGeoJson.clear()
        list.forEach {
            _currentRenderingGeoJson.add(it)
        }
    }


    private fun setCameraPosition(position: LatLng, floor: Int, bearing: Float? = null) {
        Log.d("TAG", "position : "+ position)
        if (_showingFloor.value != floor){
            setFloor(floor)
        }
        // The current zoom is kept, so only the target and bearing change.
        val zoom = myMap.cameraPosition.zoom
        val cameraPositionBuilder = CameraPosition.Builder()
            .target(position)
            .bearing(-35.2f)
            .zoom(zoom)

        // A non-null bearing is applied by the builder call inside this condition; a null bearing
        // leaves the fixed -35.2f set above.
        if (bearing == null || cameraPositionBuilder.bearing(bearing) == null)
            cameraPositionBuilder.bearing(-35.2f)

        val cameraPosition = cameraPositionBuilder.build()
        // Animates for 100 ms with no completion callback.
        myMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition),
            100,
            null
        )
    }

    fun setStartSearchKeyword(keyword: String) {
        _startSearchKeyword.value = keyword
    }

    fun setEndSearchKeyword(keyword: String) {
        _endSearchKeyword.value = keyword
    }

    fun sendLocationRequest(poiDbId: Int, sdkVersion: String){
        viewModelScope.launch {
            mainRepository.sendLocationLogs(currentLocale.value, poiDbId, sdkVersion)
        }
    }


    fun setSelectPoi(selectPoi: SearchPoi){
        _selectPoi.value = selectPoi
        viewModelScope.launch {
            setPathItem(selectPoi.floor, {
                // The marker is matched by usid on the selected POI's floor; if none matches,
                // nothing is focused.
                mainRepository.poiMarkList[selectPoi.floor]?.find { (it.tag as? MarkerTag)?.let { tag -> tag.pathItem.usid == selectPoi.usid } == true }?.let { marker ->
                    (marker.tag as? MarkerTag)?.let { markerTag ->
                        Log.d("TAG", "setSelectPoi: ${markerTag.pathItem}")
                        // Only path items of type 1 get the focus styling.
                        if (markerTag.pathItem.type == 1) {
                            Log.d("TAG", "setSelectPoi:22 ${markerTag.pathItem.name}")
                            // The previous focus is cleared before this marker becomes the clicked
                            // marker.
                            clearFocusMarker()
                            BitmapUtil.changeSizeWithColor(
                                marker = marker,
                                focusColor = null,
                                context = getApplication<Application>().applicationContext,
                                size = 25,
                                porPaName = 0f
                            )
                            _clickedMarker = marker
                            markerTag.pathItem.priority = -2
                            marker.isVisible = true
                            marker.fadeInMarker()
                        }
                    }
                }
            })

        }
    }


}
