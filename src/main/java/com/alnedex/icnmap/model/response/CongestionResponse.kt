/*
 * Maps a congestion response: one baseTime plus a list of per-location entries keyed by poiDbId
 * and nodeDbId.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName

/**
 * 혼잡도 응답 클래스
 */
data class CongestionResponse(
    @SerializedName("data")
    val data: Data
) : BaseResponse() {
    /**
     * baseTime stays a raw string; nothing here parses it.
     */
    data class Data(
        @SerializedName("baseTime")
        val baseTime: String,
        @SerializedName("congestionLevels")
        val congestionLevels: List<CongestionLevelEntry>
    ) {
        /**
         * Only the two ids are required; level, waits and opening times are nullable, so absent
         * values arrive as null.
         */
        data class CongestionLevelEntry(
            @SerializedName("poiDbId")
            val poiDbId: Int,
            @SerializedName("nodeDbId")
            val nodeDbId: Int,
            @SerializedName("level")
            val level: String?,
            @SerializedName("waitSec")
            val waitSec: Long?,
            @SerializedName("waitLength")
            val waitLength: Long?,
            @SerializedName("opnTm")
            val opnTm: String?,
            @SerializedName("clsTm")
            val clsTm: String?
        )
    }
}
