/*
 * Wraps prepareMarker in a semaphore permit, so no more preparations run at once than the
 * semaphore has permits. The finally block releases the permit even when preparation throws.
 */
package com.alnedex.icnmap.viewmodel

import com.alnedex.navisdk.dijkstra.data.PathItem
import kotlinx.coroutines.sync.Semaphore

/**
 *  @param semaphore 동시에 준비되는 마커 수를 제한하는 세마포어
 */
suspend fun MainViewModel.prepareMarkerWithSemaphore(
    semaphore: Semaphore,
    pathItem: PathItem,
    visible: Boolean
): MainViewModel.PreparedMarker {
    semaphore.acquire()
    return try {
        prepareMarker(pathItem, visible)
    } finally {
        semaphore.release()
    }
}
