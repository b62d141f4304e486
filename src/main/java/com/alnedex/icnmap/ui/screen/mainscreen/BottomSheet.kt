/*
 * Draws the map screen's bottom sheet and the three bodies it can hold: one selected place in
 * small form, that place's full details, and a list of places for a category. BottomSheet reads
 * the view model's UI state and maps each sheet state to a target height. It animates toward that
 * height and slides the sheet in or out. bottomSheetContent then picks the body for the current
 * state and wires its handle, close icons and route buttons to view-model events and to
 * navigation. All three route-button rows share one set of departure, stopover and arrival
 * handlers. Each time the sheet enters the Expand state, the detail body fetches the place's data
 * again.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.State
import androidx.compose.ui.draw.clip
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.icnmap.utils.Navigation
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.callPhone
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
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
import androidx.compose.ui.platform.LocalView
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.traversalIndex
import com.alnedex.icnmap.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.graphics.Color
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnedex.icnmap.model.POIDetailV2
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.ui.res.stringResource
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.utils.isCurrentTimeWithinRange
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.text.TextStyle
import com.alnedex.icnmap.ui.theme.MediumGray as mediumGray
import com.alnedex.icnmap.ui.theme.ThemeBlue as themeBlue
import com.alnedex.icnmap.ui.theme.LineGray as lineGray
import com.alnedex.navisdk.data.SearchPoi
import androidx.compose.material.IconButton
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import com.alnedex.icnmap.utils.MarkerDialogState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Hosts the sheet over the whole screen. The target height lives in heightState, and a
 * LaunchedEffect keyed on the sheet state rewrites it. animateDpAsState turns that target into the
 * height handed to bottomSheetContent, which caps it at maxHeight. The sheet is visible in every
 * state except None.
 */
