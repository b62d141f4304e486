/*
 * Wraps a single POIDetailV2, read from the JSON key data.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName
import com.alnedex.icnmap.model.POIDetailV2

class POIResponseV2 (
    @SerializedName("data") val data: POIDetailV2
): BaseResponse()
