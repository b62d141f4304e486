/*
 * Draws the bundled play drawable as an image that fills all the space its parent allows.
 */
package com.alnedex.icnmap.ui.screen.realtime

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.alnedex.icnmap.R

@Composable
fun PlayIcon() {
    // fillMaxSize makes the drawn size follow the parent's constraints instead of the drawable's
    // own size.
    Image(
        painter = painterResource(id = R.drawable.ic_play_40px),
        contentDescription = "",
        modifier = Modifier.fillMaxSize()
    )
}
