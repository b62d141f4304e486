/*
 * Nested-scroll hook that hides the keyboard and clears focus on every pre-scroll pass, leaving
 * the scroll itself untouched.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.SoftwareKeyboardController

class SearchOutputScrollConnection(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager)
    : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        keyboardController?.hide()
        focusManager.clearFocus()
        // Returning zero consumes nothing, so the child still scrolls the full delta.
        return Offset.Zero
    }
}
