/*
 * Sets up the app's Compose UI and connects it to an indoor-positioning service whose position
 * fixes feed MainViewModel. onCreate wires the download manager, database helper and preferences
 * into one MainRepository shared by three view models, and can override the locale from the
 * "locale" intent extra. Inside setContent a chain of effects runs in order: the permission check
 * leads to the Bluetooth check, which leads to starting the service. The permission flag then
 * starts the network and local-file checks, and the map-ready flag routes to the first screen
 * according to the "type" extra. onDestroy detaches the listeners and stops the service.
 */
package com.alnedex.icnmap

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.maps.MapsInitializer
import com.alnedex.data.NaviPositionData
import com.alnedex.icnmap.data.MainLocalDataSource
import com.alnedex.icnmap.data.MainRemoteDataSource
import com.alnedex.icnmap.intent.MainEvent
import com.alnedex.icnmap.repository.MainRepository
import com.alnedex.icnmap.service.SharedPreferencesService
import com.alnedex.icnmap.service.api.MainApiService
import com.alnedex.icnmap.service.api.RetrofitService
import com.alnedex.icnmap.ui.Navigation
import com.alnedex.icnmap.ui.theme.ICNMapTheme
import com.alnedex.icnmap.ui.screen.realtime.RealTimeViewModel
import com.alnedex.icnmap.utils.DLog
import com.alnedex.icnmap.utils.EnterType
import com.alnedex.icnmap.utils.Navigation
import com.alnedex.icnmap.utils.ScreenState
import com.alnedex.icnmap.utils.Terminal
import com.alnedex.icnmap.utils.checkAndRequestPermissions
import com.alnedex.icnmap.utils.checkLocalFiles
import com.alnedex.icnmap.utils.checkNetwork
import com.alnedex.icnmap.utils.getCurrentTimeFormatted
import com.alnedex.icnmap.utils.isGestureNavigationEnabled
import com.alnedex.icnmap.viewmodel.MainViewModel
import com.alnedex.icnmap.viewmodel.MapViewModel
import com.alnedex.icnmap.widget.AnimatedCustomToast
import com.alnedex.listener.IPSReportListener
import com.alnedex.listener.NaviPositionListener
import com.alnedex.listener.StatusListener
import com.alnedex.main.IPSServiceManager
import com.alnedex.navisdk.database.DatabaseHelper
import com.alnedex.navisdk.network.DownloadManager
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity implements all three listener interfaces so that startLBSV2Core can register it as
 * the status, position and report receiver, and stopLBSV2Core clears those same three
 * registrations.
 */
class MainActivity : ComponentActivity(), StatusListener, NaviPositionListener, IPSReportListener {
    /**
     * The lazy ViewModelProvider lookups use the activity as owner, so these are the
     * activity-scoped instances that survive configuration changes and are the same objects passed
     * to Navigation below.
     */
    private val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    private val mapViewModel: MapViewModel by lazy { ViewModelProvider(this)[MapViewModel::class.java] }
    private val realTimeViewModel: RealTimeViewModel by lazy { ViewModelProvider(this)[RealTimeViewModel::class.java] }

    /**
     * Set to true in onResume and to false in onPause and onStop; onPositionChange drops every fix
     * while it is false.
     */
    private var isActivityForeground = false

    /**
     * Stays null until startLBSV2Core runs; stopLBSV2Core handles the null case by looking the
     * manager up again through getInstance.
     */
    private var lbsv2CoreManager: IPSServiceManager? = null
    private var currentCode = 0
    /**
     * Null when the device has no Bluetooth adapter; checkBluetooth then only logs and never
     * starts the core.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    private lateinit var downloadManager: DownloadManager
    /**
     * lateinit, so it must be assigned in onCreate before setContent, because checkLocalFiles and
     * databaseExists in the composition read it.
     */
    internal lateinit var dbHelper: DatabaseHelper
    lateinit var sharedPreferencesService: SharedPreferencesService
    lateinit var api: MainApiService


    /**
     * Assigned only when the "locale" extra differs from the current language; otherwise it stays
     * null.
     */
    private var locale: Locale? = null

