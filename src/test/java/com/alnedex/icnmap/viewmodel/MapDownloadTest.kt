/*
 * Checks through NaviFixture that MapViewModel fetches map data from StubServer: the graph
 * database once its local copy is deleted, and building layers, where a layer that fails is kept
 * for a retry. Each test starts its own fixture, and tearDown closes it.
 */
package com.alnedex.icnmap.viewmodel

import android.app.Application
import com.alnedex.navisdk.data.BuildingLayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StubServer
import java.io.File

/** The map's graph comes from the server when the app has none (MainActivity's onDbMissing). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapDownloadTest {
    private lateinit var f: NaviFixture

    @After
    fun tearDown() = f.close()

    @Test
    fun aMissingGraphIsDownloadedAndLoaded() {
        f = NaviFixture().start()
        val db = f.activity.getDatabasePath("nodeLinkV2.db")
        // The delete must succeed, which proves the fixture's start left a graph file in place and
        // that the download below begins from no file.
        assertTrue(db.delete())

        f.mapViewModel.downloadDBWithNoCheck("en")
        val served = File("stubs/server/data/navi/files/nodeLinkV2.db")
        // Completion is judged by the file reaching the served file's byte length, with 60 s
        // allowed instead of the default 20.
        f.waitFor(60) { db.length() == served.length() }
    }

    @Test
    fun aLayerThatFailsToDownloadFailsTheAttemptAndTheRetryFetchesOnlyIt() {
        f = NaviFixture().start()
        val served = BuildingLayer(2, 6, "https://service-one.example:18080/files/navi/2mapJson6.geojson")
        val missing = BuildingLayer(2, 9, "https://service-one.example:18080/files/navi/2mapJson9.geojson")
        // Counts the server requests naming the layer-6 file, so the test can show how many times
        // it was fetched over both attempts.
        fun fetches() = StubServer.requests().count { "2mapJson6.geojson" in it }
        val before = fetches()
        val failed = mutableListOf<BuildingLayer>()

        // Both runs return false because layer 9 fails each time; the same failed list is passed
        // to both.
        repeat(2) { assertFalse(runBlocking { processGeoJson(failed, this, f.mapViewModel, listOf(served, missing)) }) }
        // After two attempts failed holds layer 9 once, not twice.
        assertEquals(listOf(missing), failed)
        // Layer 6 was fetched once: the second run asked only for the layer that failed.
        assertEquals(before + 1, fetches())
    }
}
