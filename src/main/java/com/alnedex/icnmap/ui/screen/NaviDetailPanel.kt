/*
 * Shows the route steps in a white sheet whose list height toggles between 120dp and 320dp. A
 * LaunchedEffect keyed on the current node and the node list recomputes the per-step passed flags,
 * expands the current step and scrolls to it; the list items read those flags. The caller owns
 * expansion: the handle and drags only call onCollapse, onExpand or onDrag.
 */
package com.alnedex.icnmap.ui.screen

import android.animation.ValueAnimator
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.navisdk.dijkstra.data.PathNode

/**
 * The route's steps under the map during preview and guidance. Steps before the current node are
 * greyed as passed, and the list follows the current node. A tap on the handle, or a drag, expands
 * or collapses the list; animator is the simulation's, or null during real-time guidance.
 */
@Composable
fun NaviDetailPanel(
    animator: ValueAnimator?,
    stepExpanded: List<MutableState<Boolean>>,
    pathNodeList: List<PathNode>,
    currentNode: PathNode?,
    expanded: Boolean,
    onCollapse: () -> Unit,
    onExpand: () -> Unit,
    onDrag: (Float) -> Unit
) {
    // Shared by the LazyColumn and the effect's scroll call, so that call moves this list.
    val listState = rememberLazyListState()
    // Holds one flag per node, rebuilt all false whenever a different list arrives. The effect
    // indexes it by node position, so it must stay the list's length.
    val pathNodePass = remember(pathNodeList) { pathNodeList.map { mutableStateOf(false) }.toMutableList() }

    // Marks the steps already passed and brings the current one into view.
    LaunchedEffect(currentNode, pathNodeList) {
        // Nodes are matched by id. A null currentNode, or an id not in the list, gives -1, which
        // clears every passed flag and skips the scroll. For example, a current node at index 3
        // marks steps 0, 1 and 2 as passed.
        val currentIndex = pathNodeList.indexOfFirst { it.id == currentNode?.id }
        pathNodeList.indices.forEach { pathNodePass[it].value = currentIndex >= 0 && it < currentIndex }
        if (currentIndex >= 0) {
            // getOrNull tolerates stepExpanded being shorter than the node list. The step is only
            // opened here, never closed.
            stepExpanded.getOrNull(currentIndex)?.value = true
            mixedLazyColumnScrollToIndex(listState, currentIndex)
        }
    }

    // Vertical drag deltas go straight to onDrag; the panel does not change expanded on its own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
            .draggable(
                state = rememberDraggableState { delta -> onDrag(delta) },
                orientation = Orientation.Vertical
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The handle turns 180 degrees when expanded, and a tap calls whichever of onCollapse or
        // onExpand undoes the current state. Its spoken label changes with the state too.
        Image(
            painter = painterResource(R.drawable.ic_draw_button),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 4.dp)
                .width(63.dp)
                .rotate(if (expanded) 180f else 0f)
                .clickable { if (expanded) onCollapse() else onExpand() }
                .semantics { contentDescription = if (expanded) "더보기 축소 버튼" else "더보기 확대 버튼" }
        )
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxWidth()
                .height(if (expanded) 320.dp else 120.dp)
        ) {
            // The item builder is made once per composition of the list and invoked for each index
            // inside that item's LazyItemScope.
            val routeItem = BottomSheetRoutesContentItem(pathNodeList, pathNodeList, currentNode, pathNodePass)
            items(pathNodeList.size) { index -> routeItem.invoke(this, index) }
        }
    }
}