    companion object {
        const val API_URL = "https://api.example:18080/"
        const val SITE_ID = 1
        val buildingIds = intArrayOf(Terminal.T1.id, Terminal.T2.id, Terminal.CA.id)
        /**
         * Provided as LocalDensity below, so every dp size in the composition converts at this
         * fixed factor whatever the device reports, e.g. 16.dp becomes 48 px.
         */
        val density = 3.0f
    }

    @SuppressLint("ServiceCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display from sleeping for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Initializes the Maps SDK before any map composable is created in setContent.
        MapsInitializer.initialize(this)

        // getSystemService returns the manager; its adapter property is null on devices without
        // Bluetooth, which checkBluetooth relies on.
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter

        downloadManager = DownloadManager(applicationContext)
        dbHelper = DatabaseHelper(applicationContext)
        sharedPreferencesService = SharedPreferencesService(applicationContext)

        // One repository instance is passed to all three view models through their init calls; the
        // !! on ddfService throws if RetrofitService has not set it.
        val mainRepository = MainRepository(
            MainRemoteDataSource(
                RetrofitService.service,
                RetrofitService.ddfService!!
            ),
            MainLocalDataSource(downloadManager, dbHelper, sharedPreferencesService)
        )

        // A copy is edited so that the locale override does not change the configuration object
        // owned by the base resources.
        val oldConfiguration = baseContext.resources.configuration
        val newConfiguration = Configuration(oldConfiguration)
        val sendLocale = intent.getStringExtra("locale")
        Log.d("ICNMAP_LOCALE", "old: ${newConfiguration.locale} ${sendLocale}")
        // The override runs only when the extra is present and its language differs from the
        // current one. For example, "en_US" on a Korean device gives Locale("en", "US"), while a
        // value without an underscore such as "en" gives ko_KR.
        if (sendLocale != null && newConfiguration.locale.language != sendLocale) {
            val parts = sendLocale.split("_")
            locale = if (parts.size > 1) {
                Locale(parts[0], parts[1]) // "language_COUNTRY" 형태 처리
            } else {
                Locale("ko", "KR") // 기본값
            }

            // Setting the JVM default as well means later Locale.getDefault() lookups in this
            // process use the overridden locale.
            Locale.setDefault(locale!!)
            newConfiguration.locale = locale
            newConfiguration.setLocale(locale!!)

            Log.d("ICNMAP_LOCALE", "new: ${newConfiguration.locale} ${sendLocale}")

            // The view model receives only the language part, e.g. "en" for "en_US", or "ko" when
            // the extra has no underscore.
            viewModel.setLocale(
                if (parts.size > 1) {
                    parts[0]
                } else {
                    "ko"
                }
            )
        }
        // This context carries the overridden locale and is provided to the content inside
        // CompositionLocalProvider below. rememberContext uses it too, so its getString calls
        // resolve against the overridden configuration.
        val context = baseContext.createConfigurationContext(newConfiguration)

        setContent {
            val rememberContext = context

            // These init calls sit directly in the composable body rather than in an effect, so
            // they run on first composition and again whenever this outer scope recomposes, for
            // example when the two flags collected below change.
            mapViewModel.init(
                mainRepository, sharedPreferencesService
            )
            viewModel.init(mainRepository)
           realTimeViewModel.init(mainRepository)
            viewModel.setShuttleNodeList()


            // Both values are the keys of the LaunchedEffects below, so each change to either flag
            // restarts the effect that depends on it.
            val isPermissionGranted = mapViewModel.isPermissionGranted.collectAsState()
            val successSetMap = mapViewModel.successSetMap.collectAsState()

            // remember keeps a single host across recompositions; the same host is shared by
            // Navigation and by the effects that show a snackbar before finish().
            val rememberSnackbarHostState = remember { SnackbarHostState() }

            val activityResultContract = ActivityResultContracts.StartActivityForResult()
            // Receives the result of the Bluetooth enable request. RESULT_OK starts the core,
            // RESULT_CANCELED shows a toast, and any other code is ignored.
            val activityLauncher =
                rememberLauncherForActivityResult(activityResultContract) { result ->
                    Log.d("ICNMAP_RESULT_CODE", result.resultCode.toString())
                    when (result.resultCode) {
                        Activity.RESULT_OK -> {
                            startLBSV2Core()
                        }
                        Activity.RESULT_CANCELED -> {
                            Toast.makeText(
                                rememberContext,
                                "작성 혹은 선택을 취소하였습니다.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }


            Log.d("ICNMAP_Permission", "권한 체크 시작")

            val multiplePermissionContracts = ActivityResultContracts.RequestMultiplePermissions()
            val multiplePermissionLauncher =
                rememberLauncherForActivityResult(multiplePermissionContracts) { permissions ->
                    // 권한 요청 결과 처리
                    if (permissions.isNotEmpty()) {
                        // The result is true only when every requested permission was granted,
                        // e.g. {A: true, B: false} reduces to false.
                        val isGranted = permissions.values.reduce { acc, value -> acc && value }
                        // Both branches check Bluetooth, but only the granted branch calls
                        // hasPermission(true), which drives the file-loading effect and the
                        // position filtering in onPositionChange.
                        if (isGranted) {
                            mapViewModel.hasPermission(true)
                            checkBluetooth { activityLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) }
                            Log.d("Permission", "권한이 동의되었습니다.")
                        } else {
                            checkBluetooth { activityLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) }
                            Log.d("Permission", "권한이 거부되었습니다.")
                        }
                    }
                }

            // Keyed on Unit, so the permission check runs once when this composition first enters
            // and is not repeated on recomposition.
            LaunchedEffect(Unit) {
                checkAndRequestPermissions(applicationContext, multiplePermissionLauncher) {
                    Log.d("Permission", "권한이 이미 있습니다.")
                    checkBluetooth { activityLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) }
                    mapViewModel.hasPermission(true)
                    // This branch runs only when every permission is already held. As on the
                    // request path, the core starts only through checkBluetooth or the
                    // enable-result callback.
                }
            }


            LaunchedEffect(isPermissionGranted.value) {
                // The effect does nothing while the flag is false, so the network check and local
                // loading wait until hasPermission(true) has been called.
                if (!isPermissionGranted.value) return@LaunchedEffect

                val applicationContext = this@MainActivity.applicationContext
                // Takes the language part of the extra, e.g. "en_US" gives "en" and "en" stays
                // "en"; with no extra, "ko" is used.
                val localLanCodes = sendLocale?.split("_")?.get(0) ?: "ko"

                if (checkNetwork(applicationContext)) {
                    // A missing DB or geo asset sets its flag and starts an unconditional
                    // download; the successSetMap effect reads these flags later to avoid
                    // downloading the same asset again.
                    this@MainActivity.checkLocalFiles(
                        dbHelper = dbHelper, onDbAssetsMissing = {
                            mapViewModel.setDbAssetsMissing(true)
                            Log.d("TAG", "onCreate: 123123")
                            mapViewModel.downloadDBWithNoCheck(localLanCodes)
                        }, onGeoAssetsMissing = {
                            mapViewModel.setGeoAssetsMissing(true)
                            mapViewModel.downloadJsonWithNoCheck(localLanCodes)
                        }
                    )

                    // existDB is computed with the locale-overridden context. If the service
                    // reports an inspection, a snackbar is shown and then the activity finishes.
                    mapViewModel.loadLocalFiles(
                        localLanCodes,
                        onServiceInspection = {
                            rememberSnackbarHostState.showSnackbar(
                                message = rememberContext.getString(R.string.toast_service_inspection),  // 메시지
                                actionLabel = "",  // 액션 레이블 (null 허용)
                                duration = SnackbarDuration.Short  // 표시 시간
                            )
                            DLog.e(
                                "FINISH",
                                "Crash ${R.string.toast_service_inspection}"
                            )
                            finish()
                        },
                        existDB = dbHelper.databaseExists(
                            rememberContext
                        )
                    )
                } else {
                   // showSnackbar suspends until the snackbar is dismissed or times out, so
                   // finish() runs only after the Short duration has elapsed.
                   rememberSnackbarHostState.showSnackbar(
                        message = rememberContext.getString(R.string.toast_network_check),  // 메시지
                        actionLabel = "",  // 액션 레이블 (null 허용)
                        duration = SnackbarDuration.Short  // 표시 시간
                    )
                    DLog.e(
                        "FINISH",
                        "Crash ${R.string.toast_network_check}"
                    )
                    finish()
                }


            }

            enableEdgeToEdge()

            // Created here so that the entry-type effect below and Navigation share the same
            // controller.
            val navController = rememberNavController()

            // Runs once map setup reports success and uses the "type" extra to choose the first
            // screen and any action to start.
            LaunchedEffect(successSetMap.value) {
                // 1. 조건 체크
                if (!successSetMap.value) return@LaunchedEffect

                Log.d("TAG", "successSetMap 값 true로 변경되면서 화면이동.")

                val type = intent.getStringExtra("type")
                // initEnterType receives StartMap's type when the extra is absent, but the
                // branches below compare the raw extra value.
                viewModel.initEnterType(type ?: EnterType.StartMap.type)

                delay(1_000L)

                // Way-finding entry: the code sets the NaviStart state, opens NaviMap, waits two
                // seconds and then starts the route. Start and stop-over extras may be null, while
                // the !! on destinationPoint throws if that extra is missing.
                if (type == EnterType.StartMapWayFinding.type) {
                    val startPoint = intent.getStringExtra("startPoint")
                    val stopOverPoints = intent.getStringArrayExtra("stopOverPoint")
                    val destinationPoint = intent.getStringExtra("destinationPoint")

                    viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviStart))

                    // popUpTo Tutorial with inclusive = true removes Tutorial and every entry
                    // above it, so pressing back from NaviMap does not return to the tutorial.
                    navController.navigate(Navigation.NaviMap.route) {
                        popUpTo(Navigation.Tutorial.route) {
                            inclusive = true
                        }
                    }
                    delay(2_000L)
                    viewModel.startMapWayFinding(
                        startPoint = startPoint,
                        endPoint = destinationPoint!!,
                        stopOverPoints = stopOverPoints
                    ) { messageRes ->
                        viewModel.sendEvent(MainEvent.ToastOnOff(true, messageRes))
                    }
                } else if (type == EnterType.StartMapHomeToAirport.type) {
                    val startPoint = intent.getStringExtra("startPoint")
                    val stopOverPoints = intent.getStringArrayExtra("stopOverPoint")
                    val destinationPoint = intent.getStringExtra("destinationPoint")
                    val waitingTime = intent.getIntExtra("watingTime", 0)

                    viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.NaviStart))

                    navController.navigate(Navigation.NaviMap.route) {
                        popUpTo(Navigation.Tutorial.route) {
                            inclusive = true
                        }
                    }
                    delay(2_000L)
                    viewModel.startMapWayFinding(
                        startPoint = startPoint,
                        endPoint = destinationPoint!!,
                        stopOverPoints = stopOverPoints,
                        waitingTime = waitingTime
                    ) { messageRes ->
                        viewModel.sendEvent(MainEvent.ToastOnOff(true, messageRes))
                    }
                } else if (type == EnterType.StartMapTarget.type) {
                    val usid = intent.getStringExtra("usid")
                    usid?.let {
                        viewModel.selectPoi(usid, errorCallback = {
                            viewModel.sendEvent(
                                MainEvent.ToastOnOff(
                                    isShow = true,
                                    msg = R.string.toast_no_detail
                                )
                            )
                        })
                    }

                    viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.Idle))

                    navController.navigate(Navigation.Main.route) {
                        popUpTo(Navigation.Tutorial.route) {
                            inclusive = true
                        }
                    }
                } else if (type == EnterType.StartMap.type) {
                    viewModel.sendEvent(MainEvent.SetScreenState(ScreenState.Idle))

                    navController.navigate(Navigation.Main.route) {
                        popUpTo(Navigation.Tutorial.route) {
                            inclusive = true
                        }
                    }
                }


                // The code downloads the DB again only when it was not missing at startup, because
                // the missing case already started a download in checkLocalFiles. On completion it
                // launches eight concurrent jobs, one for each index from 0 to 7, and each job
                // calls setPathItem and redraws through its own callback.
                if (!mapViewModel.isDbAssetsMissing.value) {
                    val localLanCodes = sendLocale?.split("_")?.get(0) ?: "ko"
                    mapViewModel.downloadDBWithNoCheck(localLanCodes) {
                        // This scope is created on the spot and is not tied to the effect or to
                        // the activity, so these jobs keep running after the effect is cancelled
                        // or finish() is called.
                        CoroutineScope(Dispatchers.IO).launch {
                            for (i in 0 until 8) {
                                launch {
                                    viewModel.setPathItem(i, {
                                        Log.d("ICNMAP_DB_DOWNLOAD_NO_CHECK", "redrawPathItem")
                                        viewModel.redrawPathItem()
                                    })
                                }
                            }
                        }

                    }
                }

                // When the geo assets were not missing, the JSON is fetched with the current
                // formatted time; the missing case was already handled by downloadJsonWithNoCheck.
                if (!mapViewModel.isGeoAssetsMissing.value) {
                    mapViewModel.downloadJson(
                        getCurrentTimeFormatted()
                    )
                }
            }


            val showErrorToast = viewModel.showErrorToast.collectAsState()
            // When the flag turns true, the message depends on connectivity: with a network
            // connection the service-inspection text is shown, without one the network-check text
            // is shown. Either way the activity finishes after the snackbar.
            LaunchedEffect(showErrorToast.value) {
                if (viewModel.showErrorToast.value) {
                    val errorMessage = if (checkNetwork(rememberContext)) {
                        rememberContext.getString(R.string.toast_service_inspection)
                    } else {
                        rememberContext.getString(R.string.toast_network_check)
                    }
                    rememberSnackbarHostState.showSnackbar(
                        message = errorMessage,  // 메시지
                        actionLabel = "",  // 액션 레이블 (null 허용)
                        duration = SnackbarDuration.Short  // 표시 시간
                    )
                    DLog.e(
                        "FINISH",
                        "showErrorToast.value"
                    )
                    finish()
                }
            }

            // Replaces density and context for the whole UI subtree, so stringResource and similar
            // lookups inside resolve against the locale-overridden configuration.
            CompositionLocalProvider(
                LocalDensity provides Density(density),
                LocalContext provides context
            ) {
                ICNMapTheme {

                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colors.background
                    ) {
                        // Passed to Navigation; it hides the custom toast before finishing the
                        // activity.
                        val errorCallback = {
                            viewModel.sendEvent((MainEvent.ToastOnOff(false)))
                            finish()
                        }

                        Navigation(
                            viewModel,
                            mapViewModel,
                            realTimeViewModel,
                            navController,
                            errorCallback,
                            rememberSnackbarHostState
                        )

                        val uiState = viewModel.uiState.collectAsState().value
                        // The toast is hidden when showToast is false or when the screen is
                        // Tutorial, and shown otherwise; it fades in and out over 300 ms with
                        // linear easing.
                        val visible = when {
                            !uiState.showToast -> false
                            uiState.screenState == ScreenState.Tutorial -> false
                            else -> true
                        }

                        AnimatedVisibility(
                            visible = visible,
                            enter = fadeIn(
                                animationSpec = tween(
                                    durationMillis = 300,
                                    easing = LinearEasing
                                )
                            ),
                            exit = fadeOut(
                                animationSpec = tween(
                                    durationMillis = 300,
                                    easing = LinearEasing
                                )
                            )
                        ) {
                            // Receives the activity and the gesture-navigation flag, which it can
                            // use to position itself above the system bar.
                            AnimatedCustomToast(
                                viewModel,
                                this@MainActivity,
                                isGestureNavigationEnabled(this@MainActivity)
                            )
                        }
                    }
                }
            }

        }

    }

    /**
     * Callback from the positioning service. Null data is ignored, and a fix reaches
     * processLocation only while the activity is in the foreground, permission is granted and the
     * screen is not in Simulation, so during simulation real fixes do not move the position.
     */
    override fun onPositionChange(naviPositionData: NaviPositionData?) {
        Log.d("TAG", "onPositionChange: ${naviPositionData}")
        naviPositionData?.let { mNaviPositionData->
            if(isActivityForeground && mapViewModel.isPermissionGranted.value && viewModel.uiState.value.screenState != ScreenState.Simulation) {
                Log.d(
                    javaClass.simpleName,
                    "onPositionChange( s: ${mNaviPositionData.siteId}, b: ${mNaviPositionData.buildingId}, bl: ${mNaviPositionData.buildingLayerId}, ( ${mNaviPositionData.latitude}, ${mNaviPositionData.longitude} ), h: ${mNaviPositionData.heading}, s: ${mNaviPositionData.IPSSimilarity}, r: ${mNaviPositionData.rollPitchYaw.toList()}, i: ${mNaviPositionData.isIPS}) , i: ${mNaviPositionData.isOnUndergroundShuttle}) "
                )
                viewModel.processLocation(mNaviPositionData)
            }
        }

    }

    override fun onError(errorCode: Int) {}

    override fun onStatus(statusCode: Int) {
        this.currentCode = statusCode
    }


    /**
     * Report callback; the code only logs the floor name and latitude.
     */
    override fun onIPSReport(
        siteIds: IntArray?,
        monitoringZoneIds: IntArray?,
        buildingIds: IntArray?,
        mapId: Int,
        floorName: String?,
        latitude: Double,
        longitude: Double,
        ipsX: Double,
        ipsY: Double,
        isReportByIPS: Boolean
    ) {
        Log.d("TAG", "onIPSReport: ${floorName}" + ", ${latitude}")
    }

    override fun onResume() {
        super.onResume()

        // This flag gates onPositionChange; fixes delivered before the first onResume are dropped.
        isActivityForeground = true

        Log.d("LIFE_CYCLE", "onResume")
    }

    override fun onPause() {
        super.onPause()

        // Cleared here and again in onStop, so fixes stop being processed as soon as the activity
        // leaves the foreground.
        isActivityForeground = false

        Log.d("LIFE_CYCLE", "onPause")
    }

    override fun onStop() {
        super.onStop()

        isActivityForeground = false

        Log.d("LIFE_CYCLE", "onStop")
    }

    /**
     * The service is stopped even if it was never started in this instance, because stopLBSV2Core
     * handles a null manager; after that, the current position data in the view model is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()

        Log.d("LIFE_CYCLE", "onDestroy")

        stopLBSV2Core()

        viewModel.clearCurrentPosThings()
    }


    /**
     * Uses the application context for the singleton. The listeners are set before startService,
     * so callbacks from the started service find them already registered.
     */
    private fun startLBSV2Core() {
        Log.d("ICNMAP_LBS_CORE", "start")
        lbsv2CoreManager = IPSServiceManager.getInstance(this.applicationContext)
        lbsv2CoreManager?.setBaseServiceInfo(API_URL, SITE_ID, intArrayOf(1,2,3), 2001111)
        lbsv2CoreManager?.setStatusListener(this)
        lbsv2CoreManager?.setNaviPositionListener(this)
        lbsv2CoreManager?.setIPSReportListener(this)
        lbsv2CoreManager?.startService()
    }

    /**
     * When the manager is null, because the core never started in this activity instance, the code
     * looks the singleton up again for each call and applies the same three null listeners and the
     * stop through safe calls.
     */
    private fun stopLBSV2Core() {
        Log.d("ICNMAP_LBS_CORE", "stop")
        if (lbsv2CoreManager != null) {
            lbsv2CoreManager?.setNaviPositionListener(null)
            lbsv2CoreManager?.setStatusListener(null)
            lbsv2CoreManager?.setIPSReportListener(null)
            lbsv2CoreManager?.stopService()
        } else {
            IPSServiceManager.getInstance(this.applicationContext)
                ?.setNaviPositionListener(null)
            IPSServiceManager.getInstance(this.applicationContext)
                ?.setStatusListener(null)
            IPSServiceManager.getInstance(this.applicationContext)
                ?.setIPSReportListener(null)
            IPSServiceManager.getInstance(this.applicationContext)?.stopService()
        }
    }


    /**
     * There are three outcomes. With no adapter the code only logs, so the core never starts. With
     * Bluetooth off, onActive runs the enable request, and the core starts only on RESULT_OK. With
     * Bluetooth already on, the core starts at once.
     */
    internal fun checkBluetooth(onActive: () -> Unit) {
        if (bluetoothAdapter == null) {
            Log.d("bluetoothAdapter", "Device doesn't support Bluetooth");
        } else if (bluetoothAdapter?.isEnabled == false) {
            onActive()
        } else {
            startLBSV2Core()
        }
    }
}
