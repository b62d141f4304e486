/*
 * Takes the last visible item index and an animation flag. When the index points at the final path
 * node and nothing is animating, it collects the list's interactions. On each drag start it
 * launches a check in the given scope.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState

import com.alnedex.navisdk.dijkstra.data.PathNode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Once the last item is reached, a drag that cannot scroll further expands the bottom sheet.
private class LastItemScrollCollector<T>(
    private val pathNodeList: List<PathNode>,
    private val state: LazyListState,
    private val scope: CoroutineScope,
    private val expandBottomSheet: () -> Unit
) : FlowCollector<Pair<Int?, Boolean>> {
    override suspend fun emit(value: Pair<Int?, Boolean>) {
        val lastVisibleItemIndex = value.first
        val animating = value.second

        // With 5 path nodes, (4, false) starts collecting. (4, true), (3, false) and a null index
        // do nothing. For an empty list the target is -1, which a null index never equals.
        if (lastVisibleItemIndex == pathNodeList.size - 1 && !animating) {
            state.interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is DragInteraction.Start -> {
                        scope.launch {
                            // The forward check runs inside the launched coroutine, at drag time
                            // rather than when the position was emitted.
                            if (!state.canScrollForward) {
                                expandBottomSheet()
                            }
                        }
                    }
                }
            }
        }
    }

}
