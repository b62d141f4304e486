/*
 * Describes one point on a route, identified by a node id and map position, with display details,
 * opening hours and wait figures. Every field but those two has a default, and only priority can
 * change after creation.
 */
package com.alnedex.navisdk.dijkstra.data

import com.google.android.gms.maps.model.LatLng
import java.math.BigInteger

data class PathItem(
    val usid: String = "",
    val poiDbId: Int? = null,
    val nodeDbId: BigInteger,
    val buildingId: Int = -1,
    val position: LatLng,
    val name: String = "",
    val location: String = "",
    val layer: Int = -1,
    val imageUrl: String? = null,
    val categoryDbId: Int? = null,
    val distance: Float = -1f,
    val type: Int = -1,
    var priority: Int = 0,
    val areaType: String? = null,
    val waitSec: Long? = null,
    val waitLength: Long? = null,
    val opnTm: String? = null,
    val clsTm: String? = null,
    val congestion: String? = null,
) {
    /**
     * Returns the same value as position.
     */
    val pathItemPosition: LatLng get() = position

    /**
     * Empty has a zero node id, the 0,0 point and all other fields at their defaults.
     */
    companion object {
        /**
         * 초기화용 Poi 객체
         */
        val Empty = PathItem(nodeDbId = BigInteger.ZERO, position = LatLng(0.0, 0.0))
    }
}
