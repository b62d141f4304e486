/*
 * Shows a draggable bottom sheet for a selected place or a category list, sliding it in from below
 * and sizing it by the sheet state in the view model's UI state. Each button and drag sends a
 * MainEvent to the view model instead of changing local state, so the sheet redraws when the
 * collected state changes. Expand and Little show place details and route actions, while Category
 * and LittleCategory show a category list. The only local state is a drag offset that shrinks the
 * Little and LittleCategory heights, and it is reset to zero when the sheet closes.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.icnmap.utils.MarkerDialogState
import com.alnedex.icnmap.utils.Navigation
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.callPhone
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.navisdk.data.SearchPoi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Default heights come from the screen height in dp. On a 780 dp screen the header height is 780 /
 * 6 = 130 dp with integer division, and the expanded height is 780 / 1.5 = 520 dp. sheetOffset
 * limits how far the drag offset can go below zero.
 */
@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    poi: SearchPoi,
    model: MainViewModel,
    visible: Boolean = true,
    sheetHeaderHeight: Dp = (LocalConfiguration.current.screenHeightDp / 6).dp,
    sheetClosedHeight: Dp = 100.dp,
    sheetExpandHeight: Dp = (LocalConfiguration.current.screenHeightDp / 1.5f).dp,
    sheetOffset: Float = 450f,
    screenState: ScreenState,
    navController: NavHostController = rememberNavController(),
    animationDuration: Int = 500,
    markerDialogState: MarkerDialogState = MarkerDialogState.None,
    isLoading: Boolean = false,
    onCategoryClick: () -> Unit
) {
    val context = LocalContext.current
    // This scope belongs to the composition, so a coroutine launched from onCancelScope is
    // cancelled if the sheet leaves composition before its delay ends.
    val scope = rememberCoroutineScope()
    // The offset is in dp units and is kept between -sheetOffset and 0 by the Little drag handler,
    // so it can only shorten the header height.
    val dragOffset = remember { mutableStateOf(0f) }
    // These flows are collected only while the lifecycle is at least STARTED, so the sheet stops
    // reacting to state while the screen is in the background.
    val mainUiState by model.uiState.collectAsStateWithLifecycle()
    val naviSdkUiState by model.naviSdkUiState.collectAsStateWithLifecycle()
    val sheetState = mainUiState.sheetState
    // Keyed on the sheet state, so this runs each time it changes. When the sheet closes, the
    // offset is cleared and a reopened Little or LittleCategory sheet starts at the full header
    // height.
    LaunchedEffect(sheetState) {
        if (sheetState == SheetState.None) {
            dragOffset.value = 0f
        }
    }
    // These fields are themselves State objects inside the UI state, read through property
    // delegation so that changing them recomposes this sheet.
    val telNoState by naviSdkUiState.telNo
    val detailState by naviSdkUiState.poiDetailV2Response
    val showPoiDetailV2 = model.showPoiDetailV2
    val categoryListState by naviSdkUiState.categoryList
    val areaTypeState by mainUiState.areaType
    // Expand and Category share the fixed expanded height, while the two small states add the drag
    // offset to the header height. For example, a 130 dp header with an offset of -20 gives 110
    // dp. None and any other state fall back to the closed height.
    val sheetHeight = when (sheetState) {
        SheetState.Expand -> sheetExpandHeight
        SheetState.Little -> sheetHeaderHeight + dragOffset.value.dp
        SheetState.Category -> sheetExpandHeight
        SheetState.LittleCategory -> sheetHeaderHeight + dragOffset.value.dp
        else -> sheetClosedHeight
    }

    // Height changes between states are animated rather than jumping, using the default spring
    // because no animation spec is passed.
    val animatedSheetHeight = animateDpAsState(
        targetValue = sheetHeight,
        label = "SheetHeightAnimation")

    // Both slides move by the content's full height, so the sheet enters from fully below the
    // bottom edge and leaves the same way, each over animationDuration milliseconds. Visibility
    // needs both the caller's flag and a sheet state other than None.
    AnimatedVisibility(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        enter = slideInVertically(
            initialOffsetY = { fullHeight -> fullHeight },
            animationSpec = tween(durationMillis = animationDuration)
        ),
        exit = slideOutVertically(
            targetOffsetY = { fullHeight -> fullHeight },
            animationSpec = tween(durationMillis = animationDuration)
        ),
        visible = visible && sheetState != SheetState.None
    ) {
        // The column's height follows the animated value, and only the top corners are rounded so
        // the sheet sits flush against the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(animatedSheetHeight.value)
                .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
                .background(Color.White)
                .padding(top = 8.dp)
                .semantics {
                    // Marks the sheet as one traversal group, so screen readers move through all
                    // of its children before going on to the rest of the screen.
                    isTraversalGroup = true
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The state is needed only so that draggable can report drag end through onDragStopped
            // on the handle below.
            val draggableState = rememberDraggableState { delta ->
                // Drag deltas are ignored; only the end of a drag is handled.
            }
            // This is a 22 dp handle strip at the top of the sheet. When a drag on it ends, the
            // current sheet state is sent back unchanged to the view model.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(22.dp)
                    .draggable(
                        draggableState,
                        Orientation.Vertical,
                        onDragStopped = {
                            model.sendEvent(MainEvent.SetSheetState(sheetState))
                        }),
                contentAlignment = Alignment.TopStart
            ) {
                // During the exit slide the content is still drawn while the state is already
                // None, so this check keeps the button from showing as the sheet slides away.
                if (sheetState != SheetState.None) {
                    // The button toggles between paired states: Expand with Little, and Category
                    // with LittleCategory. In any other state a click does nothing.
                    ExpandCollapseButton(
                        state = sheetState,
                        model = model,
                        modifier = Modifier.align(Alignment.TopCenter),
                        onClick = {
                            when (sheetState) {
                                SheetState.Expand -> {
                                    model.sendEvent(MainEvent.SetSheetState(SheetState.Little))
                                }

                                SheetState.Little -> {
                                    model.sendEvent(MainEvent.SetSheetState(SheetState.Expand))
                                }

                                SheetState.Category -> {
                                    model.sendEvent(MainEvent.SetSheetState(SheetState.LittleCategory))
                                }

                                SheetState.LittleCategory -> {
                                    model.sendEvent(MainEvent.SetSheetState(SheetState.Category))
                                }

                                else -> {}
                            }
                        }
                    )
                }
            }
            // Only the four named states render content. In None, including during the exit
            // animation, only the handle strip remains.
            when (sheetState) {
                SheetState.Expand -> {
                    // Each action sends its event first, carrying whether start and end nodes
                    // already exist and the shown poi. It then opens the NaviMap route only when
                    // the current screen is neither NaviMap nor NaviStart.
                    ExpandedBottomSheetContent(
                        v = detailState,
                        showPoiDetailV2 = showPoiDetailV2,
                        onCallClick = { phoneNumber -> context.callPhone(phoneNumber) },
                        onDepartureClick = {
                            model.sendEvent(MainEvent.ClickSheetDepartureButton(model.hasStartAndEndNode(), poi))
                            if (screenState != ScreenState.NaviMap && screenState != ScreenState.NaviStart) {
                                navController.navigate(Navigation.NaviMap.route)
                            }
                        },
                        onTransitionClick = {
                            if (model.uiState.value.middleNodes.size < 5) {
                                // With fewer than five middle nodes, the stopover is added and the
                                // screen moves to the map as with the other route buttons.
                                model.sendEvent(MainEvent.ClickSheetTransitionButton(model.hasStartAndEndNode(), poi))
                                if (screenState != ScreenState.NaviMap && screenState != ScreenState.NaviStart) {
                                    navController.navigate(Navigation.NaviMap.route)
                                }
                            } else { //경유지가 5개라면.
                                if (model.uiState.value.middleNodes.contains(SearchPoi.empty)) { //null값이, 즉 빈 경유지가 있는경우.
                                    // This path adds the stopover but does not navigate, even when
                                    // the current screen is not a navigation screen.
                                    model.sendEvent(MainEvent.ClickSheetTransitionButton(model.hasStartAndEndNode(), poi)) //경유지가 5개 채워져 있지만, 빈 경유지가 하나 포함 되어있다면(즉, 경유지가 4개 채워져있다면)
                                } else { //경유지가 5개가 순수하게 채워져 있다면(빈 경유지가 하나도 없다면), 더 이상 경유지를 추가할 수 없음을 알림
                                    model.sendEvent(MainEvent.ToastOnOff(isShow = true, message = R.string.toast_five_stopovers))
                                }
                            }
                        },
                        onNaviClick = {
                            model.sendEvent(MainEvent.ClickSheetNaviButton(model.hasStartAndEndNode(), poi))
                            if (screenState != ScreenState.NaviMap && screenState != ScreenState.NaviStart) {
                                navController.navigate(Navigation.NaviMap.route)
                            }
                        },
                        onRefreshTelNo = {
                            model.getPoiDetailWithTel(model.selectPoi.value.poiDbId, telNoState)
                        },
                        onTitleClick = {
                            model.sendEvent(MainEvent.SetSheetState(SheetState.Little))
                        },
                        onCancelScope = {
                            scope.launch {
                                delay(1000)
                                model.sendEvent(MainEvent.SetLoading(false))
                            }
                        }
                    )
                }

                SheetState.Little -> {
                    // The compact view gets the loading flag and marker dialog state from the
                    // caller, and its title click expands the sheet.
                    LittleBottomSheetContent(
                        poi = poi,
                        onDragStopped = {
                            val nextOffset = dragOffset.value + it
                            dragOffset.value = when {
                                nextOffset < -sheetOffset -> -sheetOffset
                                nextOffset > 0f -> 0f
                                else -> nextOffset
                            }
                            model.sendEvent(MainEvent.CloseSheet)
                        },
                        onXButtonClick = {
                            model.clearPoiV2()
                            model.sendEvent(MainEvent.CloseSheet)
                        },
                        onDepartureClick = {
                            model.sendEvent(MainEvent.ClickSheetDepartureButton(model.hasStartAndEndNode(), poi))
                            if (screenState != ScreenState.NaviMap && screenState != ScreenState.NaviStart) {
                                navController.navigate(Navigation.NaviMap.route)
                            }
                        },
                        onTransitionClick = {
                            if (model.uiState.value.middleNodes.size < 5) {
                                model.sendEvent(MainEvent.ClickSheetTransitionButton(model.hasStartAndEndNode(), poi))
                                if (screenState != ScreenState.NaviMap && screenState != ScreenState.NaviStart) {
                                    navController.navigate(Navigation.NaviMap.route)
                                }
                            } else { //경유지가 5개라면.
                                if (model.uiState.value.middleNodes.contains(SearchPoi.empty)) { //null값이, 즉 빈 경유지가 있는경우.
                                    model.sendEvent(MainEvent.ClickSheetTransitionButton(model.hasStartAndEndNode(), poi)) //경유지가 5개 채워져 있지만, 빈 경유지가 하나 포함 되어있다면(즉, 경유지가 4개 채워져있다면)
                                } else { //경유지가 5개가 순수하게 채워져 있다면(빈 경유지가 하나도 없다면), 더 이상 경유지를 추가할 수 없음을 알림
                                    model.sendEvent(MainEvent.ToastOnOff(isShow = true, message = R.string.toast_five_stopovers))
                                }
                            }
                        },
                        onNaviClick = {
                            model.sendEvent(MainEvent.ClickSheetNaviButton(model.hasStartAndEndNode(), poi))
                            if (screenState != ScreenState.NaviMap && screenState != ScreenState.NaviStart) {
                                navController.navigate(Navigation.NaviMap.route)
                            }
                        },
                        onTitleClick = {
                            model.sendEvent(MainEvent.SetSheetState(SheetState.Expand))
                        },
                        isLoading = isLoading,
                        markerDialogState = markerDialogState
                    )
                }
                // The spacer adds room between the handle strip and the category list in the
                // full-height category view.
                SheetState.Category -> {
                    Spacer(modifier = Modifier.height(16.dp))
                    val categoryList = categoryListState
                    // Land and air areas use fixed string resources as titles. Otherwise the
                    // selected category's name is used, or an empty title when no category is
                    // selected.
                    val categoryTitle = when (areaTypeState) {
                        AreaType.LAND -> stringResource(R.string.land_side)
                        AreaType.AIR -> stringResource(R.string.air_side)
                        else -> {
                            model.selectedCategory.collectAsState().value?.categoryName ?: ""
                        }
                    }

                    CategoryBottomContent(
                        categoryList = categoryList,
                        categoryTitle = categoryTitle,
                        onItemClick = { index ->
                            model.selectPoi(index) {
                                model.sendEvent(MainEvent.SetSheetState(SheetState.Little))
                            }
                        },
                        onClickCategory = {
                            onCategoryClick()
                        },
                        isLoading = isLoading,
                        onExpandRequest = {
                            model.sendEvent(MainEvent.SetSheetState(SheetState.LittleCategory))
                        }
                    )
                }

                SheetState.LittleCategory -> {
                    // The title starts empty and is replaced only by a matching area string or a
                    // non-null selected category name, so the result matches the Category branch.
                    var categoryTitle = ""

                    val categoryList = categoryListState
                    when (areaTypeState) {
                        AreaType.LAND -> {
                            categoryTitle = stringResource(R.string.land_side)
                        }

                        AreaType.AIR -> {
                            categoryTitle = stringResource(R.string.air_side)
                        }

                        else -> {
                            // collectAsState is called only in this branch, so the selected
                            // category flow is observed only while the area type is neither LAND
                            // nor AIR.
                            model.selectedCategory.collectAsState().value?.categoryName?.let {
                                categoryTitle = it
                            }
                        }
                    }

                    CategoryBottomContent(
                        categoryList = categoryList,
                        categoryTitle = categoryTitle,
                        onItemClick = { index ->
                            model.selectPoi(index) {
                                model.sendEvent(MainEvent.SetSheetState(SheetState.Little))
                            }
                        },
                        onClickCategory = {
                            onCategoryClick()
                        },
                        isLoading = isLoading,
                        onRestoreRequest = {
                            model.sendEvent(MainEvent.SetSheetState(SheetState.Category))
                        }
                    )
                }
                else -> {}
            }
        }
    }
}
