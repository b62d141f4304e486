/*
 * Builds a static tutorial overlay for the map screen: a locked map sits under a 70% black layer,
 * and dotted outlines with white pointer lines mark where the search bar, category chips, location
 * button, floor selector and current-location spot sit, each with a caption. TutorialScreen stacks
 * these layers in one Box and watches two download flags from MapViewModel. Once both are true, it
 * either calls successSetMap itself when autoTutorialSkip is set, or shows an auto-switch checkbox
 * and a close control that call successSetMap and store the checkbox in autoTutorialSkip.
 * Otherwise a progress spinner shows. The mock buttons are disabled and carry hand-built
 * accessibility descriptions, and decorative parts are cleared from the semantics tree.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.icnmap.viewmodel.MapViewModel
import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.rememberCameraPositionState
import android.content.Context
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import com.alnedex.icnmap.ui.theme.ThemeBlue as themeBlue
import androidx.compose.foundation.Canvas
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.icons.filled.Close

@Composable
fun TutorialScreen(
    viewModel: MainViewModel,
    mapViewModel: MapViewModel,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val config = LocalConfiguration.current
    // Screen width in dp. The caption row below offsets itself by 20% of it, for example 72dp on a
    // 360dp-wide screen.
    val width = config.screenWidthDp.dp
    val height = config.screenHeightDp.dp * 0.33f

    // collectAsState is called here with no initial value, which is the StateFlow overload, so
    // each flag starts from the flow's current value and recomposes the screen whenever it
    // changes. Both flags are read as Booleans in the checks below.
    val checkNodeDownload by mapViewModel.successNodeDownload.collectAsState()
    val checkGeoDownload by mapViewModel.successGeoDownload.collectAsState()

    // Local checkbox state held with plain remember. It only reaches the view model when the close
    // control is tapped, and it starts again from false whenever this screen re-enters
    // composition.
    var autoChecked by remember { mutableStateOf(false) }

    // Recomputed on every recomposition, so the checkbox icon follows autoChecked without any
    // extra state.
    val imageResId = if (autoChecked) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked


    // Keyed on both flags, so the effect runs once on first composition and again each time either
    // flag changes. autoTutorialSkip is read inside but is not a key, so changing it alone does
    // not re-run the effect. If both downloads are already done on entry and the skip flag is set,
    // successSetMap is called straight away.
    LaunchedEffect(checkNodeDownload, checkGeoDownload) {
        //자동 다음 페이지
        if (checkNodeDownload && checkGeoDownload) {
            if (mapViewModel.autoTutorialSkip) {
                mapViewModel.successSetMap()
            }
        }
    }

    // Box draws its children in declaration order, so each later block paints over the earlier
    // ones: the map first, then the black overlay, then the top, bottom and centre annotation
    // layers, and last the zoom hint.
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        //지도 보여주는 용
        TutorialMap()

        //지도에 Black Alpha 덮기
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.7f)
                .background(Color.Black)
        )

        // Top layer: the mock title bar, the mock search bar with two pointer captions under it,
        // and the category and location annotations below.
        Column(modifier = Modifier.padding(horizontal = 14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TutorialMainTitle()
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TutorialSearchButton()

                // SpaceBetween pushes the two captions to either end of the row once its start
                // padding is applied. Each caption sits under a pointer that leads up to the
                // search bar drawn above.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = width * 0.2f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        VerticalDottedLineWithCircle(false)
                        Text(text = stringResource(id = R.string.search_location), style = CustomText.white_13_R)
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        VerticalDottedLineWithCircle(false)
                        Text(text = stringResource(id = R.string.search_path), style = CustomText.white_13_R)
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            CategoryBox()
        }

        // navigationBarsPadding comes before fillMaxSize, so the bottom-arranged captions and
        // floor mock stay above the system navigation bar.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            TutorialText()
            Spacer(modifier = Modifier.height(8.dp))
            //층 변경 툴
            TutorialFloorChange()
            Spacer(modifier = Modifier.height(2.dp))
        }

        // With Arrangement.Center inside a full-size column that has 60dp of top padding, the
        // spot, its caption and the controls are centred in the remaining height. That places
        // their middle 30dp below the screen's middle.
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 60.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TutorialSpot()
            VerticalDottedLineWithCircle(false)
            Text(text = stringResource(id = R.string.current_location),
                modifier = Modifier.semantics {
                    // The description repeats the visible caption, so screen readers read the same
                    // words.
                    contentDescription = context.getString(R.string.current_location)
                },
                style = CustomText.white_13_R)
            Spacer(modifier = Modifier.height(20.dp))

            //자동으로 넘기지 않고 수동으로 넘기는 경우
            if (!mapViewModel.autoTutorialSkip) {
                // The checkbox and close control only show once both downloads have succeeded.
                // Before that, and always when autoTutorialSkip is already set, the same spot
                // shows a spinner instead.
                if (checkNodeDownload && checkGeoDownload) {
                    // Holds the auto-switch toggle and the close control. Closing calls
                    // successSetMap first and only then copies autoChecked into autoTutorialSkip,
                    // so the choice takes effect for later tutorial runs rather than the current
                    // one.
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        //자동 페이지 넘기기 지정 기능
                        Row(
                            modifier = Modifier.clickable {
                                // The toggle is the whole icon-plus-caption row, so tapping either
                                // part flips the flag.
                                autoChecked = !autoChecked
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The checkbox image comes from imageResId and is white-tinted to
                            // match the dark overlay. Its empty description leaves the state to
                            // the caption's semantics below.
                            Icon(
                                painter = painterResource(imageResId),
                                contentDescription = "",
                                modifier = Modifier.size(16.dp),
                                tint = Color.White
                            )
                            Spacer(modifier = Modifier.width(7.dp))
                            Text(text = stringResource(id = R.string.auto_switch),
                                modifier = Modifier.semantics(mergeDescendants = false) {
                                    contentDescription = context.getString(R.string.auto_switch)
                                    selected = autoChecked
                                },
                                style = CustomText.white_13_R
                            )
                        }

                        // Fixed 17dp gap between the auto-switch toggle and the close control.
                        Spacer(modifier = Modifier.width(17.dp))

                        //닫기
                        CloseText(onClickText = {
                            mapViewModel.successSetMap()
                            mapViewModel.autoTutorialSkip = autoChecked
                        })
                    }
                }
                else CircularProgressIndicator()
            }
            else CircularProgressIndicator()
        }

        // 지도 확대 정보
        Row(
            modifier = Modifier.padding(top = 220.dp).align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clearAndSetSemantics with an empty block removes the expand icon from the
            // accessibility tree, so only the caption next to it is read.
            Image(painter = painterResource(R.drawable.ic_expand), contentDescription = "", modifier = Modifier.clearAndSetSemantics { })
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.toast_map_plus),
                style = CustomText.white_13_R
            )
        }
    }
}

    /**
     * Draws a replica of the search bar that can't be used: both buttons are disabled with empty
     * click handlers. Each one still gets a content description, so screen readers can name the
     * control being shown. The dotted outline marks the bar as a tutorial target.
     */
    @Composable
    fun TutorialSearchButton() {
        val context = LocalContext.current
        // drawDottedBorder is called with its default 26dp corner radius, so the dashed outline is
        // drawn with that radius rather than the Surface's 40dp shape.
        Surface(
            modifier       = Modifier.fillMaxWidth().height(52.dp).drawDottedBorder(),
            shape          = RoundedCornerShape(40.dp),
            color          = Color.Transparent
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text field whatever width is left after the 10dp spacer and
                // the 36dp route button.
                TextButton(
                    onClick = { },
                    modifier = Modifier.weight(1f).height(42.dp).semantics {
                        contentDescription = context.getString(com.alnedex.icnmap.R.string.input_search)
                    },
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor         = Color(0xFFFAFAFA)
                    ),
                    enabled = false,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                ) {
                    // The hint text is capped at one line with an ellipsis, so a long sample place
                    // name can't push the icon out of the 42dp-high field.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = com.alnedex.icnmap.R.drawable.baseline_search_24),
                            contentDescription = null,
                            tint = Color(0xFF64748B),
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            text = stringResource(com.alnedex.icnmap.R.string.sample_place_name),
                            style = TextStyle(fontSize = 15.sp, color = Color(0xFF334155)),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                Spacer(Modifier.width(10.dp))
                // The route button is disabled as well. Its icon uses Color.Unspecified as tint,
                // so the drawable keeps its own colours.
                IconButton(
                    onClick = { },
                    enabled = false,
                    modifier = Modifier.size(36.dp).semantics {
                        contentDescription = context.getString(com.alnedex.icnmap.R.string.ac_route_find_button)
                    },
                    content = {
                        Icon(
                            painter = painterResource(id = com.alnedex.icnmap.R.drawable.ic_navigation),
                            contentDescription = null,
                            tint = Color.Unspecified,
                            modifier = Modifier.size(36.dp)
                        )
                    }
                )
            }
        }
    }

    /**
     * Shows a map background that can't be moved. The camera is fixed at zoom 18, every gesture
     * and the zoom controls are off, and the map is removed from the accessibility tree. The
     * function is not a BoxScope extension, so its map and white strip are both emitted straight
     * into the caller's Box and stacked there.
     */
    @OptIn(MapsComposeExperimentalApi::class)
    @Composable
    fun TutorialMap() {
        // Fixed centre point for the tutorial camera. No gesture can move the camera away from it.
        val mallCenter = LatLng(37.448852, 126.451307)
        val context = LocalContext.current
        // rememberCameraPositionState keeps the camera position across recompositions. The
        // initializer only runs the first time.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(mallCenter, 18f)
        }
        // The 100dp top content padding moves the map's visual centre downward, so the focus point
        // sits lower on screen, under the header mocks.
        GoogleMap(
            modifier = Modifier.fillMaxSize().clearAndSetSemantics {},  // 지도 내용을 접근성 트리에서 제거
            mergeDescendants = true,
            cameraPositionState = cameraPositionState,
            uiSettings = MapUiSettings(
                scrollGesturesEnabled                = false,
                zoomGesturesEnabled          = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                rotationGesturesEnabled      = false,
                tiltGesturesEnabled          = false,
                zoomControlsEnabled          = false
            ),
            onMapLoaded = {},
            contentPadding = PaddingValues(top = 100.dp),
        ) {
            // MapEffect passes in the underlying GoogleMap once it is available. The code clears
            // the my-location button listener and puts a toast on taps on the my-location dot.
            MapEffect { map ->
                map.setOnMyLocationButtonClickListener(null)
                map.setOnMyLocationClickListener { Toast.makeText(context, "컴포즈 - 내 위치 클릭", Toast.LENGTH_SHORT).show() }
            }
        }
        // A 60dp white strip over the top of the map, drawn after it and so on top. The black
        // overlay later covers it together with the map.
        Box(
            modifier = Modifier.fillMaxWidth().height(60.dp).background(Color.White)
        )
    }

