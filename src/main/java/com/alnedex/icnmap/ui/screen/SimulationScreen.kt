/*
 * Renders the route-preview screen and defines the icon, label and list-row lambdas that its
 * buttons and lists take as content. SimulationScreen collects the view model's flows for the
 * running flag, remaining distance and time, current node and stop lock, and turns each control
 * tap into a view-model call. The back, play and skip calls share one remembered ValueAnimator and
 * one onReset callback, so the view model acts on the same animation and the same per-step flags
 * each time. Those flags and the panel's open state are held here and passed to NaviDetailPanel.
 */
package com.alnedex.icnmap.ui.screen

import android.animation.ValueAnimator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.screen.realtime.PlayIcon
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.viewmodel.MainViewModel
import kotlin.math.roundToInt
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.alnedex.icnmap.ui.theme.LightGray

/**
 * Route preview: a marker walks the route on the map. The controls go back a step, play or pause,
 * skip a step, and change the speed; the list shows where the walk is. onClick starts the guidance.
 */
@Composable
fun SimulationScreen(
    viewModel: MainViewModel,
    onClick: () -> Unit
) {
    // Each flow is collected while the screen is composed, and a new value recomposes the parts
    // that read it, such as the play icon, the time and distance labels and the panel.
    val uiState by viewModel.uiState.collectAsState()
    val leftDistance by viewModel.simulationLeftDistance.collectAsState()
    val leftTime by viewModel.simulationLeftTime.collectAsState()
    val currentNode by viewModel.currentSimulationNode.collectAsState()
    val disableStop by viewModel.disableStop.collectAsState()
    // Remembered, so the same animator outlives recompositions. Back, run, stop and skip all
    // receive this instance, so one call can act on an animation that another started. A new one
    // is made only if the screen leaves composition and returns.
    val animator = remember { ValueAnimator() }
    val pathNodeList = viewModel.pathNodeList
    // Holds one expanded flag per node, index-aligned with pathNodeList. It is keyed on the list,
    // so a new list (compared by equality) rebuilds every flag as collapsed. For example, a list
    // of 4 nodes gives 4 false flags.
    val stepExpanded = remember(pathNodeList) { pathNodeList.map { mutableStateOf(false) } }
    // Tracks whether the detail panel is open. The panel's close, open and drag callbacks below
    // change it.
    var expanded by remember { mutableStateOf(false) }
    // Handed to the view model so it can open a step by index. getOrNull turns an index outside 0
    // until stepExpanded.size, such as -1 or the size itself, into a no-op instead of an
    // exception.
    val onReset: (Int) -> Unit = { index -> stepExpanded.getOrNull(index)?.value = true }

    // Bottom alignment plus the column's navigation-bar padding keeps the whole control stack at
    // the foot of the screen, above the system bar.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first padding is the outer margin around the white pill, and the second is the
            // inner gap between its edge and the buttons. Swapping them would change which area is
            // painted white.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(Color.White, RoundedCornerShape(25.dp))
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This button passes 2.0 and the button at the other end passes 0.5; how the
                // factor changes playback is left to changeSpeed.
                IconButton(
                    onClick = { viewModel.changeSpeed(2.0) },
                    modifier = Modifier.size(36.dp),
                    content = speedMinusIcon
                )
                // Back and skip hand over the same animator and onReset as play, so a step change
                // can reopen the matching list entry.
                IconButton(
                    onClick = { viewModel.backSimulation(animator, onReset) },
                    modifier = Modifier.size(36.dp),
                    content = backIcon
                )
                // The running flag is read at tap time, so this one button stops a running preview
                // or starts a stopped one. While disableStop is true, the button ignores taps in
                // both states.
                IconButton(
                    onClick = {
                        if (uiState.isRunningSimulation) {
                            viewModel.stopSimulation(animator)
                        } else {
                            viewModel.runSimulation(animator, onReset) { }
                        }
                    },
                    enabled = !disableStop,
                    modifier = Modifier
                        .size(48.dp)
                        .semantics {
                            // The spoken label follows the same flag as the icon below, so screen
                            // readers announce the action the tap will take.
                            contentDescription = if (uiState.isRunningSimulation) "시뮬레이션 중지" else "시뮬레이션 시작"
                        }
                ) {
                    if (uiState.isRunningSimulation) stopIcon() else PlayIcon()
                }
                IconButton(
                    onClick = { viewModel.jumpSimulation(animator, onReset) },
                    modifier = Modifier.size(36.dp),
                    content = endTimeIcon
                )
                IconButton(
                    onClick = { viewModel.changeSpeed(0.5) },
                    modifier = Modifier.size(36.dp),
                    content = speedPlusIcon
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label divides leftTime by 60 before adding the minute string. For an integer
                // value the remainder is dropped, so 150 shows as 2.
                Text(
                    text = "${leftTime / 60}${stringResource(R.string.minute)}",
                    style = CustomText.blue_20_B
                )
                Spacer(modifier = Modifier.width(8.dp))
                // roundToInt rounds ties upward, so 12.5 shows as 13m and 12.4 as 12m.
                Text(text = "${leftDistance.roundToInt()}m", style = CustomText.gray_14_R)
            }
            // The panel gets the shared animator, the step flags, the nodes, the node now reached
            // and the open flag, plus callbacks to close, open and react to a drag. A drag below
            // -10 opens it, one above 10 closes it, and anything in between, such as -4, leaves it
            // unchanged.
            NaviDetailPanel(
                animator,
                stepExpanded,
                pathNodeList,
                currentNode,
                expanded,
                { expanded = false },
                { expanded = true },
                { dragAmount ->
                    if (dragAmount < -10f) expanded = true else if (dragAmount > 10f) expanded = false
                }
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(16.dp)
            ) {
                // Only the caller's onClick runs here; the button sends nothing to the view model
                // itself.
                Button(
                    onClick = { onClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    content = startNavigationButtonLabel
                )
            }
        }
    }
}

