package com.alnedex.icnmap

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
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
import org.junit.Assert.assertNotNull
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
@Config(application = Application::class)
class MapScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun text(id: Int) = app.getString(id)

    @Before
    fun grantPermissions() {
        ShadowLog.stream = System.out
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

    /** Starts MainActivity with the intent that openMapView sent from the app's screen (an activity). */
    private fun open(send: (PntMapServiceManager, Activity) -> Unit): ActivityController<MainActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        send(PntMapServiceManager.getInstance(), host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun waitForText(value: String, timeoutMs: Long = 30_000) {
        compose.waitUntil(timeoutMs) {
            compose.onAllNodes(hasText(value, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun tutorialClosesToTheMainMap() {
        open { manager, host -> manager.openMapView(host, "ko_KR") }
        waitForText(text(R.string.auto_switch))
        compose.onNodeWithText(text(R.string.ac_close_button), useUnmergedTree = true).performClick()
        waitForText(text(R.string.input_search))
        assertNotNull(StandInMapRenderer.lastMap())
    }
}
