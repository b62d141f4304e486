/*
 * Scrolls the list to the item at the index and suspends until the animation ends.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.lazy.LazyListState

/// LazyColumn 특정 위치로 이동
suspend fun mixedLazyColumnScrollToIndex(listState: LazyListState, index: Int) {
    listState.animateScrollToItem(index = index)
}
