/*
 * Tests whether a geographic point lies inside or on the edge of a four-vertex polygon, using a
 * built-in quadrilateral when none is given. Vertex longitudes are first shifted by multiples of
 * 360 to within 180 degrees of the point, so a shape across the antimeridian is tested in one
 * continuous range. Any edge containing the point then returns true; otherwise an even-odd ray
 * cast decides.
 */
package com.alnedex.icnmap.utils

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object GeoContains {
    private const val EPS = 1e-12

    @JvmStatic
    fun contains(
        point: LatLng,
        inQuad: List<LatLng> = listOf(                                      // default param
            LatLng(37.4775047, 126.3909040),
            LatLng(37.4992809, 126.4469949),
            LatLng(37.4728496, 126.4731703),
            LatLng(37.4412200, 126.4086000)
        )
    ): Boolean {

        // Any other vertex count throws, so this is not a general polygon test.
        if (inQuad.size != 4) throw IllegalArgumentException("quad must have exactly 4 vertices")

        // For example, a vertex at 179.9 with the point at -179.9 becomes -180.1, which keeps the
        // edge 0.2 degrees long.
        val poly = unwrapLongitudes(inQuad, point.longitude)
        val unwrappedRef = unwrapLongitude(point.longitude, point.longitude)
        val p = LatLng(point.latitude, unwrappedRef)

        for (i in poly.indices) {
            val a = poly[i]
            val b = poly[(i + 1) % poly.size]
            if (isPointOnSegment(p, a, b)) return true                 // 변 위 → 포함
        }

        var inside = false
        var j = poly.size - 1
        for (i in poly.indices) {
            val xi = poly[i].longitude; val yi = poly[i].latitude
            val xj = poly[j].longitude; val yj = poly[j].latitude
            // An edge counts only if exactly one of its ends lies above the point, so horizontal
            // edges never count and the division below never has a zero denominator.
            val crosses = (yi > p.latitude) != (yj > p.latitude)
            if (crosses) {
                val xIntersect =
                    xi + (p.latitude - yi) * (xj - xi) / (yj - yi)
                if (p.longitude < xIntersect) inside = !inside
            }
            j = i
        }
        return inside
    }

    private fun isPointOnSegment(p: LatLng, a: LatLng, b: LatLng): Boolean {
        val cross =
            (b.longitude - a.longitude) * (p.latitude - a.latitude) -
                    (b.latitude  - a.latitude)  * (p.longitude - a.longitude)
        if (abs(cross) > EPS) return false

        val minLon = min(a.longitude, b.longitude) - EPS
        val maxLon = max(a.longitude, b.longitude) + EPS
        val minLat = min(a.latitude,  b.latitude)  - EPS
        val maxLat = max(a.latitude,  b.latitude)  + EPS

        return p.longitude in minLon..maxLon && p.latitude in minLat..maxLat
    }

    private fun unwrapLongitudes(polygon: List<LatLng>, referenceLon: Double): List<LatLng> =
        polygon.map { LatLng(it.latitude, unwrapLongitude(it.longitude, referenceLon)) }

    private fun unwrapLongitude(lon: Double, referenceLon: Double): Double {
        var r = lon
        while (r - referenceLon > 180.0) r -= 360.0
        while (r - referenceLon < -180.0) r += 360.0
        return r
    }
}
