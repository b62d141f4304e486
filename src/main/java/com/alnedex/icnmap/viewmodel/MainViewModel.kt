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

class MainViewModel(application: Application) : AndroidViewModel(application) {
    private val disableStop = MutableStateFlow(false)

    private var myMap: GoogleMap? = null

    private var clickedMarker: Marker? = null
    private var lastBearing = 0f
    private var myLocationMarker: Marker? = null
    private var outOfRouteTime = 0L
    private var prevUpdateTimeForPosition = 0L
    private var simulationMarker: Marker? = null
    private var isRedrawing = false
    private var updateJob: Job? = null

    private val markerList = mutableStateListOf<Marker>()
    private var terminalMove = TerminalMove.Init
    private val currentRenderingGeoJson = mutableStateListOf<Int>()
    private val currentLocale = MutableStateFlow("ko")
    private val currentAreaType = MutableStateFlow<AreaType?>(null)

    /**
     * Starts with a single T1toT2 entry. toList gives this flow its own list instead of sharing
     * MapUtil.terminalNode.
     */
    private val shuttleNodeList = MutableStateFlow(
        listOf(TerminalMove.T1toT2 to MapUtil.terminalNode.toList())
    )
    private val originalPoiList = MutableStateFlow<List<SearchPoi>>(emptyList())
    private val searchPoiList = MutableStateFlow<List<SearchPoi>>(emptyList())

    private val lastPosLatLng = MutableStateFlow(MapUtil.icnStartPoint)
    /**
     * myFloor/myLocation and showingFloor/showingLocation start at the same values (5 and 1) and
     * are kept in separate flows, so one can change without the other.
     */
    private val myFloor = MutableStateFlow(5)
    private val myLocation = MutableStateFlow(1)

    private val showingFloor = MutableStateFlow(5)
    private val showingLocation = MutableStateFlow(1)

    private val _isTd = MutableStateFlow(false)

    private var prevCurrentLocationFloor = -1

    private val _isOnUndergroundShuttle = MutableStateFlow(false)

    private val reducer = MainReducer(MainState.init())

    private val isInit = MutableStateFlow(true) // 현재 지도 로딩중인지 알아내는 변수
    private val isMovingTerminal = MutableStateFlow(false) // 현재 지상/지하 층 1, 2, 3 누를 시 출발점이 T1, T2 사이를 이동중인지 알게 해주는 변수
    private val isDrawing = MutableStateFlow(false)

    private val showErrorToast = MutableStateFlow(false)

    private val enterType = MutableStateFlow(EnterType.StartMap.type)

    /**
     * The starting camera uses zoom 18, tilt 0 and bearing -35.2, the same bearing that
     * resetCameraBearing defaults to. Change both together or a reset will visibly rotate the map.
     */
    private val cameraPositionState = MutableStateFlow(
        CameraPositionState(
            position = CameraPosition(lastPosLatLng.value, 18F, 0f, -35.2f)
        )
    )

    /**
     * SearchScreen
     */
    private var trendingKeywords = TendingKeywordsResponse.EMPTY

    // Category Data
    private val categoryList = mutableStateListOf<CategoryResponse.Data>()
    /**
     * Set only through init(repository). Any call such as getGeoJsonList before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainRepository: MainRepository

    private var allMarkersInFloor: List<Marker> = ArrayList()

    private val categoryIdList = mutableStateListOf<Int>()
    /**
     * Thirteen flags, all enabled at start. Reading an index past 12 throws, so the list length
     * must match the number of categories it is indexed by.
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
    /**
     * Read-only view. The inner states stay mutable, so a caller can still flip a flag through it.
     */
    val isCategoryEnabled = _isCategoryEnabled.asStateFlow()

    val waitSecNodeIdMap = HashMap<Int, Int>()
    val waitSecPoiIdMap = HashMap<Int, Int>()

    // 최단거리 찾을 때 필요한 변수
    private val prevCategoryPriorityList = mutableListOf<Int>()
    private val prevPriorityList = mutableListOf<Int>()

    /**
     * route Data & line Data
     */
    private val lineList = mutableStateListOf<Polyline>()
    private var bestPathPolyline: List<HashMap<Int, List<NodeItem>>> = ArrayList()
    private var bestPathNodeList: List<PathNode> = ArrayList()
    private var bestPathTempList: List<PathNode> = ArrayList()
    private val totalDistance = MutableStateFlow(0.0)

