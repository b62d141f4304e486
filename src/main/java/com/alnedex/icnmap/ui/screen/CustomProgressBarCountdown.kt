/*
 * Lowers a shared millisecond state by 100 every 100 ms until it is zero or below, so a start of
 * 250 ends at -50.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun customProgressBarCountdown(remainingTimeMs: MutableState<Int>) {
    while (remainingTimeMs.value > 0) {
        delay(100)  // Update every 100 millis
        remainingTimeMs.value = remainingTimeMs.value - 100
    }
}
