/*
 * Wraps a single POIDetail, read from the JSON key data.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName
import com.alnedex.icnmap.model.POIDetail

class POIResponse (
    @SerializedName("data") val data: POIDetail
): BaseResponse()
