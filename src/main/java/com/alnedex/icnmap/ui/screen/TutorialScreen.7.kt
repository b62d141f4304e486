package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText

/**
 * Tutorial hint for the location button: the button, a dotted connector below it, then two white
 * caption lines, all stacked from the top and aligned to the end edge.
 */
@Composable
fun MyLocationBox() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Centering keeps the dotted line under the middle of the button, whatever their widths.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TutorialMyLocationButton()
            VerticalDottedLineWithCircle()
        }

        // The 16dp end padding moves the captions in from the end edge, so they do not line up
        // flush with the button column.
        Column(
            modifier = Modifier.padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(
                        id = R.string.icn_activate
                    ),
                    style = CustomText.white_13_R,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(7.dp))
            Text(
                text = stringResource(
                    id = R.string.location_button
                ),
                style = CustomText.white_13_R,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * A dotted connector with a caption below it, both centered on one vertical axis.
 */
@Composable
fun VerticalDottedLineWithText(text: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalDottedLineWithCircle()

        Text(
            text = text,
            style = CustomText.white_13_R
        )
    }
}
