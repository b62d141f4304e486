/*
 * Handles a map marker tap, choosing one of three paths from the marker's MarkerTag and the
 * view-model state, and does nothing while a stopover is being added. Markers whose POI id is a
 * key in waitSecPoiIdMap look up the POI by node and open the small sheet. Named markers other
 * than the one tapped last are looked up and passed to route inputs in the departure, stopover or
 * arrival screens. They are then enlarged, recolored and kept in _clickedMarker with priority
 * zero. Anything else, including a second tap on the same node, clears the focus, hides the sheet
 * and resets the selected POI.
 */
package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.util.Log
import com.google.android.gms.maps.model.Marker
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.utils.BitmapUtil
import com.alnedex.icnmap.utils.MarkerDialogState
import com.alnedex.icnmap.utils.POISize
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.TrackingState
import com.alnedex.icnmap.utils.markerToMarkerTag
import com.alnedex.navisdk.data.SearchPoi

/**
 * @param clickedMarker 클릭된 마커
 */
suspend fun MainViewModel.handleMarkerClick(clickedMarker: Marker) {
    // 경유지 추가 중에는 마커 클릭을 처리하지 않음
    if (uiState.value.addStopoverState) return
    // Safe cast: a marker whose tag is missing or not a MarkerTag yields null, which fails the
    // named-marker test below.
    val clickedMarkerTag = clickedMarker.tag as? MarkerTag
    // Tag of the marker tapped last, compared by nodeDbId to detect a second tap on the same
    // place.
    val previousClickedMarkerTag = _clickedMarker?.tag as? MarkerTag

    Log.d(
        "ICNMAP_MARKER_CLICK",
        "tag : ${clickedMarkerTag?.pathItem?.nodeDbId} / ${clickedMarkerTag?.pathItem?.name} / ${clickedMarkerTag?.pathItem?.pathItemPosition}  / ${clickedMarkerTag?.pathItem?.waitLength} / ${clickedMarkerTag?.pathItem?.waitSec}"
    )

    // This branch is checked before the toggle test, so tapping such a marker again does not
    // deselect it.
    if (waitSecPoiIdMap.containsKey(clickedMarkerTag?.pathItem?.poiDbId)) {

        mainRepository.selectPoi(
            _showingFloor.value.toInt(),
            clickedMarkerTag?.pathItem?.nodeDbId!!,
            lastPosLatLng.value,
            uiState.value.isMyLocationEnabled
        )?.let {
            // Stored as returned, without the marker's wait or opening-hour fields.
            _selectPoi.value = it
            sendLocationRequest(it.poiDbId, "1.0.0")
        }
        // Sheet and tracking change even when the lookup above returns null.
        sendEvent(MainEvent.SetSheetState(SheetState.Little))
        sendEvent(MainEvent.SetTrackingState(TrackingState.Normal))
    } else if (clickedMarkerTag != null && clickedMarkerTag.pathItem.name.isNotEmpty()
        // 이전에 클릭된 마커와 같은 마커를 다시 누르면 선택 해제
        && !(_clickedMarker != null
                && previousClickedMarkerTag?.pathItem?.nodeDbId == clickedMarkerTag.pathItem.nodeDbId)
    ) {

        val nodeDbId = clickedMarkerTag.pathItem.nodeDbId
        // In simulation, real-time direction or tutorial screens, every path of this branch
        // returns, so the click never reaches POI selection below.
        if (
            uiState.value.screenState == ScreenState.Simulation || uiState.value.screenState == ScreenState.RealTimeDirection
            || uiState.value.screenState == ScreenState.Tutorial
        ) { //실내 시뮬레이션
            if (uiState.value.screenState != ScreenState.NaviMap && uiState.value.screenState != ScreenState.NaviStart) {
                return
            }
            sendEvent(
                MainEvent.SetMarkerDialogState(MarkerDialogState.Poi, clickedMarker)
            )
            sendEvent(MainEvent.SetSheetState(SheetState.Little))
            return
        } else {
            mainRepository.selectPoi(
                _showingFloor.value.toInt(),
                nodeDbId,
                lastPosLatLng.value,
                uiState.value.isMyLocationEnabled
            )?.let {
                // The marker's own wait and opening-hour values replace those from the lookup,
                // while the location request still uses the looked-up poiDbId.
                _selectPoi.value = it
                    .copy(
                        waitSec = clickedMarkerTag.pathItem.waitSec,
                        waitLength = clickedMarkerTag.pathItem.waitLength,
                        opnTm = clickedMarkerTag.pathItem.opnTm,
                        clsTm = clickedMarkerTag.pathItem.clsTm,
                    )
                // A place picked on the map: its location log goes out.
                sendLocationRequest(it.poiDbId, "1.0.0")
                // In the route-input screens, the selected POI fills the start, stopover or end
                // field.
                when (uiState.value.screenState) {
                    ScreenState.NaviDepart -> {
                        sendEvent(MainEvent.InputStartNode(_selectPoi.value))

                    }

                    ScreenState.NaviStopOver -> {
                        sendEvent(MainEvent.InputMiddleNode(_selectPoi.value))
                    }

                    ScreenState.NaviArrive -> {
                        sendEvent(MainEvent.InputEndNode(_selectPoi.value))
                    }

                    else -> {

                    }
                }
            } ?: run {
                // With no POI found, route-input screens show the no-detail toast and stop, while
                // other screens still go on to highlight the marker.
                when (uiState.value.screenState) {
                    ScreenState.NaviDepart, ScreenState.NaviStopOver, ScreenState.NaviArrive -> {
                        sendToastNoDetail()
                        return
                    }

                    else -> {}
                }
            }

            // Enlarges the marker to the clicked size with a bold font, then recolors it from its
            // tag.
            if (!waitSecPoiIdMap.containsKey(clickedMarkerTag.pathItem.poiDbId)) {
                // 새로 클릭된 마커
                BitmapUtil.changeSize(
                    clickedMarker,
                    POISize.CLICKED,
                    textSize = 0f,
                    font = R.font.pretendard_bold,
                    getApplication<Application>().applicationContext
                )
                clickedMarkerTag.let {
                    BitmapUtil.changeSizeWithColor(
                        clickedMarker,
                        it,
                        getApplication<Application>().applicationContext,
                        0,
                        0f
                    )
                }
            }
            // Kept so the next tap can be compared against it at the top.
            _clickedMarker = clickedMarker
            if (!_clickedMarker!!.isVisible) {
                _clickedMarker!!.isVisible = true
            }
            // For example, a path item with priority 3 leaves 3 in prevClickedPriority and drops
            // to priority 0 while selected.
            markerToMarkerTag(_clickedMarker)?.pathItem?.apply {
                prevClickedPriority.value = priority
                priority = 0

                Log.i(
                    "MARKER_PRIORITY",
                    "clicked Marker : ${name}\n이전 중요도: $prevClickedPriority\n터치 이후 중요도 : $priority"
                )
            }
            sendEvent(
                MainEvent.SetScreenState(
                    ScreenState.Idle
                )
            )
            // Route-input screens get no sheet or tracking change, and any other state opens the
            // small sheet and resets tracking.
            if (uiState.value.screenState == ScreenState.NaviDepart || uiState.value.screenState == ScreenState.NaviStopOver ||
                uiState.value.screenState == ScreenState.NaviArrive
            ) {
            } else {

                sendEvent(MainEvent.SetSheetState(SheetState.Little))
                sendEvent(MainEvent.SetTrackingState(TrackingState.Normal))
            }
        }

    } else {
        Log.d("TAG", "ICNMAP_MARKER_CLICK: 취소")
        clearFocusMarker()
        // Reached for an untagged or unnamed marker or a second tap on the same node, and the
        // selected POI is reset to SearchPoi.empty.
        sendEvent(MainEvent.SetSheetState(SheetState.None))
        _selectPoi.value = SearchPoi.empty
    }
}
