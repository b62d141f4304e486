/*
 * Top-level search reply that wraps a numeric code, a status string and the search data.
 */
package com.alnedex.icnmap.model.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse(
    val code: Int,
    val status: String,
    val data: SearchData,
)
