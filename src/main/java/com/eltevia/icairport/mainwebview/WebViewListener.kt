/*
 * Declares the callbacks that a web view host implements: actions such as navigation, flight
 * lookup, login, sharing and camera, plus methods matching WebViewClient and WebChromeClient
 * events. Only shouldOverrideUrlLoading and onShowFileChooser have no body, so an implementer must
 * supply just those two. Every other default does nothing, except closeWebview.
 */
package com.eltevia.icairport.mainwebview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

interface WebViewListener {
    fun moveTo(url: String, isBottom: Boolean) {

    }

    fun findFlightInfo(fltNo: String, startDttm: String) {}

    fun findRoutePoi(poi: String) {}

    fun checkOtherLogin(type: String, id: String, name: String, phone: String, ci: String, email: String, foreignerYn: String) {}

    fun share(content: String) {}

    /**
     * Casts the context to Activity, so passing a context that is not an activity throws
     * ClassCastException; this default ignores param.
     */
    fun closeWebview(context: Context, param: String) {
        (context as Activity).finish()
    }

    fun onPageStarted(url: String?, favicon: Bitmap?) {}

    fun onPageFinished(url: String?) {}

    fun onLoadResource(url: String?) {}

    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean

    fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) {}

    fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?) {}

    fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?) {}

    /**
     * When this returns true, the WebChromeClient contract requires that filePathCallback later
     * receive a value, which may be null.
     */
    fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean

    fun openCamera() {}

    fun openQRCamera(activity: Activity) {}

    fun smartTaxLogin(id: String) {}

    fun reAuth() {}

    fun sendLectureVersion(param: String) {}
}
