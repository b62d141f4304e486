/*
 * Suspending callable that sends a single event asking the view model to show the no-detail toast.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.viewmodel.MainViewModel

class BottomSheetToastNoDetail(private val viewModel : MainViewModel){
    suspend operator fun invoke(){
        viewModel.sendEvent(MainEvent.ToastOnOff(true, R.string.toast_no_detail))
    }
}
