/*
 * Drives route finding, floor markers, congestion waits, search, POI detail, the simulation and
 * usage logs through MainViewModel, over a NaviFixture started before every test and closed after
 * it. The route helper starts way-finding and waits until either a path exists or the not-found
 * toast is set in uiState, so each test asserts its own outcome. Results are checked only through
 * the fixture's waitFor or idle, which run the main looper until the view model's work shows.
 */
package com.alnedex.icnmap.viewmodel

import android.animation.ValueAnimator
import android.app.Application
import androidx.lifecycle.viewModelScope
import com.alnedex.icnmap.R
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.utils.ImageLoader
import com.alnedex.icnmap.utils.NaviState
import com.alnedex.icnmap.utils.ScreenState
import com.google.android.gms.maps.internal.StandInMapRenderer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO

/** The map's jobs through MainViewModel/MapViewModel as MainActivity joins them, over the shipped graph and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapJobsTest {
    private lateinit var f: NaviFixture

    @After
    fun tearDown() = f.close()
    private val vm get() = f.viewModel

    @Before
    fun setUp() {
        f = NaviFixture().start()
    }

    private fun route(start: String, end: String, middle: Array<String>? = null) {
        // The toast callback throws, so any toast raised through it fails the test; the not-found
        // case is read from uiState instead.
        vm.startMapWayFinding(start, end, middle, 0) { throw AssertionError("toast $it") }
        f.waitFor { vm.pathNodeList.isNotEmpty() || vm.uiState.value.toastMsg == R.string.toast_not_found_route }
    }

    /**
     * Keeps only nodes 1005 and 1006 of the best path, in path order: 1005 is expected on the
     * plain route, 1006 once changePath(td = true) has switched routes.
     */
    private fun stairsOrElevator() = vm.bestPathNodeList.map { it.id }.filter { it == 1005 || it == 1006 }

    @Test
    fun stopOverRouteThenStepFreeRoute() {
        route("1001", "1013", arrayOf("1004"))
        val ids = vm.bestPathNodeList.map { it.id }
        // The stop-over 1004 must come after the start at index 0 and before the end node.
        assertTrue(ids.indexOf(1004) in 1 until ids.indexOf(1013))
        assertEquals(listOf(1005), stairsOrElevator())

        vm.changePath(td = true)
        // The switch is awaited rather than asserted at once, since the new path shows only after
        // the looper runs.
        f.waitFor { stairsOrElevator() == listOf(1006) }
        assertEquals(NaviState.Td, vm.uiState.value.naviState)
    }

    @Test
    fun noRouteToTheUnlinkedLoungeShowsTheToast() {
        route("1001", "2004")
        assertEquals(R.string.toast_not_found_route, vm.uiState.value.toastMsg)
        assertEquals(ScreenState.NaviMap, vm.uiState.value.screenState)
        assertTrue(vm.pathNodeList.isEmpty())
    }

    @Test
    fun floorMarkersThenCongestionWaitsLengthenTheRoute() {
        // setPathItem runs in viewModelScope with redrawPathItem as its callback; the markers are
        // then read from the last map the renderer made.
        vm.viewModelScope.launch { vm.setPathItem(3, { vm.redrawPathItem() }) }
        val map = StandInMapRenderer.lastMap()
        // Markers for POIs 501 and 502 must be present and not removed; each marker's tag links it
        // to its POI through pathItem.
        f.waitFor { map.markers.filter { !it.removed }.mapNotNull { (it.tag as? MarkerTag)?.pathItem?.poiDbId }.containsAll(listOf(501, 502)) }
        vm.setpoiMarkerMap()
        route("1001", "3003")
        // The total time before any congestion data, the baseline the later total must exceed.
        val plainTime = vm.totalTime.value

        vm.updateCongestion(f.activity)
        // Node 1001 must carry a 900 wait before getBestPath is run again, so the recomputed route
        // includes it.
        f.waitFor { vm.waitSecNodeIdMap[1001] == 900 }
        vm.getBestPath()
        f.waitFor { vm.totalTime.value > plainTime }
    }

    @Test
    fun markerImagesOfTheSameFileNameInTwoFoldersStayApart() {
        val dir = Files.createTempDirectory("icons").toFile()
        // Two PNGs named icon.png in folders 1 and 2 are 1 and 2 pixels wide; loading both through
        // one cache must give widths [1, 2], not the first image twice.
        val urls = listOf(1, 2).map { size ->
            val file = File(dir, "$size/icon.png").apply { parentFile!!.mkdirs() }
            ImageIO.write(BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file)
            file.toURI().toString()
        }
        val cache = File(dir, "cache").apply { mkdirs() }
        assertEquals(listOf(1, 2), runBlocking { urls.map { ImageLoader.loadImage(cache, it, null)!!.width } })
    }

    @Test
    fun selectPoiShowsItsDetail() {
        vm.selectPoi("1004") { throw AssertionError("no poi") }
        // Selecting node 1004 resolves to POI 502, whose detail with its phone number is then
        // fetched in English.
        f.waitFor { vm.selectPoi.value.poiDbId == 502 }
        vm.getPoiDetailWithTel(502, "en")
        f.waitFor { vm.poiV2.value.idx == 502 }
        assertEquals("032-000-0502", vm.poiV2.value.telNo)
        assertEquals("Cafe", vm.poiV2.value.poiInfoLocale.name)
    }

    @Test
    fun searchFindsThePlacesOfTheKeyword() {
        // The partial keyword caf must match POI 502 alone.
        vm.getSearchInfoList("caf")
        f.waitFor { vm.searchPoiList.value.isNotEmpty() }
        assertEquals(listOf(502), vm.searchPoiList.value.map { it.poiDbId })
    }

    @Test
    fun simulationRunsJumpsToTheNextStepAndGoesBack() {
        route("1001", "1013")
        val animator = ValueAnimator()
        vm.sendEvent(com.alnedex.icnmap.intent.MainEvent.FromNaviToSimulation)
        // Running the looper lets the simulation event take effect before the speed is set and the
        // run starts.
        f.idle()
        vm.changeSpeed(2.0)
        vm.runSimulation(animator, {}, {})
        // Waiting for step 1 or later makes the jump happen during the walk.
        f.waitFor { (vm.currentSimulationNode.value?.index ?: 0) >= 1 }
        // a jump during the walk goes to the next step
        val step = vm.currentSimulationNode.value!!.index
        // The jump must advance exactly one step at once, before the looper runs.
        vm.jumpSimulation(animator) {}
        assertEquals(step + 1, vm.currentSimulationNode.value!!.index)
        f.idle()
        val jumped = vm.currentSimulationNode.value!!.index
        // Going back must land below the index reached by the jump once the looper has run.
        vm.backSimulation(animator) {}
        f.idle()
        assertTrue(vm.currentSimulationNode.value!!.index < jumped)
    }

    @Test
    fun usageLogsReachTheServer() {
        // The stored log is read as nested maps, route then end then idx, and the number is turned
        // to Int before it is compared.
        route("1001", "1004")
        // The store keeps the routes of the earlier tests of this JVM: this route's log is the one ending at the Cafe.
        f.waitFor { StubServer.stored("navi-route-logs").any { (((it["route"] as Map<*, *>)["end"] as Map<*, *>)["idx"] as Number).toInt() == 502 } }
    }
}
