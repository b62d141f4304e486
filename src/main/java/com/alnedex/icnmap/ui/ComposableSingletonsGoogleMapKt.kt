package com.alnedex.icnmap.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * Kept as a top-level value so the same composable lambda is reused.
 */
internal val loadingIndicator: @Composable () -> Unit = {
    CircularProgressIndicator()
}
