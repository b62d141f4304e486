package com.alnedex.icnmap

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.StubServer
import com.alnedex.service.PositionService
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.net.Uri
import com.eltevia.icairport.IntroActivity
import com.eltevia.icairport.mainwebview.MainWebViewFragment
import com.eltevia.icairport.mainwebview.WebAppInterface
import com.google.android.gms.maps.internal.StandInMapRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import com.alnedex.data.NaviPositionData
import com.alnedex.icnmap.model.MarkerTag
import com.alnedex.icnmap.viewmodel.MainViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The indoor map as the app opens it (the launcher IntroActivity, then the page's bridge call or the deep link),
 * read from its Compose tree and from what the map (the stand-in renderer) was given.
 */
@RunWith(RobolectricTestRunner::class)
// A phone of density 3, the density MainActivity lays its screens out with.
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MapScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun text(id: Int) = app.getString(id)

    @Before
    fun grantPermissions() {
        ShadowLog.stream = System.out
        compose.mainClock.autoAdvance = false
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        )
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        StubServer.start()
        StandInMapRenderer.installIfMissing(app) // the host's map module, as Play services would bring it
        // Android binds the positioning SDK's PositionService for startLBSV2Core; here its binder is handed over.
        val service = Robolectric.buildService(PositionService::class.java).create()
        val intent = Intent(app, PositionService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PositionService::class.java), service.get().onBind(intent)
        )
    }

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /**
     * A map left open (its endless spinners) would keep the next test's Compose from ever getting idle; and work the
     * map left running on the coroutine workers must end before Robolectric removes the test's files, or what it
     * then throws is blamed on the next test.
     */
    @After
    fun closeMaps() {
        opened.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().any { (thread, stack) ->
                thread.name.startsWith("DefaultDispatcher-worker") && stack.none { it.methodName.startsWith("park") } }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Starts the app as the launcher does (IntroActivity), lets the main page call the bridge (or a deep link come
     * in), and starts MainActivity with the intent the app sent.
     */
    private fun open(send: (WebAppInterface, ActivityController<IntroActivity>) -> Unit): ActivityController<MainActivity> {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup()
        val web = (intro.get().supportFragmentManager.findFragmentById(com.eltevia.icairport.R.id.webview_fragment) as MainWebViewFragment).getWebView()
        send(shadowOf(web).getJavascriptInterface("IIACGuideBridge") as WebAppInterface, intro)
        val intent = generateSequence { shadowOf(intro.get()).nextStartedActivity }
            .first { it.component?.className == MainActivity::class.java.name }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }
    }

    /** Waits, letting the app's clock run, until a text shows. */
    private fun waitForText(value: String, timeoutMs: Long = 30_000) = waitFor(timeoutMs) {
        compose.onAllNodes(hasText(value, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Taps what shows the text, as a user would, once it has come up. */
    private fun tap(value: String) {
        val node = hasText(value, substring = true) and hasClickAction()
        if (compose.onAllNodes(node).fetchSemanticsNodes().isEmpty()) waitFor { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(node)[0].performClick()
    }

    /** Opens the map from the app's screen, closes the tutorial, and waits for the main map. */
    private fun openMain(send: (WebAppInterface, ActivityController<IntroActivity>) -> Unit): ActivityController<MainActivity> {
        val controller = open(send)
        waitForText(text(R.string.auto_switch))
        tap(text(R.string.ac_close_button))
        return controller
    }

    /** The main map: the one the floor plans (tile overlays) were drawn on. */
    private fun map(): StandInMapRenderer.StandInMap = StandInMapRenderer.MAPS.last { it.tileOverlays.isNotEmpty() }

    /**
     * Runs the app's clocks (Compose's and the main looper's) in 100 ms steps until the condition holds; the
     * spinners' endless animations keep Compose from ever idling on its own.
     */
    private fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            if (System.currentTimeMillis() > end) {
                val shown = compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
                    .map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
                throw AssertionError("not shown in time; the screen shows $shown")
            }
            Thread.sleep(10)
        }
    }

    /** The places whose markers the map shows. */
    private fun shownPlaces() = map().shownMarkers().mapNotNull { (it.tag as? MarkerTag)?.pathItem?.poiDbId }

    /** Picks a floor from the floor selector's list, as a user would. */
    private fun chooseFloor(name: String) {
        tapDescription(text(R.string.ac_floor_button))
        waitForText(name)
        compose.onAllNodes(hasText(name) and hasClickAction())[0].performClick()
        waitFor { compose.onAllNodes(hasContentDescription(text(R.string.ac_floor_button) + name, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun hasPreview() =
        compose.onAllNodes(hasContentDescription(text(R.string.preview), substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Picks the standard or the accessible route, as a user taps its half of the route bar. */
    private fun chooseRoute(name: Int) {
        compose.onAllNodes(hasContentDescription(text(name), substring = true))[0].performClick()
        waitFor { compose.onAllNodes(hasContentDescription(text(name) + " " + text(R.string.ac_selected))).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun tapDescription(value: String) {
        compose.onAllNodes(hasContentDescription(value, substring = true) and hasClickAction())[0].performClick()
    }

    @Test
    fun tutorialClosesToTheMainMapAndItsAutoSwitchSkipsItNextTime() {
        val first = open { bridge, _ -> bridge.openMapView("""{"locale":"en_US"}""") }
        waitForText(text(R.string.auto_switch))
        tap(text(R.string.auto_switch))
        tap(text(R.string.ac_close_button))
        waitForText(text(R.string.input_search))
        assertNotNull(StandInMapRenderer.lastMap())
        first.pause().stop().destroy()

        // Next time the map opens without the tutorial's close button.
        open { bridge, _ -> bridge.openMapView("""{"locale":"en_US"}""") }
        waitForText(text(R.string.input_search))
    }

    @Test
    fun tutorialsTerminalSelectorIsToldAsTheTerminalItShows() {
        open { bridge, _ -> bridge.openMapView("""{"locale":"en_US"}""") }
        waitForText(text(R.string.auto_switch))
        val told = text(R.string.ac_terminal_button) + text(R.string.t1) + text(R.string.ac_button) + "사용할 수 없음"
        assertEquals(1, compose.onAllNodes(hasContentDescription(told)).fetchSemanticsNodes().size)
    }

    @Test
    fun theMapStartsPositioningOnce() {
        openMain { bridge, _ -> bridge.openMapView("""{"locale":"en_US"}""") }
        waitForText(text(R.string.input_search))
        assertEquals(1, ShadowLog.getLogsForTag("ICNMAP_LBS_CORE").count { it.msg == "start" })
    }

    @Test
    fun mainMapShowsPoiMarkersAndMovesBetweenTerminalsAndFloors() {
        openMain { bridge, _ -> bridge.openMapView("""{"locale":"en_US"}""") }
        waitForText(text(R.string.input_search))
        assertTrue(map().tileOverlays.any { !it.removed })
        // Each floor shows its places: T1 1F the check-in counter and the cafe, 2F the pharmacy.
        chooseFloor("1F")
        waitFor { shownPlaces().containsAll(listOf(501, 502)) }
        chooseFloor("2F")
        waitFor { shownPlaces().contains(503) }

        tapDescription(text(R.string.ac_terminal_button))
        waitForText(text(R.string.t2))
        compose.onAllNodes(hasText(text(R.string.t2)) and hasClickAction())[0].performClick()
        waitFor { Math.abs(map().camera.target.latitude - 37.4683) < 0.001 }

        chooseFloor("2F")
    }

    @Test
    fun searchShowsTrendingKeywordsFindsAPlaceAndTakesAnEmptySearch() {
        val controller = openMain { bridge, _ -> bridge.openMapView("""{"locale":"en_US"}""") }
        waitForText(text(R.string.input_search))
        fun pharmacyLogs() = StubServer.stored("navi-location-logs").count { ((it["location"] as Map<*, *>)["idx"] as Number).toInt() == 503 }
        val logs = pharmacyLogs()
        tapDescription(text(R.string.input_search))
        waitForText(text(R.string.frequent_locations))
        waitForText("Cafe")
        tap("Cafe")
        waitFor { compose.onAllNodes(hasContentDescription("Cafe") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }

        // A search of blanks finds nothing and brings the keywords back.
        compose.onNode(hasSetTextAction()).performTextReplacement("   ")
        waitForText(text(R.string.frequent_locations))

        // A new text's list holds its own places only: no row of the last text's.
        compose.onNode(hasSetTextAction()).performTextReplacement("caf")
        waitFor { compose.onAllNodes(hasContentDescription("Cafe") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("gate")
        waitFor {
            assertTrue(compose.onAllNodes(hasText("Cafe"), useUnmergedTree = true).fetchSemanticsNodes().none { it.layoutInfo.isPlaced })
            compose.onAllNodes(hasContentDescription("Gate 101") and hasClickAction()).fetchSemanticsNodes().isNotEmpty()
        }

        compose.onNode(hasSetTextAction()).performTextReplacement("Pharmacy")
        waitFor { compose.onAllNodes(hasContentDescription("Pharmacy") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasContentDescription("Pharmacy") and hasClickAction())[0].performClick()
        // The pick opens the place's sheet on the main map, and its location log goes out: once, not again when the
        // main map comes back from the search with the place still picked.
        waitForText(text(R.string.departure))
        waitForText("Pharmacy")
        waitFor { pharmacyLogs() == logs + 1 }
        tapDescription(text(R.string.input_search))
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        controller.get().onBackPressedDispatcher.onBackPressed()
        waitForText(text(R.string.input_search))
        repeat(30) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
        assertEquals(logs + 1, pharmacyLogs())
    }

    @Test
    fun placeSheetCallsThePlaceAndRoutesToIt() {
        val controller = openMain { _, intro ->
            intro.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("iiacguide://map?destinationPoint=1004")))
        }
        waitForText(text(R.string.arrival))
        waitForText("Cafe")
        tap("Cafe")
        waitForText("032-000-0502")
        // The route buttons lie over the sheet's lower rows, so the number is pressed as a screen reader would.
        compose.onAllNodes(hasText("032-000-0502") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        var call: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { call = it } != null }
        assertEquals("tel:032-000-0502", call!!.data.toString())

        tap(text(R.string.arrival))
        waitForText(text(R.string.toast_enter_start))
        waitForText("Cafe")

        // A flight's gate is a place of the map too: the link with KE701's gate selects it, and the search finds it by name.
        controller.pause().stop().destroy()
        openMain { _, intro -> intro.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("iiacguide://map?destinationPoint=2007"))) }
        waitForText("Gate 250")
        tapDescription(text(R.string.input_search))
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Gate 250")
        waitFor { compose.onAllNodes(hasContentDescription("Gate 250") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun wayFindingShowsTheRouteAndItsPreviewRuns() {
        openMain { bridge, _ ->
            bridge.openMapViewWithPoint("""{"locale":"en_US","startPoint":"1001","stopOverPoint":[],"destinationPoint":"1013"}""")
        }
        waitFor(40_000) { hasPreview() }
        waitFor { map().shownPolylines().isNotEmpty() }
        // The accessible route, then the standard one again.
        chooseRoute(R.string.underprivileged)
        chooseRoute(R.string.general_pedestrian)

        tapDescription(text(R.string.preview))
        waitForText(text(R.string.navi_route_preview))
        // The start (the check-in counter) is congested, but its wait is no part of the way from it: 125 m by the stairs.
        waitForText("125m")
        // The walk to the end, sped up, takes less time than at first (40 ms a metre times the speed's factor).
        fun walk(): Long {
            tapDescription("시뮬레이션 시작")
            val started = SystemClock.uptimeMillis()
            waitFor { compose.onAllNodes(hasContentDescription("시뮬레이션 중지")).fetchSemanticsNodes().isNotEmpty() }
            waitFor { compose.onAllNodes(hasContentDescription("시뮬레이션 시작")).fetchSemanticsNodes().isNotEmpty() }
            return SystemClock.uptimeMillis() - started
        }
        val first = walk()
        tapDescription("재생속도 증가")
        val fast = walk()
        assertTrue("$fast ms sped up, $first ms at first", fast < first)
        tapDescription("시뮬레이션 시작")
        waitFor { compose.onAllNodes(hasContentDescription("시뮬레이션 중지")).fetchSemanticsNodes().isNotEmpty() }
        tapDescription("시뮬레이션 중지")
        waitFor { compose.onAllNodes(hasContentDescription("시뮬레이션 시작")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun homeToAirportOffersDirectionsFromHereAndShowsTheShuttleRide() {
        val controller = openMain { bridge, _ ->
            bridge.openMapViewWithPoint("""{"locale":"en_US","startPoint":"1001","stopOverPoint":[],"destinationPoint":"3003"}""")
        }
        waitFor(40_000) { hasPreview() }
        // The gate's wait (60 s) is no part of the way: 910 m from the check-in counter.
        waitForText("910m")
        // The positioning SDK reports the user by the start (buildingLayerId: the building's layer, T1's 2 is 1F).
        fun at(longitude: Double, onShuttle: Boolean = false) = controller.get().onPositionChange(NaviPositionData().apply {
            siteId = 1; buildingId = 1; buildingLayerId = 2
            latitude = 37.4499; this.longitude = longitude; isIPS = true; isOnUndergroundShuttle = onShuttle
        })
        at(126.4507)
        // With a position, real-time directions are offered beside the preview; the waits are in once the map has
        // taken in the congestions it asked for (the counter's and the gate's)
        val viewModel = ViewModelProvider(controller.get())[MainViewModel::class.java]
        waitFor { viewModel.waitSecNodeIdMap.keys.containsAll(listOf(1001, 3003)) }
        waitForText(text(R.string.directions_start))
        tap(text(R.string.directions_start))
        waitForText(text(R.string.navi_real_time_guidance))
        // The panel counts the way left from the user, not from the route's start. From node 1002: 30 m more, past
        // the congested counter (its wait taken off) and the gate's wait; each new position searches again and the
        // way stays as long.
        waitForText(text(R.string.remaining))
        waitForText("1018m")
        at(126.45071)
        at(126.45069)
        repeat(30) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        waitForText("1018m")

        // On the train of a trip from T1 to the concourse.
        at(126.4507, onShuttle = true)
        waitForText(text(R.string.toast_moving_to_concourse))
    }

    @Test
    fun categoryListShowsThePlacesOfTheCategoryOnTheFloorShown() {
        openMain { bridge, _ -> bridge.openMapView("""{"locale":"en_US"}""") }
        waitForText(text(R.string.input_search))
        chooseFloor("1F")

        tap("Food")
        waitForText("Cafe")
        assertTrue(compose.onAllNodes(hasText("Check-in counter")).fetchSemanticsNodes().isEmpty())
        assertTrue(shownPlaces().contains(502))
        // With the category's places open, the floor list still opens.
        chooseFloor("2F")
    }
}
