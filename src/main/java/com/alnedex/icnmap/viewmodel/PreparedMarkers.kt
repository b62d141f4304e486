/*
 * Prepares one marker per path item concurrently, one async task each, and returns them in input
 * order; an empty list yields an empty result.
 */
package com.alnedex.icnmap.viewmodel

import com.alnedex.navisdk.dijkstra.data.PathItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

suspend fun CoroutineScope.preparedMarkers(
    items: List<PathItem>,
    semaphore: Semaphore,
    model: MainViewModel,
    visible: Boolean
): List<MainViewModel.PreparedMarker> = items.map { item ->
    async {
        // run puts the model in scope as receiver so prepareMarkerWithSemaphore can be called;
        // every task shares the same semaphore.
        model.run { prepareMarkerWithSemaphore(semaphore, item, visible) }
    }
}.awaitAll()
