/*
 * Feeds IPS fixes to MainViewModel.processLocation and checks that a route started from the user's
 * position is found again once a fix falls off it. USER_OUT_OF_PATH_JUDGE_TIME on MapUtil is
 * static and shared, so its value is saved when the test class is built and put back after the
 * test, when the fixture is also closed.
 */
package com.alnedex.icnmap.viewmodel

import android.app.Application
import com.alnedex.data.NaviPositionData
import com.alnedex.icnmap.R
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.navisdk.data.SearchPoi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Real-time directions: the route follows the positions the positioning engine reports, and is found again off the route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealTimeDirectionTest {
    private lateinit var f: NaviFixture
    private val judgeTime = MapUtil.USER_OUT_OF_PATH_JUDGE_TIME

    @After
    fun restore() {
        f.close()
        MapUtil.USER_OUT_OF_PATH_JUDGE_TIME = judgeTime
    }

    /**
     * Every fix is an IPS fix for site 1, building 1 and layer 2; only the coordinates change
     * between them.
     */
    private fun fix(lat: Double, lng: Double) = NaviPositionData().apply {
        siteId = 1; buildingId = 1; buildingLayerId = 2; latitude = lat; longitude = lng; isIPS = true
    }

    @Test
    fun leavingTheRouteFindsANewOneFromWhereTheUserIs() {
        f = NaviFixture().start()
        val vm = f.viewModel
        vm.sendEvent(MainEvent.ClickFloorButton(3))
        f.waitFor { vm.showingFloor.value == 3 }

        vm.processLocation(fix(37.4499, 126.4507))                     // at node 1002
        // The first fix makes the current location the start node, so choosing an end node is
        // enough to route.
        f.waitFor { vm.uiState.value.startNode == SearchPoi.currentLocation }
        // The end POI is looked up from node 1004 against the last reported position.
        vm.sendEvent(MainEvent.InputEndNode(f.repository.selectPoi("1004", vm.lastPosLatLng.value)!!))
        f.waitFor { vm.pathNodeList.isNotEmpty() }
        vm.sendEvent(MainEvent.SetScreenState(ScreenState.RealTimeDirection))

        vm.processLocation(fix(37.44991, 126.4510))                    // on the route, near 1003
        // A longitude above 126.4509 shows the second fix, at 126.4510, was taken over the first
        // at 126.4507.
        f.waitFor { vm.lastPosLatLng.value.longitude > 126.4509 }
        // The route's first point while on the route; the new route must start somewhere else.
        val before = vm.bestPathNodeList.first().point

        // A judge time of 0 lets a single off-route fix count as leaving the route; the one-second
        // sleep spaces that fix from the last one.
        MapUtil.USER_OUT_OF_PATH_JUDGE_TIME = 0
        Thread.sleep(1000)
        vm.processLocation(fix(37.4505, 126.4510))                     // 65 m off the route
        f.waitFor { vm.uiState.value.toastMsg == R.string.toast_out_of_path }
        f.waitFor { vm.bestPathNodeList.first().point != before }
        // The new route still ends at node 1004, so only its start moved.
        assertEquals(1004, vm.bestPathNodeList.last().id)
        assertNotEquals(before, vm.bestPathNodeList.first().point)
    }
}