@Composable
fun BottomSheet(
    viewModel: MainViewModel, navHostController: NavHostController, maxHeight: Dp, onClose: () -> Unit = {}
) {
    // The fields below all come from the same uiState value, so a change to any of them recomposes
    // this function with all of them read together.
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val sheetState = uiState.value.sheetState
    val myLocationEnabled = uiState.value.isMyLocationEnabled
    val locale = viewModel.currentLocale.collectAsState()
    val screenState = uiState.value.screenState
    val markerDialogState = uiState.value.markerDialogState

    val poiState = viewModel.poiV2.collectAsState()
    // True when the loaded detail's idx is a key of waitSecPoiIdMap. It travels down as
    // isRegistered and then as hasWaitInfoService, which shows the three wait rows and can also
    // mark the place closed.
    val containsKey = viewModel.waitSecPoiIdMap.containsKey(poiState.value.idx)

    // Starts at 127 dp, the same distance the sheet slides in by. The effect below replaces it on
    // its first run, so the animation begins at 127 dp and heads toward the state's own height.
    val heightState = remember { mutableStateOf(127.dp) }
    // Attached to the visible sheet. The effect requests it after each state change so that focus
    // lands on the sheet.
    val requester = remember { FocusRequester() }
    // Attached to the empty box above. Only the Expand branch requests it, and it does so before
    // the sheet's own request.
    val containerRequester = remember { FocusRequester() }

    // 펼침 상태에서 먼저 포커스를 받는 빈 컨테이너
    val container = Modifier.focusRequester(containerRequester).focusable()

    // This empty box must stay composed because containerRequester is attached here. Requesting focus on a
    // detached FocusRequester throws.
    androidx.compose.foundation.layout.Box(
        modifier = container
    )

    // Restarts on every sheet state change, and a newer state cancels any pending delay, so only
    // the latest state's focus request runs. Heights per state: None 140 dp, Little 160 dp,
    // Category half of maxHeight, LittleCategory 100 dp, Expand the full maxHeight. With a
    // maxHeight of 700 dp, Category targets 350 dp.
    LaunchedEffect(sheetState) {
        Log.d("TAG", "BottomSheet: $sheetState")

        // 층 선택과 위치 선택 목록을 닫는다
        viewModel.sendEvent(MainEvent.SetFloorExpanded(false))
        viewModel.sendEvent(MainEvent.SetLocationExpanded(false))

        when (sheetState) {
            SheetState.None -> heightState.value = 140.dp
            SheetState.Little -> {
                heightState.value = 160.dp
                // Waits 500 ms of the 600 ms height animation, then moves focus onto the sheet.
                delay(500)
                requester.requestFocus()
            }

            SheetState.Category -> {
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

                // Unlike the other states, Expand first sends focus to the empty box outside the
                // sheet and only 500 ms later back to the sheet.
                containerRequester.requestFocus()
                delay(500)
                requester.requestFocus()
            }
        }
    }

    // Animates each height change over 600 ms with FastOutSlowInEasing. A new target that arrives
    // mid-animation continues from the current value instead of jumping.
    val height = animateDpAsState(
        targetValue = heightState.value, animationSpec = tween(
            durationMillis = 600, easing = FastOutSlowInEasing
        ), label = ""
    )
    // Used to turn the 127 dp slide distance into pixels for both the enter and the exit slide.
    val density = LocalDensity.current
    // The place that the small body and all route buttons act on. The Expand body instead shows
    // poiV2, which is loaded using this place's poiDbId.
    val selectedPoi = viewModel.selectPoi.collectAsState().value

    val coroutineScope = rememberCoroutineScope()
    // The category list and the area type are handed down as State objects. Only the category body
    // reads their values.
    val categoryPois = viewModel.categoryPoiList.collectAsState()
    val areaType = viewModel.currentAreaType.collectAsState()
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Shown for every state except None, sliding up by 127 dp on enter and down by the same on
        // exit. The modifiers make the whole sheet one focus target and one accessibility
        // traversal group. The no-op clickable without a ripple makes taps on the sheet's blank
        // areas land on the sheet itself.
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

                    // In Category, the spoken label is the selected category's name, or an empty
                    // string when no category is selected. Every other state uses one fixed label.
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
            // Receives the animated height as a State rather than a Dp. The value is read only
            // inside the body, so the animation's frames recompose the body and not this host.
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

private fun bottomSheetDragEnd(
    offset: MutableState<Dp>,
    offsetValue: Float,
    model: MainViewModel,
    velocity: Float
) {
    when {
        velocity < 100f -> {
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
    scope.launch { model.collectSheetEvents() }
}

/**
 * The handle at the top of the sheet. In Expand and Category, the two taller states, the arrow
 * drawable is turned 180 degrees and the other of two spoken labels is used. Taps go straight to
 * onClickButton with no ripple. Traversal index 12 orders it after siblings with lower indices.
 */
@Composable
fun ExpandCollapseButton(
    sheetState: SheetState,
    viewModel: MainViewModel,
    modifier: Modifier = Modifier,
    onClickButton: () -> Unit
) {
    val drawIcon = painterResource(R.drawable.ic_draw_button)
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

// Expanded bottom sheet content: the place photo, the place details
// and the route selection row anchored at the bottom.
@Composable
fun ExpandedBottomSheetContent(
    poi: POIDetailV2,
    isRegistered: Boolean = false,
    onTelClick: (String) -> Unit = {},
    onNavigate: () -> Unit = {},
    onShare: () -> Unit = {},
    onFindRoute: () -> Unit = {},
    getPoiDetailWithTel: () -> Unit,
    onDismiss: () -> Unit = {},
    onDetailClick: () -> Unit = {},
) {
    // A null or empty URL falls back to the bundled noimage drawable, so GlideImage always has a
    // model. A URL that is non-empty but fails to load reaches the failure slot, which draws the
    // same drawable.
    val img = poi.placeImageUrl
    val imageModel: Any? =
        if ((img.isNullOrEmpty())) R.drawable.noimage else poi.placeImageUrl

    // Runs once each time this body enters composition. That happens each time the sheet switches
    // into Expand, so the details with the phone number are fetched again on every expansion.
    LaunchedEffect(
        Unit
    ) {
        getPoiDetailWithTel()
    }
    // The Box stacks the scrolling column under the route row. The row is declared later, so it
    // draws on top with its own white background. The column's 70 dp bottom padding keeps its last
    // lines clear of the row. The row's first three arguments map onFindRoute to arrival,
    // onNavigate to departure and onShare to transition.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // toàn bộ nội dung sheet
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 70.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Downsampling keeps the decoded bitmap within the 800 by 600 target.
            // DiskCacheStrategy.ALL stores both the source and the resized result on disk, so
            // reopening the same place can reuse them.
            GlideImage(
                imageModel = { imageModel },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
                requestOptions = {
                    RequestOptions()
                        .downsample(DownsampleStrategy.AT_MOST)
                        .override(800, 600)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                },
                failure = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Fills the 300 dp image slot whenever the request fails.
                        Image(
                            painter = painterResource(R.drawable.noimage),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            )
            // Below the photo, PoiDetailInfo receives isRegistered as its wait-service switch and
            // onDetailClick as its callback for details that stay empty.
            Spacer(modifier = Modifier.height(16.dp))

            // Thông tin chi tiết
            PoiDetailInfo(poi, isRegistered, onTelClick, onDetailClick)

        }

        // Container chứa các nút — neo dưới cùng
        RouteSelectionRow(
            onFindRoute,
            onNavigate,
            onShare,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White)
                .padding(vertical = 20.dp)
        )

    }


}

// Lays out the details of a point of interest; shows a placeholder text while the details are empty.
@Composable
fun PoiDetailInfo(
    poi: POIDetailV2,
    hasWaitInfoService: Boolean = false,
    onClickTelNo: (String) -> Unit,
    onEmptyDetailInfoExpanded: () -> Unit = {}
) {
    // Waits 500 ms, then reports a detail that is still EMPTY. Because the effect is keyed on poi,
    // details that arrive within that time cancel the wait, and the rerun sees a filled detail.
    // The callback therefore fires only when the shown value is still EMPTY after the full 500 ms.
    LaunchedEffect(poi) {
        delay(500)
        if (poi == POIDetailV2.EMPTY) {
            onEmptyDetailInfoExpanded.invoke()
        }
    }

    // Without valid wait info the place counts as closed; otherwise the opening hours decide.
    var isCloseTime: Boolean = if (hasWaitInfoService && (poi.waitSec == null || poi.waitSec == -1L)) {
        true
    } else {
        // Opening and closing both at 00:00 counts as open, without calling the range check.
        if (poi.opnTm == "00:00" && poi.clsTm == "00:00") {
            false
        } else {
            // Any other pair of hours is marked closed whenever isCurrentTimeWithinRange reports
            // that the current time is not within opnTm to clsTm.
            !isCurrentTimeWithinRange(poi.opnTm!!, poi.clsTm!!)
        }
    }

    val opnClsStatus: String = if (isCloseTime) {
        stringResource(id = R.string.is_closed)
    } else {
        stringResource(id = R.string.is_open)
    }

    // A missing phone number becomes "-". The phone row treats that dash as absent, so both null
    // and a stored dash hide the row.
    val poiTelNo: String = poi.telNo ?: "-"

    if (poi == POIDetailV2.EMPTY) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.prepare_detail_poi),
                style = CustomText.black_14_R
            )
        }
    } else {
        // Rows come in a fixed order: name, location, hours, handling items, phone, then the three
        // wait rows. Each optional row brings its own divider, so a hidden row leaves no extra
        // divider behind.
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Line breaks in the stored name are removed, so it shows as one continuous string.
            Text(
                text = poi.poiInfoLocale.name.replace("\n", ""),
                style = CustomText.black_15_B
            )
            Spacer(modifier = Modifier.height(20.dp))

            // An empty or "-" location description hides this row together with its divider.
            if (poi.poiInfoLocale.locDesc.isNotEmpty() && poi.poiInfoLocale.locDesc != "-") {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_location),
                        contentDescription = "icon_location",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = poi.poiInfoLocale.locDesc,
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_time_16px),
                    contentDescription = "icon_open_close_time",
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = opnClsStatus,
                    style = CustomText.red_14_R
                )
                Spacer(modifier = Modifier.width(5.dp))
                // The hours are shown exactly as stored, for example 09:00 ~ 18:00, after the open
                // or closed label.
                Text(
                    text = "${poi.opnTm} ~ ${poi.clsTm}",
                    style = CustomText.black_14_B
                )
            }

            DividerWithSpacer()
            // Same rule as for the location: an empty or "-" handling-items text hides the row and
            // its divider.
            if (poi.poiInfoLocale.hdlItem.isNotEmpty() && poi.poiInfoLocale.hdlItem != "-") {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_explain_16px),
                        contentDescription = "icon_open_close_time",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = poi.poiInfoLocale.hdlItem,
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()
            }

            if (poiTelNo != "-") {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Phone,
                        contentDescription = "icon_telNo",
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFFBDC3C6)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Tapping the number passes exactly the displayed text to onClickTelNo. In the
                    // Expand body that goes on to callPhone.
                    Text(
                        text = poiTelNo,
                        modifier = Modifier.clickable(
                            onClick = { onClickTelNo.invoke(poiTelNo) }),
                        style = CustomText.black_14_UnderLine
                    )
                }
                DividerWithSpacer()
            }

            // The wait rows need both the wait-service flag and a real waitSec. A null or -1
            // waitSec hides all three rows, the same condition that marks the place closed above.
            if (hasWaitInfoService && poi.waitSec != null && poi.waitSec != -1L) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_explain_16px),
                        contentDescription = "icon_open_close_time",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    val label: String = stringResource(R.string.congestion_label)
                    // A missing congestion level leaves only the label and the colon.
                    val value: String = poi.congestionLevel.orEmpty()
                    Text(
                        text = "$label: $value",
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_explain_16px),
                        contentDescription = "icon_open_close_time",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    val waitSecLabel: String = stringResource(R.string.waiting_time)
                    // Integer division turns seconds into whole minutes and drops the remainder:
                    // 150 s shows 2 and 59 s shows 0.
                    val waitTimeInHour = poi.waitSec.toInt() / 60
                    val minuteLabel: String = stringResource(R.string.minute)
                    Text(
                        text = "$waitSecLabel: $waitTimeInHour $minuteLabel",
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_explain_16px),
                        contentDescription = "icon_open_close_time",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    val waitLengthlabel: String = stringResource(R.string.waiting_people)
                    val waitLength = poi.waitLength
                    val personLabel: String = stringResource(R.string.unit_person)
                    Text(
                        text = "$waitLengthlabel: $waitLength $personLabel",
                        style = CustomText.black_14_R
                    )
                }
                DividerWithSpacer()
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

