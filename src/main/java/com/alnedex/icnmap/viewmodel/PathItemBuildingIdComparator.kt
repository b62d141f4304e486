/*
 * Orders PathItem values by buildingId ascending, using its natural compareTo.
 */
package com.alnedex.icnmap.viewmodel

import com.alnedex.navisdk.dijkstra.data.PathItem

class PathItemBuildingIdComparator : Comparator<PathItem> {
    override fun compare(o1: PathItem, o2: PathItem): Int {
        return o1.buildingId compareTo o2.buildingId
    }
}
