/*
 * Point-of-interest sizes for normal and clicked states; CATEGORY reuses the clicked size.
 */
package com.alnedex.icnmap.utils

object POISize {
    const val NORMAL = 20
    const val CLICKED = 25
    const val CATEGORY = CLICKED
}