private fun isAutoSwitchChecked(
    autoSwitchChecked: MutableState<Boolean>
): Boolean {
    // Reads the current value of the MutableState passed in. No recomposition is triggered by this
    // call itself.
    return autoSwitchChecked.value
}

private fun setAutoSwitchChecked(
    autoSwitchChecked: MutableState<Boolean>,
    checked: Boolean
) {
    // Writes the value into the shared MutableState. Any composable that reads it recomposes.
    autoSwitchChecked.value = checked
}

// Accessibility description for the tutorial auto-switch control, reflecting its checked state.
private fun autoSwitchDescription(
    context: Context,
    autoSwitchChecked: MutableState<Boolean>,
    properties: SemanticsPropertyReceiver
) {
    // Builds the description by putting the ac_button resource text between fixed Korean words,
    // with one ending for the checked state and another for the unchecked state, read through
    // isAutoSwitchChecked.
    properties.contentDescription = if (isAutoSwitchChecked(autoSwitchChecked)) {
        "튜토리얼 자동전환 ${context.getString(R.string.ac_button)} 선택됨"
    } else {
        "튜토리얼 자동전환 ${context.getString(R.string.ac_button)} 선택되지 않음"
    }
}

/**
 * Draws a copy of the app's title bar: a disabled menu icon, the app title and a disabled account
 * icon. The icons are cleared from semantics, so only the title is read. A 70% black layer inside
 * the same Box dims the bar.
 */
