/*
 * Assembles the map's main overlay: a top column of search, route, filter and location buttons,
 * the building and floor pickers at the bottom, and the place sheet above both. MainScreen reads
 * the view model's UI state, chosen category and area type, and sends each tap as a MainEvent. The
 * two navigation buttons also move the NavHostController to another route after their event. The
 * sheet's state sets how far the pickers are pushed up, and closing the sheet clears the category
 * filter. FilterChip gives the category and area buttons one look, and the lambdas at the end
 * supply the contents of those buttons.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.ui.loadCategories
import com.alnedex.icnmap.ui.theme.ButtonGray
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.ThemeBlue
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.icnmap.utils.Navigation
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.icnmap.viewmodel.MapViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics

/**
 * The map's home: the search bar with the route button, the category and area filters, the
 * my-location button, the building and floor selectors and the place sheet.
 */
@Composable
fun MainScreen(
    viewModel: MainViewModel,
    mapViewModel: MapViewModel,
    navController: NavHostController,
    isCategoryEnabled: SnapshotStateList<MutableState<Boolean>>
) {
    // Used inside semantics blocks, which are not composable and so cannot call stringResource, to
    // load the spoken labels.
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val areaType by viewModel.currentAreaType.collectAsState()
    // Read by a plain call rather than collected, so the row shows the list as it was returned on
    // the latest recomposition.
    val categoryList = viewModel.getCategoryList()
    // Screen height in dp as an integer. The sheet and its offsets below are fractions of it.
    val screenHeight = LocalConfiguration.current.screenHeightDp

    // Keyed on Unit, so categories load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadCategories(viewModel)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The event is sent before navigate is called, so it goes out before the route
                // changes to search.
                Button(
                    onClick = {
                        viewModel.sendEvent(MainEvent.FromMainToSearch)
                        navController.navigate(Navigation.Search.route)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(42.dp)
                        .semantics { contentDescription = context.getString(R.string.input_search) },
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ButtonGray),
                    elevation = null,
                    contentPadding = PaddingValues(horizontal = 16.dp)
                ) {
                    searchIcon()
                    Spacer(modifier = Modifier.width(10.dp))
                    searchTextButtonContent()
                }
                Spacer(modifier = Modifier.width(10.dp))
                IconButton(
                    onClick = {
                        invokeNaviButtonClick {
                            viewModel.sendEvent(MainEvent.FromMainToNavi)
                            navController.navigate(Navigation.NaviMap.route)
                        }
                    },
                    modifier = Modifier
                        .size(36.dp)
                        .semantics { contentDescription = context.getString(R.string.ac_route_find_button) },
                    content = directionIcon
                )
            }
            // One flag shows or hides both filter rows together.
            if (uiState.isShowCategoryButton) {
                Spacer(modifier = Modifier.height(8.dp))
                LazyRow(verticalAlignment = Alignment.CenterVertically) {
                    // The leading and trailing 16dp spacers are separate items, so the first and
                    // last chips line up with the 16dp margin yet scroll with the row. Each chip
                    // adds a 6dp gap after itself.
                    item(content = lazyItemSpacer)
                    items(categoryList.size) { index ->
                        val category = categoryList[index]
                        // Flags are matched by index. If isCategoryEnabled is shorter than the
                        // category list, the extra categories count as enabled: with 5 categories
                        // and 3 flags, items 3 and 4 are enabled.
                        val enabled = isCategoryEnabled.getOrNull(index)?.value ?: true
                        // A null name shows as empty text. A chip counts as chosen when its id
                        // equals the selected category's id.
                        FilterChip(
                            text = category.categoryName ?: "",
                            chosen = selectedCategory?.id == category.id,
                            enabled = enabled
                        ) {
                            // Tapping any enabled chip, including the chosen one, sends the click.
                            // What a repeat tap does is up to the view model.
                            viewModel.sendEvent(MainEvent.ClickCategoryButton(category))
                        }
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    item(content = lazyItemSpacerSecond)
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // Area chips are always enabled. At most one reads as chosen: the one equal to
                    // currentAreaType.
                    FilterChip(stringResource(R.string.air_side), areaType == AreaType.AIR, true) {
                        viewModel.sendEvent(MainEvent.ClickAreaButton(AreaType.AIR))
                    }
                    Spacer(modifier = Modifier.width(6.dp))
                    FilterChip(stringResource(R.string.land_side), areaType == AreaType.LAND, true) {
                        viewModel.sendEvent(MainEvent.ClickAreaButton(AreaType.LAND))
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // Shown once the map moved while a category is chosen: look again in the new area.
                val category = selectedCategory
                // selectedCategory is a delegated property and cannot be smart-cast. The local
                // copy is what lets this null check hand a non-null category to the event.
                if (uiState.isShowReFilterBtnButton && category != null) {
                    Button(
                        onClick = { viewModel.sendEvent(MainEvent.ClickReFilterButton(category)) },
                        modifier = Modifier.align(Alignment.TopCenter),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        content = rediscoverButtonContent
                    )
                }
                // Shares the padded box with the re-filter button, which sits top centre while
                // these sit top end.
                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                    MyLocationButtons(viewModel)
                }
            }
        }
        // A category sheet (half of the sheet's 60 % of the screen) opens under the selectors: they stay above it.
        val sheetTop = when (uiState.sheetState) {
            // Half of the 60 % sheet height, so on an 800dp screen this is 240dp.
            SheetState.Category -> (screenHeight * 0.3f).dp
            // The small sheet uses a fixed 100dp. Any other state, None included, leaves no
            // offset.
            SheetState.LittleCategory -> 100.dp
            else -> 0.dp
        }
        // Modifier order stacks the offsets: the navigation bar inset, then sheetTop, then 16dp.
        // With the category sheet open on an 800dp screen, the pickers end 256dp above the bar.
        FloorChange(
            viewModel,
            mapViewModel.terminalInfos,
            Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = sheetTop)
                .padding(horizontal = 16.dp, vertical = 16.dp)
        )
        // Drawn last, so the sheet covers the pickers and the top column wherever they overlap.
        BoxWithConstraints(Modifier.fillMaxSize(), Alignment.Center) {
            // The sheet gets 60 % of the screen height, which is 480dp on an 800dp screen. Its
            // closing callback clears the category filter first, then sets the sheet to None,
            // which also drops the pickers' offset to 0dp.
            BottomSheet(
                viewModel,
                navController,
                (screenHeight * 0.6f).dp
            ) {
                viewModel.clearCategoryFiltering()
                viewModel.setSheetState(SheetState.None)
            }
        }
    }
}

