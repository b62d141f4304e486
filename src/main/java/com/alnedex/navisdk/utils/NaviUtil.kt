/*
 * Stateless helpers for latitude/longitude points: straight-line distance and bearing through
 * Android Location, per-component LatLng arithmetic, corner-cutting smoothing of a polyline, and a
 * closed-form ellipsoid distance. No state is shared, so any function can be called in any order;
 * gpsDistance2D relies on Angle_gap_abs to keep the longitude gap within 180 degrees.
 */
package com.alnedex.navisdk.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng

object NaviUtil {


    /**
     * Builds two throwaway Location objects and returns distanceTo in meters, widened from Float
     * to Double.
     */
    fun calcDistance(lat0: Double, lon0: Double, lat1: Double, lon1: Double): Double {
        val startPoint = Location("start").apply {
            latitude = lat0
            longitude = lon0
        }
        val endPoint = Location("end").apply {
            latitude = lat1
            longitude = lon1
        }
        return startPoint.distanceTo(endPoint).toDouble()
    }

    /**
     * bearingTo gives the initial bearing in degrees east of true north, about -180 to 180.
     */
    fun calculateDegree(src_lat: Double, src_lng: Double, dest_lat: Double, dest_lng: Double): Float {
        val startPoint = Location("start").apply {
            latitude = src_lat
            longitude = src_lng
        }

        val endPoint = Location("end").apply {
            latitude = dest_lat
            longitude = dest_lng
        }
        return startPoint.bearingTo(endPoint)
    }

    /**
     * These operators work on raw degrees per component, with no wrapping past ±180 longitude and
     * no latitude clamp.
     */
    operator fun LatLng.plus(other: LatLng): LatLng {
        return LatLng(latitude + other.latitude, longitude + other.longitude)
    }

    operator fun LatLng.minus(other: LatLng): LatLng {
        return LatLng(latitude - other.latitude, longitude - other.longitude)
    }

    operator fun LatLng.times(scalar: Double): LatLng {
        return LatLng(latitude * scalar, longitude * scalar)
    }
    private fun extendPoints(points: List<LatLng>): List<LatLng> {
        // 점이 2개 미만이면 연장 없이 리턴
        if (points.size < 2) return points

        val n = points.size
        val start = points[0]
        val secondStart = points[1]
        val end = points[n - 1]
        val secondEnd = points[n - 2]

        // 가상의 시작, 끝 점 만들기
        val connectextraPointStart = LatLng(
            2 * start.latitude - secondStart.latitude,
            2 * start.longitude - secondStart.longitude
        )

        val connectextraPointEnd = LatLng(
            2 * end.latitude - secondEnd.latitude,
            2 * end.longitude - secondEnd.longitude
        )

        // 새 리스트 반환
        return listOf(connectextraPointStart) + points + listOf(connectextraPointEnd)
    }

    /**
     * Each pass cuts every segment at its 1/4 and 3/4 points and keeps both endpoints, so n points
     * become 2n; for example, 2 points after 5 passes give 64. Zero or negative iterations return
     * the input unchanged.
     */
    fun chaikinSmooth(points: List<LatLng>, iterations: Int = 5): List<LatLng> {
        if (points.size < 2) return points

        var newPoints = points
        repeat(iterations) {
            val smoothed = mutableListOf<LatLng>()
            smoothed.add(newPoints.first()) // 시작점 유지

            for (i in 0 until newPoints.size - 1) {
                val p0 = newPoints[i]
                val p1 = newPoints[i + 1]

                val q = LatLng(
                    0.75 * p0.latitude + 0.25 * p1.latitude,
                    0.75 * p0.longitude + 0.25 * p1.longitude
                )

                val r = LatLng(
                    0.25 * p0.latitude + 0.75 * p1.latitude,
                    0.25 * p0.longitude + 0.75 * p1.longitude
                )

                smoothed.add(q)
                smoothed.add(r)
            }
            smoothed.add(newPoints.last()) // 끝점 유지
            newPoints = smoothed
        }

        return newPoints
    }

    // 두 위도, 경도값간의 거리
    fun gpsDistance2D(G1: LatLng, G2: LatLng): Double {
        val a = 6378137.0 // WGS84 장반경
        val ratio = 0.9966471893352525 // WGS84 단반경 / 장반경
        val rL1 = Math.atan(Math.tan(Math.toRadians(G1.latitude)) * ratio) // 보조 위도
        val rL2 = Math.atan(ratio * Math.tan(Math.toRadians(G2.latitude))) // 보조 위도
        val rFL = Math.toRadians(Angle_gap_abs(G1.longitude, G2.longitude)) // 경도의 각 차이
        val rScale = Math.sqrt(
            1.0 - 0.00167359499753533 * (Math.cos(rL1) + Math.cos(rL2)) * (Math.cos(rL1) + Math.cos(rL2))
        )
        val rLambda = rFL / rScale
        val rSin = Math.sqrt(
            (Math.cos(rL2) * Math.sin(rLambda)) * (Math.cos(rL2) * Math.sin(rLambda)) +
                    ((Math.cos(rL1) * Math.sin(rL2)) - (Math.sin(rL1) * Math.cos(rL2) * Math.cos(rLambda))) *
                    ((Math.cos(rL1) * Math.sin(rL2)) - (Math.sin(rL1) * Math.cos(rL2) * Math.cos(rLambda)))
        )
        val rCos = Math.sin(rL1) * Math.sin(rL2) + Math.cos(rL1) * Math.cos(rL2) * Math.cos(rLambda)
        // atan2 of the sine and cosine parts gives the central angle in 0..π without the precision
        // loss of acos near 0 or π.
        val rH = Math.atan2(rSin, rCos)
        val rD = rScale * a * rH
        return rD
    }

    // 180경계부분 처리 계산
    fun Angle_gap_abs(rAngle1: Double, rAngle2: Double): Double {
        val AngleGap = Math.abs(rAngle2 - rAngle1)
        return Math.min(AngleGap, 360 - AngleGap)
    }
}
