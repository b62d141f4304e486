/*
 * Hosts the app's screen flow on top of one shared map. A Box draws the Map first, then the
 * NavHost screens, then a snackbar host and, while the underground shuttle flag is set, a train
 * dialog, so each later child sits over the earlier ones. Each destination pairs a MainTitle
 * header with its screen and a BackHandler. Both back paths call the MainViewModel's clear
 * functions or sendEvent before moving the NavHostController. MainTitle gives every screen the
 * same header layout, and two composable values at the end offer a styled snackbar and a back
 * arrow icon.
 */
package com.alnedex.icnmap.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.Navigation
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.TransportType
import com.alnedex.icnmap.utils.handleTerminalMoveToast
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.icnmap.viewmodel.MapViewModel
import com.alnedex.icnmap.ui.screen.NaviMapScreen
import com.alnedex.icnmap.ui.screen.SearchScreen
import com.alnedex.icnmap.ui.screen.SimulationScreen
import com.alnedex.icnmap.ui.screen.TerminalMoveDialog
import com.alnedex.icnmap.ui.screen.TutorialScreen
import com.alnedex.icnmap.ui.screen.mainscreen.MainScreen
import com.alnedex.icnmap.ui.screen.realtime.RealTimeDirectionScreen
import com.alnedex.icnmap.ui.screen.realtime.RealTimeViewModel
import androidx.compose.material.SnackbarData
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.alnedex.icnmap.ui.theme.DeactivationColor

/**
 * Takes the three view models and the controller from its caller. onClickBack is the exit action,
 * used when Tutorial, or Main with nothing open, gets a back press, and hostState is what the
 * snackbar host below displays.
 */
