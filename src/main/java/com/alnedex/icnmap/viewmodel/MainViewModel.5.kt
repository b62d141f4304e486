package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.alnedex.data.NaviPositionData
import com.alnedex.icnmap.MainActivity
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.intent.MainState
import com.alnedex.icnmap.utils.EnterType
import com.alnedex.icnmap.utils.GeoContains
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.TrackingState
import com.alnedex.icnmap.utils.intToSimpleFloor
import com.alnedex.icnmap.utils.toMyLocation
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.PathNode
import com.alnedex.navisdk.utils.NaviUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// Handles the map camera, the user's location marker, position updates along the route,
// and the floor and arrival notices that follow.
class MainViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    lateinit var myMap: GoogleMap
    private lateinit var _myFloor: MutableStateFlow<Int>
    private lateinit var _myLocation: MutableStateFlow<Int>
    internal lateinit var _showingFloor: MutableStateFlow<Int>
    private lateinit var _showingLocation: MutableStateFlow<Int>
    private lateinit var _isOnUndergroundShuttle: MutableStateFlow<Boolean>
    private lateinit var _isInit: MutableStateFlow<Boolean>
    private lateinit var _isDrawing: MutableStateFlow<Boolean>

    private var _myLocationMarker: Marker? = null
    private lateinit var _lastPosLatLng: MutableStateFlow<LatLng>
    private lateinit var _bestPathNodeList : List<PathNode>
    private var _lastBearing: Float = 0.0f
    private var _prevUpdateTimeForPosition: Long = 0L
    private var _outOfRouteTime = 0L
    private lateinit var _currentRenderingGeoJson:  SnapshotStateList<Int> // 현재 렌더링된 geojson 리스트
    private var _enterType: MutableStateFlow<String>  = MutableStateFlow(EnterType.None.type)

    /**
     * Moves the camera over 100 ms and keeps the current zoom.
     */
    fun updateMyCameraPosition(position: LatLng = _lastPosLatLng.value) {
        myMap.animateCamera(CameraUpdateFactory.newLatLng(position), 100, null)
    }

    private fun setTrackingMode() {
        updateMyCameraPosition()
        when(uiState.value.trackingState) {
            TrackingState.Normal -> {
                _myLocationMarker?.let {
                    updateMyLocationMarker(TrackingState.Normal)
                    // The bearing inside the GeoContains area is -215.2, which is -35.2 turned by
                    // a further 180 degrees.
                    animateQuickCameraRotateTo(-35.2f)
                    if(GeoContains.contains(com.alnedex.icnmap.utils.LatLng(myMap.cameraPosition.target.latitude, myMap.cameraPosition.target.longitude))){
                        resetCameraBearing(-215.2f)
                    }else{
                        resetCameraBearing(-35.2f)
                    }
                }
            }
            TrackingState.Direction -> {
                if(_showingFloor.value != _myFloor.value){
                    setFloor(_myFloor.value)
                }
                _myLocationMarker?.let {
                    if (uiState.value.trackingState == TrackingState.Direction) {
                        updateMyLocationMarker(TrackingState.Direction)
                    }
                }
            }
            TrackingState.Tracking -> {
                _myLocationMarker?.let {
                    if (uiState.value.trackingState == TrackingState.Tracking) {
                        if(_showingFloor.value != _myFloor.value){
                            setFloor(_myFloor.value)
                        }
                        updateMyLocationMarker(TrackingState.Tracking)
                    }
                }
            }
        }
    }

    private fun updateMyLocationMarker(trackingState: TrackingState) {
        val drawableId = when (trackingState) {
            TrackingState.Normal -> R.drawable.ic_spot_dir_56px
            TrackingState.Direction -> R.drawable.ic_spot_dir_56px
            TrackingState.Tracking -> R.drawable.ic_spot_tracking_56px
        }
        val width = 56
        val bitmap = BitmapFactory.decodeResource(getApplication<Application>().resources, drawableId)!!
        // The icon is 56 scaled by screen density. For example, at density 2.75 it is 154 px on
        // each side.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, (width * MainActivity.density).roundToInt(), (width * MainActivity.density).roundToInt(), true)

        _myLocationMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
        scaledBitmap.recycle()
    }
    fun processLocation(naviPositionData: NaviPositionData) {
        if(!uiState.value.isMyLocationEnabled) sendEvent(MainEvent.FindMyLocation)
        viewModelScope.launch {
            // The FindMyLocation event above is sent even when the map is not ready. Only the work
            // below waits for the map.
            if(!::myMap.isInitialized) return@launch

            val myLocation =
                LatLng(naviPositionData.latitude, naviPositionData.longitude)

            _isOnUndergroundShuttle.value = naviPositionData.isOnUndergroundShuttle

                Log.d("TAG", "processLocation1: ${naviPositionData.buildingLayerId}")
                Log.d("TAG", "processLocation2: ${naviPositionData.siteId}")
                Log.d("TAG", "processLocation3: ${naviPositionData.buildingId}")
                Log.d("TAG", "processLocation4: ${naviPositionData.latitude}, ${naviPositionData.longitude}")
            // Fixes with buildingId 0 are ignored before any floor or location state changes.
            if(naviPositionData.buildingId==0) return@launch
            _myLocation.value = naviPositionData.buildingId
            _myFloor.value =
                toMyLocation( naviPositionData.buildingId, naviPositionData.buildingLayerId)
            _lastBearing = naviPositionData.heading

            // Runs on the first usable fix only, because _isInit is cleared at the end of this
            // block.
            if(_isInit.value){ //init 처음 들어올때.
                sendEvent(MainEvent.ToastOnOff(true,R.string.toast_core_start))
                _currentRenderingGeoJson.add(naviPositionData.buildingId)

                sendEvent(MainEvent.MyLocationInputStartNode)
                if(naviPositionData.isIPS) sendEvent(MainEvent.SetTrackingState(TrackingState.Direction))
                when(_enterType.value){
                    EnterType.StartMapHomeToAirport.type,
                    EnterType.StartMapWayFinding.type->{
                        getBestPath()
                    }
                }
                _isInit.value = false
                        }
                            // The shown floor follows the user only in Tracking mode and never
                            // while a drawing is in progress.
                            if (isUpdateFloorCondition()) {
                                setFloor(_myFloor.value)

                                drawPath()
                    }
                // The shown building follows the user in both Tracking and Direction modes.
                if(isUpdateLocationCondition()){
                    _showingLocation.value = _myLocation.value
                                getCategories(_showingFloor.value)
                        }

            if(_myFloor.value == _showingFloor.value) {
                // Adds a marker only when none exists yet.
                _myLocationMarker?: addMarker(myLocation)

                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - _prevUpdateTimeForPosition
                //gpsDistance 거리 기준 , 시간기준 계산.
                if(NaviUtil.gpsDistance2D(LatLng(myLocation.latitude, myLocation.longitude), LatLng(getLastPosLatLng().value.latitude, getLastPosLatLng().value.longitude)) > MapUtil.USER_POS_UPDATE_DIFF_DISTANCE_MIN || elapsedTime > MapUtil.USER_POS_UPDATE_TERM) {
                    if(uiState.value.screenState == ScreenState.RealTimeDirection){  //실시간 플로팅일때만 체크
                        // The 0,0 start value is never applied. shortestDistance stays at
                        // MAX_VALUE unless at least one segment was measured, and a position is
                        // applied only when that distance is within PROJECTION_DISTANCE.
                        var shortestProjectionPos = LatLng( 0.0, 0.0)
                        var shortestDistance = Double.MAX_VALUE
                        var nearPositionIndex = mutableListOf<Int>()
                        // Each segment joins node i to node i+1, so the loop stops one short of
                        // the last index. A segment is used only when both ends are on the user's
                        // floor and node i is not type 4 or 5.
                        for (i in 0 until  _bestPathNodeList.size  - 1) {
                            if(_bestPathNodeList[i].type != 4 && _bestPathNodeList[i].type !=5 && _bestPathNodeList[i].floor == _myFloor.value){ // index ex) 4,5,6  4와 5만. 5와 6이 아니라.
                                if (_bestPathNodeList[i+1].floor == _myFloor.value) {
                                    val projectionPos = MapUtil.projectionPointOnLine(
                                        _bestPathNodeList[i].point.latitude,
                                        _bestPathNodeList[i].point.longitude,
                                        _bestPathNodeList[i + 1].point.latitude,
                                        _bestPathNodeList[i + 1].point.longitude,
                                        myLocation.latitude,
                                        myLocation.longitude,
                                    )
                                    val distance = NaviUtil.gpsDistance2D(
                                        myLocation,
                                        LatLng(projectionPos[0], projectionPos[1])
                                    )
                                    if (shortestDistance > distance) {
                                        shortestDistance = distance
                                        shortestProjectionPos = LatLng(projectionPos[0], projectionPos[1])
                                    }
                                }
                            }
                            // The near-node check runs for every index, even ones skipped for
                            // projection above. It never covers the last node, which is handled by
                            // the arrival check below.
                            if(NaviUtil.gpsDistance2D(myLocation, _bestPathNodeList[i].point) < 10.0) {
                                Log.d("ICNMAP_NEARNODE", "$i / floor: ${_bestPathNodeList[i].floor} / type: ${_bestPathNodeList[i].type}")
                                nearPositionIndex.add(i)
                            }
                        }

                        if (uiState.value.screenState == ScreenState.RealTimeDirection) {
                            //항상 돌고있는로직, 투영좌표 구하거나, 현재좌표 구하거나..
                            if (shortestDistance <= MapUtil.PROJECTION_DISTANCE) {
                                //투영
                                _outOfRouteTime = currentTime
                                _lastPosLatLng.value = shortestProjectionPos
                            } else if (uiState.value.startNode == SearchPoi.currentLocation) {//경로 벗어났을때.
                                //현재 좌표
                                _lastPosLatLng.value = myLocation
                                Log.d(
                                    "ICNMAP_OUT_OF_PATH_TIME",
                                    "${(currentTime - _outOfRouteTime) / 1000}"
                                )
                                    // A value of 0 means no fix has snapped to the route yet, so
                                    // no reroute can start before that. Resetting to currentTime
                                    // after findNewRoute makes the next reroute wait a full
                                    // USER_OUT_OF_PATH_JUDGE_TIME.
                                    if (_outOfRouteTime != 0L && currentTime - _outOfRouteTime >= MapUtil.USER_OUT_OF_PATH_JUDGE_TIME) {
                                            sendEvent(
                                                MainEvent.ToastOnOff(
                                                    true, R.string.toast_out_of_path
                                                )
                                            )
                                            _outOfRouteTime = currentTime
                                            findNewRoute()
                                    }
                            }
                        }

                        for (nearindex in nearPositionIndex) {
                            // Guards the index before the node list is read.
                            if( _bestPathNodeList.size > nearindex){
                                if(!_bestPathNodeList[nearindex].isSameFloor()){ //층이 다르면
                                    when(_bestPathNodeList[nearindex].type){

                                        3-> {
                                            // The toast fires only when the floor changes at this
                                            // node compared with the node before it.
                                            if(_bestPathNodeList[nearindex].floor != _bestPathNodeList[nearindex-1].floor && !_bestPathNodeList[nearindex].isVisited){
                                                sendEvent(MainEvent.ToastOnOff(true, R.string.toast_move_stair, intToSimpleFloor(_bestPathNodeList[nearindex].floor)))
                                            }
                                        }
                                        4-> {
                                            if(_bestPathNodeList[nearindex].floor != _bestPathNodeList[nearindex-1].floor && !_bestPathNodeList[nearindex].isVisited){
                                                sendEvent(MainEvent.ToastOnOff(true, R.string.toast_move_escalator, intToSimpleFloor(_bestPathNodeList[nearindex].floor)))
                                            }
                                        }
                                        5->{
                                            if(_bestPathNodeList[nearindex].floor != _bestPathNodeList[nearindex-1].floor && !_bestPathNodeList[nearindex].isVisited){
                                                sendEvent(MainEvent.ToastOnOff(true, R.string.toast_move_elevator, intToSimpleFloor(_bestPathNodeList[nearindex].floor)))
                                            }
                                        }
                                    }
                                    // The node is marked even when its type is not 3, 4 or 5. Each
                                    // floor-change node can therefore announce at most once.
                                    _bestPathNodeList[nearindex].isVisited = true
                                }
                            }
                        }

                        // 도착시 로직.
                        if (NaviUtil.gpsDistance2D(getLastPosLatLng().value, _bestPathNodeList.last().point) < MapUtil.ARRIVAL_JUDGE_DISTANCE
                            && !_bestPathNodeList[_bestPathNodeList.size - 2].isVisited &&
                            _bestPathNodeList[_bestPathNodeList.size - 2].floor == _myFloor.value
                        ) {
                            sendEvent(MainEvent.ToastOnOff(true,R.string.toast_arrived_destination))
                            _bestPathNodeList[_bestPathNodeList.size - 2].isVisited = true
                        }
                    }else{
                        Log.d("ICNMAP_PROJECTIONS", "no projection")
                        // Outside real-time guidance, the raw fix is used with no snapping.
                        _lastPosLatLng.value = myLocation
                    }
                    updateMarkerLocation(getLastPosLatLng().value, _myLocationMarker!!)

                    _prevUpdateTimeForPosition = currentTime
                }
                // The heading is applied on every fix on the shown floor, even when the position
                // update above was skipped.
                updateUserHeading(naviPositionData.heading)
            }
            else {
                // The marker is dropped while another floor is shown. Line 158 adds it again once
                // the floors match.
                _myLocationMarker?.let { myLocationMarker ->
                    myLocationMarker.remove()
                    _myLocationMarker = null
                }
            }
                        }
    }

    /**
     * Returns true when the shown floor should switch to the user's floor.
     */
    private fun isUpdateFloorCondition() :Boolean{
        return !_isDrawing.value && _showingFloor.value != _myFloor.value && uiState.value.trackingState == TrackingState.Tracking
    }

    /**
     * Returns true when the shown building should switch to the user's building.
     */
    private fun isUpdateLocationCondition() : Boolean{
        return !_isDrawing.value && _showingLocation.value != _myLocation.value && listOf(TrackingState.Tracking,TrackingState.Direction).contains(uiState.value.trackingState)
    }


}
