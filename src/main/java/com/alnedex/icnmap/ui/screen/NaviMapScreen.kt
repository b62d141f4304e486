/*
 * Draws the route-planning map screen from MainViewModel state: a top panel pairing swap buttons
 * with start, stopover and destination search buttons, a walking-mode toggle, location buttons,
 * and a bottom area that in the NaviStart state shows the route summary with preview and start
 * actions. Every tap becomes a MainEvent sent to the view model or a getBestPath call, and search
 * taps also navigate through the NavHostController with a numeric slot argument. The screen
 * re-reads uiState each recomposition, so the stopover list, screen state and walking mode drive
 * which rows, labels and buttons exist. A floor selector and a bottom sheet are layered over the
 * map.
 */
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
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.widget.NaviSearchButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.alnedex.icnmap.ui.theme.GRAY5
import com.alnedex.icnmap.ui.theme.DarkBlue as darkBlue
import com.alnedex.icnmap.ui.theme.ThemeBlue as themeBlue
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import com.alnedex.icnmap.ui.theme.DragGray as dragGray
import com.alnedex.icnmap.ui.theme.TextGray as textGray
import com.alnedex.icnmap.ui.theme.Yellow as yellow
import com.alnedex.icnmap.utils.floorToInt
import com.alnedex.icnmap.utils.intToFloor
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.ui.theme.Gray70
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.runtime.State
import com.alnedex.icnmap.intent.MainState
import androidx.compose.foundation.Image

/**
 * Root composable of the screen; the top Column, the bottom action Column, the floor selector Box
 * and the bottom sheet Box are stacked in one full-size Box, so later children draw above earlier
 * ones.
 */
