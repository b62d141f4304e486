package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.ui.theme.dragGray
import com.alnedex.icnmap.ui.theme.textGray
import com.alnedex.icnmap.ui.theme.yellow
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.utils.floorToInt
import com.alnedex.icnmap.utils.intToFloor
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.viewmodel.MainViewModel

// Floor selector of the navigation map screen: a vertical list of floor
// buttons that scrolls to the currently showing floor and sends a click
// event when one is tapped.
@Composable
fun FloorButton(viewModel: MainViewModel) {
    val floorList = MapUtil.totalFloor
    val listState = rememberLazyListState()
    val showingFloor = viewModel.showingFloor.collectAsState().value

    // 현재 층을 중앙에 위치 시키기위한 floorList index
    LaunchedEffect(showingFloor) {
        // Index 0 gives 0, index 1 gives 1, and any index of 2 or more gives 2. This is how many
        // rows may sit above the current floor.
        val movePosition = floorList.indexOf(intToFloor(showingFloor)).run {
            when {
                this < 2 -> if (this >= 1) 1 else 0
                else -> 2
            }
        }
        // Scrolls so the current floor lands as the third row when it can. For example, index 5
        // scrolls to item 3, so floor 5 is the third row shown. The first two floors stay in their
        // own places, since the list cannot scroll past its top.
        listState.animateScrollToItem(floorList.indexOf(intToFloor(showingFloor)) - movePosition )
    }


    // At 194dp tall, about five 38dp rows fit, so the third row is the middle one.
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
        items(floorList.size) { index ->
            val bold = if (floorList[index].floorToInt() == showingFloor) FontWeight.Bold else FontWeight.Normal
            val backgroundColor = if (floorList[index].floorToInt() == showingFloor) yellow else Color.White
            val textColor = if (floorList[index].floorToInt() == showingFloor) Color.Black else textGray

            Box(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp)
                            .background(backgroundColor)
                            .clickable {
                                // Sends the floor's integer value, not its label, to match the
                                // value held in showingFloor.
                                viewModel.sendEvent(MainEvent.ClickFloorButton(floorList[index].floorToInt()))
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

            // Dividers go only between rows, so the last row has none under it.
            if (floorList.size - 1 != index) {
                Divider(color = dragGray)
            }
        }
    }
}
