/*
 * Models a reply that lists locales, where each entry gives a locale code, its nation and a title
 * as strings.
 */
package com.alnedex.icnmap.model.response

import com.google.gson.annotations.SerializedName

data class LocaleResponse(
    @SerializedName("data") val data: List<LocaleInfo>
): BaseResponse() {
    data class LocaleInfo(
        @SerializedName("locale") val locale: String,
        @SerializedName("nation") val nation: String,
        @SerializedName("title") val title: String
    )
}