@Composable
fun NaviMapScreen(model: MainViewModel, mapViewModel: MapViewModel, controller: NavHostController) {
    // Collected once here so every read below comes from the same snapshot of MainState for this
    // recomposition.
    val state by model.uiState.collectAsState()
    val screenState = state.screenState
    val startNode = state.startNode
    val endNode = state.endNode
    val naviState = state.naviState

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp.dp

    val context = LocalContext.current
    // Gesture navigation leaves no button bar, so it gets less bottom space (70 dp against 80 dp)
    // under the route panel.
    val isGesture = isGestureNavigationEnabled(context)
    val bottomSpace = if (isGesture) 70.dp else 80.dp

    // Prompts once for a missing start point or destination
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition and not on later
        // state changes. It checks the start first, so only one prompt is shown even when both
        // points are empty.
        when {
            SearchPoi.empty == startNode -> {
                // An empty start is not prompted for while my-location is enabled. The flag is
                // read from uiState.value at the moment the effect runs, not from the collected
                // state above.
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

    // The stopover list as a SnapshotStateList, so adding or removing stopovers recomposes the
    // swap buttons and search rows that read it.
    val middleNodeList: SnapshotStateList<SearchPoi> = model.uiState.collectAsState().value.middleNodes

    // Number of swap buttons. In NaviStart with stopovers the search panel collapses all stopovers
    // into one row, so only 2 buttons are drawn; otherwise there is one between each pair of
    // neighbouring rows. Example: 3 stopovers outside NaviStart give 4 buttons, and 0 stopovers
    // give 1.
    val count = if (screenState == ScreenState.NaviStart && middleNodeList.isNotEmpty()) 2 else middleNodeList.size + 1

    // With the three-button bar the whole screen is inset by the navigation bar height; with
    // gesture navigation it fills the full height.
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
        // Right-aligned column holding the search panel, the walking-mode toggle and the location
        // buttons from the top down.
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
                // The disabled clickable stops taps on the gaps between swap buttons from reaching
                // the map beneath.
                Column(
                    modifier = Modifier
                        .clickable(enabled = false, onClick = {}),
                    horizontalAlignment = Alignment.Start

                ) {
                    // Button i sits between search row i and row i + 1, so its index decides which
                    // pair of points it swaps.
                    for (i in 0..<count) {
                        // Korean accessibility labels that name the pair being swapped: one label
                        // when there are no stopovers, then start-stopover for i 0,
                        // stopover-destination for the last i, and numbered between-stopover
                        // labels otherwise.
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
                        // A 24 dp button plus the 17 dp gap below gives a 41 dp pitch, the same as
                        // a 40 dp search row plus its 1 dp spacer.
                        SwitchButton(
                            modifier = Modifier
                                .semantics {
                                    contentDescription = label
                                    role = Role.Button
                                },
                            onClick = {
                                when {
                                    // In NaviStart a swap does not reorder anything: it leaves the
                                    // route preview, cancels the drawn directions and resets the
                                    // walking mode, and the branches below run only outside
                                    // NaviStart.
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

                                    // First of several buttons with stopovers: swaps the start
                                    // with the first stopover.
                                    i == 0 -> {
                                        model.sendEvent(MainEvent.ChangeRoute(ChangeType.StartMiddle))
                                    }

                                    i == middleNodeList.size -> {
                                        model.sendEvent(MainEvent.ChangeRoute(ChangeType.MiddleEnd))
                                    }

                                    else -> {
                                        // Between two stopovers the index i goes with the event.
                                        // Example: with 3 stopovers, i 1 and i 2 take this branch,
                                        // while i 3 takes the MiddleEnd branch above.
                                        model.sendEvent(MainEvent.ChangeRoute(ChangeType.BetweenMiddles, i))
                                    }
                                }

                            })

                        // No gap after the last button; in the collapsed NaviStart case both
                        // buttons get one, since each i there is below the stopover count.
                        if (i < middleNodeList.size) {
                            Spacer(Modifier.height(17.dp))
                        }
                    }
                }


                Spacer(Modifier.width(16.dp))
                // Weight 0.9 makes the search panel take the row width left over after the swap
                // column and the 16 dp spacer. changeMiddleRoutes is passed as an empty lambda.
                SearchPanel(
                    model,
                    middleNodeList,
                    controller,
                    screenState,
                    modifier = Modifier
                        .weight(0.9f)
                        .fillMaxWidth(),
                    changeMiddleRoutes = {})
            }


            // The lambda argument is true when the Td column was tapped and false for the Normal
            // column. Tapping the mode that is already active cancels the directions, and tapping
            // the other one asks for a new best path.
            NaviDrawButton(naviState) {
                when (naviState) {
                    // Normal active: tapping Td requests a path with true; tapping Normal again
                    // cancels.
                    NaviState.Normal -> {
                        if (it) {
                            model.getBestPath(true)
                            return@NaviDrawButton
                        }
                        model.sendEvent(MainEvent.CancelDirections)
                    }

                    // Td active: tapping Td again cancels; tapping Normal calls getBestPath with
                    // no argument.
                    NaviState.Td -> {
                        if (it) {
                            model.sendEvent(MainEvent.CancelDirections)
                            return@NaviDrawButton
                        }
                        model.getBestPath()
                    }

                    // No mode yet: the tapped column's flag goes straight to getBestPath.
                    NaviState.None -> {
                        model.getBestPath(it)
                    }
                }

            }
            // 32 dp gap between the toggle bar and the location buttons.
            Spacer(Modifier.height(32.dp))
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
            ) {
                MyLocationButtons(model)
            }
        }
        // Pinned to the bottom centre of the root Box and inset by the navigation bar, so the
        // route panel stays above the system buttons.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.Start
        ) {
            // Only NaviStart, the state with a computed route, shows the summary and actions.
            // Every other state gets a 100 dp empty block instead.
            when (screenState) {

                ScreenState.NaviStart -> {
                    // The route panel takes all width left after the start button, so it is full
                    // width when my-location is off.
                    Row(verticalAlignment = Alignment.Top) {
                        RoutePanel(model, modifier = Modifier.weight(1f)) {
                            model.sendEvent(MainEvent.FromNaviToSimulation)
                            model.sendRoutesLogs("ROUTE_PREVIEW")
                            // Navigation to the simulation screen is passed as the lambda to
                            // getBestPath, so it happens only when that call invokes it. The path
                            // is requested again in the current walking mode read from isTd.
                            model.getBestPath(model.isTd.value) { controller.navigate(Navigation.Simulation.route) }
                        }
                        // With the start button present, this and the next spacer add up to an 8
                        // dp gap; without it, this 4 dp spacer is left at the row end.
                        Spacer(Modifier.width(4.dp))
                        // Live directions need the device location, so the start button is drawn
                        // only while my-location is enabled.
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
                    // Lifts the route row by bottomSpace so it clears the floor selector drawn at
                    // the bottom of the screen.
                    Spacer(Modifier.height(bottomSpace))
                }

                else -> {
                    // Placeholder keeping the bottom column's height without showing anything.
                    Spacer(
                        Modifier
                            .padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
                            .fillMaxWidth()
                            .height(100.dp)
                    )
                }
            }
        }
        // Floor selector box drawn after the route column, so it lies above it in the stack.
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
        // Last child of the root Box, so the bottom sheet draws above everything else on the
        // screen.
        BoxWithConstraints(
            Modifier.fillMaxSize(),
            Alignment.Center
        ) {
            // Sheet height is capped at 60% of the screen height in dp. Example: an 800 dp tall
            // screen gives a 480 dp maximum.
            val maxDp = (screenHeight * 0.6f).dp
            BottomSheet(
                model,
                controller,
                maxDp
            ) {
                // On dismiss, the category filter is cleared before the sheet state returns to
                // None.
                model.clearCategoryFiltering()
                model.setSheetState(SheetState.None)
            }
        }
    }
}

