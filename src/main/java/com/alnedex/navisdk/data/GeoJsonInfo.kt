/*
 * Pairs a named GeoJSON document, held as an org.json JSONObject, with its building and layer.
 */
package com.alnedex.navisdk.data

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class GeoJsonInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("buildingId")
    val buildingId : Int,
    @SerializedName("buildingLayerIdx")
    val buildingLayerIdx: Int,
    @SerializedName("json")
    val json: JSONObject,
)
