package com.alnedex.icnmap.utils

/**
 * Ordinals follow declaration order, so inserting a value shifts every value after it.
 */
enum class ScreenState {
    Tutorial,	// 인트로화면
    Idle,		// 초기화면
    NaviMap, 	// 네비게이션 화면
    NaviDepart,	// 바로길찾기 화면
    NaviStopOver,	// 경유지 설정 화면
    NaviArrive,	// 도착지 선택 화면
    NaviStart,  // 네비게이션 시작
    Simulation,	// 시뮬레이션 화면
    RealTimeDirection
}
