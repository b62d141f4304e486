package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import com.alnedex.navisdk.data.SearchPoi

// Category bottom sheet composable, which lists points of interest and optionally sorts
// them by distance.
@Composable
fun CategoryBottomContent(
    list: List<SearchPoi>,
    categoryText: String,
    sortByDistance: Boolean,
    onPoiClick: (id: Int) -> Unit,
    onClickClosedIcon: () -> Unit,
    onDismiss: () -> Unit = {},
    onReset: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    val mFocusRequester = remember { FocusRequester() }
    // The Unit key requests focus once, when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        mFocusRequester.requestFocus()
    }
    val resultList = if (sortByDistance) {
        // The sort is stable and leaves the caller's list unchanged. Points with equal distance
        // keep their given order.
        list.sortedBy { it.distance }
    } else {
        list
    }
    // Keys compare by equals, so a freshly sorted list with the same elements keeps the cached
    // lambda. LazyColumn then gets a new content lambda only when an input really changes.
    val content: LazyListScope.() -> Unit = remember(
        resultList, categoryText, sortByDistance,
        onPoiClick, onClickClosedIcon
    ) {
        {
            buildCategoryList(
                resultList,
                mFocusRequester,
                categoryText,
                onClickClosedIcon,
                sortByDistance,
                onPoiClick,
                this
            )
        }
    }
    LazyColumn(
        state = lazyListState,
        content = content
    )
}
