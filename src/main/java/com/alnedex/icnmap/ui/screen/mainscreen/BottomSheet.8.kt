package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText
import com.alnedex.icnmap.utils.MarkerDialogState
import com.alnedex.navisdk.data.SearchPoi

// Little bottom sheet content: a draggable panel with the selected place name, its distance,
// the closing icon and the route buttons.
@Composable
fun LittleBottomSheetContent(
    selectPoi: SearchPoi,
    onDragStopped: (Float) -> Unit,
    onClickClosedIcon: () -> Unit,
    onClickFirstRoute: () -> Unit = {},
    onClickSecondRoute: () -> Unit = {},
    onClickThirdRoute: () -> Unit = {},
    showDistance: Boolean,
    markerDialogState: MarkerDialogState,
    onClickDetail: () -> Unit ={}
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .draggable(
            state = rememberDraggableState { delta ->
                if (delta < 0) { // 위로 드래그하는 경우
                    // Negative delta means upward movement, and this runs on every movement event,
                    // so one upward drag can call onClickDetail several times; downward drags do
                    // nothing here.
                    onClickDetail()
                }
            },
            orientation = Orientation.Vertical
        )
        .clickable(
            interactionSource = remember {
                // Remembered so the same source is kept across recompositions; with indication =
                // null, taps on the panel show no ripple.
                MutableInteractionSource()
            },
            indication = null
        ) {
            onClickDetail()
        }
        .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        CloseIcon(Modifier.align(Alignment.End), onClickClosedIcon)

        Spacer(modifier = Modifier.height(16.dp))

        // This row's drag state ignores deltas and only passes the release velocity to
        // onDragStopped, so the caller decides what a fling on the title row does.
        Row(
            modifier = Modifier
                .draggable(
                    state = rememberDraggableState { },
                    orientation = Orientation.Vertical,
                    onDragStopped = { velocity -> onDragStopped(velocity) }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Newlines are removed so the name fits the single ellipsized line; a NearByPoi marker
            // adds the "부근" suffix. For example, "A\nB" is shown as "AB 부근".
            Text(
                text = if (markerDialogState == MarkerDialogState.NearByPoi) "${selectPoi.name.replace("\n","")} 부근" else selectPoi.name.replace("\n",""),
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {
                        onClickDetail()
                    }
                    .semantics(
                        mergeDescendants = false
                    ) {
                        // The lower traversalIndex is read first, so the name comes before the
                        // location row (2f) and the distance (4f). The description is the raw
                        // name, without the suffix and with any newlines.
                        this.traversalIndex = 1f
                        this.contentDescription = selectPoi.name
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomText.black_15_B
            )
            Spacer(modifier = Modifier.width(20.dp))
            AllRouteButtons(
                Modifier, onClickFirstRoute, onClickSecondRoute, onClickThirdRoute)

        }
        Spacer(modifier = Modifier.height(14.dp))

        // Merging makes screen readers announce the location icon and text as one item.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(
                    mergeDescendants = true
                ) {
                    this.traversalIndex = 2f
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_location),
                    contentDescription = "")
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = selectPoi.location,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomText.black_14_R
                )
            }
            if (showDistance){
                Text(
                    text = "${selectPoi.distance.toInt()}m",
                    modifier = Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {

                    }.semantics(
                        mergeDescendants = false
                    ) {
                        this.traversalIndex = 4f
                        this.contentDescription = "${selectPoi.distance.toInt()}m"
                    },
                    style = CustomText.blue_14_R
                )
            }

        }
        Spacer(modifier = Modifier.height(14.dp))
    }
}
