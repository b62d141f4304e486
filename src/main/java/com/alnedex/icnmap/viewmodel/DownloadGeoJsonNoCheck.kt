/*
 * Downloads one building layer's GeoJSON into the app cache directory through the repository and
 * registers it with the repository on success.
 */
package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.util.Log
import com.alnedex.navisdk.data.BuildingLayer

suspend fun MapViewModel.downloadGeoJsonNoCheck(
    buildingLayer: BuildingLayer,
    failDownloadGeoJson: MutableList<BuildingLayer>
) {
    val downloaded = mainRepository.downloadJson(getApplication<Application>().cacheDir, buildingLayer)
    // A null result counts as a failed download, so the layer is recorded in the caller's shared
    // failure list instead of raising an error.
    if (downloaded != null) {
        mainRepository.addGeoJson(downloaded)
        Log.i("GEO_DOWANLOAD_NOCHECK", "${downloaded.name} 다운로드")

    } else {
        // As loadLocalGeoJson: the lock guards the shared list against concurrent adds.
        synchronized(failDownloadGeoJson) { failDownloadGeoJson.add(buildingLayer) }
    }
}
