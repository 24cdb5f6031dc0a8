package com.michaelflisar.everywherelauncher.service

import android.graphics.Rect
import android.os.Build

import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.HandleKeyboardMode
import com.michaelflisar.everywherelauncher.prefs.PrefManager

// Contains all informations about the current state of the screen/ui
class ScreenState private constructor(
        val fullViewRect: Rect,
        val systemUIVisible: Boolean,
        val statusBarHeight: Int,
        // if system UI is hidden we will show normally, if not, depending on the used API level and settings,
        // let's only use the free screen space payable for us
        val viewRect: Rect
) {
    companion object {
        fun create(fullViewRect: Rect, systemUIVisible: Boolean, statusBarHeight: Int): ScreenState {
            // With system UI hidden, viewRect is the full rect.
            val viewRect = if (systemUIVisible) {
                // we maybe have to cut free UI parts at the top
                val isOreoAndAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                val keyboardMode = HandleKeyboardMode.getById(PrefManager.prefs.handleKeyboardMode())
                val isAutomatic = keyboardMode == HandleKeyboardMode.Default
                // Below Oreo with the Default keyboard mode, viewRect keeps the full rect;
                // otherwise its top is shifted down.
                val cutViewRect = !isOreoAndAbove && isAutomatic
                if (cutViewRect) {
                    fullViewRect
                } else {
                    // Example: full rect (0, 0, 1080, 1920) with statusBarHeight 63 gives (0, 63,
                    // 1080, 1920).
                    Rect(fullViewRect.left, fullViewRect.top + statusBarHeight, fullViewRect.right, fullViewRect.bottom)
                }
            } else {
                fullViewRect
            }
            return ScreenState(fullViewRect, systemUIVisible, statusBarHeight, viewRect)
        }
    }

    /**
     * Compares all four fields, including the derived viewRect, so a changed keyboard setting
     * makes states unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenState) return false

        if (fullViewRect != other.fullViewRect) return false
        if (systemUIVisible != other.systemUIVisible) return false
        if (statusBarHeight != other.statusBarHeight) return false
        if (viewRect != other.viewRect) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal states always have equal hash codes.
     */
    override fun hashCode(): Int {
        var result = fullViewRect.hashCode()
        result = 31 * result + (if (systemUIVisible) 1 else 0)
        result = 31 * result + statusBarHeight
        result = 31 * result + viewRect.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreenState(fullViewRect=$fullViewRect, systemUIVisible=$systemUIVisible, statusBarHeight=$statusBarHeight, viewRect=$viewRect)"
    }

}
