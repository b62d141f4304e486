/*
 * Holds the detail record of a point of interest as Gson reads it from JSON, each property bound
 * to the key named in its SerializedName annotation. The nested POIInfoLocale carries the
 * localized name, intro, location description and hdlItem text. A shared EMPTY instance gives a
 * filled-in default value.
 */
package com.alnedex.icnmap.model

import com.google.gson.annotations.SerializedName

/**
 * The three congestion properties have no annotation, so Gson matches them by their property
 * names. They default to null, so constructor calls such as EMPTY can leave them out.
 */
data class POIDetailV2(
    @SerializedName("idx")
    val idx: Int,
    @SerializedName("usid")
    val usid: String?,
    @SerializedName("telNo")
    val telNo: String?,
    @SerializedName("opnTm")
    val opnTm: String?,
    @SerializedName("clsTm")
    val clsTm: String?,
    @SerializedName("acOpnYn")
    val acOpnYn: Boolean,
    @SerializedName("isShow")
    val isShow: Boolean,
    @SerializedName("siteId")
    val siteId: Int,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("placeImageUrl")
    val placeImageUrl: String?,
    @SerializedName("poiInfoLocale")
    val poiInfoLocale: POIInfoLocale,
    @SerializedName("categoryDbId")
    val categoryDbId: Int?,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("nodeDbId")
    val nodeDbId: Int?,
    @SerializedName("poiLatitude")
    val poiLatitude: Double?,
    @SerializedName("poiLongitude")
    val poiLongitude: Double?,
    @SerializedName("layerIndex")
    val layerIndex: Int?,
    @SerializedName("buildingId")
    val buildingId: Int?,
    // 혼잡도 필드
    val congestionLevel: String? = null,
    val waitSec: Long? = null,      // 대기 시간 (초)
    val waitLength: Long? = null    // 현재 대기 인원
) {

    companion object {
        /**
         * Every non-null text property is set to an empty string and every number to zero,
         * including the coordinates 0.0, 0.0. imageUrl is the one text property set to null rather
         * than an empty string.
         */
        val EMPTY: POIDetailV2 = POIDetailV2(
            idx = 0,
            usid = "",
            telNo = "",
            opnTm = "",
            clsTm = "",
            acOpnYn = false,
            isShow = false,
            siteId = 0,
            imageUrl = null,
            placeImageUrl = "",
            poiInfoLocale = POIInfoLocale(0,"","","","",""),
            categoryDbId = 0,
            categoryName = "",
            nodeDbId = 0,
            poiLatitude = 0.0,
            poiLongitude = 0.0,
            layerIndex = 0,
            buildingId = 0
        )
    }

    /**
     * POI 상세 정보 (직접 매핑)
     * poiInfoLocale {}
     */
    data class POIInfoLocale(
        @SerializedName("idx")
        val idx: Int,
        @SerializedName("locale")
        val locale: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("intro")
        val intro: String,
        @SerializedName("locDesc")
        val locDesc: String,
        @SerializedName("hdlItem")
        val hdlItem: String
    )
}
