/*
 * Describes where and how an overlay window is placed, and builds the WindowManager.LayoutParams
 * for it. The companion factories take the window type from the overlay mode stored in
 * preferences. Instance methods return modified copies instead of changing this object, so flag
 * and keyboard changes can be chained. createLayoutParams is the last step and turns the result
 * into params.
 */
package com.valdano.everywherelauncher.mvi.base

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.HandleKeyboardMode
import com.michaelflisar.everywherelauncher.db.enums.OverlayMode
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.utils.WindowUtil

data class OverlaySetup (val x: Int = 0, val y: Int = 0, val width: Int = WindowManager.LayoutParams.WRAP_CONTENT, val height: Int = WindowManager.LayoutParams.WRAP_CONTENT, val gravity: Int = Gravity.TOP or Gravity.LEFT, val flags: Int, val type: Int, val softInputMethod : Int? = null, val format: Int = PixelFormat.TRANSLUCENT)
{
    companion object
    {
        // Touches outside the window pass through to whatever is below it, the window may lay out
        // over the whole screen, and touches outside it are still reported.
        private val sDefaultFlags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH

        // FLAG_NOT_FOCUSABLE with FLAG_ALT_FOCUSABLE_IM keeps the window ordered with the input
        // method rather than on top of it, so the keyboard can show above the overlay. Unlike the
        // default set, it has no layout-in-screen or outside-touch flags.
        private val sDefaultFlagsBehindKeyboard = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                                  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                                  WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM

        fun getDefaultFlags() : Int = sDefaultFlags

        // Size defaults to wrap content, at position 0,0 with top-left gravity.
        fun createFromPrefs() = OverlaySetup(flags = getDefaultFlags(), type = OverlayMode.getById(PrefManager.getInstance().overlayModeId()).windowType())

        // Same as createFromPrefs except for a width and height of zero instead of wrap content.
        fun createDefaultFromPrefs() = OverlaySetup(flags = getDefaultFlags(), type = OverlayMode.getById(PrefManager.getInstance().overlayModeId()).windowType(), width = 0, height = 0)
    }

    fun addFlags(flag: Int) = copy(flags = flags or flag)

    /**
     * Clears bits with an inverted mask. For flags 0b0110 and flag 0b0010 the result is 0b0110 and
     * 0b1101, which is 0b0100.
     */
    fun removeFlags(flag: Int) = copy(flags = flags and flag.inv())

    fun setNotFocusable(notFocusable: Boolean) = if (notFocusable) removeFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) else addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

    fun withDefaultKeyboard(): OverlaySetup
    {
        // This replaces all flags instead of adding to them, so flags added earlier on this setup
        // are dropped. SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning when
        // the keyboard shows.
        return copy(flags = sDefaultFlags, softInputMethod = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    fun withBehindKeyboard(): OverlaySetup
    {
        return copy(flags = sDefaultFlagsBehindKeyboard, softInputMethod = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    fun withAltFlag(): OverlaySetup = addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                                                        .addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

    fun withoutAltFlag(): OverlaySetup = removeFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                                                          .removeFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

    /**
     * Picks the flag set from the keyboard mode saved in preferences. The when has no else branch,
     * so it must cover every HandleKeyboardMode value.
     */
    fun forKeyboardMode(): OverlaySetup = when(HandleKeyboardMode.getById(PrefManager.getInstance().handleKeyboardMode()))
    {
        HandleKeyboardMode.Default -> withDefaultKeyboard()
        HandleKeyboardMode.Behind -> withBehindKeyboard()
    }

    fun createLayoutParams(): WindowManager.LayoutParams
    {
        val params = WindowManager.LayoutParams(
                width,
                height,
                type,
                flags,
                format
        )
        // This runs before gravity, x and y are assigned, so those three values from this setup
        // override anything the adjustment sets on them.
        WindowUtil.adjustLayoutParams(params)
        params.gravity = gravity
        params.x = x
        params.y = y

        // A null softInputMethod leaves the soft input mode that the params already have.
        if (softInputMethod != null)
            params.softInputMode = softInputMethod

        return params
    }

}