// Departure, transition and arrival buttons laid out in one centered row.
@Composable
fun RouteSelectionRow(
    onClickArrival: () -> Unit,
    onClickDeparture: () -> Unit,
    onClickTransition: () -> Unit,
    modifier: Modifier
) {
    // Parameters are named after what they trigger, not their on-screen position. The first one
    // feeds the arrival button, yet the buttons are drawn departure, transition, arrival from left
    // to right.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        NaviItem(
            text = stringResource(R.string.departure),
            containerColor = Color.White,
            style = CustomText.blue_14_R,
            stroke = BorderStroke(1.dp, themeBlue),
            modifier = Modifier.height(37.dp),
            values = PaddingValues(horizontal = 22.dp),
            size = 14,
            onClick = onClickDeparture
        )
        Spacer(Modifier.width(6.dp))
        NaviItem(
            text = stringResource(R.string.transition),
            containerColor = Color.White,
            style = CustomText.mediumGray_14_R,
            stroke = BorderStroke(1.dp, mediumGray),
            modifier = Modifier.height(37.dp),
            values = PaddingValues(horizontal = 22.dp),
            size = 14,
            onClick = onClickTransition
        )
        Spacer(Modifier.width(6.dp))
        // No stroke is passed here, so arrival keeps the main NaviItem's default 1 dp border.
        // Departure and transition pass their own border colours.
        NaviItem(
            text = stringResource(R.string.arrival),
            containerColor = themeBlue,
            style = CustomText.white_14_R,
            modifier = Modifier.height(37.dp),
            values = PaddingValues(horizontal = 22.dp),
            size = 14,
            onClick = onClickArrival
        )
    }
}

