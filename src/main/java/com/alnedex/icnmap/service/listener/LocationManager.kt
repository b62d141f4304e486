/*
 * Bridges an indoor positioning service to the app. startLBSV2Core registers this singleton as the
 * status and report listener and starts the service. After that, onStatus and onIPSReport write
 * into state flows. waitForLocation reads those flows, waiting for status code 9 before building a
 * Location from the last reported coordinates, building id and floor. stopLBSV2Core resets every
 * flow through clear and detaches the listeners, so values revert to their defaults after a stop.
 */
package com.alnedex.icnmap.service.listener

import android.content.Context
import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.alnedex.icnmap.utils.MapUtil
import com.alnedex.listener.IPSReportListener
import com.alnedex.listener.StatusListener
import com.alnedex.main.IPSServiceManager

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

object LocationManager : StatusListener, IPSReportListener, CoroutineScope {
    /**
     * Set only by startLBSV2Core and null until then; stopLBSV2Core handles the null case by
     * fetching the instance itself.
     */
    private var lbsv2CoreManager: IPSServiceManager? = null

    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job

    /**
     * These initial values are the same ones clear restores, and floor, building and sites also
     * use them as fallbacks when onIPSReport gets null.
     */
    private var _myFloor =  MutableStateFlow("1F")
    private val _myBuildingId =  MutableStateFlow(-1)
    private var _lastPosLatLng = MutableStateFlow(MapUtil.icnStartPoint)
    private var _statusCode = MutableStateFlow(-1)
    private var _siteIds = MutableStateFlow<List<Int>>(emptyList())


    /**
     * Because the status is a state flow, first() returns at once if code 9 has already arrived;
     * otherwise it suspends until onStatus sets 9 or 10 seconds pass. A Location is produced only
     * when the last report's site list is exactly [1]; [1, 2] or an empty list gives null.
     */
    suspend fun waitForLocation(): PntMapServiceManager.Location? {
        return try {
            withTimeout(10_000L) {
                _statusCode.filter { it == 9 }
                    .first()
                Log.i("LBS", "status 9 확인됨")

               if(_siteIds.value == listOf<Int>(1)) createLocation() else null
            }
        } catch (e: TimeoutCancellationException) {
            // On timeout the same site check decides, so a location from an earlier report can
            // still be returned even though status 9 never came.
            if(_siteIds.value == listOf<Int>(1)) createLocation() else null
        }
    }
    /**
     * Snapshots the current flow values, which are still the defaults until onIPSReport has run at
     * least once.
     */
    fun createLocation(): PntMapServiceManager.Location =
        PntMapServiceManager.Location(
            _lastPosLatLng.value.latitude,
                _lastPosLatLng.value.longitude,
                _myBuildingId.value,
                _myFloor.value
        )


