package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.mediumGray
import com.alnedex.icnmap.ui.theme.themeBlue

// Departure, transition and arrival buttons laid out in one centered row.
@Composable
fun RouteSelectionRow(
    onClickArrival: () -> Unit,
    onClickDeparture: () -> Unit,
    onClickTransition: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The three buttons share a 37dp height and 22dp side padding, so they line up in the row.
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
        // A 6dp gap separates neighbouring buttons; the row centres the whole group.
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
        // Arrival passes no stroke, so it keeps NaviItem's default blue border rather than none.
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
 * Emits three children into the caller's layout, so the 16dp gaps apply vertically only when
 * called inside a Column.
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
    // A null stroke draws the button with no border.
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
