/*
 * Callback for a payment result string; its default body ignores it.
 */
package com.eltevia.icairport.mainwebview

interface PopupWebViewListener {
    fun payResult(param:String) {

    }
}
