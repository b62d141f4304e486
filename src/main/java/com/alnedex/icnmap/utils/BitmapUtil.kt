/*
 * Builds map marker bitmaps from the icon carried in a MarkerTag, from floor indices and from node
 * layer codes, and chooses which PathItem markers to place. The Marker extensions resize the tag's
 * icon, recoloring it first in one variant. When the tag also has a text bitmap, they stack the
 * icon over a freshly rendered name label through toBitmapDescriptorWithMerge before setting the
 * marker icon. updateVisibleMarkers keeps items inside the camera's visible region and greedily
 * drops those whose screen squares collide. It then replaces every marker in the caller's list and
 * fetches uncached images in coroutines. The file-level markerGeneration counter lets a later call
 * stop image loads started by an earlier one from adding markers.
 */
package com.alnedex.icnmap.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.alnedex.icnmap.MainActivity
import com.alnedex.icnmap.R
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.navisdk.dijkstra.data.PathItem

import kotlin.math.max
import kotlin.math.roundToInt
import android.graphics.RectF
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapUtil {
    companion object {

        /**
         * Returns a mutable ARGB_8888 copy and leaves the input bitmap untouched. Every visible
         * pixel that is not near-white takes the RGB of targetColor but keeps its own alpha, so
         * anti-aliased edges stay smooth.
         */
        private fun recolorNonWhitePixels(bitmap: Bitmap, targetColor: Int): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val outputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

            val pixels = IntArray(width * height)
            outputBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

            // Only the RGB channels of targetColor are used; its alpha byte is ignored because
            // each pixel keeps its own.
            val r = (targetColor shr 16) and 0xFF
            val g = (targetColor shr 8) and 0xFF
            val b = targetColor and 0xFF

            for (i in pixels.indices) {
                val pixel = pixels[i]
                val alpha = (pixel shr 24) and 0xFF
                val red = (pixel shr 16) and 0xFF
                val green = (pixel shr 8) and 0xFF
                val blue = pixel and 0xFF

                // 투명하지 않고 흰색 계열이 아니면(임계값 필요시 조정)
                if (alpha != 0 && (red <= 180 || green <= 180 || blue <= 180)) {
                    pixels[i] = (alpha shl 24) or (r shl 16) or (g shl 8) or b
                }
            }

            outputBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return outputBitmap
        }

        /**
         * Java-callable form that replaces non-positive arguments with the defaults. For example
         * markerSize 0 becomes 25 and textSize -1 becomes 13.
         */
        @JvmName("changeMarkerSizeWithColor")
        fun changeSizeWithColor(marker: Marker, tag: MarkerTag? = null, context: Context, markerSize: Int = 25, textSize: Float = 13f) = marker.changeSizeWithColor(tag, context, if (markerSize > 0) markerSize else 25, if (textSize > 0f) textSize else 13f)

        /**
         * Does nothing unless the marker's tag is a MarkerTag with an iconBitmap. The icon is
         * scaled to size raw pixels here, and toBitmapDescriptorWithMerge scales it again by
         * density when a label is added. The label shows the name rendered from pathItem.name,
         * while tagData.textBitmap only decides whether a label is shown at all.
         */
        fun Marker.changeSizeWithColor(tag : MarkerTag? = null, context: Context, size : Int = 25 , textSize : Float = 13f){

            val bitmapDescriptor = BitmapDescriptorFactory.defaultMarker()
            val tagData = this.tag as? MarkerTag

            tagData?.iconBitmap?.let { iconBitmap ->
                val targetColor = Color.argb(255, 255, 99, 71) // 원하는 색상

                // Recoloring happens before scaling, so the threshold test runs on the
                // full-resolution pixels.
                val modifyIcon = recolorNonWhitePixels(iconBitmap, targetColor)
                val recoloredIcon = Bitmap.createScaledBitmap(modifyIcon, size, size, true)

                tagData.textBitmap?.let {
                    this.setIcon(
                        recoloredIcon.toBitmapDescriptorWithMerge(
                            textToBitmap(
                                tagData.pathItem.name,
                                context,
                                textSize,
                                R.font.pretendard_medium
                            ) , size
                        )
                    )
                } ?: run {
                    this.setIcon(BitmapDescriptorFactory.fromBitmap(recoloredIcon))
                }

            }

        }

        /**
         * Java-callable form: a textSize of zero or less becomes 13, and a font id of 0 becomes
         * the regular font.
         */
        @JvmName("changeMarkerSize")
        fun changeSize(marker: Marker, markerSize: Int, textSize: Float, font: Int = 0, context: Context) =
            marker.changeSize(markerSize, if (textSize > 0f) textSize else 13f, if (font != 0) font else R.font.pretendard_regular, context)

        /**
         * Same flow as changeSizeWithColor without recoloring. Here the icon is scaled by
         * MainActivity.density, so size is in density-independent units. With size 20 and density
         * 2.0, the icon becomes 40x40 pixels.
         */
        fun Marker.changeSize(size : Int = 20, textSize: Float = 13f , font : Int = R.font.pretendard_regular, context: Context){

            val tag  = this.tag
            val tagData : MarkerTag? = if(tag is MarkerTag) tag else null
            val bitmapDescriptor = BitmapDescriptorFactory.defaultMarker()

            tagData?.let {

                val icon = it.iconBitmap

                icon?.let{
                    val temp = Bitmap.createScaledBitmap(it , (size *MainActivity.density).roundToInt(), (size * MainActivity.density).roundToInt(), true)

                    // The existing textBitmap is only a presence check. The label is re-rendered
                    // with the requested textSize and font, so size changes also resize the text.
                    tagData.textBitmap?.let { textBitmap ->
                        setIcon(temp.toBitmapDescriptorWithMerge(
                            textToBitmap(
                                tagData.pathItem.name,
                                context,
                                textSize ,
                                font
                            ) ,size))
                    } ?: run {
                        setIcon(BitmapDescriptorFactory.fromBitmap(temp))
                    }
                }
            }

        }

        /**
         * Maps a floor index to its end-cap spot icon by comparing it with each Floor entry in
         * turn. A null index, or one that matches no listed floor, falls through to the direction
         * icon.
         */
        fun endCapMarker(index : Int?, resource: Resources) : Bitmap{


            Log.d("TAG", "endCapMarker: $index")

            val resId = when{
                index != null && index == Floor.F5.index ->  R.drawable.ic_spot_5f_56px
                index != null && index == Floor.F4.index ->  R.drawable.ic_spot_4f_56px
                index != null && index == Floor.F3.index -> R.drawable.ic_spot_3f_56px
                index != null && index == Floor.F2.index ->  R.drawable.ic_spot_2f_56px
                index != null && index == Floor.F1.index ->  R.drawable.ic_spot_1f_56px
                index != null && index == Floor.M.index -> R.drawable.ic_spot_m_56px
                index != null && index == Floor.B1.index -> R.drawable.ic_spot_b1f_56px
                index != null && index == Floor.B2.index -> R.drawable.ic_spot_b2f_56px
                else-> R.drawable.ic_spot_dir_56px
            }

            // Decodes the resource on every call, so callers that reuse the icon should keep the
            // returned bitmap.
            return BitmapFactory.decodeResource(resource, resId)

        }

        /**
         * Scales the bitmap to a square of size times MainActivity.density, rounded. Size 24 at
         * density 2.625 gives 63x63 pixels.
         */
        fun Bitmap.toBitmapDescriptor(size : Int): BitmapDescriptor {
            return BitmapDescriptorFactory.fromBitmap(   Bitmap.createScaledBitmap(this,
                (size *MainActivity.density).roundToInt(),
                (size * MainActivity.density).roundToInt(), true))
        }

        /**
         * Produces a single icon with the scaled image on top and textBitmap directly below it,
         * both centered horizontally. For example, size 20 at density 2.0 with an 80x30 label
         * gives an 80x70 bitmap, with the image at x=20, y=0 and the label at x=0, y=40.
         */
        fun Bitmap.toBitmapDescriptorWithMerge(textBitmap: Bitmap, size: Int , chipBitmap : Bitmap? = null): BitmapDescriptor {
            // 1. 이미지 리사이징

            val scaledImage = Bitmap.createScaledBitmap(
                this,
                (size * MainActivity.density).roundToInt(),
                (size * MainActivity.density).roundToInt(),
                true
            )
            // 2. 결과 Bitmap 계산

            val chipHeight = chipBitmap?.height ?: 0
            // The canvas height is the image height plus the label height; chipHeight only moves
            // where the image is drawn.
            val height = scaledImage.height + textBitmap.height

            // 3. 새로운 Bitmap 생성
            val combinedBitmap = Bitmap.createBitmap(
                max(scaledImage.width, textBitmap.width),
                height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(combinedBitmap)

            // 이미지 그리기
            canvas.drawBitmap(
                scaledImage,
                (combinedBitmap.width - scaledImage.width) / 2f,
                chipHeight.toFloat(),
                null
            )


            // The label's top edge is placed at the scaled image's height, so it sits right under
            // an image drawn at y=0.
            canvas.drawBitmap(
                textBitmap,
                (combinedBitmap.width - textBitmap.width) / 2f,
                (scaledImage.height).toFloat(),
                null
            )

            // 4. BitmapDescriptor 생성
            return BitmapDescriptorFactory.fromBitmap(combinedBitmap)
        }

        // Drawable로부터 칩 Bitmap을 생성하는 함수
        fun createChipBitmap(drawable: Drawable, ): Bitmap {

            // A BitmapDrawable's own bitmap is used directly. Any other drawable is rasterized at
            // its intrinsic size, which must be positive because createBitmap throws for a zero or
            // negative dimension.
            val bitmapIcon = if (drawable is BitmapDrawable) {
                drawable.bitmap // BitmapDrawable인 경우 바로 Bitmap 반환
            } else {
                // Drawable을 Bitmap으로 변환
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                    val canvas = Canvas(this)
                    drawable.setBounds(0, 0, width, height) // 적절한 크기 설정
                    drawable.draw(canvas)
                }
            }

            // The scale factor is 1, so the result has the same pixel size as bitmapIcon.
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmapIcon,
                (bitmapIcon.width * 1f).toInt(),
                (bitmapIcon.height * 1f).toInt(),
                true
            )

            return scaledBitmap
        }

        // 칩 아래에 텍스트를 배치 (overlap이 음수면 간격이 생김)
        fun mergeChipAndTextBitmap(chipBitmap: Bitmap, textBitmap: Bitmap): Bitmap {
            // A negative overlap adds a gap instead of overlapping. With a 100x40 chip and a 60x20
            // label, the result is 100x70 and the label is drawn at x=20, y=50.
            val overlap = -10f
            val width = max(chipBitmap.width, textBitmap.width)
            val mergedBitmap = Bitmap.createBitmap(
                width,
                chipBitmap.height + textBitmap.height - overlap.toInt(),
                Bitmap.Config.ARGB_8888
            )
            // Copying the chip's density makes the merged bitmap report the same density as the
            // chip when drawn.
            mergedBitmap.density = chipBitmap.density

            val canvas = Canvas(mergedBitmap)
            canvas.drawBitmap(chipBitmap, (width - chipBitmap.width) / 2f, 0f, null)
            canvas.drawBitmap(textBitmap, (width - textBitmap.width) / 2f, chipBitmap.height - overlap, null)

            return mergedBitmap
        }

        /**
         * Chooses a facility icon from the node's layer code, or returns null when the node gets
         * no icon.
         */
        fun createPublicIconBitmap(pathItem: PathItem , resource: Resources ): Bitmap? {

            // Integer division keeps the digits above the lowest seven. For example a layer of
            // 230000000 gives 23, and the last digit, 3, picks the stair icon.
            val layer = pathItem.layer / 10000000

            return when (layer) {
                // The exact value 17 is checked first, so it gets the security icon before the
                // last-digit rules are applied.
                17 -> BitmapFactory.decodeResource(resource, R.drawable.ic_security)
                else -> {

                    when (layer % 10) {
                        //1,2,3,4,5
                        1 -> { //TRANS FER STAIR
                            // A last digit of 1 yields the transfer icon only for node ids listed
                            // in MapUtil.transferNode; every other such node gets null.
                            when (MapUtil.transferNode.contains(pathItem.nodeDbId.toInt())) {
                                true -> {
                                    BitmapFactory.decodeResource(
                                        resource,
                                        R.drawable.ic_transfer
                                    )
                                }

                                false -> null
                            }
                        }

                        2 -> BitmapFactory.decodeResource(
                            resource,
                            R.drawable.ic_movingwalker_16px
                        )

                        3 -> BitmapFactory.decodeResource(
                            resource,
                            R.drawable.ic_stair_16px
                        )

                        4 -> BitmapFactory.decodeResource(
                            resource,
                            R.drawable.ic_escalator_16px
                        )

                        5 -> BitmapFactory.decodeResource(
                            resource,
                            R.drawable.ic_elevator_16px
                        )

                        else -> null
                    }
                }
            }

        }
    }
}

