package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.ui.theme.lineGray
import com.alnedex.navisdk.data.SearchPoi

// A single category row showing one point of interest, its details and a divider.
@Composable
fun CategoryItem(poi: SearchPoi, selected: Boolean, onPoiClick: (Int) -> Unit) {
    val bottomVertical = Arrangement.SpaceBetween
    val bottomHorizontal = Alignment.Start
    Column(modifier = Modifier
        .fillMaxWidth()
        .height(102.dp)
        .clickable {
            // The click reports only the POI's database id, not the POI object.
            onPoiClick(poi.poiDbId)
        }
        .semantics(mergeDescendants = true) {
            isTraversalGroup = true
            // Index 1 makes screen readers reach this row after siblings left at the default index
            // 0.
            traversalIndex = 1f
            // A POI without a name falls back to the generic "시설" label, so the merged row always
            // has a spoken description.
            contentDescription = "${poi.name ?: "시설"} 정보"
        },
        verticalArrangement = bottomVertical,
        horizontalAlignment = bottomHorizontal
    ) {
        PoiDetails(poi, selected, onPoiClick)
        Divider(color = lineGray)
    }
}
