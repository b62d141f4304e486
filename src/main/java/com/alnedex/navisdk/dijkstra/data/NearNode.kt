/*
 * Pairs a node, which may be null, with a distance.
 */
package com.alnedex.navisdk.dijkstra.data

data class NearNode(val node: Node?, val distance: Double)
