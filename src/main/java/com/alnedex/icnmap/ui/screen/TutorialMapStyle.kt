/*
 * Loads the raw style_json resource as map style options and applies them to the given GoogleMap.
 */
package com.alnedex.icnmap.ui.screen

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.alnedex.icnmap.R

suspend fun tutorialMapStyle(context: Context, googleMap: GoogleMap) {
    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json))
}
