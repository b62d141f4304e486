/*
 * Carries one building layer's GeoJSON map file name for Gson, which reads and writes each field
 * under its serialized key.
 */
package com.alnedex.navisdk.data

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin without them, changed defaults to false and the download URL to empty.
 */
data class BuildingLayer(
    @SerializedName("buildingId")
    val buildingId : Int,
    @SerializedName("buildingLayerIdx")
    val buildingLayerIdx : Int,
    @SerializedName("geojsonMapFile")
    val geojsonMapFile : String,
    @SerializedName("changed")
    val changed : Boolean = false,      // 서버로부터의 응답
    @SerializedName("fileDownloadUrl")
    val fileDownLoadUrl : String = "",
    )
