/*
 * Holds a search keyword together with its matching places, decoded with kotlinx.serialization.
 */
package com.alnedex.icnmap.model.response

import kotlinx.serialization.Serializable

@Serializable
data class SearchData(
    val keyword: String,
    val searchList: List<SearchPlace>,
)
