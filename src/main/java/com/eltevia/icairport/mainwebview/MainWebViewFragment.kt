/*
 * Hosts the main BaseWebView. In onCreateView the view is inflated, given the view lifecycle and
 * pointed at WebViewConstants.MAIN_WEB_URL, and system back is routed to a native screen or to the
 * page. The public methods push results from the activity into the page: each builds a javascript:
 * call whose string arguments are quoted with JSONObject.quote and runs it with
 * evaluateJavascript, posted to the web view. The binding is cleared in onDestroyView, so every
 * method that reads binding must be called only between onCreateView and onDestroyView.
 */
package com.eltevia.icairport.mainwebview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import com.eltevia.icairport.R
import com.eltevia.icairport.base.BaseFragment
import com.eltevia.icairport.databinding.FragmentBaseWebviewBinding
import com.eltevia.icairport.manager.FragmentStackManager
import com.eltevia.icairport.util.StringUtil

import org.json.JSONObject

class MainWebViewFragment : Fragment() {

    private var _binding: FragmentBaseWebviewBinding? = null
    /**
     * Throws once _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBaseWebviewBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.webview.apply {
            setLifecycle(viewLifecycleOwner)
            loadUrl(WebViewConstants.MAIN_WEB_URL)
        }
        // Because it is tied to viewLifecycleOwner, the callback is removed with the view, and
        // because it is enabled from the start it takes every system back press while the view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A native screen on the stack takes back first and, unless it keeps it, leaves as the action
                // bar's back does (home again once the stack is empty); the page gets it otherwise
                val screen = FragmentStackManager(requireActivity(), R.id.container).fragmentById
                if (screen == null) backButtonPress() else if (screen is BaseFragment && !screen.onBackPressed()) screen.finish()
            }
        })
        return root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun getWebView(): BaseWebView {
        return binding.webview
    }

    fun setBaseWebViewListener(baseWebViewListener: IBaseWebViewListener) {
        binding.webview.baseWebViewListener = baseWebViewListener
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                backButtonPress()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Asks the page to go back by calling webviewBack(). The callback gets the script result as
     * JSON text, so a return of finish arrives as "finish" with quotes. The activity finishes only
     * when that text contains finish and does not contain webviewBack; any other result leaves
     * navigation to the page.
     */
    fun backButtonPress() {
        val webview = binding.webview
        webview.post(Runnable {
            val query = "javascript:webviewBack();"
            webview.evaluateJavascript(query) {
                println(it)
                if (!it.contains("webviewBack")) {
                    if (it.contains("finish")) {
                        activity?.finish()
                    }
                }
            }
        })
    }

    fun setQRCameraResult(contents: String) {
        val webview = binding.webview
        // Quote the scanned text as a JavaScript string literal, run as script (a javascript: URL is percent-decoded)
        val escaped = JSONObject.quote(contents)
        // For example, contents a"b becomes javascript:setQRCameraResult("a\"b");.
        val url = String.format("javascript:setQRCameraResult(%s);", escaped)
        // Posting to the view runs the script on its UI thread, so callers on other threads can
        // use this too.
        webview.post {
            url.let {
                webview?.evaluateJavascript(it, null)
            }
        }
    }

    /**
     * Passes param to the page's invokeNativeCallback as one quoted string, so JSON text in param
     * arrives as a string, not an object.
     */
    fun setPaymentResult(param: String) {
        val webview = binding.webview
        val url = String.format("javascript:invokeNativeCallback(%s)", JSONObject.quote(param))
        webview.post {
            url.let {
                webview?.evaluateJavascript(it, null)
            }
        }
    }

    /**
     * Missing extras become empty strings, never null, both in the arguments and in the data
     * object. For example, with only a title T set, the page gets receiveNotification("T", "",
     * {"fimsId":"", ...}) with all seven data keys present.
     */
    fun receiveNotification(intent: Intent) {

        val preTitle = intent.getStringExtra("BUNDLE_KEY_PUSH_TITLE")
        val preMessage = intent.getStringExtra("BUNDLE_KEY_PUSH_DESC")
        val preFimsId = intent.getStringExtra("BUNDLE_KEY_PUSH_FIMS_ID")
        val preFlightType = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_TYPE")
        val preFlightTime = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_TIME")
        val prePsgNumber = intent.getStringExtra("BUNDLE_KEY_PUSH_PSG_NUMBER")
        val preDepartureTime = intent.getStringExtra("BUNDLE_KEY_PUSH_DEPARTURE_TIME")
        val preFlightName = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_NAME")
        val preEstimate = intent.getStringExtra("BUNDLE_KEY_PUSH_ESTIMATE")

        // The data object is written by hand as JSON text; quote supplies the quotes and escaping,
        // so the format string must not add its own quotes around %s.
        val dataJson = String.format(
            "{\"fimsId\":%s, \"flightType\":%s, \"flightTime\":%s, \"psgNumber\":%s, \"departureTime\":%s, \"flightName\":%s, \"estimate\":%s}",
            JSONObject.quote(preFimsId ?: ""),
            JSONObject.quote(preFlightType ?: ""),
            JSONObject.quote(preFlightTime ?: ""),
            JSONObject.quote(prePsgNumber ?: ""),
            JSONObject.quote(preDepartureTime ?: ""),
            JSONObject.quote(preFlightName ?: ""),
            JSONObject.quote(preEstimate ?: "")

        )
        val webview = binding.webview
        val url = String.format("javascript:receiveNotification(%s, %s, %s)", JSONObject.quote(preTitle ?: ""), JSONObject.quote(preMessage ?: ""), dataJson)
        webview.post {
            url.let {
                webview?.evaluateJavascript(it, null)
            }
        }
    }

