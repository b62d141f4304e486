package com.alnedex.icnmap

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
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
import com.alnedex.icnmap.service.listener.PntMapServiceManager
import com.google.android.gms.maps.internal.StandInMapRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import com.alnedex.data.NaviPositionData
import com.alnedex.icnmap.model.MarkerTag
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
 * The indoor map as the app opens it (PntMapServiceManager.openMapView), read from its Compose tree and
 * from what the map (the stand-in renderer) was given.
 */
@RunWith(RobolectricTestRunner::class)
// A phone of density 3, the density MainActivity lays its screens out with.
@Config(application = Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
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

    /** Starts MainActivity with the intent that openMapView sent from the app's screen (an activity). */
    private fun open(send: (PntMapServiceManager, Activity) -> Unit): ActivityController<MainActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        send(PntMapServiceManager.getInstance(), host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }
    }

    /** Waits, letting the app's clock run, until a text shows. */
    private fun waitForText(value: String, timeoutMs: Long = 30_000) = waitFor(timeoutMs) {
        compose.onAllNodes(hasText(value, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Taps what shows the text, as a user would. */
    private fun tap(value: String) {
        compose.onAllNodes(hasText(value, substring = true) and hasClickAction())[0].performClick()
    }

    /** Opens the map from the app's screen, closes the tutorial, and waits for the main map. */
    private fun openMain(send: (PntMapServiceManager, Activity) -> Unit): ActivityController<MainActivity> {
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

    private fun hasPreview() =
        compose.onAllNodes(hasContentDescription(text(R.string.preview), substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun tapDescription(value: String) {
        compose.onAllNodes(hasContentDescription(value, substring = true) and hasClickAction())[0].performClick()
    }

    @Test
    fun tutorialClosesToTheMainMapAndItsAutoSwitchSkipsItNextTime() {
        val first = open { manager, host -> manager.openMapView(host, "en_US") }
        waitForText(text(R.string.auto_switch))
        tap(text(R.string.auto_switch))
        tap(text(R.string.ac_close_button))
        waitForText(text(R.string.input_search))
        assertNotNull(StandInMapRenderer.lastMap())
        first.pause().stop().destroy()

        // Next time the map opens without the tutorial's close button.
        open { manager, host -> manager.openMapView(host, "en_US") }
        waitForText(text(R.string.input_search))
    }

    @Test
    fun mainMapShowsPoiMarkersAndMovesBetweenTerminalsAndFloors() {
        openMain { manager, host -> manager.openMapView(host, "en_US") }
        waitForText(text(R.string.input_search))
        waitFor { map().markers.count { !it.removed } >= 2 }
        assertTrue(map().tileOverlays.any { !it.removed })

        tapDescription(text(R.string.ac_terminal_button))
        waitForText(text(R.string.t2))
        compose.onAllNodes(hasText(text(R.string.t2)) and hasClickAction())[0].performClick()
        waitFor { Math.abs(map().camera.target.latitude - 37.4683) < 0.001 }

        tapDescription(text(R.string.ac_floor_button))
        waitForText("2F")
        compose.onAllNodes(hasText("2F") and hasClickAction())[0].performClick()
        waitFor { compose.onAllNodes(hasContentDescription(text(R.string.ac_floor_button) + "2F", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun searchShowsTrendingKeywordsFindsAPlaceAndTakesAnEmptySearch() {
        openMain { manager, host -> manager.openMapView(host, "en_US") }
        waitForText(text(R.string.input_search))
        tapDescription(text(R.string.input_search))
        waitForText(text(R.string.frequent_locations))
        waitForText("Cafe")
        tap("Cafe")
        waitFor { compose.onAllNodes(hasContentDescription("Cafe") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }

        // A search of blanks finds nothing and brings the keywords back.
        compose.onNode(hasSetTextAction()).performTextReplacement("   ")
        waitForText(text(R.string.frequent_locations))

        compose.onNode(hasSetTextAction()).performTextReplacement("Pharmacy")
        waitFor { compose.onAllNodes(hasContentDescription("Pharmacy") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasContentDescription("Pharmacy") and hasClickAction())[0].performClick()
        // The pick opens the place's sheet on the main map, and its location log goes out.
        waitForText(text(R.string.departure))
        waitForText("Pharmacy")
        waitFor { StubServer.stored("navi-location-logs").any { ((it["location"] as Map<*, *>)["idx"] as Number).toInt() == 503 } }
    }

    @Test
    fun placeSheetCallsThePlaceAndRoutesToIt() {
        val controller = openMain { manager, host -> manager.openMapView(host, "1004", "en_US") }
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
    }

    @Test
    fun wayFindingShowsTheRouteAndItsPreviewRuns() {
        openMain { manager, host ->
            manager.openMapView(host, startPoint = "1001", destinationPoint = "1013", locale = "en_US")
        }
        waitFor(40_000) { hasPreview() }
        waitFor { map().shownPolylines().isNotEmpty() }

        tapDescription(text(R.string.preview))
        waitForText(text(R.string.navi_route_preview))
        tapDescription("시뮬레이션 시작")
        waitFor { compose.onAllNodes(hasContentDescription("시뮬레이션 중지")).fetchSemanticsNodes().isNotEmpty() }
        tapDescription("시뮬레이션 중지")
        waitFor { compose.onAllNodes(hasContentDescription("시뮬레이션 시작")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun homeToAirportOffersDirectionsFromHereAndShowsTheShuttleRide() {
        val controller = openMain { manager, host ->
            manager.openMapView(host, startPoint = "1001", destinationPoint = "3003", waitingTime = 10, locale = "en_US")
        }
        waitFor(40_000) { hasPreview() }
        // The positioning SDK reports the user at the start (buildingLayerId: the building's layer, T1's 2 is 1F).
        val here = NaviPositionData().apply {
            siteId = 1; buildingId = 1; buildingLayerId = 2
            latitude = 37.4499; longitude = 126.4504; isIPS = true
        }
        controller.get().onPositionChange(here)
        // With a position, real-time directions are offered beside the preview.
        waitForText(text(R.string.directions_start))

        controller.get().onPositionChange(NaviPositionData().apply {
            siteId = 1; buildingId = 1; buildingLayerId = 2
            latitude = 37.4499; longitude = 126.4504; isIPS = true; isOnUndergroundShuttle = true
        })
        waitForText(text(R.string.toast_moving_to_t1))
    }

    @Test
    fun categoryListShowsThePlacesOfTheCategoryOnTheFloorShown() {
        openMain { manager, host -> manager.openMapView(host, "en_US") }
        waitForText("Shopping")
        waitFor { map().markers.count { !it.removed } >= 2 }
        tapDescription(text(R.string.ac_floor_button))
        waitForText("1F")
        compose.onAllNodes(hasText("1F") and hasClickAction())[0].performClick()
        waitFor { compose.onAllNodes(hasContentDescription(text(R.string.ac_floor_button) + "1F", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        tap("Shopping")
        waitForText("Cafe")
        assertTrue(compose.onAllNodes(hasText("Check-in counter")).fetchSemanticsNodes().isEmpty())
        assertTrue(map().shownMarkers().any { (it.tag as? MarkerTag)?.pathItem?.poiDbId == 502 })
    }

    @Test
    fun realTimeGuidanceStartsFromWhereTheUserIsAndShowsItsPanel() {
        val controller = openMain { manager, host ->
            manager.openMapView(host, startPoint = "1001", destinationPoint = "1004", locale = "en_US")
        }
        waitFor(40_000) { hasPreview() }
        waitFor { map().shownPolylines().isNotEmpty() }
        controller.get().onPositionChange(NaviPositionData().apply {
            siteId = 1; buildingId = 1; buildingLayerId = 2
            latitude = 37.4499; longitude = 126.4507; isIPS = true
        })
        waitForText(text(R.string.directions_start))
        tap(text(R.string.directions_start))
        waitForText(text(R.string.navi_real_time_guidance))
        // The way left is counted from the user (at node 1002), not from the route's start (90 m).
        waitForText(text(R.string.remaining))
        waitForText("60m")
    }
}
