package com.alnedex.icnmap.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.alnedex.navisdk.dijkstra.data.PathItem
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Redraws the marker layer for the current view. It keeps in-view items, drops any whose screen
 * box overlaps one already kept, and replaces the contents of markerList.
 */
fun updateVisibleMarkers(
    googleMap: GoogleMap,
    allMarkers: List<PathItem>,
    markerList: MutableList<Marker>,
) {
    val projection = googleMap.projection
    val visibleRegion = projection.visibleRegion

    // All four corners are included so that a tilted or rotated view is fully covered.
    val visibleBounds = LatLngBounds.builder()
        .include(visibleRegion.nearLeft)
        .include(visibleRegion.nearRight)
        .include(visibleRegion.farLeft)
        .include(visibleRegion.farRight)
        .build()

    // Lower priority values are placed first, so they win any overlap.
    val sortedCandidates = allMarkers
        .filter { visibleBounds.contains(it.pathItemPosition) }
        .sortedWith(compareBy { it.priority })

    // Side of the square collision box in screen pixels. A point at (100,100) gives a box from
    // 82.5 to 117.5 on each axis.
    val markerWidth = 35
    val occupiedRects = mutableListOf<RectF>()
    val visibleMarkers = mutableListOf<PathItem>()

    for (item in sortedCandidates) {
        val point = projection.toScreenLocation(item.pathItemPosition)
        val markerRect = RectF(
            point.x - markerWidth / 2f,
            point.y - markerWidth / 2f,
            point.x + markerWidth / 2f,
            point.y + markerWidth / 2f
        )
        // Greedy selection: each candidate is checked against every box already kept.
        val isOverlapping = occupiedRects.any { RectF.intersects(it, markerRect) }
        if (!isOverlapping) {
            occupiedRects.add(markerRect)
            visibleMarkers.add(item)
        }
    }
    for (marker in markerList){
        marker.remove()
    }
    markerList.clear()

    for (item in visibleMarkers) {
        // 先查缓存
        val cachedBitmap = ImageCacheManager.getImage(item.imageUrl)
        if (cachedBitmap != null) {
            val marker = googleMap.addMarker(
                MarkerOptions()
                    .position(item.pathItemPosition)
                    .icon(BitmapDescriptorFactory.fromBitmap(cachedBitmap))
            )
            marker?.let { markerList.add(it) }
        } else {
            // 异步加载并缓存
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Icons are scaled to 20x20 pixels, smaller than the 35-pixel collision box. A
                    // null result skips this item.
                    val newBitmap = loadAndResizeBitmap(item.imageUrl, 20, 20) ?: return@launch
                    ImageCacheManager.setImage(item.imageUrl, newBitmap)
                    // 加载完成后主线程添加标记
                    withContext(Dispatchers.Main) {
                        val marker = googleMap.addMarker(
                            MarkerOptions()
                                .position(item.pathItemPosition)
                                .icon(BitmapDescriptorFactory.fromBitmap(newBitmap))
                        )
                        marker?.let { markerList.add(it) }
                    }
                } catch (e: Exception) { }
            }
        }
    }
}

// 异步加载图片并缩放
suspend fun loadAndResizeBitmap(url: String?, width: Int, height: Int): Bitmap? {
    // A null url only logs a warning and falls through to return null.
    if (url == null) {
        Log.w("ImageLoad", "Image URL is null")
    } else {
        return withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()

                val inputStream = connection.inputStream
                val bitmap = BitmapFactory.decodeStream(inputStream)
                // An undecodable stream gives a null bitmap. The !! then throws, and the catch
                // returns null.
                Bitmap.createScaledBitmap(bitmap!!, width, height, true)
            } catch (e: Exception) {
                Log.e("ImageLoad", "Failed to load image: $url, error: ${e.message}")
                null
            }
        }
    }
    return null
}
