/*
 * Renders one row of the route list in a bottom sheet as a composable that takes an item scope and
 * an index, so it can be passed as a LazyColumn item body. The index selects a node from items,
 * and the same index is used in pathNodeList and pathNodePass, so those lists must cover every
 * index that is drawn. The leg time and leg distance come from the node's neighbours in
 * pathNodeList. The row's colour and weight depend on whether the node is currentRoute or already
 * passed.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.ThemeBlue as themeBlue
import com.alnedex.navisdk.dijkstra.data.PathNode
import kotlin.math.roundToInt

class BottomSheetRoutesContentItem(
    private val items: List<PathNode?>,
    private val pathNodeList: List<PathNode?>,
    private val currentRoute: PathNode?,
    private val pathNodePass: MutableList<MutableState<Boolean>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val pathNode = items[index]
        val isFirst = index == 0
        // The last row is judged against pathNodeList's size, not items'.
        val isLast = index == pathNodeList.size - 1
        // Type 1 shows the node's own name with line breaks removed, the other known codes show
        // fixed labels, and a null node or an unknown code shows "-".
        val name = when (pathNode?.type) {
            1 -> pathNode.name.replace("\n", "").trim()
            2 -> stringResource(R.string.moving_walkway)
            3 -> stringResource(R.string.stair)
            4 -> stringResource(R.string.escalator)
            5 -> stringResource(R.string.elevator)
            7 -> stringResource(R.string.security_check)
            else -> "-"
        }
        var timeDiff = (pathNodeList[index]!!.remainingTime +
                if (index < pathNodeList.size - 1) {
                    -1 * pathNodeList[index + 1]!!.remainingTime
                } else {
                    0
                })

        val strTimeDiff: String =
            (timeDiff / 60).toString().padStart(2, '0') + ":" +
                    (timeDiff % 60).toString().padStart(2, '0')

        // Time spent on each leg; the last node has no following leg
        val pathNodeTimeDiffStrArray = pathNodeList.mapIndexed { pathNodeIndex, node ->
            val nodeTime = node!!.remainingTime
            val nextTime =
                if (pathNodeIndex < pathNodeList.size - 1) {
                    pathNodeList[pathNodeIndex + 1]!!.remainingTime
                } else {
                    0
                }
            // For example, remainingTime 300 followed by 180 gives 120 seconds, formatted as
            // "02:00".
            var diff =
                if (pathNodeIndex < pathNodeList.size - 1) {
                    nodeTime - nextTime
                } else {
                    0
                }
            String.format(
                "%02d:%02d",
                diff / 60,
                diff % 60
            )
        }
        // currentRoute takes precedence, so a passed node that is also current is still drawn
        // blue.
        val textColor =
            if (pathNode == currentRoute) {
                themeBlue
            } else if (pathNodePass[index].value) {
                Color.Black.copy(alpha = 0.5F)
            } else {
                Color.Black
            }
        val isSelected = isFirst or isLast
        val isBold = pathNode == currentRoute
        val bigThanS = isFirst
        // Only index 0 is labelled as departure, and every later row is labelled as arrival.
        val textStatus = stringResource(if (index == 0) R.string.departure else R.string.arrival)
        // A row shows the time of the leg that reaches it, which is the entry for the previous
        // index.
        val estimatedArrivalTime = if (isFirst) "--:--" else pathNodeTimeDiffStrArray[index - 1]
        // distance is cumulative along the path, so the leg length is the difference from the
        // previous node; for example, 250.4 minus 100.0 gives 150.
        val distance =
            if (isFirst) {
                "0m"
            } else {
                (pathNodeList[index]!!.distance - pathNodeList[index - 1]!!.distance).roundToInt()
                    .toString()
            }
        val fontWeight = if (pathNode == currentRoute) FontWeight.Bold else FontWeight.Normal
        BottomSheetRouteItem(
            textColor,
            isSelected,
            isBold,
            bigThanS,
            textStatus,
            name,
            estimatedArrivalTime,
            distance,
            fontWeight
        )
    }
}