@Composable
fun TutorialMainTitle() {
    // statusBarsPadding comes before height and background, so the 56dp white bar starts below the
    // status bar inset. The inset area itself is not painted white.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.White)
    ) {
        // SpaceBetween with two equal 24dp icons at the ends leaves the title centred between
        // them.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 왼쪽
            IconButton(
                onClick = {},
                modifier = Modifier
                    .size(24.dp)
                    .clearAndSetSemantics {},
                enabled = false
            ) {
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = null,
                )
            }
            // 가운데
            Text(
                text = stringResource(R.string.icn_map),
                fontWeight = FontWeight.SemiBold
            )
            // 오른쪽
            IconButton(
                onClick = {},
                modifier = Modifier
                    .size(24.dp)
                    .clearAndSetSemantics {},
                enabled = false
            ) {
                Icon(
                    imageVector = Icons.Default.AccountCircle,
                    contentDescription = null
                )
            }
        }
        // Dimmed overlay covering the title bar during the tutorial
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.7f)
                .background(Color.Black)
        )
    }
}

/**
 * Draws the category chip row as disabled buttons. Each icon and name is taken from two parallel
 * lists by the same index, so the lists must keep the same length and order. If categoryNames were
 * shorter than imageResources, the name lookup would throw an IndexOutOfBoundsException.
 */
