/*
 * Renders indoor GeoJSON floor plans into raster map tiles for a GoogleMap. changeGeoJson first
 * removes the previous overlay. It then collects the features of the requested floor and buildings
 * from the supplied GeoJsonInfo list and installs one GeoJsonTileRenderer as the provider of a new
 * tile overlay. The renderer answers each tile request from an in-memory LRU cache, then a disk
 * LRU cache, and only when both miss does it filter the features that touch the tile, draw them
 * onto a 1024-pixel bitmap and store the PNG in both caches. Zooms above maxGeoJsonZoom reuse the
 * tile at that zoom, enlarge it and crop the requested part. clearGeoJson must run before a
 * renderer is dropped, because it removes the overlays and closes the renderers' disk caches.
 */
package com.alnedex.icnmap.utils.geojson

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.Log
import android.util.LruCache

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonGeometryCollection
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonLineString
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.jakewharton.disklrucache.DiskLruCache
import com.alnedex.icnmap.utils.Terminal
import com.alnedex.navisdk.data.GeoJsonInfo

import java.io.ByteArrayOutputStream
import java.io.File

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sinh

/**
 * Holds at most one overlay and one renderer at a time. changeGeoJson calls clearGeoJson first and
 * then adds at most one of each, and these two methods are the only code that changes the private
 * lists.
 */
class GeoJsonTileLayerProvider : GeoJsonProvider {

