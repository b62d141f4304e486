/*
 * Lays out one route row as a strip: a status dot, a name column that absorbs spare width, then
 * the leg's time and distance. It keeps no state, so every aspect of its look comes from the
 * arguments.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alnedex.icnmap.ui.theme.MediumGray
import com.alnedex.icnmap.ui.theme.ThemeBlue

/**
 * One step of the route list: a dot (larger for the first step), the departure/arrival label on the
 * first and last steps, the step's name, and the leg's time and distance.
 */
@Composable
fun BottomSheetRouteItem(
    textColor: Color,
    isSelected: Boolean,
    isBold: Boolean,
    bigThanS: Boolean,
    textStatus: String,
    name: String,
    estimatedArrivalTime: String,
    distance: String,
    fontWeight: FontWeight
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // bigThanS alone sets the size (14dp or 10dp). isSelected or isBold turns the dot
        // ThemeBlue; otherwise it is MediumGray.
        Box(
            modifier = Modifier
                .size(if (bigThanS) 14.dp else 10.dp)
                .background(if (isSelected || isBold) ThemeBlue else MediumGray, CircleShape)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1f gives the name column all the width left after the fixed texts, so a long name
        // ellipsizes instead of pushing time and distance off the row.
        Column(modifier = Modifier.weight(1f)) {
            // textStatus appears only on a selected row and always in ThemeBlue; textColor and
            // fontWeight do not affect it.
            if (isSelected) {
                Text(text = textStatus, color = ThemeBlue, fontSize = 12.sp)
            }
            Text(
                text = name,
                color = textColor,
                fontWeight = fontWeight,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = estimatedArrivalTime, color = textColor, fontSize = 12.sp)
        Spacer(modifier = Modifier.width(8.dp))
        // Adds a metre suffix only when it is missing: "120" becomes "120m" and "120m" stays as it
        // is. Any text ending in m, such as "1.2km", is shown unchanged.
        Text(text = if (distance.endsWith("m")) distance else "${distance}m", color = textColor, fontSize = 12.sp)
    }
}
