package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.CameraPositionState
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.model.POIDetailV2
import com.alnedex.icnmap.model.response.CategoryResponse
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.utils.AreaType
import com.alnedex.icnmap.utils.BitmapUtil
import com.alnedex.icnmap.utils.DLog
import com.alnedex.icnmap.utils.ImageLoader
import com.alnedex.icnmap.utils.SheetState
import com.alnedex.icnmap.utils.ZIndex
import com.alnedex.icnmap.utils.formatTime
import com.alnedex.icnmap.utils.isNotExistTextPoi
import com.alnedex.icnmap.utils.textToBitmap
import com.alnedex.navisdk.data.SearchPoi
import com.alnedex.navisdk.dijkstra.data.PathItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    internal lateinit var mainRepository: MainRepository

    private val _currentLocale = MutableStateFlow("ko")

    private val _originalPoiList: MutableStateFlow<List<SearchPoi>> = MutableStateFlow(listOf())
    private val _searchPoiList:  MutableStateFlow<List<SearchPoi>> = MutableStateFlow(listOf())

    private val _lastPosLatLng = MutableStateFlow(com.google.android.gms.maps.model.LatLng(0.0, 0.0))

    internal val _showingFloor: MutableStateFlow<Int> = MutableStateFlow(0)

    private val _showingLocation: MutableStateFlow<Int> = MutableStateFlow(UserLocationInfo.location.id)

    private val _cameraPositionState = MutableStateFlow(CameraPositionState(CameraPosition.fromLatLngZoom(
        LatLng(0.0, 0.0), 0.0f)))

    internal var _selectPoi = MutableStateFlow(SearchPoi.default)

    private val _poiV2 = MutableStateFlow(POIDetailV2.default)

    private val _selectedCategory = MutableStateFlow<CategoryResponse.Data?>(null)

    internal lateinit var myMap: GoogleMap

    internal var _clickedMarker: Marker? = null

    internal lateinit var prevClickedPriority: MutableState<Int>

    suspend fun prepareMarker(pathItem: PathItem, visible: Boolean) : PreparedMarker {
        // 선택된 POI의 마커는 더 크게 그린다
        val iconSize = if(_selectPoi.value.nodeDbId == pathItem.nodeDbId.toInt()) 25 else 20
        var iconBitmap: Bitmap? = null
        var textBitmap: Bitmap? = null
        // With no image URL, textBitmap stays null. markerBitmap is also null if the public icon
        // cannot be created.
        val markerBitmap = when(pathItem.imageUrl) {
            null -> {
                // 이미지 URL이 없으면 아이콘을 직접 그린다
                iconBitmap = BitmapUtil.createPublicIconBitmap(pathItem, getApplication<Application>().resources)
                if(iconBitmap!=null) BitmapUtil.toBitmapDescriptor(iconBitmap, iconSize) else null
            }
            else -> {
                iconBitmap  = ImageLoader.loadImage(
                    getApplication<Application>().cacheDir,
                    pathItem.imageUrl,
                    BitmapFactory.decodeResource(getApplication<Application>().resources, R.drawable.circle))
                textBitmap  = (
                    if(isNotExistTextPoi(pathItem)) {
                        // POIs without a label still get a bitmap from an empty string, so the
                        // merge always receives a text bitmap.
                        textToBitmap("", getApplication<Application>().applicationContext)
                    } else {
                        textToBitmap(pathItem.name, getApplication<Application>().applicationContext)
                    }
                )

                BitmapUtil.toBitmapDescriptorWithMerge(iconBitmap, textBitmap, iconSize)
            }
        }

        return PreparedMarker(markerOptions = MarkerOptions()
            .icon(markerBitmap)
            .anchor(0.5f, 0.5f)
            .contentDescription(pathItem.name.ifEmpty { "엘리베이터" })
            .position(LatLng(pathItem.pathItemPosition.latitude, pathItem.pathItemPosition.longitude))
            .zIndex(ZIndex.POIMarker.index)
            .visible(visible),
            pathItem = pathItem, iconBitmap = iconBitmap, textBitmap = textBitmap
        )
    }

    fun addMarker(prepared: PreparedMarker, floor:Int) {
        logDebug("addMarker ${prepared.pathItem.nodeDbId}")
        // When addMarker returns null, nothing is tagged or registered with the repository for
        // that floor.
        myMap.addMarker(prepared.markerOptions)?.also { marker ->
                if(_selectPoi.value.nodeDbId == prepared.pathItem.nodeDbId.toInt()) {
                    _clickedMarker = marker
                }

                // The tag keeps the options and both bitmaps, so the marker's icon can be rebuilt
                // later without reloading.
                marker.tag = MarkerTag(prepared.pathItem.copy(), prepared.markerOptions, prepared.iconBitmap, prepared.textBitmap)
                mainRepository.addPoiMarker(floor, marker)
            }
    }

    fun selectPoi(id: Any, onFail: suspend () -> Unit) {
        // A null result means no match. onFail is a suspend function, so the fallback has to run
        // inside viewModelScope.
        val searchPoi: SearchPoi? = mainRepository.selectPoi(id, lastPosLatLng.value)
        when (val subject = searchPoi) {
            null -> {
                viewModelScope.launch {
                    selectPoiFallback(onFail, this@MainViewModel)
                }
            }
            else -> {
                subject.let {
                    Log.i(
                        "selectPoi", """name: ${it.name},
                        floor : ${it.floor} ,
                        nodeDbid : ${it.nodeDbId},
                        poiDbId : ${it.poiDbId},
                        usid : ${it.usid}"""
                    )
                    setSelectPoi(it)
                    val centerLatLng = com.alnedex.icnmap.utils.LatLng(myMap.cameraPosition.target.latitude, myMap.cameraPosition.target.longitude)
                    val cameraBearing = when(subject.buildingId) {
                        2 -> -215.2f
                        else ->  -35.2f
                    }
                    // Keeps the current zoom, resets tilt to 0, and sets the bearing per building:
                    // buildingId 2 gets -215.2, every other building gets -35.2.
                    _cameraPositionState.value.position = CameraPosition(_selectPoi.value.position, _cameraPositionState.value.position.zoom, 0.0f, cameraBearing)
                    _showingLocation.value = _selectPoi.value.buildingId
                    Log.d("TAG", "currentFloor = ${_showingFloor.value}")
                    _showingFloor.value = _selectPoi.value.floor
                    sendEvent(MainEvent.SetSheetState(SheetState.Little))
                    // Category markers are refreshed only while a category is selected.
                    _selectedCategory.value?.let { selectCategoryMarkers(it) }
                    redrawPathItem()
                }
            }
        }
    }

    fun getPoiDetailWithTel(poiId: Int, locale: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no detail comes back, _poiV2 keeps its previous value.
            val poiInfo = mainRepository.getPOIInfoV2(poiId, locale) ?: return@launch
            val poi = mainRepository.getPoi(poiId)

            if (poi != null) {
                // A missing open or close time becomes "0000" before formatting. Congestion and
                // wait figures come from the local POI.
                _poiV2.value = poiInfo.copy(
                    opnTm = (poiInfo.opnTm ?: "0000").formatTime(),
                    clsTm = (poiInfo.clsTm ?: "0000").formatTime(),
                    congestion = poi.congestion,
                    waitSec = poi.waitSec,
                    waitLen = poi.waitLength
                )
            } else {
                // Without a local POI, the detail is stored as received, with unformatted times.
                _poiV2.value = poiInfo
            }

            Log.d("TAG", "getPoiDetailWithTel: $poiInfo")
            Log.d("TAG", "getPoiDetailWithTel: ${mainRepository.getPoi(poiId)}")
        }
    }

    fun getSearchInfoList(keyword: String) {
        viewModelScope.launch {
            mainRepository.getSearchItemList(
                keyword,
                _currentLocale.value,
                _lastPosLatLng.value,
                uiState.value.isMyLocationEnabled
            ).apply {
                // On failure both lists keep their previous contents and only the error is logged.
                if (isSuccess) {
                    getOrThrow().apply {
                        _searchPoiList.value = this
                        // Both lists get the same result, so a later filter starts from the full
                        // set.
                        _originalPoiList.value = this
                    }
                }
                exceptionOrNull()?.let { e ->
                    Log.e(DLog.TAG, "getSearchInfoList: ${e.message}")
                }
            }
        }
    }

    fun filterSearchList(areaType: AreaType?) {
        // Filtering always starts from the original list, so area filters never stack. A null
        // areaType restores the full result set.
        _searchPoiList.value = areaType?.let { areaT ->
            _originalPoiList.value.filter {
               it.areaType == areaT.type
            }
        } ?: _originalPoiList.value
    }

    fun clearSearchList() {
        _searchPoiList.value = listOf()
        _originalPoiList.value = listOf()
    }

    fun setMarkerClickListener() {
        val context : Context = getApplication<Application>().applicationContext
        myMap.setOnMarkerClickListener { marker ->
            sendEvent(MainEvent.ClearTouch)

            viewModelScope.launch {
                markerClickFallback(this@MainViewModel, marker)
            }
            // Returning false keeps the map's default marker-click behaviour. The fallback runs
            // later in a coroutine, so it does not block the listener.
            false
        }
    }

    fun clearFocusMarker() {
        _clickedMarker?.let { marker: Marker ->
            val pathItem = (marker.tag as? MarkerTag)?.pathItem
            pathItem?.let { item ->
                restorePriority(item, prevClickedPriority)
                Log.i("MARKER_PRIORITY", "해제 된 후 poi : ${item.name}\n중요도 : ${item.priority}로 해제." )
            }
            (marker.tag as? MarkerTag)?.let{
                // 20 is the icon size prepareMarker uses for unselected POIs.
                BitmapUtil.changeSize(
                    _clickedMarker!!,
                    20,
                    11.0f,
                    context = getApplication<Application>().applicationContext
                )
            }
            // Cleared so that a repeated call does nothing.
            _clickedMarker = null
        }
    }
}
