/*
 * Label text sizes for normal and clicked states; CATEGORY reuses the clicked size.
 */
package com.alnedex.icnmap.utils

object TEXTSIZE {
    const val NORMAL = 11f
    const val CLICKED = 13f
    const val CATEGORY = CLICKED
}
