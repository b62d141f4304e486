/*
 * Carries a building layer's update status for Gson: whether the layer changed and where its file
 * downloads.
 */
package com.alnedex.navisdk.data

import com.google.gson.annotations.SerializedName

/**
 * The download URL is nullable, so readers must handle null.
 */
data class BuildingLayerUpdate (
    @SerializedName("buildingId")
    val buildingId : Int,
    @SerializedName("buildingLayerIdx")
    val buildingLayerIdx : Int,
    @SerializedName("changed")
    val changed : Boolean,  // 서버로부터의 응답
    @SerializedName("fileDownloadUrl")
    val fileDownloadUrl : String?,
)
