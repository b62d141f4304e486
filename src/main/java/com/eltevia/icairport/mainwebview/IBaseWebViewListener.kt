/*
 * Declares the single callback that MainWebViewFragment hands to its BaseWebView as
 * baseWebViewListener.
 */
package com.eltevia.icairport.mainwebview

interface IBaseWebViewListener {
    fun webViewLoadFinish()
}
