package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.navisdk.data.SearchPoi

/**
 * Expects a non-empty list, because list[0] is read without a check and an empty list throws.
 */
@Composable
fun RowScope.searchPanelItem(
    list: SnapshotStateList<SearchPoi>,
    style: TextStyle
) {
    // Name of the first result, narrowed to leave room for the count text beside it
    BoxWithConstraints(modifier = Modifier) {
        // With a 300dp box, the name gets at most 230dp when a count follows it, or 270dp
        // otherwise.
        Text(
            text = list[0].name,
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .wrapContentHeight()
                .widthIn(
                    0.dp,
                    maxWidth - if ((list.size > 1)) 70.dp else 30.dp
                )
        )
    }
    // Count of the remaining results
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.weight(1f)
    ) {
        if (list.size > 1) {
            // The first result is already shown by name, so the count leaves it out: four results
            // show the "more" label plus "3개".
            Text(text = stringResource(R.string.more) + " " + (list.size - 1) + "개", style = style, maxLines = 1)
        }
        // Added even for a single result, so a 10dp gap always trails the row.
        Spacer(modifier = Modifier.width(10.dp))
    }
}

fun sendMiddleNodeEvent(viewModel: MainViewModel, position: Int) {
    viewModel.sendEvent(MainEvent.SetMiddleNode(position))
}

@Composable
fun SwitchButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier.size(24.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.ic_switch), contentDescription = "",
        )
    }
}
