/*
 * Gson model of one point of interest's details: its site, category, phone and opening-time
 * strings, display flags, timestamps and a list of per-locale text entries.
 */
package com.alnedex.icnmap.model

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the JSON key named in its SerializedName; opnTm, clsTm, createAt and
 * lastModifiedAt are kept as unparsed strings.
 */
data class POIDetail(
    @SerializedName("idx") val idx: Int,
    @SerializedName("siteId") val siteId: Int,
    @SerializedName("siteName") val siteName: String,
    @SerializedName("categoryIdx") val categoryIdx: Int,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("usid") val usid: String,
    @SerializedName("telNo") val telNo: String,
    @SerializedName("opnTm") val opnTm: String,
    @SerializedName("clsTm") val clsTm: String,
    @SerializedName("acOpnYn") val acOpnYn: Boolean,
    @SerializedName("poiInfoImageUrl") val poiInfoImageUrl: String,
    @SerializedName("isShow") val isShow: Boolean,
    @SerializedName("createAt") val createAt: String,
    @SerializedName("lastModifiedAt") val lastModifiedAt: String,
    @SerializedName("poiInfoLocales") val poiInfoLocales: List<POIInfoLocale>
) {
    /**
     * Holds the intro, location description and hdlItem text for the locale named in locale.
     */
    data class POIInfoLocale(
        @SerializedName("idx") val idx: Int,
        @SerializedName("locale") val locale: String,
        @SerializedName("intro") val intro: String,
        @SerializedName("locDesc") val locDesc: String,
        @SerializedName("hdlItem") val hdlItem: String
    )
}
