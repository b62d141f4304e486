/*
 * Gson model of trending keywords, nested first per building, then per area type, then as keyword
 * entries; EMPTY gives a ready instance with no buildings.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName

data class TendingKeywordsResponse(
    @SerializedName("data") val data: List<TrendingKeywordList>
) : BaseResponse() {

    companion object {
        /**
         * Shared instance with an empty data list, usable where no trending data exists instead of
         * null.
         */
        val EMPTY: TendingKeywordsResponse =
            TendingKeywordsResponse(emptyList())

    }

    data class TrendingKeywordList(
        @SerializedName("buildingId") val buildingId: Int,
        @SerializedName("areas") val areas: List<Area>
    ) {
        data class Area(
            @SerializedName("areaType") val areaType: String,
            @SerializedName("keywords") val keywords: List<Keyword>
        ) {
            /**
             * Besides the place ID and name, each keyword carries a category index.
             */
            data class Keyword(
                @SerializedName("poiIdx") val poiIdx: Int, // 장소 고유 식별자
                @SerializedName("categoryIdx") val categoryIdx: Int,
                @SerializedName("name") val name: String, // 장소 이름
            )
        }
    }
}
