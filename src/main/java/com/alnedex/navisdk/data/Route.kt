package com.alnedex.navisdk.data

import com.google.android.gms.maps.model.LatLng

/**
 * Holds one node as id, name, position and a String floor.
 */
data class Route (
    val id : Int,
    val name : String,      // 노드명
    val position : LatLng,  // 노드 좌표
    val floor : String,     // 노드 층
)
