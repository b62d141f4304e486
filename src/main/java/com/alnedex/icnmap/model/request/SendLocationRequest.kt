/*
 * Request body for a location-search event, which Gson writes as a context object and a location
 * object under the SerializedName keys.
 */
package com.alnedex.icnmap.model.request

import com.google.gson.annotations.SerializedName

data class SendLocationRequest(
    @SerializedName("context")
    val context: Context,
    @SerializedName("location")
    val location: Location

) {
    /**
     * Only locale has no default, so callers must pass it; os, source, action and sdkVersion fall
     * back to fixed strings.
     */
    data class Context(
        @SerializedName("os")
        val os: String = "AOS",
        @SerializedName("source")
        val source: String = "MOBILE_MAP_SDK",
        @SerializedName("action")
        val action: String = "LOCATION_SEARCH",
        @SerializedName("sdkVersion")
        val sdkVersion: String = "1.0.0",

        @SerializedName("locale")
        val locale: String

    )
    data class Location(
        @SerializedName("idx")
        val idx: Int
    )
}
