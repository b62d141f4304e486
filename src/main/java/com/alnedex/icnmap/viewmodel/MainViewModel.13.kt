package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.BitmapUtil
import com.alnedex.icnmap.utils.CongestionLevel
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.ZIndex
import com.alnedex.icnmap.utils.congestionToString
import com.alnedex.icnmap.utils.getCongestionMarkerImg
import com.alnedex.icnmap.utils.textToBitmap
import com.alnedex.navisdk.data.SearchPoi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Both lateinit properties must be assigned before any method here runs.
     */
    lateinit var mainRepository: MainRepository

    lateinit var myMap: GoogleMap
    private var waitSecNodeIdMap = HashMap<Int, Int>()
    private var updateJob: Job? = null

    private var _currentLocale = MutableStateFlow("")

    companion object

    fun startMapWayFinding(
        start: String?, end: String, middle: Array<String>?, waitingTime: Int,
        onToast: (Int) -> Unit
    ) {
        // Find start node & find destination node
        if (start != null) {
            // If the start lookup fails, a current-location start is sent again. Any other
            // previous start node is left unchanged.
            mainRepository.selectPoi(start, lastPosLatLng.value)?.let { startNode ->
                sendEvent(MainEvent.InputStartNode(startNode))
            } ?: kotlin.run {
                if (uiState.value.startNode == SearchPoi.currentLocation)
                    sendEvent(MainEvent.InputStartNode(SearchPoi.currentLocation))
            }
        }

        // Middle points that cannot be resolved are dropped, and the rest keep their order.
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

    fun updateCongestion(context: Context) {
        logDebug("updateCongestion")
        // Only one polling loop may run at a time. A repeated call while the loop is active
        // returns here, so the listener and markers are not refreshed twice.
        if (updateJob?.isActive == true) {
            logDebug("updateCongestion already running, return")
            return
        }
        updateJob = viewModelScope.launch {
            // The loop ends when viewModelScope is cancelled. The delay at the bottom is where
            // that cancellation takes effect.
            while(isActive) {
                logDebug("updateCongestion running")
                val markerMap = mainRepository.markerMap
                // A null response or a response with no levels skips all updates for this cycle,
                // but the loop keeps polling.
                val response = mainRepository.getCongestion()
                val congestionLevels = response?.data?.congestionLevels
                if (congestionLevels != null) {
                    for (congestion in congestionLevels) {
                        // Congestion entries whose POI has no marker, or whose tag is not a
                        // MarkerTag, are skipped.
                        markerMap[congestion.poiDbId]?.let { marker ->
                            val markerTag = marker.tag as? MarkerTag ?: return@let
                            if (congestion.waitSec != null && congestion.level != null) {
                                // Priority is set to -1 only when both the wait time and the level
                                // are present. This is the same condition that selects the
                                // chip-marker path below.
                                markerTag.pathItem.priority = -1
                            }
                            // The old marker and its chip are removed before any redraw. Each path
                            // below then adds exactly one replacement.
                            marker.remove()
                            markerTag.chipMarker?.remove()
                            // Level strings that are not recognised map to null. The congestion
                            // image helper receives that null.
                            val congestionLevel = when (congestion.level) {
                                "HIGH" -> CongestionLevel.HIGH
                                "MEDIUM" -> CongestionLevel.MEDIUM
                                "LOW" -> CongestionLevel.LOW
                                "EXTREME" -> CongestionLevel.EXTREME
                                else -> null
                            }
                            // Wait time in seconds, capped at one hour
                            val waitSec = minOf(congestion.waitSec?.toInt() ?: -1, 3600)
                            // A missing wait time is stored as -1, and anything longer is capped
                            // at 3600. For example, 5000 seconds becomes 3600.
                            waitSecNodeIdMap[congestion.nodeDbId] = waitSec
                            waitSecPoiIdMap[congestion.poiDbId] = waitSec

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
                                    val text0 = context.getString(R.string.congestion_wait)
                                    val text1 = context.getString(R.string.minute)
                                    val text2 = context.getString(R.string.orMore)
                                    val min = waitSec / 60
                                    // This branch is reached only when the wait hits the one-hour
                                    // cap, since 3600 / 60 = 60 minutes. A wait of 3599 seconds
                                    // shows 59 minutes with no "or more" suffix.
                                    if (min >= 60) {
                                        it.name + "\n" + "[$text0 $min$text1 $text2]"
                                    } else {
                                        it.name + "\n" + "[$text0 $min$text1]"
                                    }
                                }
                            }
                            // If the POI lookup returns null, no text is built. Nothing is
                            // re-added for this entry, so its removed marker stays off the map.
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

                                    val markerOptions = MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromBitmap(mergedBitmap))
                                        .position(chipPoi.pathItemPosition)
                                        .anchor(0.5f, 0.5f)
                                        .visible(false)
                                        .contentDescription("혼잡 대기시간 ${congestion.waitSec}초")
                                        .zIndex(ZIndex.LocationMarker.index)

                                    // Copy Marker instead update marker.
                                    if (congestion.waitSec != null && congestion.level != null) {
                                        // addMarker may return null, which is why the new marker
                                        // is used with safe calls.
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
                                        // Storing the copied item means later getPoi calls return
                                        // the new wait and open times.
                                        mainRepository.setPoi(newPoi)
                                        val newMarkerTag = markerTag.copy(
                                            pathItem = newPoi, chipMarker = newMarker
                                        )
                                        newMarker?.tag = newMarkerTag
                                        // The map entry ends up tagged with the updated path item
                                        // and the new chip marker. This replaces the partial tag
                                        // set just above.
                                        markerMap[congestion.poiDbId]?.tag = newMarkerTag
                                        newMarker?.showInfoWindow()
                                    } else {
                                        myMap.addMarker(preparedMarker.markerOptions)
                                    }
                                }
                            }

                            redrawPathItem()
                        }
                    }
                }

                // The click listener is re-registered every cycle, even when no data arrived.
                setMarkerClickListener()
                // Refresh the congestion data every five minutes
                delay(5 * 60 * 1000)
            }
        }
    }
}