/**
 * Adds 16 dp above and below a divider. The detail rows each end with one, so the spacing stays
 * even whichever optional rows are shown.
 */
@Composable
fun DividerWithSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
    Divider()
    Spacer(modifier = Modifier.height(16.dp))
}

// Rounded button showing a single line of text.
@Composable
fun NaviItem(
        text: String,
        containerColor: Color,
        modifier: Modifier = Modifier,
        size: Int= 12,
        style: TextStyle = CustomText.white_12_R,
        stroke: BorderStroke? = BorderStroke(1.dp, Color(0xFF0062F6)),
        values: PaddingValues = PaddingValues(horizontal = 12.dp),
        onClick: () -> Unit
) {
    // A pill-shaped material3 button with 20 dp corners. A null stroke draws no border, and values
    // sets the inner padding around the label, which sets the button's width.
    Button(onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor
            ),
            border = stroke,
            contentPadding = values
            ) {
        Text(text = text,
                style = style
        )
    }
}

// A single category row showing one point of interest, its details and a divider.
@Composable
fun CategoryItem(poi: SearchPoi, selected: Boolean, onPoiClick: (Int) -> Unit) {
    val bottomVertical = Arrangement.SpaceBetween
    val bottomHorizontal = Alignment.Start
    // A fixed 102 dp row. A tap anywhere passes the place's poiDbId to onPoiClick.
    // mergeDescendants makes screen readers announce the row as one item, labelled with its name
    // or a fixed word when the name is null.
    Column(modifier = Modifier
        .fillMaxWidth()
        .height(102.dp)
        .clickable {
            onPoiClick(poi.poiDbId)
        }
        .semantics(mergeDescendants = true) {
            isTraversalGroup = true
            traversalIndex = 1f
            contentDescription = "${poi.name ?: "시설"} 정보"
        },
        verticalArrangement = bottomVertical,
        horizontalAlignment = bottomHorizontal
    ) {
        // selected is forwarded as showDistance. The category list passes the my-location flag
        // here, so distances appear only while location is on.
        PoiDetails(poi, selected, onPoiClick)
        Divider(color = lineGray)
    }
}

