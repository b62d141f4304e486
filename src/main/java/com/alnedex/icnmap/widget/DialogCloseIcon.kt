/*
 * Draws icon_closed tinted black, with the close-button string as its spoken label.
 */
package com.alnedex.icnmap.widget

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.alnedex.icnmap.R

/** The X of the marker dialog's close button. */
@Composable
fun DialogCloseIcon() {
    // The black tint replaces the content color Icon applies by default.
    Icon(
        painter = painterResource(R.drawable.icon_closed),
        contentDescription = stringResource(R.string.ac_close_button),
        tint = Color.Black
    )
}
