/*
 * Draws one trending keyword row for a lazy list: a tappable text of the keyword at the given
 * index, followed by a fixed 20 dp gap. Tapping passes the keyword to the callback, and the row is
 * announced to accessibility services as the keyword followed by the button label.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.alnedex.icnmap.ui.theme.CustomText

class TrendingKeywordItem(
    private val items: List<String>,
    private val onClickKeyword: (String) -> Unit,
    private val buttonText: String
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, int: Int) {
        // The index must be within items, or the lookup throws.
        items[int].also {
            Text(
                text = it,
                modifier = Modifier
                    .clickable {
                        onClickKeyword(it)
                    }
                    .semantics(mergeDescendants = true) {
                        contentDescription = "$it $buttonText"
                    },
                style = CustomText.black_14_SB)
            Spacer(Modifier.height(20.dp))
        }
    }
}