@Composable
fun Navigation(
    viewModel: MainViewModel,
    mapViewModel: MapViewModel,
    realTimeViewModel: RealTimeViewModel,
    navController: NavHostController,
    onClickBack: () -> Unit,
    hostState: SnackbarHostState,
) {
    // Reading through a delegate makes this composable recompose whenever uiState emits, so the
    // flags below and the BackHandler lambdas see the latest snapshot.
    val uiState by viewModel.uiState.collectAsState()
    val locationExpanded = uiState.isLocationExpanded
    val floorExpanded = uiState.isFloorExpanded

    // Called on every recomposition. The LaunchedEffect below restarts only when the returned list
    // is unequal to the previous one, so an equal list does not push a second update.
    val categoryList = viewModel.getCategoryList()

    // isOnUndergroundShuttle switches the train dialog at the bottom of the Box, and
    // isCategoryEnabled is handed on to MainScreen.
    val isOnUndergroundShuttle by viewModel.isOnUndergroundShuttle.collectAsState()
    val isCategoryEnabled by viewModel.isCategoryEnabled.collectAsState()

    LaunchedEffect(categoryList) {
        viewModel.updateCategoryList(categoryList)
    }

    // Box stacks its children in order, so the map stays underneath and every NavHost screen, the
    // snackbar and the shuttle dialog draw over it.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Map(
            mapViewModel = mapViewModel,
            mainViewModel = viewModel
        )
        // Tutorial is the start destination, so the back stack begins there and the other routes
        // are reached only by navigate calls.
        NavHost(
            navController,
            startDestination = Navigation.Tutorial.route,
            builder = {
                composable(Navigation.Tutorial.route) {
                    TutorialScreen(viewModel, mapViewModel)
                    // On the first screen a back press goes straight to the caller's exit action.
                    BackHandler {
                        onClickBack()
                    }
                }

                composable(Navigation.Main.route) {
                    // Keyed on Unit, this runs once each time the Main entry enters composition,
                    // so arriving at Main by any path clears the search list.
                    LaunchedEffect(Unit) {
                        viewModel.clearSearchList()
                    }
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // On Main the header's back arrow calls the exit action directly, skipping
                        // the sheet and dropdown steps that the system back takes below.
                        MainTitle(
                            text = stringResource(id = R.string.icn_map),
                            onClickBack = onClickBack
                        )
                        MainScreen(viewModel, mapViewModel, navController, isCategoryEnabled)
                    }
                    // Back undoes one layer at a time in a fixed priority. For example, with a
                    // sheet open and the floor list expanded, the first press sends CloseSheet
                    // only, the second collapses both lists, and only the third calls onClickBack.
                    BackHandler {
                        if (uiState.sheetState != SheetState.None) {
                            viewModel.sendEvent(MainEvent.CloseSheet)
                        } else if (floorExpanded || locationExpanded) {
                            // Both dropdown flags are cleared together even if only one was open,
                            // so a single press always leaves neither expanded.
                            viewModel.sendEvent(MainEvent.SetLocationExpanded(false))
                            viewModel.sendEvent(MainEvent.SetFloorExpanded(false))
                        } else {
                            onClickBack()
                        }
                    }
                }
                composable(Navigation.Search.route) {
                    // The header shows which leg of a route is being searched. Any other screen
                    // state falls back to the plain location search title.
                    val title = when (uiState.screenState) {
                        ScreenState.NaviDepart -> {
                            stringResource(id = R.string.route_search_departure)
                        }

                        ScreenState.NaviStopOver -> {
                            stringResource(id = R.string.route_search_waypoint)
                        }

                        ScreenState.NaviArrive -> {
                            stringResource(id = R.string.route_search_destination)
                        }
                        else -> {
                            stringResource(
                                id = R.string.icn_map_location_search
                            )
                        }
                    }
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The header back and the system back below both clear the search list and
                        // go to Main, only in opposite order. Navigating pushes a new Main entry
                        // rather than popping back to an earlier one.
                        MainTitle(
                            text = title,
                            onClickBack = {
                                navController.navigate(Navigation.Main.route)
                                viewModel.clearSearchList()
                            })
                        // Called without the searchIndex argument that the route below passes.
                        SearchScreen(viewModel, mapViewModel, navController)
                    }
                    BackHandler {
                        viewModel.clearSearchList()
                        navController.navigate(Navigation.Main.route)
                    }
                }
                composable(
                    Navigation.Search.route + "/{searchIndex}",
                    arguments = listOf(navArgument("searchIndex") { type = NavType.IntType })
                ) {navBackStackEntry ->
                    val title = when (uiState.screenState) {
                        ScreenState.NaviDepart -> {
                            stringResource(id = R.string.route_search_departure)
                        }

                        ScreenState.NaviStopOver -> {
                            stringResource(id = R.string.route_search_waypoint)
                        }

                        ScreenState.NaviArrive -> {
                            stringResource(id = R.string.route_search_destination)
                        }
                        else -> stringResource(id = R.string.icn_map)
                    }
                    // This route, Search followed by /{searchIndex}, carries an integer path
                    // argument. Its title falls back to the app name instead of the location
                    // search title, and leaving it goes to NaviMap rather than Main.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        MainTitle(
                            text = title,
                            onClickBack = {
                                viewModel.sendEvent(MainEvent.ToastOnOff(false))
                                viewModel.clearSearchList()
                                navController.navigate(Navigation.NaviMap.route)
                            }
                        )
                        // The route template declares searchIndex as IntType, so navigating to the
                        // Search route followed by /2 yields 2 here. The !! relies on this entry
                        // carrying arguments.
                        SearchScreen(
                            viewModel,
                            mapViewModel,
                            navController,
                            navBackStackEntry.arguments!!.getInt("searchIndex")
                        )
                    }
                    // Mirrors the header's back action: the toast is switched off and the list
                    // cleared before going to NaviMap.
                    BackHandler {
                        viewModel.sendEvent(MainEvent.ToastOnOff(false))
                        viewModel.clearSearchList()
                        navController.navigate(Navigation.NaviMap.route)
                    }
                }
                composable(Navigation.NaviMap.route) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The header and the system back share one sequence: clearPriority, then
                        // the FromNaviToMain event, then navigate to Main.
                        MainTitle(
                            text = stringResource(id = R.string.icn_map),
                            onClickBack = {
                                viewModel.clearPriority()
                                viewModel.sendEvent(MainEvent.FromNaviToMain)
                                navController.navigate(Navigation.Main.route)
                            }
                        )
                        NaviMapScreen(viewModel, mapViewModel, navController)
                    }
                    BackHandler {
                        viewModel.clearPriority()
                        viewModel.sendEvent(MainEvent.FromNaviToMain)
                        navController.navigate(Navigation.Main.route)
                    }
                }
                composable(Navigation.Simulation.route) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The previous back stack entry must be read before popBackStack, because
                        // after the pop it would name a different entry. For example, when opened
                        // from RealTimeDirection, back restores ScreenState.RealTimeDirection;
                        // when opened from anywhere else, it sets NaviStart.
                        MainTitle(
                            text = stringResource(id = R.string.navi_route_preview),
                            onClickBack = {
                                val previousRoute =
                                    navController.previousBackStackEntry?.destination?.route

                                viewModel.clearSpeed()
                                viewModel.removeSimulationMarker()
                                viewModel.clearPriority()

                                if (previousRoute == Navigation.RealTimeDirection.route) {
                                    viewModel.sendEvent(
                                        MainEvent.SetScreenState(ScreenState.RealTimeDirection)
                                    )
                                } else {
                                    viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviStart))
                                }
                                navController.popBackStack()
                            }
                        )
                        // Finishing the simulation moves forward to NaviMap with
                        // FromSimulationToNavi, and the simulation entry stays on the back stack
                        // beneath it.
                        SimulationScreen(
                            viewModel = viewModel,
                            onClick = {
                                viewModel.clearPriority()
                                viewModel.sendEvent(MainEvent.FromSimulationToNavi)
                                navController.navigate(Navigation.NaviMap.route)
                            }
                        )
                    }
                    // Same steps as the header back: speed, simulation marker and priority are
                    // cleared before the screen state is chosen and the entry is popped.
                    BackHandler {
                        val previousRoute =
                            navController.previousBackStackEntry?.destination?.route

                        viewModel.clearSpeed()
                        viewModel.removeSimulationMarker()
                        viewModel.clearPriority()

                        if (previousRoute == Navigation.RealTimeDirection.route) {
                            viewModel.sendEvent(
                                MainEvent.SetScreenState(ScreenState.RealTimeDirection)
                            )
                        } else {
                            viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviStart))
                        }
                        // Popping, unlike navigate, returns to whichever screen opened the
                        // simulation instead of stacking a new one.
                        navController.popBackStack()
                    }
                }
                composable(Navigation.RealTimeDirection.route) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The header back reuses the simulation's FromSimulationToNavi event,
                        // while the system back below sets NaviStart and calls clearRoute. Both
                        // end on NaviMap.
                        MainTitle(
                            text = stringResource(id = R.string.navi_real_time_guidance),
                            onClickBack = {
                                viewModel.sendEvent(MainEvent.FromSimulationToNavi)
                                navController.navigate(Navigation.NaviMap.route)
                            }
                        )
                        // Receives the controller so this screen can change destination on its
                        // own. The Simulation back handling checks for this route as its previous
                        // entry.
                        RealTimeDirectionScreen(
                            viewModel = viewModel,
                            mapViewModel = mapViewModel,
                            realTimeViewModel = realTimeViewModel,
                            navHostController = navController
                        )
                    }
                    BackHandler {
                        viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviStart))
                        viewModel.clearRoute()
                        navController.navigate(Navigation.NaviMap.route)
                    }
                }
            }
        )

        // Uses the default Snackbar, not snackbarContent below. It is bottom-centred,
        // navigationBarsPadding lifts it above the system bar inset, and it gets a further 78dp
        // below and 20dp on each side.
        SnackbarHost(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 78.dp),
            hostState = hostState,
            snackbar = { data -> Snackbar(snackbarData = data) }
        )

        // Shown over every destination whenever the shuttle flag is true, regardless of the
        // current route.
        if (isOnUndergroundShuttle) {
            // fillMaxSize with Center alignment centres the dialog, and the 30dp bottom padding
            // shrinks the area so the dialog's centre sits 15dp above the screen's centre.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                // Where the route's train goes (its toast shows once, on boarding).
                val message = remember(viewModel.terminalMove) { handleTerminalMoveToast(viewModel.terminalMove, viewModel) }
                // The transport type is fixed to TRAIN here. The message comes from the remembered
                // value above, which is recomputed only when terminalMove changes, not on every
                // recomposition.
                TerminalMoveDialog(
                    transportType = TransportType.TRAIN,
                    message = message
                )
            }
        }
    }
}
/**
 * Header bar used by every destination: a back button, the title, and an empty slot of the same
 * width as the button.
 */
