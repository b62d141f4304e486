package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun bottomSheetDragEnd(
    offset: MutableState<Dp>,
    offsetValue: Float,
    model: MainViewModel,
    velocity: Float
) {
    when {
        // Any velocity below 100, negative included, expands; every velocity of 100 or more closes
        // the sheet.
        velocity < 100f -> {
            // The offset is set before the state event, so the sheet rests at the given offset
            // when it expands.
            offset.value = offsetValue.dp
            model.sendEvent(MainEvent.SetSheetState(SheetState.Expand))
        }
        velocity > -100f -> {
            model.sendEvent(MainEvent.CloseSheet)
        }
        else -> Unit
    }
}

private fun launchSheetCollector(scope: CoroutineScope, model: MainViewModel) {
    // The collection runs as long as the given scope stays active.
    scope.launch { model.collectSheetEvents() }
}

@Composable
fun ExpandCollapseButton(
    sheetState: SheetState,
    viewModel: MainViewModel,
    modifier: Modifier = Modifier,
    onClickButton: () -> Unit
) {
    val drawIcon = painterResource(R.drawable.ic_draw_button)
    // Expand and Category both count as open, so the label and the 180° flip always agree.
    val desc = if (sheetState == SheetState.Expand || sheetState == SheetState.Category)
        "더보기 축소 버튼" else "더보기 확대 버튼"

    Image(
        painter = drawIcon,
        contentDescription = desc,
        modifier = modifier
            .width(63.dp)
            .rotate(if (sheetState == SheetState.Expand || sheetState == SheetState.Category) 180f else 0f)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClickButton
            )
            .semantics { traversalIndex = 12f }
    )
}
