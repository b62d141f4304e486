package com.alnedex.icnmap.viewmodel

import android.animation.ValueAnimator
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.compose.CameraPositionState
import com.alnedex.icnmap.MainActivity
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.POIDetailV2
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.TrackingState
import com.alnedex.icnmap.utils.ZIndex
import com.alnedex.navisdk.dijkstra.data.PathItem
import com.alnedex.navisdk.dijkstra.data.PathNode
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

/**
 * Holds map objects (route lines, route markers, the current-location marker) and the location and
 * simulation state that drive them; everything that touches myMap assumes it has been assigned.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val DELAY_TIME_CAMERA_QUICK_ANIMATION: Int = 100
    }

    private lateinit var mainRepository: MainRepository

    internal lateinit var myMap: GoogleMap

    private val _markerList = mutableStateListOf<Marker>()

    private lateinit var _cameraPositionState: MutableStateFlow<CameraPositionState>

    private val _lineList = mutableStateListOf<Polyline>()

    private val _pathNodeList = mutableStateListOf<PathNode>()

    private lateinit var _poiV2 : MutableStateFlow<POIDetailV2>

    private var _myLocationMarker: Marker? = null

    // 기초 보고있는 Location 관련 객체들
    private var _lastPosLatLng: MutableStateFlow<LatLng> = MutableStateFlow(MapUtil.icnStartPoint)

    private var prevCurrentLocationFloor = -1

    private val _isOnUndergroundShuttle = MutableStateFlow(false)

    private val _simulationLeftDistance = MutableStateFlow(0.0)

    private val _simulationLeftTime = MutableStateFlow(0)

    private var _lastBearing = 0f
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

            // `!!` turns a failed decode into an exception instead of a marker with no icon.
            val bitmap = BitmapFactory.decodeResource(
                this,
                markerIconId
            )!!
            // 56 is in dp; for example, density 2.75 gives a 154 x 154 px icon.
            val markerSize = 56
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (markerSize * MainActivity.density).roundToInt(),
                (markerSize * MainActivity.density).roundToInt(),
                true
            )

            // The marker keeps the last known bearing so a recreated marker doesn't snap back to
            // north; updateUserHeading relies on this having run, since it uses `!!` on the
            // marker.
            _myLocationMarker = myMap.addMarker(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                    .position(position)
                    .anchor(0.5f, 0.5f)
                    .rotation(_lastBearing)
                    .zIndex(ZIndex.LocationMarker.index)
            )
            // Both bitmaps are recycled only after the descriptor and marker have been built from
            // them, and they must not be used afterwards.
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
    private fun updateMarkerLocation(position: LatLng, marker: Marker) {
        // Each call starts a new 100 ms animator from wherever the marker currently is, so a call
        // during a running animation continues from the intermediate point.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val startPositionLat = marker.position.latitude
        val startPositionLng = marker.position.longitude

        valueAnimator.addUpdateListener { animation ->
            val v = animation.animatedFraction
            // Linear interpolation: at v = 0.5 the marker sits halfway, e.g. latitude 37.0 to 37.2
            // gives 37.1.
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

    private var _prevUpdateTimeForPosition = 0L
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

        // Expects a fresh animator per call: addUpdateListener adds a listener rather than
        // replacing one.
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
                // it at zoom 18 with the bearing fixed at 0.
                _cameraPositionState.value.position = CameraPosition(
                    nextPosition,
                    18f,
                    0f,  // bearing, Z축 기준 회전값
                    -35.2f // tilt, x축을 기준으로 회전
                )

            }

            this.duration = duration
            start()
        }

    }

    private fun updateUserHeading(heading: Float) {
        when (uiState.value.trackingState) {
            TrackingState.Normal -> {
                myMap.apply {
                    // Marker rotation is drawn relative to the rotated map, so the camera bearing
                    // is subtracted; camera 90 and heading 45 give 315 before normalizing.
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
            // In Tracking the map itself turns to the heading, so the marker stays unrotated at 0.
            TrackingState.Tracking -> {
                animateQuickCameraRotateTo(heading)
                _myLocationMarker!!.rotation = 0f
            }

        }
    }

    private fun animateQuickCameraRotateTo(bearing: Float) {
        Log.d(javaClass.simpleName, "animateQuickCameraRotateTo( bearing: $bearing " +
                "/ zoom: ${_cameraPositionState.value.position.zoom} )")
        with (CameraPosition.builder()) {
            target(lastPosLatLng.value)
            zoom(_cameraPositionState.value.position.zoom)
            bearing(bearing)
            tilt(_cameraPositionState.value.position.tilt)

            // A 100 ms animation keeps successive heading updates from lagging behind.
            myMap.animateCamera(CameraUpdateFactory.newCameraPosition(this.build()), DELAY_TIME_CAMERA_QUICK_ANIMATION, null)
        }
    }

    fun clearPrevPoiList() {
        mainRepository.poiMarkList.forEach { (_, markList) ->
            markList.forEach { marker ->
                marker.isVisible = false
            }
        }
    }

    private val prevPriorityList: MutableList<Int> =
        mutableListOf()

    fun clearPriority() {
        _pathNodeList.clear()
        val startPathItem = mainRepository.getPoi(uiState.value.startNode.nodeDbId)
        val endPathItem = mainRepository.getPoi(uiState.value.endNode.nodeDbId)

        // If either end node is not found, no priority is restored, yet the saved list is still
        // cleared.
        if (startPathItem != null && endPathItem != null) {
            // The first saved value belongs to the start node and the last to the end node; with
            // no saved values both fall back to 2.
            startPathItem.priority = prevPriorityList.firstOrNull() ?: 2
            endPathItem.priority = prevPriorityList.lastOrNull() ?: 2

            Log.d("d", "startPathItem.priority: $startPathItem")
            Log.d("d", "endPathItem.priority: $endPathItem")
        }

        prevPriorityList.clear()
    }

    fun clearCurrentPosThings() {
        _prevUpdateTimeForPosition = 0L
        _lastPosLatLng.value = MapUtil.icnStartPoint
        _isOnUndergroundShuttle.value = false
    }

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
            // -1 is the same "no floor yet" value the field starts with.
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

    fun restorePriority(pathItem: PathItem, prevPriority: MutableState<Int?>) {
        // Restores only when a value was saved, then clears it so the restore happens once.
        prevPriority.value?.run {
            pathItem.priority = this
            prevPriority.value = null
        }
    }

    fun setSheetState(sheetState: SheetState) {
        sendEvent(MainEvent.SetSheetState(sheetState))
    }

    suspend fun setPathItem(
        floor: Int,
        onCallBack: () -> Unit = { },
        visible: Boolean = false
    ) {
        try {
            //전체경로가져오기
            val totalPoiList = mainRepository.totalPathItem

            // `!!` throws for an unknown floor; the catch below absorbs it. Items are handled in
            // ascending priority.
            val pathItems = totalPoiList[floor]!!.sortedBy { it.priority }
            // pathItem 을 다 만들기 위한 병렬처리를 위한 세팩

            // 다중 스레드 작업을 수행할 Semaphore 생성 (사용)
            val semaphore = Semaphore(10)

            val preparedMarker = withContext(Dispatchers.IO) {
                preparedMarkers(pathItems, semaphore, visible)
            }

            //martkers to Map
            withContext(Dispatchers.Main) {
                showPathItemMarkers(preparedMarker, floor)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not loading failed.
        onCallBack()
    }
}
