/*
 * Gson model of shuttle routes split into separate train and bus lists. Each route links a start
 * building and an end building through a list of integer node IDs.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName

data class ShuttleNodeResponse(
    @SerializedName("data")
    val data: NavigationData
) : BaseResponse() {

    data class NavigationData(
        @SerializedName("train")
        val train: List<Route>,

        @SerializedName("bus")
        val bus: List<Route>
    ) {

        /**
         * One route pairs two building IDs with the integer node IDs it passes.
         */
        data class Route(
            @SerializedName("startBuildingId")
            val startBuildingId: Int,

            @SerializedName("endBuildingId")
            val endBuildingId: Int,

            @SerializedName("nodes")
            val nodes: List<Int>
        )
    }
}
