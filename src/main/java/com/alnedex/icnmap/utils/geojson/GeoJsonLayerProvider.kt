/*
 * Rebuilds the GeoJSON overlays on a GoogleMap for one selected floor. changeGeoJson first removes
 * the current layers through clearGeoJson, then picks GeoJsonInfo entries by building id and
 * per-building layer index according to the floor and the shown buildings, and wraps each one in a
 * GeoJsonLayer. The private setFeatureStyle extension then styles every feature from its GeoJSON
 * properties and adds any layer not yet on the map. The snapshot list is the only state, shared by
 * both public methods, so each call replaces the previous floor's layers.
 */
package com.alnedex.icnmap.utils.geojson

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import com.alnedex.icnmap.utils.Terminal
import com.alnedex.navisdk.data.GeoJsonInfo

class GeoJsonLayerProvider : GeoJsonProvider {

    /**
     * Holds every layer created for the current floor; clearGeoJson can only remove layers that
     * are tracked here.
     */
    private val geoJsonLayer = mutableStateListOf<GeoJsonLayer>()

    override fun changeGeoJson(currentFloor: Int, showBuilding: List<Int>, jsonList: List<GeoJsonInfo>, map: GoogleMap, context: Context?) {
        Log.d("ThreadCheck", "현재 스레드 ID: ${Thread.currentThread().name}")
        Log.d("층변경","GeoJSON Layer 변경 시작")
        // Old layers must go first, or repeated floor changes would stack overlays on the map.
        clearGeoJson()

        // Each floor maps to a different layer index per building; for example, floor 3 uses T1
        // index 2, T2 index 2 and CA index 1. A floor outside 0..7 matches no branch, so the map
        // is left with no layers.
        when(currentFloor){
            0 ->{
                if(showBuilding.contains(1)){
                    // find takes the first match, so duplicate entries for one building and index
                    // add a single layer, and no match adds nothing.
                    val json = jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 0 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
            }
            1 ->{
                if(showBuilding.contains(1)){
                    val json = jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 1 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                if(showBuilding.contains(2)){
                    val json = jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 0 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                // The CA entry is not gated by showBuilding; it is added whenever a matching entry
                // exists.
                val json = jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 0 }
                json?.let {
                    geoJsonLayer.add(GeoJsonLayer(map, it.json))
                }
            }
            2 ->{
                if(showBuilding.contains(2)){
                    val json = jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 1 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
            }
            3 ->{
                if(showBuilding.contains(1)){
                    val json = jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 2 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                if(showBuilding.contains(2)){
                    val json = jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 2 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                val json = jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 1 }
                json?.let {
                    geoJsonLayer.add(GeoJsonLayer(map, it.json))
                }
                // On this floor, every entry whose building id is 4, 5 or 6 is added, with no
                // layer index or showBuilding check.
                jsonList.filter { it.buildingId == 4 || it.buildingId == 5 || it.buildingId == 6 }.forEach {
                    geoJsonLayer.add(GeoJsonLayer(map, it.json))
                }
            }
            4 ->{
                if(showBuilding.contains(1)){
                    val json = jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 3 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                if(showBuilding.contains(2)){
                    val json = jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 3 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                val json = jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 2 }
                json?.let {
                    geoJsonLayer.add(GeoJsonLayer(map, it.json))
                }
            }
            5 ->{
                if(showBuilding.contains(1)){
                    val json = jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 4 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                if(showBuilding.contains(2)){
                    val json = jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 4 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                val json = jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 3 }
                json?.let {
                    geoJsonLayer.add(GeoJsonLayer(map, it.json))
                }
            }
            6 ->{
                if(showBuilding.contains(1)){
                    val json = jsonList.find { it.buildingId == Terminal.T1.id && it.buildingLayerIdx == 5 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                if(showBuilding.contains(2)){
                    val json = jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 5 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
                val json = jsonList.find { it.buildingId == Terminal.CA.id && it.buildingLayerIdx == 4 }
                json?.let {
                    geoJsonLayer.add(GeoJsonLayer(map, it.json))
                }
            }
            7 ->{
                if(showBuilding.contains(2)){
                    val json = jsonList.find { it.buildingId == Terminal.T2.id && it.buildingLayerIdx == 6 }
                    json?.let {
                        geoJsonLayer.add(GeoJsonLayer(map, it.json))
                    }
                }
            }
        }
        // Styling runs once, after all of the floor's layers are collected; layers that are not
        // yet on the map are added inside this call.
        geoJsonLayer.setFeatureStyle()
        Log.d("층변경","GeoJSON Layer 변경 완료")
    }

    override fun clearGeoJson() {
        // Each layer is taken off the map before the list is cleared; otherwise the overlays would
        // stay drawn with no reference left to remove them.
        geoJsonLayer.forEach {
            it.removeLayerFromMap()
        }
        geoJsonLayer.clear()
        Log.d("층변경","GeoJSON Layer 초기화 완료")
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun SnapshotStateList<GeoJsonLayer>.setFeatureStyle() {
        val updatedLayers = this.map { layer ->
            layer.features.forEach { feature ->
                val polygonStyle = GeoJsonPolygonStyle()
                val lineStringStyle = GeoJsonLineStringStyle()

                try {
                    // A missing stroke, or the literal text "null", falls back to black. Any
                    // exception from parsing sets opaque black. For example, "#ff0000" with
                    // opacity "0.5" gives red at alpha 127.
                    val strokeColor = feature.getProperty("stroke")?.takeIf { it != "null" } ?: "#000000"
                    val strokeOpacity = feature.getProperty("stroke-opacity")?.toFloatOrNull() ?: 1.0f
                    polygonStyle.strokeColor = parseColorWithAlpha(strokeColor, strokeOpacity)
                } catch (_: Exception) {
                    polygonStyle.strokeColor = Color.BLACK
                }
                // Line strings reuse the polygon stroke colour, including its fallback.
                lineStringStyle.color = polygonStyle.strokeColor
                try {
                    val fillColor = feature.getProperty("fill")?.takeIf { it != "null" } ?: "#ffffff"
                    // Fill opacity defaults to 0, so a feature that has a fill but no fill-opacity
                    // is drawn fully transparent.
                    val fillOpacity = feature.getProperty("fill-opacity")?.toFloatOrNull() ?: 0.0f
                    polygonStyle.fillColor = parseColorWithAlpha(fillColor, fillOpacity)
                } catch (_: Exception) {
                    polygonStyle.fillColor = Color.TRANSPARENT
                }
                // The "index" property sets the z-order for both polygon and line geometry; a
                // missing or non-numeric value gives 0.
                polygonStyle.zIndex = feature.getProperty("index")?.toFloatOrNull() ?: 0f
                lineStringStyle.zIndex = polygonStyle.zIndex
                // A missing or non-numeric stroke-width gives 2 for both the polygon outline and
                // the line width.
                polygonStyle.strokeWidth = feature.getProperty("stroke-width")?.toFloatOrNull() ?: 2.0f
                lineStringStyle.width = feature.getProperty("stroke-width")?.toFloatOrNull() ?: 2.0f

                // Features are made non-clickable, so taps pass through the overlays.
                polygonStyle.isClickable = false
                lineStringStyle.isClickable = false

                feature.polygonStyle = polygonStyle
                feature.lineStringStyle = lineStringStyle
            }
            // The isLayerOnMap check keeps a layer from being added to the map twice.
            if (!layer.isLayerOnMap()) layer.addLayerToMap()
            layer
        }
        // Refilling the list with the same layer objects replaces its contents as a snapshot
        // change that observers can see.
        this.clear() // 기존 데이터 제거
        this.addAll(updatedLayers) // 수정된 데이터로 다시 추가
        Log.d("층변경","Feature 스타일 적용 완료")
    }

    private fun parseColorWithAlpha(colorString: String, alpha: Float): Int {
        // Only the "#RRGGBB" form is accepted; "#RGB" or "#AARRGGBB" throws
        // IllegalArgumentException, and non-hex digits make toInt throw. The callers' try blocks
        // catch both.
        require(colorString.length == 7 && colorString.startsWith("#")) { "Invalid color string format" }

        // For "#3366cc" the value is 0x3366CC, and the red, green and blue bytes come out as 51,
        // 102 and 204.
        val colorValue = colorString.substring(1).toInt(16) // Remove '#' and parse as hexadecimal
        val red = Color.red(colorValue)
        val green = Color.green(colorValue)
        val blue = Color.blue(colorValue)
        // Opacity is scaled to 0..255 and truncated, so 0.5 gives 127 and 1.0 gives 255.
        val a = (alpha * 255).toInt()

        return Color.argb(a, red, green, blue)
    }
}
