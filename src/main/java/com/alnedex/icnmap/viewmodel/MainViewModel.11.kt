package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.StyleSpan
import com.google.maps.android.compose.CameraPositionState
import com.alnedex.icnmap.MainActivity
import com.alnedex.icnmap.R
import com.alnedex.icnmap.utils.BitmapUtil
import com.alnedex.icnmap.utils.ZIndex
import com.alnedex.icnmap.utils.getEndMarkerResource
import com.alnedex.icnmap.utils.getMiddleMarkerResource
import com.alnedex.icnmap.utils.getStartMarkerResource
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.NodeItem
import com.alnedex.navisdk.utils.isPointInRectangle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt

class MainViewModel(application: Application) : AndroidViewModel(application) {

    // region Marker & Map rendering
    private var _lastBearing = 0f          // 마지막 bearing 저장
    private var _simulationMarker: Marker? = null

    private lateinit var _markerList: SnapshotStateList<Marker>
    private lateinit var _currentLocale: MutableStateFlow<String>
    private lateinit var _showingFloor: MutableStateFlow<Int>
    private lateinit var _simulateLocation: MutableStateFlow<Int>
    private var _myLocationMarker: Marker? = null
    private lateinit var myMap: GoogleMap
    private lateinit var _lineList: SnapshotStateList<Polyline>
    private lateinit var _cameraPositionState: MutableStateFlow<CameraPositionState>
    private lateinit var _bestPathPolyline: List<HashMap<Int, List<NodeItem>>>
    private lateinit var span: StyleSpan

