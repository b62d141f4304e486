/*
 * Finds a route over the node graph loaded by setList by running one NaviGraph Dijkstra search per
 * leg, from the start through each waypoint in order to the end. NaviGraph then merges the legs
 * into a single BestPath. setList must run before getBestPath, and clearNode calls NaviGraph's
 * destroy. When a waypoint is the saved current-location node, the user's own position is appended
 * to that leg's polyline. The companion object holds shared mode, error, transport, direction and
 * guide codes.
 */
package com.alnedex.navisdk.dijkstra

import com.alnedex.navisdk.data.MyLocation
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.BestPath
import com.alnedex.navisdk.dijkstra.data.Node
import com.alnedex.navisdk.dijkstra.data.NodeItem
import com.alnedex.navisdk.dijkstra.data.Path

class PathManager {
    private val naviGraph = NaviGraph()

    //-----------------------------------------------------------------------------------
    //	Public Functions
    //-----------------------------------------------------------------------------------
    fun setList(list: List<Node>) {
        naviGraph.setList(list)
    }

    fun clearNode() {
        naviGraph.destroy()
    }

    fun getBestPath(myLocation: MyLocation,
                    middleNodeIndex: List<Int>,
                    startNodeIndex: Int,
                    endNodeIndex: Int,
                    congestionNodeMap: Map<Int, Int>,
                    isTd: Boolean): BestPath? {
        // Only the position and floor come from the user; the other fields are fixed at zero.
        val centerPoint = NodeItem(0, myLocation.position, 0, myLocation.floor, 0.0)
        val bestPath: BestPath?
        if (middleNodeIndex.isEmpty()) {
            // 경유지가 없는 경우
            val path = naviGraph.processDijkstra(startNodeIndex, endNodeIndex,
                myLocation, congestionNodeMap, isTd)
            // The elvis returns null from the method when NaviGraph cannot build a BestPath.
            bestPath = naviGraph.getBestPath(listOf(path)) ?: return null
        } else {
            // 경유지가 있는 경우
            val startPath = naviGraph.processDijkstra(startNodeIndex, middleNodeIndex.first(),
                myLocation, congestionNodeMap, isTd)
            // 경유지 사이 경로
            val middlePath = ArrayList<Path>()
            // n waypoints give n-1 middle legs, so 3 waypoints search 0→1 and 1→2, for n+1 legs in
            // total.
            for (i in 0 until middleNodeIndex.size - 1) {
                middlePath.add(naviGraph.processDijkstra(middleNodeIndex[i], middleNodeIndex[i + 1],
                    myLocation, congestionNodeMap, isTd))
            }
            val endPath = naviGraph.processDijkstra( middleNodeIndex.last(), endNodeIndex,
                myLocation, congestionNodeMap, isTd)

            // Keep this order; the loop below reads polyLine[i] as the leg that starts at waypoint
            // i-1.
            val pathList = arrayListOf<Path>()
            pathList.add(startPath)
            pathList.addAll(middlePath)
            pathList.add(endPath)

            bestPath = naviGraph.getBestPath(pathList) ?: return null


            // For example, with 2 waypoints, if waypoint 0 matches the current-location node,
            // centerPoint goes into polyLine[1] on the user's floor. The !! throws if that leg has
            // no entry for that floor.
            for (i in 1..middleNodeIndex.size) {
                // 현재 위치 추가
                if (middleNodeIndex[i - 1] == SearchPoi.currentLocation.nodeDbId) {
                    bestPath.polyLine[i][myLocation.floor]!!.add(centerPoint)
                }
            }
        }
        return bestPath
    }


    //-----------------------------------------------------------------------------------
    //	Constants
    //-----------------------------------------------------------------------------------
    companion object {
        // OutOfPath
        const val OUT_OF_PATH_DISTANCE = 10.0f
        const val DISPLAY_OUT_OF_PATH_DISTANCE = 2.0f
        const val OUT_OF_PATH_TIME = 2000
        const val OTHER_LAYER_DITANCE = 1000

        const val TOTAL_FLOOR = 7

        const val PATH_MODE_NONE = 0
        const val PATH_MODE_ON_PATH = 1
        const val PATH_MODE_OUT_OF_PATH = 2
        const val PATH_MODE_REFINDING = 3
        const val PATH_MODE_DISPLAY_OUT_OF_PATH = 4

        // Error Code
        const val ERR_NO_ERROR = 0
        const val ERR_NOT_IN_BUILDING = 1
        const val ERR_FAIL_TO_MAKE_PATH = 2
        const val ERR_NOT_FOUND_ROOM = 3
        const val ERR_SAME_POSITION = 5

        const val BY_WALK = 0
        const val BY_ESCALATOR = 1
        const val BY_ELEVATOR = 2
        const val BY_STAIRS = 3

        const val DIRECTION_AHEAD = 0
        const val DIRECTION_LEFT = 1
        const val DIRECTION_RIGHT = 2

        const val GUIDE_NONE = 0
        const val GUIDE_SHOWING = 1
        const val GUIDE_TRACKING = 2

        private const val currentGuideMode = GUIDE_NONE
    }
}
