/*
 * Holds a map marker's position, an integer priority and an image URL.
 */
package com.alnedex.icnmap.utils

import com.google.android.gms.maps.model.LatLng

data class MarkerData(
    val position: LatLng,
    val priority: Int,
    val imageUrl: String
)