    private val simulateLocation = MutableStateFlow(1)
    private val simulationLeftDistance = MutableStateFlow(0.0)
    private val simulationLeftTime = MutableStateFlow(0)
    private val totalTime = MutableStateFlow(0)
    private val realTimeDirectionLeftDistance = MutableStateFlow(0.0)
    private val realTimeDirectionLeftTime = MutableStateFlow(0)
    private val startNodeFloor = MutableStateFlow(-1)

    private val currentRealTimeDirectionNode = MutableStateFlow<PathNode?>(null)

    private val pathNodeList = mutableStateListOf<PathNode>()

    /**
     * Search시 사용하는 POI
     */
    private val selectPoi = MutableStateFlow(SearchPoi.empty)
    private val poiV2 = MutableStateFlow(POIDetailV2.EMPTY)

    /**
     * Simulation
     */
    private var currentSimulationNode: MutableStateFlow<PathNode?> = MutableStateFlow(null)
    private val currentSimulationNodeIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    private val simulationSpeed: MutableStateFlow<Double> = MutableStateFlow(1.0)

    /**
     * CategorySearchScreen
     */
    private val _categoryPoiList = MutableStateFlow<List<SearchPoi>>(emptyList())
    val categoryPoiList = _categoryPoiList.asStateFlow()

    private val categoryMarkerList = mutableStateListOf<Marker>()

    private val _selectedCategory = MutableStateFlow<CategoryResponse.Data?>(null)

    /**
     * Assigned only in the init block below, which runs after this declaration, so it is always
     * set before any method can read it.
     */
    private var span: StyleSpan

    init {
        val bitmap = BitmapFactory.decodeResource(
            application.resources,
            R.drawable.ic_polyline_arrow
        )
        val density = MainActivity.density
        // Arrow size is 12 by 22 dp, scaled to pixels by screen density and rounded. At density
        // 2.625 that gives 31.5 → 32 by 57.75 → 58 pixels, with filtering on.
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (12 * density).roundToInt(),
            (22 * density).roundToInt(),
            true
        )

        val style = TextureStyle
            .newBuilder(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
            .build()
        // The arrow texture is stamped along a stroke of this color, so every route line drawn
        // with this span shows repeated arrows.
        span = StyleSpan(
            StrokeStyle.colorBuilder(-0xff9d0a)
                .stamp(style)
                .build()
        )

        scaledBitmap.recycle()
    }

    /**
     * StartSearchScreen
     */
    val startSearchKeyword = MutableStateFlow("")

    /**
     * EndSearchScreen
     */
    val endSearchKeyword = MutableStateFlow("")

    /**
     * SelectedAreaScreen
     */
    var prevClickedPriority = mutableStateOf<Int?>(null)

    /**
     * Must run before any repository-backed call; calling it again replaces the repository.
     */
    fun init(repository: MainRepository) {
        this.mainRepository = repository
    }

    fun getGeoJsonList(): List<GeoJsonInfo> = this.mainRepository.getGeoJsonList()

    fun getDisableStop(): StateFlow<Boolean> = disableStop

    fun getTerminalMove(): TerminalMove = terminalMove

    /**
     * Returns the live snapshot list itself, not a copy, so callers see later changes to it.
     */
    fun getCurrentRenderingGeoJson(): List<Int> = currentRenderingGeoJson

    fun getCurrentLocale(): StateFlow<String> = currentLocale

    fun getCurrentAreaType(): StateFlow<AreaType?> = currentAreaType

    fun getShuttleNodeList(): StateFlow<List<Pair<TerminalMove, List<Int>>>> = shuttleNodeList

    fun getSearchPoiList(): StateFlow<List<SearchPoi>> = searchPoiList

    fun getLastPosLatLng(): StateFlow<LatLng> = lastPosLatLng

    fun getMyFloor(): StateFlow<Int> = myFloor

    fun getMyLocation(): StateFlow<Int> = myLocation

    fun getShowingFloor(): StateFlow<Int> = showingFloor

    fun getShowingLocation(): StateFlow<Int> = showingLocation

    fun isTd(): StateFlow<Boolean> = _isTd

    fun isOnUndergroundShuttle(): StateFlow<Boolean> = _isOnUndergroundShuttle

    fun getUiState() = reducer.uiState

    /**
     * Only the bearing changes; target, zoom and tilt are copied from the current camera. Does
     * nothing while no map is attached.
     */
    private fun resetCameraBearing(bearing: Float = -35.2f) {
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

    companion object {
        const val DEFAULT_WAIT_SEC = 600
    }

}