@Composable
fun PoiDetails(poi: SearchPoi, showDistance: Boolean, onPoiClick: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {// 이름 부분
        // Traversal indices give screen readers the order name 2, address 3, detail button 4,
        // distance 5, regardless of where each sits visually.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(21.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val processedName = poi.name.replace("\n", "")

                // The no-op clickable takes taps on the name itself, so those taps do not reach
                // the enclosing row's onPoiClick.
                Text(
                    text = processedName,
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                        }
                        .semantics {
                            traversalIndex = 2f
                            contentDescription = poi.name
                        },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomText.black_15_B
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The detail button fires the same onPoiClick with the same id as a tap on the
                // row.
                IconButton(
                    onClick = {
                        onPoiClick(poi.poiDbId)
                    },
                    modifier = Modifier
                        .size(32.dp)
                        .semantics {
                            traversalIndex = 4f
                            contentDescription = "상세 정보"
                        },
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.poi_btn_detail),
                        contentDescription = null,
                        tint = Color(0xFF8E96A1)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        Spacer(modifier = Modifier.height(9.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Merged semantics make the icon and the address one announced item. The weight lets
            // the address shrink so the distance always fits at the row's end.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = true) {
                        traversalIndex = 3f
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 아이콘 부분
                Image(
                    painter = painterResource(id = R.drawable.icon_location),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(5.dp))

                // 주소 부분
                Text(
                    text = poi.location,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = CustomText.black_14_R
                )

                Spacer(modifier = Modifier.width(25.dp))
            }

            // 거리 부분
            if (showDistance)
                // toInt truncates, so a distance of 123.9 shows as 123m. The same text serves as
                // its spoken description, and the empty clickable keeps taps on it from reaching
                // the row.
                Text(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                        }
                        .semantics {
                            traversalIndex = 5f
                            contentDescription = "${poi.distance.toInt()}m"
                        },
                    text = "${poi.distance.toInt()}m",
                    style = CustomText.blue_14_R
                )
        }
    }
}

// Little bottom sheet content: a draggable panel with the selected place name, its distance,
// the closing icon and the route buttons.
@Composable
fun LittleBottomSheetContent(
    selectPoi: SearchPoi,
    onDragStopped: (Float) -> Unit,
    onClickClosedIcon: () -> Unit,
    onClickFirstRoute: () -> Unit = {},
    onClickSecondRoute: () -> Unit = {},
    onClickThirdRoute: () -> Unit = {},
    showDistance: Boolean,
    markerDialogState: MarkerDialogState,
    onClickDetail: () -> Unit ={}
) {
    // Two gestures open the details here: a tap anywhere on the panel, and any drag step with a
    // negative, upward delta. The drag handler calls onClickDetail on every such step, so one
    // upward drag can send several Expand events.
    Column(modifier = Modifier
        .fillMaxWidth()
        .draggable(
            state = rememberDraggableState { delta ->
                if (delta < 0) { // 위로 드래그하는 경우
                    onClickDetail()
                }
            },
            orientation = Orientation.Vertical
        )
        .clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null
        ) {
            onClickDetail()
        }
        .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // The close icon is pinned to the end edge, above the name row.
        CloseIcon(Modifier.align(Alignment.End), onClickClosedIcon)

        Spacer(modifier = Modifier.height(16.dp))

        // This row's draggable ignores the deltas and only reports the release velocity.
        // bottomSheetContent hands that velocity to BottomSheetSheetStateChange.
        Row(
            modifier = Modifier
                .draggable(
                    state = rememberDraggableState { },
                    orientation = Orientation.Vertical,
                    onDragStopped = { velocity -> onDragStopped(velocity) }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In the NearByPoi marker dialog state, a fixed suffix is appended to the name. Both
            // forms drop line breaks, while the spoken description keeps the raw name.
            Text(
                text = if (markerDialogState == MarkerDialogState.NearByPoi) "${selectPoi.name.replace("\n","")} 부근" else selectPoi.name.replace("\n",""),
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {
                        onClickDetail()
                    }
                    .semantics(
                        mergeDescendants = false
                    ) {
                        this.traversalIndex = 1f
                        this.contentDescription = selectPoi.name
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomText.black_15_B
            )
            Spacer(modifier = Modifier.width(20.dp))
            // The handlers are passed in departure, transition, arrival order, matching the
            // buttons from left to right.
            AllRouteButtons(
                Modifier, onClickFirstRoute, onClickSecondRoute, onClickThirdRoute)

        }
        Spacer(modifier = Modifier.height(14.dp))

        // Merged semantics with index 2 make the icon, address and distance one item, read after
        // the name at index 1.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(
                    mergeDescendants = true
                ) {
                    this.traversalIndex = 2f
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_location),
                    contentDescription = "")
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = selectPoi.location,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomText.black_14_R
                )
            }
            // Shown only while location is on. The empty clickable takes taps on the distance so
            // they do not open the details through the panel's own clickable.
            if (showDistance){
                Text(
                    text = "${selectPoi.distance.toInt()}m",
                    modifier = Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {

                    }.semantics(
                        mergeDescendants = false
                    ) {
                        this.traversalIndex = 4f
                        this.contentDescription = "${selectPoi.distance.toInt()}m"
                    },
                    style = CustomText.blue_14_R
                )
            }

        }
        Spacer(modifier = Modifier.height(14.dp))
    }
}

