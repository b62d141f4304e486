/*
 * Shows an error toast card above the map screen's bottom sheet or navigation panel.
 * AnimatedCustomToast collects MainViewModel's uiState and picks a bottom offset from the sheet
 * and screen state. It animates that offset and places CustomToast at the bottom center.
 * CustomToast builds its text from toastMsg and toastFloor in that same state. Its close button
 * sends MainEvent.ToastOnOff(false) back to the view model, while the visible flag here only
 * shifts the animated offset.
 */
package com.alnedex.icnmap.widget

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.intent.MainState
import com.alnedex.icnmap.ui.theme.ErrorToastColor as errorToastColor
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.viewmodel.MainViewModel

/**
 * Renders whatever message the given state holds; onDismiss runs only from the close button.
 */
@Composable
fun CustomToast(
    context: Context,
    state: MainState,
    onDismiss: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = errorToastColor,
        contentColor = Color.White,
        elevation = 4.dp
    ) {
        // Making the row a traversal group with indices 0 and 1 below makes screen readers read
        // the message before the close button.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .semantics(mergeDescendants = false) {
                    isTraversalGroup = true
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A toastMsg of 0 means no message and gives an empty string. A nonzero id with an
            // empty toastFloor is shown as is. Otherwise the resource is used as a format pattern,
            // so a pattern holding %s with toastFloor "B1" puts B1 in its place.
            val message = when {
                state.toastMsg != 0 && state.toastFloor.isEmpty() -> stringResource(state.toastMsg)
                state.toastMsg != 0 -> String.format(ContextCompat.getString(context, state.toastMsg), state.toastFloor)
                else -> ""
            }

            Text(
                text = message,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    traversalIndex = 0f
                    // The description equals the shown message, so spoken and visible text match.
                    contentDescription = message
                },
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )

            // 닫기 버튼
            IconButton(
                onClick = { onDismiss() },
                modifier = Modifier.semantics(mergeDescendants = false) {
                    traversalIndex = 1f
                    contentDescription = context.getString(R.string.ac_close_button)
                },
            ) {
            }
        }
    }
}

@Composable
fun AnimatedCustomToast(
    viewModel: MainViewModel,
    context: Context,
    visible: Boolean
) {
    // Collecting the state here makes both the offset and the message recompose on every uiState
    // change.
    val state by viewModel.uiState.collectAsState()
    // A Little sheet takes priority over screenState, so the offset is 170dp whatever the
    // navigation state is.
    val height = if (state.sheetState == SheetState.Little) {
        170.dp
    } else {
        when (state.screenState) {
            ScreenState.NaviStart -> 140.dp
            ScreenState.Simulation, ScreenState.RealTimeDirection -> 160.dp
            else -> 70.dp // 초기값 및 기본 상태
        }
    }

    // When not visible, the target is 10dp higher; in NaviStart, for example, the padding moves
    // between 140dp and 150dp over 300ms, and the card stays composed either way.
    val animatedBottomPadding by animateDpAsState(
        targetValue = if (!visible) height + 10.dp else height,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )

    // The navigation bar inset is added on top of the animated bottom padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = animatedBottomPadding
            )
            .navigationBarsPadding(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Dismissal goes through the view model event rather than local state.
        CustomToast(
            context = context,
            state = state) { viewModel.sendEvent(MainEvent.ToastOnOff(false)) }
    }
}
