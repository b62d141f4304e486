/*
 * Downloads one building's GeoJSON into the app cache directory through the repository. The new
 * data then replaces each entry in prevGeoList whose name matches it. Any exception is logged and
 * not rethrown.
 */
package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.util.Log

import com.alnedex.navisdk.data.BuildingLayerUpdate
import com.alnedex.navisdk.data.GeoJsonInfo

suspend fun downloadJsonJob(
    model: MapViewModel,
    building: BuildingLayerUpdate,
    prevGeoList: List<GeoJsonInfo>
) {
    try {
        // A null result skips the replacement loop, so nothing is replaced.
        val updateData = model.mainRepository.downloadJson(model.getApplication<Application>().cacheDir, building)
        updateData?.let { newData ->
            prevGeoList.forEach{
                if (newData.name == it.name) {
                    // The position is looked up with indexOf, so the repository's list is assumed
                    // to share prevGeoList's order.
                    model.mainRepository.updateGeoJsonList(prevGeoList.indexOf(it), newData)
                    Log.i("GEO_UPDATE_CHECK_DOWNLOAD", "${it.name} File 교체 완료.")
                }
            }
        }
    } catch (e: Exception) {
        Log.e("GEO_UPDATE_CHECK_DOWNLOAD", "다운로드 실패: ${e.message}", e)
    }
}
