/*
 * Draws the real-time navigation screen on top of the map. The top row holds the route info panel
 * and a preview button. The bottom holds a panel of path steps with a floor selector, plus a
 * column of location buttons and a modal shown while moving between terminals. State comes from
 * MainViewModel and RealTimeViewModel flows, collected as Compose state so any change recomposes
 * the screen. Each new position recomputes the best path and picks the current step from the nodes
 * on the shown floor. The preview button sends an event and recomputes the path, and its callback
 * then navigates to the simulation route and clears the real-time view model.
 */
package com.alnedex.icnmap.ui.screen.realtime

import androidx.compose.foundation.Image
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
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.ui.screen.NaviDetailPanel
import com.alnedex.icnmap.ui.screen.NaviInfoPanel
import com.alnedex.icnmap.ui.screen.mainscreen.FloorChange
import com.alnedex.icnmap.ui.screen.mainscreen.MyLocationButtons
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.utils.DLog
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.utils.Navigation
import com.alnedex.icnmap.utils.TerminalMove
import com.alnedex.icnmap.utils.isGestureNavigationEnabled
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.icnmap.viewmodel.MapViewModel

@Composable
fun RealTimeDirectionScreen(
    viewModel: MainViewModel,
    mapViewModel: MapViewModel,
    realTimeViewModel: RealTimeViewModel,
    navHostController: NavHostController
) {
    // Passed to getBestPath when the position changes, and compared with the choice made in the
    // info panel so an unchanged choice does not reroute.
    val isTd by viewModel.isTd.collectAsState()
    /**
     * 네비게이션 시 하위에 노출되는 안내 정보 영역 접기/펼치기 상태
     */
    var naviInfo = remember { mutableStateOf(false) }
    /**
     * 현재 위치
     */
    val lastPosLatLng by viewModel.lastPosLatLng.collectAsState()
    var shuttleNodeList = ArrayList<Int>()
    viewModel.shuttleNodeList.value.forEach {
        shuttleNodeList.addAll(it.second)
    }
    val pathNodeList = viewModel.pathNodeList
    // Builds one expand flag per path node, with only the first step open at the start. Each
    // remember is keyed by its call position, so the flag at a given index survives recomposition.
    val stepExpanded = pathNodeList.mapIndexed { index, _ ->
        if (index == 0) {
            remember { mutableStateOf(true) }
        } else {
            remember { mutableStateOf(false) }
        }
    }
    val currentNode by viewModel.currentRealTimeDirectionNode.collectAsState()

    val terminalMoveText by realTimeViewModel.terminalMoveText.collectAsState()
    // Despite the variable name, LocalContext gives the current Context, which
    // isGestureNavigationEnabled reads below.
    val configuration = LocalContext.current

    val isTerminalMoving by realTimeViewModel.isTerminalMoving.collectAsState()

    /**
     * 경로안내 상세 정보 접기
     */
    var expanded by remember { mutableStateOf(false) }

    // 제스처 내비게이션이 아닐 때만 하단 내비게이션 바 여백 적용
    val navigationPadding =
        if (isGestureNavigationEnabled(configuration)) Modifier else Modifier.navigationBarsPadding()

    // Restarts whenever the collected position changes, cancelling any run still in progress. The
    // path is recomputed first, and the node match then runs against pathNodeList as it is read
    // here. firstOrNull keeps path order, so when several nodes on the shown floor lie within 10
    // meters the earliest one wins. When none match, the current node is left as it was.
    LaunchedEffect(lastPosLatLng) {
        DLog.d("lastPosLatLng changed: $lastPosLatLng")
        // 현재 위치로 남은 경로 업데이트
        viewModel.getBestPath(isTd)
        // 현재 층에 해당하는 경로만 필터링
        val filteredNodes = pathNodeList.filter { it.floor == viewModel.showingFloor.value.toInt() }
        // isWithin10Meters 조건을 만족하는 첫 번째 노드를 찾음
        val matchingNode =
            filteredNodes.firstOrNull { MapUtil.isWithin10Meters(lastPosLatLng, it.point) }
        // 매칭된 노드가 있으면 currentRealTimeDirectionNode 업데이트
        matchingNode?.let {
            viewModel.setCurrentRealTimeDirectionNode(it)
        }

    }

    // Stacks three layers in order: top controls, the bottom panel with the floor selector, and
    // the location buttons. Each later child is drawn over the earlier ones.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The td callback reroutes only when the selection differs from isTd, so tapping
                // the already active option does nothing.
                NaviInfoPanel(viewModel, { td ->
                    if (isTd != td) {
                        viewModel.changePath(td = td)
                    }
                }, naviInfo)
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The event is sent before getBestPath runs. Navigation to the simulation
                    // route and clearing realTimeViewModel happen only inside the callback handed
                    // to getBestPath, not on the tap itself.
                    IconButton(
                        onClick = {
                            viewModel.sendEvent(MainEvent.FromNaviToSimulation)
                            viewModel.getBestPath {
                                navHostController.navigate(Navigation.Simulation.route)
                                realTimeViewModel.clear()
                            }
                        },
                        modifier = Modifier.size(40.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_preview),
                            contentDescription = null
                        )
                    }
                    Text(text = stringResource(R.string.preview), style = CustomText.blue_14_R)
                    Spacer(Modifier.height(32.dp))
                }
            }

        }

        Box(
            modifier = navigationPadding
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The panel gets two callbacks that set expanded directly and one drag handler. A
                // drag needs more than 10 in either direction to count: -25 expands a collapsed
                // panel, +25 collapses an expanded one, and anything from -10 to 10 is ignored.
                NaviDetailPanel(null, stepExpanded, pathNodeList, currentNode, expanded, {
                    expanded = false
                }, {
                    expanded = true
                }, { dragAmount ->
                    if (dragAmount < -10f) {
                        if (!expanded) {
                            expanded = true
                        }
                    } else if (dragAmount > 10f && expanded) {
                        expanded = false
                    }
                })

                // This white 82 dp strip under the step panel is the area the floor selector,
                // aligned bottom center with 16 dp padding, is drawn over.
                Spacer(
                    Modifier
                        .height(82.dp)
                        .fillMaxWidth()
                        .background(Color.White)
                )
            }

            // Declared after the Column, so it is drawn on top of the panel's white strip.
            FloorChange(
                viewModel,
                mapViewModel.terminalInfos,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }

        // The 126 dp top padding keeps the location buttons below the top row, aligned to the end
        // edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 126.dp, end = 16.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            MyLocationButtons(viewModel)
        }
    }

    // The dialog appears only when isMovingTerminal is true and terminalMove is anything other
    // than Init.
    val isMovingTerminalInGuide by viewModel.isMovingTerminal.collectAsState()
    if (isMovingTerminalInGuide) {
        if (viewModel.terminalMove != TerminalMove.Init) {
            // T1toT2 and T2toT1 show the bus image, and every other move shows the train image.
            val terminalImage = when (viewModel.terminalMove) {
                TerminalMove.T1toT2, TerminalMove.T2toT1 -> painterResource(R.drawable.ic_shuttle_bus_large)
                else -> painterResource(R.drawable.ic_shuttle_train_large)
            }
            // Each listed move is written as origin, an arrow, then destination from string
            // resources. For example, CAtoT2 becomes the ca string, " -> ", then the t2 string.
            // Any unlisted value shows "-".
            val terminalText = when (viewModel.terminalMove) {
                TerminalMove.T1toT2 -> stringResource(R.string.t1) + " -> " + stringResource(R.string.t2)
                TerminalMove.T2toT1 -> stringResource(R.string.t2) + " -> " + stringResource(R.string.t1)
                TerminalMove.T1toCA -> stringResource(R.string.t1) + " -> " + stringResource(R.string.ca)
                TerminalMove.T2toCA -> stringResource(R.string.t2) + " -> " + stringResource(R.string.ca)
                TerminalMove.CAtoT1 -> stringResource(R.string.ca) + " -> " + stringResource(R.string.t1)
                TerminalMove.CAtoT2 -> stringResource(R.string.ca) + " -> " + stringResource(R.string.t2)
                else -> "-"
            }
            // The dismiss callback is empty, so back presses and outside taps do not hide the
            // dialog. It stays until isMovingTerminal turns false or terminalMove returns to Init.
            Dialog(
                onDismissRequest = {
                    // 다이얼로그를 닫을 때 호출 (예: 뒤로 가기 버튼 또는 바깥 영역 클릭 시)
                }
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter = terminalImage,
                        contentDescription = null,
                        modifier = Modifier.size(150.dp)
                    )
                    Text(text = terminalText, style = CustomText.blue_20_B)
                }
            }
        }
    }

}
