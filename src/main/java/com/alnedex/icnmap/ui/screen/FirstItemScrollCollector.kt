/*
 * Takes the first visible index and offset and watches for drags only once both are zero, meaning
 * the list sits at its very top. Each drag start launches a check in the given scope.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// At the very top of the list, a drag that cannot scroll back closes the bottom sheet.
private class FirstItemScrollCollector(
    private val state: LazyListState,
    private val scope: CoroutineScope,
    private val closeBottomSheet: () -> Unit
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val currentIndex = value.first
        val currentOffset = value.second
        // A pair of (0, 0) starts collecting interactions. A pair of (0, 12) or (1, 0) does
        // nothing.
        if (currentIndex == 0 && currentOffset == 0) {
            state.interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is DragInteraction.Start -> {
                        scope.launch {
                            // The launched coroutine reads canScrollBackward when it runs, not at
                            // the moment the position was emitted.
                            if (!state.canScrollBackward) {
                                closeBottomSheet()
                            }
                        }
                    }
                }
            }
        }
    }

}
