/*
 * Starts the local GeoJSON load unless GeoJSON assets are flagged as missing. Success sets the
 * GeoJSON-stage flag that the DB side checks, and failure goes to the service-inspection callback.
 */
package com.alnedex.icnmap.viewmodel

import com.alnedex.icnmap.utils.DLog

suspend fun MapViewModel.loadJsonAssets(onServiceInspection: suspend () -> Unit, language: String) {
    if (!_isGeoAssetsMissing.value) {
        loadLocalJson(
            onSuccess = {
                _successGeoDownload.value = true
                DLog.d("TAG", "${_successGeoDownload.value} geoDown 변수값 true로 바뀌는타이밍")
                if (_successNodeDownload.value == true) {
                }
            },
            onFail = onServiceInspection,
            language = language
        )
    }
}
