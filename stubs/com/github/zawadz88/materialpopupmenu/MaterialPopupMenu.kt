// Stand-in for MaterialPopupMenu (com.github.zawadz88.materialpopupmenu, not served here): a popup window anchored to a view, with titled sections of icon + label items.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

class MaterialPopupMenu internal constructor(
        private val style: Int,
        private val sections: List<Section>
) {

    internal class Section(val title: String?, val items: List<Item>)
    internal class Item(val label: String?, val icon: Drawable?, val callback: () -> Unit)

    private var popupWindow: PopupWindow? = null

    /** Shows the menu below (or over) the anchor view. */
    fun show(context: Context, anchor: View) {
        // the style gives the background; the texts are dark on light and light on dark
        val attrs = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.background))
        val background = attrs.getColor(0, Color.WHITE)
        attrs.recycle()
        val light = (Color.red(background) * 299 + Color.green(background) * 587 + Color.blue(background) * 114) / 1000 >= 128
        val textColor = if (light) 0xDE000000.toInt() else Color.WHITE
        val titleColor = if (light) 0x8A000000.toInt() else 0xB3FFFFFF.toInt()

        val density = context.resources.displayMetrics.density
        fun dp(value: Int) = (value * density).toInt()

        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setPadding(0, dp(8), 0, dp(8))

        val window = PopupWindow(context)
        sections.forEachIndexed { index, section ->
            if (index > 0) {
                val divider = View(context)
                divider.setBackgroundColor(titleColor)
                divider.alpha = 0.3f
                list.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)).apply { setMargins(0, dp(8), 0, dp(8)) })
            }
            if (section.title != null) {
                val title = TextView(context)
                title.text = section.title
                title.setTextColor(titleColor)
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                title.setPadding(dp(16), dp(8), dp(16), dp(8))
                list.addView(title)
            }
            for (item in section.items) {
                val row = LinearLayout(context)
                row.orientation = LinearLayout.HORIZONTAL
                row.gravity = Gravity.CENTER_VERTICAL
                row.minimumHeight = dp(48)
                row.setPadding(dp(16), 0, dp(16), 0)
                row.isClickable = true
                row.setBackgroundResource(android.R.drawable.list_selector_background)
                if (item.icon != null) {
                    val icon = ImageView(context)
                    icon.setImageDrawable(item.icon)
                    row.addView(icon, LinearLayout.LayoutParams(dp(24), dp(24)).apply { rightMargin = dp(16) })
                }
                val label = TextView(context)
                label.text = item.label
                label.setTextColor(textColor)
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                row.addView(label)
                row.setOnClickListener {
                    item.callback()
                    window.dismiss()
                }
                list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        val scroll = ScrollView(context)
        scroll.addView(list)
        window.contentView = scroll
        window.width = dp(240)
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.isFocusable = true
        window.isOutsideTouchable = true
        window.setBackgroundDrawable(ColorDrawable(background))
        window.elevation = dp(8).toFloat()
        window.showAsDropDown(anchor, 0, 0, Gravity.END)
        popupWindow = window
    }

    fun a(context: Context, anchor: View) = show(context, anchor)

    fun dismiss() {
        popupWindow?.dismiss()
    }
}
