/*
 * Builds and shows a small menu dialog for a page, offering to copy its URL, open it in another
 * app or share it as text. showDialog does nothing when the activity is null. Otherwise it creates
 * an untitled, cancellable dialog from popup_webview_etc and pins it to the top-right corner over
 * a transparent window background. It then fills in the title and wires each action to dismiss the
 * dialog once the action has run. The copy-link text and the copy-link layout both copy the same
 * URL, so a tap on either behaves the same.
 */
package com.eltevia.icairport.mainwebview

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.eltevia.icairport.R

class PopupWebViewMenuDialog {

    fun showDialog(activity: Activity?, titleString:String?, urlString: String?) {
        activity?.let {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)

            dialog.setContentView(R.layout.popup_webview_etc)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.TOP or Gravity.RIGHT)

            val topLayout = dialog.findViewById<LinearLayout>(R.id.top_layout)!!

            val pixel = topLayout.resources.displayMetrics.density
            val params = topLayout.layoutParams as ViewGroup.MarginLayoutParams
            // Converts 52dp top and 8dp right margins to pixels with rounding; at density 2.0,
            // 52*2+0.5 = 104.5 truncates to 104 and 8*2+0.5 = 16.5 to 16.
            params.setMargins(0, (52* pixel + 0.5f).toInt(), (8* pixel + 0.5f).toInt(), 0)
            topLayout.layoutParams = params

            val title = dialog.findViewById<TextView>(R.id.title_text)!!
            // A null title shows as empty text rather than the word null.
            title.text = titleString ?: ""

            val copyLinkText = dialog.findViewById<TextView>(R.id.copy_link_text)!!
            val copyLinkLayout = dialog.findViewById<RelativeLayout>(R.id.copy_link_layout)!!
            copyLinkText.setOnClickListener {
                val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clipData = ClipData.newPlainText("label", urlString ?: "")
                // If no clipboard service is returned, the copy is skipped but the dialog still
                // closes.
                manager?.setPrimaryClip(clipData)
                dialog.dismiss()
            }
            copyLinkLayout.setOnClickListener {
                val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clipData = ClipData.newPlainText("label", urlString ?: "")
                manager?.setPrimaryClip(clipData)
                dialog.dismiss()
            }

            dialog.findViewById<Button>(R.id.open_other_browser)!!.setOnClickListener {
                // ACTION_VIEW lets the system choose the app that handles the URL's scheme.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                activity.startActivity(intent)
                dialog.dismiss()
            }

            dialog.findViewById<Button>(R.id.share_other_app)!!.setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "링크를 공유합니다." + "\n" + urlString
                )
                // The chooser asks the user to pick the target app each time; the shared text is a
                // fixed lead-in line, a newline, then the URL.
                activity.startActivity(Intent.createChooser(intent, "다른 앱으로 공유"))
                dialog.dismiss()
            }

            dialog.show()
        }
    }
}
