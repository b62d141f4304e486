package com.alnedex.icnmap.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alnedex.icnmap.R

/**
 * Merged semantics make the header one node whose spoken label is the fixed description rather
 * than the resource text.
 */
internal val `lambda$66578786`: @Composable LazyItemScope.() -> Unit = {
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

internal val `lambda$164462656`: @Composable () -> Unit = {
    // The marker fills the slot it is given, so the caller's bounds set its size.
    Image(
        painter = painterResource(R.drawable.ic_map_marker),
        contentDescription = "",
        modifier = Modifier.fillMaxSize())
}