@Composable
fun AllRouteButtons(
    modifier: Modifier = Modifier,
    onClickDeparture: () -> Unit,
    onClickTransition: () -> Unit,
    onClickArrival: () -> Unit,
){
    // isTraversalGroup keeps the indices 1 to 3 local to this row, so screen readers go departure,
    // transition, arrival within it. These buttons use the short NaviItem overload, whose border
    // defaults to null, so arrival has no border here, unlike in RouteSelectionRow.
    Row(
        modifier = modifier.semantics {
            this.isTraversalGroup = true
        },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.End
    ) {
        NaviItem(
            s = stringResource(R.string.departure),
            backgroundColor = Color.White,
            borderStroke = BorderStroke(width = 1.dp, color = themeBlue),
            textStyle = CustomText.blue_12_M,
            modifier = Modifier
                .height(24.dp)
                .semantics { traversalIndex = 1f },
            function = onClickDeparture
        )
        Spacer(modifier = Modifier.width(6.dp))
        NaviItem(
            s = stringResource(R.string.transition),
            backgroundColor = Color.White,
            borderStroke = BorderStroke(width = 1.dp, color = mediumGray),
            textStyle = CustomText.mediumGray_12_R,
            modifier = Modifier
                .height(24.dp)
                .semantics { traversalIndex = 2f },
            function = onClickTransition
        )
        Spacer(modifier = Modifier.width(6.dp))
        NaviItem(
            s = stringResource(R.string.arrival),
            backgroundColor = themeBlue,
            textStyle = CustomText.white_12_R,
            modifier = Modifier
                .height(24.dp)
                .semantics { traversalIndex = 3f },
            function = onClickArrival
        )
    }
}

@Composable
fun CloseIcon(
    modifier: Modifier=Modifier,
    onClickClosedIcon:() -> Unit
){
    // A 24 dp icon button with a spoken label from resources. Traversal index -1 puts it ahead of
    // siblings left at the default 0, so it is reached first within its group.
    IconButton(
        onClick = onClickClosedIcon,
        modifier = modifier
            .size(24.dp)
            .semantics {
                this.isTraversalGroup = true
                this.traversalIndex = -1f
            }
    ) {
        Icon(
            painterResource(R.drawable.icon_closed),
            contentDescription = stringResource(R.string.ac_close_button),
            tint = Color.Black
        )
    }
}

// Category bottom sheet composable, which lists points of interest and optionally sorts
// them by distance.
@Composable
fun CategoryBottomContent(
    list: List<SearchPoi>,
    categoryText: String,
    sortByDistance: Boolean,
    onPoiClick: (id: Int) -> Unit,
    onClickClosedIcon: () -> Unit,
    onDismiss: () -> Unit = {},
    onReset: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // Attached to the title Text in the list's first item. The effect requests focus on it once,
    // when this body first composes.
    val mFocusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        mFocusRequester.requestFocus()
    }
    // sortedBy returns a new list ordered by distance: places at 300, 50 and 120 m come out 50,
    // 120, 300. Without location, the caller's order is kept.
    val resultList = if (sortByDistance) {
        list.sortedBy { it.distance }
    } else {
        list
    }
    // The LazyListScope lambda is remembered against its inputs. LazyColumn keeps the same content
    // lambda until the list, the title, the sort flag or either callback changes, and a callback
    // passed as a new instance counts as a change.
    val content: LazyListScope.() -> Unit = remember(
        resultList, categoryText, sortByDistance,
        onPoiClick, onClickClosedIcon
    ) {
        {
            buildCategoryList(
                resultList,
                mFocusRequester,
                categoryText,
                onClickClosedIcon,
                sortByDistance,
                onPoiClick,
                this
            )
        }
    }
    // The scroll state is held here, so recompositions with a new list keep the current scroll
    // position.
    LazyColumn(
        state = lazyListState,
        content = content
    )
}

