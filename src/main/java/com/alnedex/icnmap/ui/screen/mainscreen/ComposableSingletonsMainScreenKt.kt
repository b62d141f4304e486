package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.alnedex.icnmap.R
import com.alnedex.icnmap.ui.theme.CustomText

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

internal val rediscoverButtonContent: @Composable (RowScope.() -> Unit) =
    {
        Text(
            text = stringResource(R.string.rediscover_category),
            style = CustomText.black_14_B
        )
    }
