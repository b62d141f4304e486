/*
 * Describes the JSON reply that Gson maps into, keyed by each SerializedName value: a data object
 * that carries building entries with their floors, alongside site-layer entries that each hold
 * BuildingLayer lists from the navigation SDK.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName
import com.alnedex.navisdk.data.BuildingLayer

data class GeoJsonResponse(
    @SerializedName("data") val data: Data
): BaseResponse() {
    data class Data(
        @SerializedName("buildingInfos") val buildingInfos: List<BuildingInfo>,
        @SerializedName("layerInfos") val layerInfos: List<LayerInfo>
    ) {
        data class BuildingInfo(
            @SerializedName("buildingId") val buildingId: Int,
            @SerializedName("buildingName") val buildingName: String,
            @SerializedName("floors") val floors: List<FloorInfo>
        ) {
            /**
             * Each floor pairs its display name with a building layer index, which is held as a
             * plain Int.
             */
            data class FloorInfo(
                @SerializedName("floorName") val floorName: String,
                @SerializedName("buildingLayerIdx") val buildingLayerIdx: Int
            )
        }

        data class LayerInfo(
            @SerializedName("siteLayerIdx") val siteLayerIdx: Int,
            @SerializedName("buildingLayers") val buildingLayers: List<BuildingLayer>
        )
    }
}