// Start, stopover and destination search buttons of the route panel.
@Composable
fun SearchPanel(
    viewModel: MainViewModel,
    middleNodes: SnapshotStateList<SearchPoi>,
    navHostController: NavHostController,
    screenState: ScreenState,
    modifier: Modifier = Modifier,
    changeMiddleRoutes: () -> Unit,
) {
    // Both points are collected from uiState so the button texts follow state changes.
    val startNode = viewModel.uiState.collectAsState().value.startNode
    val endNode = viewModel.uiState.collectAsState().value.endNode

    // Bold black text while a route is shown (NaviStart), gray regular otherwise. The state is
    // read from uiState.value, not from the screenState parameter.
    val textStyle =
        if (viewModel.uiState.value.screenState == ScreenState.NaviStart)
            CustomText.black_14_SB
        else
            CustomText.gray_14_R

    // The disabled clickable stops taps on the gaps between rows from reaching the map, and
    // animateContentSize animates the height when stopover rows are added, removed or collapsed.
    Column(
        modifier = modifier.fillMaxWidth().clickable(enabled = false) { }.animateContentSize().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Start search: the walking mode, the directions and the toast are reset before the
            // search screen opens with slot 1, then the screen state becomes NaviDepart.
            NaviSearchButton(modifier = Modifier.weight(1f).height(40.dp),
                onClick = {
                    viewModel.sendEvent(MainEvent.SetNaviState(NaviState.None))
                    viewModel.sendEvent(MainEvent.CancelDirections)
                    viewModel.sendEvent(MainEvent.ToastOnOff(false))
                    navHostController.navigate(Navigation.Search.route + "/1")
                    viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviDepart))
                }
            ) {
                // SearchPoi.currentLocation and SearchPoi.empty are compared by equality to choose
                // the text; any other point shows its own name.
                val name = when(startNode) {
                    SearchPoi.currentLocation -> {
                        stringResource(R.string.my_location_auto)
                    }
                    SearchPoi.empty -> {
                        stringResource(R.string.toast_enter_start)
                    }
                    else -> {
                        // Line breaks are removed so a multi-line name fits the single ellipsized
                        // line. Stopover and destination names are shown as they are.
                        startNode.name.replace("\n", "")
                    }
                }
                Text(text = name,
                    style = textStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Spacer(modifier = Modifier.height(1.dp))
        // In NaviStart all stopovers collapse into one row showing the first name and a count;
        // otherwise every stopover gets its own row.
        if (screenState == ScreenState.NaviStart && middleNodes.size > 0) {
            Row(
                modifier = Modifier.fillMaxWidth().height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Tapping the collapsed row always leaves the preview and cancels directions, but
                // opens search slot 2 only when there is exactly one stopover; with more, the
                // screen returns to NaviMap, where each stopover has its own row.
                NaviSearchButton(modifier = Modifier.weight(1f).height(40.dp),
                    onClick = {
                        viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
                        viewModel.sendEvent(MainEvent.SetNaviState(NaviState.None))
                        viewModel.sendEvent(MainEvent.CancelDirections)
                        if(middleNodes.size == 1) {
                            navHostController.navigate(Navigation.Search.route + "/2")
                        }
                    }
                ){
                    // Passes this RowScope along so the shared item can use Row-only modifiers
                    // such as weight.
                    searchPanelStartButtonContent(this, middleNodes, textStyle)
                }
            }
            Spacer(modifier = Modifier.height(1.dp))
        } else {
            // Search slots are numbered from 2 here, so stopover i opens slot i + 2. Example: the
            // third stopover (i 2) opens slot 4, after slot 1 for the start.
            middleNodes.forEachIndexed { i, it ->
                Row(
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Unlike the start and destination buttons, this does not reset the walking
                    // mode or cancel directions; it hides the toast, opens the search and sets
                    // NaviMap.
                    NaviSearchButton(modifier = Modifier.weight(1f).height(40.dp),
                        onClick = {
                            viewModel.sendEvent(MainEvent.ToastOnOff(false))
                            navHostController.navigate(Navigation.Search.route + "/${i + 2}")
                            viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
                        }
                    ) {
                        // An empty slot, made by the add button, shows a placeholder prompt.
                        if (it == SearchPoi.empty) {
                            Text(text = stringResource(R.string.enter_stopover),
                                style = textStyle,
                                overflow = TextOverflow.Ellipsis
                            )
                        } else {
                            Text(text = it.name,
                                style = textStyle,
                                modifier = Modifier.weight(1f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // The delete icon sends its row index i through removeStopoverClick.
                        IconButton(onClick = { removeStopoverClick(viewModel, i) },
                            modifier = Modifier.size(20.dp)
                        ) {
                            Icon(painterResource(id = R.drawable.btn_multi_dest_delete_16x16), null)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(1.dp))
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Destination search: the same reset as the start button, using slot 100 and the
            // NaviArrive state.
            NaviSearchButton(modifier = Modifier.weight(1f).height(40.dp),
                onClick = {
                    viewModel.sendEvent(MainEvent.SetNaviState(NaviState.None))
                    viewModel.sendEvent(MainEvent.CancelDirections)
                    viewModel.sendEvent(MainEvent.ToastOnOff(false))
                    navHostController.navigate(Navigation.Search.route + "/100")
                    viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviArrive))
                }
            ) {
                if (endNode == SearchPoi.empty) {
                    Text(text = stringResource(R.string.toast_enter_destination),
                        modifier = Modifier.weight(1f),
                        style = textStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } else {
                    Text(text = endNode.name,
                        modifier = Modifier.weight(1f),
                        style = textStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The add button is drawn only while there are fewer than 5 stopovers, so it
                // disappears once 5 are listed.
                if (middleNodes.size < 5) {
                    // Adding from NaviStart first leaves the preview and cancels directions; then
                    // SetMiddleNode is sent with no position.
                    IconButton(onClick = {
                        if (screenState == ScreenState.NaviStart) {
                            viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
                            viewModel.sendEvent(MainEvent.SetNaviState(NaviState.None))
                            viewModel.sendEvent(MainEvent.CancelDirections)
                        }
                        viewModel.sendEvent(MainEvent.SetMiddleNode())
                    }, modifier = Modifier.size(20.dp)) {
                        Icon(painterResource(id = R.drawable.btn_multi_dest_add_tuned_dp), null)
                    }
                }
            }
        }
    }
}

/**
 * Row content for the collapsed stopover row. It reads list[0], so the list must not be empty; the
 * only caller passes it in NaviStart with at least one stopover.
 */
@Composable
fun RowScope.searchPanelItem(
    list: SnapshotStateList<SearchPoi>,
    style: TextStyle
) {
    // Name of the first result, narrowed to leave room for the count text beside it
    BoxWithConstraints(modifier = Modifier) {
        // The name's width is capped at the available width minus 70 dp when a count follows, or
        // 30 dp otherwise. Example: 200 dp available with 3 stopovers caps the name at 130 dp.
        Text(
            text = list[0].name,
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .wrapContentHeight()
                .widthIn(
                    0.dp,
                    maxWidth - if ((list.size > 1)) 70.dp else 30.dp
                )
        )
    }
    // Count of the remaining results
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.weight(1f)
    ) {
        // Counts the stopovers after the first, with the 개 suffix. Example: 3 stopovers give the
        // more string followed by 2개.
        if (list.size > 1) {
            Text(text = stringResource(R.string.more) + " " + (list.size - 1) + "개", style = style, maxLines = 1)
        }
        Spacer(modifier = Modifier.width(10.dp))
    }
}

/**
 * Sends SetMiddleNode with a position, unlike the add button, which sends it without one.
 */
fun sendMiddleNodeEvent(viewModel: MainViewModel, position: Int) {
    viewModel.sendEvent(MainEvent.SetMiddleNode(position))
}

@Composable
fun SwitchButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The icon's description is empty; callers give the button its accessibility label and role
    // through the modifier.
    IconButton(onClick = onClick, modifier = modifier.size(24.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.ic_switch), contentDescription = "",
        )
    }
}

// Navigation mode toggle: a dark bar holding two selectable columns, each with a label.
@Composable
fun NaviDrawButton(naviState: NaviState, onClick: (isVuButton: Boolean) -> Unit) {
    // The context is used for getString so the two accessibility descriptions can be built as
    // plain strings inside this function.
    val context = LocalContext.current

    // Two flags from one state. In None both are false, so both columns show the unselected
    // background and the select-button description.
    val isNormal = naviState == NaviState.Normal
    val isTd = naviState == NaviState.Td

    // 48 dp bar split into two equal weighted columns.
    Row(
        Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(darkBlue)
    ) {

        // Spoken description: the mode name plus a selected or select-button suffix.
        val normalDescription = if (isNormal) {
            context.getString(R.string.general_pedestrian) + " " + context.getString(R.string.ac_selected)
        } else {
            context.getString(R.string.general_pedestrian) + " " + context.getString(R.string.ac_select_button)
        }

        // The whole column is the touch target. The tap sends false, meaning the Normal column,
        // and the caller decides what it does in the current state.
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(if (isNormal) themeBlue else GRAY5)
                .clickable {
                    onClick.invoke(false)
                }
        ) {
            // Merging the descendants and clearing the Text's own semantics make screen readers
            // announce only the composed description once.
            Row(
                Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxSize()
                    .semantics(mergeDescendants = true) {
                        contentDescription = normalDescription
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Text colour and weight change with the selection; the white_13 styles are used
                // in both cases.
                Text(
                    stringResource(id = R.string.general_pedestrian),
                    Modifier.clearAndSetSemantics { },
                    color = if (isNormal) Color.White else Color.Black,
                    style = if (isNormal) {
                        CustomText.white_13_B
                    } else {
                        CustomText.white_13_T
                    }
                )

                Spacer(modifier = Modifier.width(6.dp))
            }
        }


        val tdDescription = if (!isTd) {
            context.getString(R.string.underprivileged) + " " + context.getString(R.string.ac_select_button)
        } else {
            context.getString(R.string.underprivileged) + " " + context.getString(R.string.ac_selected)
        }
        // Mirror of the Normal column, with the Td flag; its tap sends true.
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(if (isTd) themeBlue else GRAY5)
                .clickable {
                    onClick.invoke(true)
                }
        ) {
            Row(
                Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxSize()
                    .semantics(mergeDescendants = true) {
                        contentDescription = tdDescription
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    stringResource(id = R.string.underprivileged),
                    Modifier.clearAndSetSemantics { },
                    color = if (isTd) Color.White else Color.Black,
                    style = if (isTd) {
                        CustomText.white_13_B
                    } else {
                        CustomText.white_13_T
                    }
                )


                Spacer(modifier = Modifier.width(6.dp))
            }
        }

    }
}

// Floor selector of the navigation map screen: a vertical list of floor
// buttons that scrolls to the currently showing floor and sends a click
// event when one is tapped.
@Composable
fun FloorButton(viewModel: MainViewModel) {
    // Floors come from MapUtil.totalFloor as labels and are compared with the integer showingFloor
    // through floorToInt and intToFloor.
    val floorList = MapUtil.totalFloor
    val listState = rememberLazyListState()
    // Collected so the highlight and the auto-scroll follow floor changes from the view model.
    val showingFloor = viewModel.showingFloor.collectAsState().value

    // 현재 층을 중앙에 위치 시키기위한 floorList index
    LaunchedEffect(showingFloor) {
        // How many rows to keep above the current floor: index 0 keeps 0, index 1 keeps 1, any
        // higher index keeps 2. The list is 194 dp tall, five 38 dp rows plus four 1 dp dividers,
        // so keeping 2 above puts the floor in the middle row. Example: index 5 scrolls to item 3.
        val movePosition = floorList.indexOf(intToFloor(showingFloor)).run {
            when {
                this < 2 -> if (this >= 1) 1 else 0
                else -> 2
            }
        }
        // Runs again each time showingFloor changes and animates the scroll instead of jumping.
        listState.animateScrollToItem(floorList.indexOf(intToFloor(showingFloor)) - movePosition )
    }


    // Shadow is applied before clip so it draws outside the rounded 8 dp corners and is not cut
    // off.
    LazyColumn(
            modifier = Modifier
                    .padding(start = 16.dp, bottom = 38.dp)
                    .width(36.dp)
                    .height(194.dp)
                    .shadow(4.dp, RoundedCornerShape(8.dp))    // 그림자
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White),

            state = listState,
    ) {
        // The row whose floor equals showingFloor gets bold black text on yellow; the others get
        // normal gray text on white.
        items(floorList.size) { index ->
            val bold = if (floorToInt(floorList[index]) == showingFloor) FontWeight.Bold else FontWeight.Normal
            val backgroundColor = if (floorToInt(floorList[index]) == showingFloor) yellow else Color.White
            val textColor = if (floorToInt(floorList[index]) == showingFloor) Color.Black else textGray

            Box(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp)
                            .background(backgroundColor)
                            .clickable {
                                // A tap sends the floor as an integer; the highlight moves only
                                // when showingFloor changes in response.
                                viewModel.sendEvent(MainEvent.ClickFloorButton(floorToInt(floorList[index])))
                            },
                    contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = floorList[index],
                    modifier = Modifier.align(Alignment.Center),
                    color = textColor,
                    fontWeight = bold,
                    style = CustomText.black_12_R
                )
            }

            // A divider after every row except the last.
            if (floorList.size - 1 != index) {
                Divider(color = dragGray)
            }
        }
    }
}

