/*
 * Enumerates two area kinds, each carrying a string code equal to its constant name.
 */
package com.alnedex.navisdk.utils

enum class AreaType(val type: String) {
    AIR("AIR"), LAND("LAND")
}
