/*
 * A graph vertex for the Dijkstra search, holding its position, layer and building, and its
 * outgoing edges in neighbors. It also carries mutable search state: isVisited and shortestPathTo,
 * which starts at -1.0. toString prints the node with the index and weight of each neighbor.
 */
package com.alnedex.navisdk.dijkstra.data

import com.google.android.gms.maps.model.LatLng
import java.math.BigInteger

/**
 * Because this is a data class, equals and hashCode also compare the mutable search state and the
 * neighbor list.
 */
data class Node(var index: BigInteger = BigInteger(0.toString()),
                var buildingId: Int = -1,
                var point: LatLng = LatLng(0.0, 0.0),
                var layer: Int = 0,
                var connectedCount: Int = 0,
                var isVisited: Boolean = false,
                var shortestPathTo: Double = -1.0,
                var neighbors: MutableList<Edge> = mutableListOf(),
                var poiDbId: Int? = null,
                val floor: Int? = null) {
    override fun toString(): String {
        var neighborNodeString = ""

        // Appends one "(index / weight)" group per edge, with no separator between groups.
        for (neighbor in neighbors) {
            neighborNodeString += "(index: ${neighbor.neighbor.index} / weight: ${neighbor.weight})"
        }

        return "Node index: $index / point: (${point.latitude}, ${point.longitude}) / layer: $layer / neighbors: $neighborNodeString"
    }
}
