package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R

@Composable
fun CategoryBox() {
    // Children stack in declaration order, so MyLocationBox, declared last, is drawn above both
    // description overlays.
    Box(contentAlignment = Alignment.TopStart) {
        // 카테고리 + 지역포커스 UI / 범위
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TutorialCategoryButtons()
            Spacer(modifier = Modifier.height(4.dp))
            TutorialAreaButton()
            // Extra height below the buttons leaves room for the dotted description lines drawn
            // over this area.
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
            // matchParentSize takes the Box size measured from its other children without
            // enlarging it; the 80dp end inset keeps this text away from the right edge.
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
