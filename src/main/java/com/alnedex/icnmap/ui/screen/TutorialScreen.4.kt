package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText

// Tutorial text block that shows the network-state caption beside an
// information icon.
@Composable
fun TutorialText() {
    // The 67dp side padding narrows the width left for the caption, so longer text wraps instead
    // of spanning the screen. Centering keeps the icon-and-caption row in the middle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 67.dp, vertical = 24.dp),
        verticalArrangement =   Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // With no vertical alignment given, Row aligns children to the top, so the icon lines up
        // with the caption's first line when it wraps.
        Row(
        ) {
            Image(
                painter = painterResource(R.drawable.ic_information),
                contentDescription = "",
                // Decorative icon: hidden from accessibility services.
                modifier = Modifier.clearAndSetSemantics {
                }
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Center alignment applies to wrapped lines inside the caption's own width, not to the
            // whole row.
            Text(
                text = stringResource(R.string.network_state),
                style = CustomText.white_13_R,
                textAlign = TextAlign.Center
            )
        }

    }
}
