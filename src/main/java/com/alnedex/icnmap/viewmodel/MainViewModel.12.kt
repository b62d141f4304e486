package com.alnedex.icnmap.viewmodel

import android.animation.ValueAnimator
import android.app.Application
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.CameraPositionState
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.TerminalMove
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.BusLine
import com.alnedex.navisdk.dijkstra.data.PathNode
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel(
    application: Application
) : AndroidViewModel(application) {

    private lateinit var mainRepository: MainRepository

    private lateinit var _disableStop: MutableStateFlow<Boolean>
    private lateinit var _shuttleNodeList: MutableStateFlow<List<Pair<TerminalMove, List<Int>>>>


    private lateinit var _myFloor: MutableStateFlow<Int>
    private lateinit var _showingFloor: MutableStateFlow<Int>

    private lateinit var _isMovingTerminal: MutableStateFlow<Boolean>
    private lateinit var _cameraPositionState: MutableStateFlow<CameraPositionState>
    private lateinit var _bestPathNodeList: List<PathNode>
    private lateinit var _bestPathTempList: MutableList<PathNode>

    private lateinit var _totalDistance: MutableStateFlow<Double>
    private lateinit var _simulationLeftDistance: MutableStateFlow<Double>
    private lateinit var _simulationLeftTime: MutableStateFlow<Int>
    private lateinit var _totalTime: MutableStateFlow<Int>
    private lateinit var _pathNodeList: SnapshotStateList<PathNode>

    private lateinit var _currentSimulationNode: MutableStateFlow<PathNode?>
    private lateinit var _currentSimulationNodeIndex: MutableStateFlow<Int>
    private lateinit var _simulationSpeed: MutableStateFlow<Double>

    private fun moveCameraStartNode() {
        if (uiState.value.startNode != SearchPoi.empty) {

            // Starting from the current location uses the last known position and the user's own
            // floor.
            if (uiState.value.startNode == SearchPoi.currentLocation) {
                _simulationMarker?.position = lastPosLatLng.value

                // Arguments are target, zoom 18, tilt 0 and bearing -35.2.
                _cameraPositionState.value.position = CameraPosition(
                    lastPosLatLng.value,
                    18f, 0f, -35.2f
                )
                if (_showingFloor.value != _myFloor.value) {
                    setFloor(_myFloor.value)
                }
            } else {
                _simulationMarker?.position = uiState.value.startNode.position

                _cameraPositionState.value.position = CameraPosition(
                    uiState.value.startNode.position,
                    18f, 0f, -35.2f
                )
                if (_showingFloor.value != uiState.value.startNode.floor) {
                    setFloor(uiState.value.startNode.floor)
                }
            }

        }
    }

    private fun moveCameraEndNode() {
        if (uiState.value.endNode != SearchPoi.empty) {
            if (_showingFloor.value != uiState.value.endNode.floor) {
                setFloor(uiState.value.endNode.floor)
            }
            // This requires the simulation marker to exist.
            _simulationMarker!!.position = uiState.value.endNode.position

            _cameraPositionState.value.position = CameraPosition(
                uiState.value.endNode.position,
                18f, 0f, -35.2f
            )
        }
    }

    private fun moveCameraPathNode(index: Int) {
        // Indexes outside the path list are ignored.
        if (index >= 0 && index < _pathNodeList.size) {
            if (_showingFloor.value != _pathNodeList[index].floor) {
                setFloor(_pathNodeList[index].floor)
            }
            _simulationMarker!!.position = _pathNodeList[index].point

            _cameraPositionState.value.position = CameraPosition(
                _pathNodeList[index].point,
                18f, 0f, -35.2f
            )
        }
    }


    fun runSimulation(
        animator: ValueAnimator,
        onReset: (index: Int) -> Unit,
        onBack: () -> Unit
    ) {
        // Remaining distance rounding to 0 or 1 means the last run reached the end or never
        // started, so the countdown restarts from the total. For example, 0.6 rounds to 1 and
        // resets, while 1.6 rounds to 2 and resumes.
        if (_simulationLeftDistance.value.roundToInt() == 0  || _simulationLeftDistance.value.roundToInt() == 1) {
            _simulationLeftDistance.value = _totalDistance.value
        }
        sendEvent(MainEvent.SetIsSimulation(true))
        // Map scrolling stays off while simulating. Stop, reset, back, jump, remove and changePath
        // turn it back on.
        myMap.uiSettings.isScrollGesturesEnabled = false
        val temp = mutableListOf<PathNode>()
        // An empty resume list means a fresh start from the first node with the full best path.
        // Otherwise the run resumes from the nodes that back or jump left in _bestPathTempList.
        if (_bestPathTempList.isEmpty()) {
            // This fails if _pathNodeList is empty, so a path must be loaded before simulating.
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

        // The coroutine gets its own list copy of the path nodes.
        val pathNodeList = _pathNodeList.toMutableList()
        val shuttleList = _shuttleNodeList.value.flatMap { it.second }
        // These flags are passed by value, so the coroutine works on its own copies and they start
        // false on every run.
        var isPassedFirstShttle = false
        var isPassedLastShttle = false
        // Path nodes where the shuttle bus is boarded and left
        val busLine = BusLine.T1.findBusLine(_pathNodeList)
        val firstStop = BusLine.T1.findFirstBusStop(busLine, _pathNodeList)
        // When no stop is found, -1 is passed. firstShuttle stays null unless some path node's id
        // matches the poi's nodeDbId.
        val firstPoi = mainRepository.getPoi(firstStop?.poiDbId ?: -1)
        val firstShuttle =
            _pathNodeList.firstOrNull { it.id == firstPoi?.nodeDbId?.toInt() }

        val lastStop = BusLine.T1.findLastBusStop(busLine, _pathNodeList)
        val lastPoi = mainRepository.getPoi(lastStop?.poiDbId ?: -1)
        val lastShuttle =
            _pathNodeList.firstOrNull { it.id == lastPoi?.nodeDbId?.toInt() }

        viewModelScope.launch {
            runSimulationCoroutine(
                temp,
                this@MainViewModel,
                isPassedFirstShttle,
                firstShuttle,
                isPassedLastShttle,
                lastShuttle,
                pathNodeList,
                shuttleList,
                animator,
                onBack
            )
        }
    }

    fun stopSimulation(animator: ValueAnimator) {
        sendEvent(MainEvent.SetIsSimulation(false))
        myMap.uiSettings.isScrollGesturesEnabled = true
        animator.pause()
    }

    fun changeSpeed(speed: Double) {
        val newSpeed = _simulationSpeed.value * speed
        // The speed is applied only if the product stays within 0.125..4.0. For example, 2.0 × 2 =
        // 4.0 is accepted, but 4.0 × 2 = 8.0 leaves the speed unchanged. From 1.0, three halvings
        // reach 0.125, and a fourth is refused.
        if (newSpeed in 0.125..4.0) _simulationSpeed.value *= speed
    }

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
        // Clearing the resume list makes the next runSimulation start over from the full path.
        _bestPathTempList.clear()
        moveCameraStartNode()
        _simulationSpeed.value = 1.0

        redrawPathItem()
        onReset(0)
    }

    fun backSimulation(animator: ValueAnimator, onReset: (index: Int) -> Unit) {
        _isMovingTerminal.value = false
        if (animator.isRunning) {
            animator.pause()
        }
        // At index 0 there is nothing to step back to.
        if (_currentSimulationNode.value != null && _currentSimulationNode.value!!.index > 0) {
            sendEvent(MainEvent.SetIsSimulation(false))
            myMap.uiSettings.isScrollGesturesEnabled = true
            // Stepping back from index 1 restores the same start state as a reset.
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

                // Index values are used as positions in _pathNodeList, so each node's index must
                // equal its position. If the current node already sits at the stored index, step
                // back one node; otherwise snap to the stored index.
                if (_currentSimulationNode.value != null && _currentSimulationNode.value!!.index == _currentSimulationNodeIndex.value) {
                    _currentSimulationNodeIndex.value--
                    _currentSimulationNode.value = _pathNodeList[_currentSimulationNodeIndex.value]
                } else {
                    _currentSimulationNode.value = _pathNodeList[_currentSimulationNodeIndex.value]

                }
                moveCameraPathNode(_currentSimulationNodeIndex.value)


                // The nodes from the current index onward become the resume list for
                // runSimulation. The current index must be present in _bestPathNodeList.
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

    fun jumpSimulation(animator: ValueAnimator, onReset: (index: Int) -> Unit) {
        _isMovingTerminal.value = false
        if (animator.isRunning) {
            animator.pause()
        }

        // No jump happens once the last node is reached.
        if (_currentSimulationNode.value != null && _currentSimulationNodeIndex.value != _pathNodeList.last().index) {
            sendEvent(MainEvent.SetIsSimulation(false))
            myMap.uiSettings.isScrollGesturesEnabled = true
            // Jumping from the next-to-last node lands on the end with nothing left. The resume
            // list is cleared so the next run restarts.
            if (_currentSimulationNodeIndex.value == _pathNodeList.last().index - 1) {
                _currentSimulationNode.value = _pathNodeList.last()
                _simulationLeftTime.value = 0
                _simulationLeftDistance.value = 0.0
                _bestPathTempList.clear()
                moveCameraEndNode()
            } else {

                if (_currentSimulationNode.value != null && _currentSimulationNode.value!!.index == _currentSimulationNodeIndex.value) {
                    _currentSimulationNodeIndex.value++
                    _currentSimulationNode.value = _pathNodeList[_currentSimulationNodeIndex.value]
                } else {
                    _currentSimulationNodeIndex.value++
                }
                moveCameraPathNode(_currentSimulationNode.value!!.index)

                val startIndex =
                    _bestPathNodeList.indexOfFirst { it.index == _currentSimulationNodeIndex.value }
                _bestPathTempList =
                    _bestPathNodeList.slice(startIndex until _bestPathNodeList.size).toMutableList()
                _simulationLeftTime.value = _currentSimulationNode.value!!.remainingTime
                _simulationLeftDistance.value = _currentSimulationNode.value!!.remainingDistance
            }
        }
        // This runs even when the guard above skipped the jump.
        onReset(_currentSimulationNodeIndex.value)
    }

    private var _simulationMarker: Marker? = null

    fun removeSimulationMarker() {
        _bestPathTempList.clear()
        _simulationLeftDistance.value = _totalDistance.value

        sendEvent(MainEvent.SetIsSimulation(false))
        _isMovingTerminal.value = false
        _disableStop.value = false
        sendEvent(MainEvent.SetIsSimulation(false))
        myMap.uiSettings.isScrollGesturesEnabled = true
        // After this, the `?.` marker updates do nothing, while the `!!` uses in runSimulation,
        // moveCameraEndNode and moveCameraPathNode need a new marker first.
        _simulationMarker?.let {
            it.remove()
            _simulationMarker = null
        }
    }

    private lateinit var myMap: GoogleMap
    /**
     * A fresh default ValueAnimator is not running, so the pause is skipped.
     */
    fun changePath(animator: ValueAnimator = ValueAnimator(), isTd: Boolean) {
        if (animator.isRunning) {
            animator.pause()
        }
        getBestPath(isTd) {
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
}
