package com.alnedex.icnmap.utils

/**
 * Each value names a route segment by its start and end point kinds.
 */
enum class ChangeType {
    StartEnd,     // 起点→终点
    StartMiddle,  // 起点→中间点
    MiddleEnd,    // 中间点→终点
    BetweenMiddles // 中间点→中间点
}
