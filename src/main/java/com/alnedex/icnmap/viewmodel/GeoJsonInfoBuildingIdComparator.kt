/*
 * Orders GeoJsonInfo items by buildingId using compareValues, which sorts nulls first.
 */
package com.alnedex.icnmap.viewmodel

import com.alnedex.navisdk.data.GeoJsonInfo

class GeoJsonInfoBuildingIdComparator : Comparator<GeoJsonInfo> {
    override fun compare(p0: GeoJsonInfo, p1: GeoJsonInfo): Int {
        return compareValues(p0.buildingId, p1.buildingId)
    }
}
