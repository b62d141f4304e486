@file:JvmName("TutorialScreenKt")

package com.alnedex.icnmap.ui.screen

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.rememberCameraPositionState

    /**
     * Non-interactive copy of the search bar for the tutorial. Both buttons are disabled and have
     * empty click handlers, so only the look and the spoken labels matter here.
     */
    @Composable
    fun TutorialSearchButton() {
        // Read outside the semantics blocks because those lambdas are not composable, so
        // stringResource cannot be called there. Labels are resolved with context.getString
        // instead.
        val context = LocalContext.current
        Surface(
            modifier       = Modifier.fillMaxWidth().height(52.dp).drawDottedBorder(),
            shape          = RoundedCornerShape(40.dp),
            color          = Color.Transparent
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Disabled, so taps do nothing. The semantics block still gives screen readers the
                // search label.
                TextButton(
                    onClick = { },
                    modifier = Modifier.weight(1f).height(42.dp).semantics {
                        // The icon and text inside carry no description of their own, so this
                        // label is the only one the whole button announces.
                        contentDescription = context.getString(com.alnedex.icnmap.R.string.input_search)
                    },
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor         = Color(0xFFFAFAFA)
                    ),
                    enabled = false,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = com.alnedex.icnmap.R.drawable.baseline_search_24),
                            contentDescription = null,
                            tint = Color(0xFF64748B),
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            text = stringResource(com.alnedex.icnmap.R.string.sample_place_name),
                            style = TextStyle(fontSize = 15.sp, color = Color(0xFF334155)),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                Spacer(Modifier.width(10.dp))
                // Also disabled. It gets its own label because its icon's description is null.
                IconButton(
                    onClick = { },
                    enabled = false,
                    modifier = Modifier.size(36.dp).semantics {
                        contentDescription = context.getString(com.alnedex.icnmap.R.string.ac_route_find_button)
                    },
                    content = {
                        Icon(
                            painter = painterResource(id = com.alnedex.icnmap.R.drawable.ic_navigation),
                            contentDescription = null,
                            tint = Color.Unspecified,
                            modifier = Modifier.size(36.dp)
                        )
                    }
                )
            }
        }
    }

    @OptIn(MapsComposeExperimentalApi::class)
    @Composable
    fun TutorialMap() {
        val mallCenter = LatLng(37.448852, 126.451307)
        val context = LocalContext.current
        // Remembered, so the camera keeps this start point across recompositions. With every
        // gesture turned off below, it never moves from here.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(mallCenter, 18f)
        }
        // The top content padding moves the map's visible centre below the top 100dp, so the
        // camera target is not hidden under the overlay.
        GoogleMap(
            modifier = Modifier.fillMaxSize().clearAndSetSemantics {},  // 지도 내용을 접근성 트리에서 제거
            mergeDescendants = true,
            cameraPositionState = cameraPositionState,
            uiSettings = MapUiSettings(
                scrollGesturesEnabled                = false,
                zoomGesturesEnabled          = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                rotationGesturesEnabled      = false,
                tiltGesturesEnabled          = false,
                zoomControlsEnabled          = false
            ),
            onMapLoaded = {},
            contentPadding = PaddingValues(top = 100.dp),
        ) {
            // Runs with the underlying map object. It clears any my-location button listener and
            // shows a toast when the my-location dot is tapped.
            MapEffect { map ->
                map.setOnMyLocationButtonClickListener(null)
                map.setOnMyLocationClickListener { Toast.makeText(context, "컴포즈 - 내 위치 클릭", Toast.LENGTH_SHORT).show() }
            }
        }
        // A 60dp white band emitted after the map. Where it sits depends on the caller's layout.
        Box(
            modifier = Modifier.fillMaxWidth().height(60.dp).background(Color.White)
        )
    }
