package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.mediumGray
import com.alnedex.icnmap.ui.theme.themeBlue

/**
 * Shows the departure, transition and arrival buttons packed against the end edge with 6 dp gaps.
 */
@Composable
fun AllRouteButtons(
    modifier: Modifier = Modifier,
    onClickDeparture: () -> Unit,
    onClickTransition: () -> Unit,
    onClickArrival: () -> Unit,
){
    Row(
        modifier = modifier.semantics {
            // Grouping keeps the three buttons read together, so the traversal indices below order
            // them only among each other.
            this.traversalGroup = true
        },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.End
    ) {
        // Indices 1, 2 and 3 fix the spoken order as departure, transition, arrival, matching the
        // left-to-right layout.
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
        // Arrival is filled with themeBlue and has no border, unlike the two outlined buttons
        // before it.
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
    IconButton(
        onClick = onClickClosedIcon,
        modifier = modifier
            .size(24.dp)
            .semantics {
                this.traversalGroup = true
                // A negative traversal index puts the close button ahead of siblings left at the
                // default index of zero, so screen readers reach it first.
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
