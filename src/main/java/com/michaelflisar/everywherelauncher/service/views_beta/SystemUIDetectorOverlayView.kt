/*
 * Detects whether system UI is showing by placing a full-screen, non-focusable, non-touch-modal
 * overlay and comparing the size it receives with the screen size minus the status bar height,
 * then reporting the result to the OverlayService that must be its context.
 */
package com.michaelflisar.everywherelauncher.service.views_beta

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager

import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.service.extensions.attachToWindowManager
import com.michaelflisar.everywherelauncher.service.extensions.detachFromWindowManager
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.Tools

class SystemUIDetectorOverlayView(context: Context) : View(context) {

    val windowLayoutParams = OverlaySetup.createDefault()
        .copy(0, 0, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        .withFocusable(false)
        .withTouchModal(false)
        .toLayoutParams()

    var attached = false

    /**
     * Has no attached check, unlike detach; each call attaches and sets the flag.
     */
    fun attach() {
        attachToWindowManager(windowLayoutParams)
        attached = true
    }

    fun detach() {
        if (!attached)
            return
        detachFromWindowManager()
        attached = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val screen = Tools.getScreenSize(context)
        val screenNoToolbar = Point(screen.x, screen.y - Tools.getStatusBarHeight(context))
        // Visible when the view fits inside the screen minus the status bar, e.g. screen 1080x2340
        // with a 63 px bar gives 1080x2277, so a 1080x2277 view counts as visible and 1080x2340
        // does not.
        val systemUIVisible = (h <= screenNoToolbar.y && w <= screenNoToolbar.x)
        L.d { "[SystemUIDetector] onSizeChanged: ${oldw}x${oldh} => ${w}x${h} | systemUIVisible: $systemUIVisible | screen: $screen | screenNoToolbar: $screenNoToolbar" }
        (context as OverlayService).setScreenVisible(systemUIVisible)
    }
}
