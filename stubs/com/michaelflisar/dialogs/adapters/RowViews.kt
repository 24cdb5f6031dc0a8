// Stand-in for the maker's dialogs library: the row view (check mark, image, title, subtitle) that its list and spinner adapters show.
package com.michaelflisar.dialogs.adapters

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.CompoundButton
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.interfaces.ICurrentItemProvider
import com.michaelflisar.dialogs.interfaces.IImageLoader
import com.michaelflisar.dialogs.interfaces.ITextImageProvider

internal class RowViews(context: Context, iconSize: IconSize, paddingDp: Int, imageTextPaddingDp: Float, radio: Boolean) {

    val root: LinearLayout = LinearLayout(context)
    val checkable: CompoundButton = if (radio) RadioButton(context) else CheckBox(context)
    val image: ImageView = ImageView(context)
    val title: TextView = TextView(context)
    val subtitle: TextView = TextView(context)

    init {
        val density = context.resources.displayMetrics.density
        val pad = (paddingDp * density).toInt()
        val iconPx = (iconSizeDp(iconSize) * density).toInt()
        root.orientation = LinearLayout.HORIZONTAL
        root.gravity = Gravity.CENTER_VERTICAL
        root.setPadding(pad, pad / 2, pad, pad / 2)
        root.minimumHeight = iconPx + pad
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        checkable.isClickable = false
        checkable.isFocusable = false
        root.addView(checkable, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val imageParams = LinearLayout.LayoutParams(iconPx, iconPx)
        imageParams.marginEnd = (imageTextPaddingDp * density).toInt().coerceAtLeast(pad / 2)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(image, imageParams)

        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        subtitle.alpha = 0.7f
        texts.addView(title)
        texts.addView(subtitle)
        root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    fun bind(item: Any?, showCheckable: Boolean, checked: Boolean, iconFilter: ColorFilter?) {
        checkable.visibility = if (showCheckable) View.VISIBLE else View.GONE
        checkable.isChecked = checked
        image.setImageDrawable(null)
        image.colorFilter = null
        var subtitleText: String? = null
        var showImage = true
        when (item) {
            is ITextImageProvider -> {
                title.text = item.text ?: item.title
                subtitleText = (item as? ICurrentItemProvider)?.getSubtitle()
                showImage = item.hasTitleAndImage()
                if (showImage) {
                    if (item is ICurrentItemProvider)
                        item.bindImage(image)
                    else
                        item.showImage(image)
                }
                title.setTypeface(null, if (item is ICurrentItemProvider && item.isCurrent) Typeface.BOLD else Typeface.NORMAL)
            }
            else -> {
                title.text = item?.toString() ?: ""
                title.setTypeface(null, Typeface.NORMAL)
            }
        }
        if (showImage && item is IImageLoader)
            item.loadImage(image)
        if (iconFilter != null)
            image.colorFilter = iconFilter
        image.visibility = if (showImage && (item is ITextImageProvider || item is IImageLoader)) View.VISIBLE else View.GONE
        subtitle.text = subtitleText
        subtitle.visibility = if (subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun iconSizeDp(size: IconSize): Int = when (size) {
            IconSize.Small -> 24
            IconSize.Medium -> 36
            IconSize.Large -> 48
        }
    }
}