    /**
     * Removes the previous route first, so repeated calls never stack lines or markers. Each entry
     * of _bestPathPolyline is one leg, keyed by floor, and only the showing floor's nodes are
     * drawn. A leg needs at least two nodes to form a segment. Every lateinit field used here must
     * be set beforehand, or access throws.
     */
    fun drawPath() {
        clearRoute()

        var index = ZIndex.PolyLine.index
        val density = MainActivity.Companion.density
        _bestPathPolyline.forEachIndexed { index1, hashMap ->
            hashMap[_showingFloor.value]?.let { nodes ->
                if (nodes.size > 1) {

                    // Each run is drawn twice: a wider 40px line at zIndex index and a 30px
                    // span-styled line at index + 1 on top, so the wider line shows as an outline.
                    // index rises by one per leg.
                    var polyLineOptions =
                        PolylineOptions().color(Color.WHITE).zIndex(index).width(40f)
                    var polyLineOptions1 =
                        PolylineOptions().zIndex(index + 1).width(30f).addSpan(span)

                    Log.d("ICNMAP_CURRENT_FLOOR_PATH", hashMap[_showingFloor.value]!!.toString())

                    // Starts at 1 because every step joins node i - 1 to node i.
                    for (i in 1..hashMap[_showingFloor.value]!!.lastIndex) {

                        Log.d(
                            "ICNMAP_CURRENT_FLOOR_PATH",
                            hashMap[_showingFloor.value]!![i].point.toString()
                        )

                        // 이전 노드와 이어지지 않는 구간이면 지금까지의 선을 그리고 새 선을 시작
                        if (i > 2 && hashMap[_showingFloor.value]!![i].preNodeItem?.id != hashMap[_showingFloor.value]!![i - 1].id && hashMap[_showingFloor.value]!![i].preNodeItem?.id != null) {
                            // When node i's preNodeItem is known and is not node i - 1, the two
                            // nodes are not adjacent. The current pair of lines is flushed, fresh
                            // options are started, and the i - 1 to i segment is skipped. The
                            // check only applies from i = 3 on.
                            _lineList.add(myMap.addPolyline(polyLineOptions))
                            _lineList.add(myMap.addPolyline(polyLineOptions1))

                            polyLineOptions1 =
                                PolylineOptions().zIndex(index + 1).width(30f)
                                    .addSpan(span)
                            polyLineOptions =
                                PolylineOptions().color(0xFF0062F6.toInt())
                                    .zIndex(index).width(
                                        40f
                                    )

                            continue
                        }

                        polyLineOptions.add(
                            LatLng(
                                hashMap[_showingFloor.value]!![i - 1].point.latitude,
                                hashMap[_showingFloor.value]!![i - 1].point.longitude
                            ),
                            LatLng(
                                hashMap[_showingFloor.value]!![i].point.latitude,
                                hashMap[_showingFloor.value]!![i].point.longitude
                            )
                        )

                        polyLineOptions1.add(
                            LatLng(
                                hashMap[_showingFloor.value]!![i - 1].point.latitude,
                                hashMap[_showingFloor.value]!![i - 1].point.longitude
                            ),
                            LatLng(
                                hashMap[_showingFloor.value]!![i].point.latitude,
                                hashMap[_showingFloor.value]!![i].point.longitude
                            )
                        )

                        // 경로 층변경 마커 및 이미지 호출
                        if (!hashMap[_showingFloor.value]!![i - 1].isSameFloor) {
                            // A node whose isSameFloor is false marks a floor change. Its marker
                            // shows the floor of that node's preNodeItem.
                            val endCapImg = BitmapUtil.endCapMarker(
                                hashMap[_showingFloor.value]!![i - 1].preNodeItem?.floor,
                                getApplication<Application>().resources
                            )

                            val resizedIcon = endCapImg.let {
                                // Icons are 56dp squares converted to pixels, so at density 3.0
                                // this is 168 x 168 px.
                                Bitmap.createScaledBitmap(
                                    it,
                                    ((56 * density)).roundToInt(),
                                    ((56 * density)).roundToInt(),
                                    true
                                )
                            }

                            var contentDescription = "층 변경 마커"

                            // The !! throws if the map returns no marker.
                            val endMarker = myMap.addMarker(
                                MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedIcon))
                                    .position(
                                        hashMap[_showingFloor.value]!![i - 1].point
                                    )
                                    .contentDescription(contentDescription)
                                    .zIndex(ZIndex.HighlightMarker.index)
                            )!!

                            _markerList.add(endMarker)
                            endMarker.showInfoWindow()

                            // Both bitmaps are recycled only after the descriptor has been built
                            // from resizedIcon.
                            resizedIcon.recycle()
                            endCapImg.recycle()
                        }
                    }

                    if (index1 == 0) {
                        // The start marker is checked only on the first leg, and it is matched
                        // against that leg's last node, not its first.
                        if (hashMap[_showingFloor.value]!!.last().point == (uiState.value.startNode.position)) {
                            val bitmap = BitmapFactory.decodeResource(
                                getApplication<Application>().resources,
                                getStartMarkerResource(_currentLocale.value)
                            )

                            val resizedIcon = bitmap.let {
                                Bitmap.createScaledBitmap(
                                    it,
                                    ((56 * density)).roundToInt(),
                                    ((56 * density)).roundToInt(),
                                    true
                                )
                            }

                            val startMarker = myMap.addMarker(
                                MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedIcon))
                                    .position(hashMap[_showingFloor.value]!!.last().point)
                                    .zIndex(ZIndex.HighlightMarker.index)
                                    .contentDescription("출발 지점 마커")
                            )!!

                            _markerList.add(startMarker)
                            startMarker.showInfoWindow()
                            resizedIcon.recycle()
                            bitmap.recycle()
                        }
                    }

                    // middleNodes[index1] is paired with leg index1, and its marker is placed only
                    // when that leg's first node sits at the waypoint. The size check keeps the
                    // index in range when there are more legs than waypoints.
                    if (uiState.value.middleNodes.size > index1) {
                        //DEBUG MSG
                        Log.d("TAG", "drawPath: ${hashMap[_showingFloor.value]!!.first().point}")
                        Log.d(
                            "TAG",
                            "drawPath: ${uiState.value.middleNodes[index1].name}, $index1"
                        )
                        if (hashMap[_showingFloor.value]!!.first().point == (uiState.value.middleNodes[index1].position)) {
                            val bitmap = BitmapFactory.decodeResource(
                                getApplication<Application>().resources,
                                getMiddleMarkerResource(index1, currentLocale.value)
                            )

                            val resizedIcon = bitmap.let {
                                Bitmap.createScaledBitmap(
                                    it,
                                    ((56 * density)).roundToInt(),
                                    ((56 * density)).roundToInt(),
                                    true
                                )
                            }

                            val startMarker = myMap.addMarker(
                                MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedIcon))
                                    .position(hashMap[_showingFloor.value]!!.first().point)
                                    .zIndex(ZIndex.HighlightMarker.index)
                                    .contentDescription("경유 지점 마커")
                            )!!

