/*
 * Which marker dialog is showing: a single POI, nearby POIs, or none.
 */
package com.alnedex.icnmap.utils

enum class MarkerDialogState {
    Poi,
    NearByPoi,
    None
}
