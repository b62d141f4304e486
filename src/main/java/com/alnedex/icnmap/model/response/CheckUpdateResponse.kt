/*
 * Maps the update-check response's single flag.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName

/**
 * 업데이트 응답 클래스
 */
data class CheckUpdateResponse(
    @SerializedName("data")
    val data: Data
) : BaseResponse() {
    /**
     * Gson sets this field reflectively, so an absent key leaves it false.
     */
    data class Data(
        @SerializedName("isNodeLinkSqliteUpdate")
        val isNodeLinkSqliteUpdate: Boolean
    )
}
