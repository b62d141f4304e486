package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainState

@Composable
fun DirectionsStartBtn(onClick: () -> Unit) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.height(50.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        Text(text = stringResource(id = R.string.directions_start))
    }
}

/**
 * Same height and padding as DirectionsStartBtn; change both together.
 */
@Composable
fun PreviewStartBtn(onClick: () -> Unit) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.height(50.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        Text(text = stringResource(id = R.string.preview_start))
    }
}

// Reads the current value of the main state.
private fun currentMainState(mainState: State<MainState>): MainState {
    // Read during composition, this makes the caller recompose when the state changes; read in a
    // callback, it only returns the value at that moment.
    return mainState.value
}
