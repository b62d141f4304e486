/*
 * Shows the URL passed in the launching intent's "url" extra in a web view, with back, close and
 * forward buttons, and can return a payment result to its caller. onCreate inflates the layout and
 * registers this activity as the web view's load listener. It also adds a PopupInterface, given
 * this activity, as a JavaScript bridge under the web view's BRIDGE_NAME. When a page finishes
 * loading, webViewLoadFinish copies its title into the header. payResult sends its string back as
 * the "paymentResult" extra with RESULT_OK and closes the activity.
 */
package com.eltevia.icairport.mainwebview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eltevia.icairport.databinding.ActivityPopupWebviewBinding

class PopupWebViewActivity : Activity(), IBaseWebViewListener, PopupWebViewListener {

    private var _binding: ActivityPopupWebviewBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreate inflates the layout throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPopupWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // intent
        val url = intent.getStringExtra("url")
        val isBottom = intent.getBooleanExtra("isBottom", true)

        binding.webview.baseWebViewListener = this@PopupWebViewActivity
        binding.webview.loadUrl(url.toString())
        binding.webview.addJavascriptInterface(
            PopupInterface(
                binding.webview.context,
                binding.webview,
                this@PopupWebViewActivity
            ), binding.webview.BRIDGE_NAME
        )
        binding.webview.contentDescription = null

        // buttons
        binding.actionLeftButtonLayout.setOnClickListener {
            // Does nothing when there is no earlier page in the web view's history.
            if (binding.webview.canGoBack()) binding.webview.goBack()
        }

        binding.actionCloseButtonLayout.setOnClickListener {
            finish()
        }
        binding.actionRightButtonLayout.setOnClickListener {
            // Does nothing when there is no later page in the web view's history.
            if (binding.webview.canGoForward()) binding.webview.goForward()
        }
    }

    override fun webViewLoadFinish() {
        val title = binding.webview.title
        // A null title leaves the header text that was there before.
        if (title != null)
            binding.titleText.text = title
    }

    override fun payResult(param: String) {
        // Runs the interface's default body, then stores param for the caller before finish closes
        // the activity.
        super.payResult(param)
        val intent = Intent()
        intent.putExtra("paymentResult", param.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
