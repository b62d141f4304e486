/*
 * Searches the view model for non-blank text, then lowers the searching flag.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.runtime.MutableState

import com.alnedex.icnmap.viewmodel.MainViewModel

class SearchQueryHandler(
    private val viewModel: MainViewModel,
    private val isSearching: MutableState<Boolean>) {
    suspend operator fun invoke(text: String) {
        if(text.isNotBlank()) {
            viewModel.getSearchInfoList(text)
        }
        // Runs after the search call returns, or at once for blank input.
        isSearching.value = false
    }
}
