/*
 * Holds one point of interest (name, floor, database IDs, coordinates, and optional area, wait and
 * opening-time values), read from JSON through Gson field names. Instances sort by distance
 * through compareTo, and the companion supplies two preset instances.
 */
package com.alnedex.navisdk.data

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * POI 값의 좌표와 정보가 들어 있습니다.
 */
data class SearchPoi(
    @SerializedName("name") val name : String,
    @SerializedName("location") val location : String,
    @SerializedName("floor") val floor : Int,
    @SerializedName("distance") val distance : Double,
    @SerializedName("area") val area : Int,
    @SerializedName("poiDbId") val poiDbId : Int,
    @SerializedName("nodeDbId") val nodeDbId : Int,
    @SerializedName("buildingId") val buildingId : Int,
    @SerializedName("usid") val usid: String,
    @SerializedName("position") val position: LatLng,
    val areaType: String? = null,
    val waitSec: Long? = null,
    val waitLength: Long? = null,
    val opnTm: String? = null,
    val clsTm: String? = null
) : Comparable<SearchPoi> {

    /**
     * Orders by distance alone, so sorting puts the nearest first; equal distances compare as 0
     * even when other fields differ.
     */
    override operator fun compareTo(other: SearchPoi): Int {
        return if (distance > other.distance) {
            1
        } else if (distance == other.distance) {
            0
        } else {
            -1
        }
    }

    companion object {
        /**
         * The two presets share distance 0 and LatLng(0.0, 0.0), and differ only in name and
         * poiDbId (-1 here, -2 below).
         */
        val currentLocation = SearchPoi("내위치", "", 0, 0.0, 0, -1, -1, -1, "", LatLng(0.0,0.0))
        val empty = SearchPoi("", "", 0, 0.0, 0, -2, -1, -1, "", LatLng(0.0,0.0))
    }
}
