package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.graphics.Point
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.model.request.SendRoutesRequest
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.fadeInMarker
import com.alnedex.icnmap.utils.fadeOutMarker
import com.alnedex.navisdk.dijkstra.data.PathNode
import com.alnedex.navisdk.utils.isPointInPolygon
import java.math.BigInteger
import java.util.Locale
import kotlin.math.hypot
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var mainRepository: MainRepository

    private lateinit var myMap: GoogleMap

    private var _clickedMarker: Marker? = null

    private fun fadeOutAreaTypeMarker(currentAreaType: AreaType) {
        mainRepository.getPoiMarkList()[_showingFloor.value]
            ?.filter {
                val markerTag = it.tag as? MarkerTag
                // Only markers that have an image and belong to another area type are faded out.
                markerTag != null && (markerTag.pathItem.areaType != currentAreaType.type && markerTag.pathItem.imageUrl != null)
            }?.toMutableList()?.forEach { marker ->
                marker.fadeOutMarker()
                (marker.tag as? MarkerTag)?.chipMarker?.fadeOutMarker()
            }
    }

    private fun fadeInAreaTypeMarker(currentAreaType: AreaType) {
        _categoryMarkerList.filter {
            // Every marker in _categoryMarkerList must carry a MarkerTag, because this cast throws
            // otherwise.
            val markerTag = it.tag as MarkerTag
            markerTag.pathItem.areaType == currentAreaType.type
        }.forEach { marker ->
            marker.fadeInMarker()
        }
    }

    private var isRedrawing = false

    fun redrawPathItem() {
        // isRedrawing is only set once the coroutine starts, and it stays true through the delays
        // below. Calls made during that time are dropped rather than queued.
        if (isRedrawing) return

        var time = System.currentTimeMillis()
        val poiMarkerList = if (_currentAreaType.value != null) {
            (mainRepository.getPoiMarkList()[_showingFloor.value]?.filter {
                (it.tag as? MarkerTag)?.pathItem?.areaType == _currentAreaType.value?.type
            } ?: emptyList()).toMutableList()
        } else {
            // With no area type selected, every marker on the floor is considered. A floor with no
            // markers ends the redraw.
            mainRepository.getPoiMarkList()[_showingFloor.value] ?: return
        }


        viewModelScope.launch {
            isRedrawing = true

            delay(200)

            val filteredMarkers = processMarkers(poiMarkerList)

            optimizeMarkerVisibility(filteredMarkers)

            // In Simulation the lock is held for 1500 ms instead of 200 ms, so redraws fire less
            // often.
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

    private fun processMarkers(poiMarkerList: List<Marker>): HashMap<Marker, Point> {
        val result = HashMap<Marker, Point>()
        val projection = myMap.projection
        val visibleRegion = projection.visibleRegion

        for (marker in poiMarkerList) {
            val markerTag = (marker.tag as? MarkerTag) ?: continue
            val pathItem = markerTag.pathItem

            // Markers whose node is on the current path stay shown and skip the overlap pass,
            // unless the node is still waiting in waitSecNodeIdMap.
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
                // Markers whose category is in _categoryIdList are left exactly as they are,
                // neither shown nor hidden here.
                if (_categoryIdList.contains(pathItem.categoryDbId)) {
                    continue
                }

                if (pathItem.pathItemPosition.isPointInPolygon(visibleRegion)) {
                    result[marker] = projection.toScreenLocation(marker.position)
                } else {
                    // An off-screen clicked marker stays visible.
                    if (marker.isVisible && marker != _clickedMarker) {
                        marker.fadeOutMarker()
                        markerTag.chipMarker?.fadeOutMarker()
                    }
                }
            }
        }
        return result
    }

    private fun optimizeMarkerVisibility(filteredMarkers: HashMap<Marker, Point>) {
        val chosenMarkers = HashSet<Marker>()

        while (filteredMarkers.isNotEmpty()) {
            // Greedy pass: the entry with the lowest priority value wins each round, and a missing
            // priority counts as 0. Ties go to whichever entry the HashMap iterates first.
            val currentMarker =
                filteredMarkers.entries.minByOrNull { (it.key.tag as? MarkerTag)?.pathItem?.priority ?: 0 }
                ?: break

            // Every other marker closer than 120 px to the winner is dropped from the candidates,
            // so later rounds never reconsider it.
            filteredMarkers.entries.removeAll { entry ->
                if (entry.key == currentMarker.key) return@removeAll false

                val distance = hypot(
                    (currentMarker.value.x - entry.value.x).toDouble(),
                    (currentMarker.value.y - entry.value.y).toDouble()
                )

                // Distance is in screen pixels. For example, points (100,100) and (170,190) are
                // hypot(70, 90) ≈ 114 apart, so the second marker is hidden.
                if (distance < 120) {
                    processOverlappingMarker(entry.key)
                    true
                } else {
                    false
                }
            }

            // A winner that is still mid-fade (alpha below 1) gets faded in again.
            if (!currentMarker.key.isVisible || currentMarker.key.alpha < 1.0F) {
                currentMarker.key.fadeInMarker()
                (currentMarker.key.tag as? MarkerTag)?.chipMarker?.fadeInMarker()
            }

            chosenMarkers.add(currentMarker.key)
            filteredMarkers.remove(currentMarker.key)
        }
    }

    private fun processOverlappingMarker(marker: Marker) {
        // The clicked marker and the start, end and via-point POIs are never hidden by overlap.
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

    private var _currentLocale = MutableStateFlow(Locale.getDefault().language)
    private var _isTd = MutableStateFlow(false)
    private var _showingFloor = MutableStateFlow(0)
    private var _currentAreaType = MutableStateFlow(null as AreaType?)
    private var _categoryIdList = mutableStateListOf<Int>()

    //위치 팝업 리스너 지연 처리용
    private var waitSecNodeIdMap = hashMapOf<Int, Int>()

    //중복 마커 구분용
    private val _pathNodeList = mutableStateListOf<PathNode>()
    private var _categoryMarkerList = mutableStateListOf<Marker>()


    fun sendRoutesLogs(action: String = "ROUTE_SEARCH") {
        //경유폴리를 라우트에 값넣어 보내줘야한다.
        val viaNodes = uiState.value.middleNodes.mapIndexed { i, poi ->
            SendRoutesRequest.Route.ViaPoint(poi.poiDbId, i)
        }

        viewModelScope.launch {
            // Start and end are read when the coroutine runs, while via points were captured
            // before launch.
            mainRepository.sendRoutesLogs(
                languageCode = _currentLocale.value,
                version = "1.0.0",
                action = action,
                optionType = if (_isTd.value) "ACCESSIBILITY" else "GENERAL",
                startOdPointId = uiState.value.startNode.poiDbId,
                viaPoints = viaNodes,
                destinationOdPointId = uiState.value.endNode.poiDbId
            )
        }
    }
}
