/*
 * Contract for swapping a map's GeoJSON overlays when the floor or the shown buildings change, and
 * for removing them.
 */
package com.alnedex.icnmap.utils.geojson

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.alnedex.navisdk.data.GeoJsonInfo

interface GeoJsonProvider {
    fun changeGeoJson(currentFloor : Int, showBuilding : List<Int>, jsonList : List<GeoJsonInfo>, map: GoogleMap, context: Context? = null)
    fun clearGeoJson()
}
