/*
 * Holds a fixed set of shuttle node ids and answers membership questions for a path node list.
 * findFirstShuttleNode scans forward and findLastShuttleNode scans a reversed copy. Both return
 * the matching node, or null when no node matches.
 */
package com.alnedex.navisdk.dijkstra

import com.alnedex.navisdk.dijkstra.data.PathNode

object ShuttleTrainNodes : Transportation {

    val ids = listOf(5607, 5621, 5640, 6531, 6538, 7076, 7077, 7078, 7079, 11733, 11737, 32935,
        32946, 32951, 32953, 32958)


    fun isShuttleNode(nodeId: Int): Boolean {
        return ids.contains(nodeId)
    }

    fun findFirstShuttleNode(poiList: List<PathNode>): PathNode? {
        for (node in poiList) {
            if (ids.contains(node.id)) {
                return node
            }
        }
        return null
    }

    fun findLastShuttleNode(poiList: List<PathNode>): PathNode? {
        for (node in poiList.reversed()) {
            if (isShuttleNode(node.id)) {
                return node
            }
        }
        return null
    }
}
