/*
 * Holds every value the main screen draws from as one immutable snapshot that implements UiState,
 * plus an init factory for the starting values. It covers sheet, screen, tracking and navigation
 * modes, toast data, map toggles and a route made of start, middle and end nodes. A parallel set
 * of pre-prefixed nodes has the same shape. Because this is a data class, copy() is shallow: a
 * copied state keeps the same middleNodes and preMiddleNodes list objects.
 */
package com.alnedex.icnmap.intent

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alnedex.icnmap.utils.MarkerDialogState
import com.alnedex.icnmap.utils.NaviState
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.TrackingState
import com.alnedex.navisdk.data.SearchPoi

/**
 * Both middle-node lists can be changed in place, and doing so does not assign a new MainState, so
 * a StateFlow holding this state does not emit for that change alone.
 */
data class MainState(
    val sheetState: SheetState,
    val screenState: ScreenState,
    val trackingState: TrackingState,
    val naviState: NaviState,
    val addStopoverState: Boolean,
    val isMyLocationEnabled: Boolean,
    val isRunningSimulation: Boolean,
    val isMovingTerminal: Boolean,
    val showToast: Boolean,
    val toastMsg: Int,
    val toastFloor: String,
    val startNode: SearchPoi,
    val middleNodes: SnapshotStateList<SearchPoi>,
    val endNode: SearchPoi,
    val preStartNode: SearchPoi,
    val preMiddleNodes: MutableList<SearchPoi>,
    val preEndNode: SearchPoi,
    val isShowCategoryButton: Boolean,
    val isShowReFilterBtnButton: Boolean,
    val markerDialogState: MarkerDialogState,
    val isLocationExpanded: Boolean,
    val isFloorExpanded: Boolean, ) : UiState {
    companion object {
        /**
         * Starts on the tutorial screen with no sheet, dialog or navigation, and with empty route
         * nodes. The toast is hidden with message 0 and an empty floor, and only the category
         * button is shown. Each call builds new lists, so separate init() states never share their
         * middle-node lists.
         */
        fun init(): MainState {
            return MainState(
                sheetState = SheetState.None,
                screenState = ScreenState.Tutorial,
                trackingState = TrackingState.Normal,
                naviState = NaviState.None,
                addStopoverState = false,
                isMyLocationEnabled = false,
                isRunningSimulation = false,
                isMovingTerminal = false,
                showToast = false,
                toastMsg = 0,
                toastFloor = "",
                startNode = SearchPoi.empty,
                middleNodes = mutableStateListOf(),
                endNode = SearchPoi.empty,
                preStartNode = SearchPoi.empty,
                preMiddleNodes = mutableListOf(),
                preEndNode = SearchPoi.empty,
                isShowCategoryButton = true,
                isShowReFilterBtnButton = false,
                markerDialogState = MarkerDialogState.None,
                isLocationExpanded = false,
                isFloorExpanded = false)
        }
    }
}