@Composable
fun TutorialCategoryButtons() {
    val context = LocalContext.current
    val imageResources =
        listOf(
            R.drawable.ic_map_category_lounge_16px,
            R.drawable.ic_map_category_kids_16px,
            R.drawable.ic_map_category_shopping_16px,
            R.drawable.ic_map_category_bank_16px,
            R.drawable.ic_map_category_food_16px,
            R.drawable.ic_map_category_service_16px,
            R.drawable.ic_map_category_weak_16px,
            R.drawable.ic_map_category_park_16px,
            R.drawable.ic_map_category_medicine_16px,
            R.drawable.ic_map_category_civil_16px
        )
    val categoryNames =
        listOf(
            R.string.lounge,
            R.string.baby_care_room_kids_zone,
            R.string.shopping,
            R.string.finance,
            R.string.food,
            R.string.service,
            R.string.facilities_for_vulnerable_passengers,
            R.string.traffic,
            R.string.medical,
            R.string.civil_service
        )

    // Scrolling is turned off, so chips that don't fit the width stay cut off by the row. The
    // dotted border is drawn at full width before the 4dp padding, and the clip and the 28dp
    // height apply to the content inside it.
    LazyRow (
        modifier = Modifier
            .fillMaxWidth()
            .drawDottedBorder()
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(26.dp))
            .height(28.dp),
        userScrollEnabled = false
    ) {
        // Each item is a disabled chip plus a 6dp spacer. disabledBackgroundColor keeps the chip
        // white. The description joins the category name, the ac_button text and a fixed Korean
        // suffix with no separators, and clearAndSetSemantics replaces whatever the chip's
        // children would report.
        items(imageResources.size) { index ->
            Button(
                onClick = { },
                shape = RoundedCornerShape(20.dp),
                modifier = Modifier
                    .fillMaxHeight()
                    .clearAndSetSemantics {
                        contentDescription = context.getString(categoryNames[index]) +
                                context.getString(R.string.ac_button) + "사용할 수 없음"
                    },
                colors = ButtonDefaults.buttonColors(
                    disabledBackgroundColor = Color.White,
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 2.dp,
                    ),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                enabled = false
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Image(
                        painter = painterResource(id = imageResources[index]),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(id = categoryNames[index]),
                        style = CustomText.black_12_R
                    )
                }
            }
            Spacer(modifier = Modifier.width(6.dp))
        }
    }
}

