/*
 * Shows a web page in a bottom sheet dialog that opens fully expanded and cannot be dragged. The
 * caller sets the URL with setUrlString before showing, and onCreateView loads it into the
 * binding's webview. The URL is written to instance state, so a recreated fragment reloads the
 * same page. The binding exists only from onCreateView until onDestroyView.
 */
package com.eltevia.icairport.mainwebview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eltevia.icairport.databinding.FragmentBottomSheetWebviewBinding

import me.relex.circleindicator.R

class BottomSheetWebViewFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentBottomSheetWebviewBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Stays empty until setUrlString or restored state fills it; loadUrl runs with whatever it
     * holds.
     */
    var mUrlString = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment, with the activity as the web view's context (its bridge needs it)
        _binding = FragmentBottomSheetWebviewBinding.inflate(
            inflater.cloneInContext(requireActivity()), container, false
        )
        val view = binding.root

        // A recreated instance starts with an empty field, so the saved value restores the page;
        // on first creation there is no bundle and the value from setUrlString is used.
        savedInstanceState?.getString("mUrlString")?.let { mUrlString = it }
        binding.webview.loadUrl(mUrlString)

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), theme)

        bottomSheetDialog.setOnShowListener {
            val d = it as BottomSheetDialog
            // The cast assumes the dialog contains the design_bottom_sheet container; if it is
            // missing, this throws when the dialog is shown.
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            // 바텀시트를 펼친 상태로 고정하고 드래그를 막음
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).setDraggable(false)
        }

        return bottomSheetDialog
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreateView under the same key.
        outState.putString("mUrlString", mUrlString)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; using binding after this point throws
        // through the !! getter.
        _binding = null
    }

    fun setUrlString(url: String) {
        mUrlString = url
    }
}
