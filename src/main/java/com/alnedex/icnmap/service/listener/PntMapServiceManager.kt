package com.alnedex.icnmap.service.listener

import android.content.Context
import android.content.Intent
import android.util.Log
import com.alnedex.icnmap.MainActivity
import kotlin.jvm.JvmStatic

/**
 * Each openMapView launches MainActivity, and the "type" extra tells it which mode to start in.
 */
class PntMapServiceManager {

    fun openMapView(context: Context, locale: String) {
        val intent = Intent(context, MainActivity::class.java)

        Log.d("startMap", "start")
        intent.putExtra("locale", locale)
        intent.putExtra("type", "startMap")
        context.startActivity(intent)
    }

    /**
     * startMap
     * @param context so 사용할 Application 또는 Activity
     * @param usid so 선택 상건 USID
     * @param locale so 지원 언어
     */
    fun openMapView(context: Context, usid: String, locale: String) {
        val intent = Intent(context, MainActivity::class.java)

        Log.d("startMapTarget", "select:$usid")

        intent.putExtra("locale", locale)
        intent.putExtra("usid", usid)
        intent.putExtra("type", "startMapTarget")

        context.startActivity(intent)
    }

    /**
     * startMap
     * @param context so 사용할 Application 또는 Activity
     * @param startPoint so 시작 위치 USID
     * @param destinationPoint so 목적지 USID
     * @param stopOverPoint so 경유지 USID
     * @param locale so 지원 언어
     */
    fun openMapView(
        context: Context,
        startPoint: String = "",
        destinationPoint: String,
        stopOverPoint: Array<String> = emptyArray(),
        locale: String
    ) {
        // Defaulted parameters come before required ones, so callers must pass destinationPoint
        // and locale by name.
        val intent = Intent(context, MainActivity::class.java)

        intent.putExtra("locale", locale)

        // An empty startPoint adds no extra, so the receiver finds the key absent rather than an
        // empty string.
        if (startPoint.isNotEmpty()) {
            intent.putExtra("startPoint", startPoint)
        }

        // An empty stopOverPoint array is likewise left out.
        if (stopOverPoint.isNotEmpty()) {
            intent.putExtra("stopOverPoint", stopOverPoint)
        }

        Log.d("startMapWayFinding", "startPoint:$startPoint")
        Log.d("startMapWayFinding", "destinationPoint:$destinationPoint")
        // toList makes the log show the elements, since an array's toString prints only its
        // identity.
        Log.d("startMapWayFinding", "stopOverPoint:${stopOverPoint.toList()}")

        // Unlike the optional points, destinationPoint is put even when empty.
        intent.putExtra("destinationPoint", destinationPoint)
        intent.putExtra("type", "startMapWayFinding")

        context.startActivity(intent)
    }

    /**
     * startMap
     * @param context so 사용할 Application 또는 Activity
     * @param startPoint so 시작 위치 USID
     * @param destinationPoint so 목적지 USID
     * @param stopOverPoint so 경유지 USID
     * @param waitingTime so 대기 시간 Min
     * @param locale so 지원 언어
     */
    fun openMapView(
        context: Context,
        startPoint: String = "",
        destinationPoint: String,
        stopOverPoint: Array<String> = emptyArray(),
        waitingTime: Int,
        locale: String
    ) {
        val intent = Intent(context, MainActivity::class.java)

        intent.putExtra("locale", locale)

        if (startPoint.isNotEmpty()) {
            intent.putExtra("startPoint", startPoint)
        }

        if (stopOverPoint.isNotEmpty()) {
            intent.putExtra("stopOverPoint", stopOverPoint)
        }

        Log.d("startMapHomeToAirport", "startPoint:$startPoint")
        Log.d("startMapHomeToAirport", "destinationPoint:$destinationPoint")
        Log.d("startMapHomeToAirport", "stopOverPoint:${stopOverPoint.toList()}")

        // Minutes, per the parameter doc. This Int is the only parameter that separates this
        // overload from the way-finding one.
        intent.putExtra("watingTime", waitingTime)
        intent.putExtra("destinationPoint", destinationPoint)
        intent.putExtra("type", "startMapHomeToAirport")

        context.startActivity(intent)
    }

    data class Location(
        val latitude: Double,
        val longitude: Double,
        val buildingIds: Int,
        val floor: String
    )

    suspend fun getCurrentUserPosition(context: Context): Location? {
        /**
         * The finally stops the core even when waiting throws or the coroutine is cancelled.
         */
        LocationManager.startLBSV2Core(context)
        return try {
            LocationManager.waitForLocation()
        } finally {
            LocationManager.stopLBSV2Core(context)
        }
    }

    companion object {
        private var initCheckInstance: PntMapServiceManager? = null
        private lateinit var instance: PntMapServiceManager

        @JvmStatic
        fun getInstance(): PntMapServiceManager {
            // The first call creates the object and stores it in both fields, so later calls
            // return it and the lateinit read never fails.
            initCheckInstance = 
                initCheckInstance ?: 
                    PntMapServiceManager()
                        .also {
                            instance = it
                        }

            return instance
        }
    }
}
