/*
 * Lays out the building and floor pickers that sit over the map and turns picks into view-model
 * events. FloorChange reads the shown building, the shown floor and the two expanded flags from
 * the view model. Each Selector toggles its own list and closes the other, and each ChoiceList
 * reports the picked index back. A building pick is sent from a coroutine after its list closes,
 * while a floor pick converts the label to a number and is sent at once. The lists sit in a row
 * above the selectors, in boxes of the same weight, so each opens over its own button.
 */
package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.Terminal2
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.DragGray
import com.alnedex.icnmap.utils.Terminal
import com.alnedex.icnmap.utils.floorToInt
import com.alnedex.icnmap.utils.intToFloor
import com.alnedex.icnmap.viewmodel.MainViewModel
import kotlinx.coroutines.launch

/**
 * The two selectors under the map: which building (terminal) and which floor is shown. Each opens a
 * list above it; picking an entry moves the map there.
 */
@Composable
fun FloorChange(
    model: MainViewModel,
    terminalInfos: SnapshotStateList<Terminal2>,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsState()
    val showingLocation by model.showingLocation.collectAsState()
    val showingFloor by model.showingFloor.collectAsState()
    val scope = rememberCoroutineScope()

    // Falls back twice: to the first building when none matches showingLocation, then to
    // Terminal2.EMPTY when terminalInfos is empty. This way the code below always has a terminal
    // to read.
    val terminal = terminalInfos.firstOrNull { it.buildingId == showingLocation } ?: terminalInfos.firstOrNull() ?: Terminal2.EMPTY
    val terminalName = terminalLabel(terminal)
    // intToFloor turns the stored number into the label; the floor pick below makes the reverse
    // trip with floorToInt.
    val floorName = intToFloor(showingFloor)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom
    ) {
        // Bottom alignment makes lists of different lengths end on the same line, just above the
        // selectors, so each list grows upwards.
        Row(verticalAlignment = Alignment.Bottom) {
            // Weight 1f and the 3dp spacer mirror the selector row below, so each list lines up
            // over its own selector. When a list is closed, the empty box still holds its slot.
            Box(modifier = Modifier.weight(1f)) {
                if (uiState.isLocationExpanded) {
                    // The labels are mapped in terminalInfos order, so the picked index also
                    // indexes terminalInfos.
                    ChoiceList(terminalInfos.map { terminalLabel(it) }) { index ->
                        model.sendEvent(MainEvent.SetLocationExpanded(false))
                        // The list closes first. The terminal switch then runs in this
                        // composable's coroutine scope, which is cancelled if FloorChange leaves
                        // composition.
                        scope.launch { sendTerminalClickAfterDelay(model, terminalInfos[index]) }
                    }
                }
            }
            Spacer(modifier = Modifier.width(3.dp))
            Box(modifier = Modifier.weight(1f)) {
                if (uiState.isFloorExpanded) {
                    // Only the floors of the building now shown are offered.
                    ChoiceList(terminal.floorList) { index ->
                        model.sendEvent(MainEvent.SetFloorExpanded(false))
                        // The label is turned back into the number that ClickFloorButton takes.
                        // The event is sent on the spot, with no coroutine.
                        model.sendEvent(MainEvent.ClickFloorButton(floorToInt(terminal.floorList[index])))
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Selector(
                text = terminalName,
                description = context.getString(R.string.ac_terminal_button) + terminalName + context.getString(R.string.ac_button),
                icon = pulldownIconFirst,
                expanded = uiState.isLocationExpanded
            ) {
                // Opening one list first closes the other, so these buttons never leave both open.
                // The toggle reads the current flag at tap time.
                model.sendEvent(MainEvent.SetFloorExpanded(false))
                model.sendEvent(MainEvent.SetLocationExpanded(!uiState.isLocationExpanded))
            }
            Spacer(modifier = Modifier.width(3.dp))
            Selector(
                text = floorName,
                description = context.getString(R.string.ac_floor_button) + floorName + context.getString(R.string.ac_button),
                icon = pulldownIconSecond,
                expanded = uiState.isFloorExpanded
            ) {
                // Mirrors the building selector: it closes the building list, then toggles the
                // floor list.
                model.sendEvent(MainEvent.SetLocationExpanded(false))
                model.sendEvent(MainEvent.SetFloorExpanded(!uiState.isFloorExpanded))
            }
        }
    }
}

/** A building's name: the terminal's own string when it is one of the three, else its name. */
@Composable
private fun terminalLabel(terminal: Terminal2): String {
    // Finds the enum entry whose id equals the building id. Its index is then passed to
    // stringResource as a resource id, while an unmatched building shows the name from the data.
    val known = Terminal.values().firstOrNull { it.id == terminal.buildingId }
    return if (known != null) stringResource(known.index) else terminal.buildingName
}

/**
 * Declared as a RowScope extension so it can take weight(1f) and share the row evenly with the
 * other selector.
 */
@Composable
private fun RowScope.Selector(
    text: String,
    description: String,
    icon: @Composable () -> Unit,
    expanded: Boolean,
    onClick: () -> Unit
) {
    // Clip comes before background and clickable, so both the white fill and the touch ripple keep
    // the rounded corners. Padding comes last, so the whole 50dp row takes taps.
    Row(
        modifier = Modifier
            .weight(1f)
            .height(50.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White)
            .clickable { onClick() }
            .semantics(mergeDescendants = true) {
                // mergeDescendants folds the text and icon into one node, which is announced as a
                // button with the built description rather than the visible text.
                contentDescription = description
                role = Role.Button
            }
            .padding(start = 20.dp, end = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, style = CustomText.blue_13_B)
        // The icon turns 180 degrees while its list is open, so the same drawable points the other
        // way.
        Box(modifier = Modifier.size(16.dp).rotate(if (expanded) 180f else 0f)) { icon() }
    }
}

/**
 * Draws each label as a full-width tappable row and passes its index, not its text, to onPick. An
 * empty list gives an empty white column.
 */
@Composable
private fun ChoiceList(entries: List<String>, onPick: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White)
    ) {
        entries.forEachIndexed { index, entry ->
            Text(
                text = entry,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onPick(index) }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                style = CustomText.black_14_R
            )
            // Dividers go only between entries: 3 entries get 2, and a single entry gets none.
            if (index < entries.size - 1) Divider(color = DragGray)
        }
    }
}
