/*
 * Plain holder that pairs each locale string with a POI name.
 */
package com.alnedex.icnmap.model.response

data class POIDataList(
    val poiList: List<POIData>
) {
    data class POIData(
        val locale: String,
        val name: String
    )
}
