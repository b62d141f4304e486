package com.alnedex.icnmap.ui.screen.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnedex.icnmap.R
import com.alnedex.icnmap.model.POIDetailV2
import com.skydoves.landscapist.glide.GlideImage

// Expanded bottom sheet content: the place photo, the place details
// and the route selection row anchored at the bottom.
@Composable
fun ExpandedBottomSheetContent(
    poi: POIDetailV2,
    isRegistered: Boolean = false,
    onTelClick: (String) -> Unit = {},
    onNavigate: () -> Unit = {},
    onShare: () -> Unit = {},
    onFindRoute: () -> Unit = {},
    getPoiDetailWithTel: () -> Unit,
    onDismiss: () -> Unit = {},
    onDetailClick: () -> Unit = {},
) {
    val img = poi.placeImageUrl
    // A null or empty URL falls back to the local noimage resource, so Glide is never asked to
    // load an empty address.
    val imageModel: Any? =
        if ((img.isNullOrEmpty())) R.drawable.noimage else poi.placeImageUrl

    // Keyed on Unit, so this runs once when the sheet enters composition and does not run again if
    // poi changes.
    LaunchedEffect(
        Unit
    ) {
        getPoiDetailWithTel()
    }
    // The Box stacks the button row over the scrolling column; the column's 70.dp bottom padding
    // keeps its last content from sitting under that row.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // toàn bộ nội dung sheet
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 70.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // AT_MOST with override(800, 600) never decodes the photo larger than 800x600,
            // whatever its source size; ALL caches both the source and the resized result on disk.
            GlideImage(
                imageModel = { imageModel },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
                requestOptions = {
                    RequestOptions()
                        .downsample(DownsampleStrategy.AT_MOST)
                        .override(800, 600)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                },
                failure = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // A URL that is set but fails to load shows the same placeholder as a
                        // missing one.
                        Image(
                            painter = painterResource(R.drawable.noimage),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Thông tin chi tiết
            PoiDetailInfo(poi, isRegistered, onTelClick, onDetailClick)

        }

        // Container chứa các nút — neo dưới cùng
        RouteSelectionRow(
            onFindRoute,
            onNavigate,
            onShare,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Color.White)
                .padding(vertical = 20.dp)
        )

    }


}
