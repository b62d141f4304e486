/*
 * Reads a building layer's cached GeoJSON if it exists. An empty result counts as missing: the
 * layer is added to the caller's failure list under its lock, and the empty list is still
 * returned.
 */
package com.alnedex.icnmap.viewmodel

import android.app.Application
import com.alnedex.icnmap.utils.DLog
import com.alnedex.navisdk.data.BuildingLayer
import com.alnedex.navisdk.data.GeoJsonInfo

internal suspend fun MapViewModel.loadLocalGeoJson(
    buildingLayer: BuildingLayer,
    failDownloadGeoJson: MutableList<BuildingLayer>
): List<GeoJsonInfo> {
    val localGeoJson = mainRepository.loadGeoJsonIfExists(getApplication<Application>().cacheDir, buildingLayer)
    if (localGeoJson.isEmpty()) {
        DLog.d("LOAD_LOCAL_GEOJSON", buildingLayer.geojsonMapFile)
        synchronized(failDownloadGeoJson) { failDownloadGeoJson.add(buildingLayer) }
    }
    return localGeoJson
}
