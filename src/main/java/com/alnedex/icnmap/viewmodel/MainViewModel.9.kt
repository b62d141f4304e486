package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.DLog
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.utils.NaviState
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.navisdk.data.MyLocation
import com.alnedex.navisdk.data.SearchNodes
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.NodeItem
import com.alnedex.navisdk.dijkstra.data.PathNode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application
) : AndroidViewModel(application) {

    companion object

    lateinit var mainRepository: MainRepository

    private var _myFloor = MutableStateFlow(0)

    private var _myLocation = MutableStateFlow(0)

    private var _isTd = MutableStateFlow(false)
    private var prevCurrentLocationFloor = 0

    private var waitSecNodeIdMap: HashMap<Int, Int> = hashMapOf() //키는 노드아이디 밸류는 각 노드별 대기시간 (sec)
    private val prevPriorityList = mutableListOf<Int>() //마지막 길찾기에서 사용된 시작 ,끝 노드의 priority를 저장
    private var _bestPathPolyline = listOf<HashMap<Int, List<NodeItem>>>()
    private var _bestPathNodeList = listOf<PathNode>()
    private var _totalDistance = MutableStateFlow(0.0)
    private var _simulationLeftDistance = MutableStateFlow(0.0)
    private var _simulationLeftTime = MutableStateFlow(0)
    private var _totalTime = MutableStateFlow(0)
    private var _realTimeDirectionLeftDistance = MutableStateFlow(0.0)
    private var _realTimeDirectionLeftTime = MutableStateFlow(0)
    private var _startNodeFloor = MutableStateFlow(0)

    /**
     * The PathNode list of path information consists of Start Point, Middle Point, and End Point information
     */
    private val _pathNodeList: SnapshotStateList<PathNode> = mutableStateListOf()

    /**
     * Current node of the simulation and its index in the path node list.
     */
    private var _currentSimulationNode: MutableStateFlow<PathNode> = MutableStateFlow(PathNode.empty)
    /**
     * -1 means no simulation node is selected yet.
     */
    private var _currentSimulationNodeIndex = MutableStateFlow(-1)



    fun getBestPath(isTd: Boolean, waitingTime: Int, onCompleteFindRoute: () -> Unit) {
        Log.d(
            "ICNMAP_DRAWING_PATH_START_NODE",
            "startNodeNo : ${uiState.value.startNode.nodeDbId}" + " to endNodeNo :" + "${uiState.value.endNode.nodeDbId}"
        )
        clearLeftSimulation()
        _isTd.value = isTd

        val startNode = mainRepository.getPoi(uiState.value.startNode.nodeDbId)
        val endNode = mainRepository.getPoi(uiState.value.endNode.nodeDbId)
        Log.d("ICNMAP_DRAWING_PATH_START_NODE", "$startNode" + " to\n" + "$endNode")

        // Empty middle-node slots are removed before the route is built from uiState.middleNodes.
        sendEvent(MainEvent.RemoveEmptyMiddleNodes)
        if (startNode != null && endNode != null) {
            // The old priorities are appended as a start-then-end pair on every call before both
            // are zeroed for the search.
            prevPriorityList.add(startNode.priority)
            prevPriorityList.add(endNode.priority)
            startNode.priority = 0
            endNode.priority = 0
        }

        if (uiState.value.endNode != SearchPoi.empty && uiState.value.startNode != SearchPoi.empty) {

            // During real-time direction the route always starts from the current location,
            // whatever start node is selected.
            val myLocation =
                if (uiState.value.screenState == ScreenState.RealTimeDirection) SearchPoi.currentLocation else uiState.value.startNode

            // Identical start and end ids only show a toast and run no search.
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

                    // This shadows the endNode fetched from the repository; the search uses the
                    // selected POI from uiState.
                    val endNode = uiState.value.endNode
                    val middleNodes = uiState.value.middleNodes

                    val searchNodeInfo =
                        SearchNodes(myLocation, middleNodes, endNode)

                    val bestPath = mainRepository.getBestPath(
                        myLocationInfo,
                        searchNodeInfo,
                        waitSecNodeIdMap,
                        isTd
                    )
                    // Outside real-time direction a failed search clears the route and reports
                    // failure; during real-time direction the previous route is kept silently.
                    if(bestPath==null){
                        if(uiState.value.screenState != ScreenState.RealTimeDirection){
                            clearRoute()
                            sendEvent(MainEvent.FailFindRoute)
                        }
                        return@launch
                    }

                    // The camera is only moved when the user is not being guided in real time.
                    if (uiState.value.screenState != ScreenState.RealTimeDirection) {
                        if (uiState.value.startNode == SearchPoi.currentLocation) {
                            setCameraPosition(lastPosLatLng.value,_myFloor.value)
                        } else {
                            setCameraPosition(uiState.value.startNode.position,uiState.value.startNode.floor)
                        }
                    }

                    _bestPathPolyline = bestPath.polyLine
                    _bestPathNodeList = bestPath.nodeList
                    _totalDistance.value = bestPath.totalDistance
                    // Simulation and real-time counters both restart from the full route totals.
                    _simulationLeftDistance.value = bestPath.totalDistance
                    _realTimeDirectionLeftDistance.value = bestPath.totalDistance
                    _totalTime.value = bestPath.totalTime
                    _simulationLeftTime.value = bestPath.totalTime
                    _realTimeDirectionLeftTime.value = bestPath.totalTime
                    MapUtil.terminalMove(
                        uiState.value.startNode,
                        uiState.value.endNode,
                        uiState.value.middleNodes,
                        _bestPathNodeList,
                    ) {
                        sendEvent(MainEvent.ToastOnOff(true, it))
                    }

                    sendRoutesLogs()

                    if (isTd) {
                        //TD 타면 안가는 경로 생성
                        sendEvent(MainEvent.SetNaviState(NaviState.Td))
                    } else {
                        //TD 안타면 경로 원래대로
                        sendEvent(MainEvent.SetNaviState(NaviState.Normal))
                    }

                    // The screen is switched to NaviStart only if no navigation screen is already
                    // showing.
                    if (uiState.value.screenState != ScreenState.Simulation &&
                        uiState.value.screenState != ScreenState.RealTimeDirection &&
                        uiState.value.screenState != ScreenState.NaviStart
                    ) {
                        sendEvent(MainEvent.SetScreenState(ScreenState.NaviStart))
                    }

                    _pathNodeList.clear()

                    addStartNodeInPathNodeList()
                    // Index 0 belongs to the start node, so listed steps are numbered from 1 and
                    // the end node gets the last value.
                    var pathItemNodeIndex = 1
                    // first() and last() throw if the repository returns an empty node list.
                    _bestPathNodeList.first().index = 0
                    val bestPathItemList = mainRepository.totalPathItem
                    // Only interior nodes are visited, so i - 1 and i + 1 always stay in range;
                    // with two nodes or fewer the loop body never runs.
                    for (i in 1 until _bestPathNodeList.size - 1) {

                        var pathItemNode: PathNode? = null
                        val poi =
                            uiState.value.middleNodes.find { it.nodeDbId == _bestPathNodeList[i].id }

                        if (poi == null) {
                            // the last matching path item of the whole table wins
                            bestPathItemList.forEach { entry ->
                                entry.value.forEach { item ->
                                    if (_bestPathNodeList[i].id == item.nodeDbId) {
                                        Log.d(
                                            "ICNMAP_DRAWING_PATH",
                                            "bestPath의 노드 ${_bestPathNodeList[i].id}\ntype : ${_bestPathNodeList[i].type}\nname : ${item.name}"
                                        )
                                        pathItemNode = PathNode(
                                            id = item.nodeDbId,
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
                        // A type 1 or 2 node is listed only if it is a chosen middle node or
                        // matches a path item; otherwise continue skips it without using up an
                        // index.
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

                            // A node where the floor changes on either side is listed as a
                            // floor-transition step.
                            if (_bestPathNodeList[i - 1].floor != _bestPathNodeList[i].floor || _bestPathNodeList[i + 1].floor != _bestPathNodeList[i].floor) {
                                // targetItem is the same object as _bestPathNodeList[i], so the
                                // node is shared by both lists and later changes to it, such as
                                // remainingDistance, show in both.
                                val targetItem = _bestPathNodeList[i]
                                _bestPathNodeList[i].index = pathItemNodeIndex
                                targetItem.index = pathItemNodeIndex
                                _pathNodeList.add(targetItem)
                                pathItemNodeIndex++
                            }
                            // This check is independent of the floor check, so a node meeting both
                            // conditions is added twice with consecutive indices.
                            if (_bestPathNodeList[i].type == 7 && _bestPathNodeList[i + 1].type == 7) {
                                val targetItem = _bestPathNodeList[i]
                                _bestPathNodeList[i].index = pathItemNodeIndex
                                targetItem.index = pathItemNodeIndex
                                pathItemNodeIndex++
                                _pathNodeList.add(targetItem)
                            }
                        }
                    }
                    addEndNodeInPathNodeList()
                    _bestPathNodeList.last().index = pathItemNodeIndex
                    // Entry 0 is always the start node added by addStartNodeInPathNodeList.
                    _currentSimulationNode.value = _pathNodeList[0]
                    _currentSimulationNodeIndex.value = 0

                    // Distance is taken as covered from the start, e.g. a total of 500.0 and a
                    // node distance of 120.0 give 380.0 remaining.
                    _pathNodeList.forEach {
                        it.remainingDistance = bestPath.totalDistance - it.distance
                    }

                    // During real-time direction the step list is rebuilt but nothing is redrawn.
                    if (uiState.value.screenState != ScreenState.RealTimeDirection) {
                        redrawPathItem()
                        if (uiState.value.startNode == SearchPoi.currentLocation) {
                            _startNodeFloor.value = _myFloor.value
                        }
                        drawPath()
                    }

                    // Elapsed time of the search coroutine, in nanoseconds.
                    println("pathtime: ${System.nanoTime() - time}")

                    _pathNodeList.forEach {
                        Log.d(
                            DLog.TAG,
                            "getBestPath: id : ${it.id}, name : ${it.name}, remainingTime :${it.remainingTime}"
                        )
                    }

                    // Called only after a route was found; the empty, same-node and failure paths
                    // never call it.
                    onCompleteFindRoute()
                }
            }
        } else {
            // When both nodes are empty, the start-node message is shown.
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
        // The add helpers append, so the list must be emptied before it is rebuilt.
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

        // The TD choice is read from the current navigation state. On a null result the function
        // returns with the step list already cleared and the old route data kept.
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
        // Only the simulation distance is reset here; the remaining times are left as they were.
        _simulationLeftDistance.value = _totalDistance.value


        addStartNodeInPathNodeList()
        addMiddleNodesInPathNodeList()
        addEndNodeInPathNodeList()
        drawPath()
    }

    private fun addStartNodeInPathNodeList() {
        if (uiState.value.startNode == SearchPoi.currentLocation) {
            // A current-location start takes its remaining time from the first node of the best
            // path.
            _pathNodeList.add(PathNode.currentLocation.copy(remainingTime = _bestPathNodeList.first().remainingTime))
        } else {
            // A chosen start node is listed with zero distance and time, type 1 and index 0.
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

}