/**
 * An empty circular button outline. The dotted border is drawn at the full 44dp, and the padding
 * after it shrinks the white circular Surface to 36dp inside that border.
 */
@Composable
fun TutorialMyLocationButton() {
    Surface(
        modifier = Modifier.size(44.dp)
            .drawDottedBorder()
            .padding(4.dp),
        shape = CircleShape
    ) {
    }
}

// Tutorial text block that shows the network-state caption beside an
// information icon.
@Composable
fun TutorialText() {
    // The 67dp side padding narrows the caption area. Inside the 14dp-padded parent column on a
    // 360dp screen, that leaves 360 - 28 - 134 = 198dp for the icon and text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 67.dp, vertical = 24.dp),
        verticalArrangement =   Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Row(
        ) {
            Image(
                painter = painterResource(R.drawable.ic_information),
                contentDescription = "",
                // Decorative icon: hidden from accessibility services.
                modifier = Modifier.clearAndSetSemantics {
                }
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.network_state),
                style = CustomText.white_13_R,
                textAlign = TextAlign.Center
            )
        }

    }
}

/**
 * Draws the terminal and floor selectors. Two captions with pointers sit above a dotted box
 * holding two white selector rows that can't be used, each with a hand-built description. The
 * captions and the selectors both split the width with weight(1f) halves and a 3dp spacer, so each
 * caption lines up over its selector.
 */
@Composable
fun TutorialFloorChange() {

    val context = LocalContext.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {


            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // The description repeats the caption, and mergeDescendants is false, so it
                    // stays its own accessibility node.
                    Text(
                        stringResource(id = R.string.choice_location),
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = context.getString(R.string.choice_location)
                            }
                        ,
                        style = CustomText.white_13_R
                    )

                    VerticalDottedLineWithCircle(
                        false
                    )

                }
            }

            Spacer(modifier = Modifier.width(3.dp))

            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Text(
                        stringResource(id = R.string.choice_floor),
                        style = CustomText.white_13_R
                    )

                    VerticalDottedLineWithCircle(
                        false
                    )
                }
            }
        }


        Spacer(modifier = Modifier.height(4.dp))


        Box(
            modifier = Modifier.drawDottedBorder(),
            contentAlignment = Alignment.TopStart
        ) {

            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // Clip and background come before padding, so the white rounded fill covers the
                // padded area, and the row is then given half the width and a 50dp height. The
                // merged node's description joins the terminal label, the t1 text, the ac_button
                // text and a fixed Korean suffix with no separators.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(size = 5.dp))
                        .background(Color.White)
                        .padding(
                            start = 20.dp,
                            end = 10.dp
                        )
                        .weight(1f)
                        .height(50.dp)
                        .semantics(mergeDescendants = true) {
                            var msg = "사용할 수 없음"
                            contentDescription =
                                context.getString(R.string.ac_terminal_button) + context.getString(R.string.t1) + context.getString(
                                    R.string.ac_button
                                ) + msg
                        }
                    ,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Cleared from semantics so the merged row's description is the only text read
                    // for this selector, not the visible label as well.
                    Text(
                        stringResource(id = R.string.t1),
                        modifier = Modifier
                            .clearAndSetSemantics {

                            }
                            ,
                        style = CustomText.blue_13_B
                    )

                    // The pulldown arrow is turned 180 degrees and tinted themeBlue to match the
                    // blue label.
                    Image(
                        painter = painterResource(id = R.drawable.icon_pulldown),
                        contentDescription = "",
                        modifier = Modifier.rotate(
                            degrees = 180f
                        ),
                        colorFilter = ColorFilter.tint(
                            themeBlue
                        )
                    )
                }

                Spacer(modifier = Modifier.width(3.dp))

                // Same layout as the terminal row, but the floor value is the literal "3F" in both
                // the description and the visible label, not a string resource.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(size = 5.dp))
                        .background(Color.White)
                        .padding(
                            start = 20.dp,
                            end = 10.dp
                        )
                        .weight(1f)
                        .height(50.dp)
                        .semantics (mergeDescendants = true) {
                            var msg = "사용할 수 없음"
                            contentDescription =
                                context.getString(R.string.ac_floor_button) + "3F" + context.getString(
                                    R.string.ac_button
                                ) + msg
                        }
                    ,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    Text(
                        "3F",
                        modifier = Modifier
                            .clearAndSetSemantics {

                            }
                        ,
                        style = CustomText.blue_13_B
                    )

                    Image(
                        painter = painterResource(id = R.drawable.icon_pulldown),
                        contentDescription = "",
                        modifier = Modifier.rotate(
                            degrees = 180f
                        ),
                        colorFilter = ColorFilter.tint(
                            themeBlue
                        )
                    )
                }

            }

        }

        Spacer(modifier = Modifier.height(10.dp))

    }


}

