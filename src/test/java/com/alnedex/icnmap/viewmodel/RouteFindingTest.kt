/*
 * Routes from node 1001 to node 3003 through a NaviFixture that tearDown closes, and checks the
 * best path: it must begin and end at those nodes, pass through 7001 and 7002, keep
 * NaviState.Normal and total more than 800 in distance.
 */
package com.alnedex.icnmap.viewmodel

import android.app.Application
import com.alnedex.icnmap.utils.NaviState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteFindingTest {
    private lateinit var f: NaviFixture

    @After
    fun tearDown() = f.close()

    @Test
    fun deepLinkRouteFromCheckInToGateTakesTheShuttleTrain() {
        f = NaviFixture().start()
        f.viewModel.startMapWayFinding("1001", "3003", null, 0) { throw AssertionError("toast $it") }
        f.waitFor { f.viewModel.pathNodeList.isNotEmpty() }

        val ids = f.viewModel.bestPathNodeList.map { it.id }
        assertEquals(1001, ids.first())
        assertEquals(3003, ids.last())
        // containsAll checks that 7001 and 7002 are on the path, not their order.
        assertTrue(ids.containsAll(listOf(7001, 7002)))
        assertEquals(NaviState.Normal, f.viewModel.uiState.value.naviState)
        assertTrue(f.viewModel.totalDistance.value > 800.0)
    }
}
