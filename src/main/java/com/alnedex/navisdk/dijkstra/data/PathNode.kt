/*
 * Holds one node for the Dijkstra search. Its id, name, point, type and floor are fixed, while
 * distance, time, remaining values, index and the visited and same-floor flags are vars that are
 * meant to be changed in place.
 */
package com.alnedex.navisdk.dijkstra.data

import com.google.android.gms.maps.model.LatLng

/**
 * 다익스트라 알고리즘에 필요한 정보를 가진 데이터 클래스 : [PathNode]
 */
data class PathNode(
    val id: Int,
    val name: String,
    val point: LatLng,
    var distance: Double,
    var time: Int,
    var remainingDistance: Double = 0.0,
    var remainingTime: Int = 0,
    val type: Int,
    val floor: Int,
    var index: Int = -1,
    var isVisited: Boolean = false,
    var isSameFloor: Boolean = true,
) {
    /**
     * Both presets use id -1, floor -1, index 0 and the 0,0 point, and differ only in name. Each
     * is a single shared object, so a change to its var fields is seen by every user.
     */
    companion object {
        /**
         * 현재 위치를 나타내기 위한 기본 객체
         */
        val currentLocation = PathNode(
            id = -1,
            name = "현재위치",
            point = LatLng(0.0, 0.0),
            distance = 0.0,
            time = 0,
            type = 1,
            floor = -1,
            index = 0
        )

        /**
         * 초기값을 위한 기본 객체
         */
        val init = PathNode(
            id = -1,
            name = "",
            point = LatLng(0.0, 0.0),
            distance = 0.0,
            time = 0,
            type = 1,
            floor = -1,
            index = 0
        )
    }
}
