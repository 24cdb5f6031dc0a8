/*
 * Holds an overlay window's position, size, gravity, flags, type and soft input mode as an
 * immutable value and turns it into WindowManager.LayoutParams. Every with, add and remove method
 * returns a copy, so calls can be chained and the receiver never changes. The companion builds a
 * starting setup whose window type comes from the overlay mode preference, and applyKeyboardMode
 * then replaces the flags according to the keyboard mode preference.
 */
package com.michaelflisar.everywherelauncher.service.mvi.base

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.HandleKeyboardMode
import com.michaelflisar.everywherelauncher.db.enums.OverlayMode
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.utils.WindowUtil

data class OverlaySetup(
        val x: Int = 0,
        val y: Int = 0,
        val width: Int = WindowManager.LayoutParams.WRAP_CONTENT,
        val height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
        val gravity: Int = Gravity.LEFT or Gravity.TOP,
        val flags: Int,
        val type: Int,
        val softInputMethod: Int? = null,
        val format: Int = PixelFormat.TRANSLUCENT
) {

    // *********************
    // func
    // *********************

    fun addFlags(flagsToAdd: Int) = copy(flags = flags or flagsToAdd)

    /**
     * Clears bits by ANDing with the inverted mask, so flags 0b0110 minus 0b0010 gives 0b0100;
     * bits that were already unset stay unset.
     */
    fun removeFlags(flagsToRemove: Int) = copy(flags = flags and flagsToRemove.inv())

    /**
     * Builds fresh params on every call; softInputMode is only assigned when softInputMethod is
     * non-null, otherwise the constructor's value stays.
     */
    fun toLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams(width, height, type, flags, format)
        WindowUtil.disableWindowAnimations(params)
        params.gravity = gravity
        params.x = x
        params.y = y
        if (softInputMethod != null)
            params.softInputMode = softInputMethod
        return params
    }

    /**
     * Replaces all flags rather than merging them, so flags added earlier in a chain are lost;
     * apply keyboard variants before addFlags or withFocusable.
     */
    fun withBehindKeyboard(): OverlaySetup {
        return copy(flags = BEHIND_KEYBOARD_FLAGS, softInputMethod = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    fun withDefaultKeyboard(): OverlaySetup {
        return copy(flags = DEFAULT_FLAGS, softInputMethod = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * Reads the preference on every call; the when expression must cover every HandleKeyboardMode,
     * so a new mode won't compile until it is mapped here.
     */
    fun applyKeyboardMode(): OverlaySetup {
        val keyboardMode = HandleKeyboardMode.getById(PrefManager.prefs.handleKeyboardMode())
        return when (keyboardMode) {
            HandleKeyboardMode.Default -> withDefaultKeyboard()
            HandleKeyboardMode.Behind -> withBehindKeyboard()
        }
    }

    fun withSplitTouch() =
            addFlags(WindowManager.LayoutParams.FLAG_SPLIT_TOUCH)
                    .addFlags(WindowManager.LayoutParams.FLAG_SPLIT_TOUCH)

    /**
     * Focusable means clearing FLAG_NOT_FOCUSABLE, while false sets it.
     */
    fun withFocusable(focus: Boolean) = if (focus) removeFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) else addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

    /**
     * FLAG_NOT_TOUCHABLE and FLAG_NOT_TOUCH_MODAL are set whatever the argument; only
     * FLAG_LAYOUT_IN_SCREEN follows allEventsFromOutside.
     */
    fun withTouchModal(allEventsFromOutside: Boolean): OverlaySetup {
        val params = addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                .addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        if (allEventsFromOutside)
            return params.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        else
            return params.removeFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    fun withoutSplitTouch() =
            removeFlags(WindowManager.LayoutParams.FLAG_SPLIT_TOUCH)
                    .removeFlags(WindowManager.LayoutParams.FLAG_SPLIT_TOUCH)

    // *********************
    // static
    // *********************

    companion object {

        // Starting flags: laid out in screen coordinates, touches outside pass to windows behind,
        // and outside touches are also reported to this window.
        private val DEFAULT_FLAGS = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                .or(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                .or(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)

        // Not focusable combined with FLAG_ALT_FOCUSABLE_IM, which makes the window be placed as
        // if it interacts with the input method.
        private val BEHIND_KEYBOARD_FLAGS = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                .or(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                .or(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        fun getDefaultFlags(): Int {
            return DEFAULT_FLAGS
        }

        // Size wraps content at position 0,0 with top-left gravity.
        fun createDefault(): OverlaySetup {
            val type: Int = OverlayMode.getById(PrefManager.prefs.overlayModeId()).windowType
            return OverlaySetup(
                    flags = getDefaultFlags(),
                    type = type)
        }

        // Same as createDefault, but with zero width and height instead of WRAP_CONTENT.
        fun createDefaultAlt(): OverlaySetup {
            val type: Int = OverlayMode.getById(PrefManager.prefs.overlayModeId()).windowType
            return OverlaySetup(
                    width = 0,
                    height = 0,
                    flags = getDefaultFlags(),
                    type = type)
        }
    }
}