/**
 * A failure slot in the shape GlideImage expects: a BoxScope lambda that takes the failure state.
 * It ignores that state and shows the noimage drawable, cropped to the full width.
 */
internal val notImagePlaceholder: @androidx.compose.runtime.Composable
BoxScope.(GlideImageState.Failure) -> Unit =
    { _ ->
        // 이미지 로드에 실패하면 기본 이미지가 나타남
        Image(
            painter = painterResource(id = R.drawable.noimage),
            contentDescription = "No Image Available",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }

/**
 * Draws the map marker drawable, filling whatever size the caller gives it, with an empty
 * description.
 */
internal val mapMarkerImage: @androidx.compose.runtime.Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_map_marker),
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * The sheet's body for the current state: the handle, then the place (Little), its details (Expand)
 * or the category list (Category, LittleCategory).
 */
@Composable
fun bottomSheetContent(
    scope: AnimatedVisibilityScope,
    height: State<Dp>,
    sheetState: SheetState,
    model: MainViewModel,
    poi: SearchPoi,
    maxHeight: Dp,
    screenState: ScreenState,
    controller: NavHostController,
    myLocationEnabled: Boolean,
    markerDialogState: MarkerDialogState,
    containsKey: Boolean,
    context: Context,
    locale: State<String>,
    coroutineScope: CoroutineScope,
    onClose: () -> Unit,
    heightState: MutableState<Dp>,
    poiState: State<POIDetailV2>,
    categoryPois: State<List<SearchPoi>>,
    areaType: State<AreaType?>
) {
    // Taken from the hosting view and used only to start the phone call in the Expand body.
    val activity = LocalView.current.context
    // Departure, stopover and arrival act on the shown place and open the navi map unless it is
    // already shown.
    val openNaviMap = {
        if (screenState != ScreenState.NaviMap && screenState != ScreenState.NaviStart) {
            controller.navigate(Navigation.NaviMap.route)
        }
    }
    // Each route handler sends its event before navigating. Each event carries
    // hasStartAndEndNode(), read at tap time, together with the shown place.
    val onDeparture = {
        model.sendEvent(MainEvent.ClickSheetDepartureButton(model.hasStartAndEndNode(), poi))
        openNaviMap()
    }
    // With fewer than five stopovers, the place is sent and the navi map opens. With five
    // stopovers where one is the empty placeholder, the place is sent but the screen stays. With
    // five real stopovers, a toast is shown and nothing is added.
    val onTransition = {
        if (model.uiState.value.middleNodes.size < 5) {
            model.sendEvent(MainEvent.ClickSheetTransitionButton(model.hasStartAndEndNode(), poi))
            openNaviMap()
        } else if (model.uiState.value.middleNodes.contains(SearchPoi.empty)) {
            // Five slots, one of them empty: the place fills it.
            model.sendEvent(MainEvent.ClickSheetTransitionButton(model.hasStartAndEndNode(), poi))
        } else {
            model.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_five_stopovers))
        }
    }
    val onArrival = {
        model.sendEvent(MainEvent.ClickSheetNaviButton(model.hasStartAndEndNode(), poi))
        openNaviMap()
    }

    // The animated height is capped at maxHeight, so the body never grows taller than the space it
    // was given. Only the top two corners are rounded.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.value.coerceAtMost(maxHeight))
            .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ExpandCollapseButton(
            sheetState = sheetState,
            viewModel = model,
            modifier = Modifier.padding(top = 8.dp)
        ) {
            // The handle toggles within each pair: Expand with Little, and Category with
            // LittleCategory. In None it does nothing.
            when (sheetState) {
                SheetState.Expand -> model.sendEvent(MainEvent.SetSheetState(SheetState.Little))
                SheetState.Little -> model.sendEvent(MainEvent.SetSheetState(SheetState.Expand))
                SheetState.Category -> model.sendEvent(MainEvent.SetSheetState(SheetState.LittleCategory))
                SheetState.LittleCategory -> model.sendEvent(MainEvent.SetSheetState(SheetState.Category))
                else -> {}
            }
        }
        when (sheetState) {
            // Closing from the small body clears poiV2 first, then sends CloseSheet, then calls
            // the caller's onClose, in that order.
            SheetState.Little -> LittleBottomSheetContent(
                selectPoi = poi,
                onDragStopped = { velocity ->
                    coroutineScope.launch { BottomSheetSheetStateChange(sheetState, model)(velocity) }
                },
                onClickClosedIcon = {
                    model.clearPoiV2()
                    model.sendEvent(MainEvent.CloseSheet)
                    onClose()
                },
                onClickFirstRoute = onDeparture,
                onClickSecondRoute = onTransition,
                onClickThirdRoute = onArrival,
                showDistance = myLocationEnabled,
                markerDialogState = markerDialogState,
                onClickDetail = { model.sendEvent(MainEvent.SetSheetState(SheetState.Expand)) }
            )

            // The detail body's buttons map to the same handlers as the small one: onNavigate is
            // departure, onShare is transition and onFindRoute is arrival. The fetch uses the
            // selected place's poiDbId and the locale at the time of the call.
            SheetState.Expand -> ExpandedBottomSheetContent(
                poi = poiState.value,
                isRegistered = containsKey,
                // The dialer starts from the activity: context is MainActivity's locale context.
                onTelClick = { phoneNumber -> callPhone(activity, phoneNumber) },
                onNavigate = onDeparture,
                onShare = onTransition,
                onFindRoute = onArrival,
                getPoiDetailWithTel = { model.getPoiDetailWithTel(poi.poiDbId, locale.value) },
                onDismiss = { model.sendEvent(MainEvent.CloseSheet) },
                // Details still empty half a second after opening: back to Little with a toast.
                onDetailClick = { coroutineScope.launch { BottomSheetLittleDelay(model)() } }
            )

            // Category and LittleCategory share this branch, so toggling between them keeps the
            // list body composed, with its scroll position, and does not rerun its focus effect.
            SheetState.Category, SheetState.LittleCategory -> {
                // The LAND and AIR area types get fixed titles from resources. Any other value,
                // including null, uses the selected category's name, or an empty string.
                val categoryText = when (areaType.value) {
                    AreaType.LAND -> stringResource(R.string.land_side)
                    AreaType.AIR -> stringResource(R.string.air_side)
                    else -> model.selectedCategory.collectAsState().value?.categoryName ?: ""
                }
                // onPoiClick hands the tapped id to selectPoi together with a callback. Closing
                // here sends CloseSheet and calls onClose but does not clear poiV2, unlike the
                // close in the small body.
                CategoryBottomContent(
                    list = categoryPois.value,
                    categoryText = categoryText,
                    sortByDistance = myLocationEnabled,
                    onPoiClick = { id ->
                        model.selectPoi(id) { BottomSheetToastNoDetail(model)() }
                    },
                    onClickClosedIcon = {
                        model.sendEvent(MainEvent.CloseSheet)
                        onClose()
                    }
                )
            }

            else -> {}
        }
    }
}

