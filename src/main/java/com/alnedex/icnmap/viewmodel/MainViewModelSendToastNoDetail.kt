/*
 * Emits an event that shows the toast for a place without details.
 */
package com.alnedex.icnmap.viewmodel

import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent

fun MainViewModel.sendToastNoDetail() {
    sendEvent(MainEvent.ToastOnOff(true, R.string.toast_no_detail))
}
