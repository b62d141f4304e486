/*
 * Animates the list to the given index, clamped to its last item, and does nothing when the list
 * has no items.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToCoercedIndex(
    state: LazyListState,
    index: Int
) {
    if (state.layoutInfo.totalItemsCount == 0) return
    // With 10 items, an index of 15 scrolls to item 9.
    state.animateScrollToItem(index.coerceAtMost(state.layoutInfo.totalItemsCount - 1))
}
