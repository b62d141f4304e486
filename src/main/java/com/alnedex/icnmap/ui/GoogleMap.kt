/*
 * Shows the indoor map once both downloads have succeeded, and puts a modal loading dialog over
 * the screen whenever the view model reports that it is drawing. When the map first loads, it is
 * styled, handed to the view model, and given an initial GeoJSON set and a camera limit. The map's
 * click and camera listeners send events back to MainViewModel. Camera idle swaps the rendered
 * GeoJSON set, and camera moves redraw the path. The floor flow is collected last because
 * collecting suspends the effect for as long as the map stays composed.
 */
package com.alnedex.icnmap.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.TrackingState
import com.alnedex.icnmap.utils.geojson.GeoJsonProvider
import com.alnedex.icnmap.utils.geojson.GeoJsonTileLayerProvider
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.icnmap.viewmodel.MapViewModel
import com.alnedex.navisdk.utils.icnPolygonsOverlapping
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun Map(
    mapViewModel: MapViewModel,
    mainViewModel: MainViewModel,
) {
    val context = LocalContext.current
    val uiState = mainViewModel.uiState.collectAsState()
    val cameraPositionState = mainViewModel.cameraPositionState.collectAsState().value
    val successNodeDownload by mapViewModel.successNodeDownload.collectAsState()
    val successGeoDownload by mapViewModel.successGeoDownload.collectAsState()
    val currentRenderingGeoJson = mainViewModel.currentRenderingGeoJson
    val isInit = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    val provider: GeoJsonProvider = GeoJsonTileLayerProvider()

    // Keyed on the whole UI state, so this runs on every state change: the ping marker is removed
    // on any screen except NaviMap and NaviStart.
    LaunchedEffect(uiState.value) {
        Log.d("uistate", "uistate: ${uiState.value}")
        if(uiState.value.screenState != ScreenState.NaviMap && uiState.value.screenState != ScreenState.NaviStart){
            mapViewModel.removeMyPositionPingMarker()
        }
    }

    // Until both flags are true, no map is composed at all, and only the loading dialog below can
    // appear.
    if (successNodeDownload && successGeoDownload) {
        val geoJsonList = mainViewModel.geoJsonList

        com.google.maps.android.compose.GoogleMap(
            modifier = Modifier.fillMaxSize(),
            mergeDescendants = true,
            cameraPositionState = cameraPositionState,
            properties = MapProperties(),
            uiSettings = MapUiSettings(
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false
            )
        ) {
            // All listeners must be registered before the floor collect at the end of this block,
            // since nothing after that collect runs while it is active.
            MapEffect { map ->
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json))
                mainViewModel.sendEvent(MainEvent.SetMap(map))
                // The first render always uses the set listOf(1) on the current floor, and the
                // view model is told of it right after, so later idle checks compare against that
                // set.
                provider.changeGeoJson(
                    mainViewModel.showingFloor.value,
                    listOf(1),
                    geoJsonList,
                    map,
                    context
                )
                mainViewModel.renderingGeoJson(listOf(1))
                // After a fixed 3000 ms delay, coroutineScope waits for all eight setPathItem
                // calls to finish, so the redraw, POI markers and congestion update only run once
                // every path item is set.
                scope.launch {
                    delay(3000)
                    coroutineScope {
                        for (i in 0 until 8) {
                            launch { mainViewModel.setPathItem(i, { mainViewModel.redrawPathItem() }) }
                        }
                    }
                    mainViewModel.redrawPathItem()
                    mainViewModel.setpoiMarkerMap()
                    mainViewModel.updateCongestion(context)
                }
                setCameraLimit(map)

                for (terminal in mapViewModel.terminalInfos) {
                    Log.d("TAG", "Map: $terminal")
                }

                map.setOnMapClickListener {
                    mainViewModel.sendEvent(MainEvent.ClearTouch)
                }
                // Only gesture-driven moves drop tracking to Normal and collapse the panels, so
                // programmatic camera moves (for example while tracking) leave the tracking state
                // unchanged.
                map.setOnCameraMoveStartedListener { reason ->
                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        mainViewModel.sendEvent(MainEvent.SetTrackingState(TrackingState.Normal))

                        scope.launch {
                            mainViewModel.sendEvent(MainEvent.SetFloorExpanded(false))
                            mainViewModel.sendEvent(MainEvent.SetLocationExpanded(false))
                            mainViewModel.sendEvent(MainEvent.ShowReFilterButton(false))
                        }
                    }
                }

                map.setOnCameraIdleListener {
                    Log.d("setOnCameraIdleListener", "Map:setOnCameraIdleListener ")
                    mainViewModel.sendEvent(MainEvent.ShowReFilterButton(true))
                    // The four corners of the visible region are listed in the order far-left,
                    // far-right, near-right, near-left, so the polygon walks once around the
                    // visible area.
                    val visibleRegion: VisibleRegion = map.projection.visibleRegion

                    val nearLeft = visibleRegion.nearLeft
                    val nearRight = visibleRegion.nearRight
                    val farLeft = visibleRegion.farLeft
                    val farRight = visibleRegion.farRight

                    val polygon = arrayOf(
                        doubleArrayOf(farLeft.latitude, farLeft.longitude),
                        doubleArrayOf(farRight.latitude, farRight.longitude),
                        doubleArrayOf(nearRight.latitude, nearRight.longitude),
                        doubleArrayOf(nearLeft.latitude, nearLeft.longitude)
                    )

                    val list = icnPolygonsOverlapping(polygon)
                    // Only a changed list triggers a reload, so idling again over the same area
                    // does not re-render the GeoJSON; the comparison uses toList on both sides so
                    // it is by contents.
                    if (currentRenderingGeoJson.toList() != list.toList()) {
                        provider.changeGeoJson(
                            mainViewModel.showingFloor.value,
                            list,
                            mainViewModel.geoJsonList,
                            map,
                            context
                        )
                        mainViewModel.renderingGeoJson(list)
                    }
                }

                // Redraw the path only while the bearing stays (almost) unchanged
                var previousBearing = -1.0f
                // Worked example: with the previous bearing at 30.0, a move to 30.4 differs by 0.4
                // and redraws the path, while a move to 32.0 differs by 2.0, is stored as the new
                // previous bearing, and skips the redraw. The start value of -1 means a first
                // bearing of 0 differs by exactly 1, which is not above 1, so it redraws.
                map.setOnCameraMoveListener {
                    val newBearing = map.getCameraPosition().bearing
                    if (Math.abs(newBearing - previousBearing) > 1) {
                        Log.d("CameraMove", "Bearing changed: ${newBearing}")
                        previousBearing = newBearing
                    }else {
                        mainViewModel.redrawPathItem()
                    }
                }

                // On the first emission isInit is still false, so the GeoJSON rendered above is
                // not loaded a second time. Every later floor change re-renders the current set
                // for the new floor. Markers, POI list, path and ping marker are reset on every
                // emission, including the first.
                mainViewModel.showingFloor.collect { showingFloor ->
                    if (isInit.value) {
                        provider.changeGeoJson(showingFloor, currentRenderingGeoJson, mainViewModel.geoJsonList, map, context)
                    }
                    mainViewModel.setAllMarkersInFloor(showingFloor)
                    mainViewModel.clearPrevPoiList()
                    mainViewModel.redrawPathItem()
                    mapViewModel.removeMyPositionPingMarker()
                    isInit.value = true
                }
            }
        }
    }
    val isDrawing by mainViewModel.isDrawing.collectAsState()
    if (isDrawing) {
        // The empty dismiss handler means back presses and outside taps cannot close the dialog;
        // it disappears only when isDrawing turns false.
        Dialog(onDismissRequest = {}) {
            // The width is the content's intrinsic maximum, and the 5:1 aspect ratio derives the
            // height from it, which gives a wide, short rounded card around the spinner and text.
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .aspectRatio(5f)
                    .background(color = Color.White, shape = RoundedCornerShape(size = 15.dp)),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator()
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(text = "Loading...")
                }
            }
        }
    }
}


/**
 * Limits the camera target to the given bounding box and clamps zoom between 14 and 21, so
 * gestures cannot pan outside the box or zoom past either limit.
 */
private fun setCameraLimit(googleMap: GoogleMap) {
    // Bounds given as southwest corner, northeast corner
    googleMap.setLatLngBoundsForCameraTarget(
        LatLngBounds(LatLng(37.432393, 126.381124), LatLng(37.490925,126.49399))
    )
    googleMap.setMaxZoomPreference(21f)
    googleMap.setMinZoomPreference(14f)
}

/**
 * A reusable spinner-only composable, separate from the dialog above.
 */
internal val loadingIndicator: @Composable () -> Unit = {
    CircularProgressIndicator()
}
