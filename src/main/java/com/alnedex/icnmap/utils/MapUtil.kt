/*
 * Groups route and map helpers in the companion object, together with tuning values (update
 * intervals, distance thresholds) that other code reads and can reassign. The geometry helpers
 * treat latitude and longitude as flat coordinates: one projects a position onto a path segment
 * and clamps it to the ends, others turn meters into degrees to grow a search box. The route
 * helpers sort moves between buildings 1, 2 and 3 into TerminalMove values, show a toast through a
 * caller callback, and count building changes across the stops of a MainState. The map helpers
 * read the GoogleMap camera and projection, restyle the markers they find, and animate the camera,
 * so call them on the thread that owns the map.
 */
package com.alnedex.icnmap.utils

import android.content.Context
import android.location.Location
import android.util.Log

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainState
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.PathItem
import com.alnedex.navisdk.dijkstra.data.PathNode

import kotlinx.coroutines.flow.StateFlow

/**
 * MapUtil holds no instance state; every helper and setting lives in the companion object and is
 * reached as MapUtil.name.
 */
class MapUtil {
    companion object {

        // 터미널 이동 노드
        val terminalNode = intArrayOf(
            14712, 15575,
            15660, 15661, 15635, 15636, 15656, 15637, 15657, 15638, 15650, 15647, 9614, 15651, 15653, 15645, 15646, 15652
        )

        // 환승 노드
        val transferNode = intArrayOf(
            17025, 17026, 6934, 17018, 17020
        )

        @JvmField
        var USER_POS_UPDATE_TERM = 900 // 900 ms 간격 설정
        var USER_POS_UPDATE_DIFF_DISTANCE_MIN = 1.0 // 1미터 이상 차이날때만 위치 변화됨
        var USER_POS_LOST_JUDGE_TIME = 30 * 1000 // 30초동안 현위치 못잡으면 위치를 잃은 것으로 판단
        var USER_OUT_OF_PATH_JUDGE_TIME = 5 * 1000 // 이동중 경로를 벗어난것으로 판단하는 시간
        var ARRIVAL_JUDGE_DISTANCE = 10.0
        var FIRE_ACCIDENT_INFO_UPDATE_TERM = 1 * 60 * 1000 // 사고 정보를 받아오는 주기 - 1분마다
        var PROJECTION_DISTANCE = 30
        // 전체 층 목록 (위층부터)
        val totalFloor: Array<String> =
            arrayOf(
                "5F",
                "4F",
                "3F",
                "2F",
                "1F",
                "M",
                "B1",
                "B2"
            )

        val icnStartPoint = LatLng(37.448852, 126.451307)

        // 두 좌표를 이은 직선상의 고객의 위치 좌표
        fun projectionPointOnLine(
            p0Lat: Double,
            p0Lng: Double,
            p1Lat: Double,
            p1Lng: Double,
            qLat: Double,
            qLng: Double
        ): DoubleArray {
            // Computes the foot of the perpendicular from q onto the infinite line through p0 and
            // p1, then clamps it to the segment; index 0 of the result holds latitude and index 1
            // holds longitude.
            val point = DoubleArray(2)
            var latDiff: Double
            var lngDiffReversed: Double
            var lngDiff: Double
            var qConst: Double

            latDiff = p1Lat - p0Lat
            lngDiffReversed = p0Lng - p1Lng
            lngDiff = p1Lng - p0Lng
            // qConst works out to qLat*latDiff + qLng*lngDiff, the dot product of q with the
            // segment direction.
            qConst = -(-qLat * latDiff - qLng * lngDiff)

            // f_xy1 is p0Lng*latDiff - p0Lat*lngDiff, and f_xy2 reduces to latDiff² + lngDiff²,
            // the squared segment length, which is zero only when p0 and p1 coincide.
            val f_xy1 = -(-p0Lng * latDiff + p0Lat * lngDiff)
            val f_xy2 = (latDiff * latDiff - lngDiff * lngDiffReversed)

            if (f_xy2 == 0.0) {
                // 두 점이 같아 직선을 만들 수 없는 경우
                // 시작점과 끝점 중 q와 더 가까운 점을 반환합니다.
                val distStart = (p0Lat - qLat) * (p0Lat - qLat) + (p0Lng - qLng) * (p0Lng - qLng)
                val distEnd = (p1Lat - qLat) * (p1Lat - qLat) + (p1Lng - qLng) * (p1Lng - qLng)
                if (distStart < distEnd) {
                    point[0] = p0Lat
                    point[1] = p0Lng
                } else {
                    point[0] = p1Lat
                    point[1] = p1Lng
                }
            } else {
                // Worked example with p0=(0,0), p1=(0,2), q=(1,1): latDiff 0, lngDiff 2, f_xy2 4,
                // qConst 2, f_xy1 0, so the point is (0, 2/4*2) = (0,1).
                point[0] = latDiff / f_xy2 * qConst + lngDiff / -f_xy2 * f_xy1
                point[1] = -lngDiffReversed / f_xy2 * qConst + latDiff / f_xy2 * f_xy1
            }

            // 계산된 좌표가 선분의 앞쪽이나 뒤에 있는 경우 엔드포인트를 반환
            if (p0Lat == p1Lat) {
                // 위도가 같으면 경도로 비교
                if (p0Lng == p1Lng) {
                    // A zero-length segment always returns p0's coordinates here, whichever
                    // endpoint the f_xy2 == 0 branch picked.
                    point[0] = p0Lat
                    point[1] = p0Lng
                    return point
                }
                if (p0Lng < p1Lng) {
                    if (point[1] < p0Lng) {
                        point[0] = p0Lat
                        point[1] = p0Lng
                    }
                    if (p1Lng < point[1]) {
                        point[0] = p1Lat
                        point[1] = p1Lng
                    }
                } else {
                    if (point[1] < p1Lng) {
                        point[0] = p1Lat
                        point[1] = p1Lng
                    }
                    if (p0Lng < point[1]) {
                        point[0] = p0Lat
                        point[1] = p0Lng
                    }
                }
            } else {
                if (p0Lat < p1Lat) {
                    if (point[0] < p0Lat) {
                        point[0] = p0Lat
                        point[1] = p0Lng
                    }
                    if (p1Lat < point[0]) {
                        point[0] = p1Lat
                        point[1] = p1Lng
                    }
                } else {
                    // For a segment running from higher to lower latitude the roles swap: values
                    // below p1Lat snap to p1, and values above p0Lat snap to p0.
                    if (point[0] < p1Lat) {
                        point[0] = p1Lat
                        point[1] = p1Lng
                    }
                    if (p0Lat < point[0]) {
                        point[0] = p0Lat
                        point[1] = p0Lng
                    }
                }
            }
            return point
        }

        //get 터미널 이동 type
        fun terminalMove(
            startNode: SearchPoi,
            endNode: SearchPoi,
            middleNodes: MutableList<SearchPoi>,
            bestPath: List<PathNode>,
            showingToast: (Int) -> Unit
        ): TerminalMove {
            //출발: T1
            if (startNode.buildingId == 1){
                // Checks run in a fixed order and the first match wins. A start in building 1
                // whose end or any middle stop is in building 2 yields T1toT2 before the building
                // 3 checks below are reached, even if another stop is in building 3. Every
                // non-Init result calls showingToast once before returning.
                if (endNode.buildingId == 2){
                    showingToast(R.string.toast_t1_to_t2)
                    return TerminalMove.T1toT2
                }
                else if (middleNodes.any { it.buildingId == 2 }){
                    showingToast(R.string.toast_t1_to_t2)
                    return TerminalMove.T1toT2
                }
            }
            //출발: T2
            if (startNode.buildingId == 2) {
                if (endNode.buildingId == 1) {
                    showingToast(R.string.toast_t2_to_t1)
                    return TerminalMove.T2toT1
                }
                else if (middleNodes.any { it.buildingId == 1 }) {
                    showingToast(R.string.toast_t2_to_t1)
                    return TerminalMove.T2toT1
                }
            }
            if (startNode.buildingId == 3) {
                // From building 3, building 1 takes precedence over building 2, so a route with
                // stops in both returns CAtoT1.
                if (endNode.buildingId == 1 || middleNodes.any{it.buildingId == 1}) {
                    // A bestPath node with type 7 selects the security toast, otherwise the
                    // shuttle train toast is shown; the same choice repeats in every building 3
                    // branch.
                    if (bestPath.any{it.type == 7}){
                        showingToast(R.string.toast_security_to_ca)
                    }else{
                        showingToast(R.string.toast_take_shuttle_train)
                    }
                    return TerminalMove.CAtoT1 //CA -> T1
                }
                else if (endNode.buildingId == 2 || middleNodes.any{it.buildingId == 2}) {
                    if (bestPath.any{it.type == 7}){
                        showingToast(R.string.toast_security_to_ca)
                    }else{
                        showingToast(R.string.toast_take_shuttle_train)
                    }
                    return TerminalMove.CAtoT2 //CA -> T2
                }
            }
            // Reached only when the building 1 block above found no building 2 stop, so T1toCA
            // applies to routes that touch building 3 but not building 2.
            if (startNode.buildingId == 1) {
                if (endNode.buildingId == 3 || middleNodes.any{it.buildingId == 3}) {
                    if (bestPath.any{it.type == 7}){
                        showingToast(R.string.toast_security_to_ca)
                    }else{
                        showingToast(R.string.toast_take_shuttle_train)
                    }
                    return TerminalMove.T1toCA
                }
            }
            if (startNode.buildingId == 2) {
                if (endNode.buildingId == 3 || middleNodes.any{it.buildingId == 3}) {
                    if (bestPath.any{it.type == 7}){
                        showingToast(R.string.toast_security_to_ca)
                    }else{
                        showingToast(R.string.toast_take_shuttle_train)
                    }
                    return TerminalMove.T2toCA
                }
            }
            // Init, shown without a toast, covers routes that stay in one building, starts with
            // any other buildingId, and building 3 starts with no stop in building 1 or 2.
            return TerminalMove.Init
        }

        /**
         * Maps a transport type and a building pair straight to a TerminalMove, with no toast. For
         * TRAIN, starts 1 and 2 ignore endId, while start 3 needs endId 1 or 2. Any other
         * combination gives null.
         */
        fun getTerminalMove(type: TransportType, startId: Int, endId: Int): TerminalMove? {
            // The when has no else branch, so TRAIN and BUS must cover every TransportType value
            // for this to compile.
            return when (type) {
                TransportType.TRAIN -> {
                    when (startId) {
                        1 -> TerminalMove.T1toCA
                        2 -> TerminalMove.T2toCA
                        3 -> when (endId) {
                            1 -> TerminalMove.CAtoT1
                            2 -> TerminalMove.CAtoT2
                            else -> null
                        }
                        else -> null
                    }
                }
                TransportType.BUS -> {
                    when (startId) {
                        1 -> TerminalMove.T1toT2
                        2 -> TerminalMove.T2toT1
                        else -> null
                    }
                }
            }
        }


        /**
         * Counts building changes along the start, each middle stop in order, and the end, and
         * returns true when there is more than one change. With no middle stops the count stays 0,
         * so a direct trip returns false even across buildings.
         */
        fun tooManyMoveTerminal(state: MainState, myLocation: Int): Boolean {
            var shuttleBusCount = 0

            if (state.middleNodes.isNotEmpty()) {
                // 1. 출발 → 첫 번째 중간
                val from =
                    if (state.startNode == SearchPoi.currentLocation) myLocation
                    else state.startNode.buildingId
                // When the start is SearchPoi.currentLocation, the caller's myLocation is used as
                // the starting building id. Example: start 1, middles [2, 2], end 1 gives changes
                // 1→2 and 2→1, count 2, so true; start 1, middles [2], end 2 gives count 1, so
                // false.
                val toFirst = state.middleNodes.first().buildingId
                if (from != toFirst) shuttleBusCount++

                // 2. 중간 → 다음 중간
                for (i in 0 until state.middleNodes.size - 1) {
                    val current = state.middleNodes[i].buildingId
                    val next = state.middleNodes[i + 1].buildingId
                    if (current != next) shuttleBusCount++
                }

                // 3. 마지막 중간 → 최종 목적지
                val lastMiddle = state.middleNodes.last().buildingId
                val toDest = state.endNode.buildingId
                if (lastMiddle != toDest) shuttleBusCount++
            }
            return shuttleBusCount > 1
        }



        // 화면 범위를 넓혀가며 카테고리에 맞는 마커 찾기 (최대 5개)
        fun findMarkersByExpandingBounds(
            markers: List<Marker>,
            foundMarkerList: List<Marker>,
            categoryIdList: SnapshotStateList<Int>,
            context: Context,
            myMap: GoogleMap
        ): Pair<List<Marker>, List<Int>> {
            // The density-scaled 60 and 40 unit bars are removed from the screen height. For
            // example, density 2 on a 2000 px screen gives 120 + 80 = 200 px of bars and 1800 px
            // usable.
            val displayMetrics = context.resources.displayMetrics
            val topBarHeight = (60 * displayMetrics.density).toInt()
            val bottomBarHeight = (40 * displayMetrics.density).toInt()

            val screenHeight = displayMetrics.heightPixels
            val usableHeightPx = screenHeight - (topBarHeight + bottomBarHeight)

            Log.d("TAG", "Usable height excluding bars: $usableHeightPx px")

            val cameraTarget = myMap.cameraPosition.target
            val visibleRegion = myMap.projection.visibleRegion
            val latSpan = visibleRegion.latLngBounds.northeast.latitude -
                    visibleRegion.latLngBounds.southwest.latitude
            val lngSpan = visibleRegion.latLngBounds.northeast.longitude -
                    visibleRegion.latLngBounds.southwest.longitude

            // The starting box keeps the full visible longitude span but scales the half-height by
            // usable over screen height, 1800/2000 = 0.9 in the example. It is centred on the
            // camera target.
            val latOffset = (latSpan / 2) * (usableHeightPx.toFloat() / screenHeight)

            val initialOffsetBounds = LatLngBounds(
                LatLng(
                    cameraTarget.latitude - latOffset,
                    cameraTarget.longitude - lngSpan / 2
                ),
                LatLng(
                    cameraTarget.latitude + latOffset,
                    cameraTarget.longitude + lngSpan / 2
                )
            )

            var currentBounds = initialOffsetBounds

            // Markers passed in foundMarkerList count toward the limit of five and stay in the
            // result, but they are not restyled; if five or more are passed, the loop never runs.
            val foundMarkers = foundMarkerList.toMutableList()
            val foundMarkerIds = mutableListOf<Int>()
            var expansionCount = 0
            val expansionStep = 100.0

            // Runs at most five rounds. Each round first widens the box by about 100 m of latitude
            // per side, so the unexpanded box itself is never searched.
            while (foundMarkers.size < 5 && expansionCount < 5) {
                currentBounds = expandBounds(currentBounds, expansionStep)

                markers.forEach { marker ->
                    if (foundMarkers.size < 5) {
                        // Markers whose tag is not a MarkerTag are skipped. A match needs its
                        // pathItem position inside the current box and its categoryDbId in
                        // categoryIdList.
                        val markerTag = marker.tag as? MarkerTag ?: return@forEach
                        val withinBounds = currentBounds.contains(markerTag.pathItem.pathItemPosition)
                        val isCategoryValid =
                            categoryIdList.contains(markerTag.pathItem.categoryDbId)
                        if (withinBounds && isCategoryValid && !foundMarkers.contains(marker)) {
                            foundMarkers.add(marker)
                            // Each newly found marker is raised, shown with its info window, faded
                            // in and redrawn at category size, so calling this function changes
                            // marker appearance on the map.
                            marker.zIndex = ZIndex.HighlightMarker.index
                            marker.showInfoWindow()
                            marker.fadeInMarker()
                            BitmapUtil.changeSizeWithColor(
                                marker,
                                markerTag,
                                context,
                                markerSize = POISize.CATEGORY,
                                textSize = TEXTSIZE.CATEGORY
                            )

                            Log.d("TAG", "fadeInMarker (expanded): ${markerTag.pathItem.name}")
                        }
                    }
                }
                expansionCount++
            }

            // The second list takes pathItem.priority from each found marker in the same order and
            // skips any without a MarkerTag, so it can be shorter than the marker list.
            foundMarkers.forEach { marker ->
                val markerTag = marker.tag as? MarkerTag ?: return@forEach
                foundMarkerIds.add(markerTag.pathItem.priority)
            }

            return Pair(foundMarkers, foundMarkerIds)
        }

        /**
         * Latitude grows by the plain meter conversion. Longitude grows by its conversion times
         * the box's longitude-to-latitude span ratio, so the box keeps its proportions in degrees
         * rather than growing by the same distance east-west. At 100 m, latitude grows by
         * 100/111000 ≈ 0.0009 degrees per side.
         */
        private fun expandBounds(bounds: LatLngBounds, expansionInMeters: Double): LatLngBounds {
            val latExpansion = metersToLat(expansionInMeters)
            val lngExpansion = metersToLng(expansionInMeters, bounds.center.latitude)

            val newSouthwest = LatLng(
                bounds.southwest.latitude - latExpansion,
                bounds.southwest.longitude - lngExpansion * (bounds.northeast.longitude - bounds.southwest.longitude) / (bounds.northeast.latitude - bounds.southwest.latitude)
            )
            val newNortheast = LatLng(
                bounds.northeast.latitude + latExpansion,
                bounds.northeast.longitude + lngExpansion * (bounds.northeast.longitude - bounds.southwest.longitude) / (bounds.northeast.latitude - bounds.southwest.latitude)
            )

            return LatLngBounds(newSouthwest, newNortheast)
        }

        private fun metersToLat(meters: Double): Double {
            // 대략적인 위도 1도는 약 111km, 하지만 정밀도를 위해 지구상 각 지점에서는 다를 수 있음.
            // 예를 들어 34도에서 위도 1도는 약 111000미터
            return meters / 111000.0
        }

        /**
         * A degree of longitude shrinks with cos(latitude): at about 37.45°, cos ≈ 0.794, so 100 m
         * is about 100 / 88350 ≈ 0.00113 degrees.
         */
        private fun metersToLng(meters: Double, latitude: Double): Double {
            // 경도 1도는 위도에 따라 다릅니다. 여기서는 대략적인 값으로 처리
            return meters / (111320.0 * Math.cos(Math.toRadians(latitude)))
        }


        /**
         * Kotlin's % keeps the sign of the dividend, so -90 % 360 is -90, and adding 360 gives
         * 270; 720 gives 0.
         */
        fun normalizeDegree(degree: Float): Float {
            var angle = degree % 360
            if (angle < 0) {
                angle += 360
            }
            return angle
        }

        // 여러 위치를 모두 포함할 수 있도록 경계를 설정해서 이동하는 함수
        fun moveCameraToPositions(
            positions: List<LatLng>,
            myMap: GoogleMap,
            onStartAnim: () -> Unit,
            onComplete: () -> Unit
        ) {
            // An empty list returns before onStartAnim, so neither callback runs.
            if (positions.isEmpty()) return



            onStartAnim()
            val boundsBuilder = LatLngBounds.builder()

            // 모든 위치를 포함하도록 경계 설정
            positions.forEach { position ->
                boundsBuilder.include(position)
            }

            // The bounds only supply the centre. The zoom is the current zoom minus 3, not fitted
            // to the bounds, so widely spread positions can still fall outside the view.
            val bounds = boundsBuilder.build()
            val center = bounds.center // 경계의 중심 좌표

            // 현재 카메라 위치 가져오기
            val currentCameraPosition = myMap.cameraPosition

            val adjustedCameraPosition = CameraPosition.builder()
                .target(center) // 모든 좌표를 포함하는 중심 좌표
                .zoom(currentCameraPosition.zoom - 3) // 현재 줌에서 3단계 축소
                .tilt(currentCameraPosition.tilt) // 원래 기울기 값 유지
                .bearing(CameraOption.DEFAULT_BEARING)
                .build()

            // CameraUpdateFactory로 카메라 이동, callback으로 애니메이션 완료 처리
            myMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(adjustedCameraPosition),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        // 애니메이션 완료 후 추가 작업 처리
                        Log.d("Camera", "카메라 이동 완료됨!")
                        onComplete()
                    }

                    // onComplete is only called from onFinish. A cancelled animation only logs, so
                    // a caller that waits on onComplete after onStartAnim gets no completion call
                    // in that case.
                    override fun onCancel() {
                        // 애니메이션이 취소된 경우 처리
                        Log.d("Camera", "카메라 이동 취소됨.")
                    }
                }
            )
        }

        // 두 LatLng 간의 거리가 10미터 이하인지 확인하는 함수
        fun isWithin10Meters(point1: LatLng, point2: LatLng): Boolean {
            // Location objects are built only to use distanceTo, which returns meters as a Float;
            // the provider names are only labels.
            val location1 = Location("point1").apply {
                latitude = point1.latitude
                longitude = point1.longitude
            }

            val location2 = Location("point2").apply {
                latitude = point2.latitude
                longitude = point2.longitude
            }

            // 두 지점 간의 거리 측정 (단위: 미터)
            val distance = location1.distanceTo(location2)

            // 거리가 10미터 이하이면 true 반환
            return distance <= 10
        }

        /**
         * True only when both items have the AIR area type and sit in different buildings; two AIR
         * items in the same building give false.
         */
        fun isAirToAir(startItem: PathItem, endItem: PathItem): Boolean {
            return startItem.areaType == AreaType.AIR.type && endItem.areaType == AreaType.AIR.type
                    && startItem.buildingId != endItem.buildingId
        }

        fun findMoveByNodeId(
            nodeId: Int,
            shuttleNodeList: StateFlow<List<Pair<TerminalMove, List<Int>>>>
        ): TerminalMove? {
            // Reads the StateFlow's current value once and returns the move of the first pair
            // whose node id list contains nodeId, or null if none does; later emissions are not
            // observed.
            return shuttleNodeList.value.find { nodeId in it.second }?.first
        }


    }
}
