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

@Composable
fun TutorialScreen(
    viewModel: MainViewModel,
    mapViewModel: MapViewModel,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val config = LocalConfiguration.current
    val width = config.screenWidthDp.dp
    val height = config.screenHeightDp.dp * 0.33f

    val checkNodeDownload by mapViewModel.successNodeDownload.collectAsState()
    val checkGeoDownload by mapViewModel.successGeoDownload.collectAsState()

    // Local to this composition and starts unchecked each time the screen appears. It reaches the
    // view model only when the close button is pressed.
    var autoChecked by remember { mutableStateOf(false) }

    val imageResId = if (autoChecked) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked


    // Keyed on both download flags, so this re-runs whenever either one changes. It advances only
    // once both are true and skip mode is on. In manual mode the close button below advances
    // instead.
    LaunchedEffect(checkNodeDownload, checkGeoDownload) {
        //자동 다음 페이지
        if (checkNodeDownload && checkGeoDownload) {
            if (mapViewModel.autoTutorialSkip) {
                mapViewModel.successSetMap()
            }
        }
    }

    // Later children draw on top: the map, then the 70% black veil, then the labels and controls.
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

        Column(modifier = Modifier.padding(horizontal = 14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TutorialMainTitle()
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TutorialSearchButton()

                // Indents the two label columns by a fifth of the screen width. For example, a
                // 360dp screen gives 72dp.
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

        // The 60dp top padding pushes the centred group below the true centre.
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 60.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TutorialSpot()
            VerticalDottedLineWithCircle(false)
            Text(text = stringResource(id = R.string.current_location),
                modifier = Modifier.semantics {
                    contentDescription = context.getString(R.string.current_location)
                },
                style = CustomText.white_13_R)
            Spacer(modifier = Modifier.height(20.dp))

            //자동으로 넘기지 않고 수동으로 넘기는 경우
            if (!mapViewModel.autoTutorialSkip) {
                // The close control appears only after both downloads succeed. Until then a
                // spinner holds its place.
                if (checkNodeDownload && checkGeoDownload) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        //자동 페이지 넘기기 지정 기능
                        Row(
                            modifier = Modifier.clickable {
                                // This only flips local state. Nothing reaches the view model
                                // until close is pressed.
                                autoChecked = !autoChecked
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The icon has an empty description, so the checkbox state is
                            // announced through the label's semantics below.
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
                                    // Announces the auto-switch choice as selected or not, because
                                    // the icon itself is silent.
                                    selected = autoChecked
                                },
                                style = CustomText.white_13_R
                            )
                        }

                        Spacer(modifier = Modifier.width(17.dp))

                        //닫기
                        CloseText(onClick = {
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
            // Decorative icon, so its semantics are cleared and screen readers read only the text
            // beside it.
            Image(painter = painterResource(R.drawable.ic_expand), contentDescription = "", modifier = Modifier.clearAndSetSemantics { })
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.toast_map_plus),
                style = CustomText.white_13_R
            )
        }
    }
}
