package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.maps.model.LatLng
import com.alnedex.icnmap.intent.MainState
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.PathItem
import com.alnedex.navisdk.dijkstra.data.PathNode
import kotlinx.coroutines.flow.MutableStateFlow

// Builds the path node list for drawing: inserts middle nodes and the end node into the list.
class MainViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var mainRepository: MainRepository
    private var _bestPathNodeList: List<PathNode>
    private var _totalDistance: MutableStateFlow<Double>
    private var _totalTime: MutableStateFlow<Int>
    private val _pathNodeList: SnapshotStateList<PathNode>
    private fun addMiddleNodesInPathNodeList() {
        val totalPathItem = mainRepository.getTotalPathItem()
        // Index given to the next node added to the path node list
        var pathNodeIdx = 1
        // Skips the first and last nodes, so each step can read the neighbours at drawBestPathIdx
        // - 1 and + 1. With fewer than three nodes, nothing is added.
        for (drawBestPathIdx in 1 until _bestPathNodeList.size - 1) {
            val middlePoi =
                this.uiState.value.middleNodes.find { _bestPathNodeList[drawBestPathIdx].id == it.nodeDbId }
            var addPathNode: PathNode? = null
            if (middlePoi == null)
                // There is no break, so if several items share the node id, the last match wins.
                for ((_, value) in totalPathItem) {
                    for (tmpPathItem in value) {
                        if (_bestPathNodeList[drawBestPathIdx].id == tmpPathItem.nodeDbId) {
                            Log.d(
                                "ICNMAP_DRAWING_PATH",
                                "bestPath의 노드 ${_bestPathNodeList[drawBestPathIdx].id}" +
                                        "" + "\ntype : ${_bestPathNodeList[drawBestPathIdx].type}" +
                                        "\nname : ${tmpPathItem.name}"
                            )
                            addPathNode = PathNode(
                                id = tmpPathItem.nodeDbId,
                                position = _bestPathNodeList[drawBestPathIdx].point,
                                name = tmpPathItem.name,
                                distance = _bestPathNodeList[drawBestPathIdx].getDistance(),
                                remainingDistance = _bestPathNodeList[drawBestPathIdx].getRemainingDistance(),
                                time = _bestPathNodeList[drawBestPathIdx].getTime(),
                                remainingTime = _bestPathNodeList[drawBestPathIdx].getRemainingTime(),
                                type = _bestPathNodeList[drawBestPathIdx].type,
                                floor = _bestPathNodeList[drawBestPathIdx].getFloor(),
                                index = pathNodeIdx
                            )
                        }
                    }
                }

            // For types 1 and 2, a matching middle POI takes priority over a match from the total
            // path items. A node with neither is skipped, and pathNodeIdx does not advance.
            if (_bestPathNodeList[drawBestPathIdx].type == 1 || _bestPathNodeList[drawBestPathIdx].type == 2) {
                if (middlePoi != null) {
                    _pathNodeList.add(
                        PathNode(
                            id = middlePoi.nodeDbId,
                            position = _bestPathNodeList[drawBestPathIdx].point,
                            name = middlePoi.name,
                            distance = _bestPathNodeList[drawBestPathIdx].getDistance(),
                            remainingDistance = _bestPathNodeList[drawBestPathIdx].getRemainingDistance(),
                            time = _bestPathNodeList[drawBestPathIdx].getTime(),
                            type = _bestPathNodeList[drawBestPathIdx].type,
                            floor = _bestPathNodeList[drawBestPathIdx].getFloor(),
                            remainingTime = _bestPathNodeList[drawBestPathIdx].getRemainingTime(),
                            index = pathNodeIdx
                        )
                    )
                    // Stores the assigned index back on the best-path node, so both lists agree.
                    _bestPathNodeList[drawBestPathIdx].setIndex(pathNodeIdx)
                } else if (addPathNode !== null) {
                    _pathNodeList.add(addPathNode)
                    _bestPathNodeList[drawBestPathIdx].setIndex(pathNodeIdx)
                } else {
                    continue
                }
                pathNodeIdx++
            } else {
                // Other node types are kept only where the floor changes on either side. The list
                // holds this same object, so setting index here also changes the best-path node.
                if (_bestPathNodeList[drawBestPathIdx - 1].floor != _bestPathNodeList[drawBestPathIdx].floor ||
                    _bestPathNodeList[drawBestPathIdx + 1].floor != _bestPathNodeList[drawBestPathIdx].floor
                ) {
                    _bestPathNodeList[drawBestPathIdx].index = pathNodeIdx
                    _pathNodeList.add(_bestPathNodeList[drawBestPathIdx])
                    pathNodeIdx++
                }
                // Type 7 followed by type 7 adds this node again. If a floor change already added
                // it, the same object appears twice and keeps the later index.
                if (_bestPathNodeList[drawBestPathIdx].type == 7 && _bestPathNodeList[drawBestPathIdx + 1].type == 7) {
                    _bestPathNodeList[drawBestPathIdx].index = pathNodeIdx
                    pathNodeIdx++
                    _pathNodeList.add(_bestPathNodeList[drawBestPathIdx])
                }
            }
        }
    }

    private fun addEndNodeInPathNodeList() {
        // The end node's index equals the current list size, e.g. 4 after four nodes. It carries
        // the full totals and zero remaining.
        _pathNodeList.add(
            PathNode(
                id = this.uiState.value.endNode.nodeDbId,
                position = this.uiState.value.endNode.position,
                name = this.uiState.value.endNode.name,
                distance = _totalDistance.value,
                remainingDistance = 0.0,
                time = _totalTime.value,
                remainingTime = 0,
                type = 1,
                floor = this.uiState.value.endNode.floor,
                index = _pathNodeList.size
            )
        )
    }
}
