/*
 * A JavaScript bridge lets pages in a WebView drive native features: navigation, sharing, camera
 * and QR scanning, locale, device ids, an indoor map, the current position, login hand-off to
 * other apps and push and beacon settings. The bridge methods run on a thread other than the UI
 * thread, so UI work is posted to the main looper or to the WebView. Map and location calls first
 * go through requestPermissionAccess, which calls checkAndRequestPermission. That method acts only
 * when every permission is already granted; otherwise it shows the system permission prompt and
 * does nothing more. The map calls store their JSON in savedParam first, so the map opens with the
 * most recent request. getNowLocation needs setLifecycle to have been called first.
 */
package com.eltevia.icairport.mainwebview

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alnedex.icnmap.service.listener.PntMapServiceManager
import com.eltevia.icairport.data.IIACGuidePreference
import com.eltevia.icairport.util.LocaleUtil
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The casts to Activity in several methods mean context must be an Activity, or those calls throw
 * ClassCastException.
 */
class WebAppInterface(
    private val context: Context,
    webView: WebView,
    webViewListener: WebViewListener,
    private val activity: Activity
) {

    /**
     * This is the same object as context; both names are used below.
     */
    var mContext: Context = context
    var mWebViewListener: WebViewListener = webViewListener
    var mWebView: WebView = webView

    /**
     * This is null until setLifecycle is called, and while it is null getNowLocationLogic launches
     * nothing.
     */
    var mLifecycleOwner: LifecycleOwner? = null

    fun setLifecycle(owner: LifecycleOwner) {
        mLifecycleOwner = owner
    }


    /**
     * Holds the JSON of the last map request until its permissions are confirmed. It is
     * overwritten by each map call and never cleared, so a later grant check reuses the most
     * recent value.
     */
    private var savedParam: String? = null

    @JavascriptInterface
    fun moveTo(param: String) {
        // Expects JSON with a string "url" and a boolean "isBottom". If either is missing,
        // JSONException is thrown before anything is posted.
        val jobj = JSONObject(param)
        val url = jobj.getString("url")
        val isBottom = jobj.getBoolean("isBottom")

        // The listener is called on the main thread because it may touch views.
        Handler(Looper.getMainLooper()).post {
            mWebViewListener.moveTo(url, isBottom)
        }
    }


    @JavascriptInterface
    fun requestPermissions() {
        // 필요한 모든 권한을 요청
        val permissions = ArrayList<String>().apply {
            add(Manifest.permission.ACCESS_COARSE_LOCATION)
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            add(Manifest.permission.CALL_PHONE)
            add(Manifest.permission.RECORD_AUDIO)
            add(Manifest.permission.CAMERA)

            // POST_NOTIFICATIONS is a runtime permission only from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }

            // BLUETOOTH_CONNECT and BLUETOOTH_SCAN exist only from API 31.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                addAll(arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN))
            }
        }

        requestPermissionsIfNeeded(permissions)
    }

    /**
     * 현재 권한을 갖고 있는지 여부를 확인해서 권한을 가지고 있지 않은 경우에만
     * 해당 권한을 요청하는 메소드
     */
    private fun requestPermissionsIfNeeded(permissions:ArrayList<String>) {
        // Only permissions not yet granted are kept, so the system prompt lists just those. If the
        // filtered array is empty, no request is made.
        var perms: Array<String> = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

        if (perms.isNotEmpty()) {
            ActivityCompat.requestPermissions(activity, perms, PERMISSION_REQUEST_CODE)
        }
    }

    @JavascriptInterface
    fun requestPermissionAccess(permissionType: String) {
        // Each type maps to its own request code. When everything is already granted, that code
        // picks the action in checkAndRequestPermission. Any other string throws
        // IllegalArgumentException.
        when (permissionType) {
            "mic" -> {
                checkAndRequestPermission(arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSION_AUDIO_REQUEST_CODE)
            }
            "loc" -> {
                checkAndRequestPermission(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_LOCATION_REQUEST_CODE)
            }
            "call" -> {
                checkAndRequestPermission(arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_REQUEST_CODE)
            }
            "camera" -> {
                checkAndRequestPermission(arrayOf(Manifest.permission.CAMERA), PERMISSION_CAMERA_REQUEST_CODE)
            }
            "QR" -> {
                checkAndRequestPermission(arrayOf(Manifest.permission.CAMERA), PERMISSION_QR_REQUEST_CODE)
            }
            "map" -> { // openMapView
                // All four map-related types use the same set of permissions, which is chosen by
                // API level.
                val mapPermissions = getMapPermissions(permissionType)
                checkAndRequestPermission(mapPermissions, PERMISSION_MAP_REQUEST_CODE)
            }
            "mapUsid" -> {
                val mapPermissions = getMapPermissions(permissionType)
                checkAndRequestPermission(mapPermissions, PERMISSION_MAP_USID_REQUEST_CODE)
            }
            "mapPoint" -> { // openMapViewWithPoint
                val mapPermissions = getMapPermissions(permissionType)
                checkAndRequestPermission(mapPermissions, PERMISSION_MAP_POINT_REQUEST_CODE)
            }
            "nowLocation" -> {
                val mapPermissions = getMapPermissions(permissionType)
                checkAndRequestPermission(mapPermissions, PERMISSION_NOW_LOCATION_REQUEST_CODE)
            }
            else -> throw IllegalArgumentException("Unknown permission type: $permissionType")
        }
    }

    private fun getMapPermissions(permissionType: String): Array<String> {
        // From API 31, Bluetooth scanning and connecting need the runtime permissions; below that,
        // the older BLUETOOTH and BLUETOOTH_ADMIN pair is requested.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
    }

    private fun checkAndRequestPermission(permissions: Array<String>, requestCode: Int) {
        val permissionsNeeded = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

        // When any permission is missing, only the system prompt is shown, and nothing is opened
        // here. If context is not an Activity, nothing happens at all.
        if (permissionsNeeded.isNotEmpty()) {
            if (context is Activity) {
                ActivityCompat.requestPermissions(context, permissionsNeeded, requestCode)
            }
        } else {
            // This runs only when all permissions are held. The audio, location and call codes
            // have no branch, so for them this only checks the grant. The map branches do nothing
            // if savedParam is null.
            when (requestCode) {
                PERMISSION_CAMERA_REQUEST_CODE -> mWebViewListener.openCamera()
                PERMISSION_QR_REQUEST_CODE -> mWebViewListener.openQRCamera(mContext as Activity)
                PERMISSION_MAP_REQUEST_CODE -> savedParam?.let { openMapViewLogic(it) }
                PERMISSION_MAP_USID_REQUEST_CODE -> savedParam?.let {openMapViewByUsidLogic(it)}
                PERMISSION_MAP_POINT_REQUEST_CODE -> savedParam?.let { openMapViewWithPointLogic(it) }
                PERMISSION_NOW_LOCATION_REQUEST_CODE -> getNowLocationLogic()
            }
        }
    }


    @JavascriptInterface
    fun share(content:String) {
        // Expects a "content" string in the JSON. Only that text is passed on.
        val json = JSONObject(content)
        val shareText = json.getString("content")

        Handler(Looper.getMainLooper()).post {
            mWebViewListener.share(shareText)
        }
    }

    @JavascriptInterface
    fun openCamera() {
        // The permission check and the camera launch are posted to the main thread.
        Handler(Looper.getMainLooper()).post {
            requestPermissionAccess("camera")
        }
    }

    @JavascriptInterface
    fun openQRCamera () {
        Handler(Looper.getMainLooper()).post {
            requestPermissionAccess("QR")
        }
    }



    @JavascriptInterface
    fun sendHistoryBack(param:String) {
        // WebView history must be used on its own thread, so this is posted. If there is no page
        // to go back to, the hosting Activity is finished.
        mWebView.post {
            if (mWebView.canGoBack()) {
                mWebView.goBack()
            } else {
                (mContext as Activity).finish()
            }
        }
    }

    @JavascriptInterface
    fun closeWebview(param:String) {
        // Unlike most methods here, this calls the listener directly on the bridge thread.
        mWebViewListener.closeWebview(mContext, param)
    }

    @JavascriptInterface
    fun getLocale():String {
        // The checks run in order Chinese, Japanese, English, so the first match wins. Any other
        // app locale reports ko_KR.
        return if(LocaleUtil.isAppChinese(context)) {
            "{\"locale\": \"zh_CN\"}"
        } else if (LocaleUtil.isAppJapanese(context)) {
            "{\"locale\": \"ja_JP\"}"
        } else if (LocaleUtil.isAppEnglish(context)) {
            "{\"locale\": \"en_US\"}"
        } else {
            "{\"locale\": \"ko_KR\"}"
        }
    }

    @JavascriptInterface
    fun setLocale(param:String) {
        val json = JSONObject(param)
        val locale = json.getString("locale")
        LocaleUtil.setLocale(activity, locale);
    }



    /**
     * Builds a JSON string by text formatting. The stored values are inserted as they are, without
     * JSON escaping.
     */
    @JavascriptInterface
    fun getMobileId(): String {
        return String.format(
            "{\"mobileId\": \"%s\", \"token\": \"%s\"}",
            IIACGuidePreference.getInstance(mContext).deviceId, IIACGuidePreference.getInstance(mContext).pushId
        )
    }



    @JavascriptInterface
    fun openMapView(param: String) {
        // The parameter must be stored before the permission check, because openMapViewLogic reads
        // it back from savedParam.
        savedParam = param
        requestPermissionAccess("map")
    }

    private fun openMapViewLogic(value: String) {
        val json = JSONObject(value)
        val locale: String = json.getString("locale")
        Log.d("openMapView", json.getString("locale"))

        // Only "locale" is required from the saved JSON.
        PntMapServiceManager.getInstance().openMapView(mContext, locale)
    }

    @JavascriptInterface
    fun openMapViewByUsid(param: String) {
        savedParam = param
        requestPermissionAccess("mapUsid")
    }

    private fun openMapViewByUsidLogic(value: String) {
        val json = JSONObject(value)
        val locale: String = json.getString("locale")
        // Both "usid" and "locale" are required, or JSONException is thrown.
        val usid: String = json.getString("usid")
        Log.d("openMapView", json.getString("locale"))

        PntMapServiceManager.getInstance().openMapView(mContext, usid, locale)
    }

    @JavascriptInterface
    fun openMapViewWithPoint(param: String) {
        savedParam = param
        requestPermissionAccess("mapPoint")
    }

    private fun openMapViewWithPointLogic(value: String) {
        val json = JSONObject(value)
        val locale: String = json.getString("locale")
        // "startPoint" is optional and defaults to an empty string. "stopOverPoint" must be an
        // array and "destinationPoint" must be present.
        val startPoint: String = json.optString("startPoint", "")
        val stopOverPoint: JSONArray = json.getJSONArray("stopOverPoint")
        val tt = stopOverPoint.toArray()
        val destinationPoint = json.getString("destinationPoint")
        Log.d("openMapView", json.getString("locale"))

        PntMapServiceManager.getInstance().openMapView(context, startPoint, destinationPoint, tt, locale)
    }


    @JavascriptInterface
    fun getNowLocation() {
        requestPermissionAccess("nowLocation")
    }

    private fun getNowLocationLogic() {
        // The position is read inside a coroutine tied to the owner's lifecycle, so the work is
        // cancelled if that lifecycle is destroyed.
        mLifecycleOwner?.lifecycleScope?.launch {
            val pointInfo = PntMapServiceManager.getInstance().getCurrentUserPosition(context)
            val result = if (pointInfo != null) "success" else "fail"
            // Missing values fall back to defaults. For a null position the page receives
            // setNowLocation('fail',0,'',0.0,0.0).
            val buildingId = pointInfo?.buildingIds ?: 0
            val floor = pointInfo?.floor ?: ""
            val latitude = pointInfo?.latitude ?: 0.0
            val longitude = pointInfo?.longitude ?: 0.0

            // The floor is placed inside single quotes and the numbers are inserted bare, forming
            // one JavaScript call to the page's setNowLocation.
            val resultLoc = "setNowLocation('$result',$buildingId,'$floor',$latitude,$longitude)"
            mWebView.evaluateJavascript(resultLoc, null)
            Log.d("devuser", pointInfo.toString())
        }
    }


    @JavascriptInterface
    fun otherAppLogin(param: String) {
        val jsonObject = JSONObject(param)
        val androidAppScheme = jsonObject.getString("androidAppScheme")
        val androidAppId = jsonObject.getString("androidAppId")
        val foreignerYn = jsonObject.getString("foreignerYn")
        Log.d("otherAppLogin", androidAppId)

        val launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage(androidAppId)
        // When the target package has no launch intent, the store page for that package id is
        // opened. If no store activity exists, a warning is logged instead of failing.
        if(launchIntent == null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$androidAppId")
            try {
                (context as Activity).startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w("otherAppLogin", "No activity to open store link", e)
            }
            return
        }
        // The data URI is built from the given scheme, then the login path, with the callback name
        // and the foreignerYn value as query parameters.
        val url = "$androidAppScheme://login?callback=loginlinkage&foreignerYn=$foreignerYn"

        // The app's launch intent is reused as a browsable VIEW intent carrying the login URI, so
        // the other app receives the hand-off data.
        launchIntent.apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse(url)
        }
        (context as Activity).startActivity(launchIntent)
    }

    @JavascriptInterface
    fun openSmartTaxLogin() {

        // Opens a fixed web address with ACTION_VIEW, which is handled by whatever app is
        // registered for it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://incheondfs.kr/dl/?path=/login/?from=guide"))
        (context as Activity).startActivity(intent)
    }

    @JavascriptInterface
    @Suppress("UNUSED_PARAMETER")
    fun removeBeaconData(param: String){
    }

    @JavascriptInterface
    fun permitPush(param: String){
        val jsonObject = JSONObject(param)
        val push = jsonObject.getBoolean("push")
        val beacon = jsonObject.getBoolean("beacon")

        // The flags are saved first. The user agent below reads them back from the preference, so
        // it reflects the stored values.
        IIACGuidePreference.getInstance(context).push = push
        IIACGuidePreference.getInstance(context).beacon = beacon

        // For example, with beacon true and push false the string ends with "isBeacon=true;
        // isPush=false)". This tells the web pages the current settings.
        val userAgent = String.format(
            "%s/%s (%s; build:%d; Android %s; isBeacon=%s; isPush=%s)",
            "IIACGuide",
            "4.0.8",
            "kr.iiac.guide",
            40027,
            Build.VERSION.RELEASE,
            if (IIACGuidePreference.getInstance(context).beacon) "true" else "false",
            if (IIACGuidePreference.getInstance(context).push) "true" else "false"
        )

        // WebView settings are changed on the main thread. The new user agent applies to later
        // requests.
        Handler(Looper.getMainLooper()).post {
            mWebView.settings.userAgentString = userAgent
        }
    }

    /**
     * Copies the array's entries as strings in index order. For example, ["A","B"] becomes
     * arrayOf("A","B").
     */
    fun JSONArray.toArray(): Array<String> {
        val list = mutableListOf<String>()
        val length = this.length()
        for (i in 0 until length) {
            this.getString(i)
            list.add(this.getString(i))
        }
        return list.toTypedArray()
    }


    companion object {
        /**
         * Each code is distinct, so a permission result can be matched to the feature that asked
         * for it.
         */
        private const val PERMISSION_REQUEST_CODE = 100
        private const val PERMISSION_AUDIO_REQUEST_CODE = 1001
        private const val PERMISSION_LOCATION_REQUEST_CODE = 1002
        private const val PERMISSION_CALL_REQUEST_CODE = 1003
        private const val PERMISSION_CAMERA_REQUEST_CODE = 1004
        private const val PERMISSION_QR_REQUEST_CODE = 1005
        private const val PERMISSION_MAP_REQUEST_CODE = 1006
        private const val PERMISSION_MAP_USID_REQUEST_CODE = 1007
        private const val PERMISSION_MAP_POINT_REQUEST_CODE = 1008
        private const val PERMISSION_NOW_LOCATION_REQUEST_CODE = 1009
    }

}
