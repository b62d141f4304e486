/*
 * Airport terminals, each with a numeric id, a string resource for its name, floor labels listed
 * from the top floor down, and a map coordinate.
 */
package com.alnedex.icnmap.utils

import com.google.android.gms.maps.model.LatLng
import com.alnedex.icnmap.R

enum class Terminal(val id: Int, val index: Int, val floorList: Array<String>, val latLng: LatLng) {
    T1(1, R.string.t1, arrayOf("4F", "3F", "2F", "1F", "B1", "B2"), LatLng(37.44998840915938, 126.45040609819962)),
    T2(2, R.string.t2, arrayOf("5F", "4F", "3F", "2F", "1F", "M", "B1"), LatLng(37.46837186271051, 126.4333634477054)),
    CA(3, R.string.ca, arrayOf("4F", "3F", "2F", "1F", "B1"), LatLng(37.45622829929857, 126.44467433669197))
}
