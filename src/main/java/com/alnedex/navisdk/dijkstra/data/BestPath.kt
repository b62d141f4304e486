/*
 * One result holds a map from floor to points for each leg, plus nodes, distance and time.
 */
package com.alnedex.navisdk.dijkstra.data

data class BestPath(val polyLine: List<HashMap<Int, MutableList<NodeItem>>>,
                    val nodeList: MutableList<PathNode>,
                    var totalDistance: Double,
                    var totalTime: Int)
