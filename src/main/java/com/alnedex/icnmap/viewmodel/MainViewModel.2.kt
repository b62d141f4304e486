package com.alnedex.icnmap.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.CameraPositionState
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.icnmap.utils.GeoContains
import com.alnedex.icnmap.utils.LatLng
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.toSearchPoi
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.PathItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Suppress("UnrestrictedImplicitReturnType", "UnusedPrivateProperty", "VariableNaming")
class MainViewModel(application: Application) : AndroidViewModel(application) {

    private var _isMovingTerminal = MutableStateFlow<Boolean>(false)
    val isMovingTerminal: StateFlow<Boolean>
        get() = _isMovingTerminal

    private var _isDrawing = MutableStateFlow<Boolean>(false)
    val isDrawing: StateFlow<Boolean>
        get() = _isDrawing

    private var _showErrorToast = MutableStateFlow<Boolean>(false)
    val showErrorToast: StateFlow<Boolean>
        get() = _showErrorToast

    private var _cameraPositionState = MutableStateFlow(CameraPositionState())
    val cameraPositionState: StateFlow<CameraPositionState>
        get() = _cameraPositionState

    private var _categoryList = mutableStateListOf<CategoryResponse.Data>()

    /**
     * Returns the backing snapshot list itself, so callers see later changes.
     */
    fun getCategoryList(): List<CategoryResponse.Data> {
        return _categoryList
    }


    /**
     * Holds one enabled flag until updateCategoryList sizes it.
     */
    private val _isCategoryEnabled = MutableStateFlow<SnapshotStateList<MutableState<Boolean>>>(
        mutableStateListOf(
            mutableStateOf(true),
        )
    )
    val isCategoryEnabled: StateFlow<SnapshotStateList<MutableState<Boolean>>> = _isCategoryEnabled

    /**
     * The value -1 is restored when moving from navigation to real-time directions.
     */
    private var _startNodeFloor = MutableStateFlow(-1)

    private var _selectPoi = MutableStateFlow(SearchPoi.empty)

    @SuppressLint("StaticFieldLeak")
    lateinit var myMap: GoogleMap

    private var _currentAreaType = MutableStateFlow<AreaType?>(null)

    private val _categoryPoiList = MutableStateFlow<List<SearchPoi>>(listOf())

    private var _simulationSpeed = MutableStateFlow<Double>(1.0)