    /**
     * IPSReportListener Interface
     *
     * 건물/층 정보를 받을때 호출 됩니다 ( 위치추정 Data )
     *
     * @param siteIds               건물정보 ID
     * @param monitoringZoneIds     Zone Identifier
     * @param buildingIds           건물 ID
     * @param floorName             위치하고 있는 층 별칭
     * @param mapId                 지도상의 índex
     * @param ipsX                  지도상의 X 좌표
     * @param ipsY                  지도상의 Y 좌표
     * @param latitude              위치 (위도)
     * @param longitude             위치 (경도)
     * @param isReportByIPS         IPS 추정결과 여부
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
        // A null array is logged as the text null instead of failing.
        val siteIdsStr = siteIds?.joinToString() ?: "null"
        val monitoringZoneIdsStr = monitoringZoneIds?.joinToString() ?: "null"
        val buildingIdsStr = buildingIds?.joinToString() ?: "null"

        Log.i(
            "LBS", """
            onIPSReport:
              siteIds           = $siteIdsStr
              monitoringZoneIds = $monitoringZoneIdsStr
              buildingIds       = $buildingIdsStr
              mapId             = $mapId
              floorName         = $floorName
              Latitude          = $latitude
              Longitude         = $longitude
              ipsX              = $ipsX
              ipsY              = $ipsY
              isReportByIPS     = $isReportByIPS
        """.trimIndent()
        )

        // 현재 위치값 갱신
        _lastPosLatLng.value = LatLng(latitude, longitude)
        // For example, [4] becomes 1 and null becomes -1; see mapBuildingIds.
        _myBuildingId.value = mapBuildingIds(buildingIds)
        _myFloor.value = floorName ?: "1F"
        // A null site list becomes empty, which makes waitForLocation return null.
        _siteIds.value = siteIds?.toList() ?: emptyList()
    }

    fun clear() {
        // Cancels coroutines launched in this object's scope before the flows are reset.
        job.cancel()
        // Resetting the status to -1 makes a later waitForLocation wait for a fresh code 9.
        _statusCode.value = (-1)
        _lastPosLatLng.value = MapUtil.icnStartPoint
        _myBuildingId.value = -1
        _myFloor.value = "1F"
        _siteIds.value = emptyList()
    }


    /**
     * StatusListener Interface
     *
     * 현재 상태를 받을때 호출 됩니다
     *
     * @param statusCode            상태 값
     *
     */
    override fun onStatus(statusCode: Int) {
        // Every code is stored, but waitForLocation only resumes when this value is 9.
        _statusCode.value = (statusCode)
        Log.i("LBS", "STATUS_CODE : $statusCode")
    }

    /**
     * Errors are ignored here, so only the status flow and waitForLocation's timeout govern
     * waiting.
     */
    override fun onError(errorCode: Int) {

    }

    fun startLBSV2Core(context: Context) {
        Log.d("LBS", "start")
        // Uses the application context rather than the caller's context.
        lbsv2CoreManager = IPSServiceManager.getInstance(context.applicationContext)

        // LBS Core 시작
        lbsv2CoreManager?.setBaseServiceInfo(
            "https://lbs-server.example:18080/",  /*서비스 endpoint*/
            1,  /*client id*/
            intArrayOf(1, 2, 3),
            0 /*client secret key*/
        )
        // Listeners are registered before startService so the first status and report reach this
        // object.
        lbsv2CoreManager?.setStatusListener(this)
        lbsv2CoreManager?.setIPSReportListener(this)
        lbsv2CoreManager?.startService()
    }

    fun stopLBSV2Core(context: Context) {
        // State is cleared before the service stops, so readers see the defaults immediately.
        clear()
        Log.d("LBS", "stop")
        // LBS Core 종료
        lbsv2CoreManager?.run {
           // 위치결과 수신 종료
            setStatusListener(null)
            setIPSReportListener(null)
            // LBS Core 종료
            stopService()
        } ?: run {
            // If start never ran here, the service instance is looked up anew so listeners are
            // still detached and the service stopped.
            IPSServiceManager.getInstance(context.applicationContext)?.setStatusListener(null)
            IPSServiceManager.getInstance(context.applicationContext)?.setIPSReportListener(null)
            IPSServiceManager.getInstance(context.applicationContext)?.stopService()
        }
    }

    /**
     * Applies rules in priority order over the whole array. Any id in 1..3 returns the first such
     * id; otherwise any 4 or 5 gives 1; otherwise any 6 gives 2; else -1. For example, [5, 2]
     * gives 2, [6, 4] gives 1, and [7] or [] give -1.
     */
    private fun mapBuildingIds(buildingIds: IntArray?): Int {
        // null 이면 우선 return
        if (buildingIds == null) return -1

        // 1) 정확한 타겟: 1 <= id < 4 → 그 첫 번째 값 그대로 리턴
        buildingIds
            .firstOrNull { it in 1..3 }
            ?.let { return it }

        // 2) 폴백 매핑: 4 <= id < 6 → 1
        buildingIds
            .any { it in 4..5 }
            .let { if (it) return 1 }

        // 3) 폴백 매핑: id == 6 → 2
        buildingIds
            .any { it == 6 }
            .let { if (it) return 2 }

        // 4) 그 외엔 -1
        return -1
    }

}
