/*
 * A weighted link from a node to one neighbor node.
 */
package com.alnedex.navisdk.dijkstra.data

data class Edge(var neighbor: Node = Node(),
                var weight: Double = 0.0)