/**
 * Paints a dashed white rounded rectangle behind the content, sized to the modifier chain at the
 * point where it is applied. Padding added after it goes inside the outline. The stroke width
 * (1dp) and the corner radius are in dp and converted to pixels, while the dash pattern, 6px on
 * and 6px off with phase 0, is raw pixels, so dashes look shorter on denser screens.
 */
@Composable
fun Modifier.drawDottedBorder(
    cornerRadius: Int = 26
) = this.drawBehind {
    val stroke = 1.dp.toPx()
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(6f, 6f), 0f
    )
    drawRoundRect(
        color = Color.White,
        style = Stroke(width = stroke, pathEffect = pathEffect),
        cornerRadius = CornerRadius(cornerRadius.dp.toPx())
    )
}

/**
 * Draws a short pointer: a dashed 5px-wide vertical line from the top centre of a 10x12dp canvas,
 * ending above a filled 6px-radius white circle. At density 2 the canvas is 20x24px, the line runs
 * from (10,0) to (10,13), and the circle is centred at (10,21), so its top at 15px leaves a 2px
 * gap below the line's end.
 */
@Composable
fun VerticalDottedLineWithCircle(top: Boolean = true) {

    Canvas(
        modifier = Modifier
            .height(12.dp)
            .width(10.dp)
    ) {
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f), 0f)

        val start = Offset(size.width / 2, 0f)

        // The line stops short of the circle at the bottom of the canvas
        val end = Offset(size.width / 2, size.height - 6f - 5f)

        val circleCenter = when (top) {
            true -> Offset(size.width / 2, size.height - 6f / 2)
            false -> Offset(size.width / 2, size.height - 6f / 2)
        }

        drawLine(
            color = Color.White,
            start = start,
            end = end,
            strokeWidth = 5f,
            pathEffect = pathEffect
        )

        drawCircle(
            color = Color.White,
            radius = 6f,
            center = circleCenter
        )
    }
}

/**
 * A transparent rounded surface outlined by drawDottedBorder, stacked under the category row in
 * CategoryBox.
 */
@Composable
fun TutorialAreaButton() {
    Surface(
        shape = RoundedCornerShape(30.dp),
        modifier = Modifier.drawDottedBorder(),
        color = Color.Transparent
    ) {

    }
}

/**
 * Right-aligned annotation for the location button. It shows the mock button with a pointer under
 * it, then two right-aligned captions with 16dp end padding.
 */