    /**
     * Calls the same page function as receiveNotification, but the data object carries twenty
     * fields: the beacon extras followed by every push extra. The title and message therefore
     * appear both as arguments and inside the data.
     */
    fun receiveBeacon(intent: Intent) {

        var zoneCd = intent.getStringExtra("beaconZone")
        val terminal = intent.getStringExtra("terminal")
        val fimsId = intent.getStringExtra("fimsid")
        val flightPid = intent.getStringExtra("flightPid")
        val checkin = intent.getStringExtra("checkin")
        val gate = intent.getStringExtra("gate")
        val carousel = intent.getStringExtra("carousel")
        val schd = intent.getStringExtra("schd")
        val schddttm = intent.getStringExtra("schddttm")
        val estimate = intent.getStringExtra("estimate")
        val zzzFlightPid = intent.getStringExtra("zzzFlightPid")

        val preTitle = intent.getStringExtra("BUNDLE_KEY_PUSH_TITLE")
        val preMessage = intent.getStringExtra("BUNDLE_KEY_PUSH_DESC")
        val preFimsId = intent.getStringExtra("BUNDLE_KEY_PUSH_FIMS_ID")
        val preFlightType = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_TYPE")
        val preFlightTime = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_TIME")
        val preDepartureTime = intent.getStringExtra("BUNDLE_KEY_PUSH_DEPARTURE_TIME")
        val prePsgNumber = intent.getStringExtra("BUNDLE_KEY_PUSH_PSG_NUMBER")
        val preFlightName = intent.getStringExtra("BUNDLE_KEY_PUSH_FLIGHT_NAME")
        val preEstimate = intent.getStringExtra("BUNDLE_KEY_PUSH_ESTIMATE")

        // A non-empty push passenger number marks the call as coming from a push and replaces any
        // beacon zone with PUSH.
        if (!StringUtil.isEmpty(prePsgNumber)) {
            zoneCd = "PUSH"
        }

        val dataJson = String.format(
            "{\"zoneCd\":%s, \"terminal\":%s, \"fimsId\":%s, \"flightPid\":%s, \"checkin\":%s, \"gate\":%s, \"carousel\":%s, \"schd\":%s, \"schddttm\":%s, \"estimate\":%s, \"zzzFlightPid\":%s, \"preTitle\":%s, \"preMessage\":%s, \"preFimsId\":%s, \"preFlightType\":%s, \"preFlightTime\":%s, \"preDepartureTime\":%s, \"prePsgNumber\":%s, \"preFlightName\":%s, \"preEstimate\":%s}",
            JSONObject.quote(zoneCd ?: ""),
            JSONObject.quote(terminal ?: ""),
            JSONObject.quote(fimsId ?: ""),
            JSONObject.quote(flightPid ?: ""),
            JSONObject.quote(checkin ?: ""),
            JSONObject.quote(gate ?: ""),
            JSONObject.quote(carousel ?: ""),
            JSONObject.quote(schd ?: ""),
            JSONObject.quote(schddttm ?: ""),
            JSONObject.quote(estimate ?: ""),
            JSONObject.quote(zzzFlightPid ?: ""),
            JSONObject.quote(preTitle ?: ""),
            JSONObject.quote(preMessage ?: ""),
            JSONObject.quote(preFimsId ?: ""),
            JSONObject.quote(preFlightType ?: ""),
            JSONObject.quote(preFlightTime ?: ""),
            JSONObject.quote(preDepartureTime ?: ""),
            JSONObject.quote(prePsgNumber ?: ""),
            JSONObject.quote(preFlightName ?: ""),
            JSONObject.quote(preEstimate ?: "")

        )

        val webview = binding.webview
        val url = String.format("javascript:receiveNotification(%s, %s, %s)",
            JSONObject.quote(preTitle ?: ""),
            JSONObject.quote(preMessage ?: ""),
            dataJson)

        webview.post {
            url.let {
                webview?.evaluateJavascript(it, null)
            }
        }
    }
}
