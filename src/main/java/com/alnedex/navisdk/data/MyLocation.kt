package com.alnedex.navisdk.data

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * floor and location are integers here, while Route keeps its floor as a String.
 */
data class MyLocation(
    @SerializedName("position")
    val position: LatLng, // 현재 좌표
    @SerializedName("floor")
    val floor : Int,      // 현재 위치한 층(ex 2층)
    @SerializedName("location")
    val location: Int     // 현재 위치한 건물(ex 101)
)