// This excerpt of NaviMapScreen.kt holds the RoutePanel composable: the distance and time
// summary, the preview button and its play icon.
@Composable
fun RoutePanel(
    viewModel: MainViewModel,
    modifier: Modifier = Modifier,
    onClickPreview: () -> Unit
) {
    // 1000 and above is shown in kilometres with one decimal, below that in whole metres. Example:
    // 1530 becomes 1.5km and 742.6 becomes 743m.
    val distance = viewModel.totalDistance.collectAsState().value
    val distanceText =
        if(distance >= 1000) {
            "%.1fkm".format(distance / 1000)
        } else {
             "${distance.roundToInt()}m"
        }

    val time = viewModel.totalTime.collectAsState().value
    val startPoint = viewModel.uiState.collectAsState().value.startNode
    val endPoint = viewModel.uiState.collectAsState().value.endNode

    val context = LocalContext.current
    // Accessibility text for the preview row, built from the preview and button strings.
    val contentDesc = "${context.getString(R.string.preview)} ${context.getString(R.string.ac_button)}"
    val shape = RoundedCornerShape(4.dp)

    // Clipped to a 4 dp rounded shape before the white background so the background takes the
    // rounded corners. The 50 dp height matches the start button beside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            // The panel body itself is a disabled click target; only the preview row reacts.
            .clickable(enabled = false) { }
            .height(50.dp)
            .clip(shape)
            .background(Color.White)
            .padding(start = 20.dp, end = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Minutes are the total time divided by 60 with integer division, so the remainder
                // is dropped. Example: 150 gives 2. The minute suffix comes from a different R
                // package than the rest of the screen.
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = "${(time.toInt().div(60))}${stringResource(id = com.alnedex.ipssdk.R.string.minute)}",
                    style = CustomText.blue_20_B
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    modifier = Modifier.alignByBaseline(),
                    fontWeight = FontWeight.Bold,
                    text = distanceText,
                    style = CustomText.gray_14_R
                )
            }
            // Only this row is clickable, and semantics(true) merges the text and icon into one
            // node read with contentDesc.
            Row(
                modifier = Modifier
                    .clickable { onClickPreview() }
                    .semantics(true) {
                        contentDescription = contentDesc
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .clearAndSetSemantics { },
                    text = stringResource(R.string.preview),
                    style = CustomText.gray_13_R
                )
                Spacer(modifier = Modifier.width(2.dp))
                Icon(
                    modifier = Modifier.size(12.dp),
                    painter = painterResource(id = R.drawable.ic_play_24px),
                    contentDescription = null,
                    tint = Gray70
                )
            }
        }
    }
}

