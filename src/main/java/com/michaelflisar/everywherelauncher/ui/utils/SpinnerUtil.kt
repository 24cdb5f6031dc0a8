/*
 * Fills a Spinner with a TextImageAdapter over ITextImageProvider items and returns that adapter.
 * An invert color filter may be chosen from the dark theme preference. The initial selection is
 * set without animation, and the listener is passed to
 * ListenerUtil.postSpinnerListenerRegistration only when withListener is true.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.content.Context
import android.graphics.ColorFilter
import android.widget.AdapterView
import android.widget.Spinner
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.dialogs.enums.IconSize
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.swissarmy.utils.ColorUtil

object SpinnerUtil {
    fun <T> createAdapter(context: Context, spinner: Spinner, items: List<T>, position: Int, smallIcons: Boolean, withListener: Boolean, applyColorFilter: Boolean, applyColorFilterDarkTheme: Boolean, listener: AdapterView.OnItemSelectedListener, padding: Int = 8): TextImageAdapter<T>
            where T : ITextImageProvider {

        // The filter is non-null only if applyColorFilter is true and the theme matches:
        // applyColorFilterDarkTheme true applies it when darkTheme is false, otherwise when
        // darkTheme is true. E.g. false flag with darkTheme true gives takeIf true, so non-null,
        // so invert filter.
        val colorFilter: ColorFilter? = if (!applyColorFilter)
            null
        else {
            if (applyColorFilterDarkTheme) {
               PrefManager.prefs.darkTheme().takeIf { !it }
            } else {
                PrefManager.prefs.darkTheme().takeIf { it }
            }.let {
                it?.let {
                    ColorUtil.createInvertColorFilter()
                }
            }
        }

        val adapter = TextImageAdapter<T>(context, ArrayList(), if (smallIcons) IconSize.Small else IconSize.Medium, padding = padding, colorFilter = colorFilter, imageTextPaddingDp = 4f)
        adapter.addAll(items)
        spinner.adapter = adapter
        // -1 keeps the spinner's default selection; false turns off the selection animation.
        if (position != -1) {
            spinner.setSelection(position, false)
        }
        if (withListener) {
            ListenerUtil.postSpinnerListenerRegistration(spinner, listener)
        }
        return adapter
    }
}
