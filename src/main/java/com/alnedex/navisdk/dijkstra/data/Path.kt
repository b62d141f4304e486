/*
 * Records running totals and times for reaching destination, linked backward to earlier paths
 * through previous.
 */
package com.alnedex.navisdk.dijkstra.data

data class Path(
    var total: Double = 0.0,
    var cost: Double = 0.0,
    var totalTime: Int = 0,
    var costTime: Int = 0,
    var destination: Node = Node(),
    var previous: Path? = null,
    var isMoveTerminal: Boolean = false
) {
}
