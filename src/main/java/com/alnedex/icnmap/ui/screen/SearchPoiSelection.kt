/*
 * Turns a picked search result into one view-model event chosen by searchIndex; start and end
 * picks also save the field's text as the keyword.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.navisdk.data.SearchPoi

class SearchPoiSelection(
    private val searchIndex: Int,
    private val viewModel: MainViewModel,
    private val searchPoi: SearchPoi,
    private val text: MutableState<TextFieldValue>) {
    suspend operator fun invoke() {
        when(searchIndex) {
            1 -> { // start
                viewModel.setStartSearchKeyword(text.value.text)
                viewModel.sendEvent(MainEvent.InputStartNode(searchPoi))
            }

            100 -> { // end
                viewModel.setEndSearchKeyword(text.value.text)
                viewModel.sendEvent(MainEvent.InputEndNode(searchPoi))
            }

            // 101 sends only the info event and saves no keyword.
            101 -> {
                viewModel.sendEvent(MainEvent.ClickInfoButton(searchPoi))
            }

            else -> {
                // Any other index is shifted down by two: index 2 passes 0, and index 5 passes 3.
                viewModel.sendEvent(MainEvent.SetMiddleNode(searchIndex-2, searchPoi))
            }
        }
    }
}