    /**
     * Keeps the renderers so that clearGeoJson can close each one's disk cache; elements are only
     * added and cleared here.
     */
    private val tileProviderState = SnapshotStateList<GeoJsonTileRenderer>()
    /**
     * Overlays returned by addTileOverlay, kept so they can be taken off the map at the next floor
     * change.
     */
    private val tileOverlayList = mutableListOf<TileOverlay>()
    /**
     * Each call replaces whatever this provider showed before, even when the new floor yields no
     * features. The only exception is a null context, which returns before anything is cleared.
     */
    override fun changeGeoJson(
        currentFloor: Int,
        showBuilding: List<Int>,
        jsonList: List<GeoJsonInfo>,
        map: GoogleMap,
        context: Context?
    ) {
        if (context == null) {
            Log.e("층변경", "TileProvider에 Context가 필요합니다")
            return
        }

        val threadId = Thread.currentThread().id
        Log.d("ThreadCheck", "현재 스레드 ID: $threadId")

        val debugMsg = """
        ───── changeGeoJson 호출 ─────
        threadId      : $threadId
        currentFloor  : $currentFloor
        showBuilding  : $showBuilding
        jsonListSize  : ${jsonList.size}
        map           : $map
        context       : ${context::class.java.simpleName}
        ───────────────────────────
        """.trimIndent()

        Log.d("층변경", debugMsg)

        // Runs before the new renderer is built, so the old renderer's disk cache is closed before
        // the new one deletes the shared tile_cache directory.
        clearGeoJson() // 이전 레이어 제거

        // Features from every matched building go into one list, so a single overlay draws all
        // buildings of the floor.
        val featureList = mutableListOf<GeoJsonFeature>()

        // The floor index maps to a buildingLayerIdx that differs from building to building. For
        // currentFloor 1, T1 is looked up with index 1 while T2 and CA use index 0. Buildings are
        // gated by the literal values 1 and 2 in showBuilding. An index outside 0..7 matches no
        // branch, so the floor ends up with no overlay.
        when (currentFloor) {
            0 -> { // B2
                if (showBuilding.contains(1)) {
                    // find returns the first entry that matches both building and layer index; a
                    // missing entry contributes nothing.
                    val t1Bf =
                        jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 0 }
                    t1Bf?.let {
                        // The layer is built without a map and never added to one; it only parses
                        // the JSON into GeoJsonFeature objects.
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T1 지하2층 features 추가: ${layer.features.toList().size}")
                    }
                }
            }

            1 -> { // B1
                if (showBuilding.contains(1)) {
                    val t1_lF =
                        jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 1 }
                    t1_lF?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T1 지하1층 features 추가: ${layer.features.toList().size}")
                    }
                }
                if (showBuilding.contains(2)) {
                    val t2_lF =
                        jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 0 }
                    t2_lF?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T2 지하1층 features 추가: ${layer.features.toList().size}")
                    }
                }
                // No showBuilding check here, so the CA layer joins this floor whenever jsonList
                // holds it.
                val caLF =
                    jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 0 }
                caLF?.let {
                    val layer = GeoJsonLayer(null, it.json)
                    featureList.addAll(layer.features.toList())
                    Log.d("층변경", "탑승동 지하1층 features 추가: ${layer.features.toList().size}")
                }
            }

            2 -> { // M
                if (showBuilding.contains(2)) {
                    val t2_M =
                        jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 1 }
                    t2_M?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T2 M층 features 추가: ${layer.features.toList().size}")
                    }
                }
            }

            3 -> { // L1
                if (showBuilding.contains(1)) {
                    val t1L1 =
                        jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 2 }
                    t1L1?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T1 1층 features 추가: ${layer.features.toList().size}")
                    }
                }
                if (showBuilding.contains(2)) {
                    val t2L1 =
                        jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 2 }
                    t2L1?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T2 1층 features 추가: ${layer.features.toList().size}")
                    }
                }
                val caL1 =
                    jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 1 }
                caL1?.let {
                    val layer = GeoJsonLayer(null, it.json)
                    featureList.addAll(layer.features.toList())
                    Log.d("층변경", "탑승동 1층 features 추가: ${layer.features.toList().size}")
                }
                // Buildings 4 through 7 are taken with filter, not find, and without checking
                // buildingLayerIdx or showBuilding. Every entry of those buildings is therefore
                // drawn, and only on this floor.
                val gu4_7 =
                    jsonList.filter { it.buildingId == 4 || it.buildingId == 5 || it.buildingId == 6 || it.buildingId == 7 }
                gu4_7.forEach {
                    val layer = GeoJsonLayer(null, it.json)
                    featureList.addAll(layer.features.toList())
                    Log.d("층변경", it.name + "추가 ${layer.features.toList().size}")
                }
            }

            4 -> { // L2
                if (showBuilding.contains(1)) {
                    val t1L2 =
                        jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 3 }
                    t1L2?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T1 2층 features 추가: ${layer.features.toList().size}")
                    }
                }
                if (showBuilding.contains(2)) {
                    val t2L2 =
                        jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 3 }
                    t2L2?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T2 2층 features 추가: ${layer.features.toList().size}")
                    }
                }
                val caL2 =
                    jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 2 }
                caL2?.let {
                    val layer = GeoJsonLayer(null, it.json)
                    featureList.addAll(layer.features.toList())
                    Log.d("층변경", "탑승동 2층 features 추가: ${layer.features.toList().size}")
                }
            }

            5 -> { // L3
                if (showBuilding.contains(1)) {
                    val t1L3 =
                        jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 4 }
                    t1L3?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T1 3층 features 추가: ${layer.features.toList().size}")
                    }
                }
                if (showBuilding.contains(2)) {
                    val t2L3 =
                        jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 4 }
                    t2L3?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T2 3층 features 추가: ${layer.features.toList().size}")
                    }
                }
                val caL3 =
                    jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 3 }
                caL3?.let {
                    val layer = GeoJsonLayer(null, it.json)
                    featureList.addAll(layer.features.toList())
                    Log.d("층변경", "탑승동 3층 features 추가: ${layer.features.toList().size}")
                }
            }

            6 -> { // L4
                if (showBuilding.contains(1)) {
                    val t1L4 =
                        jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 5 }
                    t1L4?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T1 4층 features 추가: ${layer.features.toList().size}")
                    }
                }
                if (showBuilding.contains(2)) {
                    val t2L4 =
                        jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 5 }
                    t2L4?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T2 4층 features 추가: ${layer.features.toList().size}")
                    }
                }
                val caL4 =
                    jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 4 }
                caL4?.let {
                    val layer = GeoJsonLayer(null, it.json)
                    featureList.addAll(layer.features.toList())
                    Log.d("층변경", "탑승동 4층 features 추가: ${layer.features.toList().size}")
                }
            }

            7 -> { // L5
                if (showBuilding.contains(2)) {
                    val t2L5 =
                        jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 6 }
                    t2L5?.let {
                        val layer = GeoJsonLayer(null, it.json)
                        featureList.addAll(layer.features.toList())
                        Log.d("층변경", "T2 5층 features 추가: ${layer.features.toList().size}")
                    }
                }
            }
        }

        // An empty list creates no renderer, so after clearGeoJson above the map shows no overlay
        // from this provider.
        if (featureList.isNotEmpty()) {
            // maxGeoJsonZoom 21 overrides the default of 16; requests above zoom 21 are served by
            // enlarging zoom-21 tiles.
            val renderer = GeoJsonTileRenderer(context, featureList, maxGeoJsonZoom = 21)
            // Stored so clearGeoJson can close this renderer's disk cache later.
            tileProviderState.add(renderer)  // 렌더러 추가
            // Cache keys hold only x, y and zoom, and every renderer opens the same tile_cache
            // directory. Without this wipe, tiles drawn for the previous floor would be returned
            // for this one. It runs before addTileOverlay, so no tile can be requested before the
            // wipe.
            renderer.clearDiskCache() // 디스크 캐시 초기화

            // With fadeIn off and transparency 0, tiles appear at once and fully opaque where
            // drawn; their transparent pixels still show the base map.
            val tileOverlay = map.addTileOverlay(
                TileOverlayOptions()
                    .tileProvider(renderer)
                    .fadeIn(false)
                    .transparency(0f)
                    .zIndex(0f)
            )
            // addTileOverlay's result is nullable here, so only a non-null overlay is tracked for
            // removal.
            tileOverlay?.let { tileOverlayList.add(it) }
            Log.d("층변경", "TileProvider 추가, features 수: ${featureList.size}")
        } else {
            Log.d("층변경", "Features 없음, 맵 초기화")
        }
    }


    /**
     * Overlays are removed before caches are closed, so the map stops using a renderer before its
     * disk cache shuts down. With nothing shown, both lists are empty and the call only logs.
     */
    override fun clearGeoJson() {
        tileOverlayList.forEach { it.remove() }  // 모든 오버레이 제거
        tileOverlayList.clear()  // 리스트 초기화
        tileProviderState.forEach { it.closeDiskCache() }
        tileProviderState.clear()  // 렌더러 리스트 초기화
        Log.d("층변경", "TileProvider 초기화 완료")
    }

    /**
     * Serves tiles for a fixed feature list that never changes after construction, so cached tiles
     * stay valid for the renderer's life; a new floor gets a new renderer.
     */
    inner class GeoJsonTileRenderer(
        private val context: Context,
        private val geoJsonFeatures: List<GeoJsonFeature>,
        private val maxGeoJsonZoom: Int = 16
    ) : TileProvider {

        /**
         * Pixel width and height of every generated tile. It is also the scale in latLngToTileXY
         * and the unit of the crop offsets in processTileByteArray.
         */
        private val tileSize = 1024

        // 타일 PNG 바이트 메모리 캐시 (KB 단위)
        private val memoryCache = object : LruCache<String, ByteArray>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
            // Capacity is maxMemory in KB divided by 8, one eighth of the heap; each entry weighs
            // its PNG size in whole KB so both sides use the same unit.
            override fun sizeOf(key: String, value: ByteArray): Int = value.size / 1024
        }

        /**
         * A var because clearDiskCache replaces it with a fresh instance after deleting the old
         * files.
         */
        private var diskCache: DiskLruCache = initializeDiskCache()

        /**
         * Opens or creates tile_cache under the app cache directory with app version 1, one value
         * per entry (index 0, the PNG bytes) and a 200 MB limit, beyond which DiskLruCache evicts
         * the least recently used entries.
         */
        private fun initializeDiskCache(): DiskLruCache {
            return DiskLruCache.open(
                File(context.cacheDir, "tile_cache"),
                1, 1,
                200L * 1024L * 1024L
            )
        }

        /**
         * close must come before delete, which removes the cache's files. The cache is then
         * reopened empty and the memory cache emptied, so neither layer can serve an old tile. Any
         * exception is logged and swallowed, and diskCache keeps whatever instance it held at that
         * point.
         */
        fun clearDiskCache() {
            try {
                synchronized(diskCache) {
                    diskCache.close()
                    diskCache.delete() // 모든 캐시 파일 삭제
                    Log.d("TileProvider", "Disk cache cleared")
                }
                diskCache = initializeDiskCache() // 새로운 캐시 인스턴스 생성
                memoryCache.evictAll() // 메모리 캐시도 초기화
                Log.d("TileProvider", "New disk cache initialized and memory cache cleared")

            } catch (e: Exception) {
                Log.e("TileProvider", "Failed to clear disk cache", e)
            }
        }

        /**
         * Called by clearGeoJson for each renderer being dropped; a failure is only logged.
         */
        fun closeDiskCache() {
            try {
                synchronized(diskCache) { diskCache.close() }
            } catch (e: Exception) {
                Log.e("TileProvider", "Failed to close disk cache", e)
            }
        }

        /**
         * With maxGeoJsonZoom 21, a request for (10, 7, 23) gives scale 2^2 = 4, effective tile
         * (2, 1, 21) and key "2-1-21". A request at zoom 21 or below has scale 1 and uses x, y and
         * zoom unchanged. Every tile inside one zoom-21 tile shares its key, so one rendered tile
         * serves 16 tiles at zoom 23.
         */
        override fun getTile(x: Int, y: Int, zoom: Int): Tile {
            val isAboveMaxZoom = zoom > maxGeoJsonZoom
            val effectiveZoom = minOf(zoom, maxGeoJsonZoom)

            // 타일 스케일 계산
            val scale = 2.0.pow(zoom - effectiveZoom).toInt()
            // Integer division maps each high-zoom tile to its ancestor at effectiveZoom; tile
            // indices are non-negative, so this rounds down.
            val effectiveX = x / scale
            val effectiveY = y / scale
            val cacheKey = "$effectiveX-$effectiveY-$effectiveZoom"


            Log.d("TileProvider", "getTile() called with $x-$y-$zoom → fallback $cacheKey (scale: $scale)")
            // 1. 메모리 캐시 확인
            memoryCache[cacheKey]?.let { cachedTile ->
                Log.d("TileProvider", " Memory cache hit: $cacheKey")
                // A hit still goes through processTileByteArray, so high-zoom requests get their
                // cropped part of the cached base tile.
                return processTileByteArray(cachedTile, x, y, scale)
            }

            // 2. 디스크 캐시 확인
            try {
                // use closes the snapshot even when the block returns early; a read error is
                // logged and falls through to rendering.
                diskCache[cacheKey]?.use { snapshot ->
                    val tileBytes = snapshot.getInputStream(0).readBytes()
                    Log.d("TileProvider", " Disk cache hit: $cacheKey (${tileBytes.size} bytes)")
                    // Copies the disk hit into memory so the next request for this key skips the
                    // disk.
                    memoryCache.put(cacheKey, tileBytes) // 메모리 캐시 업데이트
                    return processTileByteArray(tileBytes, x, y, scale)
                }
            } catch (e: Exception) {
                Log.e("TileProvider", " Disk cache error", e)
            }

            // 3. 캐시 미스시 새로운 타일 생성
            return if (!isAboveMaxZoom) {  // z <= maxGeoJsonZoom 일 때
                // Only reached at or below the cap, where effectiveX, effectiveY and effectiveZoom
                // equal x, y and zoom.
                val bounds = getTileBounds(effectiveX, effectiveY, effectiveZoom)

                // 현재 타일 영역 내의 features만 필터링
                val relevantFeatures = geoJsonFeatures.filter { feature ->
                    isFeatureInBounds(feature, bounds)
                }.sortedBy { it.getProperty("zIndex")?.toIntOrNull() ?: 0 }

                // 새 타일 생성
                val bitmap = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
                // A new ARGB_8888 bitmap starts fully transparent, so areas with no feature let
                // the base map show through.
                val canvas = Canvas(bitmap)

                // Features were sorted ascending by their zIndex property, with a missing or
                // non-integer value counting as 0, so higher values are painted later and sit on
                // top. sortedBy is stable, so ties keep their list order.
                relevantFeatures.forEach { feature ->
                    drawFeatureOnCanvas(feature, canvas, bounds, effectiveZoom)
                }

                // 타일을 바이트 배열로 변환하고 캐시에 저장
                val stream = ByteArrayOutputStream()
                // PNG keeps the transparency; Android ignores the quality argument for this
                // lossless format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val tileBytes = stream.toByteArray()
                // The memory put comes before the disk write, so the tile stays cached in memory
                // even if the disk write fails.
                memoryCache.put(cacheKey, tileBytes)

                try {
                    // edit returns null while another edit of the same key is open; the tile is
                    // then simply not written to disk.
                    diskCache.edit(cacheKey)?.let { editor ->
                        editor.newOutputStream(0).use { output ->
                            output.write(tileBytes)
                        }
                        // Only committed entries become visible to later get calls.
                        editor.commit()
                    }
                } catch (e: Exception) {
                    Log.e("TileProvider", "Disk cache write error", e)
                }

                // scale is always 1 on this branch, so the PNG is returned unchanged.
                processTileByteArray(tileBytes, x, y, scale)
            } else {  // z > maxGeoJsonZoom 일 때
                // maxGeoJsonZoom 타일을 가져와서 스케일링
                val baseScaleTile = getTile(effectiveX, effectiveY, maxGeoJsonZoom)
                // The inner call asks for zoom maxGeoJsonZoom, so it has scale 1 and returns the
                // uncropped base PNG from a cache or from the render branch. That ends the
                // recursion after one step. It also caches the base tile under the same key this
                // call computed, so later requests at this zoom hit memory.
                processTileByteArray(baseScaleTile.data!!, x, y, scale)
            }
        }

        /**
         * Example with scale 4, x 10 and y 7: the base PNG is decoded and stretched to 4096 by
         * 4096 pixels. Because 10 mod 4 is 2 and 7 mod 4 is 3, the 1024-pixel square at (2048,
         * 3072) is cut out. Every call decodes, scales and re-encodes again, and the cropped
         * result is not cached.
         */
        private fun processTileByteArray(tileBytes: ByteArray, x: Int, y: Int, scaleFactor: Int): Tile {
            // 스케일링이 필요없는 경우 (z ≤ maxGeoJsonZoom)
            if (scaleFactor == 1) {
                return Tile(tileSize, tileSize, tileBytes)
            }

            // z > maxGeoJsonZoom일 때의 타일 처리
            val sourceBitmap = BitmapFactory.decodeByteArray(tileBytes, 0, tileBytes.size)

            // 전체 영역을 글로벌 좌표계로 스케일링
            val scaledBitmap = Bitmap.createScaledBitmap(
                sourceBitmap,
                tileSize * scaleFactor,
                tileSize * scaleFactor,
                true
            )

            // 현재 타일 영역만 크롭
            val localX = (x % scaleFactor) * tileSize
            val localY = (y % scaleFactor) * tileSize
            val croppedBitmap = Bitmap.createBitmap(
                scaledBitmap,
                localX,
                localY,
                tileSize,
                tileSize
            )

            // PNG 형식으로 변환하여 반환
            val stream = ByteArrayOutputStream()
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val croppedBytes = stream.toByteArray()

            return Tile(tileSize, tileSize, croppedBytes)
        }


        /**
         * Tile rows grow southward, so row y+1 gives the south edge and column x+1 the east edge.
         * Example at zoom 1 for tile (1, 0): southwest is (0, 0) and northeast is about (85.05,
         * 180).
         */
        private fun getTileBounds(x: Int, y: Int, zoom: Int): LatLngBounds {
            val southwest = tileXYToLatLng(x, y + 1, zoom)
            val northeast = tileXYToLatLng(x + 1, y, zoom)
            return LatLngBounds(southwest, northeast)
        }

        /**
         * Inverse Web Mercator tile formula: longitude is linear in x, and latitude comes from
         * atan(sinh(pi·(1 − 2y/n))). At zoom 1, y = 1 makes the sinh argument 0 and gives the
         * equator.
         */
        private fun tileXYToLatLng(x: Int, y: Int, zoom: Int): LatLng {
            val n = 2.0.pow(zoom)
            val lonDeg = x / n * 360.0 - 180.0
            val latRad = atan(sinh(PI * (1 - 2 * y / n)))
            val latDeg = Math.toDegrees(latRad)
            return LatLng(latDeg, lonDeg)
        }

        /**
         * Only polygons, line strings and collections of them, nested up to two levels, can match.
         * Any other geometry, such as a point, returns false and is therefore never drawn.
         */
        private fun isFeatureInBounds(feature: GeoJsonFeature, bounds: LatLngBounds): Boolean {
            return when (val geom = feature.geometry) {
                is com.google.maps.android.data.geojson.GeoJsonPolygon -> {
                    polygonIntersectsBounds(geom, bounds)
                }

                is com.google.maps.android.data.geojson.GeoJsonLineString -> {
                    lineIntersectsBounds(geom.coordinates, bounds)
                }

                is com.google.maps.android.data.geojson.GeoJsonGeometryCollection -> {
                    geom.geometries.isNotEmpty() && geom.geometries.any {
                        when (it) {
                            is com.google.maps.android.data.geojson.GeoJsonPolygon -> polygonIntersectsBounds(
                                it,
                                bounds
                            )

                            is com.google.maps.android.data.geojson.GeoJsonLineString -> lineIntersectsBounds(
                                it.coordinates,
                                bounds
                            )

                            is com.google.maps.android.data.geojson.GeoJsonGeometryCollection -> it.geometries.any { g ->
                                when (g) {
                                    is com.google.maps.android.data.geojson.GeoJsonPolygon -> polygonIntersectsBounds(
                                        g,
                                        bounds
                                    )

                                    is com.google.maps.android.data.geojson.GeoJsonLineString -> lineIntersectsBounds(
                                        g.coordinates,
                                        bounds
                                    )

                                    else -> false
                                }
                            }

                            else -> false
                        }
                    }
                }

                else -> false
            }
        }

        /**
         * Three tests cover the ways a polygon can meet the rectangle: a vertex inside it, the
         * rectangle inside the polygon, or edges crossing. Only the outer ring is checked, so a
         * hole covering the tile does not exclude it.
         */
        private fun polygonIntersectsBounds(
            geometry: com.google.maps.android.data.geojson.GeoJsonPolygon,
            bounds: LatLngBounds
        ): Boolean {
            // An empty coordinates list or an empty outer ring yields false rather than an
            // exception.
            val ring = geometry.coordinates.firstOrNull() ?: return false
            if (ring.isEmpty()) return false

            // 1) 폴리곤 정점이 bounds 안에 있으면 교차로 판단
            if (ring.any { bounds.contains(it) }) return true

            // 2) bounds의 네 꼭짓점 중 하나라도 폴리곤 안에 있으면 교차
            if (boundsCorners(bounds).any { pointInPolygon(it, ring) }) return true

            // 3) 폴리곤 모서리가 bounds의 변과 교차하면 교차
            if (polygonEdgesIntersectBounds(ring, bounds)) return true

            return false
        }

        /**
         * A single-point line has no segments, so only the contains test can match it.
         */
        private fun lineIntersectsBounds(
            coords: List<LatLng>,
            bounds: LatLngBounds
        ): Boolean {
            if (coords.isEmpty()) return false
            if (coords.any { bounds.contains(it) }) return true
            for (i in 0 until coords.size - 1) {
                if (segmentIntersectsBounds(coords[i], coords[i + 1], bounds)) return true
            }
            return false
        }

        /**
         * The modulo wraps the last vertex back to the first, closing the ring even when its last
         * point does not repeat the first.
         */
        private fun polygonEdgesIntersectBounds(ring: List<LatLng>, bounds: LatLngBounds): Boolean {
            if (ring.size < 2) return false
            for (i in ring.indices) {
                val a = ring[i]
                val b = ring[(i + 1) % ring.size]
                if (segmentIntersectsBounds(a, b, bounds)) return true
            }
            return false
        }

        /**
         * Callers test the corners with any, so their order does not matter.
         */
        private fun boundsCorners(bounds: LatLngBounds): List<LatLng> {
            val sw = bounds.southwest
            val ne = bounds.northeast
            return listOf(
                LatLng(sw.latitude, sw.longitude),
                LatLng(sw.latitude, ne.longitude),
                LatLng(ne.latitude, sw.longitude),
                LatLng(ne.latitude, ne.longitude)
            )
        }

        /**
         * Treats longitude and latitude degrees as flat x and y and tests the segment against each
         * side of the rectangle. The endpoint check comes first, so a segment lying wholly inside
         * also counts.
         */
        private fun segmentIntersectsBounds(a: LatLng, b: LatLng, bounds: LatLngBounds): Boolean {
            // 한쪽 끝이 bounds 내부면 확실히 교차
            if (bounds.contains(a) || bounds.contains(b)) return true

            val sw = bounds.southwest
            val ne = bounds.northeast

            // bounds의 네 변으로 정의된 사각형 엣지
            val nw = LatLng(ne.latitude, sw.longitude)
            val se = LatLng(sw.latitude, ne.longitude)

            // 사각형의 네 변과 교차 검사
            val intersectsSouth = segmentsIntersect(a, b, sw, se)
            val intersectsEast = segmentsIntersect(a, b, se, ne)
            val intersectsNorth = segmentsIntersect(a, b, ne, nw)
            val intersectsWest = segmentsIntersect(a, b, nw, sw)

            return intersectsSouth || intersectsEast || intersectsNorth || intersectsWest
        }

        /**
         * Ray casting: a ray runs east from the point, and each edge that straddles the point's
         * latitude and crosses that ray flips inside, so an odd count means inside. j trails i by
         * one, so the first edge visited is (last, first).
         */
        private fun pointInPolygon(point: LatLng, polygon: List<LatLng>): Boolean {
            var inside = false
            var j = polygon.lastIndex
            for (i in polygon.indices) {
                val xi = polygon[i].longitude
                val yi = polygon[i].latitude
                val xj = polygon[j].longitude
                val yj = polygon[j].latitude

                // The first clause keeps only edges that straddle the point's latitude; the second
                // computes the edge's longitude at that latitude and checks that it lies east of
                // the point.
                val intersects = ((yi > point.latitude) != (yj > point.latitude)) &&
                        (point.longitude < (xj - xi) * (point.latitude - yi) / ((yj - yi).takeIf { it != 0.0 } ?: 1e-12) + xi)
                if (intersects) inside = !inside
                j = i
            }
            return inside
        }

        // 작은 선분 교차 판정 (2D)
        private fun segmentsIntersect(p1: LatLng, p2: LatLng, q1: LatLng, q2: LatLng): Boolean {
            // Two segments cross when each one's endpoints lie on opposite sides of the other. The
            // collinear cases below then use onSegment, so touching or overlapping segments also
            // count.
            val o1 = orientation(p1, p2, q1)
            val o2 = orientation(p1, p2, q2)
            val o3 = orientation(q1, q2, p1)
            val o4 = orientation(q1, q2, p2)

            // 일반 교차
            if (o1 != o2 && o3 != o4) return true

            // 일부 특수 케이스(콜리니어) 처리
            if (o1 == 0 && onSegment(p1, q1, p2)) return true
            if (o2 == 0 && onSegment(p1, q2, p2)) return true
            if (o3 == 0 && onSegment(q1, p1, q2)) return true
            if (o4 == 0 && onSegment(q1, p2, q2)) return true

            return false
        }

        /**
         * Sign of the cross product of ab and bc, with longitude as x and latitude as y; values
         * within 1e-12 of zero count as collinear. Example: a (0,0), b (1,0), c (1,1) gives 1·1 −
         * 0·0 = 1, so code 1. The codes 1 and 2 only need to differ from each other.
         */
        private fun orientation(a: LatLng, b: LatLng, c: LatLng): Int {
            val value =
                (b.longitude - a.longitude) * (c.latitude - b.latitude) - (b.latitude - a.latitude) * (c.longitude - b.longitude)
            return when {
                value > 1e-12 -> 1 // 반시계방향
                value < -1e-12 -> 2 // 시계방향
                else -> 0 // 콜리니어
            }
        }

        /**
         * Checks that b lies in the bounding box of a and c, widened by 1e-12. This only means b
         * is on the segment when the three points are already collinear, which is how
         * segmentsIntersect uses it.
         */
        private fun onSegment(a: LatLng, b: LatLng, c: LatLng): Boolean {
            return b.longitude <= maxOf(a.longitude, c.longitude) + 1e-12 &&
                    b.longitude >= minOf(a.longitude, c.longitude) - 1e-12 &&
                    b.latitude <= maxOf(a.latitude, c.latitude) + 1e-12 &&
                    b.latitude >= minOf(a.latitude, c.latitude) - 1e-12
        }


        /**
         * zoom is effectiveZoom, at most maxGeoJsonZoom, and only polygons use it. Collections are
         * drawn one level deep. A collection nested inside a collection reaches the skip branch
         * even though isFeatureInBounds can accept it.
         */
        private fun drawFeatureOnCanvas(
            feature: GeoJsonFeature,
            canvas: Canvas,
            bounds: LatLngBounds,
            zoom: Int
        ) {
            Log.d("TileFeature", "Processing feature: ${feature.getProperty("groupName")}")

            when (val geometry = feature.geometry) {
                is com.google.maps.android.data.geojson.GeoJsonGeometryCollection -> {
                    geometry.geometries.forEach { subGeometry ->
                        when (subGeometry) {
                            is com.google.maps.android.data.geojson.GeoJsonPolygon -> {
                                drawPolygonOnCanvas(subGeometry, canvas, bounds, feature, zoom)
                            }

                            is com.google.maps.android.data.geojson.GeoJsonLineString -> {
                                drawLineStringOnCanvas(subGeometry, canvas, bounds, feature, zoom)
                            }

                            else -> {
                                Log.d("TileFeature", "Skipping unsupported geometry: ${subGeometry.geometryType}")
                            }
                        }
                    }
                }
                is com.google.maps.android.data.geojson.GeoJsonPolygon -> {
                    drawPolygonOnCanvas(geometry, canvas, bounds, feature, zoom)
                }

                is com.google.maps.android.data.geojson.GeoJsonLineString -> {
                    drawLineStringOnCanvas(geometry, canvas, bounds, feature, zoom)
                }

                else -> {
                    Log.d("TileFeature", "Unsupported geometry type: ${feature.geometry.geometryType}")
                }
            }
        }

        /**
         * Width and colour come from the feature's GeoJSON properties. A stroke-width that is not
         * a number makes toFloat throw NumberFormatException. The width is in tile pixels and does
         * not change with zoom.
         */
        private fun drawLineStringOnCanvas(
            geometry: com.google.maps.android.data.geojson.GeoJsonLineString,
            canvas: Canvas,
            bounds: LatLngBounds,
            feature: GeoJsonFeature,
            zoom: Int
        ) {
            val path = Path()
            val paint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = if (feature.hasProperty("stroke-width")) {
                    feature.getProperty("stroke-width").toFloat()
                } else {
                    2f
                }

                // Both stroke and stroke-opacity must be present and the text "null" is rejected;
                // otherwise the line is opaque black.
                color = if (feature.hasProperty("stroke") && feature.hasProperty("stroke-opacity")
                    && feature.getProperty("stroke") != "null"
                ) {
                    val colorString = feature.getProperty("stroke")
                    val alpha = feature.getProperty("stroke-opacity").toFloat()
                    parseColorWithAlpha(colorString, alpha)
                } else {
                    parseColorWithAlpha("#000000", 1f) // 검은색 반환
                }
            }

            // Coordinates outside bounds map outside 0..1024 and the canvas clips them, so a line
            // crossing tile edges is drawn in pieces across neighbouring tiles.
            geometry.coordinates.let { coords ->
                if (coords.isNotEmpty()) {
                    val firstPoint = latLngToTileXY(coords[0], bounds)
                    path.moveTo(firstPoint.x, firstPoint.y)

                    for (i in 1 until coords.size) {
                        val point = latLngToTileXY(coords[i], bounds)
                        path.lineTo(point.x, point.y)
                    }

                    canvas.drawPath(path, paint)
                }
            }
        }

        /**
         * Every ring, holes included, goes into one path, which is filled first and then stroked
         * so the outline lies over the fill.
         */
        private fun drawPolygonOnCanvas(
            geometry: com.google.maps.android.data.geojson.GeoJsonPolygon,
            canvas: Canvas,
            bounds: LatLngBounds,
            feature: GeoJsonFeature,
            zoom: Int
        ) {
            val path = Path()
            // zoom is the effective zoom, so with maxGeoJsonZoom 21 this is true for 19, 20 and
            // 21.
            val isAboveMaxGeoJsonZoom = zoom > 18
            // An exact, case-sensitive match, so "#FFFFFF" does not count as white.
            val isWhiteFill = feature.getProperty("fill") == "#ffffff" || feature.getProperty("fill") == "#ffffffff"

            // In this branch rings of two or fewer points are skipped; the other branch draws
            // them.
            if (isAboveMaxGeoJsonZoom && isWhiteFill) {
                // z18 초과의 흰색 채우기 폴리곤은 점이 3개 이상인 링만 그림
                geometry.coordinates.forEach { ring ->
                    if (ring.size > 2) {
                        val firstPoint = latLngToTileXY(ring[0], bounds)
                        path.moveTo(firstPoint.x, firstPoint.y)

                        for (i in 1 until ring.size) {
                            val point = latLngToTileXY(ring[i], bounds)
                            path.lineTo(point.x, point.y)
                        }
                        path.close()
                    }
                }
            } else {
                // Draw polygon normally
                geometry.coordinates.forEach { ring ->
                    ring.forEachIndexed { index, latLng ->
                        val point = latLngToTileXY(latLng, bounds)
                        if (index == 0) {
                            path.moveTo(point.x, point.y)
                        } else {
                            path.lineTo(point.x, point.y)
                        }
                    }
                    path.close()
                }
            }

            val fillPaint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.FILL
                // Fill needs both fill and fill-opacity and rejects the text "null"; otherwise the
                // alpha is 0 and only the outline shows.
                color = if (feature.hasProperty("fill") && feature.hasProperty("fill-opacity")
                    && feature.getProperty("fill") != "null"
                ) {
                    val colorString = feature.getProperty("fill")
                    val alpha = feature.getProperty("fill-opacity").toFloat()
                    parseColorWithAlpha(colorString, alpha)
                } else {
                    parseColorWithAlpha("#ffffff", 0f)
                }
            }

            canvas.drawPath(path, fillPaint)

            val strokePaint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                // Same property rules and defaults as drawLineStringOnCanvas, so lines and polygon
                // outlines share one style scheme.
                strokeWidth = if (feature.hasProperty("stroke-width")) {
                    feature.getProperty("stroke-width").toFloat()
                } else {
                    2f
                }

                color = if (feature.hasProperty("stroke") && feature.hasProperty("stroke-opacity")
                    && feature.getProperty("stroke") != "null"
                ) {
                    val colorString = feature.getProperty("stroke")
                    val alpha = feature.getProperty("stroke-opacity").toFloat()
                    parseColorWithAlpha(colorString, alpha)
                } else {
                    parseColorWithAlpha("#000000", 1f)
                }
            }

            canvas.drawPath(path, strokePaint)
        }

        /**
         * A linear mapping: longitude from the west edge gives x from 0 to tileSize, and latitude
         * is flipped so the north edge is y 0. A point halfway between the west and east edges
         * gets x 512. Inside the tile, latitude is interpolated linearly rather than through the
         * Mercator formula.
         */
        private fun latLngToTileXY(latLng: LatLng, bounds: LatLngBounds): PointF {
            val x = ((latLng.longitude - bounds.southwest.longitude) /
                    (bounds.northeast.longitude - bounds.southwest.longitude) * tileSize).toFloat()

            val y = (1 - (latLng.latitude - bounds.southwest.latitude) /
                    (bounds.northeast.latitude - bounds.southwest.latitude)) * tileSize

            return PointF(x, y.toFloat())
        }

        /**
         * Only "#RRGGBB" and "#AARRGGBB" are accepted, and any other length throws. The colour's
         * own alpha digits are ignored. Alpha 0..1 is scaled to 0..255,
         * so "#ff8800" with 0.5 gives argb(127, 255, 136, 0).
         */
        private fun parseColorWithAlpha(colorString: String, alpha: Float): Int {
            if ((colorString.length != 7 && colorString.length != 9) || !colorString.startsWith("#")) {
                throw IllegalArgumentException("Invalid color string format")
            }

            // Parsed as Long because "ffffffff" is 4294967295, above Int.MAX_VALUE. toInt keeps
            // the low 32 bits, and red, green and blue are read from the low 24, which is why the
            // colour's alpha digits play no part.
            val colorValue = colorString.substring(1).toLong(16).toInt()
            return Color.argb(
                (alpha * 255).toInt(),
                Color.red(colorValue),
                Color.green(colorValue),
                Color.blue(colorValue)
            )
        }
    }
}
