package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.ui.theme.GRAY5
import com.alnedex.icnmap.ui.theme.darkBlue
import com.alnedex.icnmap.ui.theme.themeBlue
import com.alnedex.icnmap.utils.NaviState

// Navigation mode toggle: a dark bar holding two selectable columns, each with a label.
@Composable
fun NaviDrawButton(naviState: NaviState, onClick: (isVuButton: Boolean) -> Unit) {
    val context = LocalContext.current

    val isNormal = naviState == NaviState.Normal
    val isTd = naviState == NaviState.Td

    Row(
        Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(darkBlue)
    ) {

        val todo = if (isNormal) {
            context.getString(R.string.general_pedestrian) + " " + context.getString(R.string.ac_selected)
        } else {
            context.getString(R.string.general_pedestrian) + " " + context.getString(R.string.ac_select_button)
        }

        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(if (isNormal) themeBlue else GRAY5)
                .clickable {
                    // false reports the pedestrian column; the parent decides the new state.
                    onClick.invoke(false)
                }
        ) {
            Row(
                Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxSize()
                    .semantics(mergeDescendants = true) {
                        // The merged Row node carries the only spoken label, so a screen reader
                        // reads the name plus its selection state as one item.
                        contentDescription = todo
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The Text's own semantics are cleared so its name is not read a second time next
                // to the merged description. The explicit color takes precedence over the style's
                // color, so the unselected label is black.
                Text(
                    stringResource(id = R.string.general_pedestrian),
                    Modifier.clearAndSetSemantics { },
                    color = if (isNormal) Color.White else Color.Black,
                    style = if (isNormal) {
                        CustomText.white_13_B
                    } else {
                        CustomText.white_13_T
                    }
                )

                // The trailing 6dp spacer is centered with the text, so the label sits 3dp left of
                // the column's center.
                Spacer(modifier = Modifier.width(6.dp))
            }
        }


        // The condition is inverted from the one above, but the pairing is the same: "selected"
        // only when isTd.
        val todo1 = if (!isTd) {
            context.getString(R.string.underprivileged) + " " + context.getString(R.string.ac_select_button)
        } else {
            context.getString(R.string.underprivileged) + " " + context.getString(R.string.ac_selected)
        }
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(if (isTd) themeBlue else GRAY5)
                .clickable {
                    // true reports the second column. A state that is neither Normal nor Td
                    // highlights neither column.
                    onClick.invoke(true)
                }
        ) {
            Row(
                Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxSize()
                    .semantics(mergeDescendants = true) {
                        contentDescription = todo1
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    stringResource(id = R.string.underprivileged),
                    Modifier.clearAndSetSemantics { },
                    color = if (isTd) Color.White else Color.Black,
                    style = if (isTd) {
                        CustomText.white_13_B
                    } else {
                        CustomText.white_13_T
                    }
                )


                Spacer(modifier = Modifier.width(6.dp))
            }
        }

    }
}
