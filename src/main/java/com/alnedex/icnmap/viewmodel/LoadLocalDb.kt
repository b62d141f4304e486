/*
 * Runs DB setup in the view-model scope. An existing DB gets node and node-map setup in parallel,
 * and a missing DB triggers the service-inspection callback.
 */
package com.alnedex.icnmap.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

fun MapViewModel.loadLocalDB(
    existDB: Boolean,
    language: String,
    onSuccess: () -> Unit,
    onServiceInspection: suspend () -> Unit
) {
    viewModelScope.launch {
        if (existDB) {
            Log.d("ICNMAP_DB_DOWNLOAD", "DB 있음. 노드세팅중")
            // Success is signalled before setup completes and only when permission is granted;
            // setup runs either way.
            if (_isPermissionGranted.value) {
                onSuccess()
            }
            // 노드와 노드맵 세팅을 병렬로 실행
            awaitAll(
                async { settingNodeJob(language) },
                async { settingNodeMapJob(language) }
            )
        } else {
            Log.d("ICNMAP_DB_DOWNLOAD", "DB 존재하지 않음")
            onServiceInspection()
        }
    }
}