@Composable
fun MainTitle(
    text: String,
    onClickBack: () -> Unit = {},
) {
    // Read once here so the semantics blocks below can resolve string resources.
    val context = LocalContext.current
    // background comes before statusBarsPadding, so the white also covers the status bar inset,
    // and height comes after the padding, so the bar is the inset plus 60dp tall.
    Row(
        modifier = Modifier
            .background(color = Color.White)
            .statusBarsPadding()
            .clickable(enabled = false) {}
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(60.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 24dp button matches the 24dp Spacer at the end, so SpaceBetween centres the title.
        // For example, a 360dp bar minus 32dp of padding leaves 328dp, and with 24dp at each end
        // the text's centre lands at 164dp, the middle.
        IconButton(
            modifier = Modifier
                .size(24.dp)
                .semantics(mergeDescendants = false) {
                    // Screen readers announce the back button with this string.
                    contentDescription = context.getString(R.string.ac_back_button)
                },
            onClick = { onClickBack() }
        ) {
            // Null because the enclosing button already carries the description.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
        Text(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // Screen readers hear the app name string here, whatever text is shown.
                    contentDescription = context.getString(R.string.icn_map)
                },
            text = text, fontWeight = FontWeight.SemiBold
        )
        // Only balances the back button's width so the title stays centred.
        Spacer(modifier = Modifier.size(24.dp))
    }
}

/**
 * Snackbar slot with the DeactivationColor background that shows only the message text, in white
 * and start-aligned. No action button is drawn even if the data has one.
 */
internal val snackbarContent: @Composable (SnackbarData) -> Unit = {
    Snackbar(
        backgroundColor = DeactivationColor
    ) {
        Text(
            it.message,
            textAlign = TextAlign.Start,
            color = Color.White
        )
    }
}

/**
 * Back arrow drawn from a drawable resource instead of Icons.Filled.ArrowBack. fillMaxSize makes
 * it take whatever size its container gives, and the null description leaves semantics to that
 * container.
 */
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_backarrow),
        contentDescription = null,
        modifier = Modifier.fillMaxSize()
    )
}
