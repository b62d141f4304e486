/*
 * Sets the searching flag from each text change: non-blank text raises it, and blank text lowers
 * it.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.runtime.MutableState

import com.alnedex.icnmap.viewmodel.MainViewModel

class BlankSearchHandler(
    private val viewModel: MainViewModel,
    private val isSearching: MutableState<Boolean>) {
    suspend operator fun invoke(text: String) {
        if (text.isNotBlank()) {
            isSearching.value = true
        } else {
            isSearching.value = false
            // Whitespace-only text also clears the list.
            viewModel.clearSearchList()
        }
    }
}