/** A labelled box, one row of a plain list. */
@Composable
fun BoxItem(text: String) {
    // Fills the row width with 8dp padding on all sides and starts the text at the left,
    // vertically centred.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(text = text, style = CustomText.black_14_R)
    }
}

/**
 * 시뮬레이션 화면에서 사용되는 컴포저블 람다들을 모아 둔 싱글톤 객체
 */

/**
 * 당겨짐 아이콘 함수 타입
 */
val pulldownIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.icon_pulldown),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .clearAndSetSemantics { },
    )
}

/**
 * 속도 증가 아이콘 함수 타입
 */
val speedPlusIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_map_speedplus_16px),
        contentDescription = "재생속도 증가",
        modifier = Modifier.fillMaxSize(),
        colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(LightGray)
    )
}

/**
 * 속도 감소 아이콘 함수 타입
 */
val speedMinusIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_map_speedminus_16px),
        contentDescription = "재생속도 감소",
        modifier = Modifier.fillMaxSize(),
        colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(LightGray)
    )
}

/**
 * 백, 첫 시간 아이콘 함수 타입
 */
val backIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_first_time),
        contentDescription = "뒤로 가기",
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * 마지막 시각으로 이동 아이콘 함수 타입
 */
val endTimeIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_end_time),
        contentDescription = "넘어 가기",
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * 정지 버튼 아이콘 함수 타입
 */
val stopIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_map_stop_16px),
        contentDescription = "시뮬레이션 중지",
        modifier = Modifier.fillMaxSize(),
        colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(LightGray)
    )
}

/**
 * 빈 콘텐츠 함수 타입
 */
val emptyContent: @Composable () -> Unit = {}

/**
 * 인덱스 입력 레이블 함수 타입
 */
val indexInputLabel: @Composable () -> Unit = {
    Text("인덱스 입력")
}

/**
 * 이동 버튼 텍스트 함수 타입
 */
val moveButtonText: @Composable RowScope.() -> Unit = {
    Text("이동")
}

/**
 * 단일 아이템 0 함수 타입
 */
val singleItem0: @Composable LazyItemScope.() -> Unit = {
    BoxItem("단일 아이템 0")
}

/**
 * 단일 아이템 1 함수 타입
 */
val singleItem1: @Composable LazyItemScope.() -> Unit = {
    BoxItem("단일 아이템 1")
}

/**
 * 리스트 아이템 함수 타입
 */
val listItem: @Composable LazyItemScope.(Int) -> Unit = {
    BoxItem("리스트 아이템 $it")
}

/**
 * 단일 아이템 7 함수 타입
 */
val singleItem7: @Composable LazyItemScope.() -> Unit = {
    BoxItem("단일 아이템 7")
}

/**
 * 리스트 아이템 +8 함수 타입
 */
val listItemPlus8: @Composable LazyItemScope.(Int) -> Unit = {
    BoxItem("리스트 아이템 ${it + 8}")
}
