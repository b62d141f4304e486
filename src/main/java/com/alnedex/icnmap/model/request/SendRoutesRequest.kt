/*
 * Request body for a route-search event: a context carrying locale and mode, plus a route made of
 * a start point, a list of via points and an end point, each point identified by idx.
 */
package com.alnedex.icnmap.model.request

import com.google.gson.annotations.SerializedName

data class SendRoutesRequest(
    @SerializedName("context")
    val context: Context,
    @SerializedName("route")
    val route: Route
) {

    /**
     * Both locale and mode lack defaults and must be passed, while action defaults to ROUTE_SEARCH
     * instead of LOCATION_SEARCH.
     */
    data class Context(
        @SerializedName("os")
        val os: String = "AOS",
        @SerializedName("source")
        val source: String = "MOBILE_MAP_SDK",
        @SerializedName("action")
        val action: String = "ROUTE_SEARCH",
        @SerializedName("sdkVersion")
        val sdkVersion: String = "1.0.0",

        @SerializedName("locale")
        val locale: String,
        @SerializedName("mode")
        val mode: String
    )
    /**
     * Each via entry carries an explicit sequence number next to its idx.
     */
    data class Route(
        @SerializedName("start")
        val start: Point,
        @SerializedName("via")
        val via: List<ViaPoint>,
        @SerializedName("end")
        val end: Point

    ){
        data class Point(
            @SerializedName("idx")
            val idx: Int
        )

        data class ViaPoint(
            @SerializedName("idx")
            val idx: Int,
            @SerializedName("sequence")
            val sequence: Int
        )
    }



}
