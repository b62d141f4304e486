/*
 * Waits half a second inside a coroutine, then sends a terminal-button click event for the given
 * terminal to the view model.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.Terminal2
import com.alnedex.icnmap.viewmodel.MainViewModel
import kotlinx.coroutines.delay

suspend fun sendTerminalClickAfterDelay(
    viewModel: MainViewModel,
    terminal: Terminal2
) {
    // delay suspends and does not block, so if the calling coroutine is cancelled during the wait,
    // no event is sent.
    delay(500L)
    viewModel.sendEvent(MainEvent.ClickTerminalButton(terminal))
}
