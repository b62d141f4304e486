/*
 * Collects every building layer from all layer infos in the response into one list. It then
 * returns processGeoJson's result for that list.
 */
package com.alnedex.icnmap.viewmodel

import com.alnedex.icnmap.model.response.GeoJsonResponse
import com.alnedex.navisdk.data.BuildingLayer

import kotlinx.coroutines.CoroutineScope

suspend fun downloadJsonWithNoCheckIsSuccess(
    res: GeoJsonResponse.Data,
    failDownloadGeoJson: MutableList<BuildingLayer>,
    scope: CoroutineScope,
    model: MapViewModel
): Boolean {
    val buildingLayer: MutableList<BuildingLayer> = mutableListOf()
    res.layerInfos.forEach {
        buildingLayer.addAll(it.buildingLayers)
    }

    // The failure list and the scope are passed through unchanged.
    return processGeoJson(failDownloadGeoJson, scope, model, buildingLayer)
}
