package com.alnedex.icnmap.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.DeactivationColor

/**
 * The message is shown left-aligned in white on DeactivationColor.
 */
internal val snackbarContent: @Composable (SnackbarData) -> Unit = {
    Snackbar(
        backgroundColor = DeactivationColor
    ) {
        Text(
            it.message,
            textAlign = TextAlign.Start,
            color = Color.White
        )
    }
}

/**
 * A null description makes accessibility services skip the icon, and fillMaxSize lets the icon
 * take whatever size its container gives.
 */
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_backarrow),
        contentDescription = null,
        modifier = Modifier.fillMaxSize()
    )
}
