package com.alnedex.icnmap.ui.screen.mainscreen

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.viewmodel.MainViewModel
import kotlinx.coroutines.delay

@Composable
fun BottomSheet(
    viewModel: MainViewModel, navHostController: NavHostController, maxHeight: Dp, onClose: () -> Unit = {}
) {
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val sheetState = uiState.value.sheetState
    val myLocationEnabled = uiState.value.isMyLocationEnabled
    val locale = viewModel.currentLocale.collectAsState()
    val screenState = uiState.value.screenState
    val markerDialogState = uiState.value.markerDialogState

    val poiState = viewModel.poiV2.collectAsState()
    // This is read from a plain map on each recomposition, not from observed state.
    val containsKey = viewModel.waitSecPoiIdMap.containsKey(poiState.value.idx)

    // The start height matches the 127.dp slide offset used by the enter and exit transitions.
    val heightState = remember { mutableStateOf(127.dp) }
    val requester = remember { FocusRequester() }
    val requester1 = remember { FocusRequester() }

    // 펼침 상태에서 먼저 포커스를 받는 빈 컨테이너
    val container = Modifier.focusRequester(requester1).focusable()

    // This empty box must stay composed because requester1 is attached here. Requesting focus on a
    // detached FocusRequester throws.
    androidx.compose.foundation.layout.Box(
        modifier = container
    )

    // Keyed on sheetState, so each change restarts this block and cancels any pending delay and
    // focus request from the previous state.
    LaunchedEffect(sheetState) {
        Log.d("TAG", "BottomSheet: $sheetState")

        // 층 선택과 위치 선택 목록을 닫는다
        viewModel.sendEvent(MainEvent.SetFloorExpanded(false))
        viewModel.sendEvent(MainEvent.SetLocationExpanded(false))

        when (sheetState) {
            // The sheet is hidden in None, so 140.dp only sets where the next height animation
            // starts from.
            SheetState.None -> heightState.value = 140.dp
            SheetState.Little -> {
                heightState.value = 160.dp
                delay(500)
                requester.requestFocus()
            }

            SheetState.Category -> {
                // For example, a maxHeight of 800.dp gives a 400.dp category sheet.
                heightState.value = maxHeight / 2
                delay(500)
                requester.requestFocus()
            }

            SheetState.LittleCategory -> {
                heightState.value = 100.dp
                delay(500)
                requester.requestFocus()
            }

            SheetState.Expand -> {
                heightState.value = maxHeight

                // Focus goes to the empty container first and moves to the sheet after 500 ms.
                // That is shorter than the 600 ms height tween, so the sheet is still growing when
                // it takes focus.
                requester1.requestFocus()
                delay(500)
                requester.requestFocus()
            }
        }
    }

    val height = animateDpAsState(
        targetValue = heightState.value, animationSpec = tween(
            durationMillis = 600, easing = FastOutSlowInEasing
        ), label = ""
    )
    val density = LocalDensity.current
    val selectedPoi = viewModel.selectPoi.collectAsState().value

    val coroutineScope = rememberCoroutineScope()
    val categoryPois = viewModel.categoryPoiList.collectAsState()
    val areaType = viewModel.currentAreaType.collectAsState()
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        AnimatedVisibility(
            visible = sheetState != SheetState.None, modifier = Modifier
                .align(Alignment.BottomCenter)
                .focusRequester(requester)
                .focusable()
                .clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {})
                .semantics(true) {
                    isTraversalGroup = true

                    // In Category the sheet is announced by the selected category name, or an
                    // empty string when none is selected.
                    contentDescription = when {
                        sheetState == SheetState.Category -> {
                            viewModel.selectedCategory.value?.categoryName ?: ""
                        }

                        else -> {
                            "시설 정보"
                        }
                    }
                }, enter = slideInVertically { with(density) { 127.dp.roundToPx() } },
        exit = slideOutVertically { with(density) { 127.dp.roundToPx() } }) {
            bottomSheetContent(
                scope = this,
                height = height,
                sheetState = sheetState,
                model = viewModel,
                poi = selectedPoi,
                maxHeight = maxHeight,
                screenState = screenState,
                controller = navHostController,
                myLocationEnabled = myLocationEnabled,
                markerDialogState = markerDialogState,
                containsKey = containsKey,
                context = context,
                locale = locale,
                coroutineScope = coroutineScope,
                onClose = onClose,
                heightState = heightState,
                poiState = poiState,
                categoryPois = categoryPois,
                areaType = areaType
            )
        }

    }

}
