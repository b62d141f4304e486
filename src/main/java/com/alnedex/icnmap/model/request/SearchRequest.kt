/*
 * Pairs a search keyword with the locale string to search in.
 */
package com.alnedex.icnmap.model.request

data class SearchRequest(
    val keyword: String,
    val locale: String
)
