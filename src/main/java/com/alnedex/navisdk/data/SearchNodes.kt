/*
 * Holds a route search: start, middle stops, end and navigation type, each mutable so callers edit
 * it in place.
 */
package com.alnedex.navisdk.data

import com.google.gson.annotations.SerializedName

/**
 * Start defaults to SearchPoi.currentLocation and end to SearchPoi.empty, and each instance gets
 * its own empty middle list.
 */
data class SearchNodes(
    @SerializedName("startNode")
    var startNode: SearchPoi = SearchPoi.currentLocation,
    @SerializedName("middleNodes")
    var middleNodes: MutableList<SearchPoi> = mutableListOf(),
    @SerializedName("endNode")
    var endNode: SearchPoi = SearchPoi.empty,
    @SerializedName("naviType")
    var naviType: Int = 0
)
