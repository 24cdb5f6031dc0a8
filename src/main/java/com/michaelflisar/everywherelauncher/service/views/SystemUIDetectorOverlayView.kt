/*
 * Adds an input-less overlay view to the window manager and watches its size to tell whether the
 * system UI takes up screen space. On each size change it compares the new size with the screen
 * minus the status bar and passes the result to the OverlayService that owns the view. attach and
 * detach keep the attached flag in step with the window manager.
 */
package com.michaelflisar.everywherelauncher.service.views

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager

import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.Tools

import timber.log.Timber

class SystemUIDetectorOverlayView(context: Context) : View(context) {

    val windowLayoutParams = OverlaySetup.createDefault()
        .copy(0, 0, -1, -1)
        .focusable(false)
        .touchable(false)
        .createLayoutParams()

    /**
     * Set by attach and cleared by detach, so detach is a no-op when the view was never added or
     * is already removed.
     */
    var attached = false
    fun attach() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.addView(this, windowLayoutParams)
        attached = true
    }

    fun detach() {
        if (!attached)
            return
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.removeView(this)
        attached = false
    }

    /**
     * Worked case: if the point from Tools.a has y 2000 and the status bar is 80 high, the limit
     * is 1920. A height of 1920 reports visible true, and a full 2000 reports false. Both width
     * and height must fit.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val screen = Tools.a(context)
        val screenNoToolbar =
            Point(screen.x, screen.y - Tools.getStatusBarHeight(context))
        // a size that fits into the screen without the toolbar means the system UI takes up space
        val visible = h <= screenNoToolbar.y && w <= screenNoToolbar.x
        if (L.a() && Timber.treeCount() > 0) {
            Timber.a("[SystemUIDetector] onSizeChanged: ${oldw}x${oldh} => ${w}x${h} | systemUIVisible: $visible | screen: $screen | screenNoToolbar: $screenNoToolbar")
        }
        (context as OverlayService).onSystemUIVisibilityChanged(visible)
    }
}
