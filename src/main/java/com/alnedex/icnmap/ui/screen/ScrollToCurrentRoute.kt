/*
 * Animates the list to the given index only when the node's id equals the current route's id.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.lazy.LazyListState

import com.alnedex.navisdk.dijkstra.data.PathNode

private suspend fun scrollToCurrentRoute(
    node: PathNode?,
    currentRoute: PathNode?,
    state: LazyListState,
    index: Int
) {
    // The ?. calls turn null nodes into null ids, so two null nodes count as a match and the list
    // scrolls.
    if (node?.id == currentRoute?.id) {
        state.animateScrollToItem(index)
    }
}
