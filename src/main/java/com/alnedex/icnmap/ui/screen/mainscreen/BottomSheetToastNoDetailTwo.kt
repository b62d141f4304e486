package com.alnedex.icnmap.ui.screen.mainscreen

import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.viewmodel.MainViewModel

class BottomSheetToastNoDetailTwo(private val viewModel : MainViewModel){
    suspend operator fun invoke(){
        // Sends the same event as BottomSheetToastNoDetailOne, and the sheet state stays
        // unchanged.
        viewModel.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_no_detail))
    }
}
