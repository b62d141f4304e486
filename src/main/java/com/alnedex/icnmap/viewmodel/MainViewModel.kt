/*
 * Holds the state of a map screen that covers several floors and buildings on a GoogleMap. Each
 * MainEvent goes to MainReducer first, then triggers the matching side effects: floor switches,
 * camera moves, marker filtering, route search and drawing, live position tracking and route
 * simulation. POI markers sit per floor in the repository's poiMarkList; redrawPathItem,
 * processMarkers and optimizeMarkerVisibility choose which of them are shown, and the category and
 * area filters narrow that set. A route goes from the repository search into _bestPathNodeList and
 * _bestPathPolyline, then into the coarser _pathNodeList that the sheet and the simulation step
 * through, and drawPath draws the part on the floor being shown. init(repository) and a SetMap
 * event must come before most calls, because mainRepository and myMap are lateinit.
 */
package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.StrokeStyle
import com.google.android.gms.maps.model.StyleSpan
import com.google.android.gms.maps.model.TextureStyle
import com.google.maps.android.compose.CameraPositionState
import com.alnedex.icnmap.MainActivity
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainReducer
import com.alnedex.icnmap.intent.MainState
import com.alnedex.icnmap.model.POIDetailV2
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.model.response.TendingKeywordsResponse
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.icnmap.utils.EnterType
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.utils.TerminalMove
import com.alnedex.navisdk.data.GeoJsonInfo
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.NodeItem
import com.alnedex.navisdk.dijkstra.data.PathNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.roundToInt
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.util.Log
import android.view.animation.LinearInterpolator
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.alnedex.data.NaviPositionData
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.model.request.SendRoutesRequest
import com.alnedex.icnmap.utils.BitmapUtil
import com.alnedex.icnmap.utils.CameraOption
import com.alnedex.icnmap.utils.CongestionLevel
import com.alnedex.icnmap.utils.DLog
import com.alnedex.icnmap.utils.GeoContains
import com.alnedex.icnmap.utils.ImageLoader
import com.alnedex.icnmap.utils.NaviState
import com.alnedex.icnmap.utils.POISize
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.TEXTSIZE
import com.alnedex.icnmap.utils.TrackingState
import com.alnedex.icnmap.utils.TransportType
import com.alnedex.icnmap.utils.ZIndex
import com.alnedex.icnmap.utils.calculateDistance
import com.alnedex.icnmap.utils.congestionToString
import com.alnedex.icnmap.utils.fadeInMarker
import com.alnedex.icnmap.utils.fadeOutMarker
import com.alnedex.icnmap.utils.formatTime
import com.alnedex.icnmap.utils.getCongestionMarkerImg
import com.alnedex.icnmap.utils.getEndMarkerResource
import com.alnedex.icnmap.utils.getMiddleMarkerResource
import com.alnedex.icnmap.utils.getStartMarkerResource
import com.alnedex.icnmap.utils.intToSimpleFloor
import com.alnedex.icnmap.utils.isNotExistTextPoi
import com.alnedex.icnmap.utils.textToBitmap
import com.alnedex.icnmap.utils.toMyLocation
import com.alnedex.icnmap.utils.toSearchPoi
import com.alnedex.navisdk.data.MyLocation
import com.alnedex.navisdk.data.SearchNodes
import com.alnedex.navisdk.dijkstra.BusLine
import com.alnedex.navisdk.dijkstra.data.PathItem
import com.alnedex.navisdk.utils.NaviUtil
import com.alnedex.navisdk.utils.isPointInPolygon
import com.alnedex.navisdk.utils.isPointInRectangle
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.math.BigInteger
import java.util.Locale
import java.util.Stack
import kotlin.math.hypot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read through disableStop. resetSimulation and removeSimulationMarker set it back to false,
     * so a reset or exit from the simulation always leaves the stop control enabled.
     */
    internal val _disableStop = MutableStateFlow(false)

    /**
     * Assigned by the SetMap event. Nearly every camera, marker and polyline call goes through it,
     * so nothing that touches the map may run before that event; processLocation checks
     * isInitialized for this reason.
     */
    lateinit var myMap: GoogleMap

    /**
     * The POI marker that currently has focus and is drawn at CLICKED size. clearFocusMarker
     * shrinks it and restores its priority, and both processMarkers and processOverlappingMarker
     * skip it, so the viewport and overlap passes never fade it out.
     */
    internal var _clickedMarker: Marker? = null
    /**
     * The last heading received in processLocation. It becomes the starting rotation of a newly
     * created location marker or simulation marker.
     */
    private var _lastBearing = 0f
    /**
     * Created lazily by addMarker(LatLng) when the user's floor is the one on screen. It is
     * removed when the floors differ and when the simulation starts, so code that uses it with !!
     * runs only on the shown-floor path.
     */
    private var _myLocationMarker: Marker? = null
    /**
     * Set to the time of the last fix that projected onto the route, and again after each reroute.
     * Off-route time is measured from it, and while it is still zero no reroute is started.
     */
    private var _outOfRouteTime = 0L
    /**
     * Time of the last accepted position update. clearCurrentPosThings resets it to zero, which
     * makes the next fix pass the elapsed-time check at once.
     */
    private var _prevUpdateTimeForPosition = 0L
    internal var _simulationMarker: Marker? = null
    /**
     * While true, redrawPathItem returns at once. The flag covers a running redraw and the camera
     * animation in expandSearchAndMoveCamera, so marker passes do not overlap. setFloor clears it.
     */
    private var isRedrawing = false
    /**
     * The congestion polling coroutine. updateCongestion starts a new one only when this is not
     * active, and onCleared cancels it.
     */
    private var updateJob: Job? = null

    /**
     * Start, waypoint, end and floor-change markers placed by drawPath. clearRoute removes them
     * from the map and empties the list.
     */
    private val _markerList = mutableStateListOf<Marker>()
    /**
     * Assigned by getBestPath from MapUtil.terminalMove for the route that was found.
     */
    internal var _terminalMove = TerminalMove.Init
    /**
     * Building ids whose GeoJson is rendered. renderingGeoJson replaces the contents, and the
     * first position fix adds the user's building.
     */
    private val _currentRenderingGeoJson = mutableStateListOf<Int>()
    private val _currentLocale = MutableStateFlow("ko")
    private val _currentAreaType = MutableStateFlow<AreaType?>(null)

    /**
     * Starts with a single T1toT2 entry built from MapUtil.terminalNode. setShuttleNodeList
     * replaces it only when the server returns data, so this default stays in place if the request
     * fails.
     */
    internal val _shuttleNodeList = MutableStateFlow(
        listOf(TerminalMove.T1toT2 to MapUtil.terminalNode.toList())
    )
    /**
     * The unfiltered result of the last search. filterSearchList derives _searchPoiList from it,
     * so switching the area filter never needs a new request.
     */
    private val _originalPoiList = MutableStateFlow<List<SearchPoi>>(emptyList())
    private val _searchPoiList = MutableStateFlow<List<SearchPoi>>(emptyList())

    /**
     * The user position shown on the map, starting at MapUtil.icnStartPoint. During real-time
     * directions it may hold the point projected onto the route rather than the raw fix, and route
     * searches and distances start from it.
     */
    private val _lastPosLatLng = MutableStateFlow(MapUtil.icnStartPoint)
    /**
     * _myFloor/_myLocation and _showingFloor/_showingLocation start at the same values (5 and 1) and
     * are kept in separate flows, so one can change without the other.
     */
    private val _myFloor = MutableStateFlow(5)
    /**
     * processLocation writes NaviPositionData.buildingId here and toMyLocation(buildingId,
     * buildingLayerId) into _myFloor. A buildingId of 0 leaves both unchanged.
     */
    private val _myLocation = MutableStateFlow(1)

    /**
     * The floor the map displays. It is the key into poiMarkList and totalPathItem for marker
     * work, and drawPath draws only this floor's part of each route leg.
     */
    internal val _showingFloor = MutableStateFlow(5)
    /**
     * The building on screen. It is sent with every category request and is moved to the user's
     * building in processLocation when tracking allows it.
     */
    private val _showingLocation = MutableStateFlow(1)

    /**
     * Records whether the last getBestPath call asked for the accessibility route; sendRoutesLogs
     * reports the mode from it.
     */
    private val _isTd = MutableStateFlow(false)

    /**
     * Reset to -1 by clearRoute and findNewRoute.
     */
    private var prevCurrentLocationFloor = -1

    /**
     * Copied from every position update and cleared by clearCurrentPosThings.
     */
    private val _isOnUndergroundShuttle = MutableStateFlow(false)

    /**
     * sendEvent gives each event to this reducer before any side effect runs, and uiState is the
     * reducer's state.
     */
    private val reducer = MainReducer(MainState.init())

    private val _isInit = MutableStateFlow(true) // 현재 지도 로딩중인지 알아내는 변수
    internal val _isMovingTerminal = MutableStateFlow(false) // 현재 지상/지하 층 1, 2, 3 누를 시 출발점이 T1, T2 사이를 이동중인지 알게 해주는 변수
    /**
     * While true, isUpdateFloorCondition and isUpdateLocationCondition return false, so
     * processLocation makes no automatic floor or building switch.
     */
    private val _isDrawing = MutableStateFlow(false)

    /**
     * Set to true when category data is missing or a POI id cannot be resolved. The UI reads it
     * through showErrorToast.
     */
    private val _showErrorToast = MutableStateFlow(false)

    /**
     * How the screen was entered. On the first position fix, the StartMapHomeToAirport and
     * StartMapWayFinding types start a route search at once.
     */
    private val _enterType = MutableStateFlow(EnterType.StartMap.type)

    /**
     * Compose camera state. Several methods move the camera by assigning its position directly,
     * mostly at zoom 18 and tilt 0, while others animate myMap itself; animateQuickCameraRotateTo
     * takes zoom and tilt from this state.
     */
    private val _cameraPositionState = MutableStateFlow(
        CameraPositionState(
            position = CameraPosition(_lastPosLatLng.value, 18F, 0f, CameraOption.DEFAULT_BEARING)
        )
    )

    /**
     * SearchScreen
     */
    private var _trendingKeywords = TendingKeywordsResponse.EMPTY

    // Category Data
    private val _categoryList = mutableStateListOf<CategoryResponse.Data>()
    /**
     * Assigned by init(repository). Marker lists, path items, route search and all server calls
     * come from it.
     */
    lateinit var mainRepository: MainRepository

    /**
     * Assigned by setAllMarkersInFloor: the floor's markers, narrowed to the current area type
     * when one is set.
     */
    private var _allMarkersInFloor: List<Marker> = ArrayList()

    /**
     * Ids of the selected category and all its descendants. processMarkers leaves markers with
     * these ids out of the overlap pass. Only clearCategoryFiltering empties the list, so
     * ClickCategoryButton clears it before collecting new ids.
     */
    private val _categoryIdList = mutableStateListOf<Int>()
    /**
     * One on/off flag per category, all true. Thirteen slots are used until updateCategoryList
     * sizes the list to the real category count.
     */
    private val _isCategoryEnabled = MutableStateFlow(
        mutableStateListOf(
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
            mutableStateOf(true),
        )
    )
    val isCategoryEnabled = _isCategoryEnabled.asStateFlow()

    /**
     * Wait seconds per route node id, filled by updateCongestion and passed to every route search.
     * processMarkers does not force-show the route markers of nodes listed here.
     */
    val waitSecNodeIdMap = HashMap<Int, Int>()
    /**
     * The same wait seconds keyed by POI id.
     */
    val waitSecPoiIdMap = HashMap<Int, Int>()

    // 최단거리 찾을 때 필요한 변수
    private val prevCategoryPriorityList = mutableListOf<Int>()
    /**
     * getBestPath appends the start and end priorities here before setting both to 0.
     * clearPriority restores the first entry to the start and the last to the end, then empties
     * the list.
     */
    private val prevPriorityList = mutableListOf<Int>()

    /**
     * route Data & line Data
     */
    private val _lineList = mutableStateListOf<Polyline>()
    /**
     * One entry per route leg; each maps a floor number to that leg's node items on the floor.
     * drawPath walks it leg by leg.
     */
    private var _bestPathPolyline: List<HashMap<Int, MutableList<NodeItem>>> = ArrayList()
    /**
     * The full node sequence of the current route. getBestPath and addMiddleNodesInPathNodeList
     * write into each node that also appears in _pathNodeList the index it has there, which back
     * and jump use to find where the rest of the route starts.
     */
    private var _bestPathNodeList: List<PathNode> = ArrayList()
    /**
     * The remaining route nodes for the simulation. Empty means the next run starts from the first
     * node; otherwise runSimulation resumes from these nodes.
     */
    internal var _bestPathTempList: MutableList<PathNode> = ArrayList()
    private val _totalDistance = MutableStateFlow(0.0)

    /**
     * Result of isPointInRectangle for the simulation's start point, set in inSimulationScreen.
     */
    internal val _simulateLocation = MutableStateFlow(1)
    internal val _simulationLeftDistance = MutableStateFlow(0.0)
    internal val _simulationLeftTime = MutableStateFlow(0)
    private val _totalTime = MutableStateFlow(0)
    private val _realTimeDirectionLeftDistance = MutableStateFlow(0.0)
    private val _realTimeDirectionLeftTime = MutableStateFlow(0)
    /**
     * Set to -1 when real-time directions start, and to the user's floor when a route from the
     * current location is drawn or recomputed.
     */
    private val _startNodeFloor = MutableStateFlow(-1)

    private val _currentRealTimeDirectionNode = MutableStateFlow<PathNode?>(null)

    /**
     * The coarse route list that the sheet and the simulation step through: start at index 0, then
     * stops, named path items, floor-change nodes and paired type-7 nodes, then the end. An
     * element's position in the list matches its index field.
     */
    private val _pathNodeList = mutableStateListOf<PathNode>()

    /**
     * Search시 사용하는 POI
     */
    internal val _selectPoi = MutableStateFlow(SearchPoi.empty)
    /**
     * Detail of the selected POI. getPoiDetailWithTel fills it and CloseSheet resets it to EMPTY.
     */
    private val _poiV2 = MutableStateFlow(POIDetailV2.EMPTY)

    /**
     * Simulation
     */
    internal var _currentSimulationNode: MutableStateFlow<PathNode?> = MutableStateFlow(null)
    /**
     * Index into _pathNodeList of the simulation's current step. back and jump move it and reset
     * or recompute the remaining time and distance from it.
     */
    internal val _currentSimulationNodeIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Simulation speed factor. changeSpeed keeps it between 0.125 and 4.0, and it is reset to 1.0
     * when the simulation is reset or left.
     */
    internal val _simulationSpeed: MutableStateFlow<Double> = MutableStateFlow(1.0)

    /**
     * CategorySearchScreen
     */
    private val _categoryPoiList = MutableStateFlow<List<SearchPoi>>(emptyList())
    val categoryPoiList = _categoryPoiList.asStateFlow()

    /**
     * Markers enlarged and recolored for the selected category. clearCategoryMarker returns them
     * to normal size and z-index and empties the list.
     */
    private val _categoryMarkerList = mutableStateListOf<Marker>()

    /**
     * ClickReFilterButton reads this with !!, so a category must be selected before a re-filter
     * event is sent.
     */
    private val _selectedCategory = MutableStateFlow<CategoryResponse.Data?>(null)

    /**
     * Polyline span built once in init, with the arrow texture stamped along the line; drawPath
     * adds it to every overlay polyline.
     */
    private var span: StyleSpan

    init {
        // The arrow bitmap is scaled to 12 by 22 density-independent units, e.g. 36 by 66 pixels
        // at density 3, and used as a stamp texture on the route line.
        val bitmap = BitmapFactory.decodeResource(
            application.resources,
            R.drawable.ic_polyline_arrow
        )
        val density = MainActivity.density
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (12 * density).roundToInt(),
            (22 * density).roundToInt(),
            true
        )

        val style = TextureStyle
            .newBuilder(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
            .build()
        span = StyleSpan(
            StrokeStyle.colorBuilder(-0xff9d0a)
                .stamp(style)
                .build()
        )

        // Only the scaled copy is recycled here; the decoded original is not recycled.
        scaledBitmap.recycle()
    }

    /**
     * StartSearchScreen
     */
    val _startSearchKeyword = MutableStateFlow("")

    /**
     * EndSearchScreen
     */
    val _endSearchKeyword = MutableStateFlow("")

    /**
     * SelectedAreaScreen
     */
    var prevClickedPriority = mutableStateOf<Int?>(null)

    /**
     * Must run before any method that reads mainRepository, since that property is lateinit.
     */
    fun init(repository: MainRepository) {
        this.mainRepository = repository
    }

    /**
     * Read from the repository on every access rather than cached here.
     */
    val geoJsonList: List<GeoJsonInfo> get() = this.mainRepository.getGeoJsonList()

    val disableStop: StateFlow<Boolean> get() = _disableStop

    val terminalMove: TerminalMove get() = _terminalMove

    /**
     * Exposes the state list itself, so readers see renderingGeoJson's in-place updates.
     */
    val currentRenderingGeoJson: List<Int> get() = _currentRenderingGeoJson

    val currentLocale: StateFlow<String> get() = _currentLocale

    val currentAreaType: StateFlow<AreaType?> get() = _currentAreaType

    val shuttleNodeList: StateFlow<List<Pair<TerminalMove, List<Int>>>> get() = _shuttleNodeList

    val searchPoiList: StateFlow<List<SearchPoi>> get() = _searchPoiList

    val lastPosLatLng: StateFlow<LatLng> get() = _lastPosLatLng

    val myFloor: StateFlow<Int> get() = _myFloor

    val myLocation: StateFlow<Int> get() = _myLocation

    val showingFloor: StateFlow<Int> get() = _showingFloor

    val showingLocation: StateFlow<Int> get() = _showingLocation

    val isTd: StateFlow<Boolean> get() = _isTd

    val isOnUndergroundShuttle: StateFlow<Boolean> get() = _isOnUndergroundShuttle

    val uiState: StateFlow<MainState> get() = reducer.uiState

    /**
     * Builds a position that keeps the current target, zoom and tilt and changes only the bearing,
     * then animates to it over 150 ms.
     */
    private fun resetCameraBearing(bearing: Float = CameraOption.DEFAULT_BEARING) {
        val currentPosition = myMap?.cameraPosition ?: return

        val newCameraPosition = CameraPosition.builder()
            .target(currentPosition.target)
            .zoom(currentPosition.zoom)
            .tilt(currentPosition.tilt)
            .bearing(bearing)
            .build()

        myMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(newCameraPosition),
            150,  // 애니메이션 시간 (밀리초)
            null
        )
    }

    /**
     * DEFAULT_WAIT_SEC is the default waitingTime of getBestPath.
     * DELAY_TIME_CAMERA_QUICK_ANIMATION is the 100 ms duration of the quick pan and rotate
     * animations.
     */
    companion object {
        const val DEFAULT_WAIT_SEC = 600
        private const val DELAY_TIME_CAMERA_QUICK_ANIMATION: Int = 100
    }

    val isMovingTerminal: StateFlow<Boolean>
        get() = _isMovingTerminal

    val isDrawing: StateFlow<Boolean>
        get() = _isDrawing

    val showErrorToast: StateFlow<Boolean>
        get() = _showErrorToast

    val cameraPositionState: StateFlow<CameraPositionState>
        get() = _cameraPositionState

    /**
     * Returns the state list itself. getCategories replaces its contents in place, sorted by id.
     */
    fun getCategoryList(): List<CategoryResponse.Data> {
        return _categoryList
    }

    @SuppressLint("MissingPermission")
    fun sendEvent(event: MainEvent) {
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
                    // The floor switch is applied one second after the click, and the sheet is
                    // then closed through a nested CloseSheet event.
                    delay(1000)
                    setFloor(event.floor)
                    sendEvent(MainEvent.CloseSheet)
                }

                is MainEvent.ClickTerminalButton -> {
                    _showingLocation.value = event.terminal.buildingId

                    // Building 2 gets the fixed bearing also used for GeoContains areas; other
                    // buildings pass null, which setCameraPosition turns into the default bearing.
                    val bearing = if (event.terminal.buildingId == 2) -215.2f else null

                    // A terminal button always shows floor 5, the floor the screen starts on.
                    setCameraPosition(
                        event.terminal.latLng,
                        5,
                        bearing
                    )
                }

                is MainEvent.ClickSheetTransitionButton -> {
                    // Transition, departure and navi buttons all center the chosen POI (switching
                    // floor if needed), drop the focus marker and search again. Only the navi
                    // button also clears the category filter.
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
                    // Selects the POI by its database id. If the id cannot be resolved, the error
                    // callback raises the error toast. The current route is cleared either way.
                    selectPoi(event.selectPoi.poiDbId) {
                        _showErrorToast.value = true
                    }
                    clearRoute()
                }

                is MainEvent.ChangeRoute -> {
                    getBestPath()
                }

                is MainEvent.ClickCategoryButton -> {
                    // Clearing first resets _categoryIdList, so the new selection collects only
                    // the new category's tree.
                    clearCategoryFiltering()
                    selectCategoryMarkers(event.category)
                }

                is MainEvent.ClickReFilterButton -> {
                    // Runs the search again for the stored category against the current viewport,
                    // without clearing the ids collected before.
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
                    // The route is recomputed only when a real waypoint was set and both ends are
                    // already chosen.
                    if (event.middleNode != SearchPoi.empty) {
                        if (hasStartAndEndNode()) getBestPath()
                    }
                }

                is MainEvent.SetScreenState -> {
                    // Waits 100 ms after a screen change, then registers the marker click listener
                    // again.
                    delay(100)
                    setMarkerClickListener()
                }

                is MainEvent.SetLocationExpanded -> {
                    val latLng = LatLng(
                        myMap.cameraPosition.target.latitude,
                        myMap.cameraPosition.target.longitude
                    )
                    // The bearing is reset only when the panel opens: the fixed bearing when the
                    // camera target lies inside the GeoContains area, the default otherwise.
                    if (event.isLocationExpanded) {
                        if (GeoContains.contains(latLng)) resetCameraBearing(-215.2f)
                        else resetCameraBearing(CameraOption.DEFAULT_BEARING)
                    }
                }

                is MainEvent.SetFloorExpanded -> {
                    val latLng = LatLng(
                        myMap.cameraPosition.target.latitude,
                        myMap.cameraPosition.target.longitude
                    )
                    // Same rule as the location panel: on opening, the bearing depends on whether
                    // the camera target lies inside the GeoContains area.
                    if (event.isFloorExpanded) {
                        if (GeoContains.contains(latLng)) resetCameraBearing(-215.2f)
                        else resetCameraBearing(CameraOption.DEFAULT_BEARING)
                    }
                }

                MainEvent.FromNaviToMain -> {
                    clearRoute()
                    clearFocusMarker()
                }

                MainEvent.FromSimulationToNavi -> {
                    // Leaving the simulation resets the speed, removes the simulation marker,
                    // clears the drawn route and hides the toast.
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
                    // Puts the simulation marker at the route start and centers the camera on it.
                    inSimulationScreen()
                }

                MainEvent.FromNaviToRealTimeDirection -> {
                    // Marks the start floor as unset when real-time directions begin.
                    _startNodeFloor.value = -1
                }

                MainEvent.CancelDirections -> {
                    clearRoute()
                }

                // ConfirmRoute, InputStartNode and InputEndNode search only once both ends are
                // set.
                MainEvent.ConfirmRoute -> if (hasStartAndEndNode()) getBestPath()

                is MainEvent.InputStartNode -> if (hasStartAndEndNode()) getBestPath()

                is MainEvent.InputEndNode -> if (hasStartAndEndNode()) getBestPath()

                is MainEvent.ClickAreaButton -> {
                    // The list shows every path item on the shown floor whose area type matches
                    // the button; a floor without items gives an empty list.
                    val allPoi = mainRepository.totalPathItem[_showingFloor.value] ?: mutableListOf()

                    _categoryPoiList.value = allPoi.map { it.toSearchPoi() }
                        .filter { it.areaType == event.areaType.type }.toMutableStateList()

                    // Pressing the active area again turns it off and closes the sheet; any other
                    // area becomes active and opens the category sheet. E.g. with area A active,
                    // pressing A gives null and None, pressing B gives B and Category.
                    if (_currentAreaType.value == event.areaType) {
                        sendEvent(MainEvent.SetSheetState(SheetState.None))
                        setAreaType(null)
                    } else {
                        sendEvent(MainEvent.SetSheetState(SheetState.Category))
                        setAreaType(event.areaType)
                    }
                    // The fades run only when an area is still active after the toggle: image
                    // markers of other areas fade out, then category markers of this area fade in.
                    if (_currentAreaType.value != null) {
                        fadeOutAreaTypeMarker(event.areaType)
                        fadeInAreaTypeMarker(event.areaType)
                    }
                    // The redraw takes the new area filter into account.
                    redrawPathItem()
                }

                is MainEvent.ClearTouch -> {
                    // A tap on the map clears category filtering, focus and selection, closes the
                    // sheet and collapses both panels through nested events.
                    clearCategoryFiltering()
                    clearFocusMarker()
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
        // One flag per category, e.g. 20 categories give 20 flags; an empty list falls back to 13.
        val size = if (categoryList.isNotEmpty()) categoryList.size else 13
        // A fresh list replaces the old one, so every flag starts out true again.
        _isCategoryEnabled.value = mutableStateListOf(*Array(size) { mutableStateOf(true) })
    }

    fun allCategoryEnable() {
        _isCategoryEnabled.value.forEach {
            it.value = true
        }
    }

    fun getAllPathItems(): List<PathItem> {
        // Throws when totalPathItem has no entry for the shown floor.
        return mainRepository.totalPathItem[_showingFloor.value]!!.toList()
    }

    /**
     * Asks for the shown building's categories on the user's floor, not on the floor being shown.
     * A null result keeps the old list and raises the error toast; otherwise the list is replaced,
     * sorted by id.
     */
    fun getCategories() {
        viewModelScope.launch {
            val categoryList =
                mainRepository.getCategories(
                    _showingLocation.value,
                    _myFloor.value,
                    _currentLocale.value
                )?.data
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
        // Same as getCategories() but with the floor given by the caller; setFloor and
        // processLocation pass the shown floor.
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
        // Train routes are read before bus routes. Each becomes a TerminalMove paired with its
        // node ids, and routes for which getTerminalMove returns null are dropped.
        viewModelScope.launch {
            mainRepository.getShuttleNodeList()?.data?.also { shuttleNodeResponse ->
                val nodeList = mutableListOf<Pair<TerminalMove, List<Int>>>()
                shuttleNodeResponse.train.forEach { route ->
                    MapUtil.getTerminalMove(
                        TransportType.TRAIN,
                        route.startBuildingId,
                        route.endBuildingId
                    )?.let {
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
                // toSet drops pairs that are fully equal. A null response leaves the previous list
                // in place.
                _shuttleNodeList.value = nodeList.toSet().toMutableList()
                _shuttleNodeList.value.forEach {
                    Log.d(DLog.TAG, "setShuttleNodeList: $it")
                }
            }
        }
    }

    private fun addSearchPoi(pathItem: PathItem, myPosition: LatLng) {
        // The distance from myPosition is stored on the search entry before it is added.
        val distance = pathItem.calculateDistance(myPosition)
        val searchPoi = pathItem.toSearchPoi().copy(distance = distance)
        if ((!_categoryPoiList.value.contains(searchPoi)) && (!_categoryPoiList.value.contains(
                searchPoi
            ))
        ) {
            // Reassigning with a new list makes the StateFlow emit. Entries equal to one already
            // present are skipped.
            _categoryPoiList.value += searchPoi
        }
    }

    fun setAllMarkersInFloor(floor: Int) {
        // With an area type set, the floor's markers are narrowed to that area (an empty list if
        // the floor is missing). Without one, the repository's list is used as it is, and a
        // missing floor leaves the field unchanged.
        _currentAreaType.value?.also {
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
        // Stores the category, collects its id tree and picks the marker pool: the area-filtered
        // list when an area is active, otherwise the floor's full list. Returns early when the
        // floor has no markers and no area is set.
        _selectedCategory.value = category
        collectCategoryIds(category)

        val allCurrentMarkerList: List<Marker> = _currentAreaType.value?.let {
            (mainRepository.poiMarkList[_showingFloor.value]?.filter {
                (it.tag as? MarkerTag)?.pathItem?.areaType == _currentAreaType.value?.type
            } ?: emptyList()).toMutableList()
        } ?: mainRepository.poiMarkList[_showingFloor.value] ?: return

        val visibleCategoryMarkers = findVisibleCategoryMarkers(allCurrentMarkerList)
        // Fewer than five matching markers in view widens the search and moves the camera, e.g.
        // three matches trigger the expansion; five or more only redraw.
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
        // Depth-first walk with a stack that adds every category id, the root included. E.g. root
        // 10 with children 11 and 12 adds 10, 12, then 11. Null children end a branch, and ids are
        // not deduplicated.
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

    /**
     * For each tagged marker: inside the visible region and in the collected categories, it is
     * faded in, enlarged with the category color, added to the category list and to the result.
     * Outside the region, it and its chip fade out. Inside the region but in another category, it
     * is left unchanged here.
     */
    private fun findVisibleCategoryMarkers(
        visiblePoiMarkers: List<Marker>
    ): List<Marker> {

        val context = getApplication<Application>().applicationContext

        // 화면 영역 안에 있고 선택한 카테고리에 속한 마커 목록
        val newPoiMarkers: MutableList<Marker> = mutableListOf()

        visiblePoiMarkers.forEach { marker ->
            val tag = marker.tag as? MarkerTag ?: return@forEach
            val isPointInPolygon = tag.pathItem.pathItemPosition.isPointInPolygon(
                myMap.projection.visibleRegion
            )

            val isTagInCategoryList = _categoryIdList.contains(tag.pathItem.categoryDbId)

            if (isPointInPolygon && isTagInCategoryList) {
                if (!marker.isVisible) marker.fadeInMarker()

                // SearchPoi 등록
                addSearchPoi(tag.pathItem, _lastPosLatLng.value)

                _categoryMarkerList.add(marker)

                BitmapUtil.changeSizeWithColor(marker, tag, context, POISize.CATEGORY, TEXTSIZE.CATEGORY)
                newPoiMarkers.add(marker)
                logDebug("Visible Category Marker: ${tag.pathItem.name}")
            } else {
                if (!isPointInPolygon) {
                    marker.fadeOutMarker()
                    tag.chipMarker?.fadeOutMarker()
                }
            }
        }

        return newPoiMarkers
    }

    /**
     * Asks MapUtil for matching markers over wider bounds, then moves the camera to fit their
     * positions. isRedrawing stays true while the camera moves, so redraws are skipped until the
     * move completes, which then starts one redraw.
     */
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

        // The chip indexes returned for newly added markers are kept with the category priorities.
        prevCategoryPriorityList.addAll(newlyAddedChipIndexes)

        val positions = markersToAnimate.mapNotNull { (it.tag as? MarkerTag)?.pathItem?.pathItemPosition }
        MapUtil.moveCameraToPositions(
            positions,
            myMap,
            onStartAnim = {
                isRedrawing = true
            },
            onComplete = {
                isRedrawing = false
                redrawPathItem()
            }
        )
        // Only markers not already in the category list are added.
        _categoryMarkerList.addAll(markersToAnimate.toSet() - _categoryMarkerList.toSet())
        // The POI list is rebuilt from the markers found, so it shows the widened result rather
        // than the first viewport's matches.
        _categoryPoiList.value = emptyList()

        markersToAnimate.forEach { marker ->
            val tag = marker.tag as? MarkerTag ?: return@forEach
            // Priority 0 ranks these markers ahead of any with a higher priority when
            // optimizeMarkerVisibility chooses which overlapping marker to keep.
            tag.pathItem.priority = 0
            marker.fadeInMarker()
            addSearchPoi(tag.pathItem, _lastPosLatLng.value)
        }
    }

    internal fun logDebug(message: String) {
        Log.d("CategorySelection", message)
    }

    fun clearCategoryFiltering() {
        // Markers must be restored before _categoryPoiList is emptied, because clearCategoryMarker
        // uses that list to find the other markers to shrink.
        clearCategoryMarker()
        _categoryIdList.clear()
        _selectedCategory.value = null
        _categoryPoiList.value = emptyList()
        prevCategoryPriorityList.clear()
        allCategoryEnable()
    }

    /**
     * Puts each category marker back to the POI z-index and normal size, then empties the list. A
     * second pass shrinks every marker on the shown floor whose POI is still in the category POI
     * list.
     */
    private fun clearCategoryMarker() {
        _categoryMarkerList.forEach { marker ->
            marker.zIndex = ZIndex.POIMarker.index
            marker.showInfoWindow()

            (marker.tag as? MarkerTag)?.let { tag ->
                logDebug(tag.toString())
                BitmapUtil.changeSize(
                    marker = marker,
                    markerSize = POISize.NORMAL,
                    textSize = TEXTSIZE.NORMAL,
                    font = 0,
                    context = getApplication<Application>().applicationContext
                )
            }
        }
        _categoryMarkerList.clear()

        mainRepository.poiMarkList[_showingFloor.value]?.forEach { marker ->
            val tag = marker.tag as? MarkerTag ?: return@forEach
            categoryPoiList.value.find {
                it.poiDbId == tag.pathItem.poiDbId
            }?.let {
                BitmapUtil.changeSize(
                    marker = marker,
                    markerSize = POISize.NORMAL,
                    textSize = TEXTSIZE.NORMAL,
                    font = 0,
                    context = getApplication<Application>().applicationContext
                )
            }
        }
    }

    val bestPathNodeList: List<PathNode> get() = _bestPathNodeList

    val totalDistance: StateFlow<Double> get() = _totalDistance

    val simulateLocation: StateFlow<Int> get() = _simulateLocation

    val simulationLeftDistance: StateFlow<Double> get() = _simulationLeftDistance

    val simulationLeftTime: StateFlow<Int> get() = _simulationLeftTime

    val totalTime: StateFlow<Int> get() = _totalTime

    val realTimeDirectionLeftDistance: StateFlow<Double> get() = _realTimeDirectionLeftDistance

    val realTimeDirectionLeftTime: StateFlow<Int> get() = _realTimeDirectionLeftTime

    val currentRealTimeDirectionNode: StateFlow<PathNode?> get() = _currentRealTimeDirectionNode

    /**
     * Stores the node that real-time directions currently head for.
     */
    fun setCurrentRealTimeDirectionNode(node: PathNode?) {
        _currentRealTimeDirectionNode.value = node
    }

    val pathNodeList: List<PathNode> get() = _pathNodeList

    val selectPoi: StateFlow<SearchPoi> get() = _selectPoi

    val poiV2: StateFlow<POIDetailV2> get() = _poiV2

    val currentSimulationNode: StateFlow<PathNode?> get() = _currentSimulationNode

    val categoryMarkerList: List<Marker> get() = _categoryMarkerList

    val selectedCategory: StateFlow<CategoryResponse.Data?> get() = _selectedCategory

    fun initEnterType(enterType: String){
        _enterType.value = enterType
    }

    fun setLocale(locale: String){
        _currentLocale.value = locale
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    internal fun setFloor(floor: Int) {
        // Clearing the flag lets the next redrawPathItem run at once for the new floor.
        isRedrawing = false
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
        if (currentState !in listOf(
                ScreenState.NaviStart,
                ScreenState.Simulation,
                ScreenState.RealTimeDirection
            )
        ) return

        drawPath()
    }

    fun renderingGeoJson(list: List<Int>){
        // Replaces the contents in place, so observers of the state list see the change.
        _currentRenderingGeoJson.clear()
        list.forEach {
            _currentRenderingGeoJson.add(it)
        }
    }

    /**
     * Switches floor first when needed, keeps the current zoom and animates to the target in 100
     * ms.
     */
    private fun setCameraPosition(position: LatLng, floor: Int, bearing: Float? = null) {
        Log.d("TAG", "position : "+ position)
        if (_showingFloor.value != floor){
            setFloor(floor)
        }
        val zoom = myMap.cameraPosition.zoom
        val cameraPositionBuilder = CameraPosition.Builder()
            .target(position)
            .bearing(CameraOption.DEFAULT_BEARING)
            .zoom(zoom)

        // A non-null bearing is set on the builder inside this condition; with none, the default
        // bearing is set again.
        if (bearing == null || cameraPositionBuilder.bearing(bearing) == null)
            cameraPositionBuilder.bearing(CameraOption.DEFAULT_BEARING)

        val cameraPosition = cameraPositionBuilder.build()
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

    /**
     * Sends the location log in its own coroutine, with the current locale.
     */
    fun sendLocationRequest(poiDbId: Int, sdkVersion: String){
        viewModelScope.launch {
            mainRepository.sendLocationLogs(currentLocale.value, poiDbId, sdkVersion)
        }
    }

    fun setSelectPoi(selectPoi: SearchPoi){
        // Stores the selection, logs it, then builds the markers of the POI's floor. The callback
        // finds the POI's marker by usid and focuses it only when its path item has type 1.
        _selectPoi.value = selectPoi
        // A place picked (in the search, a category list or by the app's link): its location log goes out.
        sendLocationRequest(selectPoi.poiDbId, "1.0.0")
        viewModelScope.launch {
            setPathItem(selectPoi.floor, {
                mainRepository.poiMarkList[selectPoi.floor]?.find { (it.tag as? MarkerTag)?.let { tag -> tag.pathItem.usid == selectPoi.usid } == true }?.let { marker ->
                    (marker.tag as? MarkerTag)?.let { markerTag ->
                        Log.d("TAG", "setSelectPoi: ${markerTag.pathItem}")
                        if (markerTag.pathItem.type == 1) {
                            Log.d("TAG", "setSelectPoi:22 ${markerTag.pathItem.name}")
                            clearFocusMarker()
                            BitmapUtil.changeSizeWithColor(
                                marker = marker,
                                tag = null,
                                context = getApplication<Application>().applicationContext,
                                markerSize = POISize.CLICKED,
                                textSize = 0f
                            )
                            _clickedMarker = marker
                            // -2 sorts before the -1 set for congested POIs and the 0 used for
                            // route and category markers, so this marker wins every overlap.
                            markerTag.pathItem.priority = -2
                            marker.isVisible = true
                            marker.fadeInMarker()
                        }
                    }
                }
            })

        }
    }



    /**
     * Pans to the position without changing zoom or bearing, using the quick 100 ms animation.
     */
    fun updateMyCameraPosition(position: LatLng = _lastPosLatLng.value) {
        myMap.animateCamera(CameraUpdateFactory.newLatLng(position), DELAY_TIME_CAMERA_QUICK_ANIMATION, null)
    }

    /**
     * Always pans to the last position first. Normal swaps the icon, rotates to the default
     * bearing and then applies the area-based bearing; Direction and Tracking switch to the user's
     * floor first and then swap the icon. Icon and bearing steps run only when the location marker
     * exists.
     */
    private fun setTrackingMode() {
        updateMyCameraPosition()
        when(uiState.value.trackingState) {
            TrackingState.Normal -> {
                _myLocationMarker?.let {
                    updateMyLocationMarker(TrackingState.Normal)
                    animateQuickCameraRotateTo(CameraOption.DEFAULT_BEARING)
                    if(GeoContains.contains(LatLng(myMap.cameraPosition.target.latitude, myMap.cameraPosition.target.longitude))){
                        resetCameraBearing(-215.2f)
                    }else{
                        resetCameraBearing(CameraOption.DEFAULT_BEARING)
                    }
                }
            }
            TrackingState.Direction -> {
                if(_showingFloor.value != _myFloor.value){
                    setFloor(_myFloor.value)
                }
                _myLocationMarker?.let {
                    // This repeats the branch's own condition, so the icon is updated whenever a
                    // marker exists.
                    if (uiState.value.trackingState == TrackingState.Direction) {
                        updateMyLocationMarker(TrackingState.Direction)
                    }
                }
            }
            TrackingState.Tracking -> {
                _myLocationMarker?.let {
                    if (uiState.value.trackingState == TrackingState.Tracking) {
                        if(_showingFloor.value != _myFloor.value){
                            setFloor(_myFloor.value)
                        }
                        updateMyLocationMarker(TrackingState.Tracking)
                    }
                }
            }
        }
    }

    /**
     * Normal and Direction share the direction icon; Tracking has its own. The icon is 56
     * density-independent units wide. Callers must make sure _myLocationMarker is not null,
     * because it is used with !!.
     */
    private fun updateMyLocationMarker(trackingState: TrackingState) {
        val drawableId = when (trackingState) {
            TrackingState.Normal -> R.drawable.ic_spot_dir_56px
            TrackingState.Direction -> R.drawable.ic_spot_dir_56px
            TrackingState.Tracking -> R.drawable.ic_spot_tracking_56px
        }
        val width = 56
        val bitmap = BitmapFactory.decodeResource(getApplication<Application>().resources, drawableId)!!
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, (width * MainActivity.density).roundToInt(), (width * MainActivity.density).roundToInt(), true)

        _myLocationMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
        scaledBitmap.recycle()
    }

    fun processLocation(naviPositionData: NaviPositionData) {
        // The FindMyLocation event goes out with every fix until location is marked enabled in the
        // state.
        if(!uiState.value.isMyLocationEnabled) sendEvent(MainEvent.FindMyLocation)
        viewModelScope.launch {
            // Fixes that arrive before SetMap are ignored.
            if(!::myMap.isInitialized) return@launch

            val myLocation =
                LatLng(naviPositionData.latitude, naviPositionData.longitude)

            // The shuttle flag is updated even for fixes that are dropped below.
            _isOnUndergroundShuttle.value = naviPositionData.isOnUndergroundShuttle

                Log.d("TAG", "processLocation1: ${naviPositionData.buildingLayerId}")
                Log.d("TAG", "processLocation2: ${naviPositionData.siteId}")
                Log.d("TAG", "processLocation3: ${naviPositionData.buildingId}")
                Log.d("TAG", "processLocation4: ${naviPositionData.latitude}, ${naviPositionData.longitude}")
            // A fix with buildingId 0 stops here, leaving the floor, position and marker
            // unchanged.
            if(naviPositionData.buildingId==0) return@launch
            _myLocation.value = naviPositionData.buildingId
            _myFloor.value =
                toMyLocation( naviPositionData.buildingId, naviPositionData.buildingLayerId)
            // The heading is stored for markers created later.
            _lastBearing = naviPositionData.heading

            // First fix only: toast, render the user's building, set the current location as
            // start, switch to Direction when the fix is from IPS, and start a route search for
            // the way-finding entry types. Clearing the flag keeps this from running again.
            if(_isInit.value){ //init 처음 들어올때.
                sendEvent(MainEvent.ToastOnOff(true,R.string.toast_core_start))
                _currentRenderingGeoJson.add(naviPositionData.buildingId)

                sendEvent(MainEvent.MyLocationInputStartNode)
                if(naviPositionData.isIPS) sendEvent(MainEvent.SetTrackingState(TrackingState.Direction))
                when(_enterType.value){
                    EnterType.StartMapHomeToAirport.type,
                    EnterType.StartMapWayFinding.type->{
                        getBestPath()
                    }
                }
                _isInit.value = false
                        }
                            // The map follows the user to another floor only in Tracking mode
                            // while nothing is being drawn. drawPath clears the old lines before
                            // drawing, so the second draw after setFloor leaves one copy.
                            if (isUpdateFloorCondition()) {
                                setFloor(_myFloor.value)

                                drawPath()
                    }
                // The building follows the user in Tracking or Direction mode, and the categories
                // are reloaded for the shown floor.
                if(isUpdateLocationCondition()){
                    _showingLocation.value = _myLocation.value
                                getCategories(_showingFloor.value)
                        }

            // The marker is moved only while the user's floor is on screen; otherwise it is
            // removed below.
            if(_myFloor.value == _showingFloor.value) {
                // Creates the location marker on first need.
                _myLocationMarker?: addMarker(myLocation)

                // A fix is processed when it has moved more than USER_POS_UPDATE_DIFF_DISTANCE_MIN
                // from the shown position or when USER_POS_UPDATE_TERM has passed since the last
                // update; after clearCurrentPosThings the elapsed time is always large enough.
                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - _prevUpdateTimeForPosition
                //gpsDistance 거리 기준 , 시간기준 계산.
                if(NaviUtil.gpsDistance2D(LatLng(myLocation.latitude, myLocation.longitude), LatLng(lastPosLatLng.value.latitude, lastPosLatLng.value.longitude)) > MapUtil.USER_POS_UPDATE_DIFF_DISTANCE_MIN || elapsedTime > MapUtil.USER_POS_UPDATE_TERM) {
                    // Only real-time directions project the fix onto the route and watch for floor
                    // changes and arrival.
                    if(uiState.value.screenState == ScreenState.RealTimeDirection){  //실시간 플로팅일때만 체크
                        // The (0, 0) seed is used only if some segment came within
                        // PROJECTION_DISTANCE, which needs at least one projected segment.
                        var shortestProjectionPos = LatLng( 0.0, 0.0)
                        var shortestDistance = Double.MAX_VALUE
                        var nearPositionIndex = mutableListOf<Int>()
                        // Each segment from node i to i+1 is tried when both ends are on the
                        // user's floor and node i is not of type 4 or 5; the closest projection
                        // wins. The last node is never a segment start.
                        for (i in 0 until  _bestPathNodeList.size  - 1) {
                            if(_bestPathNodeList[i].type != 4 && _bestPathNodeList[i].type !=5 && _bestPathNodeList[i].floor == _myFloor.value){ // index ex) 4,5,6  4와 5만. 5와 6이 아니라.
                                if (_bestPathNodeList[i+1].floor == _myFloor.value) {
                                    val projectionPos = MapUtil.projectionPointOnLine(
                                        _bestPathNodeList[i].point.latitude,
                                        _bestPathNodeList[i].point.longitude,
                                        _bestPathNodeList[i + 1].point.latitude,
                                        _bestPathNodeList[i + 1].point.longitude,
                                        myLocation.latitude,
                                        myLocation.longitude,
                                    )
                                    val distance = NaviUtil.gpsDistance2D(
                                        myLocation,
                                        LatLng(projectionPos[0], projectionPos[1])
                                    )
                                    if (shortestDistance > distance) {
                                        shortestDistance = distance
                                        shortestProjectionPos = LatLng(projectionPos[0], projectionPos[1])
                                    }
                                }
                            }
                            // Nodes closer than 10.0 by gpsDistance2D are collected for the
                            // floor-change prompts below; the last node is not checked.
                            if(NaviUtil.gpsDistance2D(myLocation, _bestPathNodeList[i].point) < 10.0) {
                                Log.d("ICNMAP_NEARNODE", "$i / floor: ${_bestPathNodeList[i].floor} / type: ${_bestPathNodeList[i].type}")
                                nearPositionIndex.add(i)
                            }
                        }

                        // Within PROJECTION_DISTANCE the marker snaps to the route and the
                        // on-route time is refreshed. Otherwise, only a route from the current
                        // location shows the raw fix and may be recomputed; other starts leave the
                        // shown position as it was.
                        if (uiState.value.screenState == ScreenState.RealTimeDirection) {
                            //항상 돌고있는로직, 투영좌표 구하거나, 현재좌표 구하거나..
                            if (shortestDistance <= MapUtil.PROJECTION_DISTANCE) {
                                //투영
                                _outOfRouteTime = currentTime
                                _lastPosLatLng.value = shortestProjectionPos
                            } else if (uiState.value.startNode == SearchPoi.currentLocation) {//경로 벗어났을때.
                                //현재 좌표
                                _lastPosLatLng.value = myLocation
                                Log.d(
                                    "ICNMAP_OUT_OF_PATH_TIME",
                                    "${(currentTime - _outOfRouteTime) / 1000}"
                                )
                                    // Rerouting needs a zero-free on-route time and at least
                                    // USER_OUT_OF_PATH_JUDGE_TIME since then. The time is reset
                                    // afterwards, so the next reroute waits the full interval
                                    // again.
                                    if (_outOfRouteTime != 0L && currentTime - _outOfRouteTime >= MapUtil.USER_OUT_OF_PATH_JUDGE_TIME) {
                                            sendEvent(
                                                MainEvent.ToastOnOff(
                                                    true, R.string.toast_out_of_path
                                                )
                                            )
                                            _outOfRouteTime = currentTime
                                            findNewRoute()
                                    }
                            }
                        }

                        // A close node where the floor changes gives one stairs, escalator or
                        // elevator prompt with the target floor for types 3, 4 and 5. isVisited
                        // makes each prompt appear once, and the node is marked visited whatever
                        // its type.
                        for (nearindex in nearPositionIndex) {
                            if( _bestPathNodeList.size > nearindex){
                                if(!_bestPathNodeList[nearindex].isSameFloor){ //층이 다르면
                                    when(_bestPathNodeList[nearindex].type){

                                        3-> {
                                            if(_bestPathNodeList[nearindex].floor != _bestPathNodeList[nearindex-1].floor && !_bestPathNodeList[nearindex].isVisited){
                                                sendEvent(MainEvent.ToastOnOff(true, R.string.toast_move_stair, intToSimpleFloor(_bestPathNodeList[nearindex].floor)))
                                            }
                                        }
                                        4-> {
                                            if(_bestPathNodeList[nearindex].floor != _bestPathNodeList[nearindex-1].floor && !_bestPathNodeList[nearindex].isVisited){
                                                sendEvent(MainEvent.ToastOnOff(true, R.string.toast_move_escalator, intToSimpleFloor(_bestPathNodeList[nearindex].floor)))
                                            }
                                        }
                                        5->{
                                            if(_bestPathNodeList[nearindex].floor != _bestPathNodeList[nearindex-1].floor && !_bestPathNodeList[nearindex].isVisited){
                                                sendEvent(MainEvent.ToastOnOff(true, R.string.toast_move_elevator, intToSimpleFloor(_bestPathNodeList[nearindex].floor)))
                                            }
                                        }
                                    }
                                    _bestPathNodeList[nearindex].isVisited = true
                                }
                            }
                        }

                        // 도착시 로직.
                        if (NaviUtil.gpsDistance2D(lastPosLatLng.value, _bestPathNodeList.last().point) < MapUtil.ARRIVAL_JUDGE_DISTANCE
                            && !_bestPathNodeList[_bestPathNodeList.size - 2].isVisited &&
                            _bestPathNodeList[_bestPathNodeList.size - 2].floor == _myFloor.value
                        ) {
                            // Arrival is announced once, when the shown position is within
                            // ARRIVAL_JUDGE_DISTANCE of the last node; the second-to-last node's
                            // isVisited serves as the flag, and that node must be on the user's
                            // floor.
                            sendEvent(MainEvent.ToastOnOff(true,R.string.toast_arrived_destination))
                            _bestPathNodeList[_bestPathNodeList.size - 2].isVisited = true
                        }
                    }else{
                        Log.d("ICNMAP_PROJECTIONS", "no projection")
                        // Outside real-time directions the raw fix is shown.
                        _lastPosLatLng.value = myLocation
                    }
                    // The marker slides to the shown position in 100 ms.
                    updateMarkerLocation(lastPosLatLng.value, _myLocationMarker!!)

                    // Only accepted updates restart the time throttle.
                    _prevUpdateTimeForPosition = currentTime
                }
                // The heading is applied on every fix while the floors match, even when the
                // position update was throttled.
                updateUserHeading(naviPositionData.heading)
            }
            else {
                // The marker is dropped while another floor is shown and created again by
                // addMarker once the floors match.
                _myLocationMarker?.let { myLocationMarker ->
                    myLocationMarker.remove()
                    _myLocationMarker = null
                }
            }
                        }
    }

    /**
     * True only in Tracking mode, while nothing is being drawn and the shown floor differs from
     * the user's.
     */
    private fun isUpdateFloorCondition() :Boolean{
        return !_isDrawing.value && _showingFloor.value != _myFloor.value && uiState.value.trackingState == TrackingState.Tracking
    }

    /**
     * True in Tracking or Direction mode, while nothing is being drawn and the shown building
     * differs from the user's.
     */
    private fun isUpdateLocationCondition() : Boolean{
        return !_isDrawing.value && _showingLocation.value != _myLocation.value && listOf(TrackingState.Tracking,TrackingState.Direction).contains(uiState.value.trackingState)
    }



    /**
     * Creates the location marker at the position, with the icon for the current tracking state,
     * 56 density-independent units wide, centered, turned to the last heading and above POI
     * markers. If the map returns null, the field stays null.
     */
    private fun addMarker(position: LatLng) {
        with(getApplication<Application>().resources) {
            val markerIconId = uiState.value.trackingState.run {


                when (this) {

                    TrackingState.Normal,
                    TrackingState.Direction -> {
                        R.drawable.ic_spot_dir_56px
                    }

                    TrackingState.Tracking -> {
                        R.drawable.ic_spot_tracking_56px
                    }

                }
            }

            val bitmap = BitmapFactory.decodeResource(
                this,
                markerIconId
            )!!
            val markerSize = 56
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (markerSize * MainActivity.density).roundToInt(),
                (markerSize * MainActivity.density).roundToInt(),
                true
            )

            _myLocationMarker = myMap.addMarker(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                    .position(position)
                    .anchor(0.5f, 0.5f)
                    .rotation(_lastBearing)
                    .zIndex(ZIndex.LocationMarker.index)
            )
            bitmap.recycle()

            scaledBitmap.recycle()

        }
    }

    /**
     * 현재위치 마커 업데이트할때 애니메이션 나눠서 부드럽게 넣도록 끔
     *
     * @param position 이동될 위치좌표
     * @param marker position 으로 이동하려고 하는 마커
     */
    internal fun updateMarkerLocation(position: LatLng, marker: Marker) {
        // Moves the marker on a straight line over 100 ms. E.g. from latitude 37.0 toward 37.002,
        // the fraction 0.5 gives 37.001; longitude is handled the same way.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val startPositionLat = marker.position.latitude
        val startPositionLng = marker.position.longitude

        valueAnimator.addUpdateListener { animation ->
            val v = animation.animatedFraction
            val lat = startPositionLat + v * (position.latitude - startPositionLat)
            val lng = startPositionLng + v * (position.longitude - startPositionLng)
            val newLatLng = LatLng(lat, lng)
            marker.apply {
                this.position = newLatLng
            }
        }

        valueAnimator.apply {
            duration = 100L
            startDelay = 0L
            start()
        }
    }

    /**
     * Uses the caller's animator with a linear interpolator for the given duration, and each frame
     * recenters the camera state on the marker.
     */
    internal fun updateMarkerLocation(
        animator: ValueAnimator,
        position: LatLng,
        marker: Marker,
        duration: Long
    ) {
        val startPositionLat = marker.position.latitude
        val startPositionLng = marker.position.longitude

        val endPositionLat = position.latitude
        val endPositionLng = position.longitude

        animator.apply {
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val v = animation.animatedFraction
                val lat = startPositionLat + v * (endPositionLat - startPositionLat)
                val lng = startPositionLng + v * (endPositionLng - startPositionLng)
                val nextPosition = LatLng(lat, lng)
                marker.apply {
                    this.position = nextPosition
                }
                // The camera is moved every frame together with the marker, so it stays centred on
                // it at zoom 18 with the tilt fixed at 0.
                _cameraPositionState.value.position = CameraPosition(
                    nextPosition,
                    18f,
                    0f,  // tilt, x축을 기준으로 회전
                    CameraOption.DEFAULT_BEARING // bearing, Z축 기준 회전값
                )

            }

            this.duration = duration
            start()
        }

    }

    /**
     * Normal and Direction turn the marker by 360 minus the camera bearing plus the heading,
     * normalized; e.g. bearing 30 and heading 90 give 420 before MapUtil.normalizeDegree.
     * Direction also pans to the user. Tracking rotates the map to the heading and keeps the
     * marker at 0, since the map already follows the heading.
     */
    private fun updateUserHeading(heading: Float) {
        when (uiState.value.trackingState) {
            TrackingState.Normal -> {
                myMap.apply {
                    val newRotation = 360 - cameraPosition.bearing + heading
                    val bearing = MapUtil.normalizeDegree(newRotation)
                    _myLocationMarker!!.rotation = bearing
                }

            }
            TrackingState.Direction -> {

                myMap.apply {
                    val newRotation = 360 - cameraPosition.bearing + heading
                    val bearing = MapUtil.normalizeDegree(newRotation)
                    _myLocationMarker!!.rotation = bearing
                    updateMyCameraPosition()
                }
            }
            TrackingState.Tracking -> {
                animateQuickCameraRotateTo(heading)
                _myLocationMarker!!.rotation = 0f
            }

        }
    }

    /**
     * Targets the last shown position, takes zoom and tilt from _cameraPositionState instead of
     * the live map, and rotates to the bearing in 100 ms.
     */
    private fun animateQuickCameraRotateTo(bearing: Float) {
        Log.d(javaClass.simpleName, "animateQuickCameraRotateTo( bearing: $bearing " +
                "/ zoom: ${_cameraPositionState.value.position.zoom} )")
        with (CameraPosition.builder()) {
            target(lastPosLatLng.value)
            zoom(_cameraPositionState.value.position.zoom)
            bearing(bearing)
            tilt(_cameraPositionState.value.position.tilt)

            myMap.animateCamera(CameraUpdateFactory.newCameraPosition(this.build()), DELAY_TIME_CAMERA_QUICK_ANIMATION, null)
        }
    }

    /**
     * Hides the markers of every floor, not just the shown one.
     */
    fun clearPrevPoiList() {
        mainRepository.poiMarkList.forEach { (_, markList) ->
            markList.forEach { marker ->
                marker.isVisible = false
            }
        }
    }

    /**
     * Empties _pathNodeList, then gives the start and end POIs back the priorities saved by
     * getBestPath: the first saved value goes to the start and the last to the end, e.g. [3, 4]
     * gives 3 and 4. A value of 2 is used when nothing was saved.
     */
    fun clearPriority() {
        _pathNodeList.clear()
        val startPathItem = mainRepository.getPoi(uiState.value.startNode.nodeDbId)
        val endPathItem = mainRepository.getPoi(uiState.value.endNode.nodeDbId)

        if (startPathItem != null && endPathItem != null) {
            startPathItem.priority = prevPriorityList.firstOrNull() ?: 2
            endPathItem.priority = prevPriorityList.lastOrNull() ?: 2

            Log.d("d", "startPathItem.priority: $startPathItem")
            Log.d("d", "endPathItem.priority: $endPathItem")
        }

        prevPriorityList.clear()
    }

    /**
     * Returns position state to its initial values, so the next fix passes the time throttle at
     * once.
     */
    fun clearCurrentPosThings() {
        _prevUpdateTimeForPosition = 0L
        _lastPosLatLng.value = MapUtil.icnStartPoint
        _isOnUndergroundShuttle.value = false
    }

    /**
     * Removes all route polylines and route markers from the map and empties both lists.
     */
    fun clearRoute() {
        _lineList.apply {
            forEach {
                it.remove()
            }
            clear()
        }

        _markerList.apply {
            forEach {
                it.remove()
            }
            prevCurrentLocationFloor = -1
            clear()
        }
    }

    internal fun clearLeftSimulation() {
        _simulationLeftDistance.value = 0.0
        _simulationLeftTime.value = 0
    }

    fun clearPoiV2() {
        _poiV2.value = POIDetailV2.EMPTY
    }

    /**
     * Restores only when a value was saved, then clears it, so a saved priority is put back once.
     */
    fun restorePriority(pathItem: PathItem, prevPriority: MutableState<Int?>) {
        prevPriority.value?.run {
            pathItem.priority = this
            prevPriority.value = null
        }
    }

    fun setSheetState(sheetState: SheetState) {
        sendEvent(MainEvent.SetSheetState(sheetState))
    }

    /**
     * Sorts the floor's path items by ascending priority, prepares their markers on the IO
     * dispatcher with a Semaphore of 10 permits passed to preparedMarkers, and adds them on the
     * main dispatcher, where GoogleMap calls run. Any exception, such as a floor missing from
     * totalPathItem, is printed, and the callback still runs.
     */
    suspend fun setPathItem(
        floor: Int,
        onCallBack: () -> Unit = { },
        visible: Boolean = false
    ) {
        try {
            //전체경로가져오기
            val totalPoiList = mainRepository.totalPathItem

            val pathItems = totalPoiList[floor]!!.sortedBy { it.priority }
            // pathItem 을 다 만들기 위한 병렬처리를 위한 세팩

            // 다중 스레드 작업을 수행할 Semaphore 생성 (사용)
            val semaphore = Semaphore(10)

            val preparedMarker = withContext(Dispatchers.IO) {
                preparedMarkers(pathItems, semaphore, this@MainViewModel, visible)
            }

            //martkers to Map
            withContext(Dispatchers.Main) {
                addPreparedMarkers(preparedMarker, floor)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        onCallBack()
    }

    /**
     * The selected POI is drawn at CLICKED size. Items without an image URL get a locally drawn
     * icon, or no icon when none can be made. Items with a URL load their image through the cache
     * with a circle fallback and merge it with the name (empty text where isNotExistTextPoi
     * holds). The bitmaps are returned for the marker tag.
     */
    suspend fun prepareMarker(pathItem: PathItem, visible: Boolean) : PreparedMarker {
        // 선택된 POI의 마커는 더 크게 그린다
        val iconSize = if(_selectPoi.value.nodeDbId == pathItem.nodeDbId.toInt()) POISize.CLICKED else POISize.NORMAL
        var iconBitmap: Bitmap? = null
        var textBitmap: Bitmap? = null
        val markerBitmap = when(pathItem.imageUrl) {
            null -> {
                // 이미지 URL이 없으면 아이콘을 직접 그린다
                iconBitmap = BitmapUtil.createPublicIconBitmap(pathItem, getApplication<Application>().resources)
                if(iconBitmap!=null) with(BitmapUtil) { iconBitmap!!.toBitmapDescriptor(iconSize) } else null
            }
            else -> {
                iconBitmap  = ImageLoader.loadImage(
                    getApplication<Application>().cacheDir,
                    pathItem.imageUrl,
                    BitmapFactory.decodeResource(getApplication<Application>().resources, R.drawable.circle))
                textBitmap  = (
                    if(isNotExistTextPoi(pathItem)) {
                        textToBitmap("", getApplication<Application>().applicationContext)
                    } else {
                        textToBitmap(pathItem.name, getApplication<Application>().applicationContext)
                    }
                )

                with(BitmapUtil) { iconBitmap!!.toBitmapDescriptorWithMerge(textBitmap!!, iconSize) }
            }
        }

        return PreparedMarker(markerOptions = MarkerOptions()
            .icon(markerBitmap)
            .anchor(0.5f, 0.5f)
            .contentDescription(pathItem.name.ifEmpty { "엘리베이터" })
            .position(LatLng(pathItem.pathItemPosition.latitude, pathItem.pathItemPosition.longitude))
            .zIndex(ZIndex.POIMarker.index)
            .visible(visible),
            pathItem = pathItem, iconBitmap = iconBitmap, textBitmap = textBitmap
        )
    }

    /**
     * Adds the marker, remembers it as focused when it belongs to the selection, tags it and
     * registers it with the repository for the floor. A null result from the map registers
     * nothing.
     */
    fun addMarker(prepared: PreparedMarker, floor:Int) {
        logDebug("addMarker ${prepared.pathItem.nodeDbId}")
        myMap.addMarker(prepared.markerOptions)?.also { marker ->
                if(_selectPoi.value.nodeDbId == prepared.pathItem.nodeDbId.toInt()) {
                    _clickedMarker = marker
                }

                // The tag holds its own copy of the path item, so priority changes made through
                // the tag stay on that copy.
                marker.tag = MarkerTag(prepared.pathItem.copy(), prepared.markerOptions, prepared.iconBitmap, prepared.textBitmap)
                mainRepository.addPoiMarker(floor, marker)
            }
    }

    /**
     * Resolves the id through the repository. An unknown id closes the sheet and then runs the
     * error callback in a coroutine. A known one becomes the selection: the camera state moves
     * there with the building's bearing, the building and floor are switched, the small sheet
     * opens, the category filter is reapplied and markers are redrawn.
     */
    fun selectPoi(id: Any, errorCallback: suspend () -> Unit) {
        val searchPoi: SearchPoi? = mainRepository.selectPoi(id, lastPosLatLng.value)
        when (val subject = searchPoi) {
            null -> {
                viewModelScope.launch {
                    closeSheetAfter(errorCallback)
                }
            }
            else -> {
                subject.let {
                    Log.i(
                        "selectPoi", """name: ${it.name},
                        floor : ${it.floor} ,
                        nodeDbid : ${it.nodeDbId},
                        poiDbId : ${it.poiDbId},
                        usid : ${it.usid}"""
                    )
                    setSelectPoi(it)
                    val centerLatLng = LatLng(myMap.cameraPosition.target.latitude, myMap.cameraPosition.target.longitude)
                    val cameraBearing = when(subject.buildingId) {
                        2 -> -215.2f
                        else ->  CameraOption.DEFAULT_BEARING
                    }
                    _cameraPositionState.value.position = CameraPosition(_selectPoi.value.position, _cameraPositionState.value.position.zoom, 0.0f, cameraBearing)
                    _showingLocation.value = _selectPoi.value.buildingId
                    Log.d("TAG", "currentFloor = ${_showingFloor.value}")
                    // The floor is assigned directly, without setFloor's hiding of old markers,
                    // category reload and route redraw.
                    _showingFloor.value = _selectPoi.value.floor
                    sendEvent(MainEvent.SetSheetState(SheetState.Little))
                    _selectedCategory.value?.let { selectCategoryMarkers(it) }
                    redrawPathItem()
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and stops when the detail request returns null. When the path item
     * is known locally, the opening and closing times are formatted (null becomes "0000") and the
     * local congestion, wait time and wait length replace the server's.
     */
    fun getPoiDetailWithTel(poiId: Int, locale: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val poiInfo = mainRepository.getPOIInfoV2(poiId, locale) ?: return@launch
            val poi = mainRepository.getPoi(poiId)

            if (poi != null) {
                _poiV2.value = poiInfo.copy(
                    opnTm = formatTime(poiInfo.opnTm ?: "0000"),
                    clsTm = formatTime(poiInfo.clsTm ?: "0000"),
                    congestionLevel = poi.congestion,
                    waitSec = poi.waitSec,
                    waitLength = poi.waitLength
                )
            } else {
                _poiV2.value = poiInfo
            }

            Log.d("TAG", "getPoiDetailWithTel: $poiInfo")
            Log.d("TAG", "getPoiDetailWithTel: ${mainRepository.getPoi(poiId)}")
        }
    }

    /**
     * A successful result replaces both the filtered and the original list; a failure is logged
     * and both lists are kept.
     */
    fun getSearchInfoList(keyword: String) {
        viewModelScope.launch {
            mainRepository.getSearchItemList(
                keyword,
                _currentLocale.value,
                _lastPosLatLng.value,
                uiState.value.isMyLocationEnabled
            ).apply {
                if (isSuccess) {
                    getOrThrow().apply {
                        _searchPoiList.value = this
                        _originalPoiList.value = this
                    }
                }
                exceptionOrNull()?.let { e ->
                    Log.e(DLog.TAG, "getSearchInfoList: ${e.message}")
                }
            }
        }
    }

    /**
     * A null area shows the whole original list; otherwise only entries of that area type.
     */
    fun filterSearchList(areaType: AreaType?) {
        _searchPoiList.value = areaType?.let { areaT ->
            _originalPoiList.value.filter {
               it.areaType == areaT.type
            }
        } ?: _originalPoiList.value
    }

    fun clearSearchList() {
        _searchPoiList.value = listOf()
        _originalPoiList.value = listOf()
    }

    fun setMarkerClickListener() {
        val context : Context = getApplication<Application>().applicationContext
        // Replaces any earlier listener. A tap first clears touch state, then handles the marker
        // in a coroutine. Returning false lets the map also run its default marker click behavior.
        myMap.setOnMarkerClickListener { marker ->
            sendEvent(MainEvent.ClearTouch)

            viewModelScope.launch {
                handleMarkerClick(marker)
            }
            false
        }
    }

    /**
     * Restores the focused marker's saved priority, shrinks it back to normal size and forgets it;
     * with no focused marker nothing happens.
     */
    fun clearFocusMarker() {
        _clickedMarker?.let { marker: Marker ->
            val pathItem = (marker.tag as? MarkerTag)?.pathItem
            pathItem?.let { item ->
                restorePriority(item, prevClickedPriority)
                Log.i("MARKER_PRIORITY", "해제 된 후 poi : ${item.name}\n중요도 : ${item.priority}로 해제." )
            }
            (marker.tag as? MarkerTag)?.let{
                BitmapUtil.changeSize(
                    _clickedMarker!!,
                    POISize.NORMAL,
                    TEXTSIZE.NORMAL,
                    context = getApplication<Application>().applicationContext
                )
            }
            _clickedMarker = null
        }
    }

    /**
     * Only image-based markers of other areas fade out, together with their chips; markers drawn
     * without an image URL stay as they are.
     */
    private fun fadeOutAreaTypeMarker(currentAreaType: AreaType) {
        mainRepository.poiMarkList[_showingFloor.value]
            ?.filter {
                val markerTag = it.tag as? MarkerTag
                markerTag != null && (markerTag.pathItem.areaType != currentAreaType.type && markerTag.pathItem.imageUrl != null)
            }?.toMutableList()?.forEach { marker ->
                marker.fadeOutMarker()
                (marker.tag as? MarkerTag)?.chipMarker?.fadeOutMarker()
            }
    }

    /**
     * Every marker in _categoryMarkerList must carry a MarkerTag here, since the cast is not
     * safe-guarded.
     */
    private fun fadeInAreaTypeMarker(currentAreaType: AreaType) {
        _categoryMarkerList.filter {
            val markerTag = it.tag as MarkerTag
            markerTag.pathItem.areaType == currentAreaType.type
        }.forEach { marker ->
            marker.fadeInMarker()
        }
    }

    /**
     * Skipped while another redraw or camera move holds the flag. It takes the marker pool
     * (area-filtered or the whole shown floor, returning when the floor has none), waits 200 ms,
     * sorts markers by viewport and route, thins overlaps, then holds the flag 1500 ms in
     * Simulation or 200 ms otherwise, so redraws stay spaced.
     */
    fun redrawPathItem() {
        if (isRedrawing) return

        var time = System.currentTimeMillis()
        val poiMarkerList = if (_currentAreaType.value != null) {
            (mainRepository.poiMarkList[_showingFloor.value]?.filter {
                (it.tag as? MarkerTag)?.pathItem?.areaType == _currentAreaType.value?.type
            } ?: emptyList()).toMutableList()
        } else {
            mainRepository.poiMarkList[_showingFloor.value] ?: return
        }


        viewModelScope.launch {
            isRedrawing = true

            delay(200)

            val filteredMarkers = processMarkers(poiMarkerList)

            optimizeMarkerVisibility(filteredMarkers)

            if (uiState.value.screenState == ScreenState.Simulation) {
                delay(1500)
            } else {
                delay(200)
            }

            // 리스너 설정
            setMarkerClickListener()

            isRedrawing = false
        }
    }

    /**
     * Returns screen points for markers that are in view, not on the route and not in the selected
     * category. Route markers are forced visible, category markers are left as the category code
     * set them, and out-of-view markers fade out unless focused.
     */
    private fun processMarkers(poiMarkerList: List<Marker>): HashMap<Marker, Point> {
        val result = HashMap<Marker, Point>()
        val projection = myMap.projection
        val visibleRegion = projection.visibleRegion

        for (marker in poiMarkerList) {
            val markerTag = (marker.tag as? MarkerTag) ?: continue
            val pathItem = markerTag.pathItem

            // A marker counts as on the route when a path node has its node id and no congestion
            // wait is recorded for that node; the ids are compared as BigInteger.
            val isPathVisible = _pathNodeList.any { pathNode ->
                BigInteger.valueOf(pathNode.id.toLong()) == markerTag.pathItem.nodeDbId &&
                        !waitSecNodeIdMap.containsKey(pathNode.id)
            }

            if (isPathVisible) {
                if (!marker.isVisible) {
                    marker.fadeInMarker()
                    markerTag.chipMarker?.fadeInMarker()
                }
                continue
            } else {
                if (_categoryIdList.contains(pathItem.categoryDbId)) {
                    continue
                }

                if (pathItem.pathItemPosition.isPointInPolygon(visibleRegion)) {
                    result[marker] = projection.toScreenLocation(marker.position)
                } else {
                    if (marker.isVisible && marker != _clickedMarker) {
                        marker.fadeOutMarker()
                        markerTag.chipMarker?.fadeOutMarker()
                    }
                }
            }
        }
        return result
    }

    /**
     * Greedy thinning: take the remaining marker with the lowest priority (0 when untagged), hide
     * every other marker within 120 px of it, show it, and repeat. E.g. A with priority -1 at
     * (100,100) and B with priority 2 at (150,150) are about 70.7 px apart, so B is hidden, while
     * C at (400,100) is 300 px away and waits for a later round.
     */
    private fun optimizeMarkerVisibility(filteredMarkers: HashMap<Marker, Point>) {
        val chosenMarkers = HashSet<Marker>()

        while (filteredMarkers.isNotEmpty()) {
            val currentMarker =
                filteredMarkers.entries.minByOrNull { (it.key.tag as? MarkerTag)?.pathItem?.priority ?: 0 }
                ?: break

            // The chosen marker is excluded here and removed at the end of the round, which also
            // ends the loop once the map is empty.
            filteredMarkers.entries.removeAll { entry ->
                if (entry.key == currentMarker.key) return@removeAll false

                val distance = hypot(
                    (currentMarker.value.x - entry.value.x).toDouble(),
                    (currentMarker.value.y - entry.value.y).toDouble()
                )

                if (distance < 120) {
                    processOverlappingMarker(entry.key)
                    true
                } else {
                    false
                }
            }

            // A marker still fading (alpha below 1) is faded in as well.
            if (!currentMarker.key.isVisible || currentMarker.key.alpha < 1.0F) {
                currentMarker.key.fadeInMarker()
                (currentMarker.key.tag as? MarkerTag)?.chipMarker?.fadeInMarker()
            }

            chosenMarkers.add(currentMarker.key)
            filteredMarkers.remove(currentMarker.key)
        }
    }

    /**
     * Hides an overlapped marker only when it is visible and is neither the focused marker nor the
     * start, end or any waypoint of the current route.
     */
    private fun processOverlappingMarker(marker: Marker) {
        if (marker == _clickedMarker) return
        (marker.tag as? MarkerTag)?.let { markerTag ->
            val pathItem = markerTag.pathItem

            val state = uiState.value

            if (marker.isVisible) {
                if (pathItem.nodeDbId.toInt() != state.startNode.nodeDbId //출발지 poi이면 통과
                    && pathItem.nodeDbId.toInt() != state.endNode.nodeDbId //도착지 poi이면 통과
                    ) {

                    //경유지 poi이면 통과
                    for (poi in state.middleNodes) {
                        if (poi.nodeDbId == pathItem.nodeDbId.toInt()) {
                            return
                        }
                    }

                    marker.fadeOutMarker()
                    markerTag.chipMarker?.fadeOutMarker()
                }
            }
        }
    }

    /**
     * Waypoints are sent with their order in the route; the mode follows the last accessibility
     * choice, and the locale and a fixed SDK version string go along.
     */
    fun sendRoutesLogs(action: String = "ROUTE_SEARCH") {
        //경유폴리를 라우트에 값넣어 보내줘야한다.
        val viaNodes = uiState.value.middleNodes.mapIndexed { i, poi ->
            SendRoutesRequest.Route.ViaPoint(poi.poiDbId, i)
        }

        viewModelScope.launch {
            mainRepository.sendRoutesLogs(
                locale = _currentLocale.value,
                sdkVersion = "1.0.0",
                action = action,
                mode = if (_isTd.value) "ACCESSIBILITY" else "GENERAL",
                startNodePoiDbId = uiState.value.startNode.poiDbId,
                viaNodes = viaNodes,
                endNodePoiDbId = uiState.value.endNode.poiDbId
            )
        }
    }



    /**
     * Sets the start and end priorities to 0 (saving the old ones), then searches in a coroutine.
     * On success it stores the route and totals, switches to NaviStart if no route screen is
     * shown, builds _pathNodeList, and outside real-time directions redraws markers and draws the
     * route before calling onCompleteFindRoute. Missing ends or equal ends only show a toast.
     */
    fun getBestPath(isTd: Boolean = false, waitingTime: Int = DEFAULT_WAIT_SEC, onCompleteFindRoute: () -> Unit = {}) {
        Log.d(
            "ICNMAP_DRAWING_PATH_START_NODE",
            "startNodeNo : ${uiState.value.startNode.nodeDbId}" + " to endNodeNo :" + "${uiState.value.endNode.nodeDbId}"
        )
        // Any simulation progress is cleared before a new search.
        clearLeftSimulation()
        _isTd.value = isTd

        val startNode = mainRepository.getPoi(uiState.value.startNode.nodeDbId)
        val endNode = mainRepository.getPoi(uiState.value.endNode.nodeDbId)
        Log.d("ICNMAP_DRAWING_PATH_START_NODE", "$startNode" + " to\n" + "$endNode")

        // Empty waypoint slots are removed through the reducer in a separate coroutine.
        sendEvent(MainEvent.RemoveEmptyMiddleNodes)
        if (startNode != null && endNode != null) {
            prevPriorityList.add(startNode.priority)
            prevPriorityList.add(endNode.priority)
            startNode.priority = 0
            endNode.priority = 0
        }

        if (uiState.value.endNode != SearchPoi.empty && uiState.value.startNode != SearchPoi.empty) {

            // In real-time directions the search always starts from the user's current location,
            // whatever start node is set.
            val myLocation =
                if (uiState.value.screenState == ScreenState.RealTimeDirection) SearchPoi.currentLocation else uiState.value.startNode

            // Equal start and end nodes only show a toast.
            if (uiState.value.endNode.nodeDbId == uiState.value.startNode.nodeDbId) {
                val message = R.string.toast_same
                sendEvent(MainEvent.ToastOnOff(true, message))
            } else {

                viewModelScope.launch {
                    val time = System.nanoTime()
                    val myLocationInfo = MyLocation(
                        lastPosLatLng.value,
                        _myFloor.value,
                        _myLocation.value
                    )

                    val endNode = uiState.value.endNode
                    val middleNodes = uiState.value.middleNodes

                    val searchNodeInfo =
                        SearchNodes(myLocation, middleNodes, endNode)

                    // The repository receives the user's position, floor and building, the stops,
                    // the congestion wait times and the accessibility flag.
                    val bestPath = mainRepository.getBestPath(
                        myLocationInfo,
                        searchNodeInfo,
                        waitSecNodeIdMap,
                        isTd
                    )
                    if(bestPath==null){
                        // A failed search clears the route and reports the failure, except in
                        // real-time directions, where the old route is kept.
                        if(uiState.value.screenState != ScreenState.RealTimeDirection){
                            clearRoute()
                            sendEvent(MainEvent.FailFindRoute)
                        }
                        return@launch
                    }

                    // Outside real-time directions the camera moves to the start: the user's
                    // position when starting from the current location, otherwise the start POI.
                    if (uiState.value.screenState != ScreenState.RealTimeDirection) {
                        if (uiState.value.startNode == SearchPoi.currentLocation) {
                            setCameraPosition(lastPosLatLng.value,_myFloor.value)
                        } else {
                            setCameraPosition(uiState.value.startNode.position,uiState.value.startNode.floor)
                        }
                    }

                    // Total, simulation and real-time remaining values are all reset to the new
                    // route's full distance and time.
                    _bestPathPolyline = bestPath.polyLine
                    _bestPathNodeList = bestPath.nodeList
                    _totalDistance.value = bestPath.totalDistance
                    _simulationLeftDistance.value = bestPath.totalDistance
                    _realTimeDirectionLeftDistance.value = bestPath.totalDistance
                    _totalTime.value = bestPath.totalTime
                    _simulationLeftTime.value = bestPath.totalTime
                    _realTimeDirectionLeftTime.value = bestPath.totalTime
                    // From where the user is, the move starts in the building the user is in.
                    _terminalMove = MapUtil.terminalMove(
                        if (myLocation == SearchPoi.currentLocation) myLocation.copy(buildingId = _myLocation.value) else myLocation,
                        uiState.value.endNode,
                        uiState.value.middleNodes,
                        _bestPathNodeList,
                    ) {
                        sendEvent(MainEvent.ToastOnOff(true, it))
                    }

                    // Every successful search is logged as a route search.
                    sendRoutesLogs()

                    if (isTd) {
                        //TD 타면 안가는 경로 생성
                        sendEvent(MainEvent.SetNaviState(NaviState.Td))
                    } else {
                        //TD 안타면 경로 원래대로
                        sendEvent(MainEvent.SetNaviState(NaviState.Normal))
                    }

                    // Route screens are left as they are; any other screen switches to NaviStart.
                    if (uiState.value.screenState != ScreenState.Simulation &&
                        uiState.value.screenState != ScreenState.RealTimeDirection &&
                        uiState.value.screenState != ScreenState.NaviStart
                    ) {
                        sendEvent(MainEvent.SetScreenState(ScreenState.NaviStart))
                    }

                    // The coarse list is rebuilt from the start.
                    _pathNodeList.clear()

                    addStartNodeInPathNodeList()
                    // Index 0 belongs to the start, so inner nodes are numbered from 1.
                    var pathItemNodeIndex = 1
                    _bestPathNodeList.first().index = 0
                    val bestPathItemList = mainRepository.totalPathItem
                    // First and last nodes are skipped; the start and end are added by their own
                    // helpers.
                    for (i in 1 until _bestPathNodeList.size - 1) {

                        var pathItemNode: PathNode? = null
                        // A node that is one of the chosen waypoints keeps the waypoint's own id
                        // and name.
                        val poi =
                            uiState.value.middleNodes.find { it.nodeDbId == _bestPathNodeList[i].id }

                        if (poi == null) {
                            // the last matching path item of the whole table wins
                            bestPathItemList.forEach { entry ->
                                entry.value.forEach { item ->
                                    if (_bestPathNodeList[i].id == item.nodeDbId.toInt()) {
                                        Log.d(
                                            "ICNMAP_DRAWING_PATH",
                                            "bestPath의 노드 ${_bestPathNodeList[i].id}\ntype : ${_bestPathNodeList[i].type}\nname : ${item.name}"
                                        )
                                        pathItemNode = PathNode(
                                            id = item.nodeDbId.toInt(),
                                            name = item.name,
                                            point = _bestPathNodeList[i].point,
                                            distance = _bestPathNodeList[i].distance,
                                            time = _bestPathNodeList[i].time,
                                            remainingTime = _bestPathNodeList[i].remainingTime,
                                            type = _bestPathNodeList[i].type,
                                            floor = _bestPathNodeList[i].floor,
                                            index = pathItemNodeIndex
                                        )
                                    }
                                }
                            }
                        }
                        // Types 1 and 2 enter the list either as the waypoint or as the matching
                        // path item; nodes with no matching item are skipped without using an
                        // index. E.g. start (F1), a type 1 on F1, b type 3 on F1, c type 3 on F2,
                        // end on F2 give indexes a 1, b 2, c 3, end 4.
                        if (_bestPathNodeList[i].type == 1 || _bestPathNodeList[i].type == 2) {
                            if (poi != null) {
                                //네비 리스트에 중간 노드 추가
                                _pathNodeList.add(
                                    PathNode(
                                        id = poi.nodeDbId,
                                        name = poi.name,
                                        point = _bestPathNodeList[i].point,
                                        distance = _bestPathNodeList[i].distance,
                                        time = _bestPathNodeList[i].time,
                                        remainingTime = _bestPathNodeList[i].remainingTime,
                                        type = _bestPathNodeList[i].type,
                                        floor = _bestPathNodeList[i].floor,
                                        index = pathItemNodeIndex
                                    )
                                )
                                _bestPathNodeList[i].index = pathItemNodeIndex
                                pathItemNodeIndex++
                            } else {
                                //안보이던 노드 poi 추가
                                val node = pathItemNode ?: continue
                                _pathNodeList.add(node)
                                _bestPathNodeList[i].index = pathItemNodeIndex
                                pathItemNodeIndex++
                            }
                        } else {

                            // Other nodes enter the list when a neighbor lies on another floor,
                            // marking where the floor changes.
                            if (_bestPathNodeList[i - 1].floor != _bestPathNodeList[i].floor || _bestPathNodeList[i + 1].floor != _bestPathNodeList[i].floor) {
                                val targetItem = _bestPathNodeList[i]
                                _bestPathNodeList[i].index = pathItemNodeIndex
                                targetItem.index = pathItemNodeIndex
                                _pathNodeList.add(targetItem)
                                pathItemNodeIndex++
                            }
                            // A type 7 node followed by another type 7 node is also added.
                            if (_bestPathNodeList[i].type == 7 && _bestPathNodeList[i + 1].type == 7) {
                                val targetItem = _bestPathNodeList[i]
                                _bestPathNodeList[i].index = pathItemNodeIndex
                                targetItem.index = pathItemNodeIndex
                                pathItemNodeIndex++
                                _pathNodeList.add(targetItem)
                            }
                        }
                    }
                    // The end takes the list size as its index, and the last best-path node gets
                    // the same number.
                    addEndNodeInPathNodeList()
                    _bestPathNodeList.last().index = pathItemNodeIndex
                    // The simulation starts from the first entry.
                    _currentSimulationNode.value = _pathNodeList[0]
                    _currentSimulationNodeIndex.value = 0

                    // Remaining distance is the total minus the node's distance, e.g. 300 total
                    // and 120 give 180, so distance is treated as the distance walked from the
                    // start.
                    _pathNodeList.forEach {
                        it.remainingDistance = bestPath.totalDistance - it.distance
                    }

                    // Drawing is skipped in real-time directions; otherwise markers are redrawn,
                    // the start floor is recorded for a route from the current location, and the
                    // route is drawn.
                    if (uiState.value.screenState != ScreenState.RealTimeDirection) {
                        redrawPathItem()
                        if (uiState.value.startNode == SearchPoi.currentLocation) {
                            _startNodeFloor.value = _myFloor.value
                        }
                        drawPath()
                    }

                    println("pathtime: ${System.nanoTime() - time}")

                    _pathNodeList.forEach {
                        Log.d(
                            DLog.TAG,
                            "getBestPath: id : ${it.id}, name : ${it.name}, remainingTime :${it.remainingTime}"
                        )
                    }

                    // Runs only after a successful search.
                    onCompleteFindRoute()
                }
            }
        } else {
            // A missing start is reported before a missing destination.
            val message = if (uiState.value.startNode == SearchPoi.empty) {
                R.string.toast_enter_start
            } else {
                R.string.toast_enter_destination
            }
            sendEvent(MainEvent.ToastOnOff(true, message))
        }
    }

    /**
     * Finds a new route from the current location
     */
    private fun findNewRoute() {
        // Called while walking off route. It runs the search at once from the current location
        // with the current stops and the current accessibility state, then rebuilds the list with
        // the helper methods and draws. If the search returns null, the method ends with
        // _pathNodeList already emptied and the drawn route untouched.
        _pathNodeList.clear()
        _startNodeFloor.value = _myFloor.value
        clearLeftSimulation()
        prevCurrentLocationFloor = -1
        val myLocationInfo = MyLocation(
            lastPosLatLng.value,
            _myFloor.value,
            _myLocation.value
        )
        val searchNodesInfo = SearchNodes(
            SearchPoi.currentLocation,
            uiState.value.middleNodes,
            uiState.value.endNode
        )

        val result = mainRepository.getBestPath(
            myLocationInfo,
            searchNodesInfo,
            waitSecNodeIdMap,
            uiState.value.naviState==NaviState.Td
        ) ?: return
        _bestPathPolyline = result.polyLine
        _bestPathNodeList = result.nodeList
        _totalDistance.value = result.totalDistance
        _totalTime.value = result.totalTime
        _simulationLeftDistance.value = _totalDistance.value


        // Order matters: the start takes index 0, inner nodes are numbered from 1, and the end
        // takes the final list size.
        addStartNodeInPathNodeList()
        addMiddleNodesInPathNodeList()
        addEndNodeInPathNodeList()
        drawPath()
    }

    /**
     * A route from the current location starts with the current-location node carrying the first
     * node's remaining time; otherwise the start POI becomes a type 1 node with zero distance and
     * time, index 0, and the first node's remaining distance and time.
     */
    private fun addStartNodeInPathNodeList() {
        if (uiState.value.startNode == SearchPoi.currentLocation) {
            _pathNodeList.add(PathNode.currentLocation.copy(remainingTime = _bestPathNodeList.first().remainingTime))
        } else {
            _pathNodeList.add(
                PathNode(
                    uiState.value.startNode.nodeDbId,
                    uiState.value.startNode.name,
                    uiState.value.startNode.position,
                    0.0,
                    0,
                    _bestPathNodeList.first().remainingDistance,
                    _bestPathNodeList.first().remainingTime,
                    1, uiState.value.startNode.floor,0
                )
            )
        }
    }

    /**
     * Applies the same rules as the loop in getBestPath: waypoints and matching path items for
     * types 1 and 2, skipping types 1 and 2 that match nothing, plus floor-change nodes and paired
     * type 7 nodes. It also copies each node's remaining distance.
     */
    private fun addMiddleNodesInPathNodeList() {
        val totalPathItem = mainRepository.totalPathItem
        // Index given to the next node added to the path node list
        var pathNodeIdx = 1
        for (drawBestPathIdx in 1 until _bestPathNodeList.size - 1) {
            val middlePoi =
                this.uiState.value.middleNodes.find { _bestPathNodeList[drawBestPathIdx].id == it.nodeDbId }
            var addPathNode: PathNode? = null
            if (middlePoi == null)
                // When several path items match the node, the last one found wins.
                for ((_, value) in mainRepository.totalPathItem) {
                    for (tmpPathItem in value) {
                        if (_bestPathNodeList[drawBestPathIdx].id == tmpPathItem.nodeDbId.toInt()) {
                            Log.d(
                                "ICNMAP_DRAWING_PATH",
                                "bestPath의 노드 ${_bestPathNodeList[drawBestPathIdx].id}" +
                                        "" + "\ntype : ${_bestPathNodeList[drawBestPathIdx].type}" +
                                        "\nname : ${tmpPathItem.name}"
                            )
                            addPathNode = PathNode(
                                id = tmpPathItem.nodeDbId.toInt(),
                                point = _bestPathNodeList[drawBestPathIdx].point,
                                name = tmpPathItem.name,
                                distance = _bestPathNodeList[drawBestPathIdx].distance,
                                remainingDistance = _bestPathNodeList[drawBestPathIdx].remainingDistance,
                                time = _bestPathNodeList[drawBestPathIdx].time,
                                remainingTime = _bestPathNodeList[drawBestPathIdx].remainingTime,
                                type = _bestPathNodeList[drawBestPathIdx].type,
                                floor = _bestPathNodeList[drawBestPathIdx].floor,
                                index = pathNodeIdx
                            )
                        }
                    }
                }

            if (_bestPathNodeList[drawBestPathIdx].type == 1 || _bestPathNodeList[drawBestPathIdx].type == 2) {
                if (middlePoi != null) {
                    _pathNodeList.add(
                        PathNode(
                            id = middlePoi.nodeDbId,
                            point = _bestPathNodeList[drawBestPathIdx].point,
                            name = middlePoi.name,
                            distance = _bestPathNodeList[drawBestPathIdx].distance,
                            remainingDistance = _bestPathNodeList[drawBestPathIdx].remainingDistance,
                            time = _bestPathNodeList[drawBestPathIdx].time,
                            type = _bestPathNodeList[drawBestPathIdx].type,
                            floor = _bestPathNodeList[drawBestPathIdx].floor,
                            remainingTime = _bestPathNodeList[drawBestPathIdx].remainingTime,
                            index = pathNodeIdx
                        )
                    )
                    _bestPathNodeList[drawBestPathIdx].index = pathNodeIdx
                } else if (addPathNode !== null) {
                    _pathNodeList.add(addPathNode)
                    _bestPathNodeList[drawBestPathIdx].index = pathNodeIdx
                } else {
                    continue
                }
                pathNodeIdx++
            } else {
                if (_bestPathNodeList[drawBestPathIdx - 1].floor != _bestPathNodeList[drawBestPathIdx].floor ||
                    _bestPathNodeList[drawBestPathIdx + 1].floor != _bestPathNodeList[drawBestPathIdx].floor
                ) {
                    _bestPathNodeList[drawBestPathIdx].index = pathNodeIdx
                    _pathNodeList.add(_bestPathNodeList[drawBestPathIdx])
                    pathNodeIdx++
                }
                if (_bestPathNodeList[drawBestPathIdx].type == 7 && _bestPathNodeList[drawBestPathIdx + 1].type == 7) {
                    _bestPathNodeList[drawBestPathIdx].index = pathNodeIdx
                    pathNodeIdx++
                    _pathNodeList.add(_bestPathNodeList[drawBestPathIdx])
                }
            }
        }
    }

    /**
     * The end gets the full distance and time, zero remaining, type 1 and the current list size as
     * index, so it is always the last entry.
     */
    private fun addEndNodeInPathNodeList() {
        _pathNodeList.add(
            PathNode(
                id = this.uiState.value.endNode.nodeDbId,
                point = this.uiState.value.endNode.position,
                name = this.uiState.value.endNode.name,
                distance = _totalDistance.value,
                remainingDistance = 0.0,
                time = _totalTime.value,
                remainingTime = 0,
                type = 1,
                floor = this.uiState.value.endNode.floor,
                index = _pathNodeList.size
            )
        )
    }

    /**
     * Clears the old route, then for each leg draws its nodes on the shown floor as two polylines:
     * a 40 px white base and a 30 px arrow-textured line one z-level above. Each leg gets a higher
     * z-index than the one before. Start, waypoint, end and floor-change markers are added where
     * their positions match. Within a leg the comparisons treat the last node as its start and the
     * first as its end.
     */
    fun drawPath() {
        clearRoute()

        var index = ZIndex.PolyLine.index
        val density = MainActivity.Companion.density
        _bestPathPolyline.forEachIndexed { legIndex, hashMap ->
            hashMap[_showingFloor.value]?.let { nodes ->
                if (nodes.size > 1) {

                    var polyLineOptions =
                        PolylineOptions().color(Color.WHITE).zIndex(index).width(40f)
                    var polyLineOptions1 =
                        PolylineOptions().zIndex(index + 1).width(30f).addSpan(span)

                    Log.d("ICNMAP_CURRENT_FLOOR_PATH", hashMap[_showingFloor.value]!!.toString())

                    // Each step joins node i-1 to node i.
                    for (i in 1..hashMap[_showingFloor.value]!!.lastIndex) {

                        Log.d(
                            "ICNMAP_CURRENT_FLOOR_PATH",
                            hashMap[_showingFloor.value]!![i].point.toString()
                        )

                        // 이전 노드와 이어지지 않는 구간이면 지금까지의 선을 그리고 새 선을 시작
                        if (i > 2 && hashMap[_showingFloor.value]!![i].preNodeItem?.id != hashMap[_showingFloor.value]!![i - 1].id && hashMap[_showingFloor.value]!![i].preNodeItem?.id != null) {
                            // At a break in the chain, the lines built so far are added and new
                            // options begin; the step at the break itself is not drawn, leaving a
                            // gap between the two nodes. Breaks are only checked from the third
                            // step on.
                            _lineList.add(myMap.addPolyline(polyLineOptions))
                            _lineList.add(myMap.addPolyline(polyLineOptions1))

                            polyLineOptions1 =
                                PolylineOptions().zIndex(index + 1).width(30f)
                                    .addSpan(span)
                            polyLineOptions =
                                PolylineOptions().color(Color.WHITE)
                                    .zIndex(index).width(
                                        40f
                                    )

                            continue
                        }

                        polyLineOptions.add(
                            LatLng(
                                hashMap[_showingFloor.value]!![i - 1].point.latitude,
                                hashMap[_showingFloor.value]!![i - 1].point.longitude
                            ),
                            LatLng(
                                hashMap[_showingFloor.value]!![i].point.latitude,
                                hashMap[_showingFloor.value]!![i].point.longitude
                            )
                        )

                        polyLineOptions1.add(
                            LatLng(
                                hashMap[_showingFloor.value]!![i - 1].point.latitude,
                                hashMap[_showingFloor.value]!![i - 1].point.longitude
                            ),
                            LatLng(
                                hashMap[_showingFloor.value]!![i].point.latitude,
                                hashMap[_showingFloor.value]!![i].point.longitude
                            )
                        )

                        // 경로 층변경 마커 및 이미지 호출
                        if (!hashMap[_showingFloor.value]!![i - 1].isSameFloor) {
                            // A node that changes floor gets a marker whose image depends on the
                            // floor of the node before it.
                            val endCapImg = BitmapUtil.endCapMarker(
                                hashMap[_showingFloor.value]!![i - 1].preNodeItem?.floor,
                                getApplication<Application>().resources
                            )

                            val resizedIcon = endCapImg.let {
                                Bitmap.createScaledBitmap(
                                    it,
                                    ((56 * density)).roundToInt(),
                                    ((56 * density)).roundToInt(),
                                    true
                                )
                            }

                            var contentDescription = "층 변경 마커"

                            val endMarker = myMap.addMarker(
                                MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedIcon))
                                    .position(
                                        hashMap[_showingFloor.value]!![i - 1].point
                                    )
                                    .contentDescription(contentDescription)
                                    .zIndex(ZIndex.HighlightMarker.index)
                            )!!

                            _markerList.add(endMarker)
                            endMarker.showInfoWindow()

                            resizedIcon.recycle()
                            endCapImg.recycle()
                        }
                    }

                    if (legIndex == 0) {
                        // The start marker goes on the first leg only, at its last node, when that
                        // node sits on the start POI.
                        if (hashMap[_showingFloor.value]!!.last().point == (uiState.value.startNode.position)) {
                            val bitmap = BitmapFactory.decodeResource(
                                getApplication<Application>().resources,
                                getStartMarkerResource(_currentLocale.value)
                            )

                            val resizedIcon = bitmap.let {
                                Bitmap.createScaledBitmap(
                                    it,
                                    ((56 * density)).roundToInt(),
                                    ((56 * density)).roundToInt(),
                                    true
                                )
                            }

                            val startMarker = myMap.addMarker(
                                MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedIcon))
                                    .position(hashMap[_showingFloor.value]!!.last().point)
                                    .zIndex(ZIndex.HighlightMarker.index)
                                    .contentDescription("출발 지점 마커")
                            )!!

                            _markerList.add(startMarker)
                            startMarker.showInfoWindow()
                            resizedIcon.recycle()
                            bitmap.recycle()
                        }
                    }

                    // middleNodes[legIndex] is paired with this leg, and its marker is placed only
                    // when that leg's first node sits at the waypoint. The size check keeps the
                    // index in range when there are more legs than waypoints.
                    if (uiState.value.middleNodes.size > legIndex) {
                        //DEBUG MSG
                        Log.d("TAG", "drawPath: ${hashMap[_showingFloor.value]!!.first().point}")
                        Log.d(
                            "TAG",
                            "drawPath: ${uiState.value.middleNodes[legIndex].name}, $legIndex"
                        )
                        if (hashMap[_showingFloor.value]!!.first().point == (uiState.value.middleNodes[legIndex].position)) {
                            val bitmap = BitmapFactory.decodeResource(
                                getApplication<Application>().resources,
                                getMiddleMarkerResource(legIndex, currentLocale.value)
                            )

                            val resizedIcon = bitmap.let {
                                Bitmap.createScaledBitmap(
                                    it,
                                    ((56 * density)).roundToInt(),
                                    ((56 * density)).roundToInt(),
                                    true
                                )
                            }

                            val startMarker = myMap.addMarker(
                                MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedIcon))
                                    .position(hashMap[_showingFloor.value]!!.first().point)
                                    .zIndex(ZIndex.HighlightMarker.index)
                                    .contentDescription("경유 지점 마커")
                            )!!

                            _markerList.add(startMarker)
                            startMarker.showInfoWindow()
                            bitmap.recycle()
                            resizedIcon.recycle()
                        }
                    }

                    if (legIndex == _bestPathPolyline.size - 1) {
                        // The end marker goes on the last leg only, at its first node, when that
                        // node sits on the end POI.
                        if (hashMap[_showingFloor.value]!!.first().point == (uiState.value.endNode.position)) {
                            val bitmap = BitmapFactory.decodeResource(
                                getApplication<Application>().resources,
                                getEndMarkerResource(_currentLocale.value)
                            )

                            val resizedIcon = bitmap.let {
                                it.let {
                                    Bitmap.createScaledBitmap(
                                        it,
                                        ((56 * density)).roundToInt(),
                                        ((56 * density)).roundToInt(),
                                        true
                                    )
                                }
                            }

                            val endMarker = myMap.addMarker(
                                MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedIcon))
                                    .position(hashMap[_showingFloor.value]!!.first().point)
                                    .zIndex(ZIndex.HighlightMarker.index)
                                    .contentDescription("종료 지점 마커")
                            )!!

                            _markerList.add(endMarker)
                            endMarker.showInfoWindow()
                            bitmap.recycle()
                            resizedIcon.recycle()
                        }
                    }

                    // Round joints are set only on the white base line.
                    polyLineOptions.jointType(JointType.ROUND)
                    // Lines with no points, e.g. right after a break at the last step, are not
                    // added.
                    if (polyLineOptions.points.isNotEmpty()) _lineList.add(
                        myMap.addPolyline(
                            polyLineOptions
                        )
                    )
                    if (polyLineOptions1.points.isNotEmpty()) _lineList.add(
                        myMap.addPolyline(
                            polyLineOptions1
                        )
                    )
                }
            }

            // The z-index grows even for legs with nothing on this floor.
            index++
        }
    }

    /**
     * True only when both start and end are set.
     */
    fun hasStartAndEndNode(): Boolean {
        return uiState.value.startNode != SearchPoi.Companion.empty &&
                uiState.value.endNode != SearchPoi.Companion.empty
    }

    // 시뮬레이션 모드 진입
    private fun inSimulationScreen() {
        // Removes the live location marker, creates a 24-unit simulation marker at the start (the
        // user's position or the start POI), switches to the start POI's floor when needed,
        // records whether the start point lies in the rectangle, and centers the camera state on
        // the marker.
        _myLocationMarker?.let { marker ->
            marker.remove()
            _myLocationMarker = null
        }

        // 새 마커 생성
        val smallMarker = BitmapFactory.decodeResource(
            getApplication<Application>().resources, R.drawable.ic_spot_normal
        )
        val density = MainActivity.Companion.density
        val resizedIcon = smallMarker.let {
            Bitmap.createScaledBitmap(
                it,
                ((24 * density)).roundToInt(),
                ((24 * density)).roundToInt(),
                true
            )
        }

        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resizedIcon)
        val node = uiState.value.startNode
        val startLocation =
            if (node == SearchPoi.currentLocation) lastPosLatLng.value else node.position

        // 선택한 노드가 현재 위치가 아닐 경우 층을 선택한 노드 층으로 전환
        if (node != SearchPoi.currentLocation && _showingFloor.value != node.floor) {
            setFloor(node.floor)
        }

        // 전환한 층에서 마커 생성
        val markerOptions = MarkerOptions()
            .icon(bitmapDescriptor)
            .position(startLocation)
            .anchor(0.5f, 0.5f)
            .rotation(_lastBearing)
            .zIndex(ZIndex.LocationMarker.index)

        _simulationMarker = myMap.addMarker(markerOptions)
        smallMarker.recycle()
        resizedIcon.recycle()

        _simulationMarker?.showInfoWindow()

        // 시뮬레이션 상태에서 현재 위치가 실내 구간인지 확인
        _simulateLocation.value = isPointInRectangle(
            startLocation.latitude, startLocation.longitude
        )

        // 카메라를 시뮬레이션 마커 위치로 이동
        _cameraPositionState.value.position = CameraPosition(
            _simulationMarker!!.position, 18f, 0f, CameraOption.DEFAULT_BEARING
        )
    }

    /**
     * Puts the simulation marker and camera state on the start and switches floor to match.
     * Nothing happens when no start is set.
     */
    private fun moveCameraStartNode() {
        if (uiState.value.startNode != SearchPoi.empty) {

            if (uiState.value.startNode == SearchPoi.currentLocation) {
                _simulationMarker?.position = lastPosLatLng.value

                _cameraPositionState.value.position = CameraPosition(
                    lastPosLatLng.value,
                    18f, 0f, CameraOption.DEFAULT_BEARING
                )
                if (_showingFloor.value != _myFloor.value) {
                    setFloor(_myFloor.value)
                }
            } else {
                _simulationMarker?.position = uiState.value.startNode.position

                _cameraPositionState.value.position = CameraPosition(
                    uiState.value.startNode.position,
                    18f, 0f, CameraOption.DEFAULT_BEARING
                )
                if (_showingFloor.value != uiState.value.startNode.floor) {
                    setFloor(uiState.value.startNode.floor)
                }
            }

        }
    }

    /**
     * Requires the simulation marker to exist, since it is used with !!.
     */
    private fun moveCameraEndNode() {
        if (uiState.value.endNode != SearchPoi.empty) {
            if (_showingFloor.value != uiState.value.endNode.floor) {
                setFloor(uiState.value.endNode.floor)
            }
            _simulationMarker!!.position = uiState.value.endNode.position

            _cameraPositionState.value.position = CameraPosition(
                uiState.value.endNode.position,
                18f, 0f, CameraOption.DEFAULT_BEARING
            )
        }
    }

    /**
     * Indexes outside _pathNodeList are ignored.
     */
    private fun moveCameraPathNode(index: Int) {
        if (index >= 0 && index < _pathNodeList.size) {
            if (_showingFloor.value != _pathNodeList[index].floor) {
                setFloor(_pathNodeList[index].floor)
            }
            _simulationMarker!!.position = _pathNodeList[index].point

            _cameraPositionState.value.position = CameraPosition(
                _pathNodeList[index].point,
                18f, 0f, CameraOption.DEFAULT_BEARING
            )
        }
    }

    /**
     * Resets the remaining distance after a finished run (e.g. 0.6 rounds to 1), marks the
     * simulation running and locks scrolling. With an empty remaining list it starts at node 0 and
     * copies the whole route; otherwise it resumes from the saved remainder. The shuttle boarding
     * and leaving nodes are looked up, and the walk runs in runSimulationLoop.
     */
    fun runSimulation(
        animator: ValueAnimator,
        onReset: (index: Int) -> Unit,
        onBack: () -> Unit
    ) {
        if (_simulationLeftDistance.value.roundToInt() == 0  || _simulationLeftDistance.value.roundToInt() == 1) {
            _simulationLeftDistance.value = _totalDistance.value
        }
        sendEvent(MainEvent.SetIsSimulation(true))
        myMap.uiSettings.isScrollGesturesEnabled = false
        val temp = mutableListOf<PathNode>()
        if (_bestPathTempList.isEmpty()) {
            _currentSimulationNode.value = _pathNodeList[0]
            _currentSimulationNodeIndex.value = 0
            onReset(0)
            _bestPathNodeList.forEach {pathNode->
                _bestPathTempList.add(pathNode)
                temp.add(pathNode)
            }
            _simulationMarker!!.position =
                if (uiState.value.startNode == SearchPoi.currentLocation) lastPosLatLng.value else uiState.value.startNode.position
        } else {
            _bestPathTempList.forEach {pathNode->
                temp.add(pathNode)
            }
        }

        val pathNodeList = _pathNodeList.toMutableList()
        // Node ids of every shuttle route, flattened into one list.
        val shuttleList = _shuttleNodeList.value.flatMap { it.second }
        var isPassedFirstShttle = false
        var isPassedLastShttle = false
        // Path nodes where the shuttle bus is boarded and left
        val busLine = BusLine.T1.findBusLine(_pathNodeList)
        val firstStop = BusLine.T1.findFirstBusStop(busLine, _pathNodeList)
        val firstPoi = mainRepository.getPoi(firstStop?.poiDbId ?: -1)
        val firstShuttle =
            _pathNodeList.firstOrNull { it.id == firstPoi?.nodeDbId?.toInt() }

        val lastStop = BusLine.T1.findLastBusStop(busLine, _pathNodeList)
        val lastPoi = mainRepository.getPoi(lastStop?.poiDbId ?: -1)
        val lastShuttle =
            _pathNodeList.firstOrNull { it.id == lastPoi?.nodeDbId?.toInt() }

        viewModelScope.launch {
            runSimulationLoop(
                temp,
                Ref.BooleanRef().also { it.element = isPassedFirstShttle },
                firstShuttle,
                Ref.BooleanRef().also { it.element = isPassedLastShttle },
                lastShuttle,
                pathNodeList,
                shuttleList,
                animator,
                onBack
            )
        }
    }

    /**
     * Pauses the animator, so runSimulation can later resume from the saved remainder.
     */
    fun stopSimulation(animator: ValueAnimator) {
        sendEvent(MainEvent.SetIsSimulation(false))
        myMap.uiSettings.isScrollGesturesEnabled = true
        animator.pause()
    }

    /**
     * The new speed is applied only when it stays within 0.125 to 4.0, e.g. 2.0 times 2 gives 4.0
     * and is accepted, while 4.0 times 2 is rejected.
     */
    fun changeSpeed(speed: Double) {
        val newSpeed = _simulationSpeed.value * speed
        if (newSpeed in 0.125..4.0) _simulationSpeed.value *= speed
    }

    /**
     * Pauses, returns to node 0 with the full distance and time, unlocks scrolling, drops the
     * saved remainder, moves to the start, resets speed and redraws markers.
     */
    fun resetSimulation(animator: ValueAnimator, onReset: (index: Int) -> Unit) {
        _isMovingTerminal.value = false
        _disableStop.value = false
        if (animator.isRunning) {
            animator.pause()
        }
        _currentSimulationNode.value = _pathNodeList[0]
        _currentSimulationNodeIndex.value = 0
        _simulationLeftDistance.value = _totalDistance.value
        _simulationLeftTime.value = _totalTime.value

        sendEvent(MainEvent.SetIsSimulation(false))
        myMap.uiSettings.isScrollGesturesEnabled = true
        _bestPathTempList.clear()
        moveCameraStartNode()
        _simulationSpeed.value = 1.0

        redrawPathItem()
        onReset(0)
    }

    /**
     * Works only past the start. From index 1 it returns fully to the start. Otherwise the counter
     * goes back one step when the current node's index equals it (e.g. 3 and 3 give 2); if the
     * node lags behind the counter, the node catches up instead. The remainder is then sliced from
     * the first best-path node with that index, and time and distance come from the node.
     */
    fun backSimulation(animator: ValueAnimator, onReset: (index: Int) -> Unit) {
        _isMovingTerminal.value = false
        if (animator.isRunning) {
            animator.pause()
        }
        if (_currentSimulationNode.value != null && _currentSimulationNode.value!!.index > 0) {
            sendEvent(MainEvent.SetIsSimulation(false))
            myMap.uiSettings.isScrollGesturesEnabled = true
            if (_currentSimulationNode.value!!.index == 1) {
                moveCameraStartNode()
                Log.d("TAG", "backSimulation: ${_currentSimulationNode.value!!.name}")
                _currentSimulationNodeIndex.value = 0
                _currentSimulationNode.value = _pathNodeList[0]
                _simulationLeftTime.value = _totalTime.value
                _simulationLeftDistance.value = _totalDistance.value
                _bestPathTempList.clear()
            }
            else {

                if (_currentSimulationNode.value != null && _currentSimulationNode.value!!.index == _currentSimulationNodeIndex.value) {
                    _currentSimulationNodeIndex.value--
                    _currentSimulationNode.value = _pathNodeList[_currentSimulationNodeIndex.value]
                } else {
                    _currentSimulationNode.value = _pathNodeList[_currentSimulationNodeIndex.value]

                }
                moveCameraPathNode(_currentSimulationNodeIndex.value)


                val startIndex =
                    _bestPathNodeList.indexOfFirst { it.index == _currentSimulationNodeIndex.value }
                _bestPathTempList =
                    _bestPathNodeList.slice(startIndex until _bestPathNodeList.size).toMutableList()
                _simulationLeftTime.value = _currentSimulationNode.value!!.remainingTime
                _simulationLeftDistance.value = _currentSimulationNode.value!!.remainingDistance
            }
            onReset(_currentSimulationNodeIndex.value)
        }
    }

    /**
     * Works only before the last node. One step before the end it jumps to the end with nothing
     * left. Otherwise it moves to the node after the current one and slices the remainder from
     * there. onReset is called in every case.
     */
    fun jumpSimulation(animator: ValueAnimator, onReset: (index: Int) -> Unit) {
        _isMovingTerminal.value = false
        if (animator.isRunning) {
            animator.pause()
        }

        if (_currentSimulationNode.value != null && _currentSimulationNodeIndex.value != _pathNodeList.last().index) {
            sendEvent(MainEvent.SetIsSimulation(false))
            myMap.uiSettings.isScrollGesturesEnabled = true
            if (_currentSimulationNodeIndex.value == _pathNodeList.last().index - 1) {
                _currentSimulationNode.value = _pathNodeList.last()
                _simulationLeftTime.value = 0
                _simulationLeftDistance.value = 0.0
                _bestPathTempList.clear()
                moveCameraEndNode()
            } else {

                // The walk keeps the index one behind the node it heads for, so the jump goes to the node after it.
                _currentSimulationNodeIndex.value = _currentSimulationNode.value!!.index + 1
                _currentSimulationNode.value = _pathNodeList[_currentSimulationNodeIndex.value]
                moveCameraPathNode(_currentSimulationNode.value!!.index)

                val startIndex =
                    _bestPathNodeList.indexOfFirst { it.index == _currentSimulationNodeIndex.value }
                _bestPathTempList =
                    _bestPathNodeList.slice(startIndex until _bestPathNodeList.size).toMutableList()
                _simulationLeftTime.value = _currentSimulationNode.value!!.remainingTime
                _simulationLeftDistance.value = _currentSimulationNode.value!!.remainingDistance
            }
        }
        onReset(_currentSimulationNodeIndex.value)
    }

    /**
     * Drops the saved remainder, refills the remaining distance, marks the simulation stopped,
     * unlocks scrolling and removes the simulation marker.
     */
    fun removeSimulationMarker() {
        _bestPathTempList.clear()
        _simulationLeftDistance.value = _totalDistance.value

        sendEvent(MainEvent.SetIsSimulation(false))
        _isMovingTerminal.value = false
        _disableStop.value = false
        sendEvent(MainEvent.SetIsSimulation(false))
        myMap.uiSettings.isScrollGesturesEnabled = true
        _simulationMarker?.let {
            it.remove()
            _simulationMarker = null
        }
    }

    /**
     * Pauses, starts a new search with the given accessibility choice and draws once it completes.
     * The following resets and the move to the start run right away, because the search runs in
     * its own coroutine.
     */
    fun changePath(animator: ValueAnimator = ValueAnimator(), td: Boolean) {
        if (animator.isRunning) {
            animator.pause()
        }
        getBestPath(td) {
            drawPath()
        }
        sendEvent(MainEvent.SetIsSimulation(false))
        myMap.uiSettings.isScrollGesturesEnabled = true
        _bestPathTempList.clear()
        moveCameraStartNode()

    }

    fun clearSpeed() {
        _simulationSpeed.value = 1.0
    }

    /**
     * Resolves the start, waypoints and end by id. An unknown start id keeps the current location
     * only if it already was the start, and unknown waypoints are dropped. A missing start or end
     * then returns to the navi map with a toast. The checks rely on the reducer having applied the
     * events when uiState is read.
     */
    fun startMapWayFinding(
        startPoint: String?, endPoint: String, stopOverPoints: Array<String>?, waitingTime: Int = 0,
        onToast: (Int) -> Unit
    ) {
        val start = startPoint; val end = endPoint; val middle = stopOverPoints
        // Find start node & find destination node
        if (start != null) {
            mainRepository.selectPoi(start, lastPosLatLng.value)?.let { startNode ->
                sendEvent(MainEvent.InputStartNode(startNode))
            } ?: kotlin.run {
                if (uiState.value.startNode == SearchPoi.currentLocation)
                    sendEvent(MainEvent.InputStartNode(SearchPoi.currentLocation))
            }
        }

        middle?.forEach {
            mainRepository.selectPoi(it, lastPosLatLng.value)?.let { middleNode ->
                sendEvent(MainEvent.InputMiddleNode(middleNode))
            }
        }

        mainRepository.selectPoi(end, lastPosLatLng.value)?.let { endNode ->
            sendEvent(MainEvent.InputEndNode(endNode))
        }

        // Complete search
        if (uiState.value.startNode == SearchPoi.empty && uiState.value.endNode == SearchPoi.empty) {
            sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
            onToast(R.string.toast_fail_route)
            return
        }
        if (uiState.value.startNode == SearchPoi.empty) {
            sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
            onToast(R.string.toast_enter_start)
            return
        }
        if (uiState.value.endNode == SearchPoi.empty) {
            sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
            onToast(R.string.toast_enter_destination)
            return
        }

        sendEvent(MainEvent.SetScreenState(ScreenState.NaviStart))
        getBestPath(waitingTime = waitingTime)
    }

    /**
     * Starts a single polling coroutine. Each pass fetches congestion, updates every POI that has
     * a marker, registers the click listener again and sleeps five minutes.
     */
    fun updateCongestion(context: Context) {
        logDebug("updateCongestion")
        if (updateJob?.isActive == true) {
            logDebug("updateCongestion already running, return")
            return
        }
        updateJob = viewModelScope.launch {
            while(isActive) {
                logDebug("updateCongestion running")
                val markerMap = mainRepository.markerMap
                val response = mainRepository.getCongestion()
                val congestionLevels = response?.data?.congestionLevels
                if (congestionLevels != null) {
                    for (congestion in congestionLevels) {
                        markerMap[congestion.poiDbId]?.let { marker ->
                            val markerTag = marker.tag as? MarkerTag ?: return@let
                            if (congestion.waitSec != null && congestion.level != null) {
                                // POIs with both a wait time and a level get priority -1, ranking
                                // them ahead of ordinary markers in overlap thinning.
                                markerTag.pathItem.priority = -1
                            }
                            // The old chip is removed before any redraw. The old marker is removed
                            // only when both the wait time and the level are present; otherwise it
                            // is kept and its icon is refreshed below.
                            if (congestion.waitSec != null && congestion.level != null) marker.remove()
                            markerTag.chipMarker?.remove()
                            val congestionLevel = when (congestion.level) {
                                "HIGH" -> CongestionLevel.HIGH
                                "MEDIUM" -> CongestionLevel.MEDIUM
                                "LOW" -> CongestionLevel.LOW
                                "EXTREME" -> CongestionLevel.EXTREME
                                else -> null
                            }
                            // Wait time in seconds, capped at one hour
                            val waitSec = minOf(congestion.waitSec?.toInt() ?: -1, 3600)
                            // E.g. 1500 s is stored as is, 5400 becomes 3600, and a missing wait
                            // becomes -1.
                            waitSecNodeIdMap[congestion.nodeDbId] = waitSec
                            waitSecPoiIdMap[congestion.poiDbId] = waitSec

                            // Its icon is used only when the marker is kept and refreshed below.
                            val preparedMarker = prepareMarker(markerTag.pathItem, false)

                            val poi = mainRepository.getPoi(congestion.poiDbId)
                            Log.d("waitSecNodeIdMap", "name : ${poi?.name} , waitSecNodeIdMap :${waitSecNodeIdMap[congestion.nodeDbId].toString()}")

                            // 기존 chipMarker 새로 생성
                            val chipBitmap = BitmapUtil.createChipBitmap(
                                checkNotNull(
                                    ContextCompat.getDrawable(
                                        context,
                                        getCongestionMarkerImg(congestionLevel, _currentLocale.value)
                                    )
                                ) { "Drawable not found" }
                            )
                            val chipPoi = mainRepository.getPoi(congestion.poiDbId)
                            val congestionText = chipPoi?.let {
                                if (congestion.level == null) {
                                    it.name
                                } else {
                                    val waitText = context.getString(R.string.congestion_wait)
                                    val minuteText = context.getString(R.string.minute)
                                    val orMoreText = context.getString(R.string.orMore)
                                    // E.g. 1500 s gives 25 minutes; 3600 gives 60, which adds the
                                    // "or more" suffix.
                                    val min = waitSec / 60
                                    if (min >= 60) {
                                        it.name + "\n" + "[$waitText $min$minuteText $orMoreText]"
                                    } else {
                                        it.name + "\n" + "[$waitText $min$minuteText]"
                                    }
                                }
                            }
                            // If the POI lookup returns null, no text is built. Nothing is
                            // re-added for this entry, so a removed marker stays off the map.
                            congestionText?.apply {
                                if (chipPoi != null) {
                                    val textBitmap = textToBitmap(
                                        congestionText,
                                        context,
                                        11f
                                    )

                                    val mergedBitmap = BitmapUtil.mergeChipAndTextBitmap(
                                        chipBitmap, textBitmap
                                    )

                                    // The chip starts hidden and sits at the location-marker
                                    // z-level.
                                    val markerOptions = MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromBitmap(mergedBitmap))
                                        .position(chipPoi.pathItemPosition)
                                        .anchor(0.5f, 0.5f)
                                        .visible(false)
                                        .contentDescription("혼잡 대기시간 ${congestion.waitSec}초")
                                        .zIndex(ZIndex.LocationMarker.index)

                                    // Copy Marker instead update marker.
                                    if (congestion.waitSec != null && congestion.level != null) {
                                        // The new chip becomes the tag's chip, and the updated
                                        // path item is saved to the repository and put into both
                                        // tags.
                                        val newMarker = myMap.addMarker(markerOptions)
                                        markerMap[congestion.poiDbId]?.tag =
                                            markerTag.copy(chipMarker = newMarker)

                                        val newPoi = markerTag.pathItem.copy(
                                            waitSec = congestion.waitSec,
                                            waitLength = congestion.waitLength,
                                            opnTm = congestion.opnTm,
                                            clsTm = congestion.clsTm,
                                            congestion = congestionToString(
                                                congestion.level ?: "", context
                                            )
                                        )
                                        mainRepository.setPoi(newPoi)
                                        val newMarkerTag = markerTag.copy(
                                            pathItem = newPoi, chipMarker = newMarker
                                        )
                                        newMarker?.tag = newMarkerTag
                                        markerMap[congestion.poiDbId]?.tag = newMarkerTag
                                        newMarker?.showInfoWindow()
                                    } else {
                                        // Without both values the marker keeps its place, gets the
                                        // fresh icon and loses its chip.
                                        marker.setIcon(preparedMarker.markerOptions.icon)
                                        marker.tag = markerTag.copy(chipMarker = null)
                                    }
                                }
                            }

                            // Called for every entry, but the redraw guard turns most calls in one
                            // pass into no-ops.
                            redrawPathItem()
                        }
                    }
                }

                setMarkerClickListener()
                // Refresh the congestion data every five minutes
                delay(5 * 60 * 1000)
            }
        }
    }

    /**
     * Keywords come from the given building, or from buildings 1, 2 and 3 when none is given. With
     * an area type, each building contributes the keywords of its first matching area; without
     * one, all areas contribute.
     */
    fun updateTrendingKeywords(buildingId: Int?, areaType: AreaType?): List<String> {
        val filteredTrendingKeywords = if (buildingId != null) {
            _trendingKeywords.data.filter { it.buildingId == buildingId }
        } else {
            // No building selected: fall back to the default buildings
            _trendingKeywords.data.filter { it.buildingId in listOf(1, 2, 3) }
        }

        return if (areaType != null) {
            filteredTrendingKeywords.flatMap { buildingData ->
                val matchingArea = buildingData.areas.find { it.areaType == areaType.type }
                matchingArea?.keywords?.map { it.name } ?: emptyList()
            }
        } else {
            filteredTrendingKeywords.flatMap { buildingData ->
                buildingData.areas.flatMap { area ->
                    area.keywords.map { it.name }
                }
            }
        }
    }

    /**
     * A null result keeps the previous keywords; onComplete runs either way.
     */
    fun getTrendingKeywords(onComplete: () -> Unit) {
        viewModelScope.launch {
            val fetchTrendingKeywords = mainRepository.getTrendingKeyword(locale = _currentLocale.value)
            if (fetchTrendingKeywords != null) {
                _trendingKeywords = fetchTrendingKeywords
            }
            onComplete()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops congestion polling when the view model is cleared.
        updateJob?.cancel()
    }

    /**
     * Holds prepared options and the bitmaps that were used, so addMarker can store them in the
     * marker's tag.
     */
    data class PreparedMarker(
        val markerOptions: MarkerOptions,
        val iconBitmap: Bitmap?,
        val textBitmap: Bitmap?,
        val pathItem: PathItem
    )
}
