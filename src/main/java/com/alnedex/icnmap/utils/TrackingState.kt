package com.alnedex.icnmap.utils

/**
 * Each value adds compass or tracking on top of the one before it.
 */
enum class TrackingState {
    Normal,	// 추적 모드 OFF , 나침판 연동 OFF
    Direction,	// Default	// 추적 모드 OFF , 나침판 연동 ON
    Tracking   // 추적 모드 ON, 나침판 연동 ON
}
