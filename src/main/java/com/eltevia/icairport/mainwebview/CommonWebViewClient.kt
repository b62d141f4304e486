/*
 * Forwards page callbacks from a WebView to a listener. The start, finish, resource and error
 * callbacks run the WebViewClient default first and then notify the listener, while navigation is
 * decided by the listener alone. With no listener, every callback keeps the default behaviour.
 */
package com.eltevia.icairport.mainwebview

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands the page events of a web view to its WebViewListener (the BaseWebView itself).
 */
class CommonWebViewClient(context: Context, private var mWebViewListener: WebViewListener?) :
    WebViewClient() {

    var mContext = context

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        mWebViewListener?.onPageStarted(url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        mWebViewListener?.onPageFinished(url)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        mWebViewListener?.onLoadResource(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // true means the listener took the URL and the WebView does not load it; false, also when
        // no listener is set, lets the WebView load it.
        return mWebViewListener?.shouldOverrideUrlLoading(view, request) ?: false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        mWebViewListener?.onReceivedError(request, error)
    }
}
