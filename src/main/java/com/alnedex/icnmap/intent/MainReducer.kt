/*
 * Turns each MainEvent into a new MainState for the map screen. MainReducer.reduce matches the
 * event, builds a copy of the previous state with the affected fields changed, and passes it to
 * setState from the Reducer base class. The state holds a route made of a start node, an end node
 * and an ordered list of middle (stopover) nodes. It also holds a pre* snapshot of each of these,
 * which BackRoute restores and ConfirmRoute, ClickSheetNaviButton and the input events refresh.
 * SearchPoi.empty marks an unset node or an empty stopover slot. Several branches edit middleNodes
 * or preMiddleNodes in place on the old state's list before copying, so the old and new state
 * share that list.
 */
package com.alnedex.icnmap.intent

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.alnedex.icnmap.R
import com.alnedex.icnmap.utils.ChangeType
import com.alnedex.icnmap.utils.MarkerDialogState
import com.alnedex.icnmap.utils.NaviState
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.TrackingState
import com.alnedex.navisdk.data.SearchPoi

/**
 * Reducer for the main screen; the starting MainState is handed to the Reducer base class.
 */
class MainReducer(state: MainState) : Reducer<MainState, MainEvent>(state) {
    /**
     * Handles one event per call. Each branch calls setState at most once with a copy of oldState.
     * The overlap branches return right after setting the toast, and the flag events skip setState
     * when nothing changes.
     */
    override suspend fun reduce(oldState: MainState, event: MainEvent) {
        when (event) {
            is MainEvent.ClickMyLocationButton -> {
                // Each press moves tracking one step around the cycle Normal, Direction, Tracking,
                // then back to Normal, and closes any open sheet. For example, a press while in
                // Tracking returns to Normal.
                when (oldState.trackingState) {
                    TrackingState.Normal -> {
                        setState(
                            oldState.copy(
                                sheetState = SheetState.None,
                                trackingState = TrackingState.Direction
                            )
                        )
                    }

                    TrackingState.Direction -> {
                        setState(
                            oldState.copy(
                                sheetState = SheetState.None,
                                trackingState = TrackingState.Tracking
                            )
                        )
                    }

                    TrackingState.Tracking -> {
                        setState(
                            oldState.copy(
                                sheetState = SheetState.None,
                                trackingState = TrackingState.Normal
                            )
                        )
                    }
                }
            }

            is MainEvent.ClickFloorButton, is MainEvent.ClickTerminalButton -> {
                // Switching floor or terminal closes the sheet and drops any Direction or Tracking
                // mode back to Normal. The route is not touched.
                setState(
                    oldState.copy(
                        sheetState = SheetState.None,
                        trackingState = TrackingState.Normal,
                    )
                )
            }

            is MainEvent.ClickSheetNaviButton -> {
                // Sets the chosen POI as the destination and also as its snapshot in preEndNode.
                // shouldFindPath picks NaviStart when true and NaviMap otherwise; the start and
                // stopovers are kept.
                setState(
                    oldState.copy(
                        sheetState = SheetState.None,
                        endNode = event.selectPoi,
                        preEndNode = event.selectPoi,
                        screenState = if (event.shouldFindPath) ScreenState.NaviStart else ScreenState.NaviMap,
                        trackingState = TrackingState.Normal,
                        )
                )
            }

            is MainEvent.ClickSheetDepartureButton -> {
                // While a stopover is being added, preStartNode keeps its earlier value so
                // BackRoute can return to it; otherwise the snapshot follows the new start. The
                // screen goes to NaviStart only when a destination is already set (endNode is not
                // SearchPoi.empty), else to NaviMap.
                setState(
                    oldState.copy(
                        sheetState = SheetState.None,
                        startNode = event.selectPoi,
                        preStartNode =
                        if (oldState.addStopoverState) oldState.preStartNode
                        else event.selectPoi,
                        screenState =
                        if (oldState.endNode != SearchPoi.empty) ScreenState.NaviStart
                        else ScreenState.NaviMap,
                        trackingState = TrackingState.Normal,
                        markerDialogState = MarkerDialogState.None,

                        )
                )
            }

            is MainEvent.ClickSheetTransitionButton -> {
                // Fills the first empty stopover slot if there is one, otherwise appends. For
                // example, [A, empty, empty] with P gives [A, P, empty], and [A] with P gives [A,
                // P]. Both paths work on a copy, so oldState.middleNodes itself is not edited
                // here, and in the else path indexOf always finds the empty slot.
                val newNodes = if (!oldState.middleNodes.contains(SearchPoi.empty)) {
                    val nodes = oldState.middleNodes.toMutableList()
                    nodes.add(event.selectPoi)
                    nodes
                } else {
                    val nodes = oldState.middleNodes.toMutableList()
                    val index = nodes.indexOf(SearchPoi.empty)
                    if (index != -1) {
                        nodes[index] = event.selectPoi
                    }
                    nodes
                }
                // The edited copy becomes a new SnapshotStateList for the new state.
                val middleNodeList = newNodes.toMutableStateList()

                // preMiddleNodes gets the POI through apply, which appends to the old state's
                // snapshot list in place; that same list is carried into the new state.
                setState(
                    oldState.copy(
                        sheetState = SheetState.None,
                        middleNodes = middleNodeList,
                        screenState = ScreenState.NaviMap,
                        preMiddleNodes = (oldState.preMiddleNodes.apply { add(event.selectPoi)}),
                    )
                )
            }

            is MainEvent.ClickInfoButton -> setState(
                oldState.copy(
                    sheetState = SheetState.Little,
                    screenState = ScreenState.Idle,
                    trackingState = TrackingState.Normal,
                    addStopoverState = false,
                    showToast = false,
                )
            )

            is MainEvent.ClickCategoryButton -> {
                setState(
                    oldState.copy(
                        sheetState = SheetState.Category,
                    )
                )
            }

            is MainEvent.SetIsSimulation -> {
                setState(
                    oldState.copy(
                        isRunningSimulation = event.isRunningSimulation,
                    )
                )
            }

            is MainEvent.SetIsMovingTerminal -> {
                setState(
                    oldState.copy(
                        isMovingTerminal = event.isMovingTerminal,
                    )
                )
            }

            is MainEvent.CloseSheet -> {
                setState(
                    oldState.copy(
                        sheetState = SheetState.None,
                    )
                )
            }

            is MainEvent.FromNaviToMain -> {
                // Leaving navigation clears the whole route and every snapshot. The start falls
                // back to SearchPoi.currentLocation only if isMyLocationEnabled is set, otherwise
                // to SearchPoi.empty. Fresh lists replace middleNodes and preMiddleNodes, so the
                // old lists are no longer shared with this state.
                setState(
                    oldState.copy(
                        screenState = ScreenState.Idle,
                        sheetState = SheetState.None,
                        naviState = NaviState.None,
                        addStopoverState = false,
                        showToast = false,
                        startNode = if (oldState.isMyLocationEnabled)  SearchPoi.currentLocation else SearchPoi.empty,
                        endNode = SearchPoi.empty,
                        middleNodes = mutableStateListOf<SearchPoi>(),
                        preEndNode = SearchPoi.empty,
                        preStartNode = SearchPoi.empty,
                        preMiddleNodes = mutableListOf<SearchPoi>(),
                    )
                )
            }

            is MainEvent.FromSimulationToNavi -> {
                // Returning from simulation goes to NaviStart and hides the toast; the route nodes
                // stay as they were.
                setState(
                    oldState.copy(
                        showToast = false,
                        screenState = ScreenState.NaviStart
                        )
                )
            }

            is MainEvent.FromMainToSearch -> {
                setState(
                    oldState.copy(
                        sheetState = SheetState.None,
                        showToast = false
                    )
                )
            }

            is MainEvent.FromMainToNavi -> {
                // Opening navigation keeps whatever start, stopovers and end are already set.
                setState(
                    oldState.copy(
                        screenState = ScreenState.NaviMap,
                        sheetState = SheetState.None,
                        showToast = false
                    )
                )
            }

            is MainEvent.FromNaviToSimulation -> {
                // Clearing markerDialogState closes any marker dialog when the simulation screen
                // is entered; the real-time branch below does the same.
                setState(
                    oldState.copy(
                        screenState = ScreenState.Simulation,
                        markerDialogState = MarkerDialogState.None
                    )
                )
            }

            is MainEvent.FromNaviToRealTimeDirection -> {
                setState(
                    oldState.copy(
                        screenState = ScreenState.RealTimeDirection,
                        showToast = false,
                        markerDialogState = MarkerDialogState.None
                    )
                )
            }

            is MainEvent.ToastOnOff -> {
                // Visibility, message resource and floor text all come from the event. A hiding
                // event therefore also overwrites toastMsg and toastFloor.
                setState(
                    oldState.copy(
                        showToast = event.isShow,
                        toastMsg = event.msg,
                        toastFloor = event.floor,
                    )
                )
            }

            is MainEvent.CancelDirections -> {
                // Cancelling returns to NaviMap and resets naviState but keeps the route nodes,
                // unlike FromNaviToMain.
                setState(
                    oldState.copy(
                        screenState = ScreenState.NaviMap,
                        naviState = NaviState.None,
                    )
                )
            }

            is MainEvent.MyLocationInputStartNode -> {
                // Sets both the start and its snapshot to the current location whatever
                // addStopoverState is, unlike InputStartNode.
                setState(
                    oldState.copy(
                        startNode = SearchPoi.currentLocation,
                        preStartNode = SearchPoi.currentLocation,
                    )
                )
            }

            is MainEvent.InputStartNode -> {
                // As with the departure button, preStartNode is left as it was while a stopover is
                // being added; otherwise it follows the new start.
                setState(
                    oldState.copy(
                        startNode = event.startNode,
                        preStartNode = if (oldState.addStopoverState) oldState.preStartNode else event.startNode,
                        markerDialogState = MarkerDialogState.None
                    )
                )
            }

            is MainEvent.InputEndNode -> {
                // While adding a stopover, preEndNode is kept so BackRoute can restore the
                // destination from before the edit.
                setState(
                    oldState.copy(
                        endNode = event.endNode,
                        preEndNode = if (oldState.addStopoverState) oldState.preEndNode else event.endNode,
                        markerDialogState = MarkerDialogState.None
                    )
                )
            }

            is MainEvent.InputMiddleNode -> {
                // 이미 존재하는지 체크
                val isOverlap = oldState.middleNodes.any { it.poiDbId == event.middleNode.poiDbId }
                // A POI counts as already present when any stopover has the same poiDbId. In that
                // case only the overlap toast is shown and the list stays unchanged.
                if (isOverlap) {
                    setState(
                        oldState.copy(
                            showToast = true,
                            toastMsg = R.string.toast_overlap
                        )
                    )
                    return
                }
                
                // middles is the old state's own list, so add edits it in place. The copy then
                // carries that same list, and preMiddleNodes also gets the node appended in place.
                val middles = oldState.middleNodes
                middles.add(event.middleNode)
                setState(
                    oldState.copy(
                        middleNodes = middles,
                        preMiddleNodes = oldState.preMiddleNodes.apply { add(event.middleNode) }
                    )
                )
            }

            is MainEvent.SetMiddleNode -> {
                // With index -1 an empty placeholder slot is appended. It can be filled later by
                // this event with a real index or by ClickSheetTransitionButton.
                if (event.index == -1) { // index 가 -1 이면 새로 값을 넣어줌
                    val middles = oldState.middleNodes
                    middles.add(SearchPoi.empty)
                    setState(
                        oldState.copy(
                            middleNodes = middles
                        )
                    )
                } else {
                    // middles is again the old state's list, so the set or remove below edits it
                    // in place.
                    val middles = oldState.middleNodes

                    // A real POI replaces the slot at index, while SearchPoi.empty removes that
                    // slot instead. For example, [A, B, C] with index 1 and empty gives [A, C].
                    // index must lie in 0 until size or the list access throws.
                    if (event.middleNode != SearchPoi.empty) {
                        Log.d("TAG", "SearchScreen: 경유지노드찾기2 index : ${event.index} ${event.middleNode}")

                        // 이미 존재하는지 체크
                        val isOverlap = oldState.middleNodes.any { it.poiDbId == event.middleNode.poiDbId }
                        // The check runs over every slot, including the one at index, so picking
                        // the same POI that already fills that slot also shows the overlap toast.
                        if (isOverlap) {
                            setState(
                                oldState.copy(
                                    showToast = true,
                                    toastMsg = R.string.toast_overlap
                                )
                            )

                            Log.d("TAG", "SearchScreen: 경유지노드찾기2 중복처리됨 : ${event.index} ${event.middleNode}")
                            return
                        }

                        middles[event.index] = event.middleNode
                    }
                    else {
                        middles.removeAt(event.index)
                    }

                    setState(
                        oldState.copy(
                            middleNodes = middles
                        )
                    )
                }
            }

            is MainEvent.RemoveEmptyMiddleNodes -> {
                // Builds a new list without placeholder slots and leaves the old list as it was;
                // for example, [A, empty, B] becomes [A, B].
                setState(
                    oldState.copy(
                        middleNodes = oldState.middleNodes
                            .filter { it != SearchPoi.empty }
                            .toMutableStateList()
                    )
                )
            }

            is MainEvent.ChangeRoute -> {
                when (event.type) {
                    // Swaps start and end and makes both snapshots match the swapped values, so a
                    // later BackRoute returns to the swapped route.
                    ChangeType.StartEnd -> {
                        setState(
                            oldState.copy(
                                // 새로운 startnode는 기존 endNode 값,  endNode는 이전 StartNode 값
                                startNode = oldState.endNode,
                                endNode = oldState.startNode,
                                preStartNode = oldState.endNode,
                                preEndNode = oldState.startNode
                            )
                        )

                    }

                    // Swaps the start with the first stopover, in place. middleNodes must not be
                    // empty because index 0 is read. For example, start S with [A, B] becomes
                    // start A with [S, B].
                    ChangeType.StartMiddle -> {
                        val tempNode = oldState.middleNodes[0] // startNode 와 바꿀 middleNode 값
                        val middles = oldState.middleNodes
                        middles[0] = oldState.startNode
                        setState(
                            oldState.copy(
                                startNode = tempNode,
                                middleNodes = middles
                            )
                        )
                    }

                    // Swaps the destination with the last stopover, working on a copy of the list.
                    // For example, [A, B] with end E becomes [A, E] with end B. last() needs at
                    // least one stopover in the old list.
                    ChangeType.MiddleEnd -> {
                        val middleNodeList = oldState.middleNodes.toTypedArray()

                        val newMiddleNodes = mutableStateListOf(
                            *middleNodeList.copyOf()
                        ).apply {
                            if (isNotEmpty()) removeAt(lastIndex)
                            add(oldState.endNode)
                        }

                        setState(
                            oldState.copy(
                                endNode = oldState.middleNodes.last(),
                                middleNodes = newMiddleNodes
                            )
                        )
                    }

                    // Swaps the stopover at index with the one before it, in place, so index must
                    // be from 1 to size - 1. For example, [A, B, C] with index 2 gives [A, C, B].
                    ChangeType.BetweenMiddles -> {
                        val middles = oldState.middleNodes
                        val tempNode = middles[event.index]
                        
                        middles[event.index] = middles[event.index - 1]
                        middles[event.index - 1] = tempNode
                        
                        setState(
                            oldState.copy(
                                middleNodes = middles
                            )
                        )
                    }
                }
            }

            is MainEvent.BackRoute -> {
                // Empty placeholder slots are first removed from the snapshot list itself. Start,
                // stopovers and end are then restored from their snapshots, with the stopovers
                // copied into a new SnapshotStateList.
                oldState.preMiddleNodes.removeAll { it == SearchPoi.empty }
                setState(
                    oldState.copy(
                        addStopoverState = false,
                        startNode = oldState.preStartNode,
                        middleNodes = oldState.preMiddleNodes.toMutableStateList(),
                        endNode = oldState.preEndNode
                    )
                )
            }

            is MainEvent.FindRoute -> {
                // Starting a route search hides any toast and resets tracking to Normal; the nodes
                // are not changed here.
                setState(
                    oldState.copy(
                        showToast = false,
                        trackingState = TrackingState.Normal
                    )
                )
            }

            is MainEvent.FailFindRoute -> {
                // A failed search shows the not-found toast with an empty floor text, returns to
                // NaviMap and clears naviState.
                setState(
                    oldState.copy(
                        showToast = true,
                        toastFloor = "",
                        toastMsg = R.string.toast_not_found_route,
                        screenState = ScreenState.NaviMap,
                        naviState = NaviState.None,
                    )
                )
            }

            is MainEvent.ConfirmRoute -> { // 중복이거나 출발지 목적지와 같을 경우 경유지 삭제
                // isDelete records whether any stopover was dropped. When it ends true the overlap
                // toast is shown; when it stays false showToast is cleared and toastMsg keeps its
                // previous value.
                var isDelete = false

                // middles is the old state's list, so the placeholder removal and every removal
                // below edit it in place.
                val middles = oldState.middleNodes

                // 중간 중에 비어있는 지점이 있으면 해당값 삭제
                middles.removeAll { it == SearchPoi.empty }

                // 경유지 내에 중복지점 삭제
                var hasChanged: Boolean
                // Each pass removes one adjacent duplicate (same poiDbId) and then rescans from
                // the start, until a pass finds none. For example, [A, A, B, B, A] becomes [A, B,
                // A], so duplicates that are not next to each other stay. n is size - 1 so that i
                // + 1 stays in range, and an empty or single-item list skips the loop.
                do {
                    hasChanged = false
                    val n = middles.size - 1
                    for (i in 0 until n) {
                        val currentId = middles[i].poiDbId
                        val nextId = middles[i + 1].poiDbId

                        if (currentId == nextId) {
                            middles.removeAt(i + 1)
                            isDelete = true
                            hasChanged = true
                            break
                        }
                    }
                } while (hasChanged)

                // 출발지와 첫번째 경유지가 같아면 경유지 삭제
                if (middles.isNotEmpty() && oldState.startNode.poiDbId == middles.first().poiDbId) {
                    // Each end check runs once, after duplicates are collapsed. For example, start
                    // S with [S, S, B] first becomes [S, B] and then [B].
                    middles.removeAt(0)
                    isDelete = true
                }

                // 목적지와 마지막 경유지가 같다면 경유지 삭제
                if (middles.isNotEmpty() && oldState.endNode.poiDbId == middles.last().poiDbId) {
                    // For example, [A, E] with end E leaves [A]. If the start check already
                    // emptied the list, this check is skipped.
                    middles.removeAt(middles.size - 1)
                    isDelete = true
                }

                // preMiddleNodes is set to a copy of middleNodes, so later in-place edits to
                // middleNodes do not show up in preMiddleNodes.
                setState(
                    oldState.copy(
                        addStopoverState = false,
                        middleNodes = middles,
                        preStartNode = oldState.startNode,
                        preMiddleNodes = middles.toMutableList(),
                        preEndNode = oldState.endNode,
                        showToast = isDelete,
                        toastMsg = if (isDelete) R.string.toast_overlap else oldState.toastMsg
                    )
                )
            }

            is MainEvent.FindMyLocation -> {
                // This branch only ever sets the flag to true; FromNaviToMain reads it to pick the
                // fallback start.
                setState(
                    oldState.copy(isMyLocationEnabled = true)
                )
            }

            is MainEvent.ShowCategoryButton -> {
                // setState is called only when the flag actually changes, so repeated events with
                // the same value leave the state untouched.
                if (oldState.isShowCategoryButton != event.isShow) {
                    setState(
                        oldState.copy(isShowCategoryButton = event.isShow)
                    )
                }
            }

            is MainEvent.ShowReFilterButton -> {
                // Same change-only update as ShowCategoryButton, here for the re-filter button
                // flag.
                if (oldState.isShowReFilterBtnButton != event.isShow) {
                    setState(
                        oldState.copy(isShowReFilterBtnButton = event.isShow)
                    )
                }
            }

            is MainEvent.SetMarkerDialogState -> {
                // This and the Set* events below each overwrite one field with the event's value
                // and change nothing else. Event types with no branch fall through to the empty
                // else and leave the state as it is.
                setState(
                    oldState.copy(markerDialogState = event.markerDialogState)
                )
            }

            is MainEvent.SetTrackingState -> {
                setState(
                    oldState.copy(trackingState = event.trackingState)
                )
            }

            is MainEvent.SetSheetState -> {
                setState(
                    oldState.copy(sheetState = event.sheetState)
                )
            }

            is MainEvent.SetScreenState -> {
                setState(
                    oldState.copy(screenState = event.screenState)
                )
            }

            is MainEvent.SetNaviState -> {
                setState(
                    oldState.copy(naviState = event.naviState)
                )
            }

            is MainEvent.SetAddStopoverState -> {
                setState(
                    oldState.copy(addStopoverState = event.addStopoverState)
                )
            }

            is MainEvent.SetLocationExpanded -> {
                setState(
                    oldState.copy(isLocationExpanded = event.isLocationExpanded)
                )
            }

            is MainEvent.SetFloorExpanded -> {
                setState(
                    oldState.copy(isFloorExpanded = event.isFloorExpanded)
                )
            }
            else -> {}
        }

    }
}
