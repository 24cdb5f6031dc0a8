/*
 * Shows Material snackbars whose message TextView carries a leading icon. The interface methods
 * take a data binding and pass its root view to showInfo or showError. Those build a 24 dp Google
 * Material icon, white for info and red for error, and hand it to the general showSnackbar. That
 * method resolves the text through Tools.getText with the app context, so AppProvider.app must be
 * set first.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISnackbarManager
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

object SnackbarManagerImpl : ISnackbarManager {

    private val iconSizeDp = 24
    private val iconPaddingDp = 0
    /**
     * Despite the name, this holds pixels: one dp in pixels times 8. It is lazy, so AppProvider.app must
     * be set before the first snackbar with an icon.
     */
    val ICON_TO_TEXT_PADDING_DP by lazy { AppProvider.app.convertDpToPixel(1f) * 8 }

    /**
     * Both interface methods use the short duration and add no action.
     */
    override fun showSnackbar(binding: ViewDataBinding, info: Any) = showInfo(binding.root, info, Snackbar.LENGTH_SHORT)

    override fun showErrorSnackbar(binding: ViewDataBinding, info: Any) = showError(binding.root, info, Snackbar.LENGTH_SHORT)

    fun showSnackbar(
        view: View,
        drawable: Drawable?,
        text: Any,
        duration: Int,
        actionText: Any?,
        listener: View.OnClickListener?) {
        val msg = Tools.getText(AppProvider.app.getContext(), text)
        // Tools.getText must return non-null here; on null the !! throws before anything is shown.
        val snackbar = Snackbar.make(view, msg!!, duration)
        val view = snackbar.view
        // The message TextView is found by the Material library's id; if it is missing, the ?.
        // calls skip the icon and gravity settings.
        val tv = view.findViewById<TextView>(R.id.snackbar_text)
        if (drawable != null) {
            tv?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            tv?.compoundDrawablePadding = ICON_TO_TEXT_PADDING_DP
        }
        if (actionText != null) {
            // The action text is resolved the same way as the message; the listener may be null.
            snackbar.setAction(Tools.getText(AppProvider.app.getContext(), actionText), listener)
        }
        // Centres the message vertically so it lines up with the icon beside it.
        tv?.gravity = Gravity.CENTER_VERTICAL
        snackbar.show()
    }

    /**
     * Same icon build as showInfo except the error glyph and red tint; no action is attached.
     */
    fun showError(view: View, info: Any, duration: Int) {
        val icon = IconicsDrawable(view.context)
        icon.size(IconicsSize.dp(iconSizeDp))
        icon.padding(IconicsSize.dp(iconPaddingDp))
        icon.icon(GoogleMaterial.Icon.gmd_error)
        icon.color(IconicsColor.colorInt(Color.RED))
        showSnackbar(view, icon, info, duration, null, null)
    }

    fun showInfo(view: View, info: Any, duration: Int) {
        val icon = IconicsDrawable(view.context)
        icon.size(IconicsSize.dp(iconSizeDp))
        icon.padding(IconicsSize.dp(iconPaddingDp))
        icon.icon(GoogleMaterial.Icon.gmd_info)
        icon.color(IconicsColor.colorInt(Color.WHITE))
        showSnackbar(view, icon, info, duration, null, null)
    }

    /**
     * Binding overload that just unwraps the root view, as the interface methods do.
     */
    fun showInfo(binding: ViewDataBinding, info: Any, duration: Int) {
        val view = binding.root
        showInfo(view, info, duration)
    }
}
