/*
 * Builds the dialog body: a picture chosen by transport type above a centred message, both on a
 * rounded white card.
 */
package com.alnedex.icnmap.ui.screen

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.utils.TransportType

/** Shown while the user rides between terminals: the shuttle's picture and where it goes. */
@Composable
fun TerminalMoveDialog(
    transportType: TransportType,
    @StringRes message: Int
) {
    // This when is an expression with no else, so it must cover every TransportType. A new type
    // will not compile until it gets a picture here.
    val image = when (transportType) {
        TransportType.TRAIN -> R.drawable.ic_shuttle_train_large
        TransportType.BUS -> R.drawable.ic_shuttle_bus_large
    }
    // Background comes before padding, so the white card is painted edge to edge and the content
    // is then inset by 24dp.
    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image has no description, so screen readers announce only the message below.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier.size(150.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // message is a string resource id, so callers pass R.string values rather than text. It is
        // resolved in the current locale.
        Text(
            text = stringResource(message),
            style = CustomText.blue_20_B,
            textAlign = TextAlign.Center
        )
    }
}
