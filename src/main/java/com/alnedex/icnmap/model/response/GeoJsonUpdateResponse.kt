/*
 * Models a reply whose data is a list with one entry per site layer index, each carrying its
 * BuildingLayerUpdate records.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName
import com.alnedex.navisdk.data.BuildingLayerUpdate

data class GeoJsonUpdateResponse(
    @SerializedName("data") val data: List<Data>
): BaseResponse() {
    data class Data(
        @SerializedName("siteLayerIdx") val siteLayerIdx: Int,
        @SerializedName("buildingLayers") val buildingLayers: List<BuildingLayerUpdate>
    )
}
