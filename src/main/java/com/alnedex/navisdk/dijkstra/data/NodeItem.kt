/*
 * Describes one route point, linked to its neighbours through preNodeItem and nextNodeItem.
 */
package com.alnedex.navisdk.dijkstra.data

import com.google.android.gms.maps.model.LatLng

/**
 * Only isSameFloor can change after construction.
 */
data class NodeItem (
    val id : Int,
    val point : LatLng,
    val type : Int,
    val floor : Int?,
    val distance : Double,
    val preNodeItem : NodeItem? = null,
    val nextNodeItem : NodeItem? = null,
    var isSameFloor : Boolean = true
)
