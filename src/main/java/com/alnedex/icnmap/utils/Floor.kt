/*
 * Lists floors with ascending indexes, from B2 at 0 to F5 at 7.
 */
package com.alnedex.icnmap.utils

enum class Floor(val index : Int) {
    B2(0), B1(1), M(2), F1(3), F2(4),F3(5), F4(6), F5(7)
}
