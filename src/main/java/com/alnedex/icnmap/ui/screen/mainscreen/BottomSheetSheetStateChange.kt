/*
 * Maps a swipe amount and the sheet state captured at construction to one view-model event; values
 * within ±100 do nothing, and states with no branch stay unchanged.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.viewmodel.MainViewModel

class BottomSheetSheetStateChange(private val sheetState: SheetState,private val viewModel : MainViewModel){
    suspend operator fun invoke(swipeDir: Float){
        // A value below -100, such as -150, grows the sheet: Little goes to Expand and
        // LittleCategory goes to Category.
        if(swipeDir < -100) {
            if(sheetState == SheetState.Little ) {
                viewModel.sendEvent(MainEvent.SetSheetState(SheetState.Expand))
            }
            if(sheetState == SheetState.LittleCategory ) {
                viewModel.sendEvent(MainEvent.SetSheetState(SheetState.Category))
            }
        }else if(swipeDir > 100){
            // A value above 100 shrinks the sheet by one step; from Little the sheet closes
            // instead.
            when(sheetState){
                SheetState.Expand -> {
                    viewModel.sendEvent(MainEvent.SetSheetState(SheetState.Little))
                }
                SheetState.Little -> {
                    viewModel.sendEvent(MainEvent.CloseSheet)
                }
                SheetState.Category -> {
                    viewModel.sendEvent(MainEvent.SetSheetState(SheetState.LittleCategory))
                }
                else -> {}
            }
        }
    }
}
