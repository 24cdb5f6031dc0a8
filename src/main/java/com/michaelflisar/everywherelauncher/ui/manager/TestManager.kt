/*
 * Collects debug and beta switches used by the overlay code: a painter that outlines views, size
 * helpers based on the app context, and flags read through BetaSetup. The shared betaSetup is
 * built with enabled left at false. So isBeta, isEnabled and rootViewEnabled return false, and
 * handlePositionDuration is 0. The remaining test switches follow debug flags read from
 * DebugManager.
 */
package com.michaelflisar.everywherelauncher.ui.manager

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager
import com.michaelflisar.swissarmy.utils.ColorUtil
import com.michaelflisar.swissarmy.utils.Tools

object TestManager {

    val handleAnimationSetup = HandleAnimationSetup()
    val betaSetup = BetaSetup()

    /**
     * Draws only while visual debugging is on, using the view's x and y position in its parent. It
     * first lays a translucent fill over the view's bounds, then draws a stroke inset by 4 px on
     * each side. A null canvas draws nothing.
     */
    fun drawDebugOverlay(canvas: Canvas?, view: View, color: Int) {
        if (!DebugManagerProvider.debugManager.isVisualDebugging())
            return
        canvas?.drawRect(
                view.x,
                view.y,
                view.x + view.width,
                view.y + view.height,
                createOverlayPaint(color)
        )
        canvas?.drawRect(
                view.x + 4,
                view.y + 4,
                view.x + view.width - 4,
                view.y + view.height - 4,
                createStrokePaint(color)
        )
    }

    fun createOverlayPaint(color: Int): Paint {
        // Passes 80 to ColorUtil as the alpha, so the fill lets the view show through.
        return createPaint(ColorUtil.getColorWithAlpha(color, 80), true)
    }

    fun createStrokePaint(color: Int): Paint {
        return createPaint(color, false)
    }

    /**
     * Each call builds a new Paint, so a caller that keeps one does not share it with others.
     */
    fun createPaint(color: Int, fill: Boolean): Paint {
        return Paint().apply {
            isAntiAlias = true
            style = if (fill) Paint.Style.FILL else Paint.Style.STROKE
            this.color = color
        }
    }

    fun getStatusBarHeight() = Tools.getStatusBarHeight(AppProvider.app.getContext())

    fun getPaddingPx(): Int {
        // Converts 10 dp to pixels for the current screen density.
        return Tools.convertDpToPixel(10f, AppProvider.app.getContext())
    }

    // Overlay view switches read by the OverlayService
    // ------

    fun mviMainViewEnabled() = betaSetup.isCommonSidebarViewsTestEnabled()

    /**
     * Sidebar views are disabled exactly when the common sidebar views test flag is set.
     */
    fun sidebarViewsDisabled() = mviMainViewEnabled()

    fun rootViewEnabled() = betaSetup.isEnabled

    fun systemUIDetectorViewEnabled() = betaSetup.isUiDetectorOverlayTestEnabled()

    /**
     * This flag is inverted: the handle-like UI detector stays on unless the
     * disableHandleLikeUIDetector debug flag is set.
     */
    fun systemUIDetectorManagerEnabled() = betaSetup.isHandleLikeUiDetectorEnabled()

    // Setups
    // ------

    class HandleAnimationSetup(val scale: Float = 0.9f, val showDuration: Long = 100, val hideDuration: Long = 100)

    class BetaSetup(private val enabled: Boolean = false) {

        val isBeta: Boolean
            get() = enabled

        val isEnabled: Boolean
            get() = enabled

        // Returns 300 when enabled and 0 otherwise, so with the default setup this duration is
        // always 0.
        val handlePositionDuration: Long
            get() = if (enabled) 300L else 0L

        val shadowColor: Int
            get() = ColorUtil.getColorWithAlpha(Color.BLACK, 80)

        // canShowHandle and canShowOverlay return true whatever enabled holds.
        fun canShowHandle(): Boolean {
            return true
        }

        fun canShowOverlay(): Boolean {
            return true
        }

        // Gives the same result as isCommonSidebarViewsTestEnabled.
        fun isSidebarTestActive(): Boolean {
            return isCommonSidebarViewsTestEnabled()
        }

        fun isUiDetectorOverlayTestEnabled(): Boolean {
            return DebugManager.getBooleanFlag("userTest_testUIDetectorOverlay")
        }

        fun isHandleLikeUiDetectorEnabled(): Boolean {
            return !DebugManager.getBooleanFlag("disableHandleLikeUIDetector")
        }

        fun isCommonSidebarViewsTestEnabled(): Boolean {
            return DebugManager.getBooleanFlag("userTest_commonSidebarViews")
        }
    }
}
