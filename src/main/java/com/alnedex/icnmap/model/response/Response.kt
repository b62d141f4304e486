/*
 * Generic reply whose data may hold any JSON value, or null.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("data") val data: Any?
) : BaseResponse()
