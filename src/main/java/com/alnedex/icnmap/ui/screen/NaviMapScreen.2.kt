package com.alnedex.icnmap.ui.screen

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.utils.NaviState
import com.alnedex.icnmap.utils.Navigation
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.icnmap.widget.NaviSearchButton
import com.alnedex.navisdk.data.SearchPoi

// Start, stopover and destination search buttons of the route panel.
@Composable
fun SearchPanel(
    viewModel: MainViewModel,
    middleNodes: SnapshotStateList<SearchPoi>,
    navHostController: NavHostController,
    screenState: ScreenState,
    modifier: Modifier = Modifier,
    changeMiddleRoutes: () -> Unit,
) {
    val startNode = viewModel.uiState.collectAsState().value.startNode
    val endNode = viewModel.uiState.collectAsState().value.endNode

    // The darker style is used only in NaviStart. All other screen states use the gray style.
    val textStyle =
        if (viewModel.uiState.value.screenState == ScreenState.NaviStart)
            CustomText.black_14_SB
        else
            CustomText.gray_14_R

    // animateContentSize lets the column's height change smoothly as stopover rows are added or
    // removed or collapse into one row. The clickable with enabled = false attaches no click
    // action to the panel background.
    Column(
        modifier = modifier.fillMaxWidth().clickable(enabled = false) { }.animateContentSize().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The route suffix picks the slot being edited: 1 is the start, i + 2 is a stopover,
            // and 100 is the destination. At most five stopovers give slots 2 to 6, so 100 never
            // overlaps them.
            NaviSearchButton(modifier = Modifier.weight(1f).height(40.dp),
                onClick = {
                    viewModel.sendEvent(MainEvent.SetNaviState(NaviState.None))
                    viewModel.sendEvent(MainEvent.CancelDirections)
                    viewModel.sendEvent(MainEvent.ToastOnOff(false))
                    navHostController.navigate(Navigation.Search.route + "/1")
                    viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviDepart))
                }
            ) {
                // The current-location and empty sentinels show fixed text instead of a POI name.
                val name = when(startNode) {
                    SearchPoi.currentLocation -> {
                        stringResource(R.string.my_location_auto)
                    }
                    SearchPoi.empty -> {
                        stringResource(R.string.toast_enter_start)
                    }
                    else -> {
                        // Newlines are removed so the name fits the single-line Text.
                        startNode.name.replace("\n", "")
                    }
                }
                Text(text = name,
                    style = textStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Spacer(modifier = Modifier.height(1.dp))
        // While the route is shown in NaviStart, all stopovers collapse into a single summary row
        // instead of one editable row each.
        if (screenState == ScreenState.NaviStart && middleNodes.size > 0) {
            Row(
                modifier = Modifier.fillMaxWidth().height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Tapping the summary leaves NaviStart and cancels directions, so the else branch
                // shows one row per stopover. The search screen opens only when there is exactly
                // one stopover, in slot 2.
                NaviSearchButton(modifier = Modifier.weight(1f).height(40.dp),
                    onClick = {
                        viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
                        viewModel.sendEvent(MainEvent.SetNaviState(NaviState.None))
                        viewModel.sendEvent(MainEvent.CancelDirections)
                        if(middleNodes.size == 1) {
                            navHostController.navigate(Navigation.Search.route + "/2")
                        }
                    }
                ){
                    searchPanelStartButtonContent(this, middleNodes, textStyle)
                }
            }
            Spacer(modifier = Modifier.height(1.dp))
        } else {
            // A stopover at index 0 opens search slot 2, and one at index 3 opens slot 5.
            middleNodes.forEachIndexed { i, it ->
                Row(
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    NaviSearchButton(modifier = Modifier.weight(1f).height(40.dp),
                        onClick = {
                            viewModel.sendEvent(MainEvent.ToastOnOff(false))
                            navHostController.navigate(Navigation.Search.route + "/${i + 2}")
                            viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
                        }
                    ) {
                        // An empty slot shows the stopover prompt. It has no weight, so the delete
                        // icon sits right after the prompt rather than at the row's end.
                        if (it == SearchPoi.empty) {
                            Text(text = stringResource(R.string.enter_stopover),
                                style = textStyle,
                                overflow = TextOverflow.Ellipsis
                            )
                        } else {
                            Text(text = it.name,
                                style = textStyle,
                                modifier = Modifier.weight(1f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // Removal is by list position, so it relies on i matching the stopover's
                        // index in the view model.
                        IconButton(onClick = { removeStopoverClick(viewModel, i) },
                            modifier = Modifier.size(20.dp)
                        ) {
                            Icon(painterResource(id = R.drawable.btn_multi_dest_delete_16x16), null)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(1.dp))
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            NaviSearchButton(modifier = Modifier.weight(1f).height(40.dp),
                onClick = {
                    viewModel.sendEvent(MainEvent.SetNaviState(NaviState.None))
                    viewModel.sendEvent(MainEvent.CancelDirections)
                    viewModel.sendEvent(MainEvent.ToastOnOff(false))
                    navHostController.navigate(Navigation.Search.route + "/100")
                    viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviArrive))
                }
            ) {
                if (endNode == SearchPoi.empty) {
                    Text(text = stringResource(R.string.toast_enter_destination),
                        modifier = Modifier.weight(1f),
                        style = textStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                } else {
                    Text(text = endNode.name,
                        modifier = Modifier.weight(1f),
                        style = textStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The add button is hidden once five stopovers exist, which caps the list at five.
                if (middleNodes.size < 5) {
                    IconButton(onClick = {
                        if (screenState == ScreenState.NaviStart) {
                            viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviMap))
                            viewModel.sendEvent(MainEvent.SetNaviState(NaviState.None))
                            viewModel.sendEvent(MainEvent.CancelDirections)
                        }
                        viewModel.sendEvent(MainEvent.SetMiddleNode())
                    }, modifier = Modifier.size(20.dp)) {
                        Icon(painterResource(id = R.drawable.btn_multi_dest_add_tuned_dp), null)
                    }
                }
            }
        }
    }
}
