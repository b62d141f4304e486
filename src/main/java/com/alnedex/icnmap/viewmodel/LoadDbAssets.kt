/*
 * Starts the local DB load only when DB assets are not flagged as missing. On success, it sets the
 * node-stage flag and logs device details once the GeoJSON stage has also finished.
 */
package com.alnedex.icnmap.viewmodel

import android.os.Build
import com.alnedex.icnmap.utils.DLog

/**
 * DB 에셋 분기 처리.
 * _isDbAssetsMissing가 false이면 loadLocalDB를 실행하고, true이면 아무것도 하지 않음.
 */
suspend fun MapViewModel.loadDbAssets(existDB: Boolean, language: String, onServiceInspection: suspend () -> Unit) {
    if (!_isDbAssetsMissing.value) {
        loadLocalDB(existDB, language,
            onSuccess = {
                _successNodeDownload.value = true
                DLog.d("TAG", "${_successGeoDownload.value} dbDown 변수값 = true")
                if (_successGeoDownload.value == true) {
                    // This log fires only if the GeoJSON flag was already true, so it marks the
                    // point where both stages have reported success.
                    DLog.d(
                        "ICNMAP_CHECK_TIME_DOWNLOAD_END",
                        "\n"
                                + "ModelName: ${Build.MANUFACTURER}-${Build.MODEL}"
                                + "\n"
                                + "Version: ${Build.VERSION.RELEASE}"
                                + "\n"
                                + "EndTime: "
                    )
                }
            },
            onServiceInspection = onServiceInspection
        )
    }
}
