/*
 * Two area kinds, each carrying a string equal to its constant's name.
 */
package com.alnedex.icnmap.utils

/**
 * 구역 정보
 *
 */
enum class AreaType(val type : String) {
    AIR("AIR"),
    LAND("LAND")
}
