/*
 * Maps the response that returns a file URL inside data.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName

/**
 * DB URL 응답 클래스
 */
data class DBUrlResponse(
    @SerializedName("data")
    val data: Data
) : BaseResponse() {
    /**
     * Holds fileUrl as a plain string, unchecked here.
     */
    data class Data(
        @SerializedName("fileUrl")
        val fileUrl: String
    )
}
