/*
 * Animates the list to the final path node's position, and leaves an empty list where it is.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.lazy.LazyListState

import com.alnedex.navisdk.dijkstra.data.PathNode

private suspend fun scrollToLastItem(
    state: LazyListState,
    safeList: List<PathNode>,
) {
    if (safeList.isNotEmpty()) state.animateScrollToItem(safeList.size - 1)
}
