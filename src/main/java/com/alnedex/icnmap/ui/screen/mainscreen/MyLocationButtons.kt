/*
 * Draws a round 44dp raised button whose picture follows the view model's UI state and whose tap
 * is sent back as ClickMyLocationButton; the button keeps no state of its own.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.TrackingState
import com.alnedex.icnmap.viewmodel.MainViewModel

/**
 * The my-location button. Its icon tells the tracking state (off, direction, tracking), or that no
 * position is known yet; a tap moves the map to the user and steps the tracking state.
 */
@Composable
fun MyLocationButtons(viewModel: MainViewModel) {
    val context = LocalContext.current
    // Reading the state flow here makes every new state recompose the button, so the icon changes
    // without any call from outside.
    val uiState by viewModel.uiState.collectAsState()
    // The enabled check comes first and wins: with location off, even a Tracking state shows
    // icon_target_dis, and any state other than Tracking or Direction gets icon_target.
    val icon = when {
        !uiState.isMyLocationEnabled -> R.drawable.icon_target_dis
        uiState.trackingState == TrackingState.Tracking -> R.drawable.icon_target_tracking
        uiState.trackingState == TrackingState.Direction -> R.drawable.icon_direction_circle
        else -> R.drawable.icon_target
    }
    Surface(
        modifier = Modifier
            .size(44.dp)
            .clickable { viewModel.sendEvent(MainEvent.ClickMyLocationButton) }
            .semantics {
                // One spoken label, two strings joined by a space, covers the whole button, since
                // the image inside has no description.
                contentDescription = context.getString(R.string.my_location) + " " + context.getString(R.string.ac_button)
                role = Role.Button
            },
        shape = CircleShape,
        elevation = 4.dp
    ) {
        // 10dp of padding on each side leaves 44 - 20 = 24dp for the icon.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.padding(10.dp)
        )
    }
}