                            _markerList.add(startMarker)
                            startMarker.showInfoWindow()
                            bitmap.recycle()
                            resizedIcon.recycle()
                        }
                    }

                    // The end marker is checked only on the final leg, matched against that leg's
                    // first node.
                    if (index1 == _bestPathPolyline.size - 1) {
                        if (hashMap[_showingFloor.value]!!.first().point == (uiState.value.endNode.position)) {
                            val bitmap = BitmapFactory.decodeResource(
                                getApplication<Application>().resources,
                                getEndMarkerResource(_currentLocale.value)
                            )

                            val resizedIcon = bitmap.let {
                                it.let {
                                    Bitmap.createScaledBitmap(
                                        it,
                                        ((56 * density)).roundToInt(),
                                        ((56 * density)).roundToInt(),
                                        true
                                    )
                                }
                            }

                            val endMarker = myMap.addMarker(
                                MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(resizedIcon))
                                    .position(hashMap[_showingFloor.value]!!.first().point)
                                    .zIndex(ZIndex.HighlightMarker.index)
                                    .contentDescription("종료 지점 마커")
                            )!!

                            _markerList.add(endMarker)
                            endMarker.showInfoWindow()
                            bitmap.recycle()
                            resizedIcon.recycle()
                        }
                    }

                    polyLineOptions.jointType(JointType.ROUND)
                    // Options can end up empty, for example when a break happens at the last node.
                    // Such options are skipped so no point-less polyline is added.
                    if (polyLineOptions.points.isNotEmpty()) _lineList.add(
                        myMap.addPolyline(
                            polyLineOptions
                        )
                    )
                    if (polyLineOptions1.points.isNotEmpty()) _lineList.add(
                        myMap.addPolyline(
                            polyLineOptions1
                        )
                    )
                }
            }

            index++
        }
    }

    /**
     * Both nodes count as chosen only when they differ from the SearchPoi.empty placeholder.
     */
    fun hasStartAndEndNode(): Boolean {
        return uiState.value.startNode != SearchPoi.Companion.empty &&
                uiState.value.endNode != SearchPoi.Companion.empty
    }

    // 시뮬레이션 모드 진입
    private fun inSimulationScreen() {
        // Drops the live location marker so only the simulation marker shows while simulating.
        _myLocationMarker?.let { marker ->
            marker.remove()
            _myLocationMarker = null
        }

        // 새 마커 생성
        val smallMarker = BitmapFactory.decodeResource(
            getApplication<Application>().resources, R.drawable.ic_spot_normal
        )
        val density = MainActivity.Companion.density
        // The simulation icon is 24dp square, so at density 2.0 it is 48 x 48 px.
        val resizedIcon = smallMarker.let {
            Bitmap.createScaledBitmap(
                it,
                ((24 * density)).roundToInt(),
                ((24 * density)).roundToInt(),
                true
            )
        }

        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resizedIcon)
        val node = uiState.value.startNode
        // The currentLocation entry has no fixed position of its own, so the last known position
        // is used instead.
        val startLocation =
            if (node == SearchPoi.currentLocation) lastPosLatLng.value else node.position

        // 선택한 노드가 현재 위치가 아닐 경우 층을 선택한 노드 층으로 전환
        if (node != SearchPoi.currentLocation && _showingFloor.value != node.floor) {
            // The floor is switched before the marker is added, so the marker belongs to the floor
            // being shown.
            setFloor(node.floor)
        }

        // 전환한 층에서 마커 생성
        val markerOptions = MarkerOptions()
            .icon(bitmapDescriptor)
            .position(startLocation)
            .anchor(0.5f, 0.5f)
            .rotation(_lastBearing)
            .zIndex(ZIndex.LocationMarker.index)

        // Anchoring at the icon's centre makes the bearing rotation pivot in place rather than
        // swinging around a corner.
        _simulationMarker = myMap.addMarker(markerOptions)
        smallMarker.recycle()
        resizedIcon.recycle()

        // The marker is null if addMarker returned none. The camera step below then throws on the
        // !!.
        _simulationMarker?.showInfoWindow()

        // 시뮬레이션 상태에서 현재 위치가 실내 구간인지 확인
        _simulateLocation.value = isPointInRectangle(
            startLocation.latitude, startLocation.longitude
        )

        // 카메라를 시뮬레이션 마커 위치로 이동
        _cameraPositionState.value.position = CameraPosition(
            _simulationMarker!!.position, 18f, 0f, -35.2f
        )
    }
    // endregion
}