@Composable
fun MyLocationBox() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TutorialMyLocationButton()
            // Called with the default argument, this draws the same pointer used everywhere else
            // in this file.
            VerticalDottedLineWithCircle()
        }

        Column(
            modifier = Modifier.padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(
                        id = R.string.icn_activate
                    ),
                    style = CustomText.white_13_R,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(7.dp))
            Text(
                text = stringResource(
                    id = R.string.location_button
                ),
                style = CustomText.white_13_R,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Puts a pointer above a caption, both centred horizontally in the column.
 */
@Composable
fun VerticalDottedLineWithText(text: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalDottedLineWithCircle()

        Text(
            text = text,
            style = CustomText.white_13_R
        )
    }
}

/**
 * Lays annotations over the category row in one Box. The first column (chips, area outline and a
 * 110dp spacer) gives the box its height. The caption layers after it are placed by padding
 * offsets: the area caption 50dp from the start and 80dp down, the display caption 80dp from the
 * end and 40dp down, and the location block 45dp down at the end.
 */
@Composable
fun CategoryBox() {
    Box(contentAlignment = Alignment.TopStart) {
        // 카테고리 + 지역포커스 UI / 범위
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TutorialCategoryButtons()
            Spacer(modifier = Modifier.height(4.dp))
            TutorialAreaButton()
            // Reserves 110dp below the chips so the offset captions and the location block have
            // room inside the box.
            Spacer(modifier = Modifier.height(110.dp))
        }

        // left 설명
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 50.dp, top = 80.dp, end = 0.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            VerticalDottedLineWithText(
                text = stringResource(R.string.map_area_filter)
            )
        }

        // right 설명
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(start = 0.dp, top = 40.dp, end = 80.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // The surrounding layer uses matchParentSize, so it is sized to the box after the
            // other children are measured and does not make the box bigger.
            VerticalDottedLineWithText(
                text = stringResource(R.string.map_display_filter)
            )
        }

        // 내 위치 UI / 범위
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 0.dp, top = 45.dp, end = 0.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopEnd,
        ){
            MyLocationBox()
        }
    }
}

/**
 * A 64dp circle marking the current-location spot. The clip to CircleShape comes before
 * drawDottedBorder, so the dashed outline with its 50dp radius is drawn inside the circle. A 56dp
 * white disc and the 44dp spot image are centred on top.
 */
@Composable
fun TutorialSpot() {
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(CircleShape)
            .drawDottedBorder(50),
        contentAlignment = Alignment.Center
    ) {
        Surface(
            modifier = Modifier.size(56.dp),
            shape = CircleShape,
            color = Color.White
        ) { }
        Image(
            painter = painterResource(id = R.drawable.ic_tutorial_spot),
            contentDescription = "tutorial_spot",
            modifier = Modifier.size(44.dp)
        )
    }
}

/**
 * The close control: a fixed 40dp-wide clickable column holding a one-line label with a close
 * icon, underlined by a half-transparent white divider. Tapping anywhere in the column calls
 * onClickText.
 */
@Composable
fun CloseText(
    onClickText: () -> Unit
) {
    // Read once per composition and used for both the visible label and the spoken description,
    // which appends a fixed Korean word to it.
    val closeButtonDescription = stringResource(R.string.ac_close_button)
    Column(
        modifier = Modifier
            .width(40.dp)
            .clickable { onClickText() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier.semantics {
                    contentDescription = "$closeButtonDescription 버튼"
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                text = closeButtonDescription,
                style = CustomText.white_13_R,
            )
            Spacer(modifier = Modifier.width(2.dp))
            // The close icon's empty description adds nothing to what screen readers read, so only
            // the label's description is announced.
            Icon(
                modifier = Modifier.size(16.dp),
                imageVector = Icons.Default.Close,
                contentDescription = "",
                tint = Color.White,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // fillMaxWidth here means the column's 40dp, so the divider underlines the whole control.
        TabRowDefaults.Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color.White.copy(alpha = 0.5f)
        )
    }
}
