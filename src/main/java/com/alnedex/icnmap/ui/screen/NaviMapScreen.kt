package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.ui.screen.mainscreen.BottomSheet
import com.alnedex.icnmap.ui.screen.mainscreen.FloorChange
import com.alnedex.icnmap.ui.screen.mainscreen.MyLocationButtons
import com.alnedex.icnmap.utils.ChangeType
import com.alnedex.icnmap.utils.NaviState
import com.alnedex.icnmap.utils.Navigation
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.isGestureNavigationEnabled
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.icnmap.viewmodel.MapViewModel
import com.alnedex.navisdk.data.SearchPoi

@Composable
fun NaviMapScreen(model: MainViewModel, mapViewModel: MapViewModel, controller: NavHostController) {
    val state by model.uiState.collectAsState()
    val screenState = state.screenState
    val startNode = state.startNode
    val endNode = state.endNode
    val isForceTD = state.naviState

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp.dp

    val context = LocalContext.current
    val isGesture = isGestureNavigationEnabled(context)
    // Bottom gap under the route panel depends on the navigation mode: 70dp for gestures, 80dp for
    // buttons.
    val bottomSpace = if (isGesture) 70.dp else 80.dp

    // Prompts once for a missing start point or destination
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition, using the nodes from the first state. If
        // my location is enabled and there is no start, it returns without prompting, which also
        // skips the destination check.
        when {
            SearchPoi.empty == startNode -> {
                if (model.uiState.value.isMyLocationEnabled) {
                    return@LaunchedEffect
                }
                model.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_enter_start))
                return@LaunchedEffect
            }

            SearchPoi.empty == endNode -> {
                model.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_enter_destination))
                return@LaunchedEffect
            }

            else -> {
                return@LaunchedEffect
            }
        }
    }

    // A SnapshotStateList, so adding or removing waypoints recomposes the button column.
    val middleNodeList: SnapshotStateList<SearchPoi> = model.uiState.collectAsState().value.middleNodes

    // One switch button per gap between consecutive stops, so N waypoints give N + 1 buttons (2
    // waypoints: start-waypoint, waypoint 1-2, waypoint-end). While NaviStart with any waypoints,
    // only 2 buttons are shown.
    val count = if (screenState == ScreenState.NaviStart && middleNodeList.isNotEmpty()) 2 else middleNodeList.size + 1

    // With gesture navigation, the content is not inset for the navigation bar. With button
    // navigation, it is padded above the bar.
    val modifier = when {
        isGestureNavigationEnabled(context) -> {
            Modifier
                .fillMaxSize()
        }

        else -> {
            Modifier
                .navigationBarsPadding()
                .fillMaxSize()
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(Color.White)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically

            ) {
                Column(
                    modifier = Modifier
                        .clickable(enabled = false, onClick = {}),
                    horizontalAlignment = Alignment.Start

                ) {
                    for (i in 0..<count) {
                        // Labels follow the same index rules as the click handler below, so
                        // screen-reader text matches the swap performed.
                        val label = when {
                            middleNodeList.isEmpty() -> {
                                "출발지-도착지 전환"
                            }

                            i == 0 -> {
                                "출발-경유 전환"
                            }

                            i == middleNodeList.size -> {
                                "도착-경유 전환"
                            }

                            else -> {
                                "경유-${i} 전환"
                            }
                        }
                        SwitchButton(
                            modifier = Modifier
                                .semantics {
                                    contentDescription = label
                                    role = Role.Button
                                },
                            onClick = {
                                when {
                                    // While NaviStart, any switch button only leaves the route
                                    // preview: it returns to NaviMap, cancels directions and
                                    // resets the navi state. No route change is sent in that tap.
                                    model.uiState.value.screenState == ScreenState.NaviStart -> {
                                        model.sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
                                        model.sendEvent(MainEvent.CancelDirections)
                                        model.sendEvent(MainEvent.SetNaviState(NaviState.None))
                                    }

                                    middleNodeList.size == 0 -> {
                                        if (model.uiState.value.screenState == ScreenState.NaviStart) {
                                            model.sendEvent(MainEvent.CancelDirections)
                                        }
                                        model.sendEvent(MainEvent.ChangeRoute(ChangeType.StartEnd))
                                    }

                                    // With waypoints, button 0 swaps start with the first
                                    // waypoint, button size swaps the last waypoint with the end,
                                    // and any other index i is passed to BetweenMiddles.
                                    i == 0 -> {
                                        model.sendEvent(MainEvent.ChangeRoute(ChangeType.StartMiddle))
                                    }

                                    i == middleNodeList.size -> {
                                        model.sendEvent(MainEvent.ChangeRoute(ChangeType.MiddleEnd))
                                    }

                                    else -> {
                                        model.sendEvent(MainEvent.ChangeRoute(ChangeType.BetweenMiddles, i))
                                    }
                                }

                            })

                        // Keeps 17dp between buttons while i is below the waypoint count.
                        if (i < middleNodeList.size) {
                            Spacer(Modifier.height(17.dp))
                        }
                    }
                }


                Spacer(Modifier.width(16.dp))
                SearchPanel(
                    model,
                    middleNodeList,
                    controller,
                    screenState,
                    modifier = Modifier
                        .weight(0.9f)
                        .fillMaxWidth(),
                    function = {})
            }


            NaviDrawButton(isForceTD) {
                // The same boolean from NaviDrawButton means opposite actions in Normal and Td. In
                // Normal, true requests a path with true and false cancels. In Td, true cancels
                // and false requests the default path.
                when (isForceTD) {
                    NaviState.Normal -> {
                        if (it) {
                            model.getBestPath(true)
                            return@NaviDrawButton
                        }
                        model.sendEvent(MainEvent.CancelDirections)
                    }

                    NaviState.Td -> {
                        if (it) {
                            model.sendEvent(MainEvent.CancelDirections)
                            return@NaviDrawButton
                        }
                        model.getBestPath()
                    }

                    NaviState.None -> {
                        model.getBestPath(it)
                    }
                }

            }
            Spacer(Modifier.height(32.dp))
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
            ) {
                MyLocationButtons(model)
            }
        }
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.Start
        ) {
            when (screenState) {

                ScreenState.NaviStart -> {
                    Row(verticalAlignment = Alignment.Top) {
                        // The event and log are sent before the path request. Navigation to the
                        // simulation screen happens only in the getBestPath callback.
                        RoutePanel(model, modifier = Modifier.weight(1f)) {
                            model.sendEvent(MainEvent.FromNaviToSimulation)
                            model.sendRoutesLogs("ROUTE_PREVIEW")
                            model.getBestPath(model.isTd.value) { controller.navigate(Navigation.Simulation.route) }
                        }
                        Spacer(Modifier.width(4.dp))
                        // Real-time directions are offered only when my location is enabled.
                        if (state.isMyLocationEnabled) {
                            Spacer(Modifier.width(4.dp))
                            DirectionsStartBtn {
                                model.sendEvent(MainEvent.FromNaviToRealTimeDirection)
                                model.sendRoutesLogs("NAVIGATION")
                                model.getBestPath(model.isTd.value) {
                                    controller.navigate(Navigation.RealTimeDirection.route)
                                }
                            }
                        }
                    }
                    Spacer(Modifier.height(bottomSpace))
                }

                else -> {
                    // Outside NaviStart, this reserves 100dp of height so the bottom column keeps
                    // its footprint without the route panel.
                    Spacer(
                        Modifier
                            .padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
                            .fillMaxWidth()
                            .height(100.dp)
                    )
                }
            }
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            FloorChange(
                model,
                mapViewModel.terminalInfos,
                Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }
        BoxWithConstraints(
            Modifier.fillMaxSize(),
            Alignment.Center
        ) {
            // Caps the bottom sheet at 60% of the screen height, e.g. 800dp gives 480dp.
            val maxDp = (screenHeight * 0.6f).dp
            BottomSheet(
                model,
                controller,
                maxDp
            ) {
                // On sheet dismissal, category filtering is cleared before the sheet state is
                // reset to None.
                model.clearCategoryFiltering()
                model.setSheetState(SheetState.None)
            }
        }
    }
}