@Composable
fun DirectionsStartBtn(onClick: () -> Unit) {
    // 50 dp tall, the same height as RoutePanel, so the two line up in the NaviStart row.
    Button(
        onClick = { onClick() },
        modifier = Modifier.height(50.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        Text(text = stringResource(id = R.string.directions_start))
    }
}

@Composable
fun PreviewStartBtn(onClick: () -> Unit) {
    // Same size and padding as DirectionsStartBtn, with the preview-start label.
    Button(
        onClick = { onClick() },
        modifier = Modifier.height(50.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        Text(text = stringResource(id = R.string.preview_start))
    }
}

// Reads the current value of the main state.
private fun currentMainState(mainState: State<MainState>): MainState {
    // Returns the value held by the State at the moment of the call; it does not subscribe to
    // later changes.
    return mainState.value
}

/**
 * Button label slots with a RowScope receiver, so they can be passed as a Button's content. This
 * one uses a fixed Korean text, while the next one reads a string resource.
 */
internal val previewButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "미리보기",
        style = CustomText.white_16_R)
}

internal val startNavigationButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.start_navigation),
        style = CustomText.white_16_R)
}

/**
 * Route remove and add icons with fixed Korean content descriptions for screen readers.
 */
internal val removeRouteIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_minus_20px),
        contentDescription = "경로 제거")
}

internal val addRouteIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_plus_20px),
        contentDescription = "경로 추가")
}

/**
 * Reverse icon with an empty description.
 */
internal val reverseRouteIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_revers_white_24px), contentDescription = "")
}

/** The collapsed stopover row: the first stopover's name and how many more follow. */
@Composable
fun searchPanelStartButtonContent(
    rowScope: RowScope,
    middleNodes: SnapshotStateList<SearchPoi>,
    style: TextStyle
) {
    // Calls the RowScope extension on the scope passed in, so a function outside the Row's lambda
    // can still lay out the item.
    rowScope.searchPanelItem(middleNodes, style)
}

/** Deletes the stopover slot at position. */
fun removeStopoverClick(viewModel: MainViewModel, position: Int) {
    // Goes through sendMiddleNodeEvent, so the event sent is SetMiddleNode carrying the position.
    sendMiddleNodeEvent(viewModel, position)
}
