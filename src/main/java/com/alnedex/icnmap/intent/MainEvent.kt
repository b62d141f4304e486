/*
 * Defines every event the main screen can raise, as one sealed hierarchy that implements UiEvent.
 * Events without data are singleton objects. Events that carry a terminal, category, point of
 * interest, map or state value are data classes, so two events with the same values compare equal.
 */
package com.alnedex.icnmap.intent

import androidx.annotation.StringRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.alnedex.icnmap.model.Terminal2
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.icnmap.utils.ChangeType
import com.alnedex.icnmap.utils.MarkerDialogState
import com.alnedex.icnmap.utils.NaviState
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.TrackingState
import com.alnedex.navisdk.data.SearchPoi

/**
 * Being sealed, all subclasses live here, so a `when` over MainEvent can be exhaustive without an
 * else branch.
 */
sealed class MainEvent : UiEvent {
    /**
     * Plain objects have one instance each, so matching them in a `when` needs no payload check.
     */
    object ClickMyLocationButton : MainEvent()
    data class ClickTerminalButton(val terminal: Terminal2) : MainEvent()
    data class ClickCategoryButton(val category: CategoryResponse.Data) : MainEvent()
    data class ClickAreaButton(val areaType: AreaType) : MainEvent()
    data class ClickFloorButton(val floor: Int) : MainEvent()
    data class FindRoute(val isTd: Boolean) : MainEvent()
    object FailFindRoute : MainEvent()
    data class SetFloorExpanded(val isFloorExpanded: Boolean) : MainEvent()
    data class SetLocationExpanded(val isLocationExpanded: Boolean) : MainEvent()
    data class ShowCategoryButton(val isShow: Boolean) : MainEvent()
    data class SetIsSimulation(val isRunningSimulation: Boolean) : MainEvent()
    data class ShowReFilterButton(val isShow: Boolean) : MainEvent()
    data class ClickInfoButton(val selectPoi: SearchPoi) : MainEvent()
    data class ClickReFilterButton(val category: CategoryResponse.Data) : MainEvent()

    object FindMyLocation : MainEvent()
    object FromNaviToMain : MainEvent()
    object FromNaviToSimulation : MainEvent()
    object FromSimulationToNavi : MainEvent()
    object FromMainToNavi : MainEvent()
    object FromNaviToRealTimeDirection : MainEvent()
    object CloseSheet : MainEvent()
    /**
     * Both msg and floor have defaults, so an event that only sets isShow can omit them. msg is
     * marked as a string resource id.
     */
    data class ToastOnOff(val isShow : Boolean, @StringRes val msg : Int = 0, val floor : String = "") : MainEvent()
    data class InputStartNode(val startNode: SearchPoi) : MainEvent()
    data class InputMiddleNode(val middleNode: SearchPoi) : MainEvent()
    data class InputEndNode(val endNode: SearchPoi) : MainEvent()
    object MyLocationInputStartNode : MainEvent()
    /**
     * marker defaults to null, so a dialog state can be set without a marker.
     */
    data class SetMarkerDialogState(val markerDialogState: MarkerDialogState, val marker: Marker? = null) : MainEvent()
    data class SetScreenState(val screenState: ScreenState) : MainEvent()
    data class SetSheetState(val sheetState: SheetState) : MainEvent()
    data class SetNaviState(val naviState: NaviState) : MainEvent()
    data class SetIsMovingTerminal(val isMovingTerminal: Boolean) : MainEvent()
    data class SetAddStopoverState(val addStopoverState: Boolean) : MainEvent()
    data class SetTrackingState(val trackingState: TrackingState) : MainEvent()
    /**
     * With no arguments this builds an event with index -1 and SearchPoi.empty. What those values
     * mean is left to whatever handles the event.
     */
    data class SetMiddleNode(val index : Int = -1, val middleNode : SearchPoi = SearchPoi.empty) : MainEvent()
    object RemoveEmptyMiddleNodes : MainEvent()
    data class SetMap(val map : GoogleMap) : MainEvent()
    /**
     * This and the next two events carry the same pair of fields, but they are separate types, so
     * a handler tells them apart by class only.
     */
    data class ClickSheetTransitionButton(val shouldFindPath: Boolean, val selectPoi: SearchPoi) : MainEvent()
    data class ClickSheetDepartureButton(val shouldFindPath: Boolean, val selectPoi: SearchPoi) : MainEvent()
    data class ClickSheetNaviButton(val shouldFindPath: Boolean, val selectPoi: SearchPoi) : MainEvent()
    object FromMainToSearch : MainEvent()
    /**
     * index defaults to 0 when only the change type is given.
     */
    data class ChangeRoute(val type : ChangeType, val index: Int = 0) : MainEvent()
    object BackRoute : MainEvent()
    object ConfirmRoute : MainEvent()
    object CancelDirections : MainEvent()
    /**
     * A data object, unlike the plain objects above, prints as its bare name from toString.
     */
    data object ClearTouch : MainEvent()
}
