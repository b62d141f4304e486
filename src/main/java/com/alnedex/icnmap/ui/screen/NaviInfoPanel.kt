/*
 * Shows a rounded guidance card whose first row gives remaining minutes and metres from
 * MainViewModel flows. A tap on that row toggles the caller-owned naviInfo flag, which reveals two
 * walking-mode choices. The highlighted choice follows viewModel.isTd, and a tap only reports the
 * wanted value through onChangeTd, so the highlight moves once the caller updates the view model.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.NaviDetailPanelBackgroundColor
import com.alnedex.icnmap.ui.theme.ThemeBlue
import com.alnedex.icnmap.viewmodel.MainViewModel
import kotlin.math.roundToInt

/**
 * Real-time guidance summary: time and distance left. Opening it (naviInfo) shows the walking mode
 * choice, pedestrian or underprivileged; a choice reports td through onChangeTd.
 */
@Composable
fun NaviInfoPanel(
    viewModel: MainViewModel,
    onChangeTd: (Boolean) -> Unit,
    naviInfo: MutableState<Boolean>
) {
    // collectAsState recomposes the card on each new value from these flows.
    val leftTime by viewModel.realTimeDirectionLeftTime.collectAsState()
    val leftDistance by viewModel.realTimeDirectionLeftDistance.collectAsState()
    val isTd by viewModel.isTd.collectAsState()

    // The outer 16dp padding comes before the background, so it acts as a margin; the inner 12dp
    // after it insets the content inside the coloured box.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(NaviDetailPanelBackgroundColor, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The tap writes into the caller's MutableState, so the caller sees the open state and can
        // reset it.
        Row(
            modifier = Modifier.clickable(role = Role.Button) { naviInfo.value = !naviInfo.value },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Minutes are leftTime / 60; if the flow holds whole numbers this truncates, so 119
            // shows as 1.
            Text(
                text = "${stringResource(R.string.remaining)} ${leftTime / 60}${stringResource(R.string.minute)}",
                style = CustomText.white_14_B
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Distance is rounded to the nearest metre, so 12.6 shows as 13m.
            Text(text = "${leftDistance.roundToInt()}m", style = CustomText.white_14_R)
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.icon_pulldown),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .size(16.dp)
                    .rotate(if (naviInfo.value) 180f else 0f)
            )
        }
        // The choices exist only while naviInfo is true; closing the card removes them from
        // composition.
        if (naviInfo.value) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Pedestrian shows as chosen when isTd is false and underprivileged when it is
                // true, so exactly one choice is highlighted.
                ModeChoice(stringResource(R.string.general_pedestrian), !isTd) { onChangeTd(false) }
                Spacer(modifier = Modifier.width(6.dp))
                ModeChoice(stringResource(R.string.underprivileged), isTd) { onChangeTd(true) }
            }
        }
    }
}

@Composable
private fun ModeChoice(text: String, chosen: Boolean, onClick: () -> Unit) {
    // Background and click come before padding, so the pill colour and touch area include the 10dp
    // by 4dp inset.
    Text(
        text = text,
        modifier = Modifier
            .background(if (chosen) ThemeBlue else Color.Transparent, RoundedCornerShape(12.dp))
            .clickable(role = Role.Button) { onClick() }
            .semantics {
                // Screen readers get the label, the button role and the selected state, so the
                // chosen mode is announced.
                contentDescription = text
                role = Role.Button
                selected = chosen
            }
            .padding(horizontal = 10.dp, vertical = 4.dp),
        style = if (chosen) CustomText.white_13_B else CustomText.white_13_T
    )
}
