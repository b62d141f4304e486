/*
 * Describes a building by id, name, floor labels and map position; the companion object shares
 * three fixed buildings and an EMPTY one with id 0, no floors and a 0,0 position.
 */
package com.alnedex.icnmap.model

import com.google.android.gms.maps.model.LatLng

data class Terminal2(
    var buildingId: Int,
    var buildingName: String,
    var floorList: List<String>,
    var latLng: LatLng
) {
    companion object {

        /**
         * Floor labels run from the top floor down to the lowest basement, so index 0 is the
         * highest floor.
         */
        val T1 = Terminal2(
            1, "T1",
            listOf("4F", "3F", "2F", "1F", "B1", "B2"),
            LatLng(37.449988409159380, 126.450406098199620)
        )
        val T2 = Terminal2(2, "T2",
            listOf("5F", "4F", "3F", "2F", "1F", "M", "B1"),
            LatLng(37.468371862710510, 126.433363447705400)
        )

        val T3 = Terminal2(3, "Concourse",
            listOf("4F", "3F", "2F", "1F", "B1"),
            LatLng(37.456228299298570, 126.444674336691970)
        )

        val EMPTY = Terminal2(0, "", listOf(), LatLng(0.0, 0.0))
    }


}
