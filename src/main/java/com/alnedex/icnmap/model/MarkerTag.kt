/*
 * Pairs a route PathItem with its Google map MarkerOptions and optional icon, text and chip-marker
 * parts.
 */
package com.alnedex.icnmap.model

import android.graphics.Bitmap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.annotations.SerializedName
import com.alnedex.navisdk.dijkstra.data.PathItem

/**
 * Only pathItem and option must be given; the other three properties default to null.
 */
data class MarkerTag(
    @SerializedName("pathItem")
    val pathItem: PathItem,
    @SerializedName("option")
    val option: MarkerOptions,
    @SerializedName("iconBitmap")
    val iconBitmap: Bitmap? = null,
    @SerializedName("textBitmap")
    val textBitmap: Bitmap? = null,
    @SerializedName("chipBitmap")
    val chipMarker: Marker? = null,
)
