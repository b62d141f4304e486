/*
 * One place entry in a search result list, decoded with kotlinx.serialization.
 */
package com.alnedex.icnmap.model.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchPlace(
    val placeId: String,
    val usid: Int,
    val name: String,
)
