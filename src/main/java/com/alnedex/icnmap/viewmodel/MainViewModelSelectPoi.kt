/*
 * Runs the given suspend block, then sends a CloseSheet event.
 */
package com.alnedex.icnmap.viewmodel

import com.alnedex.icnmap.intent.MainEvent

internal suspend inline fun MainViewModel.closeSheetAfter(crossinline onFail: suspend () -> Unit) {
    onFail()
    sendEvent(MainEvent.CloseSheet)
}
