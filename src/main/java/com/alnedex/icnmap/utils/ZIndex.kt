/*
 * Map drawing order per layer; PolyLine2 sits just above PolyLine, and both sit below every
 * marker.
 */
package com.alnedex.icnmap.utils

// 값이 높을수록 우선
enum class ZIndex(val index: Float) {
    HighlightMarker(10001f),
    LocationMarker(10000f),
    POIMarker(9999f),
    PolyLine(9000f),
    PolyLine2(9001f)
}
