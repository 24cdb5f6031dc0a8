/*
 * Applies padding and layout sizes to a view only when they differ from the current ones, and
 * reports whether anything was set.
 */
package com.michaelflisar.everywherelauncher.image.utils

import android.view.View
import android.view.ViewGroup

object ViewSizeUtil {

    fun setPaddingIfChanged(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
                           ): Boolean {
        val state = (view.paddingLeft == left) && (view.paddingTop == top) && (view.paddingRight == right) && (view.paddingBottom == bottom)
        if (!state) {
            view.setPadding(left, top, right, bottom)
            return true
        }
        return false
    }

    fun setSizeIfChanged(
            view: View,
            lp: ViewGroup.LayoutParams,
            width: Int,
            height: Int
                        ): Boolean {
        // Compares against the view's laid-out size, not the values already in lp. Before the
        // first layout both are 0, so any nonzero request counts as a change.
        val state = (view.width == width) && (view.height == height)
        if (!state) {
            lp.width = width
            lp.height = height
            view.layoutParams = lp
            return true
        }
        return false
    }

    fun setLayoutIfChanged(
            view: View,
            lp: ViewGroup.LayoutParams,
            width: Int,
            height: Int,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
                          ): Boolean {
        var changed = false
        // or evaluates both sides, so padding is still applied when the size has already changed.
        changed = changed or setSizeIfChanged(view, lp, width, height)
        changed = changed or setPaddingIfChanged(view, left, top, right, bottom)
        return changed
    }
}
