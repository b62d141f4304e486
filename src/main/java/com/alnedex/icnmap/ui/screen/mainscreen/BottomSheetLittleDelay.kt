/*
 * Waits half a second, then sends two view-model events: the sheet switches to Little, then the
 * no-detail toast is shown.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.viewmodel.MainViewModel
import kotlinx.coroutines.delay

class BottomSheetLittleDelay(private val viewModel : MainViewModel){
    suspend operator fun invoke(){
        // 딜레이 후 시트를 Little 상태로 전환
        delay(500)
        viewModel.sendEvent(MainEvent.SetSheetState(SheetState.Little))
        // Sent after the state change, so the toast follows the sheet switch.
        viewModel.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_no_detail))
    }
}
