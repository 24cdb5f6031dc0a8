package com.michaelflisar.everywherelauncher.ui.tooltip

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Shows an info text in a small popup below an anchor view. A touch outside the popup closes it.
 */
object TooltipUtil {

    fun show(activity: Activity?, fragment: Fragment?, anchor: View, text: CharSequence?): PopupWindow? {
        // Without a text or while the anchor is not attached to a window there is nothing to show.
        if (text == null || anchor.windowToken == null)
            return null
        val context = anchor.context
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val textView = TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setPadding(padding * 2, padding, padding * 2, padding)
            setBackgroundColor(Color.argb(0xE6, 0x42, 0x42, 0x42))
        }
        val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        textView.setOnClickListener { popup.dismiss() }
        popup.showAsDropDown(anchor, 0, 0, Gravity.START)
        return popup
    }
}