/** A rounded filter button; the chosen one is blue, a disabled one does nothing. */
@Composable
private fun FilterChip(text: String, chosen: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // disabledBackgroundColor matches the unchosen white, so a disabled category chip keeps the
    // same fill. The selected flag lets screen readers report which chip is on.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier
            .height(28.dp)
            .semantics { selected = chosen },
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (chosen) ThemeBlue else Color.White,
            disabledBackgroundColor = Color.White
        ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
    ) {
        // White text sits on the blue chosen fill; otherwise the text is black on white.
        Text(text = text, style = if (chosen) CustomText.white_12_R else CustomText.black_12_R)
    }
}

/**
 * Filling the row width keeps the hint text left-aligned and vertically centred inside the button.
 */
internal val searchTextButtonContent: @Composable (RowScope.() -> Unit) =
    {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.input_search),
                style = CustomText.gray_14_R
            )
        }
    }

/**
 * clearAndSetSemantics removes the icon from the accessibility tree, so screen readers skip it
 * instead of announcing an unlabeled image.
 */
internal val searchIcon: @Composable (() -> Unit) =
    {
        Image(
            painter = painterResource(R.drawable.icon_search),
            contentDescription = "",
            modifier = Modifier
                .size(20.dp)
                .clearAndSetSemantics { }
        )
    }

internal val directionIcon = @Composable { Image(painterResource(R.drawable.ic_direction), "") }

/**
 * Both spacers add a 16dp horizontal gap as an item in a lazy list.
 */
internal val lazyItemSpacer: @Composable() (LazyItemScope.() -> Unit) =
    {
        Spacer(Modifier.width(16.dp))
    }

internal val lazyItemSpacerSecond: @Composable() (LazyItemScope.() -> Unit) =
    {
        Spacer(Modifier.width(16.dp))
    }

/**
 * Fills the caller's box and is always tinted black, whatever colour the drawable has. Its
 * semantics are cleared, so it is not read aloud.
 */
internal val pulldownIconFirst: @Composable (() -> Unit) =
    {
        Image(
            painter = painterResource(R.drawable.icon_pulldown),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .clearAndSetSemantics { },
            colorFilter = ColorFilter.tint(Color.Black)
        )
    }

/**
 * Identical to pulldownIconFirst. The terminal selector uses that one, and the floor selector uses
 * this one.
 */
internal val pulldownIconSecond: @Composable (() -> Unit) =
    {
        Image(
            painter = painterResource(R.drawable.icon_pulldown),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .clearAndSetSemantics { },
            colorFilter = ColorFilter.tint(Color.Black)
        )
    }

/**
 * Bold black label for the white re-filter button that MainScreen shows only while a category is
 * chosen.
 */
internal val rediscoverButtonContent: @Composable (RowScope.() -> Unit) =
    {
        Text(
            text = stringResource(R.string.rediscover_category),
            style = CustomText.black_14_B
        )
    }
