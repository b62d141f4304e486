/*
 * Sets up a WebView for the app's web pages and turns its navigation, page events and bridge
 * requests into Android intents, activities and JavaScript calls. The init block applies settings
 * and a user agent that includes the stored beacon and push preferences. It then attaches the two
 * client objects, which receive this view, and a WebAppInterface that scripts see under
 * BRIDGE_NAME. Calls bound for the page run at once on the main thread when progress is 100;
 * otherwise they wait in jsQueue until onPageFinished sends them. Image uploads go through
 * onShowFileChooser, which leaves the callback and photo location in public fields for whoever
 * handles the chooser result.
 */
package com.eltevia.icairport.mainwebview

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.brilebex.logger.Logger
import com.eltevia.icairport.airport.CustomBarcodeScannerActivity
import com.eltevia.icairport.data.IIACGuidePreference
import com.eltevia.icairport.home.HomeConstant

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The context must be an Activity, because init casts it when building the bridge; any other
 * context fails construction with ClassCastException. moveTo's bottom-sheet branch further needs a
 * FragmentActivity.
 */
class BaseWebView(context: Context, attrs: AttributeSet?, defStyle: Int)
    : WebView(context, attrs, defStyle), WebViewListener {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * Set only through setLifecycle; this class only stores it, and the same owner is handed to
     * the bridge.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    val BRIDGE_NAME: String = "IIACGuideBridge"

    /**
     * lateinit, so reading it before onShowFileChooser has stored a non-null callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var valueCallback: ValueCallback<Array<Uri>>
    /**
     * createImageFile sets this to the file's absolute path, but onShowFileChooser then overwrites
     * it with the FileProvider content URI string, so its form depends on which step ran last.
     */
    var photoPath: String = ""
    /**
     * A single pending script, with empty meaning nothing queued; each deferred call overwrites
     * it, so when two calls arrive during one load only the later one runs.
     */
    var jsQueue: String = ""


    private var webAppInterface: WebAppInterface? = null

    init {
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        this.requestFocus(View.FOCUS_DOWN)

        // Remote debugging is enabled only for debuggable builds, tested by masking
        // FLAG_DEBUGGABLE out of the application flags; the setting is static and applies to every
        // WebView in the process.
        setWebContentsDebuggingEnabled(0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))


        val setting = this.settings
        setting.textZoom = 100
        setting.javaScriptEnabled = true
        setting.javaScriptCanOpenWindowsAutomatically = true

        setting.useWideViewPort = true
        setting.loadWithOverviewMode = true

        setting.builtInZoomControls = true
        setting.displayZoomControls = false

        // Every load goes to the network and no cached response is used.
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        setting.domStorageEnabled = true
        setting.allowFileAccess = true

        setting.defaultTextEncodingName = "UTF-8"
        setting.setSupportMultipleWindows(true)
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.setGeolocationEnabled(true)
        setting.setDatabaseEnabled(true)

        setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        this.contentDescription = null

        // Computed once at construction, so changing the beacon or push preference later shows up
        // only in views created after that; the two preferences appear as the literal strings true
        // or false.
        val version = String.format(
            "IIACGuide/%s (kr.iiac.guide; build:%d; Android %s; isBeacon=%s; isPush=%s)",
            "4.0.8",
            40027,
            Build.VERSION.RELEASE,
            if (IIACGuidePreference.getInstance(context).getBeacon()) "true" else "false",
            if (IIACGuidePreference.getInstance(context).getPush()) "true" else "false"
        )
        setting.userAgentString = version

        this.webViewClient = CommonWebViewClient(context, this)
        this.webChromeClient = CommonWebChromeClient(context, this)

        // Scripts reach this object as window.IIACGuideBridge once a page loads after this point.
        webAppInterface = WebAppInterface(context, this, this, context as Activity)
        val bridge = webAppInterface
        this.addJavascriptInterface(bridge!!, BRIDGE_NAME)
    }

    var baseWebViewListener: IBaseWebViewListener? = null

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        super<WebViewListener>.onPageStarted(url, favicon)
    }

    override fun onPageFinished(url: String?) {
        super<WebViewListener>.onPageFinished(url)



        // Sends a call that findFlightInfo, findRoutePoi or reAuth deferred during loading, then
        // clears it so the next page load does not repeat it; the listener is notified afterwards
        // and is skipped when unset.
        if (jsQueue != "") {
            this.evaluateJavascript(jsQueue, null)
            jsQueue = ""
        }

        baseWebViewListener?.webViewLoadFinish()
    }

    override fun onLoadResource(url: String?) {
        super<WebViewListener>.onLoadResource(url)
    }

    /**
     * Returning true keeps the WebView from loading the URL because another app takes it; false
     * lets this WebView load it, which covers http(s) and any unlisted scheme. A null request
     * throws at the !! below.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url: String = request!!.url.toString()

        // Both branches open the dialer with the number filled in, and ACTION_DIAL needs no
        // permission; when CALL_PHONE is not yet granted, the code also asks for it with request
        // code 1.
        if (url.startsWith("tel:")) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CALL_PHONE
                ) == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(Intent.ACTION_DIAL, url.toUri())
                context.startActivity(intent)
            } else {
                context.startActivity(Intent(Intent.ACTION_DIAL, url.toUri()))
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(Manifest.permission.CALL_PHONE),
                    1
                )
            }
            return true
        } else if(url.startsWith("intent:")
            || url.lowercase(Locale.ROOT).contains("hdcardappcard")
            || url.lowercase(Locale.ROOT).contains("mpocket")) {
            // 외부 앱 실행 인텐트: 앱이 설치되어 있으면 실행하고, 없으면 마켓으로 이동
            try {
                // intent: URIs become an Intent; clearing component and selector and adding
                // BROWSABLE means only activities that accept browsable intents can match, not a
                // component named in the URL.
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                intent.getPackage()?.run {
                    if (context.packageManager.getLaunchIntentForPackage(this) != null) {
                        (context as Activity).startActivity(intent)
                    } else {
                        val marketIntent = Intent(Intent.ACTION_VIEW)
                        marketIntent.data = Uri.parse("market://details?id=" + this)
                        (context as Activity).startActivity(marketIntent)
                    }
                } ?: (context as Activity).startActivity(intent)
            } catch (e: Exception) {
                Logger.e(e)
            }

            return true;
        } else if (url.startsWith("market://")) {
            // Without a store app, the ActivityNotFoundException is logged and the URL is still
            // consumed.
            val i = Intent(Intent.ACTION_VIEW)
            i.data = url.toUri()
            try {
                (context as Activity).startActivity(i)
            } catch (e: ActivityNotFoundException) {
                Logger.e(e)
            }
            return true
        } else if (request.url.scheme.equals("kakaotalk")) {
            //카카오톡 어플리케이션으로 이동
            try {
                (context as Activity).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        url.toUri()
                    )
                );
            } catch (e: ActivityNotFoundException) {
                // Only a missing handler is caught here; any other exception propagates.
                Log.d("error", "카카오톡 미설치")
            }
            return true;
        }

        return false
    }

    override fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) {
        super<WebViewListener>.onReceivedError(request, error)
    }

    /**
     * true shows a new BottomSheetWebViewFragment over the current activity; false starts
     * PopupWebViewActivity for a result under ACTIVITY_REQUEST_CODE_POPUP, so the isBottom extra
     * it receives is always false.
     */
    override fun moveTo(url: String, isBottom: Boolean) {
        super.moveTo(url, isBottom)

        if (isBottom) {
            val bottomSheetWebViewFragment =
                BottomSheetWebViewFragment()
            // Must come before show, because the fragment loads mUrlString in onCreateView.
            bottomSheetWebViewFragment.setUrlString(url)
            bottomSheetWebViewFragment.show((context as FragmentActivity).supportFragmentManager, bottomSheetWebViewFragment.tag)
        } else {
            val i = Intent(context, PopupWebViewActivity::class.java)
            i.putExtra("url", url)
            i.putExtra("isBottom", isBottom)
            (context as Activity).startActivityForResult(i, HomeConstant.ACTIVITY_REQUEST_CODE_POPUP)
        }
    }

    override fun share(content: String) {
        super.share(content)

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            this.type = "text/plain"
            this.putExtra(Intent.EXTRA_TITLE, "인천공항")
            this.putExtra(Intent.EXTRA_TEXT, content)
        }

        (context as Activity).startActivity(Intent.createChooser(shareIntent, "인천공항 가이드"))
    }

    override fun openCamera() {
        super.openCamera()
    }

    /**
     * The scan result comes back to the hosting activity's onActivityResult under
     * ACTIVITY_REQUEST_CODE_QR.
     */
    override fun openQRCamera(activity: Activity) {
        super.openQRCamera(activity)
        val i = Intent(context, CustomBarcodeScannerActivity::class.java)
        (context as Activity).startActivityForResult(i, HomeConstant.ACTIVITY_REQUEST_CODE_QR)
    }

    // 자바스크립트 문자열 인자로 넣을 값의 역슬래시, 따옴표, 줄바꿈을 이스케이프
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    /**
     * WebView methods must run on the UI thread, and callers may not be, so the call is posted to
     * the main looper. Each argument goes through escapeJs, so a name such as O'Neil becomes
     * O\'Neil and stays inside its single-quoted JS string. The leading javascript: parses as a
     * JavaScript statement label, so the call still runs.
     */
    override fun checkOtherLogin(
        type: String,
        id: String,
        name: String,
        phone: String,
        ci: String,
        email: String,
        foreignerYn: String
    ) {
        super.checkOtherLogin(type, id, name, phone, ci, email, foreignerYn)
        android.os.Handler(Looper.getMainLooper()).post {
            this.evaluateJavascript(
                "javascript:moveOtherLogin('${escapeJs(type)}','${escapeJs(id)}', " +
                        "'${escapeJs(name)}', '${escapeJs(phone)}', '${escapeJs(ci)}', '${escapeJs(email)}', '${escapeJs(foreignerYn)}')",
                null
            )
        }

    }

    /**
     * Runs only when progress reports 100; otherwise it takes the single jsQueue slot and replaces
     * anything already waiting there.
     */
    override fun findFlightInfo(fltNo: String, startDttm: String) {
        super.findFlightInfo(fltNo, startDttm)
        val jsCall = "javascript:findFlightGateInfo('${escapeJs(fltNo)}','${escapeJs(startDttm)}')"

        if (this.progress == 100)
            android.os.Handler(Looper.getMainLooper()).post {
                this.evaluateJavascript(jsCall, null)
            }
        else
            jsQueue = jsCall
    }

    /**
     * Shares jsQueue with findFlightInfo and reAuth, so whichever of the three was deferred last
     * is the one onPageFinished sends.
     */
    override fun findRoutePoi(poi: String) {
        super.findRoutePoi(poi)
        val jsCall = "javascript:findRoutePoi('${escapeJs(poi)}')"

        if (this.progress == 100)
            android.os.Handler(Looper.getMainLooper()).post {
                this.evaluateJavascript(jsCall, null)
            }
        else
            jsQueue = jsCall
    }

    /**
     * Reuses the page's moveOtherLogin with type smartTax and five empty fields; unlike the queued
     * calls, it is posted even while the page is still loading.
     */
    override fun smartTaxLogin(id: String) {
        super.smartTaxLogin(id)
        android.os.Handler(Looper.getMainLooper()).post {
            this.evaluateJavascript(
                "javascript:moveOtherLogin('smartTax','${escapeJs(id)}', '', '', '', '', '')",
                null
            )
        }
    }

    override fun reAuth() {
        super.reAuth()

        val jsCall = "javascript:checkReAgree()"

        if (this.progress == 100) {
            android.os.Handler(Looper.getMainLooper()).post {
                this.evaluateJavascript(jsCall, null)
            }
        } else {
            jsQueue = jsCall
        }
    }

    /**
     * createTempFile adds random characters after the timestamp prefix, so two calls within the
     * same second still get distinct files; when getExternalFilesDir returns null, it falls back
     * to the system temp directory.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(Date())
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            photoPath = this.absolutePath
        }
    }

    /**
     * Returning true means the callback is kept in valueCallback, to be answered with the result
     * of request 99999. A null callback, or any exception along the way, returns false.
     */
    override fun onShowFileChooser(
        webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        return when {
            filePathCallback == null -> false
            else -> {
                try {
                    valueCallback = filePathCallback
                    var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // Ensure that there's a camera activity to handle the intent
                    takePictureIntent?.resolveActivity(context.packageManager)?.also {
                        // Create the File where the photo should go
                        val photoFile: File? = createImageFile()
                        // Continue only if the File was successfully created
                        photoFile?.also {
                            // The authority must match a provider declared for the app; a file
                            // outside that provider's configured paths makes getUriForFile throw,
                            // which the generic catch turns into false.
                            val photoURI: Uri =
                                FileProvider.getUriForFile(
                                    context,
                                    "com.eltevia.icairport.fileprovider",
                                    it
                                )
                            takePictureIntent?.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)


                            photoPath = photoURI.toString()

                        }?: run {
                            takePictureIntent = null
                        }
                    }

                    val contentSelectionIntent = Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    contentSelectionIntent.type = "image/*"

                    // When no camera app resolves, the chooser offers only the gallery picker.
                    val intentArray = when {
                        takePictureIntent != null -> arrayOf(takePictureIntent)
                        else -> arrayOf()
                    }

                    val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                        putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                        putExtra(Intent.EXTRA_TITLE, "사용할 앱을 선택해주세요.")
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                    }

                    (context as Activity).startActivityForResult(chooserIntent, 99999)
                    true
                } catch (npe: NullPointerException) {
                    Logger.e(npe)
                    false
                } catch (e: Exception) {
                    Logger.e(e)
                    false
                }
            }
        }
    }

    override fun closeWebview(context: Context, param: String) {
        super.closeWebview(context, param)
    }

    /**
     * Call after construction; the bridge is built in init, so it exists by then and receives the
     * same owner.
     */
    fun setLifecycle(owner: LifecycleOwner) {
        this.lifecycleOwner = owner

        this.webAppInterface?.setLifecycle(owner)
    }
}
