/*
 * Handles the chrome events of a WebView: pages get camera and microphone capture and every
 * geolocation prompt granted, console output is logged and JavaScript alerts become native
 * dialogs. A popup window gets a fresh WebView whose own client sends each URL it would load to an
 * external app. Confirm dialogs and file choosers also go to the optional WebViewListener from the
 * constructor; with no listener, file choosing reports false.
 */
package com.eltevia.icairport.mainwebview

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.brilebex.logger.Logger
import com.eltevia.icairport.R

class CommonWebChromeClient(context: Context, private var mWebViewListener: WebViewListener?) :
    WebChromeClient() {
    private val MY_PERMISSIONS_REQUEST_MODIFY_AUDIO_SETTINGS = 1
    private val MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 2
    private val MY_PERMISSIONS_REQUEST_RECORD_CAMERA = 3
    private var MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 0

    var mContext = context

    /**
     * Only video and audio capture are granted and other resources are left out; when none of the
     * requested resources match, grant is not called.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request != null) {
            request.resources?.let {
                val granted = mutableListOf<String>()
                for (r in it) {
                    when (r) {
                        "android.webkit.resource.VIDEO_CAPTURE" -> granted.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                        "android.webkit.resource.AUDIO_CAPTURE" -> granted.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                    }
                }
                if (granted.isNotEmpty()) {
                    request.grant(granted.toTypedArray())
                }
            }
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.let {
            Log.d(
                "BaseWebView",
                "${it.message()} -- From line ${it.lineNumber()} of ${it.sourceId()}"
            )
        }
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * Always returns true, so WebView treats the window as created; when view or its context is
     * null, the transport gets a null WebView.
     */
    override fun onCreateWindow(
        view: WebView?, isDialog: Boolean, isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        Logger.d(">> onCreateWindow()")
        var newWebView: WebView? = null
        val context = view?.context
        newWebView = if (view != null && context != null) {
            WebView(context).also {
                it.webViewClient = (object : WebViewClient() {
                    // Links opened from the popup window are handed to an external app
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        url?.let {
                            val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            try {
                                view?.context?.startActivity(newIntent)
                            } catch (e: ActivityNotFoundException) {
                                Log.d("BaseWebView", "No activity for $it")
                            }
                        }
                        // True keeps the popup from loading the URL itself, even when url is null
                        // or no activity can open it.
                        return true
                    }
                })
            }
        } else {
            null
        }


        // The new WebView reaches the page only through the WebViewTransport in resultMsg; the
        // message is sent even when obj is not one.
        when (val obj = resultMsg?.obj) {
            is WebView.WebViewTransport -> obj
            else -> null
        }?.let {
            it.webView = newWebView
        }
        resultMsg?.sendToTarget()

        return true
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        Log.d("newProgressCheck", "now ? $newProgress")
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean
    {
        // The dialog can't be cancelled, so the confirm button is the only way the JsResult
        // finishes; returning true marks the alert as handled here.
        AlertDialog.Builder(view!!.context)
            .setTitle("")
            .setMessage(message)
            .setPositiveButton(com.eltevia.icairport.R.string.common_confirm) { _, _ ->
                result!!.confirm()
            }
            .setCancelable(false)
            .create()
            .show()
        return true
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        // The listener is told of the confirm, but the value returned is the default one taken
        // first.
        val response = super.onJsConfirm(view, url, message, result)
        mWebViewListener?.onJsConfirm(view, url, message, result)
        return response
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        // Every origin is allowed, with retain false so the grant is not remembered and later
        // requests prompt again.
        callback?.invoke(origin, true, false)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The listener's answer is returned unchanged and decides whether filePathCallback gets
        // called.
        mWebViewListener?.let {
            return it.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
        return false // Return false by default
    }
}