/** The category sheet's rows: a title with the close button, then one row per place. */
fun buildCategoryList(
    list: List<SearchPoi>,
    focusRequester: FocusRequester,
    categoryText: String,
    onClickClosedIcon: () -> Unit,
    sortByDistance: Boolean,
    onPoiClick: (Int) -> Unit,
    scope: LazyListScope
) {
    // The first item is the header. Its title carries the focus requester that
    // CategoryBottomContent asks for focus.
    scope.item {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = categoryText,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .focusable(),
                style = CustomText.black_16_B
            )
            CloseIcon(onClickClosedIcon = onClickClosedIcon)
        }
    }
    // Rows are addressed by index without keys. The sort flag is passed to each row as its
    // distance switch.
    scope.items(list.size) { index ->
        CategoryItem(list[index], sortByDistance, onPoiClick)
    }
}

/** NaviItem in the small route buttons' terms: label, fill, optional border and text style. */
@Composable
fun NaviItem(
    s: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    borderStroke: BorderStroke? = null,
    textStyle: TextStyle = CustomText.white_12_R,
    function: () -> Unit
) {
    // Forwards to the main NaviItem under that overload's parameter names. The padding keeps the
    // main default of 12 dp on each side, and the border defaults to none.
    NaviItem(
        text = s,
        containerColor = backgroundColor,
        modifier = modifier,
        style = textStyle,
        stroke = borderStroke,
        onClick = function
    )
}

/** Follows the sheet state for as long as the calling scope lives. */
private suspend fun MainViewModel.collectSheetEvents() {
    uiState.map { it.sheetState }.distinctUntilChanged().collect { }
}
