package com.alnedex.icnmap.viewmodel

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.alnedex.icnmap.data.MainLocalDataSource
import com.alnedex.icnmap.data.MainRemoteDataSource
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.service.SharedPreferencesService
import com.alnedex.icnmap.service.api.RetrofitService
import com.alnedex.icnmap.utils.checkLocalFiles
import com.alnedex.navisdk.database.DatabaseHelper
import com.alnedex.navisdk.network.DownloadManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.internal.StandInMapRenderer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The map's view models joined as MainActivity joins them: one repository over the local graph
 * (copied from the assets by checkLocalFiles) and the stand-in server, the view models from
 * ViewModelProvider, the map from a MapView (the stand-in renderer).
 */
class NaviFixture {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    val activity: ComponentActivity = controller.get()
        .also { StandInMapRenderer.installIfMissing(it); MapsInitializer.initialize(it) }
    val dbHelper = DatabaseHelper(activity.applicationContext)
    val preferences = SharedPreferencesService(activity.applicationContext)
    val repository = MainRepository(
        MainRemoteDataSource(RetrofitService.service, RetrofitService.ddfService),
        MainLocalDataSource(DownloadManager(activity.applicationContext), dbHelper, preferences)
    )
    val viewModel: MainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
    val mapViewModel: MapViewModel = ViewModelProvider(activity)[MapViewModel::class.java]
    lateinit var map: GoogleMap

    fun start(): NaviFixture {
        StubServer.start()
        mapViewModel.init(repository, preferences)
        viewModel.init(repository)
        activity.checkLocalFiles(dbHelper, { throw AssertionError("db asset missing") }, { throw AssertionError("geojson assets missing") })
        mapViewModel.hasPermission(true)
        mapViewModel.loadLocalFiles("ko", { throw AssertionError("service inspection") }, dbHelper.databaseExists(activity))
        waitFor { mapViewModel.successNodeDownload.value && repository.totalPathItem.isNotEmpty() }

        val mapView = MapView(activity)
        mapView.onCreate(null)
        mapView.getMapAsync { map = it }
        waitFor { ::map.isInitialized }
        viewModel.sendEvent(MainEvent.SetMap(map))
        idle()
        return this
    }

    /** Ends the activity, which clears its view models and so stops their work (e.g. the congestion updates). */
    fun close() {
        controller.pause().stop().destroy()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (work on Dispatchers.IO ends on its own). */
    fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        idle()
        assertTrue("waited ${seconds}s", condition())
    }

    companion object {
        fun app(): Application = org.robolectric.RuntimeEnvironment.getApplication()
    }
}
