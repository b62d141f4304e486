package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.alnedex.icnmap.R
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Shown when Glide fails to load; the failure details are ignored, so every error shows the same
 * image, cropped to the full width.
 */
internal val notImagePlaceholder: @androidx.compose.runtime.Composable
BoxScope.(GlideImageState.Failure) -> Unit =
    { _ ->
        // 이미지 로드에 실패하면 기본 이미지가 나타남
        Image(
            painter = painterResource(id = R.drawable.noimage),
            contentDescription = "No Image Available",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }

/**
 * Fills its parent, so the caller's modifier sets the marker size. The empty description gives it
 * no spoken label.
 */
internal val mapMarkerImage: @androidx.compose.runtime.Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_map_marker),
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
    )
}
