/*
 * Hands category loading to the given view model's getCategories call, from within a suspending
 * function.
 */
package com.alnedex.icnmap.ui

import com.alnedex.icnmap.viewmodel.MainViewModel

internal suspend fun loadCategories(viewModel: MainViewModel) {
    viewModel.getCategories()
}
