package com.alnedex.icnmap.viewmodel

import android.app.Application
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        assertTrue(db.delete())

        f.mapViewModel.downloadDBWithNoCheck("en")
        val served = File("stubs/server/data/navi/files/nodeLinkV2.db")
        f.waitFor(60) { db.length() == served.length() }
    }
}