    @SuppressLint("MissingPermission")
    fun sendEvent(event: MainEvent) {
        // Each call starts its own coroutine, and the reducer sees the event before any side
        // effect below. A nested sendEvent is not awaited by the caller.
        viewModelScope.launch {
            reducer.sendEvent(event)

            when (event) {
                is MainEvent.SetMap -> {
                    myMap = event.map
                }

                MainEvent.ClickMyLocationButton -> {
                    clearFocusMarker()
                    setTrackingMode()
                }

                is MainEvent.ClickFloorButton -> {
                    // The floor switch and sheet close run one second after the click. Each click
                    // waits on its own, so quick repeated clicks each apply their floor in turn.
                    delay(1000)
                    setFloor(event.floor)
                    sendEvent(MainEvent.CloseSheet)
                }

                is MainEvent.ClickTerminalButton -> {
                    _showingLocation.value = event.terminal.buildingId

                    // Only buildingId 2 gets a fixed bearing. Other terminals pass null.
                    val bearing = if (event.terminal.buildingId == 2) -215.2f else null

                    setCameraPosition(
                        event.terminal.latLng,
                        5,
                        bearing
                    )
                }

                is MainEvent.ClickSheetTransitionButton -> {
                    setCameraPosition(event.selectPoi.position, event.selectPoi.floor)
                    clearFocusMarker()
                    getBestPath()
                }

                is MainEvent.ClickSheetDepartureButton -> {
                    setCameraPosition(event.selectPoi.position, event.selectPoi.floor)
                    clearFocusMarker()
                    getBestPath()
                }

                is MainEvent.ClickSheetNaviButton -> {
                    setCameraPosition(event.selectPoi.position, event.selectPoi.floor)
                    clearCategoryFiltering()
                    clearFocusMarker()
                    getBestPath()
                }

                is MainEvent.ClickInfoButton -> {
                    selectPoi(event.selectPoi.poiDbId) {
                        _showErrorToast.value = true
                    }
                    clearRoute()
                }

                is MainEvent.ChangeRoute -> {
                    getBestPath()
                }

                is MainEvent.ClickCategoryButton -> {
                    clearCategoryFiltering()
                    selectCategoryMarkers(event.category)
                }

                is MainEvent.ClickReFilterButton -> {
                    // Throws if no category has been chosen through ClickCategoryButton before a
                    // re-filter.
                    selectCategoryMarkers(_selectedCategory.value!!)
                }

                MainEvent.CloseSheet -> {
                    clearFocusMarker()
                    clearPoiV2()
                }

                is MainEvent.SetTrackingState -> {
                    setTrackingMode()
                }

                is MainEvent.SetMiddleNode -> {
                    // An empty middle node never starts a route search, and a search needs both
                    // start and end nodes.
                    if (event.middleNode != SearchPoi.empty) {
                        if (hasStartAndEndNode()) getBestPath()
                    }
                }

                is MainEvent.SetScreenState -> {
                    delay(100)
                    setMarkerClickListener()
                }

                is MainEvent.SetLocationExpanded -> {
                    // myMap is read before isLocationExpanded is checked, so this throws if SetMap
                    // has not arrived yet, even when collapsing.
                    val latLng = LatLng(
                        myMap.cameraPosition.target.latitude,
                        myMap.cameraPosition.target.longitude
                    )
                    if (event.isLocationExpanded) {
                        if (GeoContains.contains(latLng)) resetCameraBearing(-215.2f)
                        else resetCameraBearing(-35.2f)
                    }
                }

                is MainEvent.SetFloorExpanded -> {
                    val latLng = LatLng(
                        myMap.cameraPosition.target.latitude,
                        myMap.cameraPosition.target.longitude
                    )
                    if (event.isFloorExpanded) {
                        if (GeoContains.contains(latLng)) resetCameraBearing(-215.2f)
                        else resetCameraBearing(-35.2f)
                    }
                }

                MainEvent.FromNaviToMain -> {
                    clearRoute()
                    clearFocusMarker()
                }

                MainEvent.FromSimulationToNavi -> {
                    // Restores the initial speed of 1.0 before the simulation state is cleared.
                    _simulationSpeed.value = 1.0
                    removeSimulationMarker()
                    clearRoute()
                    clearSpeed()
                    sendEvent(MainEvent.ToastOnOff(false))
                }

                MainEvent.FromMainToSearch -> {
                    clearFocusMarker()
                    clearCategoryFiltering()
                }

                MainEvent.FromMainToNavi -> {
                    clearFocusMarker()
                    clearRoute()
                    clearCategoryFiltering()
                }

                MainEvent.FromNaviToSimulation -> {
                    inSimulationScreen()
                }

                MainEvent.FromNaviToRealTimeDirection -> {
                    _startNodeFloor.value = -1
                }

                MainEvent.CancelDirections -> {
                    clearRoute()
                }

                // The route is only computed once both start and end nodes are set.
                MainEvent.ConfirmRoute -> if (hasStartAndEndNode()) getBestPath()

                is MainEvent.InputStartNode -> if (hasStartAndEndNode()) getBestPath()

                is MainEvent.InputEndNode -> if (hasStartAndEndNode()) getBestPath()

                is MainEvent.ClickAreaButton -> {
                    // A floor with no entry falls back to an empty list, so the category sheet
                    // shows no POIs instead of failing.
                    val allPoi = mainRepository.totalPathItem[_showingFloor.value] ?: mutableListOf()

                    // The list is filled before the toggle below, so it is also refreshed when the
                    // same area type is being switched off.
                    _categoryPoiList.value = allPoi.map { it.toSearchPoi() }
                        .filter { it.areaType == event.areaType.type }.toMutableStateList()

                    // Clicking the active area type again deselects it and hides the sheet.
                    if (_currentAreaType.value == event.areaType) {
                        sendEvent(MainEvent.SetSheetState(SheetState.None))
                        setAreaType(null)
                    } else {
                        sendEvent(MainEvent.SetSheetState(SheetState.Category))
                        setAreaType(event.areaType)
                    }
                    // Markers are only faded when an area type is still selected after the toggle.
                    if (_currentAreaType.value != null) {
                        fadeOutAreaTypeMarker(event.areaType)
                        fadeInAreaTypeMarker(event.areaType)
                    }
                    redrawPathItem()
                }

                is MainEvent.ClearTouch -> {
                    clearCategoryFiltering()
                    clearFocusMarker()
                    // Clears the selected POI so the sheet closed next shows no stale selection.
                    _selectPoi.value = SearchPoi.empty
                    sendEvent(MainEvent.SetSheetState(SheetState.None))
                    sendEvent(MainEvent.SetFloorExpanded(false))
                    sendEvent(MainEvent.SetLocationExpanded(false))
                }

                else -> {}
            }
        }
    }

    // Falls back to 13 enabled slots while no categories are known
    fun updateCategoryList(categoryList: List<CategoryResponse.Data>) {
        // This replaces every flag, so earlier enabled or disabled choices are lost. For example,
        // 5 categories give 5 flags set to true.
        val size = if (categoryList.isNotEmpty()) categoryList.size else 13
        _isCategoryEnabled.value = mutableStateListOf(*Array(size) { mutableStateOf(true) })
    }

    fun allCategoryEnable() {
        _isCategoryEnabled.value.forEach {
            it.value = true
        }
    }

    fun getAllPathItems(): List<PathItem> {
        // Unlike ClickAreaButton, a floor with no entry throws here. The result is a copy, so
        // callers cannot change the repository list.
        return mainRepository.totalPathItem[_showingFloor.value]!!.toList()
    }

    companion object
}
