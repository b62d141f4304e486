/*
 * Builds the search page: a text field above one of three bodies, chosen from the text and the
 * result flow. Blank text shows trending keywords; otherwise the page shows a not-found message or
 * the result list. Keystrokes update text, which restarts a keyed LaunchedEffect; it clears old
 * results and, after a 300ms pause, runs the query, with results arriving through
 * viewModel.searchPoiList. Picking a result hands it to SearchPoiSelection with searchIndex,
 * clears the list and navigates to the main map or the navigation map.
 */
package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.LineGray
import com.alnedex.icnmap.utils.Navigation
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.icnmap.viewmodel.MapViewModel
import com.alnedex.icnmap.widget.NormalTextField
import com.alnedex.navisdk.data.SearchPoi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Where a place picked on the plain search goes: its information sheet (see SearchPoiSelection). */
private const val SEARCH_INFO = 101

/**
 * Place search. An empty field shows the trending keywords; typing searches after a short pause.
 * searchIndex says which field the pick fills: 1 start, 2..6 a stopover, 100 destination, 101 (the
 * plain search) the place's information sheet on the main map.
 */
@Composable
fun SearchScreen(
    viewModel: MainViewModel,
    mapViewModel: MapViewModel,
    navController: NavHostController,
    searchIndex: Int = SEARCH_INFO
) {
    // A TextFieldValue rather than a String keeps the cursor and selection, which the keyword tap
    // sets explicitly.
    val text = remember { mutableStateOf(TextFieldValue("")) }
    // Shared with the search handlers and read by the body choice, so the not-found text stays
    // hidden while it is true.
    val isSearching = remember { mutableStateOf(false) }
    // searchPoiList is the only source of results, and clearSearchList empties it before each new
    // query.
    val searchList by viewModel.searchPoiList.collectAsState()
    val showingLocation by viewModel.showingLocation.collectAsState()
    val areaType by viewModel.currentAreaType.collectAsState()
    // The local list that the keyword rows read; only the trending-keywords callback fills it.
    val keywords = remember { mutableStateListOf<String>() }
    val scope = rememberCoroutineScope()
    // Built from the keyboard controller and focus manager, and attached to both lists through
    // nestedScroll.
    val connection = SearchOutputScrollConnection(LocalSoftwareKeyboardController.current, LocalFocusManager.current)

    // Keyed on Unit, so trending keywords are requested once per entry into composition, not on
    // each keystroke.
    LaunchedEffect(Unit) {
        viewModel.getTrendingKeywords {
            // Clearing first means a repeated callback replaces the keywords instead of appending
            // duplicates.
            keywords.clear()
            keywords.addAll(viewModel.updateTrendingKeywords(showingLocation, areaType))
        }
    }

    // Blank text clears the results at once; other text is searched once typing pauses (the last text's places
    // go at once too: they are no answer to this text).
    LaunchedEffect(text.value.text) {
        BlankSearchHandler(viewModel, isSearching)(text.value.text)
        viewModel.clearSearchList()
        // Each change of text cancels the running effect, so a keystroke within 300ms discards the
        // pending query. Typing "gate" quickly searches only "gate".
        delay(300)
        SearchQueryHandler(viewModel, isSearching)(text.value.text)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // Each edit only writes text; searching is left to the effect keyed on it.
        NormalTextField(
            text = text.value,
            onValueChange = { text.value = it },
            hint = stringResource(R.string.input_search)
        )
        Spacer(modifier = Modifier.height(20.dp))
        when {
            // isBlank also covers whitespace-only text, which shows keywords just like an empty
            // field.
            text.value.text.isBlank() -> {
                val buttonText = stringResource(R.string.ac_button)
                LazyColumn(modifier = Modifier.nestedScroll(connection)) {
                    item(content = frequentLocationsHeader)
                    // The keyword becomes the text with the cursor at its end, which restarts the
                    // search effect with that keyword.
                    val keywordItem = TrendingKeywordItem(keywords.toList(), { keyword ->
                        text.value = TextFieldValue(keyword, TextRange(keyword.length))
                    }, buttonText)
                    items(keywords.size) { index -> keywordItem.invoke(this, index) }
                }
            }

            // With no results, the message waits until isSearching is false; until then the else
            // branch draws an empty list.
            searchList.isEmpty() && !isSearching.value -> {
                Text(text = stringResource(R.string.not_found_search), style = CustomText.gray_14_R)
            }

            else -> {
                LazyColumn(modifier = Modifier.nestedScroll(connection)) {
                    // The index is part of the key, so two results with the same poiDbId still get
                    // distinct keys.
                    items(
                        searchList.size,
                        key = itemsIndexedKey({ index, poi: SearchPoi -> "${poi.poiDbId}_$index" }, searchList),
                        contentType = itemsIndexedContentType(searchList)
                    ) { index ->
                        val poi = searchList[index]
                        // Rows get the click as a plain callback. The coroutine starts from the
                        // screen's scope, which is cancelled if the screen leaves composition.
                        SearchResultItem(poi) {
                            // Order matters: the selection runs first, then the results are
                            // cleared, and only then does the screen change. SEARCH_INFO returns
                            // to the main map; any other index goes to the navigation map.
                            scope.launch {
                                SearchPoiSelection(searchIndex, viewModel, poi, text)()
                                viewModel.clearSearchList()
                                navController.navigate(
                                    if (searchIndex == SEARCH_INFO) Navigation.Main.route else Navigation.NaviMap.route
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/** One found place: marker, name, where it is. */
@Composable
private fun SearchResultItem(poi: SearchPoi, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .semantics(mergeDescendants = true) { contentDescription = poi.name }
    ) {
        Row(
            modifier = Modifier.padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The marker fills this 20dp box, which fixes its size.
            Box(modifier = Modifier.size(20.dp)) { mapMarkerIcon() }
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                // Line breaks are stripped so the name fits on one ellipsized line.
                Text(
                    text = poi.name.replace("\n", ""),
                    style = CustomText.black_15_B,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = poi.location,
                    style = CustomText.gray_14_R,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The divider sits inside the clickable column, so it belongs to each row and taps on it
        // count as taps on that row.
        Divider(color = LineGray)
    }
}

/**
 * Merged semantics make the header one node whose spoken label is the fixed description rather
 * than the resource text.
 */
internal val frequentLocationsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.frequent_locations),
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { contentDescription = "자주 찾는 위치"
            },
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold)
    // The spacer is inside the same item, so the 20dp gap scrolls with the header.
    Spacer(modifier = Modifier.height(20.dp))
}

internal val mapMarkerIcon: @Composable () -> Unit = {
    // The marker fills the slot it is given, so the caller's bounds set its size.
    Image(
        painter = painterResource(R.drawable.ic_map_marker),
        contentDescription = "",
        modifier = Modifier.fillMaxSize())
}
