/*
 * Exposes payResult to JavaScript in a popup WebView and forwards each result to the
 * PopupWebViewListener.
 */
package com.eltevia.icairport.mainwebview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

class PopupInterface(private val context: Context, webView: WebView, popupWebViewListener: PopupWebViewListener) {
    var mContext = context
    var mWebView = webView
    var mPopupWebViewListener = popupWebViewListener

    @JavascriptInterface
    fun payResult(param: String) {
        // JavascriptInterface methods run on a background thread, so the listener is called on the
        // main looper instead.
        Handler(Looper.getMainLooper()).post {
            mPopupWebViewListener.payResult(param)
        }
    }
}
