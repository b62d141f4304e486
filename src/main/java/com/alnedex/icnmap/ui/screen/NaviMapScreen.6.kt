package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.Gray70
import com.alnedex.icnmap.viewmodel.MainViewModel
import kotlin.math.roundToInt

// This excerpt of NaviMapScreen.kt holds the RoutePanel composable: the distance and time
// summary, the preview button and its play icon.
@Composable
fun RoutePanel(
    viewModel: MainViewModel,
    modifier: Modifier = Modifier,
    onClickPreview: () -> Unit
) {
    val distance = viewModel.totalDistance.collectAsState().value
    // The panel recomposes whenever totalDistance emits; the value is in metres.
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
    // The spoken label joins the preview text with the button word, because the row acts as a
    // button.
    val contentDesc = "${context.getString(R.string.preview)} ${context.getString(R.string.ac_button)}"
    val shape = RoundedCornerShape(4.dp)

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
                // Minutes come from truncating time divided by 60, so 119 shows 1 and anything
                // under 60 shows 0.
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
            Row(
                modifier = Modifier
                    .clickable { onClickPreview() }
                    .semantics(true) {
                        contentDescription = contentDesc
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Its semantics are cleared so the preview label is not read a second time inside
                // the merged row.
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
