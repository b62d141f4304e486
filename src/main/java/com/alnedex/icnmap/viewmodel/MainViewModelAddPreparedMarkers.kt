package com.alnedex.icnmap.viewmodel

/**
 *  @param markers 추가할 마커 목록
 *  @param floor 층
 *
 *  마커를 모두 추가한 뒤 마커 클릭 리스너를 설정
 */
suspend fun MainViewModel.addPreparedMarkers(markers: List<MainViewModel.PreparedMarker>, floor: Int) {
    for (marker in markers) {
        addMarker(marker, floor)
    }
    // The click listener is set once, after every marker is added.
    setMarkerClickListener()
}
