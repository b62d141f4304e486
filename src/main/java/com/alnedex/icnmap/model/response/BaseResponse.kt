/*
 * Holds Gson-mapped status fields that each response subclass inherits beside its data payload.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName

/**
 * 기본 응답 클래스
 */
abstract class BaseResponse(
    @SerializedName("returnCode")
    open val returnCode: String = "",
    @SerializedName("returnMessage")
    open val returnMessage: String = "",
    @SerializedName("datetime")
    open val datetime: String = "0"
) {
    /**
     * True only when returnCode is exactly SL005.
     */
    fun isUpdating() = returnCode == "SL005"
}