/**
 * Must run where the map and markers can be touched, because it reads the projection and removes
 * and adds markers directly. It is meant to be called again whenever the visible set should be
 * recomputed. Every marker in markerList is removed and the list is rebuilt from the items kept in
 * this call.
 */
fun updateVisibleMarkers(
    googleMap: GoogleMap,
    allMarkers: List<PathItem>,
    markerList: MutableList<Marker>,
) {
    val projection = googleMap.projection
    val visibleRegion = projection.visibleRegion

    // The bounds span all four corners of the visible region, so a tilted or rotated camera is
    // still covered.
    val visibleBounds = LatLngBounds.builder()
        .include(visibleRegion.nearLeft)
        .include(visibleRegion.nearRight)
        .include(visibleRegion.farLeft)
        .include(visibleRegion.farRight)
        .build()

    // Sorting ascending by priority lets items with lower priority values claim screen space first
    // in the collision pass.
    val sortedCandidates = allMarkers
        .filter { visibleBounds.contains(it.pathItemPosition) }
        .sortedWith(compareBy { it.priority })

    // Each item occupies a 35x35 square of screen pixels centered on its projected point.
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
        // Greedy check against the squares already kept. Two items 20 pixels apart horizontally
        // overlap, since 20 is less than 35, so the one that comes later in priority order is
        // dropped.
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
    // Taking the new generation before any load starts lets each coroutine compare against it
    // later.
    val generation = ++markerGeneration

    for (item in visibleMarkers) {
        // 先查缓存
        val cachedBitmap = ImageCacheManager.getImage(item.imageUrl)
        // Cached images become markers at once. Uncached ones are added later, so markers can
        // appear in a different order than visibleMarkers.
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
                // Any failure in loading or adding is dropped without logging, so that item simply
                // gets no marker.
                try {
                    // Images are fetched at 20x20 pixels and cached under their URL. A null result
                    // ends the coroutine with no marker.
                    val newBitmap = loadAndResizeBitmap(item.imageUrl, 20, 20) ?: return@launch
                    ImageCacheManager.setImage(item.imageUrl, newBitmap)
                    // 加载完成后主线程添加标记
                    withContext(Dispatchers.Main) {
                        // If another updateVisibleMarkers call has run since this load began, the
                        // marker is not added, so it cannot outlive the list that was just
                        // cleared.
                        if (generation != markerGeneration) return@withContext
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

// Incremented on each updateVisibleMarkers call; pending loads from older calls add no marker.
private var markerGeneration = 0

// 异步加载图片并缩放
suspend fun loadAndResizeBitmap(url: String?, width: Int, height: Int): Bitmap? {
    // A null URL is only logged and falls through to the final return null.
    if (url == null) {
        Log.w("ImageLoad", "Image URL is null")
    } else {
        // The body runs on the IO dispatcher whatever the caller's dispatcher is. Any exception,
        // including a failed connection or undecodable data, is logged and turned into null.
        return withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()

                    val inputStream = connection.inputStream
                    // The stream is closed after decoding. decodeStream returns null for data it
                    // cannot decode, and the non-null assertion then throws into the catch block.
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    Bitmap.createScaledBitmap(bitmap!!, width, height, true)
                } finally {
                    // The connection is released whether decoding and scaling succeed or throw.
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Log.e("ImageLoad", "Failed to load image: $url, error: ${e.message}")
                null
            }
        }
    }
    return null
}
