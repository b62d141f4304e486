/*
 * Keeps map markers in a point quadtree over a latitude/longitude rectangle, placed by each
 * PathItem's position, so the markers inside an area can be collected. insert fills a node up to
 * its capacity, then calls subdivide once and sends later markers to the first child quadrant that
 * contains them. query walks the node and every child, adding markers whose position is inside the
 * requested range.
 */
package com.alnedex.icnmap.utils

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.alnedex.navisdk.dijkstra.data.PathItem

class QuadTreeNode(
    private val bounds: LatLngBounds,
    private val capacity: Int = 8
) {
    /**
     * Markers kept at this node stay here after subdivision; only markers inserted after the node
     * is full go down to children.
     */
    private val markers: MutableList<Pair<Marker, PathItem>> = mutableListOf()
    private var divided = false
    /**
     * Children stay null until subdivide runs; divided becomes true only after all four exist,
     * which the !! calls in insert and query rely on.
     */
    private var northEast: QuadTreeNode? = null
    private var northWest: QuadTreeNode? = null
    private var southEast: QuadTreeNode? = null
    private var southWest: QuadTreeNode? = null

    fun insert(markerPair: Pair<Marker, PathItem>): Boolean {
        // Containment is checked on the PathItem position, not the Marker's own position; a false
        // return lets the parent try the next quadrant.
        if (!bounds.contains(markerPair.second.pathItemPosition)) return false

        if (markers.size < capacity) {
            markers.add(markerPair)
            return true
        }

        if (!divided) subdivide()

        // The short-circuit order NW, NE, SW, SE means a point on a shared edge goes into the
        // first quadrant that contains it.
        return northWest!!.insert(markerPair) ||
                northEast!!.insert(markerPair) ||
                southWest!!.insert(markerPair) ||
                southEast!!.insert(markerPair)
    }

    fun LatLngBounds.intersects(other: LatLngBounds): Boolean {
        // Southwest, Northeast 좌표
        val sw1 = southwest
        val ne1 = northeast
        val sw2 = other.southwest
        val ne2 = other.northeast

        // 경도 정규화
        val swLng1 = normalizeLongitude(sw1.longitude)
        val neLng1 = normalizeLongitude(ne1.longitude)
        val swLng2 = normalizeLongitude(sw2.longitude)
        val neLng2 = normalizeLongitude(ne2.longitude)

        // 위도 교차 체크
        val latIntersects = sw1.latitude <= ne2.latitude && ne1.latitude >= sw2.latitude

        // 경도 교차 체크 (180 라인 처리 포함)
        val lngIntersects = when {
            swLng1 <= neLng1 && swLng2 <= neLng2 -> {
                // 둘 다 180 라인을 건너지 않음
                swLng1 <= neLng2 && neLng1 >= swLng2
            }
            else -> {
                // 180 라인 처리
                (swLng1 <= neLng2 + 360.0) || (neLng1 >= swLng2 - 360.0)
            }
        }

        return latIntersects && lngIntersects
    }

    private fun normalizeLongitude(longitude: Double): Double {
        // Kotlin's % keeps the sign of the dividend, so the value lies in (-360, 360) before
        // shifting; for example, 190 becomes -170 and -190 becomes 170.
        var normalized = longitude % 360.0
        if (normalized > 180.0) normalized -= 360.0
        if (normalized < -180.0) normalized += 360.0
        return normalized
    }

    fun query(
        range: LatLngBounds,
        found: MutableList<Pair<Marker, PathItem>>
    ) {
        // 교차 여부는 계산만 하고 탐색 범위를 줄이지 않음
        bounds.intersects(range)

        // 이 사각형이 가진 마커들을 체크
        for (marker in markers) {
            // found is only appended to, never cleared, so the caller supplies it. Results come in
            // order: this node, then the NW, NE, SW and SE subtrees.
            if (range.contains(marker.second.pathItemPosition)) {
                found.add(marker)
            }
        }

        // 하위 사각형들을 재귀적으로 체크
        if (divided) {
            northWest!!.query(range, found)
            northEast!!.query(range, found)
            southWest!!.query(range, found)
            southEast!!.query(range, found)
        }
    }

    private fun subdivide() {
        val midLat = (bounds.northeast.latitude + bounds.southwest.latitude) / 2
        val midLng = (bounds.northeast.longitude + bounds.southwest.longitude) / 2

        // Children are built with the default capacity of 8, whatever this node's capacity is.
        northWest = QuadTreeNode(
            LatLngBounds(
                LatLng(midLat, bounds.southwest.longitude),
                LatLng(bounds.northeast.latitude, midLng)
            ))

        northEast = QuadTreeNode(
            LatLngBounds(
                LatLng(midLat, midLng),
                LatLng(bounds.northeast.latitude, bounds.northeast.longitude)
            ))

        southWest = QuadTreeNode(
            LatLngBounds(
                LatLng(bounds.southwest.latitude, bounds.southwest.longitude),
                LatLng(midLat, midLng)
            ))

        southEast = QuadTreeNode(
            LatLngBounds(
                LatLng(bounds.southwest.latitude, midLng),
                LatLng(midLat, bounds.northeast.longitude)
            ))

        divided = true
    }
}
